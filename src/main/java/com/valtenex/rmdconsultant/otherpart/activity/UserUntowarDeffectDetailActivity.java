/*
 * Shows one record that arrives in the intent: its type name, content, begin date, duration,
 * pictures and linked medicines. It then asks PatientController for a fresh copy by id and refills
 * the same views when the result comes back. When the record lists linked medicines, it fetches a
 * page of the patient's medications and keeps only the entries whose id matches a linked medicine
 * id. Those entries are shown in a ListView whose height is set to fit all rows. medicine_list is
 * written when the record is shown and read by the medication callback; userMedicineDeffectList is
 * filled by that callback and read by MyAdapter. mImgFetcher is shared by the header picture view
 * and every list row.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientUntowarDeffectById;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicationDeffectList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectPicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

import java.util.ArrayList;
import java.util.List;

/**
 * 不良反应详情页面
 */
public class UserUntowarDeffectDetailActivity extends BasePatientActivity {

    /**
     * Key for the record, used both for intent extras and for the saved-state bundle.
     */
    public static final String KEY_UNTOWAR_DEFFECT_ENTITY = "untowar_deffect_entity";

    /**
     * Key for the patient, used both for intent extras and for the saved-state bundle.
     */
    public static final String KEY_PATIENT_ENTITY = "patient_entity";

    /**
     * Its getPatientId value is sent with both network requests.
     */
    private PatientEntity mPatientEntity;

    /**
     * Read from AppObjectBank on the first request; its id is the first argument of both requests.
     */
    private DoctorEntity mDoctorEntity;

    /**
     * Created by whichever request method runs first, then reused by the other.
     */
    private PatientController mPatientController;

    /**
     * Saved and restored across recreation, and its id drives the refresh request. The refreshed
     * copy is displayed but not stored here, so saved state keeps the copy that came with the
     * intent.
     */
    private UserUntowarDeffectEntity mUntowarDeffectEntity;

    /**
     * Built in initImgCache1; setPics receives it for the header pictures and for each list row.
     * onDestroy flushes and closes its cache.
     */
    private ImageFetcher mImgFetcher = null;

    private TextView tv_type, tv_info, tv_date, tv_duration;

    private ReplyPicView rpv_imgs;

    /**
     * Row holding the header pictures; it is hidden when the record has no pictures.
     */
    private TableRow tr_imgs;

    /**
     * Shows a fixed placeholder text when there are no matching medicines, and is hidden while the
     * list is shown.
     */
    private TextView tv_medical_records;

    private ListView list_view;

    /**
     * Created once in showMedicineListToView and reused on later calls.
     */
    private MyAdapter myAgapter;
    /**
     * Page cursor passed to getAdverseList. Nothing in this class reassigns it, so it stays "0".
     * The callback handles only that value, so every response rebuilds the list from scratch.
     */
    private String request_last_id = "0";
    /**
     * Linked medicine entries of the shown record. setUntowarDeffectEntityInfo assigns it before
     * getAdverseList runs, and the callback matches against it.
     */
    private List<UserUntowarDeffectMedicineEntity> medicine_list;
    /**
     * Filtered medicines and the only data source for MyAdapter.
     */
    private List<UserMedicineEntity> userMedicineDeffectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untowar_deffect_info);
        // The image fetcher must exist before setUntowarDeffectEntityInfo hands it to the picture
        // views.
        initImgCache1();
        // On first launch the data comes from the intent extras, which must be present. On
        // recreation it comes from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(KEY_PATIENT_ENTITY);
            mUntowarDeffectEntity = (UserUntowarDeffectEntity) getIntent().getExtras().getSerializable(KEY_UNTOWAR_DEFFECT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
            mUntowarDeffectEntity = (UserUntowarDeffectEntity) savedInstanceState.getSerializable(KEY_UNTOWAR_DEFFECT_ENTITY);
        }
        // Views are looked up first because both setters write into them.
        init();
        setPatientInfo(mPatientEntity);
        // The passed-in copy is shown at once; the request below later replaces it with the server
        // copy. The id call requires the record to be non-null, although the setter itself
        // tolerates null.
        setUntowarDeffectEntityInfo(mUntowarDeffectEntity);
        getUntowarDeffect(mUntowarDeffectEntity.getId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        outState.putSerializable(KEY_UNTOWAR_DEFFECT_ENTITY, mUntowarDeffectEntity);
    }

    /**
     * @Title: initImgCache1
     * @Description: 初始化图片缓存
     */
    private void initImgCache1() {
        // The memory cache takes a tenth of the memory budget, and the disk cache lives under the
        // "consult" name.
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "consult");
        cacheParams.setMemCacheSizePercent(this, 0.1f);

        mImgFetcher = new ImageFetcher(this, 500);
        mImgFetcher.addImageCache(cacheParams);
        mImgFetcher.setImageFadeIn(false);
        // This image shows while a picture is loading.
        mImgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mImgFetcher != null) {
            // Pending cache writes are flushed before the cache is closed.
            mImgFetcher.flushCache();
            mImgFetcher.closeCache();
        }
    }

    private void init() {
        setTitle("不良事件详情");
        tv_type = (TextView) findViewById(R.id.tv_adverse_events_type);
        tv_info = (TextView) findViewById(R.id.tv_adverse_events_info);
        tv_date = (TextView) findViewById(R.id.tv_adverse_events_date);
        tv_duration = (TextView) findViewById(R.id.tv_adverse_events_duration);
        rpv_imgs = (ReplyPicView) findViewById(R.id.rpv_imgs);
        tr_imgs = (TableRow) findViewById(R.id.tr_imgs);
        tv_medical_records = (TextView) findViewById(R.id.tv_adverse_events_medical_records);
        list_view = (ListView) findViewById(R.id.list_view);
    }


    /**
     * Runs twice, once with the intent copy and once with the fetched copy. A null record leaves
     * every view unchanged. The begin date is reformatted from yyyyMMddHHmmss to yyyy-MM-dd, and
     * the duration number gets a day suffix.
     */
    private void setUntowarDeffectEntityInfo(UserUntowarDeffectEntity mUntowarDeffectEntity) {
        if (mUntowarDeffectEntity != null) {
            tv_type.setText(mUntowarDeffectEntity.getUntowardeffectName());
            tv_info.setText(mUntowarDeffectEntity.getEffectContent());
            tv_date.setText(DateUtils.dateConvert(mUntowarDeffectEntity.getBeginDate(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
            tv_duration.setText(mUntowarDeffectEntity.getDurationTime() + "天");
            if (mUntowarDeffectEntity.getUseruntowardeffectPicList() == null || mUntowarDeffectEntity.getUseruntowardeffectPicList().isEmpty()) {
                tr_imgs.setVisibility(View.GONE);
            } else {
                tr_imgs.setVisibility(View.VISIBLE);
                // Header picture entries are copied into PicEntity objects, the type ReplyPicView
                // accepts.
                ArrayList<PicEntity> list = new ArrayList<PicEntity>();
                for (UserUntowarDeffectPicEntity itemUserUntowarDeffectPic : mUntowarDeffectEntity.getUseruntowardeffectPicList()) {
                    PicEntity item = new PicEntity();
                    item.setPic(itemUserUntowarDeffectPic.getPic());
                    list.add(item);
                }
                rpv_imgs.setPics(list, mImgFetcher);
            }
            // The placeholder text stays hidden until the medicine branch decides between the list
            // and the placeholder.
            tv_medical_records.setVisibility(View.INVISIBLE);

            // A null or empty list shows the placeholder with no request. Otherwise a page is
            // requested. Because the cursor is "0", the second call replaces the earlier results
            // instead of adding to them.
            medicine_list = mUntowarDeffectEntity.getUseruntowardeffectMedicineList();
            if (medicine_list == null || medicine_list.isEmpty()) {
                hnitMedicineListToView();
            } else {
                getAdverseList(request_last_id);
            }
        }
    }


    private void showMedicineListToView() {
        if (myAgapter == null) {
            myAgapter = new MyAdapter(UserUntowarDeffectDetailActivity.this);
        }
        // The adapter is set again before measuring, because the height calculation reads the
        // list's current adapter.
        list_view.setAdapter(myAgapter);
        list_view.setVisibility(View.VISIBLE);
        tv_medical_records.setVisibility(View.INVISIBLE);
        setListViewHeightBasedOnChildren(list_view);
    }

    private void hnitMedicineListToView() {
        // The list becomes INVISIBLE rather than GONE, so it still takes up layout space.
        list_view.setVisibility(View.INVISIBLE);
        tv_medical_records.setVisibility(View.VISIBLE);
        tv_medical_records.setText("无");
    }

    /**
     * Sums each row's measured height and adds dividers between rows. For example, three 100px
     * rows with a 2px divider give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {

                int totalHeight = 0;
                for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                    // A null convertView makes the adapter build a fresh row for each measurement,
                    // so no row is reused here.
                    View listItem = listAdapter.getView(i, null, listView);
                    // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                    // size.
                    listItem.measure(0, 0); // 计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                // The list must already have layout params, meaning it is attached to a parent
                // layout.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
                // params.height最后得到整个ListView完整显示需要的高度
                listView.setLayoutParams(params);
            }
        }

    }


    private void getUntowarDeffect(String id) {
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }
        // The result arrives in UntowarDeffectUpdateView, which refills the header.
        mPatientController.getPatientUntowarDeffectById(new UntowarDeffectUpdateView(), mDoctorEntity.getId(), mPatientEntity.getPatientId(), id);
    }

    private void getAdverseList(String last_id) {
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }
        // This fetches a page of all of the patient's medications, not only the linked ones; the
        // callback filters them.
        mPatientController.getUserMedicationDeffectList(new UserMedicationUpdateView(), mDoctorEntity.getId(), mPatientEntity.getPatientId(), last_id, Constants.PAGESIZE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No ids are handled here; clicks go only to the base class.
        switch (v.getId()) {

        }
    }

    private class UntowarDeffectUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientUntowarDeffectById> {

        @Override
        public void onPostExecute(GetPatientUntowarDeffectById getPatientUntowarDeffectById) {
            // setUntowarDeffectEntityInfo ignores a null record, so the views keep the intent
            // copy.
            setUntowarDeffectEntityInfo(getPatientUntowarDeffectById.getUserUntowarDeffect());
        }

        /**
         * Failures are ignored, so the intent copy stays on screen.
         */
        @Override
        public void onException(IException ie) {
        }
    }

    private class UserMedicationUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetUserMedicationDeffectList> {

        @Override
        public void onPostExecute(GetUserMedicationDeffectList getUserMedicationDeffectList) {
            // A null response shows the placeholder. A response with a null list changes nothing.
            if (getUserMedicationDeffectList == null) {
                hnitMedicineListToView();
            } else if (getUserMedicationDeffectList.getUserMedicineDeffectList() != null) {
                //是否刷新数据
                if ("0".equals(request_last_id)) {
                    //是否初始化数组
                    if (userMedicineDeffectList == null) {
                        userMedicineDeffectList = new ArrayList<UserMedicineEntity>();
                    } else {
                        userMedicineDeffectList.clear();
                    }
                    // A medicine is added once for every linked entry with the same id. For
                    // example, 5 fetched medicines with 2 matching linked ids give 2 rows.
                    // Medicine ids must be non-null for equals.
                    for (UserMedicineEntity itmeUserMedicineInfo : getUserMedicationDeffectList.getUserMedicineDeffectList()) {
                        for (UserUntowarDeffectMedicineEntity itemUserUntowarDeffectMedicine : medicine_list) {
                            if (itmeUserMedicineInfo.getId().equals(itemUserUntowarDeffectMedicine.getUserMedicineId())) {
                                userMedicineDeffectList.add(itmeUserMedicineInfo);
                            }
                        }
                    }
                    if (userMedicineDeffectList != null && userMedicineDeffectList.size() > 0) {
                        showMedicineListToView();
                    } else {
                        hnitMedicineListToView();
                    }
                }
            }

        }

        @Override
        public void onException(IException ie) {
            // On a failed request the placeholder replaces the list area.
            hnitMedicineListToView();
        }
    }

    /**
     * Reads userMedicineDeffectList from the activity. It never notifies of changes;
     * showMedicineListToView sets the adapter again instead.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;

        public MyAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {

            return (userMedicineDeffectList != null ? userMedicineDeffectList.size() : 0);
        }

        @Override
        public Object getItem(int position) {

            // Returns null when the list has not been created yet, which matches the zero count
            // from getCount.
            return (userMedicineDeffectList != null ? userMedicineDeffectList.get(position) : null);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across list rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows store their view lookups in a Holder tag, and recycled rows read the tag
            // back.
            Holder mHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.medicate_item, null);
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
            UserMedicineEntity itemEntity = userMedicineDeffectList.get(position);
            mHolder.medicate_current_name.setText(itemEntity.getCommonname());
            mHolder.medicate_name.setText(itemEntity.getName());
            // Both the start and end dates are reformatted and inserted into the to_date string
            // resource.
            mHolder.medicate_time.setText(getString(R.string.to_date, DateUtils.dateConvert(itemEntity.getBegindate(), "yyyyMMddHHmmss", "yyyy-MM-dd"), DateUtils.dateConvert(itemEntity.getEnddate(), "yyyyMMddHHmmss", "yyyy-MM-dd")));
            mHolder.medicate_norm.setText(itemEntity.getSpecificationsname());

            // An id of "0" shows the free-text value instead of the named option. The id must be
            // non-null; toString lets the comparison work for any id type.
            if (itemEntity.getUserate_id().toString().equals("0")) {
                mHolder.medicate_rate.setText(itemEntity.getUserate_others());
            } else
                mHolder.medicate_rate.setText(itemEntity.getUseratename());

            // Same rule for the single dose: "0" selects the free-text value.
            if (itemEntity.getUserateonce_id().toString().equals("0")) {
                mHolder.medicate_dose.setText(itemEntity.getUserateonce_others());
            } else
                mHolder.medicate_dose.setText(itemEntity.getUserateoncename());
            mHolder.medicate_mode.setText(itemEntity.getTakewayname());
            mHolder.medicate_batches.setText(itemEntity.getDrugBatches());
            // Pictures are set only when the medicine has some; otherwise the view is hidden.
            if (itemEntity.getUserMedicinePicList() != null && !itemEntity.getUserMedicinePicList().isEmpty()) {
                // Medicine pictures come from getFileUrl, whereas the header pictures come from
                // getPic.
                ArrayList<PicEntity> list = new ArrayList<PicEntity>();
                for (UserMedicinePicEntity itemUserMedicinePic : itemEntity.getUserMedicinePicList()) {
                    PicEntity item = new PicEntity();
                    item.setPic(itemUserMedicinePic.getFileUrl());
                    list.add(item);
                }
                mHolder.medicate_imgs.setPics(list, mImgFetcher);
            } else {
                mHolder.medicate_imgs.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches the views of one row so that recycled rows skip findViewById.
         */
        private class Holder {
            TextView medicate_current_name, medicate_name, medicate_time, medicate_norm, medicate_rate, medicate_mode, medicate_dose, medicate_batches;
            ReplyPicView medicate_imgs;
        }
    }

}
