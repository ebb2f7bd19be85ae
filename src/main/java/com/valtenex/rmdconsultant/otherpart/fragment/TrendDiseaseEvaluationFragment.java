package com.valtenex.rmdconsultant.otherpart.fragment;

import android.os.Bundle;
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
import java.util.HashMap;

public class TrendDiseaseEvaluationFragment extends BaseFragment {

    /**
     * The same key is used for the arguments bundle and for the saved instance state.
     */
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    //疾病评价相关控件
    private DialogDateView dtv;
    private TrendDiagramView tiv_das28,tiv_haq, tiv_sdai, tiv_cdai, tiv_asdas, tiv_sledai, tiv_ccr,tiv_bdcaf,tiv_emrai,tiv_oa,tiv_womac,tiv_pasi,tiv_bsa,tiv_basdai,tiv_basfi,tiv_esspri,tiv_igg4;
    /**
     * eGFR is the only score shown with the double view and not the single TrendDiagramView.
     */
    private TrendDiagramDoubleView tiv_egfr;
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
    private Button mBtnChange = null;

    private PatientEntity mPatientEntity;
    private DoctorEntity mDoctorEntity;
    private PatientController mPatientController;

    private int mType = 1;
    /**
     * Create the fragment only through this factory so the patient sits in the arguments bundle
     * and survives recreation. PatientEntity must be Serializable for putSerializable to accept
     * it.
     */
    public static TrendDiseaseEvaluationFragment newInstance(PatientEntity patientEntity) {
        TrendDiseaseEvaluationFragment fragment = new TrendDiseaseEvaluationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("===", "趋势图页面");
        // A recreated fragment reads the patient from saved state under the same key; a fresh one
        // reads it from the arguments set in newInstance. If the fragment is built without
        // newInstance, getArguments() is null and this line throws.
        if (null == savedInstanceState) {
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host, and container still
        // supplies the layout params.
        return inflater.inflate(R.layout.fragment_trend_disease_evaluation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up after the view has been inflated in onCreateView.
        super.onActivityCreated(savedInstanceState);
        init();
        initDatePicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    HashMap<String, TrendChartView.TrendViewEntity> map_egfr = new HashMap<String, TrendChartView.TrendViewEntity>();

    HashMap<String, TrendChartView.TrendViewEntity> map_cegfr = new HashMap<String, TrendChartView.TrendViewEntity>();

    HashMap<String, TrendChartView.TrendViewEntity> map_epi = new HashMap<String, TrendChartView.TrendViewEntity>();

    /**
     * Timestamp pattern with no separators: 14 digits, 4 for the year, then 2 each for month, day,
     * hour, minute and second.
     */
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Each score has its own begin/end pair, and all of them start as empty strings.
     */
    private String begindate_das28 = "", enddate_das28 = "";
    private String begindate_haq = "", enddate_haq = "";
    private String begindate_sdai = "", enddate_sdai = "";
    private String begindate_cdai = "", enddate_cdai = "";
    private String begindate_asdas = "", enddate_asdas = "";
    private String begindate_sledai = "", enddate_sledai = "";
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

}
