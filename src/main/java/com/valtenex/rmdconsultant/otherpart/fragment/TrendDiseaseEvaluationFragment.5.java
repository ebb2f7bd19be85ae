package com.valtenex.rmdconsultant.otherpart.fragment;
import android.text.TextUtils;
import android.util.Log;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserEvaluateScoreList;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView.TrendViewEntity;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramDoubleView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendDiseaseEvaluationFragment extends BaseFragment {

    /**
     * This callback only holds the questionnaire and answer type it was created with. Both default
     * to empty strings.
     */
    class UpdateGetEvaluateTrendView extends BaseController.CommonUpdateViewAsyncCallback<GetEvaluateTrend> {
        private String questionnaire_type = "";
        private String answer_type = "";

        /**
         * The two strings are stored as given, and a null argument replaces the empty default.
         */
        public UpdateGetEvaluateTrendView(String questionnaire_type, String answer_type) {
            this.questionnaire_type = questionnaire_type;
            this.answer_type = answer_type;
        }
    }

    private TrendDiagramView tiv_asdas;
    private TrendDiagramView tiv_basdai;
    private TrendDiagramView tiv_basfi;
    private TrendDiagramView tiv_bdcaf;
    private TrendDiagramView tiv_bsa;
    private TrendDiagramView tiv_ccr;
    private TrendDiagramView tiv_cdai;
    private TrendDiagramView tiv_das28;
    /**
     * Unlike the other charts, this view takes two maps at once.
     */
    private TrendDiagramDoubleView tiv_egfr;
    private TrendDiagramView tiv_emrai;
    private TrendDiagramView tiv_esspri;
    private TrendDiagramView tiv_haq;
    private TrendDiagramView tiv_igg4;
    private TrendDiagramView tiv_oa;
    private TrendDiagramView tiv_pasi;
    private TrendDiagramView tiv_sdai;
    private TrendDiagramView tiv_sledai;
    private TrendDiagramView tiv_womac;

    /**
     * These three maps are fields, not locals like the other maps, so they are not cleared between
     * callbacks. A day stored by an earlier response keeps its first entry, and later responses
     * cannot replace it.
     */
    HashMap<String, TrendViewEntity> map_egfr = new HashMap<String, TrendViewEntity>();
    HashMap<String, TrendViewEntity> map_cegfr = new HashMap<String, TrendViewEntity>();
    HashMap<String, TrendViewEntity> map_epi = new HashMap<String, TrendViewEntity>();


    /**
     * Each chart has its own begin and end pair. The pair is read only when that chart is
     * refreshed, to size its axis and set its end date.
     */
    private String begindate_das28 = "";
    private String enddate_das28 = "";
    private String begindate_haq = "";
    private String enddate_haq = "";
    private String begindate_sdai = "";
    private String enddate_sdai = "";
    private String begindate_cdai = "";
    private String enddate_cdai = "";
    private String begindate_asdas = "";
    private String enddate_asdas = "";
    private String begindate_sledai = "";
    private String enddate_sledai = "";
    private String begindate_egfr = "";
    private String enddate_egfr = "";
    private String begindate_ccr = "";
    private String enddate_ccr = "";
    private String begindate_bdcaf = "";
    private String enddate_bdcaf = "";
    private String begindate_emrai = "";
    private String enddate_emrai = "";
    private String begindate_oa = "";
    private String enddate_oa = "";
    private String begindate_womac = "";
    private String enddate_womac = "";
    private String begindate_pasi = "";
    private String enddate_pasi = "";
    private String begindate_bsa = "";
    private String enddate_bsa = "";
    private String begindate_basdai = "";
    private String enddate_basdai = "";
    private String begindate_basfi = "";
    private String enddate_basfi = "";
    private String begindate_esspri = "";
    private String enddate_esspri = "";
    private String begindate_igg4 = "";
    private String enddate_igg4 = "";


    /**
     * This callback turns the score list into one day-keyed map per chart. It then refreshes
     * either every chart or only the charts chosen by questionnaire_type and answer_type.
     */
    class UpdateGetEvaluateScoreListView extends BaseController.CommonUpdateViewAsyncCallback<GetUserEvaluateScoreList> {
        /**
         * Both strings start empty, and empty means "all" in the branches below.
         */
        private String questionnaire_type = "";
        private String answer_type = "";

        @Override
        public void onPostExecute(GetUserEvaluateScoreList getEvaluateTrend) {

            // String.valueOf turns a null response into the text "null", so this line runs even
            // when the checks below reject the response.
            Log.e("", String.valueOf(getEvaluateTrend));

            // A list of exactly one entry leaves every chart untouched. An empty list still
            // passes, so every chart refreshed below is handed an empty map.
            if (getEvaluateTrend != null && getEvaluateTrend.getData() != null && getEvaluateTrend.getData().getEvaluatescorelist() != null && getEvaluateTrend.getData().getEvaluatescorelist().size() != 1) {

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
                // Because the loop below keeps the first entry it meets per day, walking the
                // server list backwards means the entry kept for a day is the one nearest the end
                // of the server's list. For example, with server order [A, B] and both on the same
                // day, the reversed order is [B, A], so B is kept.
                for (int j = getEvaluateTrend.getData().getEvaluatescorelist().size() - 1; j >= 0; j--) {
                    list.add(getEvaluateTrend.getData().getEvaluatescorelist().get(j));
                }

                // 把每一个id下的数据分别装入他们的数据列表，同一天只保留第一条
                for (EvaluateScoreEntity evaluateScoreEntity : list) {

                    // Entries that are null, have no 14-character createdate, or have a null or
                    // empty score are skipped silently and never reach any chart.
                    if (evaluateScoreEntity != null
                            && evaluateScoreEntity.getCreatedate() != null
                            && evaluateScoreEntity.getCreatedate().length() == 14
                            && evaluateScoreEntity.getScore() != null
                            && !evaluateScoreEntity.getScore().isEmpty()) {

                        // The first 8 of the 14 characters form the day key. Two stamps that share
                        // those 8 characters count as one day, and only one of them is kept.
                        String date_time = evaluateScoreEntity.getCreatedate().substring(0, 8);



                        // These ids are the same numbers that answer_type selects below, such as 1
                        // for DAS28 and 54 for SDAI. An id with no case here is dropped.
                        switch (evaluateScoreEntity.getQuestionnaire_id()) {
                            case 1:

                                // A day already present keeps its earlier entry. This check is
                                // what makes "first entry per day" hold.
                                if (!map_das28.containsKey(date_time)) {
                                    TrendViewEntity trendViewEntity = new TrendViewEntity();

                                    // The bar stores the full 14-character stamp, while the map
                                    // key holds only the day part.
                                    trendViewEntity.setDate(evaluateScoreEntity.getCreatedate());
                                    // Only null and empty scores are filtered out above. Any other
                                    // text that Float.valueOf cannot parse throws
                                    // NumberFormatException out of onPostExecute, and the charts
                                    // are left half updated.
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

                // An empty questionnaire_type, which is also its initial value, refreshes every
                // chart at once.
                if (TextUtils.isEmpty(questionnaire_type)) {
                    // Every chart gets the same four calls in the same order. It uses its own
                    // begin and end pair for the point count, then the piece width, then the end
                    // date, and finally the day-keyed map.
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
                    // The double chart takes map_epi and map_cegfr. Entries stored under id 15 go
                    // to map_egfr and are not passed here.
                    tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);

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


                    // questionnaire_type holds group codes such as 3, 7 and 13, not the per-chart
                    // ids used in the switch above. For example, 22 here means the group that
                    // holds 77 and 78, not the id-22 entries. A non-numeric value throws
                    // NumberFormatException, and a code with no case refreshes nothing.
                    switch (Integer.valueOf(questionnaire_type)) {
                        case 1:
                            // With no answer_type, every chart in this group is refreshed.
                            // Otherwise only the chart whose id matches answer_type is refreshed.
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

                                // answer_type must parse as an integer. A value with no case
                                // leaves all four charts in this group untouched.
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
                        // These single-chart groups ignore answer_type and always refresh their
                        // one chart.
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
                                // All three eGFR ids refresh the same double chart, because that
                                // one view draws two of the series together.
                                switch (Integer.valueOf(answer_type)) {
                                    case 15://eGFR
                                    case 16://cEGFR
                                    case 22://eGFR-EPI
                                        tiv_egfr.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_egfr), DateUtils.getDataFromServerStringData(enddate_egfr)));
                                        tiv_egfr.setPieceWidth();
                                        tiv_egfr.updateEndDate(enddate_egfr);
                                        tiv_egfr.setTrendChartViewBeans(map_epi, map_cegfr);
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
                        case 21:
                            tiv_esspri.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(begindate_esspri), DateUtils.getDataFromServerStringData(enddate_esspri)));
                            tiv_esspri.setPieceWidth();
                            tiv_esspri.updateEndDate(enddate_esspri);
                            tiv_esspri.setTrendChartViewBeans(map_esspri);
                            break;
                        case 22:
                            // This group has no branch for an empty answer_type, so answer_type
                            // must parse as an integer here. Only 77 and 78 refresh a chart.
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
         * Failures are ignored, so each chart keeps whatever it showed before the request.
         */
        @Override
        public void onException(IException ie) {
        }

    }
}
