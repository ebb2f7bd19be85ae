/*
 * Shows a patient's assessment scores as trend charts over the last 180 days. newInstance stores
 * the patient in the fragment arguments and onCreate reads it back, or reads it from saved state.
 * Once the activity exists, init binds the views and getEvaluateTrend asks PatientController for
 * the results. The UpdateGetEvaluateTrendView callback groups those results by day into one map
 * per score and hands the maps to the views. The three maps behind tiv_egfr are fields shared with
 * the button's click handler, which flips mType to swap the order of the two series drawn there.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.ChartView;
import com.valtenex.rmdconsultant.otherpart.view.ChartView.TrendViewEntity;
import com.valtenex.rmdconsultant.otherpart.view.TrendDoubleItemView;
import com.valtenex.rmdconsultant.otherpart.view.TrendItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one TrendItemView for each single-series score and a TrendDoubleItemView for the
 * two-series row. The patient is the only state carried across re-creation; the trend data is
 * fetched again by a new request each time the activity is created.
 */
public class DiseaseTrendFragment extends BaseFragment {
    /**
     * One Bundle key serves both the constructor arguments and the saved instance state, so
     * onCreate reads the patient with the same key in either case.
     */
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    private PatientEntity mPatientEntity;

    private Button mBtnChange = null;
    /**
     * Only ever 1 or 2. It decides which of map_epi and map_cegfr tiv_egfr receives first and
     * which button image is shown. It is not saved, so after re-creation it starts again at 1,
     * which matches the image init sets.
     */
    private int mType = 1 ;

    private TrendItemView tiv_das28;
    private TrendItemView tiv_haq;
    private TrendItemView tiv_asdas;
    private TrendItemView tiv_sledai;
    private TrendDoubleItemView tiv_egfr;
    private TrendItemView tiv_ccr;
    private TrendItemView tiv_bdcaf;
    private TrendItemView tiv_emrai;

    /**
     * Both are created on first use in getEvaluateTrend and reused on later calls.
     */
    private PatientController mPatientController;
    private DoctorEntity mDoctorEntity;
    /**
     * Unlike the other per-score maps, these three are fields, so the click handler can pass
     * map_cegfr and map_epi to tiv_egfr again after loading. map_egfr is filled from answer type
     * 15.
     */
    HashMap<String, TrendViewEntity> map_egfr = new HashMap<>();
    HashMap<String, TrendViewEntity> map_cegfr = new HashMap<>();
    HashMap<String, TrendViewEntity> map_epi = new HashMap<>();

    /**
     * Stores the patient as a Serializable under ARGUMENTS_PATIENT_ENTITY. On first creation
     * onCreate expects this arguments bundle to exist and reads the patient from it.
     */
    public static DiseaseTrendFragment newInstance(PatientEntity patientEntity) {
        DiseaseTrendFragment fragment = new DiseaseTrendFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the patient comes from the arguments; after re-creation it comes from
        // the bundle that onSaveInstanceState wrote under the same key.
        if (null == savedInstanceState) {
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_disease_trend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init must run before getEvaluateTrend, because the callback writes into the tiv_* views
        // that init looks up. init in turn relies on getView(), which is only set after
        // onCreateView returns.
        super.onActivityCreated(savedInstanceState);
        init();
        getEvaluateTrend();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        View parent = getView();
        mBtnChange = (Button) parent.findViewById(R.id.btn_change);
        // The starting image matches the initial mType of 1.
        mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips mType and redraws tiv_egfr with map_cegfr and map_epi passed in
                // the opposite order. btn_trend_china goes with mType 2 and btn_trend_asia with
                // mType 1. A tap before the trend data arrives passes the two field maps while
                // they are still empty.
                if (mType == 1){
                    mType = 2 ;
                    tiv_egfr.updateCurrentDate();
                    tiv_egfr.setChartViewBeans(map_cegfr,map_epi);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_china);
                }else {
                    mType = 1;
                    tiv_egfr.updateCurrentDate();
                    tiv_egfr.setChartViewBeans(map_epi,map_cegfr);
                    mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
                }
            }
        });
        tiv_das28 = (TrendItemView) parent.findViewById(R.id.tiv_das28);
        tiv_haq = (TrendItemView) parent.findViewById(R.id.tiv_haq);
        tiv_asdas = (TrendItemView) parent.findViewById(R.id.tiv_asdas);
        tiv_sledai = (TrendItemView) parent.findViewById(R.id.tiv_sledai);
        tiv_egfr = (TrendDoubleItemView) parent.findViewById(R.id.tiv_egfr);
        tiv_ccr = (TrendItemView) parent.findViewById(R.id.tiv_ccr);
        tiv_bdcaf = (TrendItemView) parent.findViewById(R.id.tiv_bdcaf);
        tiv_emrai = (TrendItemView) parent.findViewById(R.id.tiv_emrai);
        // These four rows use ChartView.DECIMAL_0; das28, asdas, egfr and ccr keep whatever their
        // views use without a setDecimal call.
        tiv_haq.setDecimal(ChartView.DECIMAL_0);
        tiv_sledai.setDecimal(ChartView.DECIMAL_0);
        tiv_bdcaf.setDecimal(ChartView.DECIMAL_0);
        tiv_emrai.setDecimal(ChartView.DECIMAL_0);
    }

    private void getEvaluateTrend() {
        // patten is both the format of the current time string and the format DateUtils uses to
        // shift it. The query window starts at date minus 15552000000 ms, which is 180 × 24 × 3600
        // × 1000, and ends at date.
        String patten = "yyyyMMddHHmmss";
        String date = TimeHelper.getCurrentDateStr(patten);
        if (mPatientController == null)
            mPatientController = new PatientController();
        // The doctor is read once from the AppObjectBank singleton and cached in the field. The
        // request needs the doctor id and the patient id read in onCreate.
        if (mDoctorEntity == null)
            mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
        // query the last 180 days
        mPatientController.getEvaluateTrend(new UpdateGetEvaluateTrendView(), mDoctorEntity.getId(),
                mPatientEntity.getPatientId(), DateUtils.dateAddMilliseconds(patten, date, -15552000000L), date);

    }

    /**
     * The callback passed to PatientController.getEvaluateTrend. It turns the returned results
     * into per-day maps and pushes them into the chart views bound by init.
     */
    private class UpdateGetEvaluateTrendView extends BaseController.CommonUpdateViewAsyncCallback<GetEvaluateTrend> {
        @Override
        public void onPostExecute(GetEvaluateTrend getEvaluateTrend) {
            // A null result or a null list returns without touching any view, so the charts keep
            // what they showed before.
            if (null != getEvaluateTrend && null != getEvaluateTrend.getEvaluateResultList()) {
                HashMap<String, TrendViewEntity> map_das28 = new HashMap<>();
                HashMap<String, TrendViewEntity> map_haq = new HashMap<>();
                HashMap<String, TrendViewEntity> map_asdas = new HashMap<>();
                HashMap<String, TrendViewEntity> map_sledai = new HashMap<>();


                HashMap<String, TrendViewEntity> map_ccr = new HashMap<>();
                HashMap<String, TrendViewEntity> map_bdcaf = new HashMap<>();
                HashMap<String, TrendViewEntity> map_emrai = new HashMap<>();
                List<EvaluateResultEntity> lstEre = new ArrayList<>();
                // Copies the list in reverse. Every insert below only adds a day that is not yet
                // present, so the first record met for a day wins, and after the reversal that is
                // the record that came last in the received list. For two results on one day at
                // positions 0 and 1, the one at position 1 is kept.
                for (int i = getEvaluateTrend.getEvaluateResultList().size() - 1; i >= 0; i--) {
                    lstEre.add(getEvaluateTrend.getEvaluateResultList().get(i));
                }

                String createdate = "";
                // Skips records that are null, have no createdate, or have a createdate that is
                // not exactly 14 characters, the yyyyMMddHHmmss shape. The length check also keeps
                // substring(0, 8) from throwing.
                for (EvaluateResultEntity evaluateResultEntity : lstEre) {
                    if (null == evaluateResultEntity)
                        continue;
                    if (null == evaluateResultEntity.createdate)
                        continue;
                    if (evaluateResultEntity.createdate.length() != 14)
                        continue;
                    // one point per day: key is yyyyMMdd
                    createdate = evaluateResultEntity.createdate.substring(0, 8);
                    // evaluate_type picks which maps a record can feed; types other than 1, 3, 4,
                    // 5, 7 and 13 are ignored. Each point keeps the full 14-character createdate,
                    // while the map key is only its day.
                    switch (evaluateResultEntity.evaluate_type) {
                        case 1:
                            // A type 1 record with no answers still marks its day with a zero
                            // score in both map_das28 and map_haq, unless that day already has a
                            // point in either map.
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty()) {
                                if (!map_das28.containsKey(createdate)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();
                                    trendViewEntity.setDate(evaluateResultEntity.createdate);
                                    trendViewEntity.setScore(0f);

                                    map_das28.put(createdate, trendViewEntity);
                                }

                                if (!map_haq.containsKey(createdate)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();
                                    trendViewEntity.setDate(evaluateResultEntity.createdate);
                                    trendViewEntity.setScore(0f);

                                    map_haq.put(createdate, trendViewEntity);
                                }
                                break;
                            }

                            // Answer type 1 feeds map_das28 and answer type 2 feeds map_haq; other
                            // answer types are skipped. A second answer of the same type for a day
                            // already present is dropped.
                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 1:
                                        if (!map_das28.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_das28.put(createdate, trendViewEntity);
                                        }
                                        break;
                                    case 2:
                                        if (!map_haq.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_haq.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Type 4 also feeds map_haq, so a type 1 record and a type 4 record on the
                        // same day compete for one map_haq point. Whichever comes first in the
                        // reversed list sets it, and an empty type 1 record can fill it with zero.
                        case 4:
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty()) {
                                if (!map_haq.containsKey(createdate)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();
                                    trendViewEntity.setDate(evaluateResultEntity.createdate);
                                    trendViewEntity.setScore(0f);

                                    map_haq.put(createdate, trendViewEntity);
                                }
                                break;
                            }

                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 2:
                                        if (!map_haq.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_haq.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Type 3 feeds map_asdas from answer type 10 only, and adds a zero point
                        // for a record without answers.
                        case 3:
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty()) {
                                if (!map_asdas.containsKey(createdate)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();
                                    trendViewEntity.setDate(evaluateResultEntity.createdate);
                                    trendViewEntity.setScore(0f);

                                    map_asdas.put(createdate, trendViewEntity);
                                }
                                break;
                            }

                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 10:
                                        if (!map_asdas.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_asdas.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Type 5 feeds map_sledai from answer type 12 only, with the same
                        // zero-point rule for a record without answers.
                        case 5:
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty()) {
                                if (!map_sledai.containsKey(createdate)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();
                                    trendViewEntity.setDate(evaluateResultEntity.createdate);
                                    trendViewEntity.setScore(0f);

                                    map_sledai.put(createdate, trendViewEntity);
                                }
                                break;
                            }

                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 12:
                                        if (!map_sledai.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_sledai.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Unlike types 1, 3, 4 and 5, a type 7 record without answers adds no zero
                        // point. Its answers are split across four maps: 15 into map_egfr, 16 into
                        // map_cegfr, 17 into map_ccr and 22 into map_epi.
                        case 7:
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty())
                                break;

                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 15:
                                        // map_egfr, map_cegfr and map_epi are fields rather than
                                        // fresh locals, so this key check also sees days stored by
                                        // any earlier response.
                                        if (!map_egfr.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_egfr.put(createdate, trendViewEntity);
                                        }
                                        break;
                                    case 16:
                                        if (!map_cegfr.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_cegfr.put(createdate, trendViewEntity);
                                        }
                                        break;
                                    case 17:
                                        if (!map_ccr.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_ccr.put(createdate, trendViewEntity);
                                        }
                                        break;
                                    case 22:
                                        if (!map_epi.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());
                                            map_epi.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                        // Type 13 also adds nothing when it has no answers. Answer type 38 goes to
                        // map_bdcaf and answer type 39 to map_emrai.
                        case 13:
                            if (null == evaluateResultEntity.answerscore || evaluateResultEntity.answerscore.isEmpty())
                                break;

                            for (AnswerScoreEntity answerScoreEntity : evaluateResultEntity.answerscore) {
                                switch (answerScoreEntity.getType()) {
                                    case 38:
                                        if (!map_bdcaf.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_bdcaf.put(createdate, trendViewEntity);
                                        }
                                        break;
                                    case 39:
                                        if (!map_emrai.containsKey(createdate)) {
                                            TrendViewEntity trendViewEntity = new TrendViewEntity();
                                            trendViewEntity.setDate(evaluateResultEntity.createdate);
                                            trendViewEntity.setScore((float) answerScoreEntity.getScore());

                                            map_emrai.put(createdate, trendViewEntity);
                                        }
                                        break;
                                }
                            }
                            break;
                    }
                }


                // Each view gets updateCurrentDate before its data, the same order the click
                // handler uses for tiv_egfr.
                tiv_das28.updateCurrentDate();
                tiv_das28.setChartViewBeans(map_das28);
                tiv_haq.updateCurrentDate();
                tiv_haq.setChartViewBeans(map_haq);
                tiv_asdas.updateCurrentDate();
                tiv_asdas.setChartViewBeans(map_asdas);
                tiv_sledai.updateCurrentDate();
                tiv_sledai.setChartViewBeans(map_sledai);


                tiv_egfr.updateCurrentDate();
                // The series order here follows the current mType: at 1 map_epi first,
                // map_cegfr second; at 2 the other way round.
                if (mType == 1)
                    tiv_egfr.setChartViewBeans(map_epi,map_cegfr);
                else
                    tiv_egfr.setChartViewBeans(map_cegfr,map_epi);
                tiv_ccr.updateCurrentDate();
                tiv_ccr.setChartViewBeans(map_ccr);
                tiv_bdcaf.updateCurrentDate();
                tiv_bdcaf.setChartViewBeans(map_bdcaf);
                tiv_emrai.updateCurrentDate();
                tiv_emrai.setChartViewBeans(map_emrai);
            }
        }

        /**
         * This handler does nothing, so on failure every chart keeps its earlier content.
         */
        @Override
        public void onException(IException e) {
        }
    }
}
