/*
 * Shows the doctor's already-replied consultations in a pull-to-refresh list, loaded one page at a
 * time. Pull-down resets the cursors and the list and fetches from the start, while pull-up
 * fetches after request_last_id. GetPatientConsultUpdateView fills mConsultEntitylist, which
 * ReplyAdapter shares, and moves the cursor forward. The count text goes to the static parent set
 * by newInstance, and the three image fetchers made in onCreate are flushed on pause and closed on
 * destroy. init, run in onActivityCreated, must come before refresh or onLoading can act.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.otherpart.dialog.PlayAudioDialog;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

public class ConsultAlreadyReplyFragment extends BaseWithRefreshFragment {

    /**
     * There are three fetchers, for male avatars, female avatars and other pictures, and they
     * differ only in their placeholder.
     */
    ImageFetcher imgFetcherMale = null;
    ImageFetcher imgFetcherFemale = null;
    ImageFetcher imgFetcher = null;

    PullToRefreshListView list_view;
    ConsultAlreadyReplyFragment$ReplyAdapter mConsultReplyAdapter;

    ArrayList<ConsultEntity> mConsultEntitylist;

    /**
     * Paging cursors: request_last_id is the id sent with the next request and last_id is the last
     * loaded row's id; "0" means the first page.
     */
    String request_last_id = "0";
    String last_id = "0";
    String notes_txt = "";
    private DoctorEntity mDoctorEntity;
    private PlayAudioDialog mPlayAudioDialog;
    private PatientConsultController mPatientConsultController;
    /**
     * Static, so every instance shares it and it holds whichever parent called newInstance last.
     */
    static ConsultReplyFragment mConsultReplyFragment;

    @Override
    public void onBaseResume()
    {
        // Re-shows this tab's count in the shared header, which the sibling tab may have
        // overwritten, before refreshing.
        if (mConsultReplyFragment != null)
            mConsultReplyFragment.setHeadNotes(notes_txt);
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The header starts at zero replies until the first response arrives.
        notes_txt = getString(R.string.consult_reply_head_notes_already, 0);
        initImgCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_reply_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
        isShowLoading();
    }

    private void init()
    {
        View view = getView();
        initRefresh(view);
        list_view = (PullToRefreshListView)view.findViewById(R.id.list_view);
        mConsultEntitylist = new ArrayList<ConsultEntity>();
        // The adapter wraps this same list, so the callback's changes show after
        // notifyDataSetChanged.
        mConsultReplyAdapter = new ConsultAlreadyReplyFragment$ReplyAdapter(this, getActivity(), mConsultEntitylist);
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setAdapter(mConsultReplyAdapter);
        list_view.setOnRefreshListener(new ListRefreshListener(this));
    }

    private void initImgCache()
    {
        // All three fetchers share these cache params, so they use one cache named "consult" with
        // a memory-cache fraction of 0.1.
        ImageCacheParams cacheParamsMale = new ImageCacheParams(getActivity(), "consult");
        cacheParamsMale.setMemCacheSizePercent(getActivity(), 0.1f);
        imgFetcherMale = new ImageFetcher(getActivity(), 500);
        imgFetcherMale.addImageCache(cacheParamsMale);
        imgFetcherMale.setImageFadeIn(false);
        imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male_circle);

        imgFetcherFemale = new ImageFetcher(getActivity(), 500);
        imgFetcherFemale.addImageCache(cacheParamsMale);
        imgFetcherFemale.setImageFadeIn(false);
        imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female_circle);

        imgFetcher = new ImageFetcher(getActivity(), 500);
        imgFetcher.addImageCache(cacheParamsMale);
        imgFetcher.setImageFadeIn(false);
        imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }

    public static ConsultAlreadyReplyFragment newInstance(ConsultReplyFragment consultReplyFragment)
    {
        mConsultReplyFragment = consultReplyFragment;
        ConsultAlreadyReplyFragment fragment = new ConsultAlreadyReplyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onLoading()
    {
        // Returns false before init has created the list; nothing is started then.
        if (list_view != null)
        {
            list_view.setRefreshing();
            return true;
        }
        return false;
    }

    @Override
    public void refresh()
    {
        if (list_view != null)
            list_view.setRefreshing();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();
        imgFetcher.closeCache();
    }

    @Override
    public void onBasePause()
    {

    }

    @Override
    public void onPause()
    {
        super.onPause();
        imgFetcherMale.flushCache();
        imgFetcherFemale.flushCache();
        imgFetcher.flushCache();
    }

    /**
     * Creates the controller and reads the doctor from SessionManager only once, then requests
     * replied consultations after the given id cursor. Each call gets a new callback bound to this
     * fragment.
     */
    final void getPatientConsult(String time)
    {
        if (mPatientConsultController == null)
        {
            mPatientConsultController = new PatientConsultController();
        }
        if (mDoctorEntity == null)
        {
            mDoctorEntity = SessionManager.getInstance().getDoctor();
        }
        mPatientConsultController.getPatientConsultList(new ConsultAlreadyReplyFragment$GetPatientConsultUpdateView(this),
                mDoctorEntity.getId(), null, "1", time, "10");
    }

    final void showPlayDialog(String voiceName)
    {
        // Dismisses a dialog that is still showing before replacing the reference, so only one
        // plays and the old one is not left open.
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing())
        {
            mPlayAudioDialog.dismiss();
        }
        mPlayAudioDialog = new PlayAudioDialog(getActivity());
        mPlayAudioDialog.setAudioUrl(voiceName);
        mPlayAudioDialog.show();
    }

    static class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final ConsultAlreadyReplyFragment fragment;

        ListRefreshListener(ConsultAlreadyReplyFragment consultalreadyreplyfragment)
        {
            fragment = consultalreadyreplyfragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // Clears the rows and resets both cursors to "0" so the callback treats the answer as
            // a first page. The mode goes back to BOTH because an earlier load may have turned
            // pull-up off.
            fragment.mConsultEntitylist.clear();
            fragment.mConsultReplyAdapter.notifyDataSetChanged();
            fragment.request_last_id = "0";
            fragment.last_id = "0";
            fragment.list_view.setMode(PullToRefreshBase.Mode.BOTH);
            fragment.getPatientConsult(fragment.request_last_id);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // Continues from the cursor that the last successful load left.
            fragment.getPatientConsult(fragment.request_last_id);
        }

    }
}
