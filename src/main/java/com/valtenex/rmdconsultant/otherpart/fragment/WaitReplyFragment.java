/*
 * Shows one patient's consultations that still await the doctor's reply in a paged pull-to-refresh
 * list, and lets the doctor answer each row, optionally with a follow-up visit appointment.
 * Pulling down resets the paging cursor and reloads from "0". Pulling up asks for the next page
 * after request_last_id. GetPatientConsultUpdateView merges each page into mWaitReplyList,
 * advances the cursor and decides which pull directions stay enabled. Reply drafts live in
 * mTempReplyList by row position, so recycled rows keep their text. A confirmed reply goes through
 * submitReply and the controller, then refresh() reloads the list.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.ConsultRecordActivity;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.otherpart.dialog.PlayAudioDialog;
import com.valtenex.rmdconsultant.otherpart.dialog.SimpleDialog;
import com.valtenex.rmdconsultant.otherpart.entity.ConsultAskEntity;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.ReplyPatientConsult;
import com.valtenex.rmdconsultant.entity.TempReply;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.AppointmentView;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WaitReplyFragment extends BaseWithRefreshFragment {

    private PlayAudioDialog mPlayAudioDialog;
    private PullToRefreshListView list_view;
    private WaitReplyAdapter mAdapter;

    /**
     * Backing list shared with WaitReplyAdapter; the load callback clears or extends it in place
     * and then notifies the adapter, so it must stay the same instance after init.
     */
    private ArrayList<ConsultEntity> mWaitReplyList;
    private PatientConsultController mPatientConsultController;
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
    private PatientEntity mPatientEntity;
    private DoctorEntity mDoctorEntity;

    private ConsultRecordActivity activity;
    private ImageFetcher imgFetcher = null;

    /**
     * Paging cursor sent with the next pull-up request; "0" means start from the first page, and
     * it is moved to last_id after every non-empty load.
     */
    private String request_last_id = "0";
    /**
     * Consult id of the last row after the latest load; it equals request_last_id when a page
     * brought nothing new, which the callback uses to stop paging.
     */
    private String last_id = "0";

    /**
     * Draft reply per list position, created lazily in getView and dropped on pull-down, so drafts
     * do not survive a full reload.
     */
    private SparseArray<TempReply> mTempReplyList = new SparseArray<TempReply>();

    /**
     * The patient travels as a serializable argument under ARGUMENTS_PATIENT_ENTITY and is read
     * back in onCreate.
     */
    public static WaitReplyFragment newInstance(PatientEntity mPatientEntity) {
        WaitReplyFragment fragment = new WaitReplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
        fragment.setArguments(args);
        return fragment;
    }

    public WaitReplyFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ConsultRecordActivity or this cast throws; the reference is used to
        // push the unreplied count after each load.
        this.activity = (ConsultRecordActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the patient from the arguments, and a recreated fragment reads it
        // from the state written in onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
        // Set up here so imgFetcher exists before any row binds images and before onDestroy
        // flushes and closes it.
        initImgCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // init runs first so list_view is assigned, because refresh and onLoading do nothing while
        // it is null.
        isShowLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
            mPlayAudioDialog.dismiss();
        }
        // imgFetcher is created in onCreate, so it is non-null by the time the fragment is
        // destroyed.
        imgFetcher.flushCache();
        imgFetcher.closeCache();
    }

    private void initImgCache() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), "consult");
        cacheParams.setMemCacheSizePercent(getActivity(), 0.1f); // Set memory cache to 10% of app memory

        imgFetcher = new ImageFetcher(getActivity(), 500);
        imgFetcher.addImageCache(cacheParams);
        imgFetcher.setImageFadeIn(false);
        imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }

    private void init() {
        View parent = getView();
        initRefresh(parent);
        list_view = (PullToRefreshListView) parent.findViewById(R.id.list_view);
        mWaitReplyList = new ArrayList<ConsultEntity>();
        mAdapter = new WaitReplyAdapter(getActivity(), mWaitReplyList);
        list_view.setAdapter(mAdapter);
        // OnRefreshListener2 gives separate callbacks for pulling from the top (reload) and from
        // the bottom (next page).
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A full reload forgets all drafts and both cursors and re-enables both pull
                // directions, then asks for the first page with isRefresh true so the callback
                // replaces the list.
                mTempReplyList.clear();
                request_last_id = "0";
                last_id = "0";
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                getPatientConsult(request_last_id, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Continues after the last loaded consult; isRefresh false makes the callback
                // append to the list.
                getPatientConsult(request_last_id, false);
            }
        });

    }

    /**
     * Lazily creates the controller and fetches the doctor from the app-wide holder, then requests
     * one page of not-yet-replied consults for this doctor and patient, starting after last_id
     * with Constants.PAGESIZE rows. The parameter shadows the field of the same name; callers pass
     * request_last_id.
     */
    private void getPatientConsult(String last_id, boolean isRefresh) {
        if (mPatientConsultController == null) {
            mPatientConsultController = new PatientConsultController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }

        // mPatientEntity must already be set by onCreate, since its id is read here.
        mPatientConsultController.getPatientConsultList(new GetPatientConsultUpdateView(isRefresh),
                mDoctorEntity.getId(), mPatientEntity.getPatientId(), Constants.CONSULT_RECORD_NOT_REPLY,
                last_id, Constants.PAGESIZE);
    }

    /**
     * Validates a reply before confirming it. visit_flag "1" requires a date and a start time and
     * builds a 30-minute slot, while the adapter passes "2" for a plain reply with no times. Any
     * failed check shows a toast and sends nothing.
     */
    private void submitReply(ConsultEntity entity, String content, String visit_flag, String date, String startTime) {
        String tempStart = null;
        String tempEnd = null;
        if (TextUtils.isEmpty(content)) {
            showMsgToast("请输入回复内容!");
        } else {
            if ("1".equals(visit_flag)) {
                if (TextUtils.isEmpty(date)) {
                    showMsgToast("请输入预约日期!");
                    return;
                } else if (TextUtils.isEmpty(startTime)) {
                    showMsgToast("请输入开始时间!");
                    return;
                } else {
                    // Joins date, time and "00" seconds, then strips '-', ' ' and ':' so the
                    // result has the yyyyMMddHHmmss digit layout; a start time "09:30" contributes
                    // "0930" followed by "00".
                    tempStart = date + startTime + "00";
                    tempStart = tempStart.replace("-", "");
                    tempStart = tempStart.replace(" ", "");
                    tempStart = tempStart.replace(":", "");

                    // Both values share the same digit layout, so a numeric comparison orders them
                    // in time; a start earlier than now is rejected. Long.parseLong throws if any
                    // non-digit remains after stripping.
                    long nowTime = Long.parseLong(TimeHelper.getCurrentDateStr("yyyyMMddHHmmss"));
                    long st = Long.parseLong(tempStart);
                    if (st < nowTime) {
                        showMsgToast("您预约的时间已经过期，请重新选择预约时间！");
                        return;
                    }

                    // The appointment lasts 30 minutes
                    tempEnd = DateUtils.dateAddMilliseconds("yyyyMMddHHmmss", tempStart, 30 * 1000 * 60);
                }
            }
            // Copied into finals so the confirm button's anonymous listener can capture them; both
            // stay null for a plain reply.
            final String visit_time_start = tempStart;
            final String visit_time_end = tempEnd;

            SimpleDialog dialog = new SimpleDialog(getActivity());
            String prompt = "您是否确认回复咨询？";
            if ("1".equals(visit_flag)) {
                prompt = "您是否确认回复咨询并发送复诊预约";
            }
            dialog.setContent(prompt);
            // The "no" button runs no code of its own, so declining sends nothing.
            dialog.setLeftbtn("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            dialog.setRightbtn("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-resolves the controller and doctor here as well, since a reply can be
                    // confirmed before any list request has created them.
                    if (mPatientConsultController == null) {
                        mPatientConsultController = new PatientConsultController();
                    }
                    if (mDoctorEntity == null) {
                        mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
                    }
                    // The patient id comes from the consult entity itself; the callback holds that
                    // entity and reloads the list when the reply succeeds.
                    mPatientConsultController.replyPatientConsult(new ReplyPatientConsultUpdateView(entity),
                            mDoctorEntity.getId(), entity.getPatientInfo().getPatientId(),
                            entity.getConsultId(), content, visit_flag, visit_time_start, visit_time_end);
                }
            });

            dialog.show();
        }
    }

    /**
     * Keeps at most one player dialog open by dismissing the previous one; the field also lets
     * onDestroy close a dialog that is still showing.
     */
    private void showPlayDialog(String voiceUrl) {
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
            mPlayAudioDialog.dismiss();
        }
        mPlayAudioDialog = new PlayAudioDialog(getActivity());
        mPlayAudioDialog.setAudioUrl(voiceUrl);
        mPlayAudioDialog.show();
    }

    /**
     * Resource id 0 is passed because getView inflates wait_reply_list_item itself.
     */
    private class WaitReplyAdapter extends ArrayAdapter<ConsultEntity> {

        public WaitReplyAdapter(Context context, List<ConsultEntity> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ItemView itemView;
            // View-holder pattern: the child views are looked up once per inflated row and cached
            // in the tag for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.wait_reply_list_item, null);
                itemView = new ItemView();
                itemView.tv_time_question = (TextView) convertView.findViewById(R.id.tv_time_question);
                itemView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                itemView.rpv_imgs = (ReplyPicView) convertView.findViewById(R.id.rpv_imgs);
                itemView.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_voice);
                itemView.tv_voice_play = (TextView) convertView.findViewById(R.id.tv_voice_play);
                itemView.et_reply_content = (EditText) convertView.findViewById(R.id.et_reply_content);
                itemView.av_appointment = (AppointmentView) convertView.findViewById(R.id.av_appointment);
                itemView.rpv_imgs_first = (ReplyPicView) convertView.findViewById(R.id.rpv_imgs_first);
                itemView.ll_voice_first = (LinearLayout) convertView.findViewById(R.id.ll_voice_first);
                itemView.tv_time_question_first = (TextView) convertView.findViewById(R.id.tv_time_question_first);
                itemView.tv_content_first = (TextView) convertView.findViewById(R.id.tv_content_first);
                itemView.tv_voice_play_first = (TextView) convertView.findViewById(R.id.tv_voice_play_first);
                itemView.chk_history = (CheckBox) convertView.findViewById(R.id.chk_history);
                itemView.layout_history = convertView.findViewById(R.id.layout_history);
                itemView.layout_reply_history = convertView.findViewById(R.id.layout_reply_history);
                itemView.tv_time_reply = (TextView) convertView.findViewById(R.id.tv_time_reply);
                itemView.tv_reply_content = (TextView) convertView.findViewById(R.id.tv_reply_content);
                convertView.setTag(itemView);
            } else {
                itemView = (ItemView) convertView.getTag();
            }

            // The draft is keyed by list position, not by consult id, so it stays with the row
            // slot until a pull-down clears the array.
            if (mTempReplyList.get(position) == null) {
                mTempReplyList.put(position, new TempReply());
            }

            final TempReply temp = mTempReplyList.get(position);

            final ConsultEntity entity = getItem(position);

            // A follow-up case: has_ask_entity "1" with answerStatus "0". The follow-up question
            // (first entry of ask_list) fills the main slot, while the original question and the
            // doctor's earlier answer fill the history block. The branch reads ask_list.get(0), so
            // it needs at least one entry there.
            if (!TextUtils.isEmpty(entity.getHas_ask_entity()) && entity.getHas_ask_entity().equals("1") && !TextUtils.isEmpty(entity.getAnswerStatus()) && entity.getAnswerStatus().equals("0")) {
                itemView.layout_history.setVisibility(View.VISIBLE);
                // Server timestamps arrive as yyyyMMddHHmmss and are shown as yyyy-MM-dd HH:mm.
                itemView.tv_time_question.setText(getString(R.string.consult_reply_time_question_ask, DateUtils.dateConvert(entity.getAsk_list().get(0).getAsk_createdate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
                itemView.tv_time_question_first.setText(getString(R.string.consult_reply_time_question, DateUtils.dateConvert(entity.getCreateDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
                itemView.tv_content.setText(entity.getAsk_list().get(0).getAsk_content());
                itemView.tv_content_first.setText(entity.getContent());
                itemView.tv_time_reply.setText(getString(R.string.consult_reply_time_reply, DateUtils.dateConvert(entity.getAnswerDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
                itemView.tv_reply_content.setText(entity.getDranswer());

                List<PicEntity> picList = entity.getAsk_list().get(0).getAsk_piclist();
                itemView.rpv_imgs.setPics(picList, imgFetcher);

                List<PicEntity> picListFirst = entity.getPicList();
                itemView.rpv_imgs_first.setPics(picListFirst, imgFetcher);

                // The voice row is shown and given a play handler only when a voice name exists;
                // otherwise it is hidden.
                if (TextUtils.isEmpty(entity.getAsk_list().get(0).getAsk_voicename())) {
                    itemView.ll_voice.setVisibility(View.GONE);
                } else {
                    itemView.ll_voice.setVisibility(View.VISIBLE);
                    itemView.tv_voice_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPlayDialog(entity.getAsk_list().get(0).getAsk_voicename());
                        }
                    });
                }

                if (TextUtils.isEmpty(entity.getVoiceName())) {
                    itemView.ll_voice_first.setVisibility(View.GONE);
                } else {
                    itemView.ll_voice_first.setVisibility(View.VISIBLE);
                    itemView.tv_voice_play_first.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPlayDialog(entity.getVoiceName());
                        }
                    });
                }
            } else {
                // A plain consult uses only the main slot with the question's own text, pictures
                // and voice, and the history block is hidden.
                itemView.layout_history.setVisibility(View.GONE);
                itemView.tv_time_question.setText(getString(R.string.consult_reply_time_question, DateUtils.dateConvert(entity.getCreateDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
                itemView.tv_content.setText(entity.getContent());

                List<PicEntity> picList = entity.getPicList();
                itemView.rpv_imgs.setPics(picList, imgFetcher);

                if (TextUtils.isEmpty(entity.getVoiceName())) {
                    itemView.ll_voice.setVisibility(View.GONE);
                } else {
                    itemView.ll_voice.setVisibility(View.VISIBLE);
                    itemView.tv_voice_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPlayDialog(entity.getVoiceName());
                        }
                    });
                }
            }

            // Recycled views keep the previous watcher in the tag; detach it first
            if (itemView.et_reply_content.getTag() != null) {
                itemView.et_reply_content.removeTextChangedListener((TextWatcher) itemView.et_reply_content.getTag());
            }

            // Writes every edit into this row's TempReply, which is how a typed draft survives
            // scrolling and view recycling.
            TextWatcher listener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    temp.setReply(s.toString());
                }
            };

            // The old watcher is removed before the new one is added and before setText. Otherwise
            // the previous row's watcher would copy this row's text into that row's draft. The tag
            // holds the watcher so the next bind can find and remove it.
            itemView.et_reply_content.addTextChangedListener(listener);
            itemView.et_reply_content.setTag(listener);

            // Restores this position's draft; this also fires the new watcher, which stores the
            // same value again.
            itemView.et_reply_content.setText(temp.getReply());
            // The appointment view gets the same TempReply object that holds the typed draft.
            itemView.av_appointment.setTempReply(mTempReplyList.get(position));

            // Plain replies pass visit_flag "2" with no times, and appointment replies pass "1"
            // with the chosen date and start time.
            itemView.av_appointment.setOnReplyClickListener(new AppointmentView.OnReplyClickListener() {
                @Override
                public void reply() {
                    // The text is read at click time and trimmed, so whitespace-only input counts
                    // as empty in submitReply.
                    String content = itemView.et_reply_content.getText().toString().trim();
                    submitReply(entity, content, "2", null, null);
                }

                @Override
                public void replyAppointment(String date, String startTime) {
                    String content = itemView.et_reply_content.getText().toString().trim();
                    submitReply(entity, content, "1", date, startTime);
                }
            });

            // Checking the box hides the block that shows the doctor's earlier answer, and
            // unchecking shows it again.
            itemView.chk_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemView.layout_reply_history.setVisibility(View.GONE);
                    } else {
                        itemView.layout_reply_history.setVisibility(View.VISIBLE);
                    }
                }
            });

            return convertView;
        }

        private class ItemView {
            TextView tv_time_question;
            TextView tv_content;
            ReplyPicView rpv_imgs;
            LinearLayout ll_voice;
            TextView tv_voice_play;
            EditText et_reply_content;
            AppointmentView av_appointment;
            ReplyPicView rpv_imgs_first;
            LinearLayout ll_voice_first;
            TextView tv_time_question_first;
            TextView tv_content_first;
            TextView tv_voice_play_first;
            CheckBox chk_history;
            View layout_history;
            View layout_reply_history;
            TextView tv_time_reply;
            TextView tv_reply_content;
        }
    }

    /**
     * Callback for sending a reply. On success it reloads the list, so a consult that is now
     * answered is no longer shown among the not-replied rows.
     */
    private class ReplyPatientConsultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<ReplyPatientConsult> {

        private ConsultEntity mConsultEntity;

        public ReplyPatientConsultUpdateView(ConsultEntity entity) {
            this.mConsultEntity = entity;
        }

        @Override
        public void onPostExecute(ReplyPatientConsult replyPatientConsult) {
            refresh();
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            // On failure the list is left unchanged and only an error toast is shown.
            showErrorToast(ie);
        }
    }

    /**
     * Puts the list into its refreshing state; nothing happens before init assigns list_view.
     */
    @Override
    public void refresh() {
        if (list_view != null) {
            list_view.setRefreshing();
        }
    }

    @Override
    public void onBaseResume() {
        refresh();
    }

    @Override
    public void onBasePause() {

    }

    /**
     * Reports true only when the list exists and a refresh was started.
     */
    @Override
    public boolean onLoading() {
        boolean isLoading = false;
        if (list_view != null) {
            isLoading = true;
            list_view.setRefreshing();
        }

        return isLoading;
    }

    /**
     * Merges one page of not-replied consults into mWaitReplyList and sets paging state.
     * isPullRefresh tells a full reload from a next-page load.
     */
    private class GetPatientConsultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientConsultList> {

        private boolean isPullRefresh = false;

        public GetPatientConsultUpdateView(boolean isRefresh) {
            this.isPullRefresh = isRefresh;
        }

        @Override
        public void onPostExecute(GetPatientConsultList replyPatientConsult) {
            // The server's total count of unreplied consults is shown by the host activity.
            if (activity != null && replyPatientConsult != null) {
                activity.showUnReply(replyPatientConsult.getCount());
            }
            if (replyPatientConsult != null && replyPatientConsult.getConsultList() != null) {
                // A first-page load (cursor still "0") or a pull-down replaces the list; a pull-up
                // appends. A null response or list leaves the list as it was.
                if ("0".equals(request_last_id)) {
                    mWaitReplyList.clear();
                }
                if (isPullRefresh) {
                    mWaitReplyList.clear();
                }
                mWaitReplyList.addAll(replyPatientConsult.getConsultList());
            }

            // Stops the refresh indicator whatever the response was.
            list_view.onRefreshComplete();

            if (!mWaitReplyList.isEmpty()) {
                // The last row's consult id becomes the cursor for the next pull-up.
                last_id = mWaitReplyList.get(mWaitReplyList.size() - 1).getConsultId();
                showNoData(false);
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                // Pull-up is turned off when every consult is loaded or the cursor did not move.
                // For example, with a count of 12 and 12 rows loaded, only pull-down stays
                // enabled. An empty next page also leaves last_id equal to request_last_id, which
                // turns pull-up off.
                if ((replyPatientConsult != null && mWaitReplyList.size() == replyPatientConsult.getCount()) || last_id.equals(request_last_id)) {
                    list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Set only after the comparison above, which needs the previous cursor value.
                request_last_id = last_id;
            } else {
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showNoData(true);
                setNoDataPrompt("该患者暂时没有咨询记录");
            }

            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            showErrorToast(ie);
            list_view.onRefreshComplete();

            // Rows that are already loaded stay visible on error. Only an empty list switches to
            // the prompt, which asks the user to connect when the failure is a NoNetworkException.
            if (mWaitReplyList.isEmpty()) {
                mAdapter.notifyDataSetChanged();
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showNoData(true);
                if (ie instanceof NoNetworkException) {
                    setNoDataPrompt("您尚未连接网络，请连接后查看咨询记录");
                } else {
                    setNoDataPrompt("该患者暂时没有咨询记录");
                }

            }
        }
    }

}
