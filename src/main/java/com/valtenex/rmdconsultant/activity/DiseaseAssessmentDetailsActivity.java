/*
 * Shows the disease-assessment statistics for one questionnaire: counts, two ratio progress bars,
 * a trend icon, a bar chart of improvement values and two pie charts of evaluation levels.
 * onInitView reads the questionnaire id and name from the intent and asks
 * DiseaseAssessmentDetailsPresent to load data, and the result comes back through send. send reads
 * levelColors and textViews, which onInitData fills, so it must not run before onInitData. The two
 * pie builders turn evaluation lists into colored, labelled slices, and showChart styles each pie
 * and loads its data.
 */
package com.valtenex.rmdconsultant.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.DiseaseAssessmentDetailsBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.presenter.DiseaseAssessmentDetailsPresent;
import com.valtenex.rmdconsultant.view.DiseaseAssessmentDetailsView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiseaseAssessmentDetailsActivity extends BaseActivity implements DiseaseAssessmentDetailsView {


    /**
     * These fields are filled by the generated DiseaseAssessmentDetailsActivity_ViewBinding from
     * the matching layout ids, and cleared when it unbinds.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_person_total)
    TextView tvPersonTotal;
    @BindView(R.id.tv_time_totla)
    TextView tvTimeTotla;
    @BindView(R.id.tv_double_person)
    TextView tvDoublePerson;
    @BindView(R.id.tv_double_percent)
    TextView tvDoublePercent;
    @BindView(R.id.pro_avg)
    ProgressBar proAvg;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.pro_pre)
    ProgressBar proPre;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.chart_one)
    PieChart chartOne;
    @BindView(R.id.chart_two)
    PieChart chartTwo;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_value_1)
    TextView text_value_1;
    @BindView(R.id.text_value_2)
    TextView text_value_2;
    @BindView(R.id.text_value_3)
    TextView text_value_3;
    @BindView(R.id.text_value_4)
    TextView text_value_4;
    /**
     * Created in onInitView with this activity as its view, so its result returns through send.
     */
    private DiseaseAssessmentDetailsPresent present;
    private String questionnaire_id;
    private String questionnaire_name;
    /**
     * Indexed by show_id minus 1, so show_id 1 takes R.color.high and show_id 4 takes
     * R.color.huanjie; the pie builders rely on this order.
     */
    private int[] levelColors;
    private List<DiseaseEntity> diseaseEntityList = new ArrayList<>();
    /**
     * The four liveness labels in order, so entry i of disease_liveness is written to
     * text_value_(i+1).
     */
    private TextView[] textViews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_assessment_details;
    }

    @Override
    protected void onInitView() {

        // getStringExtra returns null for a missing extra; the id is passed to the presenter
        // unchanged and the name is only used in the title.
        questionnaire_id = getIntent().getStringExtra("questionnaire_id");
        questionnaire_name = getIntent().getStringExtra("questionnaire_name");

        present = new DiseaseAssessmentDetailsPresent(this);
        // The request starts here, and its data arrives later through send.
        present.getQuestionnaireDiseaseEvaluate(questionnaire_id);
    }

    @Override
    protected void onInitData() {
        // Order matters: position k holds the color for show_id k+1.
        levelColors = new int[]{mContext.getResources().getColor(R.color.high),
                mContext.getResources().getColor(R.color.mid),
                mContext.getResources().getColor(R.color.low), mContext.getResources().getColor(R.color.huanjie)
        };
        diseaseEntityList.addAll(new ResourceController().getDiseaseResourceFromLocal());


        // The title is the stored disease name, a dash, then the questionnaire name.
        title.setText(SP_AppStatus.getDisName() + " - " + questionnaire_name);

        textViews = new TextView[]{
                text_value_1,text_value_2,text_value_3,text_value_4
        };
    }


    @Override
    public void send(DiseaseAssessmentDetailsBean data) {
        tvPersonTotal.setText(data.getTotal_patient_count() + "人");
        tvTimeTotla.setText(data.getRepeat_total_count() + "次");
        tvDoublePerson.setText(data.getRepeat_patient_count() + "人");
        // The cast truncates, so a ratio of 33.9 shows as 33%.
        tvDoublePercent.setText((int) data.getRepeat_ratio() + "%");
        // A max of 10000 with progress set to ratio*100 keeps two decimals on the bar. For
        // example, a standard_ratio of 45.67 gives progress 4567 of 10000, while the label shows
        // the truncated 45%.
        proAvg.setMax(10000);
        proAvg.setProgress((int) (data.getStandard_ratio() * 100));
        tvAvg.setText((int) (data.getStandard_ratio()) + "%");
        proPre.setMax(10000);
        proPre.setProgress((int) (data.getTarget_ratio() * 100));
        tvPre.setText((int) (data.getTarget_ratio()) + "%");

        // A trend_type of 1 picks the add icon, 2 picks the flat icon, and any other value falls
        // to the reduce icon.
        if (data.getTrend_type() == 1) {
            imgShow.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.add));
        } else if (data.getTrend_type() == 2) {
            imgShow.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.flat));
        } else {
            imgShow.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.reduce));
        }

       // The bar chart is set up only when improve data exists; otherwise it is left without data.
       if (data.getDisease_improve_data() != null && data.getDisease_improve_data().size() > 0) {
           initbarChart(data.getDisease_improve_data());
       }

       // Writes one liveness name per entry, in list order, into the label array filled in
       // onInitData.
       for (int i=0 ; i<data.getDisease_liveness().size();i++){
           textViews[i].setText(data.getDisease_liveness().get(i).getShow_name());
       }

        tvTitle.setText("改善值：" + data.getImprove_value());

        // Both pies pass radius 30, but showChart then overrides the hole and circle sizes it
        // derives from it.
        showChart(chartOne, 30, getStandardPieData(data.getDisease_evaluate_standard_data()));
        showChart(chartTwo, 30, getCurrentPieData(data.getDisease_evaluate_current_data()));
    }

    /**
     * Same as getStandardPieData, but for the current-evaluation list.
     */
    private PieData getCurrentPieData(List<DiseaseAssessmentDetailsBean.DiseaseEvaluateCurrentDataBean> disease_evaluate_current_data) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        // Holds the sum of the positive values only; it is the denominator of each slice's
        // percentage label.
        float perCenter = 0;
        for (int i = 0; i < disease_evaluate_current_data.size(); i++) {
            // Values arrive as strings and are parsed with Integer.valueOf, so a non-integer value
            // throws NumberFormatException.
            if (Integer.valueOf(disease_evaluate_current_data.get(i).getValue()) > 0) {
                perCenter += Integer.valueOf(disease_evaluate_current_data.get(i).getValue());
            }
        }
        for (int i = 0; i < disease_evaluate_current_data.size(); i++) {
            if (Integer.valueOf(disease_evaluate_current_data.get(i).getValue()) > 0) {
                // Each slice's label is its share of perCenter, rounded half-up to two places. For
                // example, values 1, 2 and 3 sum to 6, so the first slice is labelled 16.67%.
                pieEntries.add(new PieEntry(Float.valueOf(disease_evaluate_current_data.get(i).getValue()),
                        new BigDecimal(Float.valueOf(disease_evaluate_current_data.get(i).getValue()) / perCenter * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%"
                ));
                // A color is added only alongside a kept entry, so slices and colors stay aligned
                // when zero values are skipped.
                colorList.add(levelColors[Integer.valueOf(disease_evaluate_current_data.get(i).getShow_id()) - 1]);
            }
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colorList);
        pieDataSet.setValueTextSize(11f);
        pieDataSet.setValueTextColor(mContext.getResources().getColor(R.color.brown));
        //value格式
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setValueLinePart1OffsetPercentage(40f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.darksalmon));
        pieDataSet.setValueTextColor(mContext.getResources().getColor(R.color.darksalmon));
        // Values and labels sit outside the slices on lines sized by the three settings above;
        // showChart draws entry labels transparent, so only the value text is visible.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        return new PieData(pieDataSet);
    }

    /**
     * Builds one bar per improve entry at x equal to its index, and keeps its show_name in mMonths
     * at the same index for the x-axis labels.
     */
    private void initbarChart(List<DiseaseAssessmentDetailsBean.DiseaseImproveDataBean> disease_improve_data) {

        ArrayList<String> mMonths = new ArrayList<>();
        ArrayList<BarEntry> sizes = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < disease_improve_data.size(); i++) {
            mMonths.add(disease_improve_data.get(i).getShow_name());

            double value = disease_improve_data.get(i).getValue();
            // Rounds each value to one decimal. The US symbols ensure the formatted text uses a
            // dot, which Float.parseFloat needs; for example 7.26 becomes "7.3" and then 7.3f.
            DecimalFormat df   = new DecimalFormat( "###.0", DecimalFormatSymbols.getInstance(Locale.US));
            String  str = df.format(value);
            float v = Float.parseFloat(str);
            sizes.add(new BarEntry(i, v));
        }

        // With only two colors in the list, the bars alternate between them.
        colors.add(Color.parseColor("#fb761e"));
        colors.add(Color.parseColor("#1e86fb"));


        //创建 BarDataSet
        BarDataSet barDataSet = new BarDataSet(sizes, "");
        barDataSet.setValueTextSize(10);
        barDataSet.setValueTextColor(mContext.getResources().getColor(R.color.lightsalmon));
        // 设置 bar 的颜色
        barDataSet.setColors(colors);
        // Bar labels print the float as Java renders it, for example 7.3.
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });

        BarData barData = new BarData(barDataSet);
        // Bars take 0.35 of each unit slot on the x axis.
        barData.setBarWidth(0.35f);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);// 缩放
        barChart.setPinchZoom(false);
        // 设置背景
        barChart.setDrawGridBackground(false);
        // 不显示柱状图阴影
        barChart.setDrawBarShadow(false);
        //显示表格 Value
        barChart.setDrawValueAboveBar(true);
        barChart.setData(barData);
        barChart.animateXY(1000, 1000);

        //图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        // 将X轴设置到底部，默认是顶部。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(2);
        // The formatter is installed only when there is at least one bar, because its fallback
        // reads mMonths.get(0).
        if (sizes.size() > 0) {
            // Maps a label position back to a bar name by matching it against the bars' x values.
            // A value with no match falls back to the first name.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    int index = 0;
                    // The x values are the distinct indices 0..n-1, so at most one bar can match
                    // the requested position.
                    for (int i = 0; i < sizes.size(); i++) {
                        if (value == sizes.get(i).getX()) {
                            index = i;
                        }
                    }
                    return mMonths.get(index);

                }
            });
        }

        YAxis yAxisR = barChart.getAxisRight();
        yAxisR.setEnabled(false);
        yAxisR.setDrawGridLines(false);

        YAxis yAxisL = barChart.getAxisLeft();
        yAxisL.setEnabled(true);
        yAxisL.setDrawGridLines(false);
        yAxisL.setAxisMinimum(0.0f);


    }

    /**
     * Turns the standard-evaluation list into pie data: entries of 0 or below are dropped, and
     * each kept entry gets a percentage label of its share and a color chosen by show_id.
     */
    private PieData getStandardPieData(List<DiseaseAssessmentDetailsBean.DiseaseEvaluateStandardDataBean> standard_list) {

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        // Sum of the positive values, used as the denominator for each label; for values 2 and 2,
        // each slice reads 50.0%.
        float perCenter = 0;
        for (int i = 0; i < (standard_list).size(); i++) {
            if (Integer.valueOf(standard_list.get(i).getValue()) > 0) {
                perCenter += Integer.valueOf(standard_list.get(i).getValue());
            }

        }
        for (int i = 0; i < (standard_list).size(); i++) {
            if (Integer.valueOf(standard_list.get(i).getValue()) > 0) {
                pieEntries.add(new PieEntry(Float.valueOf(standard_list.get(i).getValue()),
                        new BigDecimal(Float.valueOf(standard_list.get(i).getValue()) / perCenter * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%"
                ));
                // A show_id from 1 to 4 maps to levelColors index 0 to 3.
                colorList.add(levelColors[Integer.valueOf(standard_list.get(i).getShow_id()) - 1]);
            }
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colorList);
        pieDataSet.setValueTextSize(11f);
        pieDataSet.setValueTextColor(mContext.getResources().getColor(R.color.brown));
        //value格式
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setValueLinePart1OffsetPercentage(40f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.darksalmon));
        pieDataSet.setValueTextColor(mContext.getResources().getColor(R.color.darksalmon));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        return new PieData(pieDataSet);
    }

    /**
     * Styles a pie as a donut with no rotation, no tap highlight and no legend, loads pieData,
     * redraws, then animates both axes over 1000 ms.
     */
    private void showChart(PieChart pieChart, float radus, PieData pieData) {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setExtraOffsets(14, 14, 14, 14);
        pieChart.setTransparentCircleRadius(radus / 2);
        pieChart.setHoleRadius(radus / 3);

        // These two calls replace the radius-based sizes set just above, so the hole is 40 and the
        // transparent circle is off whatever radus is passed.
        pieChart.setTransparentCircleRadius(0);
        pieChart.setHoleRadius(40);


        pieChart.setNoDataText("暂无数据");
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawCenterText(false);//是否绘制显示在中间的文字
        pieChart.setDrawHoleEnabled(true);//显示中间的孔
        pieChart.setRotationAngle(180);
        pieChart.setRotationEnabled(false);//是否可以手动旋转
        // With percent values on, the numbers handed to PercentFormatter are each slice's
        // percentage of the total.
        pieChart.setUsePercentValues(true);
        // A transparent entry-label color hides the percentage strings stored as PieEntry labels
        // by the pie builders.
        pieChart.setEntryLabelColor(mContext.getResources().getColor(R.color.transparent));
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setData(pieData);
        pieChart.invalidate();

        //图例
        Legend mLegend = pieChart.getLegend();
        // Because the legend is disabled, the position, form and spacing settings below do not
        // show.
        mLegend.setEnabled(false);
        //显示位置 图表上方居中
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        //图例形状
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setXEntrySpace(30f);
        mLegend.setTextSize(10f);
        mLegend.setYEntrySpace(0f);
        mLegend.setFormSize(10f);
        pieChart.animateXY(1000, 1000); // 设置 Y 轴 和 X 轴 的动画时间

    }


}
