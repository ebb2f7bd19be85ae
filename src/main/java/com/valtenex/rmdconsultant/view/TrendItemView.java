/*
 * Single-chart form: one ChartView under a 1/3/6-month RadioGroup. setChartViewBeans keeps the map
 * values and sends the chart a reversed copy. The month buttons resend the kept list under the new
 * type. clearChart drops the kept list and the chart's data. The other setters pass their value
 * straight to the chart.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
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
 * class name：TrendItemView
 * Class description: 走势下的一个图标
 */

public class TrendItemView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    private ChartView chartView;

    /**
     * Last data from setChartViewBeans; it is null before the first call and after clearChart, and
     * then month changes only set the type.
     */
    private ArrayList<ChartPoint> beans = null;

    private RadioGroup monthGroup;
    private RadioButton oneMonthButton, threeMonthButton, sixMonthButton;

    public TrendItemView(Context context) {
        super(context);
        initView();
    }

    public TrendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.trend_item_view, this, true);

        monthGroup = (RadioGroup) findViewById(R.id.rg_month);
        oneMonthButton = (RadioButton) findViewById(R.id.rb_one);
        threeMonthButton = (RadioButton) findViewById(R.id.rb_three);
        sixMonthButton = (RadioButton) findViewById(R.id.rb_six);

        chartView = (ChartView) findViewById(R.id.cv_trend);
        monthGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Only the chart's x values are updated, and no data is resent.
     */
    public void refresh() {
        chartView.updateXValues();
    }

    public void clearChart() {
        // The list is emptied and then dropped, so month changes have nothing to resend until
        // setChartViewBeans runs again.
        if (null != beans) {
            beans.clear();
            beans = null;
        }
        chartView.clearData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the chart to 1, 3 or 6 and resends the kept data if there is any. Other
        // ids do nothing.
        switch (checkedId) {
            case R.id.rb_one:
                chartView.setType(1);
                if (null != beans) {
                    chartView.setData(beans, 0f);
                }
                break;
            case R.id.rb_three:
                chartView.setType(3);
                if (null != beans) {
                    chartView.setData(beans, 0f);
                }
                break;
            case R.id.rb_six:
                chartView.setType(6);
                if (null != beans) {
                    chartView.setData(beans, 0f);
                }
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param chartBeans 数据
     */
    public void setChartViewBeans(Map<String, ChartPoint> chartBeans) {
        // The kept list is reused and cleared, so repeated calls don't accumulate old values; the
        // map must be non-null.
        if (null == beans) {
            beans = new ArrayList<ChartPoint>();
        } else {
            beans.clear();
        }
        beans.addAll(chartBeans.values());

        List<ChartPoint> chartBeans1 = new ArrayList<ChartPoint>();
        // Reverses the map's iteration order for display, so values A, B, C reach the chart as C,
        // B, A while beans keeps A, B, C.
        for (int i = beans.size() - 1; i >= 0; i--) {
            chartBeans1.add(beans.get(i));
        }
        chartView.setData(chartBeans1, 0);
    }

    /**
     * 设置小数点的位数
     *
     * @param decimal
     */
    public void setDecimal(int decimal) {
        chartView.setDecimal(decimal);
    }

    public void setEntry(int entry) {
        chartView.setEntry(entry);
    }

    /**
     * 设置是否显示单位
     *
     * @param isShow
     */
    public void setIsShowUnit(boolean isShow) {
        chartView.setIsShowUnit(isShow);
    }

    /**
     * 设置图表的最大值
     *
     * @param value 最大值
     */
    public void setMaxValue(float value) {
        chartView.setMaxValue(value);
    }

    /**
     * 设置图表的显示模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        chartView.setMode(mode);
    }

    /**
     * 设置显示的月数，1、3、6
     *
     * @param type
     */
    public void setType(int type) {
        // Checking a button triggers onCheckedChanged through the RadioGroup. Re-checking the
        // current button fires nothing, and values other than 1, 3 and 6 are ignored.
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
     * 设置单位
     *
     * @param unit 单位
     */
    public void setUnit(String unit) {
        chartView.setUnit(unit);
    }

    /**
     * 设置X轴数据
     *
     * @param xValues x轴数据
     */
    public void setXValues(String[] xValues) {
        // The array goes straight to the chart; call refresh to have it update its x values.
        chartView.setXValues(xValues);
    }
}
