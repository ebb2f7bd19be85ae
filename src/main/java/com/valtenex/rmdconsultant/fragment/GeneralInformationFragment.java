/*
 * Shows a patient overview screen. On start it builds the color tables, then asks
 * GeneralInformationPresent for patient statistics and for the disease distribution, and the
 * presenter answers through the two send overloads. The patient result fills the monthly and total
 * counts, the age and disease-course texts, a line chart of the trend list and a ratio pie. The
 * distribution result fills a second pie and a list-view legend whose icon colors follow the same
 * ten-step cycle as its slices. A disease_id event requests both datasets again, and the color
 * arrays must exist before any result arrives because both pie builders index into them.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.ConditionForDetailsActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.DistributionOfDiseaseBean;
import com.valtenex.rmdconsultant.bean.GeneralPatientBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.GeneralInformationPresent;
import com.valtenex.rmdconsultant.utils.LineChartManager;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.valtenex.rmdconsultant.view.GeneralInformationView;
import com.valtenex.rmdconsultant.view.MyListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.Util;

/**
 * 全院概况Fragment
 */

public class GeneralInformationFragment extends BaseFragment implements GeneralInformationView {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_month_person)
    TextView tvMonthPerson;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.chart_person)
    LineChart chartPerson;
    @BindView(R.id.chart_proportion)
    PieChart chartProportion;
    @BindView(R.id.tv_average_age)
    TextView tvAverageAge;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.chart_disease)
    PieChart chartDisease;
    @BindView(R.id.lin_one)
    LinearLayout linOne;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.list_view)
    MyListView mListViewLegend;
    @BindView(R.id.ll_chart)
    LinearLayout mLLChart;
    @BindView(R.id.ll_legent)
    LinearLayout mLLLegent;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Three slice colors for the ratio pie, indexed by an entry's original position in the ratio
     * list, so only positions 0 to 2 have a color.
     */
    private int[] genderColors;
    /**
     * Ten slice colors for the disease pie, reused in a cycle through index % 10.
     */
    private int[] colors;
    /**
     * Replaced by a new adapter each time a non-empty distribution result arrives.
     */
    private LegendAdapter mLegendAdapter;
    /**
     * Drawable resource ids, not color values, for the legend icons; position % 10 picks the same
     * slot as in colors, so each list row matches its slice.
     */
    private int[] colors_legent;
    /**
     * Holds the chart container's original layout params. It is captured only once, so a second
     * empty result cannot overwrite it with the 200dp params set for the empty case.
     */
    private ViewGroup.LayoutParams mChartParams;

    @Override
    protected void onInitView(View rootView) {
        // The prefix shows the current month number from TimeHelper and is set once when the view
        // is created.
        tvMonth.setText(TimeHelper.getNowMonth() + "月新增患者人数:");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_information;
    }

    private GeneralInformationPresent present;

    @Override
    protected void onInitData() {

        // Colors are resolved here, before the presenter is created, because send() reads them as
        // soon as results come back.
        genderColors = new int[]{mContext.getResources().getColor(R.color.one)
                , mContext.getResources().getColor(R.color.two),
                mContext.getResources().getColor(R.color.three)};
        colors = new int[]{
                mContext.getResources().getColor(R.color.color1),
                mContext.getResources().getColor(R.color.color2),
                mContext.getResources().getColor(R.color.color3),
                mContext.getResources().getColor(R.color.color4),
                mContext.getResources().getColor(R.color.color5),
                mContext.getResources().getColor(R.color.color6),
                mContext.getResources().getColor(R.color.color7),
                mContext.getResources().getColor(R.color.color8),
                mContext.getResources().getColor(R.color.color9),
                mContext.getResources().getColor(R.color.color10),
        };

        colors_legent = new int[]{
                R.drawable.shape_legnet,
                R.drawable.shape_legnet2,
                R.drawable.shape_legnet3,
                R.drawable.shape_legnet4,
                R.drawable.shape_legnet5,
                R.drawable.shape_legnet6,
                R.drawable.shape_legnet7,
                R.drawable.shape_legnet8,
                R.drawable.shape_legnet9,
                R.drawable.shape_legnet10,
        };

        // Two independent requests. Each result returns through its own send overload and touches
        // only its own views, so the screen does not depend on which one arrives first.
        present = new GeneralInformationPresent(this);
        present.getGeneralPatientData(SP_AppStatus.getDisId());
        present.getGeneralDiseaseMap();

    }

    /**
     * Only tv_details is wired here; a tap opens ConditionForDetailsActivity with no extras.
     */
    @OnClick(R.id.tv_details)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_details:
                startActivity(new Intent(mContext, ConditionForDetailsActivity.class));
                break;
        }

    }

    /**
     * With value 45, min 20, max 70 and unit 岁, the age text reads 45(20~70)岁. A zero value prints
     * 0(0~0) plus the unit and ignores min and max, and a missing object prints a dash with a
     * fixed unit. The course text follows the same rule.
     */
    @Override
    public void send(GeneralPatientBean data) {

        tvMonthPerson.setText(data.getIncrease_count() + "人");
        tvPersonNum.setText(data.getTotal_count() + "人");


        if (data.getAvg_age() == null) {
            tvAverageAge.setText("-岁");
        } else {
            if (data.getAvg_age().getValue() == 0) {
                tvAverageAge.setText("0(0~0)" + data.getAvg_age().getUnit());
            } else {
                tvAverageAge.setText(data.getAvg_age().getValue() + "(" + data.getAvg_age().getMin() + "~" + data.getAvg_age().getMax() + ")" + data.getAvg_age().getUnit());
            }
        }
        if (data.getMiddle_disease_course() == null) {
            tvCourse.setText("-月");
        } else {
            if (data.getMiddle_disease_course().getValue() == 0) {
                tvCourse.setText("0(0~0)" + data.getMiddle_disease_course().getUnit());
            } else {
                tvCourse.setText(data.getMiddle_disease_course().getValue() + "(" + data.getMiddle_disease_course().getMin() + "~" + data.getMiddle_disease_course().getMax() + ")" + data.getMiddle_disease_course().getUnit());
            }
        }

        // max tracks the largest trend value, and the axis ceiling passed to LineChartManager is
        // max + 10, so values 3, 7, 5 give 17 and an all-zero list gives 10. When the trend list
        // is null or empty, the line chart is left as it was.
        int max = 0;
        //设置chartPerson数据
        if (data.getTrend_list() != null && data.getTrend_list().size() > 0) {
            // Each Entry takes the list index as its x value and keeps the item name as its data
            // object.
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < data.getTrend_list().size(); i++) {
                //先填充进去
                yVals.add(new Entry(i, data.getTrend_list().get(i).getValue(), data.getTrend_list().get(i).getName()));
                //选出最大值
                if (data.getTrend_list().get(i).getValue() > max) {
                    max = data.getTrend_list().get(i).getValue();
                }
            }

            // Labels are collected in the same order as the entries, so label i names entry i.
            ArrayList<String> xValues = new ArrayList<>();
            for (int i = 0; i < data.getTrend_list().size(); i++) {
                xValues.add(data.getTrend_list().get(i).getName());
            }

            chartPerson.getDescription().setEnabled(false);
            chartPerson.getAxisLeft().setEnabled(false);
            chartPerson.setNoDataText("暂无数据");
            chartPerson.setVisibleXRangeMaximum(6);
            chartPerson.setDrawGridBackground(false);
            //设置是否能扩大扩小
            chartPerson.setPinchZoom(false);
            //设置双击不能放大
            chartPerson.setDoubleTapToZoomEnabled(false);
            LineChartManager.initSingleLineStaticChart(mContext, chartPerson, xValues, yVals, max + 10, "");
        }

        // A null or empty ratio list clears the pie, so its no-data text shows instead of the
        // previous result.
        if (data.getRatio_list() != null && data.getRatio_list().size() > 0) {
            PieData mPieData = getPieData(data.getRatio_list());
            showChart(chartProportion, 80, mPieData, Legend.LegendPosition.BELOW_CHART_RIGHT);

        } else {
            chartProportion.setNoDataText("暂无数据");
            chartProportion.clear();
        }
    }

    /**
     * Builds the disease pie and a fresh list legend from the same ratio list, then sizes the
     * container by the empty or non-empty rule below.
     */
    @Override
    public void send(DistributionOfDiseaseBean data) {
        if (data.getRatio_list() != null && data.getRatio_list().size() > 0) {
            PieData mPieData = getPie(data.getRatio_list());
            mLegendAdapter = new LegendAdapter(data.getRatio_list());
            mListViewLegend.setAdapter(mLegendAdapter);
            // showChart2 disables the chart's own legend, which leaves this list view as the only
            // legend.
            showChart2(chartDisease, 30, mPieData, Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        }

        // The empty case hides the legend, clears the pie and sets the chart container to 200dp;
        // a later non-empty result restores the original container size.
        if (data.getRatio_list() == null || data.getRatio_list().size() == 0) {
            mLLLegent.setVisibility(View.GONE);
            chartDisease.clear();
            if (mChartParams == null) {
                mChartParams = mLLChart.getLayoutParams();
            }
            mLLChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 200)));
        } else {
            mLLLegent.setVisibility(View.VISIBLE);
            if (mChartParams != null) {
                mLLChart.setLayoutParams(mChartParams);
            }
        }
    }

    ArrayList<Integer> colorListLegent = new ArrayList<>();

    /**
     * Maps each ratio item to a slice labeled with its name and colors it by index % 10, so the
     * 12th item (index 11) gets colors[1]. Values are drawn as percentages outside the slices on
     * leader lines.
     */
    private PieData getPie(List<DistributionOfDiseaseBean.RatioListBean> ratio_list) {
        // 饼状图数据集合
        List<PieEntry> pieEntrys = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < ratio_list.size(); i++) {
            // The value is narrowed to float because PieEntry stores floats.
            pieEntrys.add(new PieEntry((float) ratio_list.get(i).getValue(), ratio_list.get(i).getName()));
            colorList.add(colors[i % 10]);
            colorListLegent.add(colors[i % 10]);
        }

        // 饼图数据集
        PieDataSet pieDataSet = new PieDataSet(pieEntrys, "");
        // 设置饼状图每个颜色距离
        pieDataSet.setSliceSpace(0f);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(5f);
        // 添加一些颜色数据
        pieDataSet.setColors(colorList);
        pieDataSet.setValueTextSize(11f);
        //设置显示的百分比值
        pieDataSet.setValueFormatter(new PercentFormatter());
        //设置引出线的位置偏移量
        pieDataSet.setValueLinePart1OffsetPercentage(90f);
        //设置引出线第一段的长度比例,设置百分比字体偏移位置
        pieDataSet.setValueLinePart1Length(0.4f);
        //设置引出线第二段的长度比例
        pieDataSet.setValueLinePart2Length(0.8f);
        //设置引出线的颜色
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.brown));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextColor(mContext.getResources().getColor(R.color.brown));

        return pieData;
    }

    /**
     * 绘制饼状表性别比例图
     */
    private PieData getPieData(List<GeneralPatientBean.RatioListBean> ratio_list) {
        // Only positive values become slices, but each color is picked by the item's original
        // index. For values [5, 0, 2], the two slices get genderColors[0] and genderColors[2], so
        // each list position keeps the same color whether or not its neighbours are zero.
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < ratio_list.size(); i++) {
            if (ratio_list.get(i).getValue() > 0) {
                pieEntries.add(new PieEntry(ratio_list.get(i).getValue(), ratio_list.get(i).getName()));
                colorList.add(genderColors[i]);
            }

        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colorList);
        pieDataSet.setValueTextSize(11f);
        //设置显示的百分比值
        pieDataSet.setValueFormatter(new PercentFormatter());
        pieDataSet.setValueTextColor(Color.BLACK);
        //设置引出线的位置偏移量
        pieDataSet.setValueLinePart1OffsetPercentage(90f);
        //设置引出线第一段的长度比例,设置百分比字体偏移位置
        pieDataSet.setValueLinePart1Length(0.4f);
        //设置引出线第二段的长度比例
        pieDataSet.setValueLinePart2Length(0.8f);
        //设置引出线的颜色
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.brown));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // This brown text color replaces the black one set above, because the later call wins.
        pieDataSet.setValueTextColor(mContext.getResources().getColor(R.color.brown));

        PieData pieData = new PieData(pieDataSet);
        return pieData;
    }

    /**
     * 饼状图表绘制基类方法
     *
     * @param pieChart      饼状图表
     * @param radus         半径
     * @param pieData       数据
     * @param belowChartLeft 图例显示位置
     */
    private void showChart(PieChart pieChart, float radus, PieData pieData, Legend.LegendPosition belowChartLeft) {
        // 设置饼状图显示文字与占比之间距离
        pieChart.setExtraOffsets(5, 5, 5, 5);
        // 设置透明外环和孔的半径
        pieChart.setTransparentCircleRadius(radus);
        pieChart.setHoleRadius(radus / 3f);
        // 设置饼状图透明外环
        pieChart.setTransparentCircleRadius(0f);
        // 设置孔的半径
        pieChart.setHoleRadius(40);
        // 设置没有数据显示
        pieChart.setNoDataText("暂无数据");
        // 描述文字是否显示
        pieChart.getDescription().setEnabled(false);
        // 设置其他东西
        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(180);
        pieChart.setRotationEnabled(false);
        // With percent values on, PercentFormatter shows each slice as its share of the total
        // rather than the raw count.
        pieChart.setUsePercentValues(true);
        // 设置Labels文字颜色
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setHighlightPerTapEnabled(false);
        // 设置Labels文字颜色
        pieChart.setEntryLabelColor(mContext.getResources().getColor(R.color.text_7e7e7e));
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setData(pieData);
        // Passing null clears any highlight left over from earlier data before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // 图例设置
        Legend mLegend = pieChart.getLegend();
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_7e7e7e));
        // The caller chooses the legend position; for the ratio pie it is BELOW_CHART_RIGHT.
        mLegend.setPosition(belowChartLeft);
        // 设置小圆标状还是方形
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        // 设置x距离
        mLegend.setXEntrySpace(10f);
        // 设置y距离
        mLegend.setYEntrySpace(0f);
        mLegend.setFormSize(8f);
        // 默认动画
        pieChart.animateXY(1000, 1000);

    }

    /**
     * Configures the disease pie: a hole, no slice labels, wider side offsets for the outside
     * percentage labels, and the built-in legend turned off.
     */
    private void showChart2(PieChart pieChart, float radus, PieData pieData, Legend.LegendPosition belowChartLeft) {

        // 设置饼图是否带孔
        pieChart.setDrawHoleEnabled(true);
        //设置饼图样式隐藏文字
        pieChart.setDrawEntryLabels(false);
        // 设置饼状图显示文字与占比之间距离
        pieChart.setExtraOffsets(20, 5, 20, 5);

        pieChart.setHoleRadius(28f);
        // 设置饼状图透明外环
        pieChart.setTransparentCircleRadius(0f);
        // 设置没有数据显示
        pieChart.setNoDataText("暂无数据");
        // 描述文字是否显示
        pieChart.getDescription().setEnabled(false);
        // 设置其他东西
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(180);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(true);
        // 设置Labels文字颜色
        pieChart.setEntryLabelColor(mContext.getResources().getColor(R.color.text_7e7e7e));
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // 图例设置
        Legend mLegend = pieChart.getLegend();

        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);

        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_7e7e7e));
        // 设置小圆标状还是方形
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        mLegend.setMaxSizePercent(1f);
        // 设置x距离
        mLegend.setXEntrySpace(2f);
        // 设置y距离
        mLegend.setYEntrySpace(1f);
        mLegend.setFormSize(10f);
        // 默认动画
        pieChart.animateXY(1000, 1000);

        // 是否绘制在图表里面
        mLegend.setDrawInside(false);
        //是否显示legend
        mLegend.setEnabled(false);

        //设置Label文字颜色
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        // The second invalidate picks up the legend and label changes made after the first one.
        pieChart.invalidate();
    }

    /**
     * 修改病种ID
     *
     * @param disease_id
     */
    @Subscriber(mode = ThreadMode.POST, tag = "disease_id")
    private void changeDiseaseId(String disease_id) {
        present.getGeneralDiseaseMap();
        present.getGeneralPatientData(disease_id);
        linOne.setVisibility(View.VISIBLE);
        chartDisease.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row per ratio item, with the name and an icon from colors_legent at position %
     * 10, which matches the slice color chosen in getPie. getItem returns null and getItemId
     * returns 0, so rows can be told apart only by position.
     */
    class LegendAdapter extends BaseAdapter {

        private List<DistributionOfDiseaseBean.RatioListBean> ratio_list;


        public LegendAdapter(List<DistributionOfDiseaseBean.RatioListBean> ratio_list) {

            this.ratio_list = ratio_list;
        }

        @Override
        public int getCount() {
            // A null list yields no rows.
            return ratio_list == null ? 0 : ratio_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_legent, null);
            TextView tvLegentName = view.findViewById(R.id.tv_legent_name);
            ImageView tvLegentIcon = (ImageView) view.findViewById(R.id.iv_legent_icon);
            DistributionOfDiseaseBean.RatioListBean ratioListBean = ratio_list.get(position);
            // A null item still returns its row, left blank, so the row count always equals the
            // list size.
            if (ratioListBean != null) {
                tvLegentName.setText(ratioListBean.getName());
                // The icon's color comes from the drawable background, stretched with FIT_XY.
                tvLegentIcon.setBackgroundResource(colors_legent[position % 10]);
                tvLegentIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return view;
        }
    }

}
