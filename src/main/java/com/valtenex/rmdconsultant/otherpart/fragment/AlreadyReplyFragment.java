/*
 * Shows a patient's replied consultations in a pull-to-refresh list and pages through the server
 * using the id of the last loaded consultation as a cursor. A pull-down clears the list and asks
 * PatientConsultController for the first page with id "0". A pull-up asks for the page after
 * request_last_id. GetPatientConsultUpdateView appends each result, advances the cursor and
 * switches the list between BOTH and PULL_FROM_START to stop paging at the end.
 * AlreadyReplyAdapter renders each consultation with its question, pictures, voice and reply, plus
 * a follow-up block when present.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.otherpart.dialog.PlayAudioDialog;
import com.valtenex.rmdconsultant.otherpart.entity.ConsultAskEntity;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * fragment页面，已回复列表
 */
public class AlreadyReplyFragment extends BaseWithRefreshFragment {

    /**
     * 带参数的实例化
     *
     * @param patientEntity 患者实体对象
     * @return 已回复列表对象
     */
    public static AlreadyReplyFragment newInstance(PatientEntity patientEntity) {
        // The patient travels in the arguments Bundle, which the system restores when it recreates
        // the fragment through the no-arg constructor; onCreate reads it back under the same key.
        AlreadyReplyFragment f = new AlreadyReplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        f.setArguments(args);
        return f;
    }

    //region 私有常量区

    /* 携带参数的键：患者实体对象*/
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    //endregion

    //region 控件区

    /* 下拉刷新列表，用于展示各项数据*/
    private PullToRefreshListView list_view;

    //endregion

    //region 其他变量区

    /* 患者实体对象*/
    private PatientEntity mPatientEntity;
    /* 患者咨询列表集合*/
    private ArrayList<ConsultEntity> mConsultEntityList;
    /* 已回复列表适配器*/
    private AlreadyReplyAdapter mAdapter;
    /* 播放录音的对象*/
    private PlayAudioDialog mPlayAudioDialog;
    /* 网络请求量：上一页的上次id*/
    private String request_last_id;
    /* 返回参数量：上一页的上次id*/
    private String last_id;
    /* 图片加载类对象*/
    private ImageFetcher imgFetcher = null;
    /* 医生实体对象*/
    private DoctorEntity mDoctorEntity;
    /* 患者咨询业务逻辑层*/
    private PatientConsultController mPatientConsultController;

    //endregion

    //region 初始化区

    /**
     * 构造方法：上次id的初始化
     */
    public AlreadyReplyFragment() {
        // Both ids start at "0", which the callback treats as the first page: a response to a "0"
        // request replaces the list instead of appending to it.
        request_last_id = "0";
        last_id = "0";
    }

    /*
     * onCreate方法：获取参数，初始化图片加载
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the patient from the arguments, and a recreation reads it from the
        // state written in onSaveInstanceState. Either way it must be set before
        // getPatientConsult, which dereferences mPatientEntity.
        if (savedInstanceState == null) {
            /* 获取参数*/
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            /* 获取参数*/
            mPatientEntity = (PatientEntity) savedInstanceState
                    .getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
        // imgFetcher is created here so it exists before the adapter renders any row and before
        // onDestroy flushes and closes it.
        initImgCache();
    }

    /*
     * onCreateView方法：设置主显示的layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reply_list, container,
                false);
    }

    /*
     * onActivityCreated方法：初始化列表
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs only after the view exists, because it finds its widgets through getView().
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    /*
     * onDestroy方法：重写该方法，保证退出后图片能被关闭
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A still-open audio dialog is dismissed so it does not outlive the fragment; the image
        // cache is then flushed and closed.
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
            mPlayAudioDialog.dismiss();
        }
        imgFetcher.flushCache();
        imgFetcher.closeCache();
    }

    /**
     * 初始化图片加载的对象
     */
    private void initImgCache() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
                getActivity(), "consult");
        // 设置缓存的大小，百分比
        cacheParams.setMemCacheSizePercent(getActivity(), 0.1f);
        // This one fetcher is passed to every row's ReplyPicView, so all pictures on this page
        // share the "consult" cache.
        imgFetcher = new ImageFetcher(getActivity(), 500);
        imgFetcher.addImageCache(cacheParams);
        // 关闭图片渐显效果
        imgFetcher.setImageFadeIn(false);
        // 设置加载时的图片
        imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
    }

    /*
     * 初始化列表
     */
    private void init() {
        View view = getView();
        // initRefresh binds the no-data panel first; without those views, showNoData and
        // setNoDataPrompt in the callbacks do nothing.
        initRefresh(view);
        /* 实例化列表、适配器*/
        list_view = (PullToRefreshListView) view
                .findViewById(R.id.list_view);
        // The adapter is backed by this very list, so the callback edits mConsultEntityList and
        // then calls notifyDataSetChanged instead of adding through the adapter.
        mConsultEntityList = new ArrayList<>();
        mAdapter = new AlreadyReplyAdapter(getActivity(), mConsultEntityList);
        list_view.setAdapter(mAdapter);
        list_view
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-down restarts paging: rows are cleared at once, both ids reset to
                        // "0", and pull-up is disabled until the first page arrives and the
                        // callback re-enables it.
                        mConsultEntityList.clear();
                        mAdapter.notifyDataSetChanged();
                        request_last_id = "0";
                        last_id = "0";
                        list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        getPatientConsult(request_last_id);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-up asks for the page after request_last_id, which the previous
                        // callback set to the last loaded consultation's id.
                        getPatientConsult(request_last_id);
                    }
                });
    }

    /*
     * 网络请求患者的咨询列表
     */
    private void getPatientConsult(String page_last_id) {
        // The controller and doctor are created lazily on the first request, and AppObjectBank
        // must already hold a doctor. The request asks for CONSULT_RECORD_REPLY records, PAGESIZE
        // at a time, after page_last_id, and its result arrives in GetPatientConsultUpdateView.
        if (mPatientConsultController == null) {
            mPatientConsultController = new PatientConsultController();
        }
        if (mDoctorEntity == null) {
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        }
        /* 调用业务逻辑层的接口，获取患者的咨询列表*/
        mPatientConsultController.getPatientConsultList(
                new GetPatientConsultUpdateView(), mDoctorEntity.getId(), mPatientEntity.getPatientId(),
                Constants.CONSULT_RECORD_REPLY, page_last_id, Constants.PAGESIZE);
    }

    //endregion

    //region 父类方法

    @Override
    public void refresh() {
        // Putting the list into refreshing state fires onPullDownToRefresh, so refresh always
        // reloads from the first page; before init, list_view is null and nothing happens.
        if (list_view != null) {
            list_view.setRefreshing();
        }

    }

    @Override
    public void onBaseResume() {
        // The base class calls this each time the fragment becomes visible, so every return to
        // this page reloads the first page.
        refresh();
    }

    @Override
    public void onBasePause() {
    }

    @Override
    public boolean onLoading() {
        // Returns true only when a refresh could be started; the base class records that and stops
        // calling onLoading again.
        if (list_view != null) {
            list_view.setRefreshing();
            return true;
        }

        return false;
    }

    //endregion

    //region 定义回调

    /*
     *获取患者咨询的回调
     */
    private class GetPatientConsultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientConsultList> {

        @Override
        public void onPostExecute(GetPatientConsultList getPatientConsultList) {
            // A null response or list adds nothing but still runs the state updates below. A "0"
            // cursor marks the first page, so its rows replace whatever is shown.
            if (getPatientConsultList != null && getPatientConsultList.getConsultList() != null) {
                if ("0".equals(request_last_id)) {
                    mConsultEntityList.clear();
                }
                mConsultEntityList.addAll(getPatientConsultList.getConsultList());
            }
            // The spinner is stopped on every response, including empty ones.
            list_view.onRefreshComplete();
            if (!mConsultEntityList.isEmpty()) {
                // The id of the last loaded consultation becomes the cursor for the next pull-up.
                last_id = mConsultEntityList.get(mConsultEntityList.size() - 1).getConsultId();
                showNoData(false);
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                // Paging stops when the loaded count equals the server's reported count, e.g. 20
                // loaded of a count of 20, or when the cursor did not move, meaning the page
                // brought nothing new.
                if ((getPatientConsultList != null && mConsultEntityList.size() == getPatientConsultList.getCount()) || last_id.equals(request_last_id)) {
                    list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // The cursor advances only after the check above, because that check compares the
                // new last id with the id just requested.
                request_last_id = last_id;
            } else {
                // An empty result disables pull-up and shows the no-data panel with the
                // empty-record prompt.
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showNoData(true);
                setNoDataPrompt("该患者暂时没有咨询记录");
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onException(IException ie) {
            // Errors keep the loaded rows and leave the cursor unchanged, so the next pull-up
            // retries the same page. The no-data panel appears only when nothing is loaded, with a
            // network prompt for NoNetworkException and the empty-record prompt otherwise.
            ie.printStackTrace();
            showErrorToast(ie);
            list_view.onRefreshComplete();
            if (mConsultEntityList.isEmpty()) {
                mAdapter.notifyDataSetChanged();
                list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showNoData(true);
                if (ie instanceof NoNetworkException) {
                    setNoDataPrompt("您尚未连接网络，请连接后查看患者的咨询内容");
                } else {
                    setNoDataPrompt("该患者暂时没有咨询记录");
                }
            }
        }
    }

    //endregion

    //region 适配器类

    /**
     * 列表适配器
     */
    private class AlreadyReplyAdapter extends ArrayAdapter<ConsultEntity> {
        /*时间格式化类*/
        SimpleDateFormat sdf_original = new SimpleDateFormat("yyyyMMddHHmmss");
        /**
         * Each adapter holds its own pair of formatters, and formatDate uses them only from
         * getView.
         */
        SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        /**
         * 构造方法：将参数中传过来的列表加入适配器
         *
         * @param context   上下文对象
         * @param datalList 咨询列表
         */
        public AlreadyReplyAdapter(Context context,
                                   List<ConsultEntity> datalList) {
            super(context, 0, datalList);
        }

        /**
         * 方法用于返回列表Item项对象，该对象包含一部分控件对象以提高列表效率
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ItemView in the tag, so the findViewById lookups run once
            // per inflated row.
            final ItemView iv;
            if (convertView == null) {
                // 实例化convertView，取得形象
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.already_reply_list_item, null);
                // 将其中的各个控件获取，存放在这个ItemView中
                iv = new ItemView();
                iv.tv_time_question = (TextView) convertView.findViewById(R.id.tv_time_question);
                iv.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                iv.tv_time_reply = (TextView) convertView.findViewById(R.id.tv_time_reply);
                iv.tv_reply_content = (TextView) convertView.findViewById(R.id.tv_reply_content);
                iv.rpv_imgs = (ReplyPicView) convertView.findViewById(R.id.rpv_imgs);
                iv.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_voice);
                iv.tv_voice_play = (TextView) convertView.findViewById(R.id.tv_voice_play);

                iv.rpv_imgs_ask = (ReplyPicView) convertView.findViewById(R.id.rpv_imgs_ask);
                iv.ll_voice_ask = (LinearLayout) convertView.findViewById(R.id.ll_voice_ask);
                iv.tv_content_ask = (TextView) convertView.findViewById(R.id.tv_content_ask);
                iv.tv_time_reply_ask = (TextView) convertView.findViewById(R.id.tv_time_reply_ask);
                iv.tv_time_question_ask = (TextView) convertView.findViewById(R.id.tv_time_question_ask);
                iv.tv_voice_play_ask = (TextView) convertView.findViewById(R.id.tv_voice_play_ask);
                iv.tv_reply_content_ask = (TextView) convertView.findViewById(R.id.tv_reply_content_ask);
                iv.layout_reply_ask = convertView.findViewById(R.id.layout_reply_ask);

                // 在convertView里放ItemView这个对象
                convertView.setTag(iv);
            } else {
                // 通过Tag直接找到这个对象
                iv = (ItemView) convertView.getTag();
            }
            // 获取对应position上面的咨询对象
            final ConsultEntity entity = getItem(position);

            // The follow-up block shows only when both has_ask_entity and answerStatus are "1",
            // and it then reads the first entry of getAsk_list(), so that list must be non-empty
            // in this case. Otherwise the block is hidden, which also clears a block left visible
            // on a recycled row.
            if (!TextUtils.isEmpty(entity.getHas_ask_entity()) && entity.getHas_ask_entity().equals("1")
                    && !TextUtils.isEmpty(entity.getAnswerStatus()) && entity.getAnswerStatus().equals("1")) {
                iv.tv_time_question_ask.setText(getString(R.string.consult_reply_time_question_ask, formatDate(entity.getAsk_list().get(0).getAsk_createdate())));
                iv.tv_content_ask.setText(entity.getAsk_list().get(0).getAsk_content());
                List<PicEntity> picList = entity.getAsk_list().get(0).getAsk_piclist();
                iv.rpv_imgs_ask.setPics(picList, imgFetcher);
                if (TextUtils.isEmpty(entity.getAsk_list().get(0).getAsk_voicename())) {
                    iv.ll_voice_ask.setVisibility(View.GONE);
                } else {
                    iv.ll_voice_ask.setVisibility(View.VISIBLE);
                    // A new listener is set whenever the voice row shows, so the captured entity
                    // is this position's and not that of the item the row was recycled from.
                    iv.tv_voice_play_ask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPlayDialog(entity.getAsk_list().get(0).getAsk_voicename());
                        }
                    });
                }
                iv.tv_time_reply_ask.setText(getString(R.string.consult_reply_time_reply_ask, formatDate(entity.getAsk_list().get(0).getAsk_answer_date())));
                iv.tv_reply_content_ask.setText(entity.getAsk_list().get(0).getAsk_dranswer());
                iv.layout_reply_ask.setVisibility(View.VISIBLE);
            } else {
                iv.layout_reply_ask.setVisibility(View.GONE);
            }

            // 从这些信息中获取数据，设置到相关视图
            iv.tv_time_question.setText(getString(R.string.consult_reply_time_question, formatDate(entity.getCreateDate())));
            iv.tv_content.setText(entity.getContent());
            List<PicEntity> picList = entity.getPicList();
            iv.rpv_imgs.setPics(picList, imgFetcher);
            if (TextUtils.isEmpty(entity.getVoiceName())) {
                iv.ll_voice.setVisibility(View.GONE);
            } else {
                iv.ll_voice.setVisibility(View.VISIBLE);
                // The listener is replaced each time for the same reason as the follow-up voice:
                // recycled rows must play this entity's recording.
                iv.tv_voice_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPlayDialog(entity.getVoiceName());
                    }
                });
            }
            // formatDate falls back to the raw string, so a reply date that doesn't match
            // yyyyMMddHHmmss is shown exactly as sent.
            iv.tv_time_reply.setText(getString(R.string.consult_reply_time_reply, formatDate(entity.getAnswerDate())));
            iv.tv_reply_content.setText(entity.getDranswer());
            // 返回convertView对象
            return convertView;
        }

        /**
         * 格式化日期函数，用于将yyyyMMddHHmmss格式的日期转换为yyyy-MM-dd HH:mm
         *
         * @param date 源日期
         * @return 格式化后的日期
         */
        private String formatDate(String date) {
            // Parsing a 14-digit yyyyMMddHHmmss string and reformatting it drops the seconds. On a
            // ParseException the input is returned unchanged, so the row still shows something.
            String temp = date;
            try {
                Date d = sdf_original.parse(date);
                temp = sdf_data.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return temp;
        }

        /**
         * 列表项目类，用于构造进入Item内的控件对象
         */
        private class ItemView {
            /*主咨询的提问时间*/
            TextView tv_time_question;
            /*主咨询的提问内容*/
            TextView tv_content;
            /*主咨询的图片列表*/
            ReplyPicView rpv_imgs;
            /* 主咨询的语音提示*/
            LinearLayout ll_voice;
            /* 播放主咨询的录音*/
            TextView tv_voice_play;
            /*主咨询的回复时间*/
            TextView tv_time_reply;
            /*主咨询的回复内容*/
            TextView tv_reply_content;

            /*追问的提问时间*/
            TextView tv_time_question_ask;
            /*追问的提问内容*/
            TextView tv_content_ask;
            /*追问的图片列表*/
            ReplyPicView rpv_imgs_ask;
            /* 追问的语音提示*/
            LinearLayout ll_voice_ask;
            /*追问的回复内容*/
            TextView tv_reply_content_ask;
            /* 播放追问的录音*/
            TextView tv_voice_play_ask;
            /*追问的回复时间*/
            TextView tv_time_reply_ask;

            /*追问区域*/
            View layout_reply_ask;
        }
    }

    //endregion

    //region 其他方法

    /**
     * 播放录音
     *
     * @param voiceUrl 录音地址
     */
    private void showPlayDialog(String voiceUrl) {
        // A dialog that is still showing is dismissed before a new one is built, so only one audio
        // dialog is open at a time. The reference kept here is the one onDestroy dismisses.
        if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
            mPlayAudioDialog.dismiss();
        }
        mPlayAudioDialog = new PlayAudioDialog(getActivity());
        mPlayAudioDialog.setAudioUrl(voiceUrl);
        mPlayAudioDialog.show();
    }

    //endregion
}
