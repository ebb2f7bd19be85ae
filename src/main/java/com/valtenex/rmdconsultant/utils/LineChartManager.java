/*
 * Draws a single static line chart with MPAndroidChart. initSingleLineStaticChart first calls
 * initDataStyle. That call turns off touch and scaling, hides the right axis and fixes the left
 * axis from 0 to max + 20. The chart method then builds one orange data set from the entries,
 * labels each point with its whole value plus a unit, animates and redraws. X labels are taken
 * from xValues by axis slot.
 */
package com.valtenex.rmdconsultant.utils;

import android.content.Context;

import com.valtenex.rmdconsultant.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class LineChartManager {

    /**
     * max is raised by 20 of headroom before styling: max 80 gives a left axis from 0 to 100.
     */
    public static void initSingleLineStaticChart(final Context context, LineChart mLineChart, ArrayList<String> xValues,
                                                 ArrayList<Entry> yValue, int max, String unit) {
        initDataStyle(max + 20, context, mLineChart, xValues);
        LineDataSet mLineDataSet = new LineDataSet(yValue, "");
        mLineDataSet.setLineWidth(1f);//设置每条线的宽度
        mLineDataSet.setColor(context.getResources().getColor(R.color.my_bg_orange));//设置每条线的颜色
        mLineDataSet.setCircleColor(context.getResources().getColor(R.color.my_bg_orange));//设置有小圆点的折线，这行是设置小圆点的颜色
        mLineDataSet.setDrawValues(true);
        mLineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast drops the fraction toward zero: y 37.8 with unit "kg" shows "37kg".
                return (int) entry.getY() + unit;
            }
        });
        mLineDataSet.setValueTextColor(context.getResources().getColor(R.color.my_bg_orange));
        mLineDataSet.setValueTextSize(10.0f);
        mLineDataSet.setDrawCircleHole(false);

        // LineData takes a list of data sets; this chart has just one.
        ArrayList listSet = new ArrayList<ILineDataSet>();
        listSet.add(mLineDataSet);
        LineData mLineData = new LineData(listSet);
        mLineChart.setData(mLineData);
        // Both axes animate over 500 ms with linear easing.
        mLineChart.animateY(500, Easing.EasingOption.Linear);
        mLineChart.animateX(500, Easing.EasingOption.Linear);

        Legend mLegend = mLineChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);//设置图例的位置
        // invalidate redraws the chart with the new data and legend setting.
        mLineChart.invalidate();
    }

    /**
     * 初始化chart样式
     */
    private static void initDataStyle(final int max, Context context, LineChart mLineChart, final ArrayList<String> xValues) {
        mLineChart.setTouchEnabled(false);//设置是否可以拖拽
        mLineChart.setScaleEnabled(false);//是否可以缩放 x和y轴, 默认是true  
        XAxis xAxis = mLineChart.getXAxis(); //获取X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示位置
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.white)); //设置X轴颜色
        xAxis.setAxisLineWidth(5f);//设置X轴线宽
        xAxis.setDrawGridLines(false);//是否绘制网格，若为true，则会显示对应到X轴或者右Y轴上 与底部Y轴平行 线段沿着X轴走向
        xAxis.setLabelCount(5);
        //设置X轴是否标记
        xAxis.setEnabled(true);
        // With an empty xValues list no formatter is set, so the axis keeps its default numeric
        // labels.
        if (xValues.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = 0;
                    // Picks the label by its slot among the drawn axis entries, not by x value:
                    // entries 0, 2, 4 show xValues 0, 1, 2. A value matching no entry shows
                    // xValues[0]. Slots beyond the end of xValues show an empty label.
                    for (int i = 0; i < axis.mEntries.length; i++) {
                        if (value == axis.mEntries[i]) {
                            index = i;
                        }
                    }
                    return index < xValues.size() ? xValues.get(index) : "";
                }
            });
        }
        //获取左边Y轴
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setAxisLineColor(context.getResources().getColor(R.color.gray));//设置Y轴线条的颜色
        yAxisLeft.setAxisLineWidth(3f);//设置Y轴线线宽
        yAxisLeft.setDrawGridLines(false);//设置是否网格
        yAxisLeft.setLabelCount(10, false);

        //设置Y轴最大最小值
        yAxisLeft.setStartAtZero(false);
        // The left axis runs from 0 up to this max, so points above it fall outside the drawn
        // range.
        yAxisLeft.setAxisMaxValue(max);
        yAxisLeft.setAxisMinValue(0);
        // Forced to exactly 5 labels, which replaces the count of 10 above; forced labels are
        // spaced evenly from min to max, so an axis of 0 to 100 shows 0, 25, 50, 75 and 100.
        yAxisLeft.setLabelCount(5, true);
        //获取右边Y轴
        YAxis yRight = mLineChart.getAxisRight();
        //设置右边Y轴不可用
        yRight.setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);
        //对图表绘制格网
        mLineChart.getAxisRight().setDrawGridLines(true);
        mLineChart.getXAxis().setDrawGridLines(false);
        // fitScreen resets any zoom so the whole chart is in view.
        mLineChart.fitScreen();

    }


}
