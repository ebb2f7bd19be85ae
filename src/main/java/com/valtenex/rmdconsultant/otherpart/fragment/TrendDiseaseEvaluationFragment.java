/*
 * Shows a patient's disease-evaluation scores as a set of per-score trend charts, each with its
 * own begin and end date labels. Once the view exists, init looks up the charts and date labels
 * and wires their listeners. initDatePicker then sets every pair to the last 90 days and sends one
 * request for all questionnaire ids. UpdateGetEvaluateScoreListView buckets the returned scores by
 * day into one map per chart, then redraws every chart or only the group named by the request's
 * tags. Picking a date goes through showDateDialog and refreshEvaluateTrend, which re-request one
 * chart's ids. The three EGFR maps are fields shared by both callbacks and the change button.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramDoubleView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserEvaluateScoreList;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView.TrendViewEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;



/**
 * Fragment state is mostly per-chart date strings, the three shared EGFR maps and the EGFR display
 * mode; the views are looked up once in init and every other series map is rebuilt inside each
 * response callback. The callbacks write straight into the chart fields, so init must have run
 * before any response arrives, which the order in onActivityCreated guarantees for the first
 * request.
 */
public class TrendDiseaseEvaluationFragment extends BaseFragment {

    /**
     * Bundle key used both for the creation arguments and for the saved state, so onCreate reads
     * the patient from whichever bundle it has under the same name and onSaveInstanceState writes
     * it back under that name.
     */
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    //疾病评价相关控件
    private DialogDateView dtv;
    /**
     * Single-series charts, one per score. They are filled only by the rendering blocks of the two
     * callback classes, never from the date listeners directly; a date pick only stores a range
     * and starts a request whose callback then redraws the chart.
     */
    private TrendDiagramView tiv_das28,tiv_haq, tiv_sdai, tiv_cdai, tiv_asdas, tiv_sledai, tiv_ccr,tiv_bdcaf,tiv_emrai,tiv_oa,tiv_womac,tiv_pasi,tiv_bsa,tiv_basdai,tiv_basfi,tiv_esspri,tiv_igg4;
    /**
     * The one chart that takes two series at once. The change button and the callbacks pass it
     * map_epi and map_cegfr, in an order that depends on mType in some paths and is fixed in
     * others.
     */
    private TrendDiagramDoubleView tiv_egfr;
    /**
     * Begin and end date labels, shown as yyyy-MM-dd. Their text is read back as the min or max
     * bound for the partner label's picker, so each pair keeps begin no later than end. The HAQ
     * end label is named txt_enddate_hap throughout, in the fields, init and initDatePicker alike.
     */
    private TextView txt_begindate_das28, txt_enddate_das28,
            txt_begindate_haq, txt_enddate_hap,
            txt_begindate_sdai, txt_enddate_sdai,
            txt_begindate_cdai, txt_enddate_cdai,
            txt_begindate_asdas, txt_enddate_asdas,
            txt_begindate_sledai, txt_enddate_sledai,
            txt_begindate_egfr, txt_enddate_egfr,
            txt_begindate_ccr, txt_enddate_ccr,
            txt_begindate_bdcaf, txt_enddate_bdcaf,
            txt_begindate_emrai, txt_enddate_emrai,
            txt_begindate_oa, txt_enddate_oa,
            txt_begindate_womac, txt_enddate_womac,
            txt_begindate_pasi, txt_enddate_pasi,
            txt_begindate_bsa, txt_enddate_bsa,
            txt_begindate_basdai, txt_enddate_basdai,
            txt_begindate_basfi, txt_enddate_basfi,
            txt_begindate_esspri, txt_enddate_esspri,
            txt_begindate_igg4, txt_enddate_igg4;
    /**
     * Toggles the series order on the EGFR chart; its background image marks which of the two
     * modes is active.
     */
    private Button mBtnChange = null;

    /**
     * Patient whose id goes out with every request; it is restored in onCreate and must be
     * non-null before getEvaluateTrend runs.
     */
    private PatientEntity mPatientEntity;
    /**
     * Read lazily from AppObjectBank on the first request and then reused for its id by all later
     * requests.
     */
    private DoctorEntity mDoctorEntity;
    /**
     * Created lazily on the first request and reused for every later one, whichever
     * getEvaluateTrend overload makes it.
     */
    private PatientController mPatientController;

    /**
     * EGFR display mode, 1 or 2, starting at 1. In mode 1 map_epi is passed first to the EGFR
     * chart, in mode 2 map_cegfr is. The mode survives re-queries: the all-charts path and the
     * EGFR tag path of UpdateGetEvaluateScoreListView read it, so a redraw after a date pick keeps
     * the order the user chose.
     */
    private int mType = 1;
    /**
     * Builds the fragment with the patient stored as a Serializable argument under
     * ARGUMENTS_PATIENT_ENTITY, which onCreate reads back on first creation.
     */
    public static TrendDiseaseEvaluationFragment newInstance(PatientEntity patientEntity) {
        TrendDiseaseEvaluationFragment fragment = new TrendDiseaseEvaluationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Restores the patient: on a fresh start from the arguments set by newInstance, after
     * recreation from the bundle written by onSaveInstanceState. Either way mPatientEntity is set
     * before onActivityCreated sends the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("===", "趋势图页面");
        // A null bundle means first creation, so the arguments are the only source; getArguments
        // must then be non-null, which holds whenever the fragment was built through newInstance.
        if (null == savedInstanceState) {
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
    }

    /**
     * Writes the current patient under the same key onCreate reads, so recreation restores it from
     * saved state and does not depend on the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    /**
     * Inflates the layout without attaching it, since the container attaches the returned view
     * itself; init later finds the children through getView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trend_disease_evaluation, container, false);
    }

    /**
     * Wiring and first load run here because getView is available by now. init must come before
     * initDatePicker: initDatePicker writes to the labels init looked up and starts the request
     * whose callback draws into the charts init found, so swapping the two calls would leave those
     * fields null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finds the views and attaches listeners; no request is sent from here.
        init();
        initDatePicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Series of the shared EGFR chart, keyed by day. They belong to the fragment, not to one
     * callback, so a day already stored keeps its first value; the change button swaps which of
     * map_cegfr and map_epi the chart shows first.
     */
    HashMap<String, TrendChartView.TrendViewEntity> map_egfr = new HashMap<String, TrendChartView.TrendViewEntity>();

    /**
     * Series for score id 16, keyed by yyyyMMdd day. Both callbacks write into it, and only
     * refreshEvaluateTrend's EGFR branch clears it, right before re-requesting.
     */
    HashMap<String, TrendChartView.TrendViewEntity> map_cegfr = new HashMap<String, TrendChartView.TrendViewEntity>();

    /**
     * Series for score id 22, keyed and cleared the same way as map_cegfr and always passed to the
     * EGFR chart together with it.
     */
    HashMap<String, TrendChartView.TrendViewEntity> map_epi = new HashMap<String, TrendChartView.TrendViewEntity>();

    /**
     * Fourteen-digit timestamp pattern used by every stored date field. A picked yyyyMMdd day gets
     * "000000" appended to match it, and both callbacks take the first eight characters of a
     * fourteen-character createdate as the day key.
     */
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Each score has its own begin/end pair, and all of them start as empty strings. initDatePicker
     * sets every pair to the same 90-day window; a date picked later changes one bound and
     * re-queries only that chart, which reads its pair to size its axis and set its end date.
     */
    private String begindate_das28 = "", enddate_das28 = "";
    private String begindate_haq = "", enddate_haq = "";
    private String begindate_sdai = "", enddate_sdai = "";
    private String begindate_cdai = "", enddate_cdai = "";
    private String begindate_asdas = "", enddate_asdas = "";
    private String begindate_sledai = "", enddate_sledai = "";
    /**
     * Read by the EGFR date listeners, by both callbacks when sizing the EGFR chart, and by the
     * change button, which reapplies enddate_egfr before swapping the series.
     */
    private String begindate_egfr = "", enddate_egfr = "";
    private String begindate_ccr = "", enddate_ccr = "";
    private String begindate_bdcaf = "", enddate_bdcaf = "";
    private String begindate_emrai = "", enddate_emrai = "";
    private String begindate_oa = "", enddate_oa = "";
    private String begindate_womac = "", enddate_womac = "";
    private String begindate_pasi = "", enddate_pasi = "";
    private String begindate_bsa = "", enddate_bsa = "";
    private String begindate_basdai = "", enddate_basdai = "";
    private String begindate_basfi = "", enddate_basfi = "";
    private String begindate_esspri = "", enddate_esspri = "";
    private String begindate_igg4 = "", enddate_igg4 = "";

    /**
     * Looks up the trend charts and date fields, wires their click handlers,
     * and lets the change button switch the EGFR chart between its two data sets.
     */
    private void init() {

        // getView is non-null only after onCreateView returned a view, which is why init runs from
        // onActivityCreated and not from onCreate.
        View view = getView();

        // The button starts with the image used for mode 1, matching the initial value of mType.
        mBtnChange = (Button) view.findViewById(R.id.btn_change);
        mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the mode and redraws from the maps already held in fields, with
                // no new request. The end date is reapplied first, then the two series in the new
                // order, then the background image is switched to match.
                if (mType == 1) {
                    mType = 2;
                    tiv_egfr.updateEndDate(enddate_egfr);
                    tiv_egfr.setTrendChartViewBeans(map_cegfr, map_epi);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_china);
                } else {
                    mType = 1;
                    tiv_egfr.updateEndDate(enddate_egfr);
                    tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
                }
            }
        });

        // Every chart must exist in the layout under these ids; the callbacks call them with no
        // null checks.
        tiv_das28 = (TrendDiagramView) view.findViewById(R.id.tiv_das28);

        tiv_haq = (TrendDiagramView) view.findViewById(R.id.tiv_haq);
        tiv_sdai = (TrendDiagramView) view.findViewById(R.id.tiv_sdai);
        tiv_cdai = (TrendDiagramView) view.findViewById(R.id.tiv_cdai);
        tiv_asdas = (TrendDiagramView) view.findViewById(R.id.tiv_asdas);
        tiv_sledai = (TrendDiagramView) view.findViewById(R.id.tiv_sledai);
        tiv_egfr = (TrendDiagramDoubleView) view.findViewById(R.id.tiv_egfr);
        tiv_ccr = (TrendDiagramView) view.findViewById(R.id.tiv_ccr);
        tiv_bdcaf = (TrendDiagramView) view.findViewById(R.id.tiv_bdcaf);
        tiv_emrai = (TrendDiagramView) view.findViewById(R.id.tiv_emrai);
        tiv_oa = (TrendDiagramView) view.findViewById(R.id.tiv_oa);
        tiv_womac = (TrendDiagramView) view.findViewById(R.id.tiv_womac);
        tiv_pasi = (TrendDiagramView) view.findViewById(R.id.tiv_pasi);
        tiv_bsa = (TrendDiagramView) view.findViewById(R.id.tiv_bsa);
        tiv_basdai = (TrendDiagramView) view.findViewById(R.id.tiv_basdai);
        tiv_basfi = (TrendDiagramView) view.findViewById(R.id.tiv_basfi);
        tiv_esspri = (TrendDiagramView) view.findViewById(R.id.tiv_esspri);
        tiv_igg4 = (TrendDiagramView) view.findViewById(R.id.tiv_igg4);

        // These four charts are switched to DECIMAL_0 from TrendChartView; every other chart keeps
        // the setting the chart view starts with.
        tiv_haq.setDecimal(TrendChartView.DECIMAL_0);
        tiv_sledai.setDecimal(TrendChartView.DECIMAL_0);
        tiv_bdcaf.setDecimal(TrendChartView.DECIMAL_0);
        tiv_emrai.setDecimal(TrendChartView.DECIMAL_0);

        //DAS28
        txt_begindate_das28 = (TextView) view.findViewById(R.id.txt_begindate_das28);
        // Each date label opens the picker with its own three codes: questionnaire type, answer
        // type, and date_type 0 for begin or 1 for end. The begin picker gets the end label's text
        // as its max and no min, so a chosen begin date cannot pass the current end date.
        txt_begindate_das28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_das28, null, txt_enddate_das28.getText().toString().trim(), 1, 1, 0);
            }
        });

        txt_enddate_das28 = (TextView) view.findViewById(R.id.txt_enddate_das28);
        txt_enddate_das28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker gets the begin label's text as its min and no max, mirroring the
                // begin listener so the pair stays ordered.
                showDateDialog(txt_enddate_das28, txt_begindate_das28.getText().toString().trim(), null, 1, 1, 1);
            }
        });

        //HAQ
        txt_begindate_haq = (TextView) view.findViewById(R.id.txt_begindate_haq);
        txt_begindate_haq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HAQ is requested with questionnaire type 1 and answer type 2, so its refresh
                // goes through the type-1 branch of refreshEvaluateTrend rather than the type-4
                // branch that also writes the HAQ fields.
                showDateDialog(txt_begindate_haq, null, txt_enddate_hap.getText().toString().trim(), 1, 2, 0);
            }
        });

        txt_enddate_hap = (TextView) view.findViewById(R.id.txt_enddate_hap);
        txt_enddate_hap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_hap, txt_begindate_haq.getText().toString().trim(), null, 1, 2, 1);
            }
        });

        //SDAI
        txt_begindate_sdai = (TextView) view.findViewById(R.id.txt_begindate_sdai);
        txt_begindate_sdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SDAI and CDAI share questionnaire type 1 with DAS28 and HAQ; only the answer
                // type, 54 or 55, decides which chart's fields and id are used.
                showDateDialog(txt_begindate_sdai, null, txt_enddate_sdai.getText().toString().trim(), 1, 54, 0);
            }
        });

        txt_enddate_sdai = (TextView) view.findViewById(R.id.txt_enddate_sdai);
        txt_enddate_sdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_sdai, txt_begindate_sdai.getText().toString().trim(), null, 1, 54, 1);
            }
        });

        //CDAI
        txt_begindate_cdai = (TextView) view.findViewById(R.id.txt_begindate_cdai);
        txt_begindate_cdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_cdai, null, txt_enddate_cdai.getText().toString().trim(), 1, 55, 0);
            }
        });

        txt_enddate_cdai = (TextView) view.findViewById(R.id.txt_enddate_cdai);
        txt_enddate_cdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_cdai, txt_begindate_cdai.getText().toString().trim(), null, 1, 55, 1);
            }
        });

        //ASDAS
        txt_begindate_asdas = (TextView) view.findViewById(R.id.txt_begindate_asdas);
        txt_begindate_asdas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From here each group has its own questionnaire type; the answer type still picks
                // the chart where a type, such as 7, 13, 19 or 22, holds more than one.
                showDateDialog(txt_begindate_asdas, null, txt_enddate_asdas.getText().toString().trim(), 3, 10, 0);
            }
        });

        txt_enddate_asdas = (TextView) view.findViewById(R.id.txt_enddate_asdas);
        txt_enddate_asdas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_asdas, txt_begindate_asdas.getText().toString().trim(), null, 3, 10, 1);
            }
        });

        //SLEDAI
        txt_begindate_sledai = (TextView) view.findViewById(R.id.txt_begindate_sledai);
        txt_begindate_sledai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_sledai, null, txt_enddate_sledai.getText().toString().trim(), 5, 12, 0);
            }
        });

        txt_enddate_sledai = (TextView) view.findViewById(R.id.txt_enddate_sledai);
        txt_enddate_sledai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_sledai, txt_begindate_sledai.getText().toString().trim(), null, 5, 12, 1);
            }
        });

        //EGFR
        txt_begindate_egfr = (TextView) view.findViewById(R.id.txt_begindate_egfr);
        txt_begindate_egfr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EGFR is sent with answer type 15, which refreshEvaluateTrend groups with 16 and
                // 22 into one request for both EGFR series.
                showDateDialog(txt_begindate_egfr, null, txt_enddate_egfr.getText().toString().trim(), 7, 15, 0);
            }
        });

        txt_enddate_egfr = (TextView) view.findViewById(R.id.txt_enddate_egfr);
        txt_enddate_egfr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_egfr, txt_begindate_egfr.getText().toString().trim(), null, 7, 15, 1);
            }
        });

        //CCR
        txt_begindate_ccr = (TextView) view.findViewById(R.id.txt_begindate_ccr);
        txt_begindate_ccr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CCR shares questionnaire type 7 with EGFR but is requested alone with id 17 and
                // does not touch the shared EGFR maps.
                showDateDialog(txt_begindate_ccr, null, txt_enddate_ccr.getText().toString().trim(), 7, 17, 0);
            }
        });

        txt_enddate_ccr = (TextView) view.findViewById(R.id.txt_enddate_ccr);
        txt_enddate_ccr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_ccr, txt_begindate_ccr.getText().toString().trim(), null, 7, 17, 1);
            }
        });

        //BDCAF
        txt_begindate_bdcaf = (TextView) view.findViewById(R.id.txt_begindate_bdcaf);
        txt_begindate_bdcaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BDCAF and EMRAI share questionnaire type 13 and are told apart by answer types
                // 38 and 39.
                showDateDialog(txt_begindate_bdcaf, null, txt_enddate_bdcaf.getText().toString().trim(), 13, 38, 0);
            }
        });

        txt_enddate_bdcaf = (TextView) view.findViewById(R.id.txt_enddate_bdcaf);
        txt_enddate_bdcaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_bdcaf, txt_begindate_bdcaf.getText().toString().trim(), null, 13, 38, 1);
            }
        });

        //EMRAI
        txt_begindate_emrai = (TextView) view.findViewById(R.id.txt_begindate_emrai);
        txt_begindate_emrai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_emrai, null, txt_enddate_emrai.getText().toString().trim(), 13, 39, 0);
            }
        });

        txt_enddate_emrai = (TextView) view.findViewById(R.id.txt_enddate_emrai);
        txt_enddate_emrai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_emrai, txt_begindate_emrai.getText().toString().trim(), null, 13, 39, 1);
            }
        });

        //OA
        txt_begindate_oa = (TextView) view.findViewById(R.id.txt_begindate_oa);
        txt_begindate_oa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_oa, null, txt_enddate_oa.getText().toString().trim(), 14, 42, 0);
            }
        });

        txt_enddate_oa = (TextView) view.findViewById(R.id.txt_enddate_oa);
        txt_enddate_oa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_oa, txt_begindate_oa.getText().toString().trim(), null, 14, 42, 1);
            }
        });

        //WOMAC
        txt_begindate_womac = (TextView) view.findViewById(R.id.txt_begindate_womac);
        txt_begindate_womac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_womac, null, txt_enddate_womac.getText().toString().trim(), 15, 44, 0);
            }
        });

        txt_enddate_womac = (TextView) view.findViewById(R.id.txt_enddate_womac);
        txt_enddate_womac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_womac, txt_begindate_womac.getText().toString().trim(), null, 15, 44, 1);
            }
        });

        //PASI
        txt_begindate_pasi = (TextView) view.findViewById(R.id.txt_begindate_pasi);
        txt_begindate_pasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PASI and BSA share questionnaire type 19 and are told apart by answer types 61
                // and 67.
                showDateDialog(txt_begindate_pasi, null, txt_enddate_pasi.getText().toString().trim(), 19, 61, 0);
            }
        });

        txt_enddate_pasi = (TextView) view.findViewById(R.id.txt_enddate_pasi);
        txt_enddate_pasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_pasi, txt_begindate_pasi.getText().toString().trim(), null, 19, 61, 1);
            }
        });

        //BSA
        txt_begindate_bsa = (TextView) view.findViewById(R.id.txt_begindate_bsa);
        txt_begindate_bsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_bsa, null, txt_enddate_bsa.getText().toString().trim(), 19, 67, 0);
            }
        });

        txt_enddate_bsa = (TextView) view.findViewById(R.id.txt_enddate_bsa);
        txt_enddate_bsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_bsa, txt_begindate_bsa.getText().toString().trim(), null, 19, 67, 1);
            }
        });

        //BASDAI
        txt_begindate_basdai = (TextView) view.findViewById(R.id.txt_begindate_basdai);
        txt_begindate_basdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BASDAI and BASFI share questionnaire type 22 with answer types 77 and 78; the
                // score-list callback's type-22 branch needs that answer type to choose a chart.
                showDateDialog(txt_begindate_basdai, null, txt_enddate_basdai.getText().toString().trim(), 22, 77, 0);
            }
        });

        txt_enddate_basdai = (TextView) view.findViewById(R.id.txt_enddate_basdai);
        txt_enddate_basdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_basdai, txt_begindate_basdai.getText().toString().trim(), null, 22, 77, 1);
            }
        });

        //BASFI
        txt_begindate_basfi = (TextView) view.findViewById(R.id.txt_begindate_basfi);
        txt_begindate_basfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_begindate_basfi, null, txt_enddate_basfi.getText().toString().trim(), 22, 78, 0);
            }
        });

        txt_enddate_basfi = (TextView) view.findViewById(R.id.txt_enddate_basfi);
        txt_enddate_basfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_basfi, txt_begindate_basfi.getText().toString().trim(), null, 22, 78, 1);
            }
        });

        //ESSPRI
        txt_begindate_esspri = (TextView) view.findViewById(R.id.txt_begindate_esspri);
        txt_begindate_esspri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ESSPRI uses questionnaire type 21 and answer type 75; the score-list callback's
                // type-21 branch redraws its chart without reading the answer type.
                showDateDialog(txt_begindate_esspri, null, txt_enddate_esspri.getText().toString().trim(), 21, 75, 0);
            }
        });

        txt_enddate_esspri = (TextView) view.findViewById(R.id.txt_enddate_esspri);
        txt_enddate_esspri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_esspri, txt_begindate_esspri.getText().toString().trim(), null, 21, 75, 1);
            }
        });

        //IgG4
        txt_begindate_igg4 = (TextView) view.findViewById(R.id.txt_begindate_igg4);
        txt_begindate_igg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IgG4 uses questionnaire type 23; refreshEvaluateTrend does not look at the
                // answer type for it and always requests id 79.
                showDateDialog(txt_begindate_igg4, null, txt_enddate_igg4.getText().toString().trim(), 23, 79, 0);
            }
        });

        txt_enddate_igg4 = (TextView) view.findViewById(R.id.txt_enddate_igg4);
        txt_enddate_igg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_igg4, txt_begindate_igg4.getText().toString().trim(), null, 23, 79, 1);
            }
        });
    }

    /**
     * Opens a date picker bounded by min and max and seeded with the label's current text. On
     * confirm it writes the new day to the label and re-queries the matching chart. A null bound
     * leaves that side open, which is how each listener in init leaves only the partner label as a
     * limit.
     */
    private void showDateDialog(final TextView tv, String min, String max, final int questionnaire_type, final int answer_type, final int date_type) {
        // Only one picker exists at a time: an open one is dismissed before the field is replaced,
        // so a second tap does not stack two dialogs.
        if (dtv != null && dtv.isShowing()) {
            dtv.dismiss();
        }
        // A new dialog is built on every call so its bounds, starting date and callback always
        // belong to the label just tapped.
        dtv = new DialogDateView(getActivity(), R.style.dialog);
        dtv.setMinDate(min);
        dtv.setMaxDate(max);
        // Label text is yyyy-MM-dd, and the bounds come from the partner label in the same form,
        // so the picker gets one format for all three values.
        dtv.setDate(tv.getText().toString().trim());
        dtv.resetDate();
        // Cancel leaves the label and the stored range untouched; only confirm changes state or
        // sends a request.
        dtv.setDialogCallBack(new DialogDateView.DialogCallBack() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String date, int year, int month, int day) {
                // The picker reports the day as yyyyMMdd; the label gets the yyyy-MM-dd form,
                // while the raw form goes on to refreshEvaluateTrend to build the stored
                // fourteen-digit value.
                String newDate = DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM-dd");
                tv.setText(newDate);
                // The three codes captured from the listener route the new day to exactly one
                // begin or end field and one request.
                refreshEvaluateTrend(date, questionnaire_type, answer_type, date_type);
            }
        });
        dtv.show();
    }

    // date_type 0 sets the begin date, 1 the end date; the chosen day gets a zero time appended
    private void refreshEvaluateTrend(String date, int questionnaire_type, int answer_type, int date_type) {
        // Appending six zeros turns the eight-digit day into the fourteen-digit yyyyMMddHHmmss
        // form the date fields use, set to midnight: a yyyyMMdd value becomes yyyyMMdd000000, the
        // same length initDatePicker's strings have.
        String selectDate = date + "000000";
        // Stays null when no branch matches, and in that case no request is sent.
        int[] questionnaire_id_list = null;

        // The nested switches go questionnaire type, then answer type, then date_type. Each leaf
        // stores the date into one begin or end field and requests that chart's ids with its
        // updated pair. Codes with no matching case fall through with no request and no change to
        // any field.
        switch (questionnaire_type) {
            case 1:
                switch (answer_type) {
                    case 1:
                        switch (date_type) {
                            case 0:
                                begindate_das28 = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 1;
                                // Both codes are passed on as strings, so the callback redraws
                                // only the chart they name; the other charts keep the series they
                                // already show.
                                getEvaluateTrend(begindate_das28, enddate_das28, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_das28 = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 1;
                                getEvaluateTrend(begindate_das28, enddate_das28, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 2:
                        switch (date_type) {
                            case 0:
                                begindate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 54:
                        switch (date_type) {
                            case 0:
                                begindate_sdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 54;
                                getEvaluateTrend(begindate_sdai, enddate_sdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_sdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 54;
                                getEvaluateTrend(begindate_sdai, enddate_sdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 55:
                        switch (date_type) {
                            case 0:
                                begindate_cdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 55;
                                getEvaluateTrend(begindate_cdai, enddate_cdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_cdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 55;
                                getEvaluateTrend(begindate_cdai, enddate_cdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                }
                break;
            // Type 3 has one chart, ASDAS, requested with id 10.
            case 3:
                switch (answer_type) {
                    case 10:
                        switch (date_type) {
                            case 0:
                                begindate_asdas = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 10;
                                getEvaluateTrend(begindate_asdas, enddate_asdas, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_asdas = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 10;
                                getEvaluateTrend(begindate_asdas, enddate_asdas, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 4 is a second route to the HAQ fields and id 2; the listeners in init reach HAQ
            // through type 1 instead.
            case 4:
                switch (answer_type) {
                    case 2:
                        switch (date_type) {
                            case 0:
                                begindate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 5 has one chart, SLEDAI, requested with id 12.
            case 5:
                switch (answer_type) {
                    case 12:
                        switch (date_type) {
                            case 0:
                                begindate_sledai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 12;
                                getEvaluateTrend(begindate_sledai, enddate_sledai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_sledai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 12;
                                getEvaluateTrend(begindate_sledai, enddate_sledai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 7:
                // Integer.valueOf boxes the code and the switch unboxes it again, so the cases
                // match the same values a plain int switch would.
                switch (Integer.valueOf(answer_type)) {
                    case 15:
                    case 16:
                    case 22:
                        // these answer types share one chart, so its cached series are cleared and both ids are queried
                        switch (date_type) {
                            case 0:
                                // The three EGFR maps are fields, and both callbacks keep the
                                // first score stored for each day. Without clearing, days already
                                // held from the old range would keep their old values and days
                                // outside the new range would stay on the chart.
                                map_egfr.clear();
                                map_cegfr.clear();
                                map_epi.clear();
                                begindate_egfr = selectDate;
                                // One request fills both EGFR series: id 16 feeds map_cegfr and id
                                // 22 feeds map_epi. The tag sent is the incoming answer type, and
                                // the callback's EGFR branch accepts 15, 16 and 22 alike.
                                questionnaire_id_list = new int[2];
                                questionnaire_id_list[0] = 16;
                                questionnaire_id_list[1] = 22;
                                getEvaluateTrend(begindate_egfr, enddate_egfr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                map_egfr.clear();
                                map_cegfr.clear();
                                map_epi.clear();
                                enddate_egfr = selectDate;
                                questionnaire_id_list = new int[2];
                                questionnaire_id_list[0] = 16;
                                questionnaire_id_list[1] = 22;
                                getEvaluateTrend(begindate_egfr, enddate_egfr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    // CCR is re-queried alone and needs no clearing, because its map is local to
                    // each callback and starts empty every time.
                    case 17:
                        switch (date_type) {
                            case 0:
                                begindate_ccr = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 17;
                                getEvaluateTrend(begindate_ccr, enddate_ccr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_ccr = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 17;
                                getEvaluateTrend(begindate_ccr, enddate_ccr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 13 splits by answer type into BDCAF, id 38, and EMRAI, id 39, each with its own
            // date pair.
            case 13:
                switch (Integer.valueOf(answer_type)) {
                    case 38:
                        switch (date_type) {
                            case 0:
                                begindate_bdcaf = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 38;
                                getEvaluateTrend(begindate_bdcaf, enddate_bdcaf, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_bdcaf = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 38;
                                getEvaluateTrend(begindate_bdcaf, enddate_bdcaf, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 39:
                        switch (date_type) {
                            case 0:
                                begindate_emrai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 39;
                                getEvaluateTrend(begindate_emrai, enddate_emrai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_emrai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 39;
                                getEvaluateTrend(begindate_emrai, enddate_emrai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Types 14 and 15 each hold one chart, OA with id 42 and WOMAC with id 44.
            case 14:
                switch (answer_type) {
                    case 42:
                        switch (date_type) {
                            case 0:
                                begindate_oa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 42;
                                getEvaluateTrend(begindate_oa, enddate_oa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_oa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 42;
                                getEvaluateTrend(begindate_oa, enddate_oa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 15:
                switch (answer_type) {
                    case 44:
                        switch (date_type) {
                            case 0:
                                begindate_womac = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 44;
                                getEvaluateTrend(begindate_womac, enddate_womac, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_womac = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 44;
                                getEvaluateTrend(begindate_womac, enddate_womac, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 19 splits by answer type into PASI, id 61, and BSA, id 67.
            case 19:
                switch (answer_type) {
                    case 61:
                        switch (date_type) {
                            case 0:
                                begindate_pasi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 61;
                                getEvaluateTrend(begindate_pasi, enddate_pasi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_pasi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 61;
                                getEvaluateTrend(begindate_pasi, enddate_pasi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 67:
                        switch (date_type) {
                            case 0:
                                begindate_bsa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 67;
                                getEvaluateTrend(begindate_bsa, enddate_bsa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_bsa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 67;
                                getEvaluateTrend(begindate_bsa, enddate_bsa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 21 holds ESSPRI with id 75; type 22 below splits BASDAI, id 77, from BASFI, id
            // 78.
            case 21:
                switch (answer_type) {
                    case 75:
                        switch (date_type) {
                            case 0:
                                begindate_esspri = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 75;
                                getEvaluateTrend(begindate_esspri, enddate_esspri, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_esspri = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 75;
                                getEvaluateTrend(begindate_esspri, enddate_esspri, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 22:
                switch (answer_type) {
                    case 77:
                        switch (date_type) {
                            case 0:
                                begindate_basdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 77;
                                getEvaluateTrend(begindate_basdai, enddate_basdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_basdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 77;
                                getEvaluateTrend(begindate_basdai, enddate_basdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 78:
                        switch (date_type) {
                            case 0:
                                begindate_basfi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 78;
                                getEvaluateTrend(begindate_basfi, enddate_basfi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_basfi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 78;
                                getEvaluateTrend(begindate_basfi, enddate_basfi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            // Type 23 has no answer-type switch, so any answer type reaches these cases and the
            // request always uses id 79.
            case 23:
                switch (date_type) {
                    case 0:
                        begindate_igg4 = selectDate;
                        questionnaire_id_list = new int[1];
                        questionnaire_id_list[0] = 79;
                        getEvaluateTrend(begindate_igg4, enddate_igg4, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                        break;
                    case 1:
                        enddate_igg4 = selectDate;
                        questionnaire_id_list = new int[1];
                        questionnaire_id_list[0] = 79;
                        getEvaluateTrend(begindate_igg4, enddate_igg4, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                        break;
                }
                break;
        }
    }

	// 初始化日期

	private void initDatePicker() {
		// Sets the pattern before it is used here, so the window strings and the label conversions
		// all use the fourteen-digit form.
		mPatten = "yyyyMMddHHmmss";
		// Current time as a string built with mPatten; it becomes every chart's end date.
		String current = TimeHelper.getCurrentDateStr(mPatten);
		// Ninety days in milliseconds is 90 × 86,400,000 = 7,776,000,000, beyond the int range of
		// about 2.1 billion, so the 90L literal keeps the whole product in long arithmetic. The
		// result becomes every chart's begin date.
		String before90 = DateUtils.dateAddMilliseconds(mPatten, current,
            -90L * 24 * 60 * 60 * 1000);

		// Every pair starts from the same window; later date picks change one pair at a time and
		// leave the others alone.
		begindate_das28 = before90;
		enddate_das28 = current;

		begindate_haq = before90;
		enddate_haq = current;

		begindate_sdai = before90;
		enddate_sdai = current;

		begindate_cdai = before90;
		enddate_cdai = current;

		begindate_asdas = before90;
		enddate_asdas = current;

		begindate_sledai = before90;
		enddate_sledai = current;

		begindate_egfr = before90;
		enddate_egfr = current;

		begindate_ccr = before90;
		enddate_ccr = current;

		begindate_bdcaf = before90;
		enddate_bdcaf = current;

		begindate_emrai = before90;
		enddate_emrai = current;

		begindate_oa = before90;
		enddate_oa = current;

		begindate_womac = before90;
		enddate_womac = current;

		begindate_pasi = before90;
		enddate_pasi = current;

		begindate_bsa = before90;
		enddate_bsa = current;

		begindate_basdai = before90;
		enddate_basdai = current;

		begindate_basfi = before90;
		enddate_basfi = current;

		begindate_esspri = before90;
		enddate_esspri = current;

		begindate_igg4 = before90;
		enddate_igg4 = current;

		// Labels show the yyyy-MM-dd form of the same two strings stored in the fields, so the
		// text later read back as picker bounds matches the stored range.
		txt_begindate_das28.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_das28.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_haq.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_hap.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_sdai.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_sdai.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_cdai.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_cdai.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_asdas.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_asdas.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_sledai.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_sledai.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_egfr.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_egfr.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_ccr.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_ccr.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_bdcaf.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_bdcaf.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_emrai.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_emrai.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_oa.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_oa.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_womac.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_womac.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_pasi.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_pasi.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_bsa.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_bsa.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_basdai.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_basdai.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_basfi.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_basfi.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_esspri.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_esspri.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_igg4.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_igg4.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		// Nineteen ids go out in one call; which id feeds which chart is decided by the switch in
		// UpdateGetEvaluateScoreListView. The two empty tags make that callback redraw every
		// chart, which is why this request has to run after init has found them.
		int[] type = new int[] { 1, 2, 54, 55, 10, 12, 16, 17, 22, 38, 39, 42,
            44, 61, 75, 67, 77, 78, 79 }; // das28 1；haq 2；sdai 54；cdai 55；asdas 10；sledai
											// 12；egfr 16；ccr 17；bdcaf 22；emrai
											// 38；oa 39；womac
											// 42；pasi 44；bsa 61；basdai
											// 75；basfi 67;esspri 77;igg4 78;womac3VAS 79
        getEvaluateTrend(before90, current, "", "", type);

	}

	/**
	 * Sends the ids as a JSON array string with the doctor id, patient id and date range, and
	 * hands the response to a callback that remembers which tags started the request. The tags
	 * decide which charts get redrawn; the ids decide which data comes back.
	 */
	private void getEvaluateTrend(String startdate, String enddate,
                                  String questionnaire_classify, String answer_tag,
                                  int[] questionnaire_id_list) {
		// For ids 16 and 22 the array text is [16,22]; a null list leaves the array empty, so its
		// text is [].
		JSONArray array = new JSONArray();
		if (questionnaire_id_list != null) {
			for (int i : questionnaire_id_list) {
				array.put(i);
			}
		}
		// Created on the first request and reused for every later one.
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		// Read once from AppObjectBank and kept; it must be non-null here for getId in the call
		// below.
		if (mDoctorEntity == null) {
			mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
		}
        // Each request gets its own callback, so overlapping requests for different charts each
        // keep their own tags and redraw only their own charts.
        UpdateGetEvaluateScoreListView callback = new UpdateGetEvaluateScoreListView(
            questionnaire_classify, answer_tag,
            questionnaire_id_list);
		// Dates go out in the fourteen-digit form. When sizing charts the callback reads the begin
		// and end fields again rather than these arguments, so it uses whatever range is stored
		// when the response arrives.
		mPatientController.getUserEvaluateScoreList(callback,
            mDoctorEntity.getId(), mPatientEntity.getPatientId(),
            array.toString(), startdate, enddate);
	}

	/**
	 * Variant that requests by questionnaire classify alone and answers into
	 * UpdateGetEvaluateTrendView. It shares the lazy setup of the controller and doctor with the
	 * id-list overload.
	 */
	private void getEvaluateTrend(String startdate, String enddate,
                                  String questionnaire_classify, String answer_tag) {
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		if (mDoctorEntity == null) {
			mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
		}
        // The callback keeps the classify and tag so it can choose which charts to redraw.
        UpdateGetEvaluateTrendView callback = new UpdateGetEvaluateTrendView(
            questionnaire_classify, answer_tag);
		mPatientController.getEvaluateTrend(callback, mDoctorEntity.getId(), mPatientEntity.getPatientId(), startdate, enddate,
            questionnaire_classify);
	}


	/**
	 * Returns the number of points for a chart's x axis, taken from DateUtils.daysBetween over the
	 * given range.
	 */
	private int getShowTotalPoint(Date selectbegintime, Date selectendtime) {
		// Fallback count, returned when daysBetween throws ParseException.
		int totalPoint = 180;
		try {
			// Only ParseException is caught here; any other exception from daysBetween propagates
			// to the calling callback.
			totalPoint = DateUtils.daysBetween(selectbegintime, selectendtime);
		} catch (ParseException e) {
			// falls back to the default number of points
		}

		return totalPoint;
	}

	/**
	 * Callback for the classify-only request. Each result holds an evaluate_type and a list of
	 * answer scores; onPostExecute turns them into per-day series and then redraws the charts
	 * chosen by its tags.
	 */
	class UpdateGetEvaluateTrendView extends BaseController.CommonUpdateViewAsyncCallback<GetEvaluateTrend>{
        /**
         * Empty means no classify filter, and then onPostExecute redraws every chart this class
         * fills.
         */
        private String questionnaire_type = "";
        private String answer_type = "";

        public UpdateGetEvaluateTrendView(String questionnaire_type, String answer_type) {
            this.questionnaire_type = questionnaire_type;
            this.answer_type = answer_type;
        }

        /**
         * Failures are ignored, so the charts keep whatever series they showed last.
         */
        @Override
		public void onException(IException ie) {
		}

		/**
		 * A null response or null result list draws nothing. Otherwise every local map starts
		 * empty, and only the three EGFR maps carry over data from earlier responses.
		 */
		@Override
		public void onPostExecute(GetEvaluateTrend data){
			// Both the response and its list must be non-null before any map is built or any chart
			// touched.
			if(data != null && data.getEvaluateResultList() != null) {
		    	// Local maps, so each response starts fresh for these charts. This class holds no
		    	// map for BASDAI, BASFI or ESSPRI, so it never redraws those three.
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
				HashMap<String, TrendChartView.TrendViewEntity> map_igg4 = new HashMap<>();
		    	// Reversed copy of the result list. With the first-per-day rule below, the entry
		    	// kept for each day is the one that came last in the server's order: results A
		    	// then B on the same day are walked as B then A, and B is kept.
		    	List<EvaluateResultEntity> data_disc = new ArrayList<>();
				for(int i = data.getEvaluateResultList().size() -1; i >= 0; i --){
                    data_disc.add(data.getEvaluateResultList().get(i));
                }
				for(EvaluateResultEntity entity: data_disc){
					// Each entry needs a fourteen-character createdate; null entries and dates of
					// any other length are skipped before the substring below.
					if(entity == null || entity.createdate == null || entity.createdate.length() != 14){
						continue;
					}
					// The first eight characters are the yyyyMMdd day, so all results on one day
					// share one key.
					String createdate = entity.createdate.substring(0, 8);
					// evaluate_type picks which maps an entry may feed, and the answer score type
					// inside it picks the exact map.
					switch(entity.evaluate_type){
					case 1:
						// With no answer scores, a type-1 entry still marks its day on all four of
						// its charts with a zero score, unless that day already has a value.
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_das28.containsKey(createdate)){
								TrendChartView.TrendViewEntity das28 = new TrendChartView.TrendViewEntity();
								das28.setDate(entity.createdate);
								das28.setScore((float) 0.00);
								map_das28.put(createdate, das28);
							}
							if(!map_haq.containsKey(createdate)){
								TrendChartView.TrendViewEntity haq = new TrendChartView.TrendViewEntity();
								haq.setDate(entity.createdate);
								haq.setScore((float) 0.00);
								map_haq.put(createdate, haq);
							}
							if(!map_sdai.containsKey(createdate)){
								TrendChartView.TrendViewEntity sdai = new TrendChartView.TrendViewEntity();
								sdai.setDate(entity.createdate);
								sdai.setScore((float) 0.00);
								map_sdai.put(createdate, sdai);
							}
							if(!map_cdai.containsKey(createdate)){
								TrendChartView.TrendViewEntity cdai = new TrendChartView.TrendViewEntity();
								cdai.setDate(entity.createdate);
								cdai.setScore((float) 0.00);
								map_cdai.put(createdate, cdai);
							}
							break;
						}
						// Each answer score goes into the map for its type, the first value per
						// day wins, and unlisted types are skipped.
						for(AnswerScoreEntity das28: entity.answerscore){
							switch(das28.getType()){
								case 1:
									if(!map_das28.containsKey(createdate)){
										TrendChartView.TrendViewEntity das28entity = new TrendChartView.TrendViewEntity();
										das28entity.setDate(entity.createdate);
										das28entity.setScore((float) das28.getScore());
										map_das28.put(createdate, das28entity);
									}
									break;
								case 2:
									if(!map_haq.containsKey(createdate)){
										TrendChartView.TrendViewEntity haq = new TrendChartView.TrendViewEntity();
										haq.setDate(entity.createdate);
										haq.setScore((float) das28.getScore());
										map_haq.put(createdate, haq);
									}
									break;
								case 54:
									if(!map_sdai.containsKey(createdate)){
										TrendChartView.TrendViewEntity sdai = new TrendChartView.TrendViewEntity();
										sdai.setDate(entity.createdate);
										sdai.setScore((float) das28.getScore());
										map_sdai.put(createdate, sdai);
									}
									break;
								case 55:
									if(!map_cdai.containsKey(createdate)){
										TrendChartView.TrendViewEntity cdai = new TrendChartView.TrendViewEntity();
										cdai.setDate(entity.createdate);
										cdai.setScore((float) das28.getScore());
										map_cdai.put(createdate, cdai);
									}
									break;
								default:
									break;
							}
						}
						break;
					// Type 3 fills only map_asdas, from answer type 10, with a zero placeholder
					// when the entry has no scores.
					case 3:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_asdas.containsKey(createdate)){
								TrendChartView.TrendViewEntity asdas = new TrendChartView.TrendViewEntity();
								asdas.setDate(entity.createdate);
								asdas.setScore((float) 0.00);
								map_asdas.put(createdate, asdas);
							}
							break;
						}
						for(AnswerScoreEntity asdas: entity.answerscore){
							switch(asdas.getType()){
							case 10:
								if(!map_asdas.containsKey(createdate)){
									TrendChartView.TrendViewEntity asdasentity = new TrendChartView.TrendViewEntity();
									asdasentity.setDate(entity.createdate);
									asdasentity.setScore((float) asdas.getScore());
									map_asdas.put(createdate, asdasentity);
								}
								break;
							default:
								break;
							}
						}
						break;
					// Type 4 writes into the same map_haq as type 1, so for a given day whichever
					// of the two entries is walked first keeps its value.
					case 4:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_haq.containsKey(createdate)){
								TrendChartView.TrendViewEntity haq = new TrendChartView.TrendViewEntity();
								haq.setDate(entity.createdate);
								haq.setScore((float) 0.00);
								map_haq.put(createdate, haq);
							}
							break;
						}
						for(AnswerScoreEntity haq: entity.answerscore){
							switch(haq.getType()){
							case 2:
								if(!map_haq.containsKey(createdate)){
									TrendChartView.TrendViewEntity haqentity = new TrendChartView.TrendViewEntity();
									haqentity.setDate(entity.createdate);
									haqentity.setScore((float) haq.getScore());
									map_haq.put(createdate, haqentity);
								}
								break;
							default:
								break;
							}
						}
						break;
					// Type 5 fills map_sledai from answer type 12, with the same zero-placeholder
					// rule as types 1 to 4.
					case 5:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_sledai.containsKey(createdate)){
								TrendChartView.TrendViewEntity sledai = new TrendChartView.TrendViewEntity();
								sledai.setDate(entity.createdate);
								sledai.setScore((float) 0.00);
								map_sledai.put(createdate, sledai);
							}
							break;
						}
						for(AnswerScoreEntity sledai: entity.answerscore){
							switch(sledai.getType()){
							case 12:
								if(!map_sledai.containsKey(createdate)){
									TrendChartView.TrendViewEntity sledaientity = new TrendChartView.TrendViewEntity();
									sledaientity.setDate(entity.createdate);
									sledaientity.setScore((float) sledai.getScore());
									map_sledai.put(createdate, sledaientity);
								}
								break;
							default:
								break;
							}
						}
						break;
					case 7:
						// Unlike types 1 to 5, an entry with no scores adds nothing here, so EGFR
						// and CCR days without scores stay absent rather than showing zero.
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						// Answer types 15, 16 and 22 write into the fragment's fields rather than
						// local maps, so their contents outlive this callback until an EGFR date
						// pick clears them.
						for(AnswerScoreEntity gfr: entity.answerscore){
							switch(gfr.getType()){
							case 15:
								if(!map_egfr.containsKey(createdate)){
									TrendViewEntity egfr = new TrendViewEntity();
									egfr.setDate(entity.createdate);
									egfr.setScore((float) gfr.getScore());
									map_egfr.put(createdate, egfr);
								}
								break;
							case 16:
								if(!map_cegfr.containsKey(createdate)){
									TrendViewEntity egfr1 = new TrendViewEntity();
									egfr1.setDate(entity.createdate);
									egfr1.setScore((float) gfr.getScore());
									map_cegfr.put(createdate, egfr1);
								}
								break;
							case 17:
								if(!map_ccr.containsKey(createdate)){
									TrendViewEntity ccr = new TrendViewEntity();
									ccr.setDate(entity.createdate);
									ccr.setScore((float) gfr.getScore());
									map_ccr.put(createdate, ccr);
								}
								break;
                            case 22:
                                if(!map_epi.containsKey(createdate)){
                                    TrendViewEntity epi = new TrendViewEntity();
                                    epi.setDate(entity.createdate);
                                    epi.setScore((float) gfr.getScore());
                                    map_epi.put(createdate, epi);
                                }
                                break;
							default:
								break;
							}
						}
						break;
					// Type 13 splits answer types 38 and 39 into BDCAF and EMRAI and, like type 7,
					// adds no placeholder for entries without scores.
					case 13:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						for(AnswerScoreEntity bd: entity.answerscore){
							switch(bd.getType()){
							case 38:
								if(!map_bdcaf.containsKey(createdate)){
									TrendViewEntity bdcaf = new TrendViewEntity();
									bdcaf.setDate(entity.createdate);
									bdcaf.setScore((float) bd.getScore());
									map_bdcaf.put(createdate, bdcaf);
								}
								break;
							case 39:
								if(!map_emrai.containsKey(createdate)){
									TrendViewEntity emrai = new TrendViewEntity();
									emrai.setDate(entity.createdate);
									emrai.setScore((float) bd.getScore());
									map_emrai.put(createdate, emrai);
								}
								break;
							default:
								break;
							}
						}
						break;
					// Types 14 and 15 fill OA and WOMAC from answer types 42 and 44, each with a
					// zero placeholder when scores are missing.
					case 14:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_oa.containsKey(createdate)){
								TrendViewEntity oa = new TrendViewEntity();
								oa.setDate(entity.createdate);
								oa.setScore((float) 0.00);
								map_oa.put(createdate, oa);
							}
							break;
						}
						for(AnswerScoreEntity oa: entity.answerscore){
							switch(oa.getType()){
							case 42:
								if(!map_oa.containsKey(createdate)){
									TrendViewEntity oaentity = new TrendViewEntity();
									oaentity.setDate(entity.createdate);
									oaentity.setScore((float)oa.getScore());
									map_oa.put(createdate, oaentity);
								}
								break;
							default:
								break;
							}
						}
						break;
					case 15:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_womac.containsKey(createdate)){
								TrendViewEntity womace = new TrendViewEntity();
								womace.setDate(entity.createdate);
								womace.setScore((float) 0.00);
								map_womac.put(createdate, womace);
							}
							break;
						}
						for(AnswerScoreEntity score_womac: entity.answerscore){
							switch(score_womac.getType()){
							case 44:
								if(!map_womac.containsKey(createdate)){
									TrendViewEntity womace = new TrendViewEntity();
									womace.setDate(entity.createdate);
									womace.setScore((float)score_womac.getScore());
									map_womac.put(createdate, womace);
								}
								break;
							default:
								break;
							}
						}
						break;
					// Type 19 splits answer types 61 and 67 into PASI and BSA and skips entries
					// without scores.
					case 19:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						for(AnswerScoreEntity pasi: entity.answerscore){
							switch(pasi.getType()){
							case 61:
								if(!map_pasi.containsKey(createdate)) {
									TrendViewEntity pasi_entity = new TrendViewEntity();
									pasi_entity.setDate(entity.createdate);
									pasi_entity.setScore((float) pasi.getScore());
									map_pasi.put(createdate, pasi_entity);
								}
								break;
							case 67:
								if(!map_bsa.containsKey(createdate)) {
									TrendViewEntity pasi_entity = new TrendViewEntity();
									pasi_entity.setDate(entity.createdate);
									pasi_entity.setScore((float) pasi.getScore());
									map_bsa.put(createdate, pasi_entity);
								}
								break;
							default:
								break;
							}
						}
						break;
					// Type 23 fills map_igg4, with a zero placeholder for entries without scores
					// and values from answer type 61 otherwise.
					case 23:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							if(!map_igg4.containsKey(createdate)) {
								TrendViewEntity pasi_entity = new TrendViewEntity();
								pasi_entity.setDate(entity.createdate);
								pasi_entity.setScore((float) 0.00);
								map_igg4.put(createdate, pasi_entity);
							}
							break;
						}
						for(AnswerScoreEntity igg4: entity.answerscore){
							switch(igg4.getType()){
								case 61:
									if(!map_igg4.containsKey(createdate)) {
									TrendViewEntity pasi_entity = new TrendViewEntity();
									pasi_entity.setDate(entity.createdate);
									pasi_entity.setScore((float) igg4.getScore());
									map_igg4.put(createdate, pasi_entity);
								}
								break;
							default:
								break;
							}
						}
					default:
						break;
					}
				}
				// An empty classify redraws every chart this class fills; otherwise its number
				// picks a group and the answer tag narrows it. Each redraw reads the begin and end
				// fields as they stand now.
				if(TextUtils.isEmpty(questionnaire_type)) {
					// Each chart is redrawn with the same four calls in the same order: point
					// count from its stored range, setPieceWidth, its end date, then its series.
					Date begin_das28 = DateUtils.getDataFromServerStringData(begindate_das28);
					tiv_das28.setTotalPoint(getShowTotalPoint(begin_das28, DateUtils.getDataFromServerStringData(enddate_das28)));
					tiv_das28.setPieceWidth();
					tiv_das28.updateEndDate(enddate_das28);
					tiv_das28.setTrendChartViewBeans(map_das28);
					Date begin_haq = DateUtils.getDataFromServerStringData(begindate_haq);
					tiv_haq.setTotalPoint(getShowTotalPoint(begin_haq, DateUtils.getDataFromServerStringData(enddate_haq)));
					tiv_haq.setPieceWidth();
					tiv_haq.updateEndDate(enddate_haq);
					tiv_haq.setTrendChartViewBeans(map_haq);
					Date begin_sdai = DateUtils.getDataFromServerStringData(begindate_sdai);
					tiv_sdai.setTotalPoint(getShowTotalPoint(begin_sdai, DateUtils.getDataFromServerStringData(enddate_sdai)));
					tiv_sdai.setPieceWidth();
					tiv_sdai.updateEndDate(enddate_sdai);
					tiv_sdai.setTrendChartViewBeans(map_sdai);
					Date begin_cdai = DateUtils.getDataFromServerStringData(begindate_cdai);
					tiv_cdai.setTotalPoint(getShowTotalPoint(begin_cdai, DateUtils.getDataFromServerStringData(enddate_cdai)));
					tiv_cdai.setPieceWidth();
					tiv_cdai.updateEndDate(enddate_cdai);
					tiv_cdai.setTrendChartViewBeans(map_cdai);
					Date begin_asdas = DateUtils.getDataFromServerStringData(begindate_asdas);
					tiv_asdas.setTotalPoint(getShowTotalPoint(begin_asdas, DateUtils.getDataFromServerStringData(enddate_asdas)));
					tiv_asdas.setPieceWidth();
					tiv_asdas.updateEndDate(enddate_asdas);
					tiv_asdas.setTrendChartViewBeans(map_asdas);
					Date begin_sledai = DateUtils.getDataFromServerStringData(begindate_sledai);
					tiv_sledai.setTotalPoint(getShowTotalPoint(begin_sledai, DateUtils.getDataFromServerStringData(enddate_sledai)));
					tiv_sledai.setPieceWidth();
					tiv_sledai.updateEndDate(enddate_sledai);
					tiv_sledai.setTrendChartViewBeans(map_sledai);
					Date begin_egfr = DateUtils.getDataFromServerStringData(begindate_egfr);
					tiv_egfr.setTotalPoint(getShowTotalPoint(begin_egfr, DateUtils.getDataFromServerStringData(enddate_egfr)));
					tiv_egfr.setPieceWidth();
					tiv_egfr.updateEndDate(enddate_egfr);
					// In this class the EGFR chart always gets map_epi first, whatever mType
					// holds.
					tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
					Date begin_ccr = DateUtils.getDataFromServerStringData(begindate_ccr);
					tiv_ccr.setTotalPoint(getShowTotalPoint(begin_ccr, DateUtils.getDataFromServerStringData(enddate_ccr)));
					tiv_ccr.setPieceWidth();
					tiv_ccr.updateEndDate(enddate_ccr);
					tiv_ccr.setTrendChartViewBeans(map_ccr);
					Date begin_bdcaf = DateUtils.getDataFromServerStringData(begindate_bdcaf);
					tiv_bdcaf.setTotalPoint(getShowTotalPoint(begin_bdcaf, DateUtils.getDataFromServerStringData(enddate_bdcaf)));
					tiv_bdcaf.setPieceWidth();
					tiv_bdcaf.updateEndDate(enddate_bdcaf);
					tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
					Date begin_emrai = DateUtils.getDataFromServerStringData(begindate_emrai);
					tiv_emrai.setTotalPoint(getShowTotalPoint(begin_emrai, DateUtils.getDataFromServerStringData(enddate_emrai)));
					tiv_emrai.setPieceWidth();
					tiv_emrai.updateEndDate(enddate_emrai);
					tiv_emrai.setTrendChartViewBeans(map_emrai);
					Date begin_oa = DateUtils.getDataFromServerStringData(begindate_oa);
					tiv_oa.setTotalPoint(getShowTotalPoint(begin_oa, DateUtils.getDataFromServerStringData(enddate_oa)));
					tiv_oa.setPieceWidth();
					tiv_oa.updateEndDate(enddate_oa);
					tiv_oa.setTrendChartViewBeans(map_oa);
					Date begin_womac = DateUtils.getDataFromServerStringData(begindate_womac);
					tiv_womac.setTotalPoint(getShowTotalPoint(begin_womac, DateUtils.getDataFromServerStringData(enddate_womac)));
					tiv_womac.setPieceWidth();
					tiv_womac.updateEndDate(enddate_womac);
					tiv_womac.setTrendChartViewBeans(map_womac);
					Date begin_pasi = DateUtils.getDataFromServerStringData(begindate_pasi);
					tiv_pasi.setTotalPoint(getShowTotalPoint(begin_pasi, DateUtils.getDataFromServerStringData(enddate_pasi)));
					tiv_pasi.setPieceWidth();
					tiv_pasi.updateEndDate(enddate_pasi);
					tiv_pasi.setTrendChartViewBeans(map_pasi);
					Date begin_bsa = DateUtils.getDataFromServerStringData(begindate_bsa);
					tiv_bsa.setTotalPoint(getShowTotalPoint(begin_bsa, DateUtils.getDataFromServerStringData(enddate_bsa)));
					tiv_bsa.setPieceWidth();
					tiv_bsa.updateEndDate(enddate_bsa);
					tiv_bsa.setTrendChartViewBeans(map_bsa);
					Date begin_igg4 = DateUtils.getDataFromServerStringData(begindate_igg4);
					tiv_igg4.setTotalPoint(getShowTotalPoint(begin_igg4, DateUtils.getDataFromServerStringData(enddate_igg4)));
					tiv_igg4.setPieceWidth();
					tiv_igg4.updateEndDate(enddate_igg4);
					tiv_igg4.setTrendChartViewBeans(map_igg4);
				}else {
					// The classify is parsed with Integer.valueOf, so it must be empty or numeric
					// text; numbers with no case redraw nothing.
					switch (Integer.valueOf(questionnaire_type)) {
						case 1:
							// Within type 1 an empty tag redraws all four charts of the group, and
							// a tag redraws just its chart.
							if (TextUtils.isEmpty(answer_type)) {
								Date begin_das28 = DateUtils.getDataFromServerStringData(begindate_das28);
								tiv_das28.setTotalPoint(getShowTotalPoint(begin_das28, DateUtils.getDataFromServerStringData(enddate_das28)));
								tiv_das28.setPieceWidth();
								tiv_das28.updateEndDate(enddate_das28);
								tiv_das28.setTrendChartViewBeans(map_das28);
								Date begin_haq = DateUtils.getDataFromServerStringData(begindate_haq);
								tiv_haq.setTotalPoint(getShowTotalPoint(begin_haq, DateUtils.getDataFromServerStringData(enddate_haq)));
								tiv_haq.setPieceWidth();
								tiv_haq.updateEndDate(enddate_haq);
								tiv_haq.setTrendChartViewBeans(map_haq);
								Date begin_sdai = DateUtils.getDataFromServerStringData(begindate_sdai);
								tiv_sdai.setTotalPoint(getShowTotalPoint(begin_sdai, DateUtils.getDataFromServerStringData(enddate_sdai)));
								tiv_sdai.setPieceWidth();
								tiv_sdai.updateEndDate(enddate_sdai);
								tiv_sdai.setTrendChartViewBeans(map_sdai);
								Date begin_cdai = DateUtils.getDataFromServerStringData(begindate_cdai);
								tiv_cdai.setTotalPoint(getShowTotalPoint(begin_cdai, DateUtils.getDataFromServerStringData(enddate_cdai)));
								tiv_cdai.setPieceWidth();
								tiv_cdai.updateEndDate(enddate_cdai);
								tiv_cdai.setTrendChartViewBeans(map_cdai);
							} else {
								switch (Integer.valueOf(answer_type)) {
									case 1:
										Date begin_das28 = DateUtils.getDataFromServerStringData(begindate_das28);
										tiv_das28.setTotalPoint(getShowTotalPoint(begin_das28, DateUtils.getDataFromServerStringData(enddate_das28)));
										tiv_das28.setPieceWidth();
										tiv_das28.updateEndDate(enddate_das28);
										tiv_das28.setTrendChartViewBeans(map_das28);
										break;
									case 2:
										Date begin_haq = DateUtils.getDataFromServerStringData(begindate_haq);
										tiv_haq.setTotalPoint(getShowTotalPoint(begin_haq, DateUtils.getDataFromServerStringData(enddate_haq)));
										tiv_haq.setPieceWidth();
										tiv_haq.updateEndDate(enddate_haq);
										tiv_haq.setTrendChartViewBeans(map_haq);
										break;
									case 54:
										Date begin_sdai = DateUtils.getDataFromServerStringData(begindate_sdai);
										tiv_sdai.setTotalPoint(getShowTotalPoint(begin_sdai, DateUtils.getDataFromServerStringData(enddate_sdai)));
										tiv_sdai.setPieceWidth();
										tiv_sdai.updateEndDate(enddate_sdai);
										tiv_sdai.setTrendChartViewBeans(map_sdai);
										break;
									case 55:
										Date begin_cdai = DateUtils.getDataFromServerStringData(begindate_cdai);
										tiv_cdai.setTotalPoint(getShowTotalPoint(begin_cdai, DateUtils.getDataFromServerStringData(enddate_cdai)));
										tiv_cdai.setPieceWidth();
										tiv_cdai.updateEndDate(enddate_cdai);
										tiv_cdai.setTrendChartViewBeans(map_cdai);
										break;
									default:
										break;
								}
							}
							break;
						case 3:
							Date begin_asdas = DateUtils.getDataFromServerStringData(begindate_asdas);
							tiv_asdas.setTotalPoint(getShowTotalPoint(begin_asdas, DateUtils.getDataFromServerStringData(enddate_asdas)));
							tiv_asdas.setPieceWidth();
							tiv_asdas.updateEndDate(enddate_asdas);
							tiv_asdas.setTrendChartViewBeans(map_asdas);
							break;
						case 4:
							Date begin_haq = DateUtils.getDataFromServerStringData(begindate_haq);
							tiv_haq.setTotalPoint(getShowTotalPoint(begin_haq, DateUtils.getDataFromServerStringData(enddate_haq)));
							tiv_haq.setPieceWidth();
							tiv_haq.updateEndDate(enddate_haq);
							tiv_haq.setTrendChartViewBeans(map_haq);
							break;
						case 5:
							Date begin_sledai = DateUtils.getDataFromServerStringData(begindate_sledai);
							tiv_sledai.setTotalPoint(getShowTotalPoint(begin_sledai, DateUtils.getDataFromServerStringData(enddate_sledai)));
							tiv_sledai.setPieceWidth();
							tiv_sledai.updateEndDate(enddate_sledai);
							tiv_sledai.setTrendChartViewBeans(map_sledai);
							break;
						// Type 7 redraws EGFR and CCR together, or one of them by tag; tags 15, 16
						// and 22 all go to the EGFR chart.
						case 7:
							if (TextUtils.isEmpty(answer_type)) {
								Date begin_egfr = DateUtils.getDataFromServerStringData(begindate_egfr);
								tiv_egfr.setTotalPoint(getShowTotalPoint(begin_egfr, DateUtils.getDataFromServerStringData(enddate_egfr)));
								tiv_egfr.setPieceWidth();
								tiv_egfr.updateEndDate(enddate_egfr);
								tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
								Date begin_ccr = DateUtils.getDataFromServerStringData(begindate_ccr);
								tiv_ccr.setTotalPoint(getShowTotalPoint(begin_ccr, DateUtils.getDataFromServerStringData(enddate_ccr)));
								tiv_ccr.setPieceWidth();
								tiv_ccr.updateEndDate(enddate_ccr);
								tiv_ccr.setTrendChartViewBeans(map_ccr);
							} else {
								switch (Integer.valueOf(answer_type)) {
									case 15:
									case 16:
										Date begin_egfr = DateUtils.getDataFromServerStringData(begindate_egfr);
										tiv_egfr.setTotalPoint(getShowTotalPoint(begin_egfr, DateUtils.getDataFromServerStringData(enddate_egfr)));
										tiv_egfr.setPieceWidth();
										tiv_egfr.updateEndDate(enddate_egfr);
										tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
										break;
									case 17:
										Date begin_ccr = DateUtils.getDataFromServerStringData(begindate_ccr);
										tiv_ccr.setTotalPoint(getShowTotalPoint(begin_ccr, DateUtils.getDataFromServerStringData(enddate_ccr)));
										tiv_ccr.setPieceWidth();
										tiv_ccr.updateEndDate(enddate_ccr);
										tiv_ccr.setTrendChartViewBeans(map_ccr);
										break;
                                    case 22:
                                        Date begin_egfr1 = DateUtils.getDataFromServerStringData(begindate_egfr);
                                        tiv_egfr.setTotalPoint(getShowTotalPoint(begin_egfr1, DateUtils.getDataFromServerStringData(enddate_egfr)));
                                        tiv_egfr.setPieceWidth();
                                        tiv_egfr.updateEndDate(enddate_egfr);
                                        tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                                        break;
									default:
										break;
								}
							}
							break;
						// Type 13 follows the same pattern for BDCAF and EMRAI with tags 38 and
						// 39.
						case 13:
							if (TextUtils.isEmpty(answer_type)) {
								Date begin_bdcaf = DateUtils.getDataFromServerStringData(begindate_bdcaf);
								tiv_bdcaf.setTotalPoint(getShowTotalPoint(begin_bdcaf, DateUtils.getDataFromServerStringData(enddate_bdcaf)));
								tiv_bdcaf.setPieceWidth();
								tiv_bdcaf.updateEndDate(enddate_bdcaf);
								tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
								Date begin_emrai = DateUtils.getDataFromServerStringData(begindate_emrai);
								tiv_emrai.setTotalPoint(getShowTotalPoint(begin_emrai, DateUtils.getDataFromServerStringData(enddate_emrai)));
								tiv_emrai.setPieceWidth();
								tiv_emrai.updateEndDate(enddate_emrai);
								tiv_emrai.setTrendChartViewBeans(map_emrai);
							} else {
								switch (Integer.valueOf(answer_type)) {
									case 38:
										Date begin_bdcaf = DateUtils.getDataFromServerStringData(begindate_bdcaf);
										tiv_bdcaf.setTotalPoint(getShowTotalPoint(begin_bdcaf, DateUtils.getDataFromServerStringData(enddate_bdcaf)));
										tiv_bdcaf.setPieceWidth();
										tiv_bdcaf.updateEndDate(enddate_bdcaf);
										tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
										break;
									case 39:
										Date begin_emrai = DateUtils.getDataFromServerStringData(begindate_emrai);
										tiv_emrai.setTotalPoint(getShowTotalPoint(begin_emrai, DateUtils.getDataFromServerStringData(enddate_emrai)));
										tiv_emrai.setPieceWidth();
										tiv_emrai.updateEndDate(enddate_emrai);
										tiv_emrai.setTrendChartViewBeans(map_emrai);
										break;
									default:
										break;
								}
							}
							break;
						case 14:
							Date begin_oa = DateUtils.getDataFromServerStringData(begindate_oa);
							tiv_oa.setTotalPoint(getShowTotalPoint(begin_oa, DateUtils.getDataFromServerStringData(enddate_oa)));
							tiv_oa.setPieceWidth();
							tiv_oa.updateEndDate(enddate_oa);
							tiv_oa.setTrendChartViewBeans(map_oa);
							break;
						case 15:
							Date begin_womac = DateUtils.getDataFromServerStringData(begindate_womac);
							tiv_womac.setTotalPoint(getShowTotalPoint(begin_womac, DateUtils.getDataFromServerStringData(enddate_womac)));
							tiv_womac.setPieceWidth();
							tiv_womac.updateEndDate(enddate_womac);
							tiv_womac.setTrendChartViewBeans(map_womac);
							break;
						// Type 19 follows the same pattern for PASI and BSA with tags 61 and 67.
						case 19:
							if (TextUtils.isEmpty(answer_type)) {
								Date begin_pasi = DateUtils.getDataFromServerStringData(begindate_pasi);
								tiv_pasi.setTotalPoint(getShowTotalPoint(begin_pasi, DateUtils.getDataFromServerStringData(enddate_pasi)));
								tiv_pasi.setPieceWidth();
								tiv_pasi.updateEndDate(enddate_pasi);
								tiv_pasi.setTrendChartViewBeans(map_pasi);
								Date begin_bsa = DateUtils.getDataFromServerStringData(begindate_bsa);
								tiv_bsa.setTotalPoint(getShowTotalPoint(begin_bsa, DateUtils.getDataFromServerStringData(enddate_bsa)));
								tiv_bsa.setPieceWidth();
								tiv_bsa.updateEndDate(enddate_bsa);
								tiv_bsa.setTrendChartViewBeans(map_bsa);
							} else {
								switch (Integer.valueOf(answer_type)) {
									case 61:
										Date begin_pasi = DateUtils.getDataFromServerStringData(begindate_pasi);
										tiv_pasi.setTotalPoint(getShowTotalPoint(begin_pasi, DateUtils.getDataFromServerStringData(enddate_pasi)));
										tiv_pasi.setPieceWidth();
										tiv_pasi.updateEndDate(enddate_pasi);
										tiv_pasi.setTrendChartViewBeans(map_pasi);
										break;
									case 67:
										Date begin_bsa = DateUtils.getDataFromServerStringData(begindate_bsa);
										tiv_bsa.setTotalPoint(getShowTotalPoint(begin_bsa, DateUtils.getDataFromServerStringData(enddate_bsa)));
										tiv_bsa.setPieceWidth();
										tiv_bsa.updateEndDate(enddate_bsa);
										tiv_bsa.setTrendChartViewBeans(map_bsa);
										break;
									default:
										break;
								}
							}
							break;
						// Type 23 redraws only the IgG4 chart, with no tag check.
						case 23:
							Date begin_igg4 = DateUtils.getDataFromServerStringData(begindate_igg4);
							tiv_igg4.setTotalPoint(getShowTotalPoint(begin_igg4, DateUtils.getDataFromServerStringData(enddate_igg4)));
							tiv_igg4.setPieceWidth();
							tiv_igg4.updateEndDate(enddate_igg4);
							tiv_igg4.setTrendChartViewBeans(map_igg4);
							break;
						default:
							break;
					}
				}
			}
		}
	}

    /**
     * Callback for the id-list request, used by the first load and by every date pick. Each score
     * entry carries one questionnaire id and one score string, so the bucketing is a single switch
     * on that id rather than the nested walk of UpdateGetEvaluateTrendView.
     */
    class UpdateGetEvaluateScoreListView extends BaseController.CommonUpdateViewAsyncCallback<GetUserEvaluateScoreList> {
        private String questionnaire_type = "";
        private String answer_type = "";

		private int[] questionnaire_id_list = new int[] {};

		/**
		 * Captures the request's tags so the response can redraw only the charts the request was
		 * for.
		 */
		public UpdateGetEvaluateScoreListView(String questionnaire_classify,
                                              String answer_tag, int[] questionnaire_id_list) {
			super();
			this.questionnaire_type = questionnaire_classify;
			this.answer_type = answer_tag;
			this.questionnaire_id_list = questionnaire_id_list;
		}

        /**
         * Buckets the score list by questionnaire id into per-day maps, then redraws every chart
         * or the group named by the tags. A null response, null data or null list leaves every
         * chart unchanged.
         */
        @Override
        public void onPostExecute(GetUserEvaluateScoreList getEvaluateTrend) {

            // String.valueOf turns a null response into the text "null" instead of throwing.
            Log.e("", String.valueOf(getEvaluateTrend));

            // An empty list still refreshes the selected charts, with empty maps.
            if (getEvaluateTrend != null && getEvaluateTrend.getData() != null && getEvaluateTrend.getData().getEvaluatescorelist() != null) {

                // 存放问卷得数据，key为每个柱子的日期（天数）
                HashMap<String, TrendViewEntity> map_das28 = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_haq = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_sdai = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_cdai = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_asdas = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_sledai = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_ccr = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_bdcaf = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_emrai = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_oa = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_womac = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_pasi = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_bsa = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_basdai = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_basfi = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_esspri = new HashMap<String, TrendViewEntity>();
                HashMap<String, TrendViewEntity> map_igg4 = new HashMap<String, TrendViewEntity>();


                // 将得分列表倒序复制到list中
                List<EvaluateScoreEntity> list = new ArrayList<EvaluateScoreEntity>();
                // Reversed copy, as in the other callback: with the first value per day kept, the
                // entry last in the server's order wins for each day.
                for (int j = getEvaluateTrend.getData().getEvaluatescorelist().size() - 1; j >= 0; j--) {
                    list.add(getEvaluateTrend.getData().getEvaluatescorelist().get(j));
                }

                // 把每一个id下的数据分别装入他们的数据列表，同一天只保留第一条
                for (EvaluateScoreEntity evaluateScoreEntity : list) {

                    // An entry is used only with a fourteen-character createdate and a non-empty
                    // score string; unlike the other callback, no zero placeholders are created
                    // here.
                    if (evaluateScoreEntity != null
                            && evaluateScoreEntity.getCreatedate() != null
                            && evaluateScoreEntity.getCreatedate().length() == 14
                            && evaluateScoreEntity.getScore() != null
                            && !evaluateScoreEntity.getScore().isEmpty()) {

                        // Day key, the yyyyMMdd prefix of createdate.
                        String date_time = evaluateScoreEntity.getCreatedate().substring(0, 8);



                        // The questionnaire id picks the map; ids with no case here are dropped.
                        switch (evaluateScoreEntity.getQuestionnaire_id()) {
                            case 1:

                                if (!map_das28.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    // Float.valueOf parses the score string, and a day already
                                    // present keeps its earlier value.
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));
                                    map_das28.put(date_time, trendViewEntity);
                                }

                                break;
                            case 2:
                                if (!map_haq.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));
                                    map_haq.put(date_time, trendViewEntity);
                                }
                                break;
                            case 54:
                                if (!map_sdai.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_sdai.put(date_time, trendViewEntity);
                                }
                                break;
                            case 55:
                                if (!map_cdai.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_cdai.put(date_time, trendViewEntity);
                                }
                                break;
                            case 10:
                                if (!map_asdas.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_asdas.put(date_time, trendViewEntity);
                                }
                                break;
                            case 12:
                                if (!map_sledai.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_sledai.put(date_time, trendViewEntity);
                                }
                                break;
                            case 15:
                                if (!map_egfr.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_egfr.put(date_time, trendViewEntity);
                                }
                                break;
                            // Ids 16 and 22 write into the fragment's fields, so values from
                            // earlier responses stay unless refreshEvaluateTrend cleared them
                            // before this request.
                            case 16:
                                if (!map_cegfr.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_cegfr.put(date_time, trendViewEntity);
                                }
                                break;
                            case 22:
                                if (!map_epi.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_epi.put(date_time, trendViewEntity);
                                }
                                break;
                            case 17:
                                if (!map_ccr.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_ccr.put(date_time, trendViewEntity);
                                }
                                break;
                            case 38:
                                if (!map_bdcaf.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_bdcaf.put(date_time, trendViewEntity);
                                }
                                break;
                            case 39:
                                if (!map_emrai.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_emrai.put(date_time, trendViewEntity);
                                }
                                break;
                            case 42:
                                if (!map_oa.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_oa.put(date_time, trendViewEntity);
                                }
                                break;
                            case 44:
                                if (!map_womac.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_womac.put(date_time, trendViewEntity);
                                }
                                break;
                            case 61:
                                if (!map_pasi.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_pasi.put(date_time, trendViewEntity);
                                }
                                break;
                            case 67:
                                if (!map_bsa.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_bsa.put(date_time, trendViewEntity);
                                }
                                break;
                            case 77:
                                if (!map_basdai.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_basdai.put(date_time, trendViewEntity);
                                }
                                break;
                            case 78:
                                if (!map_basfi.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_basfi.put(date_time, trendViewEntity);
                                }
                                break;
                            case 75:
                                if (!map_esspri.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_esspri.put(date_time, trendViewEntity);
                                }
                                break;
                            case 79:
                                if (!map_igg4.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    trendViewEntity.setScore(Float.valueOf(evaluateScoreEntity.getScore()));

                                    map_igg4.put(date_time, trendViewEntity);
                                }
                                break;

                        }
                    }
                }

                // Empty tags, as initDatePicker sends, redraw all eighteen charts, including
                // BASDAI, BASFI and ESSPRI, which only this callback fills.
                if (TextUtils.isEmpty(questionnaire_type)) {
                    // Sizing uses each chart's current begin and end fields, not the dates the
                    // request was sent with.
                    tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_das28), DateUtils.getDataFromServerStringData(enddate_das28)));
                    tiv_das28.setPieceWidth();
                    tiv_das28.updateEndDate(enddate_das28);
                    tiv_das28.setTrendChartViewBeans(map_das28);

                    tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_haq), DateUtils.getDataFromServerStringData(enddate_haq)));
                    tiv_haq.setPieceWidth();
                    tiv_haq.updateEndDate(enddate_haq);
                    tiv_haq.setTrendChartViewBeans(map_haq);

                    tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_sdai), DateUtils.getDataFromServerStringData(enddate_sdai)));
                    tiv_sdai.setPieceWidth();
                    tiv_sdai.updateEndDate(enddate_sdai);
                    tiv_sdai.setTrendChartViewBeans(map_sdai);

                    tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_cdai), DateUtils.getDataFromServerStringData(enddate_cdai)));
                    tiv_cdai.setPieceWidth();
                    tiv_cdai.updateEndDate(enddate_cdai);
                    tiv_cdai.setTrendChartViewBeans(map_cdai);

                    tiv_asdas.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_asdas), DateUtils.getDataFromServerStringData(enddate_asdas)));
                    tiv_asdas.setPieceWidth();
                    tiv_asdas.updateEndDate(enddate_asdas);
                    tiv_asdas.setTrendChartViewBeans(map_asdas);

                    tiv_sledai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_sledai), DateUtils.getDataFromServerStringData(enddate_sledai)));
                    tiv_sledai.setPieceWidth();
                    tiv_sledai.updateEndDate(enddate_sledai);
                    tiv_sledai.setTrendChartViewBeans(map_sledai);

                    tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_egfr), DateUtils.getDataFromServerStringData(enddate_egfr)));
                    tiv_egfr.setPieceWidth();
                    tiv_egfr.updateEndDate(enddate_egfr);
                    // The all-charts path here and the EGFR tag path below read mType; the tagless
                    // type-7 path further down always puts map_epi first.
                    if (mType == 2) {
                        tiv_egfr.setTrendChartViewBeans(map_cegfr, map_epi);
                    } else {
                        tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                    }

                    tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_ccr), DateUtils.getDataFromServerStringData(enddate_ccr)));
                    tiv_ccr.setPieceWidth();
                    tiv_ccr.updateEndDate(enddate_ccr);
                    tiv_ccr.setTrendChartViewBeans(map_ccr);

                    tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bdcaf), DateUtils.getDataFromServerStringData(enddate_bdcaf)));
                    tiv_bdcaf.setPieceWidth();
                    tiv_bdcaf.updateEndDate(enddate_bdcaf);
                    tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);

                    tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_emrai), DateUtils.getDataFromServerStringData(enddate_emrai)));
                    tiv_emrai.setPieceWidth();
                    tiv_emrai.updateEndDate(enddate_emrai);
                    tiv_emrai.setTrendChartViewBeans(map_emrai);

                    tiv_oa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_oa), DateUtils.getDataFromServerStringData(enddate_oa)));
                    tiv_oa.setPieceWidth();
                    tiv_oa.updateEndDate(enddate_oa);
                    tiv_oa.setTrendChartViewBeans(map_oa);

                    tiv_womac.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_womac), DateUtils.getDataFromServerStringData(enddate_womac)));
                    tiv_womac.setPieceWidth();
                    tiv_womac.updateEndDate(enddate_womac);
                    tiv_womac.setTrendChartViewBeans(map_womac);

                    tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_pasi), DateUtils.getDataFromServerStringData(enddate_pasi)));
                    tiv_pasi.setPieceWidth();
                    tiv_pasi.updateEndDate(enddate_pasi);
                    tiv_pasi.setTrendChartViewBeans(map_pasi);

                    tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bsa), DateUtils.getDataFromServerStringData(enddate_bsa)));
                    tiv_bsa.setPieceWidth();
                    tiv_bsa.updateEndDate(enddate_bsa);
                    tiv_bsa.setTrendChartViewBeans(map_bsa);

                    tiv_esspri.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_esspri), DateUtils.getDataFromServerStringData(enddate_esspri)));
                    tiv_esspri.setPieceWidth();
                    tiv_esspri.updateEndDate(enddate_esspri);
                    tiv_esspri.setTrendChartViewBeans(map_esspri);

                    tiv_basdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_basdai), DateUtils.getDataFromServerStringData(enddate_basdai)));
                    tiv_basdai.setPieceWidth();
                    tiv_basdai.updateEndDate(enddate_basdai);
                    tiv_basdai.setTrendChartViewBeans(map_basdai);

                    tiv_basfi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_basfi), DateUtils.getDataFromServerStringData(enddate_basfi)));
                    tiv_basfi.setPieceWidth();
                    tiv_basfi.updateEndDate(enddate_basfi);
                    tiv_basfi.setTrendChartViewBeans(map_basfi);

                    tiv_igg4.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_igg4), DateUtils.getDataFromServerStringData(enddate_igg4)));
                    tiv_igg4.setPieceWidth();
                    tiv_igg4.updateEndDate(enddate_igg4);
                    tiv_igg4.setTrendChartViewBeans(map_igg4);

                } else {


                    // Same parsing rule as the other callback: a non-empty classify must be
                    // numeric text, and numbers with no case redraw nothing.
                    switch (Integer.valueOf(questionnaire_type)) {
                        case 1:
                            // Under type 1 an empty tag redraws DAS28, HAQ, SDAI and CDAI; date
                            // picks always send a tag, so they redraw only one chart.
                            if (TextUtils.isEmpty(answer_type)) {

                                tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_das28), DateUtils.getDataFromServerStringData(enddate_das28)));
                                tiv_das28.setPieceWidth();
                                tiv_das28.updateEndDate(enddate_das28);
                                tiv_das28.setTrendChartViewBeans(map_das28);

                                tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_haq), DateUtils.getDataFromServerStringData(enddate_haq)));
                                tiv_haq.setPieceWidth();
                                tiv_haq.updateEndDate(enddate_haq);
                                tiv_haq.setTrendChartViewBeans(map_haq);

                                tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_sdai), DateUtils.getDataFromServerStringData(enddate_sdai)));
                                tiv_sdai.setPieceWidth();
                                tiv_sdai.updateEndDate(enddate_sdai);
                                tiv_sdai.setTrendChartViewBeans(map_sdai);

                                tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_cdai), DateUtils.getDataFromServerStringData(enddate_cdai)));
                                tiv_cdai.setPieceWidth();
                                tiv_cdai.updateEndDate(enddate_cdai);
                                tiv_cdai.setTrendChartViewBeans(map_cdai);
                            } else {

                                switch (Integer.valueOf(answer_type)) {
                                    case 1://DAS28
                                        tiv_das28.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_das28), DateUtils.getDataFromServerStringData(enddate_das28)));
                                        tiv_das28.setPieceWidth();
                                        tiv_das28.updateEndDate(enddate_das28);
                                        tiv_das28.setTrendChartViewBeans(map_das28);
                                        break;
                                    case 2://HAQ
                                        tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_haq), DateUtils.getDataFromServerStringData(enddate_haq)));
                                        tiv_haq.setPieceWidth();
                                        tiv_haq.updateEndDate(enddate_haq);
                                        tiv_haq.setTrendChartViewBeans(map_haq);
                                        break;
                                    case 54://SDAI
                                        tiv_sdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_sdai), DateUtils.getDataFromServerStringData(enddate_sdai)));
                                        tiv_sdai.setPieceWidth();
                                        tiv_sdai.updateEndDate(enddate_sdai);
                                        tiv_sdai.setTrendChartViewBeans(map_sdai);
                                        break;
                                    case 55://CDAI
                                        tiv_cdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_cdai), DateUtils.getDataFromServerStringData(enddate_cdai)));
                                        tiv_cdai.setPieceWidth();
                                        tiv_cdai.updateEndDate(enddate_cdai);
                                        tiv_cdai.setTrendChartViewBeans(map_cdai);
                                        break;

                                }
                            }
                            break;
                        case 3:

                            tiv_asdas.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_asdas), DateUtils.getDataFromServerStringData(enddate_asdas)));
                            tiv_asdas.setPieceWidth();
                            tiv_asdas.updateEndDate(enddate_asdas);
                            tiv_asdas.setTrendChartViewBeans(map_asdas);


                            break;
                        case 4:

                            tiv_haq.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_haq), DateUtils.getDataFromServerStringData(enddate_haq)));
                            tiv_haq.setPieceWidth();
                            tiv_haq.updateEndDate(enddate_haq);
                            tiv_haq.setTrendChartViewBeans(map_haq);

                            break;
                        case 5:

                            tiv_sledai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_sledai), DateUtils.getDataFromServerStringData(enddate_sledai)));
                            tiv_sledai.setPieceWidth();
                            tiv_sledai.updateEndDate(enddate_sledai);
                            tiv_sledai.setTrendChartViewBeans(map_sledai);

                            break;
                        case 7:
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_egfr), DateUtils.getDataFromServerStringData(enddate_egfr)));
                                tiv_egfr.setPieceWidth();
                                tiv_egfr.updateEndDate(enddate_egfr);
                                tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);

                                tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_ccr), DateUtils.getDataFromServerStringData(enddate_ccr)));
                                tiv_ccr.setPieceWidth();
                                tiv_ccr.updateEndDate(enddate_ccr);
                                tiv_ccr.setTrendChartViewBeans(map_ccr);

                            } else {
                                // EGFR date picks arrive with tag 15, so this branch redraws the
                                // chart from the just-cleared and refilled shared maps in the
                                // current mode.
                                switch (Integer.valueOf(answer_type)) {
                                    case 15://eGFR
                                    case 16://cEGFR
                                    case 22://eGFR-EPI
                                        tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_egfr), DateUtils.getDataFromServerStringData(enddate_egfr)));
                                        tiv_egfr.setPieceWidth();
                                        tiv_egfr.updateEndDate(enddate_egfr);
                                        if (mType == 2) {
                                            tiv_egfr.setTrendChartViewBeans(map_cegfr, map_epi);
                                        } else {
                                            tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
                                        }
                                        break;
                                    case 17://肌酐清除率(Ccr)
                                        tiv_ccr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_ccr), DateUtils.getDataFromServerStringData(enddate_ccr)));
                                        tiv_ccr.setPieceWidth();
                                        tiv_ccr.updateEndDate(enddate_ccr);
                                        tiv_ccr.setTrendChartViewBeans(map_ccr);
                                        break;

                                }
                            }

                            break;
                        case 13:
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bdcaf), DateUtils.getDataFromServerStringData(enddate_bdcaf)));
                                tiv_bdcaf.setPieceWidth();
                                tiv_bdcaf.updateEndDate(enddate_bdcaf);
                                tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);

                                tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_emrai), DateUtils.getDataFromServerStringData(enddate_emrai)));
                                tiv_emrai.setPieceWidth();
                                tiv_emrai.updateEndDate(enddate_emrai);
                                tiv_emrai.setTrendChartViewBeans(map_emrai);
                            } else {
                                switch (Integer.valueOf(answer_type)) {
                                    case 38://BDCAF
                                        tiv_bdcaf.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bdcaf), DateUtils.getDataFromServerStringData(enddate_bdcaf)));
                                        tiv_bdcaf.setPieceWidth();
                                        tiv_bdcaf.updateEndDate(enddate_bdcaf);
                                        tiv_bdcaf.setTrendChartViewBeans(map_bdcaf);
                                        break;
                                    case 39://EMRAI
                                        tiv_emrai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_emrai), DateUtils.getDataFromServerStringData(enddate_emrai)));
                                        tiv_emrai.setPieceWidth();
                                        tiv_emrai.updateEndDate(enddate_emrai);
                                        tiv_emrai.setTrendChartViewBeans(map_emrai);
                                        break;

                                }
                            }

                            break;
                        case 14:
                            tiv_oa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_oa), DateUtils.getDataFromServerStringData(enddate_oa)));
                            tiv_oa.setPieceWidth();
                            tiv_oa.updateEndDate(enddate_oa);
                            tiv_oa.setTrendChartViewBeans(map_oa);
                            break;
                        case 15:
                            tiv_womac.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_womac), DateUtils.getDataFromServerStringData(enddate_womac)));
                            tiv_womac.setPieceWidth();
                            tiv_womac.updateEndDate(enddate_womac);
                            tiv_womac.setTrendChartViewBeans(map_womac);
                            break;
                        case 19:
                            if (TextUtils.isEmpty(answer_type)) {
                                tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_pasi), DateUtils.getDataFromServerStringData(enddate_pasi)));
                                tiv_pasi.setPieceWidth();
                                tiv_pasi.updateEndDate(enddate_pasi);
                                tiv_pasi.setTrendChartViewBeans(map_pasi);

                                tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bsa), DateUtils.getDataFromServerStringData(enddate_bsa)));
                                tiv_bsa.setPieceWidth();
                                tiv_bsa.updateEndDate(enddate_bsa);
                                tiv_bsa.setTrendChartViewBeans(map_bsa);
                            } else {
                                switch (Integer.valueOf(answer_type)) {
                                    case 61://PASI
                                        tiv_pasi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_pasi), DateUtils.getDataFromServerStringData(enddate_pasi)));
                                        tiv_pasi.setPieceWidth();
                                        tiv_pasi.updateEndDate(enddate_pasi);
                                        tiv_pasi.setTrendChartViewBeans(map_pasi);
                                        break;
                                    case 67://BSA
                                        tiv_bsa.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_bsa), DateUtils.getDataFromServerStringData(enddate_bsa)));
                                        tiv_bsa.setPieceWidth();
                                        tiv_bsa.updateEndDate(enddate_bsa);
                                        tiv_bsa.setTrendChartViewBeans(map_bsa);
                                        break;

                                }
                            }
                            break;
                        // Type 21 redraws only the ESSPRI chart and does not read the tag.
                        case 21:
                            tiv_esspri.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_esspri), DateUtils.getDataFromServerStringData(enddate_esspri)));
                            tiv_esspri.setPieceWidth();
                            tiv_esspri.updateEndDate(enddate_esspri);
                            tiv_esspri.setTrendChartViewBeans(map_esspri);
                            break;
                        // Type 22 parses the tag with no empty check, so requests with classify 22
                        // must carry a tag, as those from refreshEvaluateTrend always do.
                        case 22:
                            switch (Integer.valueOf(answer_type)) {
                                case 77:
                                    tiv_basdai.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_basdai), DateUtils.getDataFromServerStringData(enddate_basdai)));
                                    tiv_basdai.setPieceWidth();
                                    tiv_basdai.updateEndDate(enddate_basdai);
                                    tiv_basdai.setTrendChartViewBeans(map_basdai);
                                    break;
                                case 78:
                                    tiv_basfi.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_basfi), DateUtils.getDataFromServerStringData(enddate_basfi)));
                                    tiv_basfi.setPieceWidth();
                                    tiv_basfi.updateEndDate(enddate_basfi);
                                    tiv_basfi.setTrendChartViewBeans(map_basfi);
                                    break;

                            }
                            break;
                        case 23:
                            tiv_igg4.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_igg4), DateUtils.getDataFromServerStringData(enddate_igg4)));
                            tiv_igg4.setPieceWidth();
                            tiv_igg4.updateEndDate(enddate_igg4);
                            tiv_igg4.setTrendChartViewBeans(map_igg4);
                            break;
                    }
                }
            }


        }

        /**
         * Failures are ignored: the charts keep their last series, while the stored range already
         * holds any new date that refreshEvaluateTrend set before sending the request.
         */
        @Override
        public void onException(IException ie) {
        }

    }
}
