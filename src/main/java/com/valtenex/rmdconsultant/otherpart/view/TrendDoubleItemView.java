/*
 * Pairs two ChartView charts under a radio group of one, three and six month buttons, all inflated
 * from one layout. Each setter forwards its value to both charts, and init restyles the second
 * chart with a faint white line and fill and no prompt. setChartViewBeans caches each map's values
 * and passes reversed copies to filtratePoint. When the checked button changes, onCheckedChanged
 * sets the matching type on both charts and refilters the cached lists. setType only checks a
 * button and so goes through that same listener, and reset empties the caches so later button
 * changes only change the type.
 */
package com.valtenex.rmdconsultant.otherpart.view;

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
 * 趋势图双线
 */
public class TrendDoubleItemView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * The group and its three buttons come from the inflated layout; setType checks a button and
     * the group's listener reacts to it.
     */
    private RadioGroup rg_month;
    private RadioButton rb_one;
    private RadioButton rb_three;
    private RadioButton rb_six;
    private ChartView cv_trend1;
    private ChartView cv_trend2;

    // 图表数据
    private ArrayList<ChartView.TrendViewEntity> mTrendBean1 = null;
    /**
     * Kept so a period change can refilter without new data from the caller; null before
     * setChartViewBeans and after reset.
     */
    private ArrayList<ChartView.TrendViewEntity> mTrendBean2 = null;

    public TrendDoubleItemView(Context context) {
        super(context);

        init();
    }

    public TrendDoubleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * All three constructors end in init, so the children exist and the listener is registered
     * however the view is created.
     */
    public TrendDoubleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated children sit directly under this view and the
        // lookups below depend on this call having run.
        LayoutInflater.from(getContext()).inflate(R.layout.trend_double_item_view, this, true);
        rg_month = (RadioGroup) findViewById(R.id.rg_month);
        rb_one = (RadioButton) findViewById(R.id.rb_one);
        rb_three = (RadioButton) findViewById(R.id.rb_three);
        rb_six = (RadioButton) findViewById(R.id.rb_six);
        cv_trend1 = (ChartView) findViewById(R.id.cv_trend1);
        cv_trend2 = (ChartView) findViewById(R.id.cv_trend2);
        // Alpha 150 for the line and 40 for the fill over white, with the prompt turned off, so
        // only the first chart shows it.
        cv_trend2.mDataLineColor = Color.argb(150, 255, 255, 255);
        cv_trend2.mDataBgColor = Color.argb(40, 255, 255, 255);
        cv_trend2.mIsShowPrompt = false;
        // The listener is registered after inflation, so whatever button the layout starts checked
        // does not call onCheckedChanged.
        rg_month.setOnCheckedChangeListener(this);
    }

    /**
     * 设置是否显示单位
     *
     * @param isShowUnit 是否显示单位
     */
    public void setIsShowUnit(boolean isShowUnit) {
        cv_trend1.setIsShowUnit(isShowUnit);
        cv_trend2.setIsShowUnit(isShowUnit);
    }

    /**
     * 设置单位
     *
     * @param unit 传入单位
     */
    public void setUnit(String unit) {
        cv_trend1.setUnit(unit);
        cv_trend2.setUnit(unit);
    }

    /**
     * 设置类型
     *
     * @param type 类型，1、3或6
     */
    public void setType(int type) {
        // The charts are not touched here: checking a button changes the group's checked id, and
        // onCheckedChanged then sets the type and refilters. Checking the button that is already
        // checked fires nothing, and any value other than the three constants is ignored.
        switch (type) {
            case ChartView.TYPE_ONE_MONTH:
                rb_one.setChecked(true);
                break;
            case ChartView.TYPE_THREE_MONTH:
                rb_three.setChecked(true);
                break;
            case ChartView.TYPE_SIX_MONTH:
                rb_six.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置entry
     *
     * @param entry entry
     */
    public void setEntry(int entry) {
        cv_trend1.setEntry(entry);
        cv_trend2.setEntry(entry);
    }

    /**
     * 更新当前时间
     */
    public void updateCurrentDate() {
        cv_trend1.updateCurrentDate();
        cv_trend2.updateCurrentDate();
    }

    /**
     * 设置小数点位数
     *
     * @param decimal 小数点位数
     */
    public void setDecimal(int decimal) {
        cv_trend1.setDecimal(decimal);
        cv_trend2.setDecimal(decimal);
    }

    /**
     * 设置横坐标
     *
     * @param xValues 横坐标
     */
    public void setXValues(String[] xValues) {
        cv_trend1.setXValues(xValues);
        cv_trend2.setXValues(xValues);
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     */
    public void setMode(int mode) {
        cv_trend1.setMode(mode);
        cv_trend2.setMode(mode);
    }

    /**
     * 设置界面数据最大值
     *
     * @param maxValue 最大值数值
     */
    public void setMaxValue(float maxValue) {
        cv_trend1.setMaxValue(maxValue);
        cv_trend2.setMaxValue(maxValue);
    }

    /**
     * 设置模式以及界面数据最大值
     *
     * @param mode     模式
     * @param maxValue 最大值数值
     */
    public void setModeAndMaxValue(int mode, float maxValue) {
        cv_trend1.setModeAndMaxValue(mode, maxValue);
        cv_trend2.setModeAndMaxValue(mode, maxValue);
    }

    /**
     * 重置
     */
    public void reset() {
        // Both caches are dropped before the charts reset, so a later button change sets only the
        // type until new data is supplied.
        if (mTrendBean1 != null) {
            mTrendBean1.clear();
            mTrendBean1 = null;
        }
        if (mTrendBean2 != null) {
            mTrendBean2.clear();
            mTrendBean2 = null;
        }
        cv_trend1.reset();
        cv_trend2.reset();
    }

    /**
     * 设置TrendViewEntityList
     *
     * @param trendViewEntities1 TrendViewEntityList1
     * @param trendViewEntities2 TrendViewEntityList2
     */
    public void setChartViewBeans(Map<String, ChartView.TrendViewEntity> trendViewEntities1, Map<String, ChartView.TrendViewEntity> trendViewEntities2) {
        if (mTrendBean1 == null) {
            mTrendBean1 = new ArrayList<ChartView.TrendViewEntity>();
        } else {
            mTrendBean1.clear();
        }

        // A null map throws here; an empty map leaves the cache empty and an empty list still goes
        // to the chart.
        mTrendBean1.addAll(trendViewEntities1.values());

        // Built from the last index down, so values A, B, C become C, B, A for the chart while
        // mTrendBean1 keeps A, B, C.
        List<ChartView.TrendViewEntity> temp1 = new ArrayList<ChartView.TrendViewEntity>();
        for (int i = mTrendBean1.size() - 1; i >= 0; i--) {
            temp1.add(mTrendBean1.get(i));
        }
        // Both series in this view are filtered with 150.0F, here and in onCheckedChanged.
        cv_trend1.filtratePoint(temp1, 150.0F);

        if (mTrendBean2 == null) {
            mTrendBean2 = new ArrayList<ChartView.TrendViewEntity>();
        } else {
            mTrendBean2.clear();
        }

        // The second series is handled the same way on its own list, so the two maps may hold
        // different counts.
        mTrendBean2.addAll(trendViewEntities2.values());

        List<ChartView.TrendViewEntity> temp2 = new ArrayList<ChartView.TrendViewEntity>();
        for (int i = mTrendBean2.size() - 1; i >= 0; i--) {
            temp2.add(mTrendBean2.get(i));
        }
        cv_trend2.filtratePoint(temp2, 150.0F);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // In each case the type is set before refiltering, so filtratePoint runs under the new
        // period. A null cache is skipped, so switching before any data or after reset only
        // changes the type.
        switch (checkedId) {
            case R.id.rb_one:
                cv_trend1.setType(ChartView.TYPE_ONE_MONTH);
                if (mTrendBean1 != null) {
                    cv_trend1.filtratePoint(mTrendBean1, 150.0F);
                }
                cv_trend2.setType(ChartView.TYPE_ONE_MONTH);
                if (mTrendBean2 != null) {
                    cv_trend2.filtratePoint(mTrendBean2, 150.0F);
                }
                break;
            case R.id.rb_three:
                cv_trend1.setType(ChartView.TYPE_THREE_MONTH);
                if (mTrendBean1 != null) {
                    cv_trend1.filtratePoint(mTrendBean1, 150.0F);
                }
                cv_trend2.setType(ChartView.TYPE_THREE_MONTH);
                if (mTrendBean2 != null) {
                    cv_trend2.filtratePoint(mTrendBean2, 150.0F);
                }
                break;
            case R.id.rb_six:
                cv_trend1.setType(ChartView.TYPE_SIX_MONTH);
                if (mTrendBean1 != null) {
                    cv_trend1.filtratePoint(mTrendBean1, 150.0F);
                }
                cv_trend2.setType(ChartView.TYPE_SIX_MONTH);
                if (mTrendBean2 != null) {
                    cv_trend2.filtratePoint(mTrendBean2, 150.0F);
                }
                break;
            // Reached for any other id, including -1 when the group's selection is cleared;
            // nothing changes.
            default:
                break;
        }
    }
}
