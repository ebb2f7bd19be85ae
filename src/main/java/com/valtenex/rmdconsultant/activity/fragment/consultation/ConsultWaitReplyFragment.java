/*
 * Loads the doctor's waiting consultations page by page into a pull-to-refresh list and sends
 * replies to them. Pull-down resets both cursors to "0" and drops drafts; pull-up asks for the
 * page after request_last_id, and GetPatientConsultUpdateView replaces or appends rows, moves the
 * cursor and turns pull-up off when nothing more can come. Three image fetchers built in onCreate
 * share one cache setup, are flushed in onPause and closed in onDestroy. replyConsult checks the
 * reply and any appointment time before the controller sends it.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.TempReply;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.otherpart.dialog.PlayAudioDialog;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Tab of the consultations waiting for a reply. Each row has a reply box whose draft is kept per
 * position in mTempReplyList, and an appointment part; a sent reply reloads the list, so the
 * answered consultation leaves it. The count goes to the parent's shared header.
 */
public class ConsultWaitReplyFragment extends BaseWithRefreshFragment {

    ImageFetcher imgFetcherMale = null;
    ImageFetcher imgFetcherFemale = null;
    ImageFetcher imgFetcher = null;

    PullToRefreshListView list_view;
    ConsultWaitReplyFragment$ReplyAdapter mConsultReplyAdapter;
    /**
     * Created in onActivityCreated and handed to the adapter, so the response handler changes the
     * very list the adapter shows and then notifies it.
     */
    ArrayList<ConsultEntity> mConsultEntitylist;

    /** Unsent drafts by list position; a reload from the first page drops them. */
    SparseArray<TempReply> mTempReplyList = new SparseArray<TempReply>();

    /** Cursor of the next request ("0": first page) and the consult id of the last loaded row. */
    String request_last_id = "0";
    String last_id = "0";
    /**
     * Header text with the current count; onCreate fills it with a count of 0 so a resume before
     * the first response still has text to show.
     */
    String notes_txt = "";
    private DoctorEntity mDoctorEntity;
    private PlayAudioDialog mPlayAudioDialog;
    private PatientConsultController mPatientConsultController;

    /** Set by newInstance, as in ConsultAlreadyReplyFragment: both tabs write the same header. */
    static ConsultReplyFragment mConsultReplyFragment;

    /**
     * Each call overwrites the static parent, so every instance writes the header of the fragment
     * passed most recently.
     */
    public static ConsultWaitReplyFragment newInstance(ConsultReplyFragment consultReplyFragment) {
        mConsultReplyFragment = consultReplyFragment;
        ConsultWaitReplyFragment fragment = new ConsultWaitReplyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notes_txt = getString(R.string.consult_reply_head_notes, 0);
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "consult");
        cacheParams.setMemCacheSizePercent(getActivity(), 0.1f);
        imgFetcherMale = newFetcher(cacheParams, R.mipmap.icon_patienthead_male_circle);
        imgFetcherFemale = newFetcher(cacheParams, R.mipmap.icon_patienthead_female_circle);
        imgFetcher = newFetcher(cacheParams, R.mipmap.unt_bg_loading);
    }

    /**
     * The fetchers differ only in their loading image; fade-in is off for each.
     */
    private ImageFetcher newFetcher(ImageCacheParams cacheParams, int loadingImage) {
        ImageFetcher fetcher = new ImageFetcher(getActivity(), 500);
        fetcher.addImageCache(cacheParams);
        fetcher.setImageFadeIn(false);
        fetcher.setLoadingImage(loadingImage);
        return fetcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reply_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        initRefresh(view);
        list_view = (PullToRefreshListView) view.findViewById(R.id.list_view);
        mConsultEntitylist = new ArrayList<ConsultEntity>();
        mConsultReplyAdapter = new ConsultWaitReplyFragment$ReplyAdapter(this, getActivity(), mConsultEntitylist);
        // BOTH enables pull-down and pull-up until a response finds no more rows.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setAdapter(mConsultReplyAdapter);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Drafts are keyed by position and a reload reassigns positions, so they are
                // dropped first.
                mTempReplyList.clear();
                // With the cursor at "0" the response replaces the rows instead of appending.
                request_last_id = "0";
                last_id = "0";
                // Turns pull-up back on after a response that had switched it off.
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                getPatientConsult(request_last_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a failure the cursor is unchanged, so the next pull-up asks for the same
                // page again.
                getPatientConsult(request_last_id);
            }
        });
        isShowLoading();
    }

    @Override
    public void onBaseResume() {
        // The header shows this tab's last known count while the reload runs.
        if (mConsultReplyFragment != null) {
            mConsultReplyFragment.setHeadNotes(notes_txt);
        }
        refresh();
    }

    @Override
    public void onBasePause() {
    }

    @Override
    public boolean onLoading() {
        // Before onActivityCreated builds the list there is nothing to refresh, so false is
        // returned.
        if (list_view != null) {
            list_view.setRefreshing();
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        // Only starts the list's refresh state; the listener set in onActivityCreated decides what
        // is fetched.
        if (list_view != null) {
            list_view.setRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Caches are flushed on every pause and closed only in onDestroy, so they stay usable
        // across pause and resume.
        imgFetcherMale.flushCache();
        imgFetcherFemale.flushCache();
        imgFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();
        imgFetcher.closeCache();
    }

    /**
     * Read from the session once; a doctor that changes in the session later is not seen by this
     * fragment.
     */
    private DoctorEntity doctor() {
        if (mDoctorEntity == null) {
            mDoctorEntity = SessionManager.getInstance().getDoctor();
        }
        return mDoctorEntity;
    }

    private PatientConsultController controller() {
        if (mPatientConsultController == null) {
            mPatientConsultController = new PatientConsultController();
        }
        return mPatientConsultController;
    }

    /** One page of ten waiting consultations (answer_status "0") of all patients after the cursor. */
    final void getPatientConsult(String lastId) {
        // Each request gets its own callback, but all of them write the same cursor fields.
        controller().getPatientConsultList(new GetPatientConsultUpdateView(), doctor().getId(), null, "0", lastId, "10");
    }

    /**
     * Sends a reply; visit_flag "1" also books a 30-minute appointment from date (yyyy-MM-dd) and
     * startTime (HH:mm), which must both be chosen and not in the past.
     */
    final void replyConsult(ConsultEntity consult, String content, String visitFlag, String date, String startTime) {
        // Empty content only shows a toast; no request is sent.
        if (TextUtils.isEmpty(content)) {
            showMsgToast("请输入回复内容!");
            return;
        }
        String start = null;
        String end = null;
        // Any other visit flag sends null start and end, so no appointment time is checked.
        if ("1".equals(visitFlag)) {
            if (TextUtils.isEmpty(date) || TextUtils.isEmpty(startTime)) {
                showMsgToast("请选择预约日期和开始时间!");
                return;
            }
            // Removing "-", spaces and ":" from date + startTime + "00" leaves a 14-digit
            // yyyyMMddHHmmss string; a start time "09:30" contributes "093000".
            start = (date + startTime + "00").replace("-", "").replace(" ", "").replace(":", "");
            // Two fixed-width digit strings compare in the same order as the times they hold, so a
            // start already past fails; this needs date and startTime in exactly the formats
            // above.
            if (start.compareTo(DateUtils.getStringData(new Date(), "yyyyMMddHHmmss")) < 0) {
                showMsgToast("您预约的时间已经过期，请重新选择预约时间！");
                return;
            }
            // 30 × 60 × 1000 = 1,800,000 ms, so a start ending in "093000" gives an end ending in
            // "100000".
            end = DateUtils.dateAddMilliseconds("yyyyMMddHHmmss", start, 30 * 60 * 1000);
        }
        controller().replyPatientConsult(new ConsultWaitReplyFragment$ReplyPatientConsultUpdateView(this, consult),
                doctor().getId(), consult.getPatientInfo().getPatientId(), consult.getConsultId(), content, visitFlag, start, end);
    }

    final void showPlayDialog(String voiceName) {
        // A dialog still showing is closed first, so this fragment has at most one on screen.
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
            mPlayAudioDialog.dismiss();
        }
        mPlayAudioDialog = new PlayAudioDialog(getActivity());
        mPlayAudioDialog.setAudioUrl(voiceName);
        mPlayAudioDialog.show();
    }

    /** Applies one page: "0" as cursor replaces the rows, and the count goes to the header. */
    private class GetPatientConsultUpdateView extends CommonUpdateViewAsyncCallback<GetPatientConsultList> {
        @Override
        public void onPostExecute(GetPatientConsultList bean) {
            if (bean != null) {
                // The count is taken even when the response carries no list.
                notes_txt = getString(R.string.consult_reply_head_notes, bean.getCount());
            }
            if (bean != null && bean.getConsultList() != null) {
                // Cursor "0" marks a first-page request, whose rows replace the old ones.
                if ("0".equals(request_last_id)) {
                    mConsultEntitylist.clear();
                }
                mConsultEntitylist.addAll(bean.getConsultList());
            }
            list_view.onRefreshComplete();
            if (!mConsultEntitylist.isEmpty()) {
                // last_id is the final consult id of all loaded rows, not just of this page.
                last_id = mConsultEntitylist.get(mConsultEntitylist.size() - 1).getConsultId();
                showNoData(false);
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                // Pull-up stops when the loaded rows reach the server's count, e.g. 23 counted and
                // a third page bringing the list to 23, or when a page added nothing and the last
                // id still equals the cursor it was asked with.
                if ((bean != null && mConsultEntitylist.size() == bean.getCount()) || last_id.equals(request_last_id)) {
                    list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The next pull-up starts after the last row now shown.
                request_last_id = last_id;
            } else {
                // With no rows the header shows 0, whatever count the response carried.
                notes_txt = getString(R.string.consult_reply_head_notes, 0);
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showNoData(true);
                setNoDataPrompt("您暂时没有待回复的咨询");
            }
            mConsultReplyFragment.setHeadNotes(notes_txt);
            mConsultReplyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onException(IException ex) {
            ex.printStackTrace();
            showErrorToast(ex);
            list_view.onRefreshComplete();
            // When rows are already shown, a failure only ends the spinner and shows a toast;
            // rows, cursor and header stay.
            if (mConsultEntitylist.isEmpty()) {
                notes_txt = getString(R.string.consult_reply_head_notes, 0);
                mConsultReplyFragment.setHeadNotes(notes_txt);
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mConsultReplyAdapter.notifyDataSetChanged();
                showNoData(true);
                // Only a NoNetworkException gets the network prompt; any other failure shows the
                // plain empty prompt.
                setNoDataPrompt(ex instanceof NoNetworkException ? "您尚未连接网络，请连接后查看待回复的咨询" : "您暂时没有待回复的咨询");
            }
        }
    }
}
