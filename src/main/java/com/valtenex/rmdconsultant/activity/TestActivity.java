/*
 * Shows a sample pie chart of three fixed slices in chartDisease. onInitView loads three colours.
 * onInitData then builds the data with getPieData and styles, fills and animates the chart with
 * showChart. getPieData indexes the colours array, so onInitView has to run before onInitData.
 */
package com.valtenex.rmdconsultant.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {

    @BindView(R.id.tv_details)//查看详细
    TextView tvDetails;
    @BindView(R.id.chart_disease)
    PieChart chartDisease;
    @BindView(R.id.chart_proportion)
    PieChart chartProportion;
    /**
     * Slice colours, filled in onInitView and read at indexes 0 to 2 by getPieData.
     */
    private int[] colors;//颜色数组

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_information;
    }

    @Override
    protected void onInitView() {
        colors = new int[]{mContext.getResources().getColor(R.color.app_orange), mContext.getResources().getColor(R.color.theme_color), mContext.getResources().getColor(R.color.btn_blue_pressed)};
    }

    @Override
    protected void onInitData() {
        //设置数据
        PieData pieData = getPieData();

        //显示图表
        showChart(chartDisease, 10f, pieData, Legend.LegendPosition.BELOW_CHART_RIGHT);

    }
    /**
     * The slices get values i*10 for i from 0 to 2, that is 0, 10 and 20, labelled 文字0 to 文字2.
     * With percent values on in showChart, they read 0%, 33.3% and 66.7% of the total of 30.
     */
    private PieData getPieData() {
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<PieEntry> yValues = new ArrayList<>();//yVals用来表示封装每个饼块的实际数据
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            xValues.add("文字"+ i);
            yValues.add(new PieEntry(i * 10,"文字"+ i));
            //饼图的各个颜色块
            colorList.add(colors[i]);
        }

        //为饼状图添加数据
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //去掉分割线
        pieDataSet.setSliceSpace(0f);
        // The typeface is loaded from the app's assets, so OpenSans-Light.ttf has to be present
        // there.
        pieDataSet.setValueTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf"));
        //设置显示百分比数字
        pieDataSet.setValueFormatter(new PercentFormatter());
        //配置饼外的小字
        pieDataSet.setValueTextSize(11f);
        pieDataSet.setValueTextColor(Color.WHITE);

        //显示在比例图上的连接线
        pieDataSet.setValueLinePart1OffsetPercentage(150.f);
        //连接线的长度
        pieDataSet.setValueLinePart1Length(0.4f);
        //线和文字的距离
        pieDataSet.setValueLinePart2Length(0.2f);
        //设置描述的位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置所有DataSet内颜色的集合
        pieDataSet.setColors(colorList);

        PieData pieData = new PieData(pieDataSet);

        return pieData;
    }

    /**
     * Applies ring, rotation, legend and animation settings to pieChart and attaches pieData; the
     * last parameter sets the legend position. setUsePercentValues makes each slice show its share
     * of the total rather than its raw value.
     */
    private void showChart(PieChart pieChart, float radus, PieData pieData, Legend.LegendPosition hide) {
        pieChart.setDrawHoleEnabled(true);//设置圆环中间是否为空
        pieChart.setHoleRadius(radus);//设置中间的空心的半径
        pieChart.setTransparentCircleRadius(0f);//设置透明圆的半径
        pieChart.setHoleRadius(10f);
        pieChart.getDescription().setEnabled(false);//是否显示描述
        pieChart.setDrawCenterText(false);//不显示圆环中间的文字
        pieChart.setDrawHoleEnabled(true);//设置圆环中间是否为空

        pieChart.setRotationAngle(90);//设置初始旋转角度
        pieChart.setRotationEnabled(true);//设置是否可以通过手动转动高速来旋转图标（setRotationAngle(float) 除外）

        pieChart.setUsePercentValues(true);//设置是否使用百分比值
        pieChart.setData(pieData);//设置数据
        Legend mLegend = pieChart.getLegend();  //设置比例图标示
        //设置图例显示的位置
        mLegend.setPosition(hide);
        mLegend.setForm(Legend.LegendForm.CIRCLE);//设置类型：圆形
        mLegend.setXEntrySpace(10f);//设置与其它 "轴" 的距离
        mLegend.setYEntrySpace(10f);
        // Both axes animate over 1000 ms, and this runs after setData so the animation covers the
        // new slices.
        pieChart.animateXY(1000, 1000);//设置动画
    }
}
