/*
 * Shows two ChartViews under one 1/3/6-month RadioGroup, with the second chart given translucent
 * white colours. setChartBeans stores each map's values and hands each chart a reversed copy. The
 * month buttons set both charts' type and resend the stored lists. The remaining setters forward
 * each setting to both charts so they stay in step.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * class name：TrendDoubleItemView
 * Class description: 走势下的一个图标
 */

public class TrendDoubleItemView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    private ChartView trendChart1;
    private ChartView trendChart2;

    /**
     * These lists are null until setChartBeans first runs, which tells onCheckedChanged there is
     * no data to resend.
     */
    private ArrayList<ChartPoint> chart1Beans = null;
    private ArrayList<ChartPoint> chart2Beans = null;

    private RadioGroup monthGroup;
    private RadioButton oneMonthButton, threeMonthButton, sixMonthButton;

    public TrendDoubleItemView(Context context) {
        super(context);
        initView();
    }

    public TrendDoubleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrendDoubleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.trend_double_item_view, this, true);

        monthGroup = (RadioGroup) findViewById(R.id.rg_month);
        oneMonthButton = (RadioButton) findViewById(R.id.rb_one);
        threeMonthButton = (RadioButton) findViewById(R.id.rb_three);
        sixMonthButton = (RadioButton) findViewById(R.id.rb_six);

        trendChart1 = (ChartView) findViewById(R.id.cv_trend1);

        trendChart2 = (ChartView) findViewById(R.id.cv_trend2);
        // Only the second chart gets these overrides: white at alpha 150 of 255 for the data
        // colour, 40 for the fill, and showResult false.
        trendChart2.dataColor = Color.argb(150, 255, 255, 255);
        trendChart2.dataFillColor = Color.argb(40, 255, 255, 255);
        trendChart2.showResult = false;

        monthGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Only the x values are updated here, and no data is resent.
     */
    public void refresh() {
        trendChart1.updateXValues();
        trendChart2.updateXValues();
    }

    public void setChartBeans(Map<String, ChartPoint> beanMap1, Map<String, ChartPoint> beanMap2) {
        // The list is reused and cleared, so repeated calls don't accumulate old values.
        if (null == chart1Beans) {
            chart1Beans = new ArrayList<ChartPoint>();
        } else {
            chart1Beans.clear();
        }
        // Values arrive in the map's iteration order, and both maps must be non-null.
        chart1Beans.addAll(beanMap1.values());
        List<ChartPoint> beans = new ArrayList<ChartPoint>();
        // Copies in reverse, so values A, B, C reach the chart as C, B, A, while chart1Beans keeps
        // A, B, C.
        for (int i = chart1Beans.size() - 1; i >= 0; i--) {
            beans.add(chart1Beans.get(i));
        }
        trendChart1.setData(beans, 150);

        // The second series follows the same reuse, copy and reverse steps as the first.
        if (null == chart2Beans) {
            chart2Beans = new ArrayList<ChartPoint>();
        } else {
            chart2Beans.clear();
        }
        chart2Beans.addAll(beanMap2.values());
        List<ChartPoint> beans2 = new ArrayList<ChartPoint>();
        for (int i = chart2Beans.size() - 1; i >= 0; i--) {
            beans2.add(chart2Beans.get(i));
        }
        trendChart2.setData(beans2, 150);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets both charts to 1, 3 or 6 and resends any stored list, skipping a chart
        // whose list is still null. Other ids do nothing.
        switch (checkedId) {
            case R.id.rb_one:
                trendChart1.setType(1);
                if (null != chart1Beans) {
                    trendChart1.setData(chart1Beans, 150);
                }
                trendChart2.setType(1);
                if (null != chart2Beans) {
                    trendChart2.setData(chart2Beans, 150);
                }
                break;
            case R.id.rb_three:
                trendChart1.setType(3);
                if (null != chart1Beans) {
                    trendChart1.setData(chart1Beans, 150);
                }
                trendChart2.setType(3);
                if (null != chart2Beans) {
                    trendChart2.setData(chart2Beans, 150);
                }
                break;
            case R.id.rb_six:
                trendChart1.setType(6);
                if (null != chart1Beans) {
                    trendChart1.setData(chart1Beans, 150);
                }
                trendChart2.setType(6);
                if (null != chart2Beans) {
                    trendChart2.setData(chart2Beans, 150);
                }
                break;
        }
    }

    /**
     * 设置小数点的位数
     *
     * @param decimal
     */
    public void setDecimal(int decimal) {
        // This and every setter below pass the same value to both charts, keeping the two series
        // formatted alike.
        trendChart1.setDecimal(decimal);
        trendChart2.setDecimal(decimal);
    }

    public void setEntry(int entry) {
        trendChart1.setEntry(entry);
        trendChart2.setEntry(entry);
    }

    /**
     * 是否显示单位
     *
     * @param isShow
     */
    public void setIsShowUnit(boolean isShow) {
        trendChart1.setIsShowUnit(isShow);
        trendChart2.setIsShowUnit(isShow);
    }

    /**
     * 设置图表的最大值
     *
     * @param value
     */
    public void setMaxValue(float value) {
        trendChart1.setMaxValue(value);
        trendChart2.setMaxValue(value);
    }

    /**
     * 设置图表的显示模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        trendChart1.setMode(mode);
        trendChart2.setMode(mode);
    }

    /**
     * 设置显示的月数，1、3、6
     *
     * @param type
     */
    public void setType(int type) {
        // Checking a button makes the RadioGroup call onCheckedChanged, which applies the type to
        // both charts. Re-checking the button already checked fires no change, and values other
        // than 1, 3 and 6 are ignored.
        switch (type) {
            case 1:
                oneMonthButton.setChecked(true);
                break;
            case 3:
                threeMonthButton.setChecked(true);
                break;
            case 6:
                sixMonthButton.setChecked(true);
                break;
        }
    }

    /**
     * 设置数据的单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        trendChart1.setUnit(unit);
        trendChart2.setUnit(unit);
    }

    /**
     * 设置X轴数据
     *
     * @param xValues x轴数据
     */
    public void setXValues(String[] xValues) {
        // Both charts receive the same array, so they share their x-axis data.
        trendChart1.setXValues(xValues);
        trendChart2.setXValues(xValues);
    }
}
