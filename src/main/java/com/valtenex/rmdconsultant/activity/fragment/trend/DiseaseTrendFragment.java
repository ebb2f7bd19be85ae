/*
 * Shows charts of how one patient's evaluation scores change over time. onCreate reads the patient
 * from the arguments or saved state. onActivityCreated binds the chart views in init and then
 * calls getEvaluateTrend, which asks PatientController for the trend using the session doctor's id
 * and a time window ending now. The callback reduces the returned results to at most one point per
 * calendar day for each score and passes the points to the chart views. The eGFR point sets stay
 * in fields, so the change button can redraw that chart with the two series swapped.
 */
package com.valtenex.rmdconsultant.activity.fragment.trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.ChartPoint;
import com.valtenex.rmdconsultant.view.TrendDoubleItemView;
import com.valtenex.rmdconsultant.view.TrendItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class DiseaseTrendFragment extends BaseFragment {
	private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
	private PatientController mPatientController;
	private DoctorEntity mDoctorEntity;
	private PatientEntity mPatientEntity;

	Button mBtnChange = null;

	/**
	 * Chooses which eGFR series setChartBeans gets first: 1 puts map_egfr first and 2 puts
	 * map_cegfr first; init's click handler switches between the two values.
	 */
	int mType = 1;

	/**
	 * These are fields, unlike the other point maps, because the click handler in init reuses them
	 * after the server callback has filled them.
	 */
	HashMap<String, ChartPoint> map_egfr = new HashMap<String, ChartPoint>();
	HashMap<String, ChartPoint> map_cegfr = new HashMap<String, ChartPoint>();

	TrendItemView tiv_das28, tiv_haq, tiv_asdas, tiv_sledai, tiv_ccr;
	TrendDoubleItemView tiv_egfr;

	/**
	 * Calls getView, so it must run after onCreateView has inflated the layout; onActivityCreated
	 * calls it at that point.
	 */
	private void init() {
		View view = getView();
		mBtnChange = (Button) view.findViewById(R.id.btn_change);
		mBtnChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click sets mType to the other value, redraws the eGFR chart with the pair
				// reversed and swaps the button image. If the data has not arrived yet, the maps
				// passed are still empty.
				if (mType == 1) {
					mType = 2;
					tiv_egfr.refresh();
					tiv_egfr.setChartBeans(map_cegfr, map_egfr);
					mBtnChange.setBackgroundResource(R.mipmap.btn_trend_china);
				} else {
					mType = 1;
					tiv_egfr.refresh();
					tiv_egfr.setChartBeans(map_egfr, map_cegfr);
					mBtnChange
							.setBackgroundResource(R.mipmap.btn_trend_international);
				}
			}
		});

		tiv_das28 = (TrendItemView) view.findViewById(R.id.tiv_das28);
		tiv_haq = (TrendItemView) view.findViewById(R.id.tiv_haq);
		tiv_asdas = (TrendItemView) view.findViewById(R.id.tiv_asdas);
		tiv_sledai = (TrendItemView) view.findViewById(R.id.tiv_sledai);
		tiv_egfr = (TrendDoubleItemView) view.findViewById(R.id.tiv_egfr);
		tiv_ccr = (TrendItemView) view.findViewById(R.id.tiv_ccr);
		// HAQ and SLEDAI are the only views given 0 through setDecimal; the other trend views keep
		// whatever default they have.
		tiv_haq.setDecimal(0);
		tiv_sledai.setDecimal(0);
	}

	/**
	 * Puts the patient in the arguments bundle so that onCreate can read it back under the same
	 * key.
	 */
	public static DiseaseTrendFragment newInstance(PatientEntity patientEntity) {
		DiseaseTrendFragment fragment = new DiseaseTrendFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		getEvaluateTrend();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null savedInstanceState means a fresh start, so the patient comes from the newInstance
		// arguments; otherwise it comes from the copy that onSaveInstanceState wrote.
		if (savedInstanceState == null) {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_disease_trend,
				container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The window's end is currentTime, formatted as yyyyMMddHHmmss. Its start is derived from that
	 * string with an offset of -15552000000 ms, which is 180 × 86,400,000 ms, or 180 days.
	 */
	private void getEvaluateTrend() {
		String currentTime = TimeHelper.getCurrentDateStr("yyyyMMddHHmmss");
		// Controller and doctor are created or fetched only on first use. mDoctorEntity must be
		// non-null by the time getId is called below.
		if (null == mPatientController) {
			mPatientController = new PatientController();
		}
		if (null == mDoctorEntity) {
			mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
		}
		mPatientController
				.getEvaluateTrend(new CommonUpdateViewAsyncCallback<GetEvaluateTrend>() {

					// Failures are ignored, so the charts keep whatever they showed before.
					@Override
					public void onException(IException e) {

					}

					@Override
					public void onPostExecute(GetEvaluateTrend t) {
						// A null response or null result list leaves every chart untouched.
						if (t == null || t.getEvaluateResultList() == null) {
							return;
						}
						HashMap<String, ChartPoint> map_das28 = new HashMap<String, ChartPoint>();
						HashMap<String, ChartPoint> map_haq = new HashMap<String, ChartPoint>();
						HashMap<String, ChartPoint> map_asdas = new HashMap<String, ChartPoint>();
						HashMap<String, ChartPoint> map_sledai = new HashMap<String, ChartPoint>();
						HashMap<String, ChartPoint> map_ccr = new HashMap<String, ChartPoint>();
						List<EvaluateResultEntity> listinner = new ArrayList<EvaluateResultEntity>();
						// The list is copied in reverse order. Below, only the first point found
						// for a day is kept, so reversing means the record nearest the end of the
						// server's list wins. Example: results [A, B], both dated 20240301; the
						// loop sees B first, stores B, then skips A.
						for (int i = t.getEvaluateResultList().size() - 1; i >= 0; i--) {
							listinner.add(t.getEvaluateResultList().get(i));
						}
						for (EvaluateResultEntity entity : listinner) {
							// Only records whose createdate is exactly 14 characters long, like
							// yyyyMMddHHmmss, are used. Null records and other lengths are
							// skipped.
							if (entity == null
									|| entity.createdate == null
									|| entity.createdate.length() != 14) {
								continue;
							}
							// The first 8 characters (the yyyyMMdd day) are the map key, which
							// limits each map to one point per day. The point still keeps the full
							// 14-character createdate.
							String daycreatedate = entity.createdate.substring(
									0, 8);
							switch (entity.evaluate_type) {
							// When there are no answer scores, this type and types 3, 4 and 5
							// still add a point with value 0 for the day, if that day has none
							// yet. Type 7 adds nothing in that case.
							case 1: // DAS28 and HAQ
								if (entity.answerscore == null
										|| entity.answerscore.isEmpty()) {
									if (!map_das28
											.containsKey(daycreatedate)) {
										ChartPoint itemtemp = new ChartPoint();
										itemtemp.setDate(entity.createdate);
										itemtemp.setValue(0);
										map_das28.put(daycreatedate,
												itemtemp);
									}
									if (!map_haq
											.containsKey(daycreatedate)) {
										ChartPoint itemtemp = new ChartPoint();
										itemtemp.setDate(entity.createdate);
										itemtemp.setValue(0);
										map_haq.put(daycreatedate,
												itemtemp);
									}
									break;
								}
								// Score type 1 goes to the DAS28 map and type 2 to the HAQ map.
								// Other score types are ignored. Scores are cast to float for
								// ChartPoint.
								for (AnswerScoreEntity scoreEntity : entity.answerscore) {
									switch (scoreEntity.getType()) {
									case 1:
										if (!map_das28
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_das28.put(daycreatedate,
													itemtemp);
										}
										break;
									case 2:
										if (!map_haq
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_haq.put(daycreatedate,
													itemtemp);
										}
										break;
									default:
										break;
									}
								}
								break;
							// Only score type 10 becomes an ASDAS point.
							case 3: // ASDAS
								if (entity.answerscore == null
										|| entity.answerscore.isEmpty()) {
									if (!map_asdas
											.containsKey(daycreatedate)) {
										ChartPoint itemtemp = new ChartPoint();
										itemtemp.setDate(entity.createdate);
										itemtemp.setValue(0);
										map_asdas.put(daycreatedate,
												itemtemp);
									}
									break;
								}
								for (AnswerScoreEntity scoreEntity : entity.answerscore) {
									switch (scoreEntity.getType()) {
									case 10:
										if (!map_asdas
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_asdas.put(daycreatedate,
													itemtemp);
										}
										break;
									default:
										break;
									}
								}
								break;
							// HAQ points can come from this type and from type 1, but they share
							// map_haq. So for any one day, whichever record is reached first in
							// the reversed list gives the value.
							case 4: // HAQ only
								if (entity.answerscore == null
										|| entity.answerscore.isEmpty()) {
									if (!map_haq
											.containsKey(daycreatedate)) {
										ChartPoint itemtemp = new ChartPoint();
										itemtemp.setDate(entity.createdate);
										itemtemp.setValue(0);
										map_haq.put(daycreatedate,
												itemtemp);
									}
									break;
								}
								for (AnswerScoreEntity scoreEntity : entity.answerscore) {
									switch (scoreEntity.getType()) {
									case 2:
										if (!map_haq
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_haq.put(daycreatedate,
													itemtemp);
										}
										break;
									default:
										break;
									}
								}
								break;
							// Only score type 12 becomes a SLEDAI point.
							case 5: // SLEDAI
								if (entity.answerscore == null
										|| entity.answerscore.isEmpty()) {
									if (!map_sledai
											.containsKey(daycreatedate)) {
										ChartPoint itemtemp = new ChartPoint();
										itemtemp.setDate(entity.createdate);
										itemtemp.setValue(0);
										map_sledai.put(daycreatedate,
												itemtemp);
									}
									break;
								}
								for (AnswerScoreEntity scoreEntity : entity.answerscore) {
									switch (scoreEntity.getType()) {
									case 12:
										if (!map_sledai
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_sledai.put(daycreatedate,
													itemtemp);
										}
										break;
									default:
										break;
									}
								}
								break;
							// One record can fill three maps: score type 15 goes to map_egfr, 16
							// to map_cegfr and 17 to map_ccr. The two eGFR maps are fields, not
							// locals, so points from an earlier call to this callback stay in
							// them.
							case 7: // eGFR (international and Chinese) and CCR
								if (entity.answerscore == null
										|| entity.answerscore.isEmpty()) {
									break;
								}
								for (AnswerScoreEntity scoreEntity : entity.answerscore) {
									switch (scoreEntity.getType()) {
									case 15:
										if (!map_egfr
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_egfr.put(daycreatedate,
													itemtemp);
										}
										break;
									case 16:
										if (!map_cegfr
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_cegfr.put(daycreatedate,
													itemtemp);
										}
										break;
									case 17:
										if (!map_ccr
												.containsKey(daycreatedate)) {
											ChartPoint itemtemp = new ChartPoint();
											itemtemp.setDate(entity.createdate);
											itemtemp.setValue((float) scoreEntity
													.getScore());
											map_ccr.put(daycreatedate,
													itemtemp);
										}
										break;
									default:
										break;
									}
								}
								break;
							default:
								break;

							}
						}
						// Each view gets refresh before its new point map, the same order the eGFR
						// toggle uses.
						tiv_das28.refresh();
						tiv_das28.setChartViewBeans(map_das28);
						tiv_haq.refresh();
						tiv_haq.setChartViewBeans(map_haq);
						tiv_asdas.refresh();
						tiv_asdas.setChartViewBeans(map_asdas);
						tiv_sledai.refresh();
						tiv_sledai.setChartViewBeans(map_sledai);
						tiv_egfr.refresh();
						// The first argument is always map_egfr here, whatever mType is. After a
						// reload, the chart shows the pair in the order that matches mType 1.
						tiv_egfr.setChartBeans(map_egfr, map_cegfr);
						tiv_ccr.refresh();
						tiv_ccr.setChartViewBeans(map_ccr);
					}

				}, mDoctorEntity.getId(), mPatientEntity.getPatientId(),
						DateUtils.getOffsetTime("yyyyMMddHHmmss", currentTime,
								-15552000000l), currentTime);
	}
}
