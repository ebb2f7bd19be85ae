package com.valtenex.rmdconsultant.otherpart.fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramDoubleView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import java.util.HashMap;

/**
 * Fragment that shows the disease-evaluation trend charts, each with a begin-date and end-date
 * field that opens a date dialog, plus a button that swaps the two data sets on the EGFR chart.
 */
public class TrendDiseaseEvaluationFragment extends BaseFragment {

    private Button mBtnChange = null;
    /**
     * Toggle state for the EGFR chart. It is 1 or 2, starts at 1 to match the btn_trend_asia
     * background set in init, and each click flips it.
     */
    private int mType = 1;

    private TrendDiagramView tiv_das28, tiv_haq, tiv_sdai, tiv_cdai, tiv_asdas, tiv_sledai, tiv_ccr,
            tiv_bdcaf, tiv_emrai, tiv_oa, tiv_womac, tiv_pasi, tiv_bsa, tiv_basdai, tiv_basfi, tiv_esspri, tiv_igg4;
    private TrendDiagramDoubleView tiv_egfr;
    private TextView txt_begindate_das28, txt_enddate_das28, txt_begindate_haq, txt_enddate_hap,
            txt_begindate_sdai, txt_enddate_sdai, txt_begindate_cdai, txt_enddate_cdai, txt_begindate_asdas,
            txt_enddate_asdas, txt_begindate_sledai, txt_enddate_sledai, txt_begindate_egfr, txt_enddate_egfr,
            txt_begindate_ccr, txt_enddate_ccr, txt_begindate_bdcaf, txt_enddate_bdcaf, txt_begindate_emrai,
            txt_enddate_emrai, txt_begindate_oa, txt_enddate_oa, txt_begindate_womac, txt_enddate_womac, txt_begindate_pasi,
            txt_enddate_pasi, txt_begindate_bsa, txt_enddate_bsa, txt_begindate_basdai, txt_enddate_basdai,
            txt_begindate_basfi, txt_enddate_basfi, txt_begindate_esspri, txt_enddate_esspri, txt_begindate_igg4, txt_enddate_igg4;


    /**
     * These two maps are the data sets swapped on the EGFR chart. Both start empty, and the toggle
     * only changes which one is passed first.
     */
    HashMap<String, TrendChartView.TrendViewEntity> map_cegfr = new HashMap<String, TrendChartView.TrendViewEntity>();
    HashMap<String, TrendChartView.TrendViewEntity> map_epi = new HashMap<String, TrendChartView.TrendViewEntity>();
    /**
     * Starts as an empty string. The toggle passes this value to the EGFR chart on every click,
     * before the data sets.
     */
    private String enddate_egfr = "";

    /**
     * Looks up the trend charts and date fields, wires their click handlers,
     * and lets the change button switch the EGFR chart between its two data sets.
     */
    private void init() {

        // getView() returns null until the fragment's view has been created, so init must run
        // after onCreateView or this throws a NullPointerException.
        View view = getView();

        mBtnChange = (Button) view.findViewById(R.id.btn_change);
        // Sets the background to match mType's starting value of 1. Change the two together.
        mBtnChange.setBackgroundResource(R.mipmap.btn_trend_asia);
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 1 moves to 2 and puts map_cegfr first. State 2 moves back to 1 and puts
                // map_epi first. The background image changes with the state so the button shows
                // which way round the chart is.
                if (mType == 1) {
                    mType = 2;
                    // This listener uses tiv_egfr before it is assigned below. That works because
                    // clicks are handled only after init has returned, by which time the field is
                    // set.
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

        // Each cast must match the view type declared for that id in the layout. A mismatch throws
        // ClassCastException here when init runs.
        tiv_das28 = (TrendDiagramView) view.findViewById(R.id.tiv_das28);

        tiv_haq = (TrendDiagramView) view.findViewById(R.id.tiv_haq);
        tiv_sdai = (TrendDiagramView) view.findViewById(R.id.tiv_sdai);
        tiv_cdai = (TrendDiagramView) view.findViewById(R.id.tiv_cdai);
        tiv_asdas = (TrendDiagramView) view.findViewById(R.id.tiv_asdas);
        tiv_sledai = (TrendDiagramView) view.findViewById(R.id.tiv_sledai);
        // Unlike the other charts, EGFR is a TrendDiagramDoubleView, because the toggle hands it
        // two maps at once.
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

        // Only these four charts are set to zero decimal places. The other charts keep
        // TrendDiagramView's own setting.
        tiv_haq.setDecimal(0);
        tiv_sledai.setDecimal(0);
        tiv_bdcaf.setDecimal(0);
        tiv_emrai.setDecimal(0);

        //DAS28
        txt_begindate_das28 = (TextView) view.findViewById(R.id.txt_begindate_das28);
        txt_begindate_das28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every begin/end pair follows the same pattern. The begin field passes null and
                // then the end field's current text. The end field passes the begin field's text
                // and then null. The last argument is 0 for a begin field and 1 for an end field.
                // The two numbers before it are shared by both fields of a chart and must stay
                // identical across the pair.
                showDateDialog(txt_begindate_das28, null, txt_enddate_das28.getText().toString().trim(), 1, 1, 0);
            }
        });

        txt_enddate_das28 = (TextView) view.findViewById(R.id.txt_enddate_das28);
        txt_enddate_das28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog(txt_enddate_das28, txt_begindate_das28.getText().toString().trim(), null, 1, 1, 1);
            }
        });

        //HAQ
        txt_begindate_haq = (TextView) view.findViewById(R.id.txt_begindate_haq);
        txt_begindate_haq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The HAQ end-date field and its layout id are both spelled "hap", while the begin
                // date uses "haq". Renaming one side means renaming the field, the id and both
                // listeners together.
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
                // SDAI and CDAI share the DAS28 group value 1 but use their own second values, 54
                // and 55. Copying a block for a new chart means updating both numbers in both of
                // its listeners.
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
                // These dialogs change only the EGFR date fields. The value the toggle button
                // passes to the chart comes from enddate_egfr, not from this field's text.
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
                // BDCAF and EMRAI share the first value 13. Only the second value tells their
                // dialogs apart.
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
                // PASI and BSA share the first value 19, and BASDAI and BASFI below share 22. Keep
                // each chart's second value unique inside its group.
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
                // ESSPRI's first value, 21, falls between the BSA and BASDAI groups in number even
                // though it appears after them here, so the order of these blocks does not follow
                // the values.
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

}
