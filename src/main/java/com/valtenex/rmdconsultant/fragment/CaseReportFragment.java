/*
 * Loads a patient's assessment scores and draws one trend chart for each score kind the patient
 * has. When the fragment's activity is created it finds and hides every chart panel, sets a 90-day
 * window ending now, and asks the server which questionnaire ids apply to this patient. The ids
 * that have a chart are kept in questionnaire_id_list and sent to PatientController, whose
 * callback groups the returned scores into one point per day per questionnaire and hands them to
 * the chart views. setNeedShowAssessmentTrend then reveals only the panels for the kept ids. Four
 * helpers switch between the requesting, data, empty and error states, and the three eGFR maps
 * stay in fields so a button can redraw that chart later.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.PatientDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.activity.EvaluateListActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserEvaluateScoreList;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramDoubleView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.VKey;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Fragment keyed by a patient id that shows assessment trend charts over a fixed window. It must
 * be built through newInstance so that onCreate finds the "user_id" argument.
 */
public class CaseReportFragment extends BaseFragment {

    /**
     * Button that swaps which of the two eGFR series tiv_egfr draws first; its background image
     * shows the current choice.
     */
    private Button mBtnChange = null;
    /**
     * 1 means map_epi is passed first to tiv_egfr and 2 means map_cegfr is passed first; only the
     * mBtnChange click handler changes it.
     */
    private int mType = 1;

    /**
     * Created on the first trend request and reused after that; onDestroy cancels its tasks only
     * if it was ever created.
     */
    private PatientController mPatientController;

    /**
     * Single-series charts, one per score kind, each filled from the matching local map in
     * onPostExecute; tiv_egfr below is the one chart that takes two series.
     */
    private TrendDiagramView tiv_das28;
    private TrendDiagramView tiv_haq;
    private TrendDiagramView tiv_sdai;
    private TrendDiagramView tiv_cdai;
    private TrendDiagramView tiv_asdas;
    private TrendDiagramView tiv_sledai;
    /**
     * Two-series chart that receives map_epi and map_cegfr together, in the order chosen by mType.
     */
    private TrendDiagramDoubleView tiv_egfr;
    private TrendDiagramView tiv_ccr;
    private TrendDiagramView tiv_bdcaf;
    private TrendDiagramView tiv_emrai;
    private TrendDiagramView tiv_oa;
    private TrendDiagramView tiv_womac;
    private TrendDiagramView tiv_pasi;
    private TrendDiagramView tiv_bsa;
    /**
     * Wrappers around the charts; they start hidden and setNeedShowAssessmentTrend decides which
     * ones become visible.
     */
    private View layout_trend_das28;
    private View layout_trend_haq;
    private View layout_trend_sdai;
    private View layout_trend_cdai;
    private View layout_trend_asdas;
    private View layout_trend_sledai;
    private View layout_trend_egfr;
    private View layout_trend_ccr;
    private View layout_trend_bdcaf;
    private View layout_trend_emrai;
    private View layout_trend_oa;
    private View layout_trend_womac;
    private View layout_trend_pasi;
    private View layout_trend_bsa;

    /**
     * These three maps are fields, not locals like the others, because the mBtnChange handler
     * redraws tiv_egfr from them after the data has loaded. map_egfr collects entries for
     * questionnaire id 15.
     */
    private HashMap<String, TrendChartView.TrendViewEntity> map_egfr = new HashMap<>();
    /**
     * Entries for questionnaire id 16, one per day.
     */
    private HashMap<String, TrendChartView.TrendViewEntity> map_cegfr = new HashMap<>();
    /**
     * Entries for questionnaire id 22, one per day.
     */
    private HashMap<String, TrendChartView.TrendViewEntity> map_epi = new HashMap<>();

    private ArrayList<PatientDiseaseEntity> patient_disease_list = null;
    /**
     * Questionnaire ids from the server that passed the filter in getPatientDiseaseList;
     * setNeedShowAssessmentTrend reads this field to decide which panels to show.
     */
    private ArrayList<Integer> questionnaire_id_list = null;

    /**
     * 14-character timestamp pattern; onPostExecute relies on that length when it checks
     * createdate and cuts the first 8 characters as the day key.
     */
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Window bounds in mPatten format, filled by initDate; they stay empty until it runs.
     */
    private String begindate = "", enddate = "";

    /**
     * Patient id sent with both server requests and passed to EvaluateListActivity; restored from
     * arguments or from saved state.
     */
    private String mUserId;
    /**
     * Shared status panel used for the requesting, empty and error states.
     */
    private View mViewNoList;
    private TextView mTextNoList;
    private Button mBtnRefresh;
    /**
     * Scroll container holding all chart panels; it is hidden whenever the status panel is shown.
     */
    private ScrollView sv_trend;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_report;
    }

    /**
     * View lookup happens in initView, called from onActivityCreated, so this hook has nothing to
     * do.
     */
    @Override
    protected void onInitView(View rootView) {

    }

    /**
     * Data loading starts from onActivityCreated through getDataListEvent, so this hook stays
     * empty.
     */
    @Override
    protected void onInitData() {

    }

    /**
     * Puts the patient id into the argument bundle under "user_id", the key onCreate and
     * onSaveInstanceState use too.
     */
    public static CaseReportFragment newInstance(String user_id) {
        CaseReportFragment fragment = new CaseReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mUserId = (String) getArguments().getSerializable("user_id");
        } else {
            mUserId = (String) savedInstanceState.getSerializable("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUserId != null) {
            outState.putSerializable("user_id", mUserId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPatientController != null) {
            mPatientController.cancelAllTasks();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initDate();

        showRequesting();
        getDataListEvent();
    }

    /**
     * Finds every view, hides all chart panels, puts the status panel in its requesting text, and
     * wires the toggle, refresh, bottom-bar and scroll-touch listeners.
     */
    private void initView() {
        View rootView = getView();

        mBtnChange = (Button) rootView.findViewById(R.id.btn_change);
        mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
        // Each click flips mType and redraws tiv_egfr from the field maps with the other series
        // first, so it only shows data after onPostExecute has filled map_cegfr and map_epi.
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    mType = 2;
                    // The end date is applied before the series, the same order used in
                    // onPostExecute.
                    tiv_egfr.updateEndDate(enddate);
                    tiv_egfr.setTrendChartViewBeans(map_cegfr, map_epi);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_china);
                } else {
                    mType = 1;
                    tiv_egfr.updateEndDate(enddate);
                    // Back to the order used on first load: map_epi first, map_cegfr second.
                    tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
                }
            }
        });

        tiv_das28 = (TrendDiagramView) rootView.findViewById(R.id.tiv_das28);
        tiv_haq = (TrendDiagramView) rootView.findViewById(R.id.tiv_haq);
        tiv_sdai = (TrendDiagramView) rootView.findViewById(R.id.tiv_sdai);
        tiv_cdai = (TrendDiagramView) rootView.findViewById(R.id.tiv_cdai);
        tiv_asdas = (TrendDiagramView) rootView.findViewById(R.id.tiv_asdas);
        tiv_sledai = (TrendDiagramView) rootView.findViewById(R.id.tiv_sledai);
        tiv_egfr = (TrendDiagramDoubleView) rootView.findViewById(R.id.tiv_egfr);
        tiv_ccr = (TrendDiagramView) rootView.findViewById(R.id.tiv_ccr);
        tiv_bdcaf = (TrendDiagramView) rootView.findViewById(R.id.tiv_bdcaf);
        tiv_emrai = (TrendDiagramView) rootView.findViewById(R.id.tiv_emrai);
        tiv_oa = (TrendDiagramView) rootView.findViewById(R.id.tiv_oa);
        tiv_womac = (TrendDiagramView) rootView.findViewById(R.id.tiv_womac);
        tiv_pasi = (TrendDiagramView) rootView.findViewById(R.id.tiv_pasi);
        tiv_bsa = (TrendDiagramView) rootView.findViewById(R.id.tiv_bsa);

        // Every chart panel starts hidden; only setNeedShowAssessmentTrend makes them visible
        // after data arrives.
        layout_trend_das28 = rootView.findViewById(R.id.layout_trend_das28);
        layout_trend_das28.setVisibility(View.GONE);
        layout_trend_haq = rootView.findViewById(R.id.layout_trend_haq);
        layout_trend_haq.setVisibility(View.GONE);
        layout_trend_sdai = rootView.findViewById(R.id.layout_trend_sdai);
        layout_trend_sdai.setVisibility(View.GONE);
        layout_trend_cdai = rootView.findViewById(R.id.layout_trend_cdai);
        layout_trend_cdai.setVisibility(View.GONE);
        layout_trend_asdas = rootView.findViewById(R.id.layout_trend_asdas);
        layout_trend_asdas.setVisibility(View.GONE);
        layout_trend_sledai = rootView.findViewById(R.id.layout_trend_sledai);
        layout_trend_sledai.setVisibility(View.GONE);
        layout_trend_egfr = rootView.findViewById(R.id.layout_trend_egfr);
        layout_trend_egfr.setVisibility(View.GONE);
        layout_trend_ccr = rootView.findViewById(R.id.layout_trend_ccr);
        layout_trend_ccr.setVisibility(View.GONE);
        layout_trend_bdcaf = rootView.findViewById(R.id.layout_trend_bdcaf);
        layout_trend_bdcaf.setVisibility(View.GONE);
        layout_trend_emrai = rootView.findViewById(R.id.layout_trend_emrai);
        layout_trend_emrai.setVisibility(View.GONE);
        layout_trend_oa = rootView.findViewById(R.id.layout_trend_oa);
        layout_trend_oa.setVisibility(View.GONE);
        layout_trend_womac = rootView.findViewById(R.id.layout_trend_womac);
        layout_trend_womac.setVisibility(View.GONE);
        layout_trend_pasi = rootView.findViewById(R.id.layout_trend_pasi);
        layout_trend_pasi.setVisibility(View.GONE);
        layout_trend_bsa = rootView.findViewById(R.id.layout_trend_bsa);
        layout_trend_bsa.setVisibility(View.GONE);

        // Starts in the requesting state, matching what showRequesting sets a moment later.
        mViewNoList = rootView.findViewById(R.id.layout_nolist);
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList = (TextView) rootView.findViewById(R.id.txt_nolist);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
        mBtnRefresh = (Button) rootView.findViewById(R.id.btn_refresh);
        // The refresh button is only offered in the error state set by showError.
        mBtnRefresh.setVisibility(View.GONE);
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reruns the whole chain from the questionnaire id request, not only the
                // trend request.
                showRequesting();
                getDataListEvent();
            }
        });

        // Tapping the bottom bar opens the evaluation list for this patient, passing mUserId as
        // "patient_id".
        rootView.findViewById(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),EvaluateListActivity.class);
                intent.putExtra("patient_id",mUserId);
                getActivity().startActivity(intent);
            }
        });

        sv_trend = (ScrollView) rootView.findViewById(R.id.sv_trend);
        sv_trend.setOnTouchListener(new View.OnTouchListener() {
            // setOnTouchListener监听
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the scroll view's parent not to intercept this touch sequence, so a parent
                // that would take over drags leaves vertical scrolling to sv_trend.
                sv_trend.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the ScrollView still handle the event itself.
                return false;
            }
        });
    }

    /**
     * Sets the window to the 90 days ending now, with both bounds in mPatten format.
     */
    private void initDate() {

        mPatten = "yyyyMMddHHmmss";
        String nowdate = TimeHelper.getCurrentDateStr(mPatten);
        // The cast makes the product long before it grows: 90*24 = 2160 as int, then
        // 2160*60*60*1000 = 7,776,000,000 ms, which is larger than Integer.MAX_VALUE
        // (2,147,483,647) and would overflow in int arithmetic.
        String changedate = DateUtils.dateAddMilliseconds(mPatten, nowdate, -(90 * 24 * (long) 60 * 60 * 1000));
        begindate = changedate;
        enddate = nowdate;

    }

    /**
     * Requesting state: status panel visible with the requesting text, no refresh button, charts
     * hidden.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
        mBtnRefresh.setVisibility(View.GONE);
        sv_trend.setVisibility(View.GONE);
    }

    /**
     * Data state: hides the status panel and shows the charts; the refresh button keeps whatever
     * visibility it had.
     */
    private void showData() {
        mViewNoList.setVisibility(View.GONE);
        sv_trend.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state, used when no id passes the filter or when the score list comes back empty; no
     * refresh is offered.
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有评估趋势数据");
        mBtnRefresh.setVisibility(View.GONE);
        sv_trend.setVisibility(View.GONE);
    }

    /**
     * Error state, used for network, server-code, JSON and controller failures; this is the only
     * state that shows the refresh button.
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
        sv_trend.setVisibility(View.GONE);
    }

    /**
     * Single entry point used both on first load and by the refresh button.
     */
    private void getDataListEvent() {
        getPatientDiseaseList();
    }

    /**
     * First step of the loading chain: asks the server for this patient's questionnaire ids, keeps
     * those that have a chart, then starts the trend request or shows the empty state.
     */
    private void getPatientDiseaseList() {
        // Clears the _isVisible flag inherited from BaseFragment before the request is sent.
        _isVisible = false;

        String drId = MyApp.getInstance().getDrId();
        // The same timestamp is sent as a field and used to build the vkey, so both values come
        // from one moment.
        String time = Time.getNowtime();

        RetrofitSingleton.getInstance();
        // Http, from BaseFragment, subscribes the subscriber below to the Retrofit observable; the
        // request carries the doctor id from MyApp and mUserId.
        Http(RetrofitSingleton.getApiService()
                        .getPatientQuestionnaireIdList("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, drId, mUserId),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                        showError();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                JSONArray questionnaireIdList = data.getJSONArray("questionnaire_id_list");
                                // Replaces the field with a new list on every response, so a
                                // refresh does not keep ids from an earlier load.
                                questionnaire_id_list = new ArrayList<>();

                                for (int i = 0; i < questionnaireIdList.length(); i++) {
                                    String disease_type = questionnaireIdList.getString(i);
                                    // Empty strings and values of 0 or below are skipped before
                                    // the switch.
                                    if (!TextUtils.isEmpty(disease_type) && Integer.valueOf(disease_type) > 0) {

                                        // keep only questionnaires that have a trend chart
                                        switch (Integer.valueOf(disease_type)) {
                                            case 1:
                                            case 2:
                                            case 10:
                                            case 12:
                                            case 16:
                                            case 17:
                                            case 22:
                                            case 38:
                                            case 39:
                                            case 42:
                                            case 44:
                                            case 54:
                                            case 55:
                                            case 61:
                                            case 67:
                                                // Ids are added as they arrive, so an id the server
                                                // lists twice is added twice; it is then sent twice
                                                // and its panel is shown twice with the same result.
                                                questionnaire_id_list.add(Integer.valueOf(disease_type));
                                                break;
                                            default:

                                                break;
                                        }
                                    }
                                }
                                // Only a non-empty filtered list triggers the trend request; empty
                                // type and answer strings make the callback fill every chart.
                                if (questionnaire_id_list.size() > 0) {
                                    //获取评估趋势数据
                                    getEvaluateTrend(begindate, enddate, "", "",
                                            questionnaire_id_list);
                                } else {
                                    showNoList();
                                }
                            } else {
                                // A non-zero code shows the server's message and goes to the error
                                // state.
                                ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                                showError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // A malformed response is treated like a server failure: toast plus
                            // error state with refresh.
                            ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                            showError();
                        }
                    }
                });

    }

    //获取评估趋势数据
    class UpdateGetEvaluateScoreListView extends BaseController.CommonUpdateViewAsyncCallback<GetUserEvaluateScoreList> {

        /**
         * Empty means no filter by questionnaire group; otherwise onPostExecute parses it as an
         * int and fills only the charts of that group.
         */
        private String questionnaire_type = "";//问卷全类型
        /**
         * Used only when questionnaire_type is 1, 7, 13 or 19, to narrow to a single chart; empty
         * means every chart of the group.
         */
        private String answer_type = "";//问卷子类型
        /**
         * This field hides the fragment's field of the same name inside this class;
         * setNeedShowAssessmentTrend still reads the fragment's field.
         */
        private ArrayList<Integer> questionnaire_id_list = null;//疾病适用问卷数据列表


        /**
         * Keeps the request filters so the result can be drawn against the same choice that was
         * requested.
         */
        public UpdateGetEvaluateScoreListView(String questionnaire_type, String answer_type, ArrayList<Integer> questionnaire_id_list) {
            this.questionnaire_type = questionnaire_type;
            this.answer_type = answer_type;
            this.questionnaire_id_list = questionnaire_id_list;
        }

        @Override
        public void onPostExecute(GetUserEvaluateScoreList getEvaluateTrend) {
            if (getEvaluateTrend != null && getEvaluateTrend.getData() != null &&
                    getEvaluateTrend.getData().getEvaluatescorelist() != null && getEvaluateTrend.getData().getEvaluatescorelist().size() != 0) {
                // Local maps for the single-series charts; new ones are made on each result, so
                // old points never carry over.
                HashMap<String, TrendChartView.TrendViewEntity> map_das28 = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_haq = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_sdai = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_cdai = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_asdas = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_sledai = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_ccr = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_bdcaf = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_emrai = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_oa = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_womac = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_pasi = new HashMap<>();
                HashMap<String, TrendChartView.TrendViewEntity> map_bsa = new HashMap<>();
                // The eGFR field maps are reused, so they are cleared here to drop the previous
                // load's points before refilling.
                map_egfr.clear();
                map_cegfr.clear();
                map_epi.clear();
                // Reversed copy of the whole score list, all questionnaire ids together. Since the
                // first entry per day wins, reversing makes the one the server listed last win:
                // for server order [A, B] with the same yyyyMMdd prefix, B is seen first and kept.
                List<EvaluateScoreEntity> das28_list = new ArrayList<EvaluateScoreEntity>();
                for (int i = getEvaluateTrend.getData().getEvaluatescorelist().size() - 1; i >= 0; i--) {
                    das28_list.add(getEvaluateTrend.getData().getEvaluatescorelist().get(i));
                }

                // one point per day: the first entry seen for a date is kept
                for (EvaluateScoreEntity evaluate : das28_list) {

                    // Skips null entries, entries whose createdate is not exactly 14 characters
                    // (the yyyyMMddHHmmss length), and entries with a null or empty score.
                    if (evaluate != null && evaluate.getCreatedate() != null && evaluate.getCreatedate().length() == 14 && evaluate.getScore() != null && !evaluate.getScore().isEmpty()) {

                        // The first 8 characters are the yyyyMMdd part, so all entries from one
                        // day share a key; for a createdate of 14 digits the key is its first 8
                        // digits.
                        String update = evaluate.getCreatedate().substring(0, 8);
                        // Routes each entry to the map for its questionnaire id; ids with no case
                        // are dropped.
                        switch (evaluate.getQuestionnaire_id()) {
                            case 1:
                                // Each case keeps the full 14-character createdate on the point
                                // but keys the map by day, so a later entry for the same day is
                                // ignored.
                                if (!map_das28.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_das28.put(update, trend);
                                }
                                break;
                            case 2:
                                if (!map_haq.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_haq.put(update, trend);
                                }
                                break;
                            case 54:
                                if (!map_sdai.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_sdai.put(update, trend);
                                }
                                break;
                            case 55:
                                if (!map_cdai.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_cdai.put(update, trend);
                                }
                                break;
                            case 10:
                                if (!map_asdas.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_asdas.put(update, trend);
                                }
                                break;
                            case 12:
                                if (!map_sledai.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_sledai.put(update, trend);
                                }
                                break;
                            case 15:
                                if (!map_egfr.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_egfr.put(update, trend);
                                }
                                break;
                            case 16:
                                // Entries for ids 16 and 22 go into the field maps that tiv_egfr
                                // draws and the toggle button reuses.
                                if (!map_cegfr.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_cegfr.put(update, trend);
                                }
                                break;
                            case 22:
                                if (!map_epi.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_epi.put(update, trend);
                                }
                                break;
                            case 17:
                                if (!map_ccr.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_ccr.put(update, trend);
                                }
                                break;
                            case 38:
                                if (!map_bdcaf.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_bdcaf.put(update, trend);
                                }
                                break;
                            case 39:
                                if (!map_emrai.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_emrai.put(update, trend);
                                }
                                break;
                            case 42:
                                if (!map_oa.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_oa.put(update, trend);
                                }
                                break;
                            case 44:
                                if (!map_womac.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_womac.put(update, trend);
                                }
                                break;
                            case 61:
                                if (!map_pasi.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_pasi.put(update, trend);
                                }
                                break;
                            case 67:
                                if (!map_bsa.containsKey(update)) {
                                    TrendChartView.TrendViewEntity trend = new TrendChartView.TrendViewEntity();
                                    trend.setDate(evaluate.getCreatedate());
                                    trend.setScore(Float.valueOf(evaluate.getScore()));
                                    map_bsa.put(update, trend);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }

                // No group given, as in the call from getPatientDiseaseList: every chart is
                // filled, including those whose map is empty.
                if (TextUtils.isEmpty(questionnaire_type)) {
                    // Every chart gets the same four calls in this order: point count for the
                    // window, piece width, end date, then the series.
                    tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_das28.setPieceWidth();
                    tiv_das28.updateEndDate(enddate);
                    tiv_das28.setTrendChartViewBeans(map_das28);
                    tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_haq.setPieceWidth();
                    tiv_haq.updateEndDate(enddate);
                    tiv_haq.setTrendChartViewBeans(map_haq);
                    tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_sdai.setPieceWidth();
                    tiv_sdai.updateEndDate(enddate);
                    tiv_sdai.setTrendChartViewBeans(map_sdai);
                    tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_cdai.setPieceWidth();
                    tiv_cdai.updateEndDate(enddate);
                    tiv_cdai.setTrendChartViewBeans(map_cdai);
                    tiv_asdas.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_asdas.setPieceWidth();
                    tiv_asdas.updateEndDate(enddate);
                    tiv_asdas.setTrendChartViewBeans(map_asdas);
                    tiv_sledai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_sledai.setPieceWidth();
                    tiv_sledai.updateEndDate(enddate);
                    tiv_sledai.setTrendChartViewBeans(map_sledai);
                    tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_egfr.setPieceWidth();
                    tiv_egfr.updateEndDate(enddate);
                    // map_epi first and map_cegfr second, the same order the toggle uses for mType
                    // 1.
                    tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                    tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_ccr.setPieceWidth();
                    tiv_ccr.updateEndDate(enddate);
                    tiv_ccr.setTrendChartViewBeans(map_ccr);
                    tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_bdcaf.setPieceWidth();
                    tiv_bdcaf.updateEndDate(enddate);
                    tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
                    tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_emrai.setPieceWidth();
                    tiv_emrai.updateEndDate(enddate);
                    tiv_emrai.setTrendChartViewBeans(map_emrai);
                    tiv_oa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_oa.setPieceWidth();
                    tiv_oa.updateEndDate(enddate);
                    tiv_oa.setTrendChartViewBeans(map_oa);
                    tiv_womac.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_womac.setPieceWidth();
                    tiv_womac.updateEndDate(enddate);
                    tiv_womac.setTrendChartViewBeans(map_womac);
                    tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_pasi.setPieceWidth();
                    tiv_pasi.updateEndDate(enddate);
                    tiv_pasi.setTrendChartViewBeans(map_pasi);
                    tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                    tiv_bsa.setPieceWidth();
                    tiv_bsa.updateEndDate(enddate);
                    tiv_bsa.setTrendChartViewBeans(map_bsa);
                } else {
                    // Picks the charts for one questionnaire group; group codes 1, 3, 4, 5, 7, 13,
                    // 14, 15 and 19 have cases, and any other code fills no chart.
                    switch (Integer.valueOf(questionnaire_type)) {
                        case 1:

                            // Group 1 with no answer type fills the das28, haq, sdai and cdai
                            // charts together.
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_das28.setPieceWidth();
                                tiv_das28.updateEndDate(enddate);
                                tiv_das28.setTrendChartViewBeans(map_das28);
                                tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_haq.setPieceWidth();
                                tiv_haq.updateEndDate(enddate);
                                tiv_haq.setTrendChartViewBeans(map_haq);
                                tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_sdai.setPieceWidth();
                                tiv_sdai.updateEndDate(enddate);
                                tiv_sdai.setTrendChartViewBeans(map_sdai);
                                tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_cdai.setPieceWidth();
                                tiv_cdai.updateEndDate(enddate);
                                tiv_cdai.setTrendChartViewBeans(map_cdai);
                            } else {
                                // With an answer type, only the chart for that questionnaire id
                                // (1, 2, 54 or 55) is filled; other values fill nothing.
                                switch (Integer.valueOf(answer_type)) {
                                    case 1:
                                        tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_das28.setPieceWidth();
                                        tiv_das28.updateEndDate(enddate);
                                        tiv_das28.setTrendChartViewBeans(map_das28);
                                        break;
                                    case 2:
                                        tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_haq.setPieceWidth();
                                        tiv_haq.updateEndDate(enddate);
                                        tiv_haq.setTrendChartViewBeans(map_haq);
                                        break;
                                    case 54:
                                        tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_sdai.setPieceWidth();
                                        tiv_sdai.updateEndDate(enddate);
                                        tiv_sdai.setTrendChartViewBeans(map_sdai);
                                        break;
                                    case 55:
                                        tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_cdai.setPieceWidth();
                                        tiv_cdai.updateEndDate(enddate);
                                        tiv_cdai.setTrendChartViewBeans(map_cdai);
                                        break;
                                }
                            }
                            break;
                        // Group 3 maps to the questionnaire-10 chart.
                        case 3:
                            tiv_asdas.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                            tiv_asdas.setPieceWidth();
                            tiv_asdas.updateEndDate(enddate);
                            tiv_asdas.setTrendChartViewBeans(map_asdas);
                            break;
                        // Group 4 maps to the questionnaire-2 chart, the same one group 1 answer
                        // type 2 fills.
                        case 4:
                            tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                            tiv_haq.setPieceWidth();
                            tiv_haq.updateEndDate(enddate);
                            tiv_haq.setTrendChartViewBeans(map_haq);
                            break;
                        // Group 5 maps to the questionnaire-12 chart.
                        case 5:
                            tiv_sledai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                            tiv_sledai.setPieceWidth();
                            tiv_sledai.updateEndDate(enddate);
                            tiv_sledai.setTrendChartViewBeans(map_sledai);
                            break;
                        case 7:

                            // Group 7 with no answer type fills both tiv_egfr and tiv_ccr.
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_egfr.setPieceWidth();
                                tiv_egfr.updateEndDate(enddate);
                                tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                                tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_ccr.setPieceWidth();
                                tiv_ccr.updateEndDate(enddate);
                                tiv_ccr.setTrendChartViewBeans(map_ccr);
                            } else {
                                switch (Integer.valueOf(answer_type)) {
                                    // Answer types 15, 16 and 22 all draw tiv_egfr from map_epi
                                    // and map_cegfr; 17 draws tiv_ccr.
                                    case 15:
                                    case 16:
                                    case 22:
                                        tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_egfr.setPieceWidth();
                                        tiv_egfr.updateEndDate(enddate);
                                        tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                                        break;
                                    case 17:
                                        tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_ccr.setPieceWidth();
                                        tiv_ccr.updateEndDate(enddate);
                                        tiv_ccr.setTrendChartViewBeans(map_ccr);
                                        break;
                                }
                            }
                            break;
                        case 13:

                            // Group 13 with no answer type fills the questionnaire-38 and
                            // questionnaire-39 charts; an answer type of 38 or 39 fills just one.
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_bdcaf.setPieceWidth();
                                tiv_bdcaf.updateEndDate(enddate);
                                tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
                                tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_emrai.setPieceWidth();
                                tiv_emrai.updateEndDate(enddate);
                                tiv_emrai.setTrendChartViewBeans(map_emrai);
                            } else {
                                switch (Integer.valueOf(answer_type)) {
                                    case 38:
                                        tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_bdcaf.setPieceWidth();
                                        tiv_bdcaf.updateEndDate(enddate);
                                        tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
                                        break;
                                    case 39:
                                        tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_emrai.setPieceWidth();
                                        tiv_emrai.updateEndDate(enddate);
                                        tiv_emrai.setTrendChartViewBeans(map_emrai);
                                        break;
                                }
                            }
                            break;
                        // Groups 14 and 15 each map to one chart, for questionnaire ids 42 and 44.
                        case 14:
                            tiv_oa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                            tiv_oa.setPieceWidth();
                            tiv_oa.updateEndDate(enddate);
                            tiv_oa.setTrendChartViewBeans(map_oa);
                            break;
                        case 15:
                            tiv_womac.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                            tiv_womac.setPieceWidth();
                            tiv_womac.updateEndDate(enddate);
                            tiv_womac.setTrendChartViewBeans(map_womac);
                            break;
                        case 19:

                            // Group 19 with no answer type fills the questionnaire-61 and
                            // questionnaire-67 charts; an answer type of 61 or 67 fills just one.
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_pasi.setPieceWidth();
                                tiv_pasi.updateEndDate(enddate);
                                tiv_pasi.setTrendChartViewBeans(map_pasi);
                                tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                tiv_bsa.setPieceWidth();
                                tiv_bsa.updateEndDate(enddate);
                                tiv_bsa.setTrendChartViewBeans(map_bsa);
                            } else {
                                switch (Integer.valueOf(answer_type)) {
                                    case 61:
                                        tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_pasi.setPieceWidth();
                                        tiv_pasi.updateEndDate(enddate);
                                        tiv_pasi.setTrendChartViewBeans(map_pasi);
                                        break;
                                    case 67:
                                        tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate), DateUtils.getDataFromServerStringData(enddate)));
                                        tiv_bsa.setPieceWidth();
                                        tiv_bsa.updateEndDate(enddate);
                                        tiv_bsa.setTrendChartViewBeans(map_bsa);
                                        break;
                                }
                            }
                            break;
                    }
                }
                // Panels are revealed from the fragment's filtered id list, not from which maps
                // got points, so a panel can appear with an empty chart.
                setNeedShowAssessmentTrend();
                showData();
            } else {
                // A result with no scores at all uses the empty state with no refresh button.
                showNoList();
            }
        }

        @Override
        public void onException(IException ie) {
            ToastUtil.showShort(MyApp.getInstance(), ie.getMessage());
            showError();
        }

    }

    /**
     * Second step of the loading chain: encodes the ids as a JSON array string and asks
     * PatientController for scores in the window, with a callback that remembers the filters.
     */
    private void getEvaluateTrend(String begindate, String enddate, String questionnaire_type,
                                  String answer_type, ArrayList<Integer> questionnaire_id_list) {

        // The ids go over as text, for example [1, 2, 54] becomes "[1,2,54]"; a null list sends
        // "[]".
        JSONArray array = new JSONArray();
        if (questionnaire_id_list != null) {
            for (int value : questionnaire_id_list) {
                array.put(value);
            }
        }

        // Made lazily and kept, so onDestroy can cancel its tasks and a refresh reuses it.
        if (mPatientController == null) {
            mPatientController = new PatientController();
        }
        // The callback is an inner class, so its result handling works on this fragment's views
        // and fields.
        mPatientController.getUserEvaluateScoreList(new UpdateGetEvaluateScoreListView(questionnaire_type, answer_type, questionnaire_id_list),
                MyApp.getInstance().getDrId(), mUserId, array.toString(), begindate, enddate);
    }

    /**
     * Returns the number of days between the two dates, which sets how many points a chart spans;
     * with the window from initDate the dates are 90 days apart.
     */
    private int getShowTotalPoint(Date begindate, Date enddate) {
        // Fallback of 180 that is returned only if daysBetween throws ParseException.
        int getTotalPiont = 180;
        try {
            getTotalPiont = DateUtils.daysBetween(begindate, enddate);
        } catch (ParseException e) {
        }
        return getTotalPiont;
    }

    /**
     * Shows exactly the panels for the ids kept in questionnaire_id_list and hides the rest.
     */
    private void setNeedShowAssessmentTrend() {

        // Hiding all panels first means a refresh that drops an id also removes that panel.
        layout_trend_das28.setVisibility(View.GONE);
        layout_trend_haq.setVisibility(View.GONE);
        layout_trend_sdai.setVisibility(View.GONE);
        layout_trend_cdai.setVisibility(View.GONE);
        layout_trend_asdas.setVisibility(View.GONE);
        layout_trend_sledai.setVisibility(View.GONE);
        layout_trend_egfr.setVisibility(View.GONE);
        layout_trend_ccr.setVisibility(View.GONE);
        layout_trend_bdcaf.setVisibility(View.GONE);
        layout_trend_emrai.setVisibility(View.GONE);
        layout_trend_oa.setVisibility(View.GONE);
        layout_trend_womac.setVisibility(View.GONE);
        layout_trend_pasi.setVisibility(View.GONE);
        layout_trend_bsa.setVisibility(View.GONE);

        // A null or empty list leaves every panel hidden.
        if (questionnaire_id_list != null && questionnaire_id_list.size() > 0) {
            for (int id : questionnaire_id_list) {
                switch (id) {
                    case 1:
                        layout_trend_das28.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layout_trend_haq.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        layout_trend_asdas.setVisibility(View.VISIBLE);
                        break;
                    case 54:
                        layout_trend_sdai.setVisibility(View.VISIBLE);
                        break;
                    case 55:
                        layout_trend_cdai.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        layout_trend_sledai.setVisibility(View.VISIBLE);
                        break;
                    // Ids 16 and 22 share the two-series eGFR panel, so either one shows it.
                    case 16:
                    case 22:
                        layout_trend_egfr.setVisibility(View.VISIBLE);
                        break;
                    case 17:
                        layout_trend_ccr.setVisibility(View.VISIBLE);
                        break;
                    case 38:
                        layout_trend_bdcaf.setVisibility(View.VISIBLE);
                        break;
                    case 39:
                        layout_trend_emrai.setVisibility(View.VISIBLE);
                        break;
                    case 42:
                        layout_trend_oa.setVisibility(View.VISIBLE);
                        break;
                    case 44:
                        layout_trend_womac.setVisibility(View.VISIBLE);
                        break;
                    case 61:
                        layout_trend_pasi.setVisibility(View.VISIBLE);
                        break;
                    case 67:
                        layout_trend_bsa.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

}
