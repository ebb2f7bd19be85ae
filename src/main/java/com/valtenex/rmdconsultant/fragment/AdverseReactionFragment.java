/*
 * Shows the first adverse-reaction record of one patient. newInstance stores the patient id in the
 * arguments, and onCreate reads it back. onActivityCreated then binds the views, builds an image
 * fetcher and sends the list request through PatientController. The async callback fills the text
 * fields and the picture strip from element 0 of the result. onDestroy releases the image fetcher
 * and the controller, which are created here. Tapping the bottom layout opens
 * UserUntowarDeffectActivity for the same patient.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.activity.UserUntowarDeffectActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientUntowarDeffectList;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserUntowarDeffectPicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

import java.util.ArrayList;

/**
 * 患者详细信息-不良反应
 */

public class AdverseReactionFragment extends BaseFragment {

    private TextView tv_type,tv_info,tv_date,tv_duration;
    private ReplyPicView rpv_imgs;
    private ScrollView sv_adverse;

    /**
     * Created in initImgCache1 and handed to ReplyPicView when pictures are shown. It is still
     * null if the fragment is destroyed before onActivityCreated, hence the null check in
     * onDestroy.
     */
    private ImageFetcher mImgFetcher = null;
    /**
     * Created lazily by the first request. onDestroy cancels its pending tasks when the fragment
     * goes away.
     */
    private PatientController mPatientController;
    /**
     * Holds the record on display, which is element 0 of the last non-empty result.
     */
    private UserUntowarDeffectEntity mUntowarDeffectEntity;
    /**
     * 用户id
     */
    private String mUserId;
    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adverse_reaction;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Stores the id under "user_id" as a Serializable. onCreate reads the same key, so the two
     * must change together.
     */
    public static AdverseReactionFragment newInstance(String user_id) {
        AdverseReactionFragment fragment = new AdverseReactionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches read the id from the arguments bundle, which the framework keeps when the
        // fragment is recreated, so mUserId is set either way.
        if (savedInstanceState == null) {
            mUserId = (String) getArguments().getSerializable("user_id");
        } else {
            mUserId = (String) getArguments().getSerializable("user_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImgFetcher != null) {
            mImgFetcher.flushCache();
            mImgFetcher.closeCache();
        }
        if (mPatientController != null) {
            mPatientController.cancelAllTasks();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters. initView binds the text views the callback writes to, and initImgCache1
        // creates the fetcher that setPics needs, so both must run before the request.
        super.onActivityCreated(savedInstanceState);
        initView();
        initImgCache1();
        getPatientUntowarDeffectList();
    }

    private void initView(){
        // Looks up views in the fragment's root view, which exists by the time onActivityCreated
        // runs.
        View view = getView();
        tv_type= (TextView) view.findViewById(R.id.tv_adverse_events_type);
        tv_info= (TextView) view.findViewById(R.id.tv_adverse_events_info);
        tv_date= (TextView) view.findViewById(R.id.tv_adverse_events_date);
        tv_duration= (TextView) view.findViewById(R.id.tv_adverse_events_duration);
        rpv_imgs= (ReplyPicView) view.findViewById(R.id.rpv_imgs);

        View layout = view.findViewById(R.id.layout_bottom);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserUntowarDeffectActivity.class);
                // The target activity gets the same id under the key "patient_id", not "user_id".
                intent.putExtra("patient_id", mUserId);
                getActivity().startActivity(intent);
            }
        });
    }

    // 初始化图片缓存
    private void initImgCache1() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
                getActivity(), "consult");
        // Reserves 10% of available memory for the in-memory bitmap cache of the cache named
        // "consult".
        cacheParams.setMemCacheSizePercent(getActivity(), 0.1f);
        mImgFetcher = new ImageFetcher(getActivity(), 500);
        mImgFetcher.addImageCache(cacheParams);
        // With fade-in off, the loading placeholder is replaced at once when each image arrives.
        mImgFetcher.setImageFadeIn(false);
        mImgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }
    /**
     * 获取患者不良反应列表
     */
    private void getPatientUntowarDeffectList() {
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        // Sends the doctor id from MyApp, the patient id, an empty string and "1". The result
        // arrives in UntowarDeffectUpdateView.
        mPatientController.getPatientUntowarDeffectList(
                new UntowarDeffectUpdateView(), MyApp.getInstance().getDrId(), mUserId, "", "1");
    }

    /**
     * onPostExecute shows only the first entry. onException does nothing, so on failure or an
     * empty result the views keep their layout defaults.
     */
    private class UntowarDeffectUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<GetPatientUntowarDeffectList> {

        @Override
        public void onPostExecute(GetPatientUntowarDeffectList getPatientUntowarDeffectList) {
            // Checks for a null result, a null list and an empty list before reading index 0.
            if (getPatientUntowarDeffectList != null &&
                    getPatientUntowarDeffectList.getUserUntowarDeffectList() != null &&
                    getPatientUntowarDeffectList.getUserUntowarDeffectList().size() > 0){
                mUntowarDeffectEntity = getPatientUntowarDeffectList.
                        getUserUntowarDeffectList().get(0);
                if (mUntowarDeffectEntity != null)
                    setUntowarDeffectEntityInfo(mUntowarDeffectEntity);
            }
        }

        @Override
        public void onException(IException ie) {
        }
    }

    private void setUntowarDeffectEntityInfo(UserUntowarDeffectEntity entity){
        if (entity != null ){
            tv_type.setText(entity.getUntowardeffectName());
            tv_info.setText(entity.getEffectContent());
            // Rewrites a begin date held as yyyyMMddHHmmss into yyyy-MM-dd.
            tv_date.setText(DateUtils.dateConvert(entity.getBeginDate(),"yyyyMMddHHmmss","yyyy-MM-dd"));
            // Appends the unit 天 to the duration, so 3 becomes "3天".
            tv_duration.setText(entity.getDurationTime()+"天");
            // With no pictures, setPics is not called and the strip keeps whatever it showed
            // before.
            if(entity.getUseruntowardeffectPicList() != null &&
                    !entity.getUseruntowardeffectPicList().isEmpty()){
                ArrayList<PicEntity> list = new ArrayList<>();
                // Copies each picture value into a new PicEntity, because ReplyPicView takes a
                // PicEntity list.
                for(UserUntowarDeffectPicEntity picEntity:entity.getUseruntowardeffectPicList()){
                    PicEntity pic = new PicEntity();
                    pic.setPic(picEntity.getPic());
                    list.add(pic);
                }
                rpv_imgs.setPics(list,mImgFetcher);
            }
        }
    }
}
