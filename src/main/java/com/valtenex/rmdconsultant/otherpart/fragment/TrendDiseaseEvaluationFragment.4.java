package com.valtenex.rmdconsultant.otherpart.fragment;
import android.widget.TextView;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserEvaluateScoreList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;

//趋势图
public class TrendDiseaseEvaluationFragment extends BaseFragment{

	/**
	 * A 14-digit timestamp format shared by all begindate_/enddate_ strings.
	 */
	private String mPatten = "yyyyMMddHHmmss";

	private PatientController mPatientController;
	private PatientEntity mPatientEntity;
	private DoctorEntity mDoctorEntity;

	private TextView txt_begindate_asdas;
	private TextView txt_begindate_basdai;
	private TextView txt_begindate_basfi;
	private TextView txt_begindate_bdcaf;
	private TextView txt_begindate_bsa;
	private TextView txt_begindate_ccr;
	private TextView txt_begindate_cdai;
	private TextView txt_begindate_das28;
	private TextView txt_begindate_egfr;
	private TextView txt_begindate_emrai;
	private TextView txt_begindate_esspri;
	private TextView txt_begindate_haq;
	private TextView txt_begindate_igg4;
	private TextView txt_begindate_oa;
	private TextView txt_begindate_pasi;
	private TextView txt_begindate_sdai;
	private TextView txt_begindate_sledai;
	private TextView txt_begindate_womac;
	private TextView txt_enddate_asdas;
	private TextView txt_enddate_basdai;
	private TextView txt_enddate_basfi;
	private TextView txt_enddate_bdcaf;
	private TextView txt_enddate_bsa;
	private TextView txt_enddate_ccr;
	private TextView txt_enddate_cdai;
	private TextView txt_enddate_das28;
	private TextView txt_enddate_egfr;
	private TextView txt_enddate_emrai;
	private TextView txt_enddate_esspri;
	private TextView txt_enddate_hap;
	private TextView txt_enddate_igg4;
	private TextView txt_enddate_oa;
	private TextView txt_enddate_pasi;
	private TextView txt_enddate_sdai;
	private TextView txt_enddate_sledai;
	private TextView txt_enddate_womac;

	/**
	 * These stay empty until initDatePicker sets every pair to the same 90-day window.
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

	// 初始化日期

	private void initDatePicker() {
		// The stored begin/end strings must stay in this pattern, because every dateConvert call
		// below takes mPatten as its source format.
		mPatten = "yyyyMMddHHmmss";
		// current and before90 are computed once and shared, so every score gets exactly the same
		// window.
		String current = TimeHelper.getCurrentDateStr(mPatten);
		// The L suffix keeps this in long arithmetic. 90 days is 90 × 86,400,000 = 7,776,000,000
		// ms, which is larger than Integer.MAX_VALUE (2,147,483,647), so plain int arithmetic
		// would overflow. The negative sign moves the start back from now.
		String before90 = DateUtils.dateAddMilliseconds(mPatten, current,
            -90L * 24 * 60 * 60 * 1000);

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

		// Only the displayed text is reformatted to yyyy-MM-dd. The stored strings stay in mPatten
		// form.
		txt_begindate_das28.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		txt_enddate_das28.setText(DateUtils.dateConvert(current, mPatten,
            "yyyy-MM-dd"));

		txt_begindate_haq.setText(DateUtils.dateConvert(before90, mPatten,
            "yyyy-MM-dd"));
		// txt_enddate_hap holds the haq end date, pairing with txt_begindate_haq above.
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

		// Each id matches the inline note (das28 1, haq 2, and so on), so the note must change
		// with the array. Id 79 (womac3VAS) has no begin/end date pair of its own. The whole
		// 90-day window is requested in one call.
		int[] type = new int[] { 1, 2, 54, 55, 10, 12, 16, 17, 22, 38, 39, 42,
            44, 61, 75, 67, 77, 78, 79 }; // das28 1；haq 2；sdai 54；cdai 55；asdas 10；sledai
											// 12；egfr 16；ccr 17；bdcaf 22；emrai
											// 38；oa 39；womac
											// 42；pasi 44；bsa 61；basdai
											// 75；basfi 67;esspri 77;igg4 78;womac3VAS 79
        getEvaluateTrend(before90, current, "", "", type);

	}

	private void getEvaluateTrend(String startdate, String enddate,
                                  String questionnaire_classify, String answer_tag,
                                  int[] questionnaire_id_list) {
		JSONArray array = new JSONArray();
		// A null id list is sent as an empty JSON array "[]", not skipped.
		if (questionnaire_id_list != null) {
			for (int i : questionnaire_id_list) {
				array.put(i);
			}
		}
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		// The doctor is read from AppObjectBank on first use only and then cached. Later changes
		// in AppObjectBank are not picked up here.
		if (mDoctorEntity == null) {
			mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
		}
        // The callback keeps the request arguments so the response can be handled against the ids
        // it was asked for.
        UpdateGetEvaluateScoreListView callback = new UpdateGetEvaluateScoreListView(
            questionnaire_classify, answer_tag,
            questionnaire_id_list);
		// mPatientEntity is not loaded here; it must be set before this runs, or getPatientId()
		// throws a NullPointerException.
		mPatientController.getUserEvaluateScoreList(callback,
            mDoctorEntity.getId(), mPatientEntity.getPatientId(),
            array.toString(), startdate, enddate);
	}

	/**
	 * This variant sends no id list. It asks for a trend by questionnaire_classify alone and uses
	 * a different callback type.
	 */
	private void getEvaluateTrend(String startdate, String enddate,
                                  String questionnaire_classify, String answer_tag) {
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		if (mDoctorEntity == null) {
			mDoctorEntity = AppObjectBank.getInstances().getDoctorEntity();
		}
        UpdateGetEvaluateTrendView callback = new UpdateGetEvaluateTrendView(
            questionnaire_classify, answer_tag);
		mPatientController.getEvaluateTrend(callback, mDoctorEntity.getId(), mPatientEntity.getPatientId(), startdate, enddate,
            questionnaire_classify);
	}


	/**
	 * Returns the day count between the two dates. 180 is used only when daysBetween throws
	 * ParseException.
	 */
	private int getShowTotalPoint(Date selectbegintime, Date selectendtime) {
		int totalPoint = 180;
		try {
			totalPoint = DateUtils.daysBetween(selectbegintime, selectendtime);
		} catch (ParseException e) {
			// falls back to the default number of points
		}

		return totalPoint;
	}

	/**
	 * Carries the questionnaire type, answer tag and id list of one score-list request into its
	 * asynchronous response.
	 */
	class UpdateGetEvaluateScoreListView extends
            BaseController.CommonUpdateViewAsyncCallback<GetUserEvaluateScoreList> {
		private String questionnaire_type = "";
		private String answer_type = "";

		/**
		 * The constructor always replaces this default, including with null when the caller passed
		 * null.
		 */
		private int[] questionnaire_id_list = new int[] {};

		public UpdateGetEvaluateScoreListView(String questionnaire_classify,
                                              String answer_tag, int[] questionnaire_id_list) {
			super();
			this.questionnaire_type = questionnaire_classify;
			this.answer_type = answer_tag;
			this.questionnaire_id_list = questionnaire_id_list;
		}

	}

}
