package com.valtenex.rmdconsultant.otherpart.fragment;

import android.text.TextUtils;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView.TrendViewEntity;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramDoubleView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// Trend charts for disease evaluations; an inner callback sorts evaluation results
// into per-disease trend maps and pushes them to the matching charts.
public class TrendDiseaseEvaluationFragment extends BaseFragment {

	private TrendDiagramView tiv_das28;

	private TrendDiagramView tiv_haq;

	private TrendDiagramView tiv_sdai;

	private TrendDiagramView tiv_cdai;

	private TrendDiagramView tiv_asdas;

	private TrendDiagramView tiv_sledai;

	/**
	 * This is the only chart that takes two series at once.
	 */
	private TrendDiagramDoubleView tiv_egfr;

	private TrendDiagramView tiv_ccr;

	private TrendDiagramView tiv_bdcaf;

	private TrendDiagramView tiv_emrai;

	private TrendDiagramView tiv_oa;

	private TrendDiagramView tiv_womac;

	private TrendDiagramView tiv_pasi;

	private TrendDiagramView tiv_bsa;

	private TrendDiagramView tiv_igg4;

    /**
     * These three maps belong to the fragment, not to one callback, so they are never cleared
     * between responses. Entries from earlier responses stay, and a day already stored keeps its
     * first value even when a later response carries a different score.
     */
    HashMap<String, TrendChartView.TrendViewEntity> map_egfr = new HashMap<>();

    HashMap<String, TrendChartView.TrendViewEntity> map_cegfr = new HashMap<>();

	HashMap<String, TrendChartView.TrendViewEntity> map_epi = new HashMap<>();

	/**
	 * Each chart has its own begin/end date pair, both starting as empty strings. The pair decides
	 * the chart's point count and end date when its map is pushed.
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

	private String begindate_igg4 = "";

	private String enddate_igg4 = "";

	/**
	 * Callback for a trend response. It builds one map per chart, keyed by day, and then pushes
	 * the maps to the charts that questionnaire_type and answer_type select. An empty string in
	 * either field means no filter at that level.
	 */
	class UpdateGetEvaluateTrendView extends BaseController.CommonUpdateViewAsyncCallback<GetEvaluateTrend>{
        private String questionnaire_type = "";
        private String answer_type = "";

        /**
         * A failed request is ignored and every chart keeps its current content.
         */
        @Override
		public void onException(IException ie) {
		}

		@Override
		public void onPostExecute(GetEvaluateTrend data){
			// A null response or a null result list leaves all charts untouched. An empty list
			// still runs the refresh below, with empty maps for every chart.
			if(data != null && data.getEvaluateResultList() != null) {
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
		    	// These per-chart maps are rebuilt on every response, so they hold only this
		    	// response's points.
		    	List<EvaluateResultEntity> data_disc = new ArrayList<>();
				// The server list is copied in reverse. Every map below keeps only the first entry
				// it sees for a day, so the entry that survives for a day is the one nearest the
				// end of the server's list. Changing this order changes which same-day result is
				// plotted.
				for(int i = data.getEvaluateResultList().size() -1; i >= 0; i --){
                    data_disc.add(data.getEvaluateResultList().get(i));
                }
				for(EvaluateResultEntity entity: data_disc){
					// Entries that are null, have no createdate, or whose createdate is not
					// exactly 14 characters are skipped. This guarantees that substring(0, 8)
					// below cannot throw.
					if(entity == null || entity.createdate == null || entity.createdate.length() != 14){
						continue;
					}
					// The map key is the first 8 of the 14 characters of createdate. All results
					// sharing those 8 characters collapse into one chart point, while the point's
					// date is set from the full 14-character string.
					String createdate = entity.createdate.substring(0, 8);
					switch(entity.evaluate_type){
					case 1:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							// This is a zero placeholder for a type 1 result with no answer
							// scores. It claims the day in all four maps, so a real score
							// processed later for the same day is ignored rather than replacing
							// the zero.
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
						// Only answer types 1, 2, 54 and 55 are plotted for evaluate type 1. Other
						// answer types in the list are ignored.
						for(AnswerScoreEntity das28: entity.answerscore){
							switch(das28.getType()){
								case 1:
									if(!map_das28.containsKey(createdate)){
										TrendChartView.TrendViewEntity das28entity = new TrendChartView.TrendViewEntity();
										das28entity.setDate(entity.createdate);
										// The score is narrowed to float for the chart. Each
										// answer type stores at most one value per day.
										das28entity.setScore((float) das28.getScore());
										map_das28.put(createdate, das28entity);
									}
									break;
								// Answer type 2 feeds map_haq both here and under evaluate type 4.
								// Within one response, whichever result reaches a given day first
								// wins for the haq chart.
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
					case 4:
						// Evaluate type 4 writes only to map_haq, the same map type 1 uses, so its
						// zero placeholder can also block a later type 1 haq score for that day.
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
						// Types 7, 13 and 19 add no zero placeholder when answer scores are
						// missing, so those days simply have no point on their charts.
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						// Evaluate type 7 carries several measures in one result. Each answer type
						// goes to its own map: 15, 16, 17 and 22.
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
					case 13:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						// Evaluate type 13 splits into answer type 38 for bdcaf and 39 for emrai.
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
					case 19:
						if(entity.answerscore == null || entity.answerscore.isEmpty()){
							break;
						}
						// Evaluate type 19 splits into answer type 61 for pasi and 67 for bsa.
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
					case 23:
						// As with types 1, 3, 4, 5, 14 and 15, a result without scores here plots
						// 0 for the day.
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
								// Answer type 61 also appears under evaluate type 19 for pasi. The
								// outer evaluate_type decides which map receives it, so the two
								// never mix.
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
				// An empty questionnaire_type means "refresh every chart", each from its own
				// begin/end date pair and its map.
				if(TextUtils.isEmpty(questionnaire_type)) {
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
					// The egfr chart is given map_epi and map_cegfr, that is, answer types 22 and
					// 16.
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
					// From here a non-empty questionnaire_type, and a non-empty answer_type where
					// it is read, must be a decimal integer string. Otherwise Integer.valueOf
					// throws NumberFormatException. Only the charts selected below are refreshed;
					// all others keep what they showed before.
					switch (Integer.valueOf(questionnaire_type)) {
						case 1:
							// An empty answer_type refreshes all four type 1 charts. Otherwise
							// only the chart whose answer type matches is refreshed, and any other
							// value refreshes nothing.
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
						case 7:
							// An empty answer_type refreshes both the egfr and ccr charts.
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
									// Answer types 15 and 16 fall through to the same egfr
									// refresh. Answer type 22 below does the same work again under
									// its own local name.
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
						case 13:
							// An empty answer_type refreshes both the bdcaf and emrai charts.
							// Answer types 38 and 39 pick one of them.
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
						case 19:
							// An empty answer_type refreshes both the pasi and bsa charts. Answer
							// types 61 and 67 pick one of them.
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
}
