/*
 * Fragment listing the applications that have already been handled, with pull-down reload and
 * pull-up paging. Pulling or refreshing calls getPatientApplyList, which sends a request through
 * PatientApplyController. GetPatientApplyUpdateView then fills mApplyEntitylist, moves the paging
 * ids, and updates both this list and the parent InviteCodeApplyFragment's header. The order
 * required is onCreate (header text, image fetchers), then onCreateView, then onActivityCreated
 * (views, adapter, listeners); onDestroy closes the image caches.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.otherpart.controller.PatientApplyController;
import com.valtenex.rmdconsultant.entity.ApplyEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 已经处理的申请列表界面
 */
public class InviteCodeAlreadyApplyFragment extends BaseWithRefreshFragment {

    /**
     * These three package-visible fields are read and written by ApplyAdapter and
     * GetPatientApplyUpdateView. mApplyEntitylist is the adapter's backing list.
     */
    ApplyAdapter mApplyAdapter;
    com.handmark.pulltorefresh.library.PullToRefreshListView list_view;
    ArrayList<ApplyEntity> mApplyEntitylist;

    private PatientApplyController mPatientApplyController;
    /**
     * 获取申请列表入参
     */
    String request_last_id = "0";

    /**
     * Id of the last row received. The callback compares it with request_last_id to detect that a
     * page brought nothing new.
     */
    String last_id = "0";

    /**
     * Header text, kept here so that onBaseResume can show it again on the parent.
     */
    String notes_txt = "";

    private DoctorEntity mDoctorEntity;

    /**
     * Static, so it is shared by every instance and replaced by each newInstance call. The
     * callback reaches the parent's header through it.
     */
    static InviteCodeApplyFragment mInviteCodeApplyFragment;

    private void init() {

        View contentView = getView();
        initRefresh(contentView);

        list_view = (PullToRefreshListView) contentView.findViewById(R.id.list_view);

        mApplyEntitylist = new ArrayList<ApplyEntity>();
        mApplyAdapter = new ApplyAdapter(this, getActivity(), mApplyEntitylist);
        // BOTH allows pull-down reload and pull-up paging. The callback narrows this to
        // PULL_FROM_START once there is nothing more to load.
        list_view.setMode(Mode.BOTH);
        list_view.setAdapter(mApplyAdapter);

        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Rows are cleared and the adapter notified before the request, so the old rows
                // vanish at once.
                mApplyEntitylist.clear();
                mApplyAdapter.notifyDataSetChanged();
                // Resetting both ids to "0" makes the callback treat the reply as a first page and
                // clear the list.
                request_last_id = "0";
                last_id = request_last_id;
                // Pull-up is allowed again because a fresh load may have more pages.
                list_view.setMode(Mode.BOTH);
                getPatientApplyList(request_last_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Continues after the cursor that the previous reply left in request_last_id.
                getPatientApplyList(request_last_id);
            }
        });
    }

    /**
     * 获取已接受申请列表
     */
    final void getPatientApplyList(String last_id) {

        // The controller and the doctor are fetched lazily, once per fragment. The value sent is
        // the parameter, not the field of the same name, together with the doctor id and the fixed
        // arguments "2" and "10".
        if (mPatientApplyController == null) {
            mPatientApplyController = new PatientApplyController();
        }

        if (mDoctorEntity == null) {
            mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
        }
        // 请求 last_id 之后的数据
        mPatientApplyController.getPatientApplyList(new GetPatientApplyUpdateView(this), mDoctorEntity.getId(), "2",
                last_id, "10");

    }

    ImageFetcher imgFetcherMale = null;// 男性默认头像
    ImageFetcher imgFetcherFemale = null;// 女性默认头像
    private ImageFetcher imgFetcher = null;// 用户通用图片

    private void initImgCache() {

        // All three fetchers share one cache configuration, named "consult" and sized to 10% of
        // memory. They differ only in the placeholder shown while an image loads.
        final ImageCacheParams imgCacheParams = new ImageCacheParams(getActivity(), "consult");
        imgCacheParams.setMemCacheSizePercent(getActivity(), 0.1f);// 设置缓存大小为系统可用内存的10%
        imgFetcherMale = new ImageFetcher(getActivity(), 500);
        imgFetcherMale.addImageCache(imgCacheParams);
        imgFetcherMale.setImageFadeIn(false);
        imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male_circle);

        imgFetcherFemale = new ImageFetcher(getActivity(), 500);
        imgFetcherFemale.addImageCache(imgCacheParams);
        imgFetcherFemale.setImageFadeIn(false);
        imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female_circle);

        imgFetcher = new ImageFetcher(getActivity(), 500);
        imgFetcher.addImageCache(imgCacheParams);
        imgFetcher.setImageFadeIn(false);
        imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }

    public static InviteCodeAlreadyApplyFragment newInstance(InviteCodeApplyFragment ic) {

        // Registers the parent before the fragment exists. This replaces any earlier parent for
        // all instances.
        mInviteCodeApplyFragment = ic;
        InviteCodeAlreadyApplyFragment fragment = new InviteCodeAlreadyApplyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        init();
        // The base class handles loading start-up here; in this class, loading begins through
        // onLoading or refresh putting the list into its refreshing state.
        isShowLoading();

    }

    @Override
    public void onBasePause() {

    }

    @Override
    public void onBaseResume() {

        // Pushes the last known count back to the shared header, which the sibling tab may have
        // overwritten.
        if (mInviteCodeApplyFragment != null)
            mInviteCodeApplyFragment.setHeadNotes(notes_txt);
        refresh();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The header starts at a count of 0 until the first reply arrives.
        notes_txt = getString(R.string.consult_apply_head_notes_already, 0);
        initImgCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_apply_list, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The fetchers are created in onCreate, so they exist here. Closing them releases the
        // cache tied to this fragment.
        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();
        imgFetcher.closeCache();
    }

    @Override
    public boolean onLoading() {
        if (list_view != null) {

            // Returns true only when the list view exists and refreshing could start; before init
            // it returns false.
            list_view.setRefreshing();

            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pending cache writes are flushed on every pause so they are kept if the fragment is
        // destroyed afterwards.
        imgFetcherMale.flushCache();
        imgFetcherFemale.flushCache();
        imgFetcher.flushCache();

    }

    @Override
    public void refresh() {

        // Guarded because onBaseResume may run before init has created the list.
        if (list_view != null) {
            list_view.setRefreshing();
        }
    }

}
