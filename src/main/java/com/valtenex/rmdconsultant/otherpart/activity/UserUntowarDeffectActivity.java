/*
 * Shows one patient's adverse-event records in a paged pull-to-refresh list and opens a detail
 * screen for a tapped record. onCreate works out the patient in one of two ways. It takes a
 * serialized entity from the intent or the saved state, or it fetches the patient's details using
 * a "patient_id" string extra. It then starts a refresh that loads the first page. Each page
 * request sends the last received record ID as a cursor with a page size of "10". The callback
 * appends the results, moves the cursor in last_id and request_last_id, and switches pull-up on or
 * off depending on whether more records may remain.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientUntowarDeffectList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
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

public class UserUntowarDeffectActivity extends BasePatientActivity {


    //带入的患者实体类
    private PatientEntity mPatientEntity;
    /**
     * Used both as the intent extra name and as the saved-state key; the detail screen is later
     * given the same entity under the literal "patient_entity".
     */
    public static final String KEY_PATIENT_ENTITY = "patient_entity";

    private PullToRefreshListView list_view;
    private AdverseAdapter mAdverseAgapter;
    /**
     * This same list instance is handed to AdverseAdapter, so clearing it here and calling addAll
     * on the adapter both change the rows shown.
     */
    private ArrayList<UserUntowarDeffectEntity> mAdverseList;
    //最后请求的数据ID，若与返回的最后一条数据ID相同说明已经上拉加载完毕
    private String request_last_id = "0";
    //返回的最后一条数据ID
    private String last_id = "0";
    /**
     * Filled lazily from AppObjectBank on the first page request and reused after that.
     */
    private DoctorEntity mDoctorEntity;
    private PatientController mPatientController;
    private LinearLayout ll_no_data;
    private TextView txt_no_data_content;
    /**
     * Replaced by the "patient_id" extra or by the entity's ID; it stays null when neither is
     * available.
     */
    private String patient_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untowar_deffect);
        init();
        // On first creation the entity comes from the launching intent; after recreation it comes
        // from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(KEY_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        }
        // A "patient_id" extra takes precedence over the entity: the list is queried with it and
        // the displayed details come from the network fetch.
        patient_id = getIntent().getStringExtra("patient_id");
        if (patient_id == null) {
            if (mPatientEntity != null) {
                patient_id = mPatientEntity.getPatientId();
                setPatientInfo(mPatientEntity);
            } else {
                // An empty entity is created so that the detail screen always receives a patient
                // object.
                mPatientEntity = new PatientEntity();
            }
        } else {
            getPatinetInfoById(patient_id);
        }
        // The list refresh does not wait for the patient fetch, because the list request needs
        // only patient_id and the doctor entity.
        setRefreshing();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
    }

    /**
     * Hides the empty panel and allows only pull-down. setRefreshing then makes the library call
     * onPullDownToRefresh, which resets the cursors and loads the first page.
     */
    private void setRefreshing() {
        ll_no_data.setVisibility(View.GONE);
        list_view.setVisibility(View.VISIBLE);
        list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        list_view.setRefreshing();
    }

    /**
     * 根据患者ID查询患者信息
     * @param patient_id
     */
    private void getPatinetInfoById(String patient_id) {
        // The doctor ID is DES-encrypted before sending; nowtime is used both to build the VKey
        // and as the timestamp parameter, so both must come from the same value.
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getPatientDetail(
                "YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, dr_id, patient_id
        ), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
                // The fallback entity is created only if none exists yet, and it keeps the
                // requested ID so the detail screen can still pass it on.
                if (mPatientEntity == null) {
                    mPatientEntity = new PatientEntity();
                    mPatientEntity.setPatientId(patient_id);
                }
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A code of 0 means success and the detail is mapped into a fresh entity; any
                    // other code only shows the server's message.
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();

                        mPatientEntity = new PatientEntity();
                        mPatientEntity.setPatientId(detail.getPatient_id());
                        mPatientEntity.setHeadImg(detail.getHeadimg());
                        mPatientEntity.setPatientName(detail.getName());
                        // Sex and star arrive as strings in the response and are parsed to int
                        // here.
                        mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
                        mPatientEntity.setBirthday(detail.getBirthday());
                        mPatientEntity.setLocation(detail.getLocation());

                        // set disease list
                        ArrayList<UserDiseaseEntity> list = new ArrayList<>();
                        // Copies each disease entry field by field from the response type into the
                        // UserDiseaseEntity type that PatientEntity holds.
                        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
                            UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity_ = detail.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity_.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity_.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity_.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity_.getOther_disease_name());

                            list.add(userDiseaseEntity);
                        }
                        mPatientEntity.setDisease_simple_list(list);
                        mPatientEntity.setDisease_course(detail.getDisease_course());

                        mPatientEntity.setStar(Integer.parseInt(detail.getStar()));

                        setPatientInfo(mPatientEntity);

                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A malformed response is routed to the same handling as a network failure: a
                    // toast, plus the fallback entity if there is none.
                    onError(e);
                }
            }
        });
    }

    private void init() {
        setTitle("不良事件");
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        ll_no_data.setVisibility(View.GONE);
        list_view = (PullToRefreshListView) findViewById(R.id.list_view);
        mAdverseList = new ArrayList<UserUntowarDeffectEntity>();
        mAdverseAgapter = new AdverseAdapter(this, mAdverseList);
        list_view.setAdapter(mAdverseAgapter);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both cursors go back to "0" so the first page is requested and the callback
                // replaces the old rows instead of appending to them.
                last_id = "0";
                request_last_id = "0";
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                getAdverseList(request_last_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // request_last_id holds the last item's ID from the previous page, so the server
                // returns the records that follow it.
                getAdverseList(request_last_id);
            }
        });
        // The retry button on the empty panel is handled by this activity's onClick.
        findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    /**
     * 获取不良事件记录
     *
     * @param last_id     最后一条记录ID
     */
    private void getAdverseList(String last_id) {
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }
        // The page size is passed as the string "10"; last_id is the cursor, with "0" meaning the
        // first page.
        mPatientController.getPatientUntowarDeffectList(new UntowarDeffectUpdateView(), mDoctorEntity.getId(), patient_id, last_id, "10");
    }

    //不良事件回调接口
    private class UntowarDeffectUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientUntowarDeffectList> {
        @Override
        public void onPostExecute(GetPatientUntowarDeffectList getPatientUntowarDeffectList) {
            // A null result is treated as a failure: only pull-down stays enabled and the
            // unavailable message is shown.
            if (getPatientUntowarDeffectList == null) {
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ll_no_data.setVisibility(View.VISIBLE);
                list_view.onRefreshComplete();
                txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
            } else {
                if (getPatientUntowarDeffectList.getUserUntowarDeffectList() != null) {
                    // While request_last_id is still "0" this response is a first page, so earlier
                    // rows are dropped before the new ones are added.
                    if ("0".equals(request_last_id)) {
                        mAdverseList.clear();
                    }
                    mAdverseAgapter.addAll(getPatientUntowarDeffectList.getUserUntowarDeffectList());
                }
                list_view.onRefreshComplete();
                if (!mAdverseAgapter.isEmpty()) {
                    // The ID of the last row becomes the cursor candidate for the next pull-up.
                    last_id = mAdverseList.get(mAdverseList.size() - 1).getId();
                    list_view.setMode(PullToRefreshBase.Mode.BOTH);
                    ll_no_data.setVisibility(View.GONE);
                    mAdverseAgapter.notifyDataSetChanged();
                    // Pull-up is turned off when every record has arrived or when the cursor did
                    // not move. For example, with a count of 25, the third page brings the list to
                    // 25 rows. Or, if the previous cursor was "57" and the new page adds nothing,
                    // the last ID is still "57".
                    if (mAdverseList.size() == getPatientUntowarDeffectList.getCount() || request_last_id.equals(last_id)) {
                        list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Advances the cursor that the next onPullUpToRefresh sends.
                    request_last_id = last_id;
                } else {
                    // Nothing has been loaded at all, so only pull-down is allowed and the empty
                    // panel explains it.
                    list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    ll_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
                }
            }
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            showErrorToast(ie);
            list_view.onRefreshComplete();
            // Rows that are already loaded stay visible after a failure. The empty panel appears
            // only when the list is empty, with a separate message when there is no network.
            if (mAdverseList.isEmpty()) {
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                ll_no_data.setVisibility(View.VISIBLE);
                if (ie instanceof NoNetworkException) {
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看患者的不良事件记录");
                } else {
                    txt_no_data_content.setText("暂时无法查看该患者的不良事件记录");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_refresh:
                // Starts the same pull-down path as a manual pull, reloading from the first page.
                list_view.setRefreshing();
                break;
        }
    }

    /**
     * 不良事件列表适配器
     */
    private class AdverseAdapter extends ArrayAdapter<UserUntowarDeffectEntity> {
        public AdverseAdapter(Context context, List<UserUntowarDeffectEntity> objects) {
            // The resource ID is 0 because getView inflates its own row layout and never uses
            // ArrayAdapter's default view.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder mHolder;
            // The first inflation stores a Holder in the view's tag; a recycled row reads it back,
            // which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.untowar_deffect_list_item, null);
                mHolder = new Holder();

                mHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
                mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                mHolder.btn_to_detail = (Button) convertView.findViewById(R.id.btn_to_detail);

                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }

            final UserUntowarDeffectEntity entity = getItem(position);

            mHolder.tv_describe.setText(entity.getUntowardeffectName());
            // The begin date is converted from a 14-digit yyyyMMddHHmmss value to yyyy-MM-dd, and
            // the duration is shown with a day suffix, both through a string resource.
            mHolder.tv_time.setText(getString(R.string.adverse_events_date_time,
                    DateUtils.dateConvert(entity.getBeginDate(), "yyyyMMddHHmmss", "yyyy-MM-dd"), entity.getDurationTime() + "天"));

            // Listeners are set again on every bind so that a recycled row opens the record now at
            // its position, not the one it showed before.
            mHolder.btn_to_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UserUntowarDeffectDetailActivity.class);
                    intent.putExtra("patient_entity", mPatientEntity);
                    intent.putExtra("untowar_deffect_entity", entity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // Tapping anywhere on the row opens the same detail screen, with the same extras, as
            // the button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UserUntowarDeffectDetailActivity.class);
                    intent.putExtra("patient_entity", mPatientEntity);
                    intent.putExtra("untowar_deffect_entity", entity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Keeps a row's three child views so that a recycled row can be rebound without looking
         * them up again.
         */
        private class Holder {
            TextView tv_describe;
            TextView tv_time;
            Button btn_to_detail;
        }
    }
}
