/*
 * Shows a questionnaire summary for the currently chosen disease: totals as text, a list of
 * questionnaires and a line chart of growth over time. onInitData asks DiseaseAssessmentPresent
 * for the disease id held in SP_AppStatus. The loaded QuestionnaireGeneralBean comes back through
 * send, the DiseaseAssessmentView callback, which fills the text views and list, keeps the bean
 * and draws the chart. The two tab views change tag and redraw from that kept bean without a new
 * request. An event tagged "disease_id" requests data for another disease and switches which
 * layout blocks are visible.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.DiseaseAssessmentAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.valtenex.rmdconsultant.bean.QuestionnaireGeneralBean;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerTwoActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.DiseaseAssessmentPresent;
import com.valtenex.rmdconsultant.utils.LineChartManager;
import com.valtenex.rmdconsultant.view.DiseaseAssessmentView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 疾病评估fragment
 */

public class DiseaseAssessmentFragment extends BaseFragment implements DiseaseAssessmentView{

    @BindView(R.id.tv_person_total)
    TextView tvPersonTotal;
    @BindView(R.id.tv_time_totla)
    TextView tvTimeTotla;
    @BindView(R.id.tv_double_person)
    TextView tvDoublePerson;
    @BindView(R.id.tv_double_percent)
    TextView tvDoublePercent;
    @BindView(R.id.tv_xinxi)
    TextView tvXinXi;
    @BindView(R.id.tv_table_xinxi)
    TextView tvTableXinXi;
    @BindView(R.id.tv_pinggu)
    TextView tvPingGu;
    @BindView(R.id.tv_table_pinggu)
    TextView tvTablePinggu;
    @BindView(R.id.list_disease_view)
    MyListView listDiseaseView;
    @BindView(R.id.chart_person1)
    LineChart chartPerson;
    @BindView(R.id.tv_1_num)
    TextView tv1;
    @BindView(R.id.tv_1_tocheck)
    TextView tv1Tocheck;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_2_tocheck)
    TextView tv2Tocheck;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_3_tocheck)
    TextView tv3Tocheck;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_4_tocheck)
    TextView tv4Tocheck;

    @BindView(R.id.lin_all)
    LinearLayout lin_all;
    @BindView(R.id.lin_draw)
    LinearLayout linDraw;
    @BindView(R.id.rel_draw)
    RelativeLayout relDraw;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.tv_text)
    TextView tv_text;


    /**
     * Created in onInitView and used by onInitData and changeDiseaseId, so both depend on
     * onInitView having run first.
     */
    private DiseaseAssessmentPresent present;
    /**
     * Replaced with a fresh adapter on every send that has questionnaire rows, and left as it was
     * when the list is empty.
     */
    private DiseaseAssessmentAdapter adapter;

    private String diseaseName;

    /**
     * Last bean given to send; tab clicks redraw from it and skip drawing while it is still null,
     * before the first result.
     */
    private QuestionnaireGeneralBean bean;

    private int tag = 0;//通过tag来区别是哪个button显示图表

    @Override
    protected void onInitView(View rootView) {
        present = new DiseaseAssessmentPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disease_assessment;
    }

    /**
     * Requests data for the disease id held in SP_AppStatus and marks the first tab's label
     * selected, which matches the initial tag of 0, so the first chart drawn in send shows the
     * patient series.
     */
    @Override
    protected void onInitData() {
        present.getQuestionnaireGeneral(SP_AppStatus.getDisId());
        tvTableXinXi.setSelected(true);
        tvTablePinggu.setSelected(false);
    }

    /**
     * Fills the summary from a loaded bean. Each of the first four values falls back to a zero
     * text when null or empty and otherwise gets a unit suffix. The repeat ratio is parsed as a
     * double and cut to an int by the cast, so "66.7" shows as 66%, and a non-numeric ratio makes
     * parseDouble throw NumberFormatException. The list and its header text are hidden together
     * when there are no questionnaire rows, and the chart is always redrawn with the current tag.
     */
    @Override
    public void send(QuestionnaireGeneralBean data) {
        this.bean = data;
        tvPersonTotal.setText(data.getTotal_patient_count()==null ||data.getTotal_patient_count().equals("")? "0人":data.getTotal_patient_count()+"人");
        tvTimeTotla.setText(data.getRepeat_total_count()==null ||data.getRepeat_total_count().equals("")? "0次":data.getRepeat_total_count()+"次");
        tvDoublePerson.setText(data.getRepeat_patient_count()==null ||data.getRepeat_patient_count().equals("")? "0人":data.getRepeat_patient_count()+"人");
        tvDoublePercent.setText(data.getRepeat_ratio()==null ||data.getRepeat_ratio().equals("")? "0%":(int)Double.parseDouble(data.getRepeat_ratio())+"%");
        tv1.setText(data.getStandard_count()+"人");
        tv2.setText(data.getTo_standard_count()+"人");
        tv3.setText(data.getTo_bad_count()+"人");
        tv4.setText(data.getBad_count()+"人");
        if (data.getQuestionnaire_list()!=null && data.getQuestionnaire_list().size()>0){
            listDiseaseView.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
            adapter = new DiseaseAssessmentAdapter(mContext,data.getQuestionnaire_list());
            listDiseaseView.setAdapter(adapter);
        }else {
            listDiseaseView.setVisibility(View.GONE);
            tv_text.setVisibility(View.GONE);
        }
        drawChart(bean,tag);
    }

    /**
     * Receives clicks from six views. The two tab views set tag, flip which label shows as
     * selected and redraw from the kept bean. The four check views all open the same
     * PatientManagerTwoActivity intent with no extras.
     */
    @OnClick({R.id.tv_xinxi, R.id.tv_pinggu, R.id.tv_1_tocheck, R.id.tv_2_tocheck, R.id.tv_3_tocheck, R.id.tv_4_tocheck})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xinxi:
                tag = 0;
                tvTableXinXi.setSelected(true);
                tvTablePinggu.setSelected(false);
                if (bean != null){
                    drawChart(bean,tag);
                }
                break;
            case R.id.tv_pinggu:
                tag = 1;
                tvTableXinXi.setSelected(false);
                tvTablePinggu.setSelected(true);
                if (bean != null){
                    drawChart(bean,tag);
                }
                break;
            case R.id.tv_1_tocheck:
                mContext.startActivity(new Intent(mContext,PatientManagerTwoActivity.class));
                break;
            case R.id.tv_2_tocheck:
                mContext.startActivity(new Intent(mContext,PatientManagerTwoActivity.class));
                break;
            case R.id.tv_3_tocheck:
                mContext.startActivity(new Intent(mContext,PatientManagerTwoActivity.class));
                break;
            case R.id.tv_4_tocheck:
                mContext.startActivity(new Intent(mContext,PatientManagerTwoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs for events posted with the "disease_id" tag. It first requests data for the new id, and
     * the loaded numbers are applied through send. It then toggles layout blocks: id "0" hides
     * lin_all and shows textView1, linDraw, relDraw and rel, while any other id does the reverse.
     * equals is called on the literal, so a null id takes the else branch instead of throwing.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "disease_id")
    private void changeDiseaseId(String disease_id){
        present.getQuestionnaireGeneral(disease_id);
        if ("0".equals(disease_id)){
            lin_all.setVisibility(View.GONE);
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            linDraw.setVisibility(View.VISIBLE);
            relDraw.setVisibility(View.VISIBLE);
            rel.setVisibility(View.VISIBLE);

        }else {
            textView2.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            lin_all.setVisibility(View.VISIBLE);
            linDraw.setVisibility(View.GONE);
            rel.setVisibility(View.GONE);
            relDraw.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the chart series from the bean: tag 0 uses the increase_patient list with unit "条",
     * and any other tag uses increase_questionnaire with unit "例". Each item becomes an Entry at x
     * index i with its value as y and its name as data, and its name is also the x-axis label at
     * the same index. large tracks the highest value starting from 0, so values 3, 7, 5 give 7,
     * while an all-negative list leaves it at 0. The tag parameter shadows the field of the same
     * name.
     */
    private void drawChart(QuestionnaireGeneralBean bean,int tag) {
        String unit = "";//图表的单位
        ArrayList<Entry> yVals =new ArrayList<>();//纵轴的值
        ArrayList<String> xValues=new ArrayList<>();//横轴的值
        int large = 0;
        // With no data for the chosen tab's list, both lists stay empty and unit stays "" when handed to
        // LineChartManager.
        if (bean != null){
            if (tag == 0 && bean.getIncrease_patient()!=null && bean.getIncrease_patient().size()>0){
                for (int i = 0; i < bean.getIncrease_patient().size(); i++) {
                    yVals.add(new Entry(i, bean.getIncrease_patient().get(i).getValue(),bean.getIncrease_patient().get(i).getName()));
                    if (bean.getIncrease_patient().get(i).getValue() > large) {
                        large = bean.getIncrease_patient().get(i).getValue();
                    }
                }
                for (int i = 0; i < bean.getIncrease_patient().size(); i++) {
                    xValues.add(bean.getIncrease_patient().get(i).getName());
                }
                unit = "条";
            }else if (tag != 0 && bean.getIncrease_questionnaire()!=null && bean.getIncrease_questionnaire().size()>0){
                for (int i = 0; i < bean.getIncrease_questionnaire().size(); i++) {
                    yVals.add(new Entry(i, bean.getIncrease_questionnaire().get(i).getValue(),bean.getIncrease_questionnaire().get(i).getName()));
                    if (bean.getIncrease_questionnaire().get(i).getValue() > large) {
                        large = bean.getIncrease_questionnaire().get(i).getValue();
                    }
                }
                for (int i = 0; i < bean.getIncrease_questionnaire().size(); i++) {
                    xValues.add(bean.getIncrease_questionnaire().get(i).getName());
                }
                unit = "例";
            }

        }

        {
            // no description text
            chartPerson.getDescription().setEnabled(false);
            chartPerson.getAxisLeft().setEnabled(false);
            chartPerson.setNoDataText("暂无数据");
            chartPerson.setVisibleXRangeMaximum(6);   // 在x轴上需要显示的数量
            chartPerson.setDrawGridBackground(false);
            chartPerson.setPinchZoom(false);
            chartPerson.setDoubleTapToZoomEnabled(false);
            // These options are applied on every call, even when both lists are empty, so the
            // chart keeps the same settings whether or not data exists before LineChartManager
            // receives the labels, entries, peak value and unit.
            LineChartManager.initSingleLineStaticChart(mContext, chartPerson, xValues, yVals,large,unit);
            // Logs the peak value at error level under the tag "===" on every draw.
            Log.e("===","large--"+large);
        }

    }

}
