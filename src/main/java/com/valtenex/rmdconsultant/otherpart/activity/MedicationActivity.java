/*
 * Shows a patient's medication records as a paged pull-to-refresh list. onCreate gets the patient
 * from a Serializable extra or saved state, or, when a patient_id extra is present, fetches the
 * patient detail over HTTP and builds a PatientEntity from it; setRefreshing then starts the first
 * page load. Pages of ten come from PatientController through UserMedicationUpdateView, which adds
 * them to mAdverseList and uses the request_last_id/last_id cursor pair to decide whether pulling
 * up may load more. AdverseAdapter draws each record and loads its pictures through the shared
 * ImageFetcher, which onDestroy flushes and closes.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicationDeffectList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 用药记录页面
 */
public class MedicationActivity extends BasePatientActivity {
    private PullToRefreshListView list_view;
    /**
     * Cursor sent with the next page request; "0" asks for the first page and also tells the
     * callback to clear the list before adding the result.
     */
    private String request_last_id = "0";
    /**
     * Id of the last record now in the list, copied into request_last_id after each non-empty
     * load; comparing the two shows when a page added nothing past the old cursor.
     */
    private String last_id = "0";
    /**
     * Backing list shared with mAdverseAgapter, so the adapter's addAll and this list's clear
     * change the same data.
     */
    private ArrayList<UserMedicineEntity> mAdverseList;
    private AdverseAdapter mAdverseAgapter;
    private LinearLayout ll_no_data;
    private TextView txt_no_data_content;
    /**
     * Key under which the patient entity is read back from the saved-state bundle.
     */
    public static final String KEY_PATIENT_ENTITY = "patient_entity";
    private PatientEntity mPatientEntity;
    private DoctorEntity mDoctorEntity;
    private PatientController mPatientController;

    /**
     * Built in initImgCache1 before any row is drawn, used by every row's picture view, and
     * released in onDestroy.
     */
    private ImageFetcher mImgFetcher = null;
    /**
     * Patient whose records are requested; taken from the patient_id extra, otherwise from the
     * entity's id.
     */
    private String patient_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untowar_deffect);
        init();
        // The image fetcher is set up before setRefreshing can lead to rows being bound.
        initImgCache1();
        // On first launch the entity comes from the intent extras; after recreation it comes from
        // the saved bundle.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable("patient_entity");
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        }
        // A patient_id extra takes priority: the entity is then replaced by one built from the
        // server's detail response, and setPatientInfo runs only when that response arrives.
        patient_id=getIntent().getStringExtra("patient_id");
        if(patient_id==null){
            if(mPatientEntity!=null){
                patient_id=mPatientEntity.getPatientId();
                setPatientInfo(mPatientEntity);
            }else {
                // With neither an id nor an entity, an empty entity is kept, no header is set and
                // patient_id stays null.
                mPatientEntity=new PatientEntity();
            }
        }else {
            getPatinetInfoById(patient_id);
        }


        // Starts the first page load right away, alongside any patient detail request still in
        // flight.
        setRefreshing();
    }

    //http获取患者详情
    private void getPatinetInfoById(String  patient_id) {
        // The doctor id is DES-encrypted, and the timestamp is sent both as-is and as the source
        // of the VKey value.
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String timeStamp = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getPatientDetail(
                "YOUR_APP_ID", VKey.getVkey(timeStamp), timeStamp, Constants.VERSION,
                dr_id,patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    // The code field decides success; reading message as well means a response
                    // without it raises JSONException and goes to onError.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    if (code == 0) {
                        //成功
                        Gson gson = new Gson();
                        // On success the whole body is mapped with Gson and its detail copied
                        // field by field into a fresh PatientEntity; sex and star arrive as
                        // strings and are parsed to int.
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);

                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();
                        mPatientEntity = new PatientEntity();

                        mPatientEntity.setPatientId(detail.getPatient_id());
                        mPatientEntity.setHeadImg(detail.getHeadimg());
                        mPatientEntity.setPatientName(detail.getName());
                        mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
                        mPatientEntity.setBirthday(detail.getBirthday());
                        mPatientEntity.setLocation(detail.getLocation());
                        ArrayList<UserDiseaseEntity> list=new ArrayList<UserDiseaseEntity>();
                        // Each disease entry is converted from the response type to
                        // UserDiseaseEntity, keeping the server's order.
                        for (int i=0;i<detail.getDisease_simple_list().size();i++){
                           UserDiseaseEntity  userDiseaseEntity=new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
                            list.add(userDiseaseEntity);
                        }
                        mPatientEntity.setDisease_simple_list(list);
                        mPatientEntity.setDisease_course(detail.getDisease_course());
                        mPatientEntity.setStar(Integer.parseInt(detail.getStar()));
                        // The header is filled only after the entity is complete.
                        setPatientInfo(mPatientEntity);
                    } else {
                        //失败
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A parse failure takes the same path as a network error, so the user sees the
                    // same failure toast.
                    onError(e);
                }

            }


        });
    }
    private void init() {
        setTitle(getString(R.string.medication));

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        // The empty view stays hidden until a load proves there is nothing to show.
        ll_no_data.setVisibility(View.GONE);

        list_view = (PullToRefreshListView) findViewById(R.id.list_view);
        mAdverseList = new ArrayList<UserMedicineEntity>();
        mAdverseAgapter = new AdverseAdapter(MedicationActivity.this, mAdverseList);
        list_view.setAdapter(mAdverseAgapter);
        // Pull-down resets both cursors to "0" so the result replaces the list; pull-up reuses
        // request_last_id to fetch the page after the last shown record.
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                last_id = "0";
                request_last_id = "0";
                // Pull-up stays off during a fresh load until the callback decides more pages
                // exist.
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                getAdverseList(request_last_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAdverseList(request_last_id);
            }
        });

        // The retry button on the empty view starts a manual refresh, handled in onClick.
        findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    /**
     * Used for the first load: with mode PULL_FROM_START, the manual refresh is handled as a
     * pull-down, which resets the cursors.
     */
    private void setRefreshing() {
        ll_no_data.setVisibility(View.GONE);
        list_view.setVisibility(View.VISIBLE);
        list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        list_view.setRefreshing();
    }

    /**
     * The memory cache gets a tenth of the app's memory under the "consult" cache name; fade-in is
     * off and a placeholder shows while each picture loads.
     */
    private void initImgCache1() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
                this, "consult");
        cacheParams.setMemCacheSizePercent(this, 0.1f);
        mImgFetcher = new ImageFetcher(this, 500);
        mImgFetcher.addImageCache(cacheParams);
        mImgFetcher.setImageFadeIn(false);
        mImgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImgFetcher != null) {
            // Pending cache data is flushed before the cache is closed.
            mImgFetcher.flushCache();
            mImgFetcher.closeCache();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_refresh:
                // Refreshes in the current mode; after an empty result or the last page that mode
                // is PULL_FROM_START, so this reloads from the first page.
                list_view.setRefreshing();
                break;
        }
    }


    /**
     * The controller and doctor are created lazily on the first request; the parameter hides the
     * field and is always passed request_last_id, and the page size is fixed at "10".
     */
    private void getAdverseList(String last_id) {
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }
        mPatientController.getUserMedicationDeffectList(new UserMedicationUpdateView(),
                mDoctorEntity.getId(), patient_id, last_id, "10");
    }

    private class UserMedicationUpdateView
            extends BaseController.CommonUpdateViewAsyncCallback<GetUserMedicationDeffectList> {
        @Override
        public void onPostExecute(GetUserMedicationDeffectList getUserMedicationDeffectList) {
            // A null result counts as no data: refreshing stops, pull-up is turned off and the
            // empty view shows.
            if (getUserMedicationDeffectList == null) {
                list_view.onRefreshComplete();
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ll_no_data.setVisibility(View.VISIBLE);
                txt_no_data_content.setText(getString(R.string.no_medication));
            } else {
                list_view.onRefreshComplete();
                if (getUserMedicationDeffectList.getUserMedicineDeffectList() != null) {
                    // A first-page request replaces the list; later pages are appended.
                    if ("0".equals(request_last_id)) {//清空
                        mAdverseList.clear();
                    }
                    mAdverseAgapter.addAll(getUserMedicationDeffectList.getUserMedicineDeffectList());
                }
                // The cursor moves to the last record's id and pull-up is enabled, then turned off
                // again when the list holds all getCount() records or the last id did not change.
                // Example: with count 25 and pages of 10 the list grows to 10, 20 and then 25, and
                // at 25 only pull-down remains.
                if (!mAdverseAgapter.isEmpty()) {
                    last_id = mAdverseList.get(mAdverseList.size() - 1).getId();
                    list_view.setMode(PullToRefreshBase.Mode.BOTH);
                    ll_no_data.setVisibility(View.GONE);
                    if (mAdverseList.size() == getUserMedicationDeffectList.getCount()
                            || request_last_id.equals(last_id)) {
                        list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Saved as the cursor for the next pull-up.
                    request_last_id = last_id;
                } else {
                    // Nothing loaded at all, so only pull-down stays available and the empty
                    // message shows.
                    list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    ll_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText(getString(R.string.no_medication));
                }
                // Redraws once, after all list and mode changes are done.
                mAdverseAgapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            MedicationActivity.this.showErrorToast(ie);
            list_view.onRefreshComplete();
            // Rows already loaded are kept on error; the empty view appears only when nothing is
            // loaded, with a network-specific message for NoNetworkException.
            if (mAdverseList.isEmpty()) {
                mAdverseAgapter.notifyDataSetChanged();
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ll_no_data.setVisibility(View.VISIBLE);
                txt_no_data_content.setText(getString(R.string.no_medication));
                if (ie instanceof NoNetworkException) {
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看患者用药记录");
                } else {
                    txt_no_data_content.setText(getString(R.string.no_medication));
                }
            }
        }
    }

    private class AdverseAdapter extends ArrayAdapter<UserMedicineEntity> {

        /**
         * Resource id 0 is passed because getView inflates its own layout; the list given is
         * mAdverseList itself.
         */
        public AdverseAdapter(Context context, List<UserMedicineEntity> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder mHolder;
            // Rows are recycled: a new row is inflated and its child views stored once in a Holder
            // tag, and reused rows read that Holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.medicate_item, null);
                mHolder = new Holder();
                mHolder.medicate_current_name = (TextView) convertView.findViewById(R.id.medicate_current_name);
                mHolder.medicate_name = (TextView) convertView.findViewById(R.id.medicate_name);
                mHolder.medicate_time = (TextView) convertView.findViewById(R.id.medicate_time);
                mHolder.medicate_norm = (TextView) convertView.findViewById(R.id.medicate_norm);
                mHolder.medicate_rate = (TextView) convertView.findViewById(R.id.medicate_rate);
                mHolder.medicate_mode = (TextView) convertView.findViewById(R.id.medicate_mode);
                mHolder.medicate_dose = (TextView) convertView.findViewById(R.id.medicate_dose);
                mHolder.medicate_batches = (TextView) convertView.findViewById(R.id.medicate_batches);
                mHolder.medicate_imgs = (ReplyPicView) convertView.findViewById(R.id.medicate_imgs);
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }
            UserMedicineEntity entity = getItem(position);
            mHolder.medicate_current_name.setText(entity.getCommonname());
            mHolder.medicate_name.setText(entity.getName());
            // Start and end dates arrive as yyyyMMddHHmmss strings and are shown as yyyy-MM-dd
            // inside the to_date text.
            mHolder.medicate_time.setText(getString(R.string.to_date,
                    DateUtils.dateConvert(entity.getBegindate(), "yyyyMMddHHmmss", "yyyy-MM-dd"),
                    DateUtils.dateConvert(entity.getEnddate(), "yyyyMMddHHmmss", "yyyy-MM-dd")));
            mHolder.medicate_norm.setText(entity.getSpecificationsname());
            // An id of "0" marks a typed-in frequency, so the free text is shown; any other id
            // shows the preset's name.
            if (entity.getUserate_id().toString().equals("0")) {
                mHolder.medicate_rate.setText(entity.getUserate_others());
            } else {
                mHolder.medicate_rate.setText(entity.getUseratename());
            }
            // The single dose follows the same rule: id "0" shows the typed value, any other id
            // the preset name.
            if (entity.getUserateonce_id().toString().equals("0")) {
                mHolder.medicate_dose.setText(entity.getUserateonce_others());
            } else {
                mHolder.medicate_dose.setText(entity.getUserateoncename());
            }
            mHolder.medicate_mode.setText(entity.getTakewayname());
            mHolder.medicate_batches.setText(entity.getDrugBatches());
            // Pictures are rebuilt on each bind as PicEntity wrappers of each file URL, and
            // setPics is called even when the list is empty, so every bind passes this record's
            // own list.
            ArrayList<PicEntity> list = new ArrayList<PicEntity>();
            if (entity.getUserMedicinePicList() != null && !entity.getUserMedicinePicList().isEmpty()) {
                for (UserMedicinePicEntity picEntity : entity.getUserMedicinePicList()) {
                    PicEntity pic = new PicEntity();
                    pic.setPic(picEntity.getFileUrl());
                    list.add(pic);
                }
            }

            mHolder.medicate_imgs.setPics(list, mImgFetcher);
            return convertView;
        }

        /**
         * Keeps a row's child views so findViewById runs only when the row is first inflated.
         */
        private class Holder {
            TextView medicate_current_name,
                    medicate_name,
                    medicate_time,
                    medicate_norm,
                    medicate_rate,
                    medicate_mode,
                    medicate_dose,
                    medicate_batches;
            ReplyPicView medicate_imgs;
        }
    }
}
