/*
 * Puts one ChartView under a radio group of one, three and six month buttons and forwards each
 * setter to that chart. setChartViewBeans caches the map's values and passes a reversed copy to
 * filtratePoint with 0.0F. When the checked button changes, onCheckedChanged sets the matching
 * type and refilters the cache. setType only checks a button, so the type change always goes
 * through that listener, and reset empties the cache so a later switch only changes the type.
 */
package com.valtenex.rmdconsultant.otherpart.view;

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
 * 趋势图单线
 */
public class TrendItemView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * Found in init; setType checks one of these buttons and the group's listener applies it to
     * the chart.
     */
    private RadioGroup rg_month;
    private RadioButton rb_one;
    private RadioButton rb_three;
    private RadioButton rb_six;
    /**
     * The only chart here; the cache below lets a period switch refilter the last data without the
     * caller supplying it again.
     */
    private ChartView cv_trend;

    // 图表数据
    private ArrayList<ChartView.TrendViewEntity> mTrendBean = null;

    public TrendItemView(Context context) {
        super(context);

        init();
    }

    public TrendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Each constructor ends in init, so the layout is inflated and the listener registered on
     * every construction path.
     */
    public TrendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated children live directly under this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.trend_item_view, this, true);
        rg_month = (RadioGroup) findViewById(R.id.rg_month);
        rb_one = (RadioButton) findViewById(R.id.rb_one);
        rb_three = (RadioButton) findViewById(R.id.rb_three);
        rb_six = (RadioButton) findViewById(R.id.rb_six);
        cv_trend = (ChartView) findViewById(R.id.cv_trend);
        // Registered after inflation, so the layout's starting check state never calls
        // onCheckedChanged.
        rg_month.setOnCheckedChangeListener(this);
    }

    /**
     * 设置是否显示单位
     *
     * @param isShowUnit 是否显示单位
     */
    public void setIsShowUnit(boolean isShowUnit) {
        cv_trend.setIsShowUnit(isShowUnit);
    }

    /**
     * 设置单位
     *
     * @param unit 传入单位
     */
    public void setUnit(String unit) {
        cv_trend.setUnit(unit);
    }

    /**
     * 设置类型
     *
     * @param type 类型，1、3或6
     */
    public void setType(int type) {
        // Checking a button fires onCheckedChanged, which sets the chart's type and refilters;
        // checking the button already checked fires nothing, and unknown values are ignored.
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
        cv_trend.setEntry(entry);
    }

    /**
     * 更新当前时间
     */
    public void updateCurrentDate() {
        cv_trend.updateCurrentDate();
    }

    /**
     * 设置小数点位数
     *
     * @param decimal 小数点位数
     */
    public void setDecimal(int decimal) {
        cv_trend.setDecimal(decimal);
    }

    /**
     * 设置横坐标
     *
     * @param xValues 横坐标
     */
    public void setXValues(String[] xValues) {
        cv_trend.setXValues(xValues);
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     */
    public void setMode(int mode) {
        cv_trend.setMode(mode);
    }

    /**
     * 设置界面数据最大值
     *
     * @param maxValue 最大值数值
     */
    public void setMaxValue(float maxValue) {
        cv_trend.setMaxValue(maxValue);
    }

    /**
     * 设置模式以及界面数据最大值
     *
     * @param mode     模式
     * @param maxValue 最大值数值
     */
    public void setModeAndMaxValue(int mode, float maxValue) {
        cv_trend.setModeAndMaxValue(mode, maxValue);
    }

    /**
     * 重置
     */
    public void reset() {
        // The cache is dropped before the chart resets, so later button changes set only the type
        // until new data is given.
        if (mTrendBean != null) {
            mTrendBean.clear();
            mTrendBean = null;
        }
        cv_trend.reset();
    }

    /**
     * 设置TrendViewEntityList
     *
     * @param trendViewEntities TrendViewEntityList
     */
    public void setChartViewBeans(Map<String, ChartView.TrendViewEntity> trendViewEntities) {
        if (mTrendBean == null) {
            mTrendBean = new ArrayList<ChartView.TrendViewEntity>();
        } else {
            mTrendBean.clear();
        }

        // A null map throws here; an empty map still reaches the chart as an empty list.
        mTrendBean.addAll(trendViewEntities.values());

        // Reversed copy: cached values A, B, C are visited at indices 2, 1, 0 and reach the chart
        // as C, B, A.
        List<ChartView.TrendViewEntity> temp = new ArrayList<ChartView.TrendViewEntity>();
        for (int i = mTrendBean.size() - 1; i >= 0; i--) {
            temp.add(mTrendBean.get(i));
        }
        cv_trend.filtratePoint(temp, 0.0F);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The type is set before refiltering so filtratePoint uses the new period; with no cached
        // data only the type changes, and any other id, such as -1 on a cleared group, does
        // nothing.
        switch (checkedId) {
            case R.id.rb_one:
                cv_trend.setType(ChartView.TYPE_ONE_MONTH);
                if (mTrendBean != null) {
                    cv_trend.filtratePoint(mTrendBean, 0.0F);
                }
                break;
            case R.id.rb_three:
                cv_trend.setType(ChartView.TYPE_THREE_MONTH);
                if (mTrendBean != null) {
                    cv_trend.filtratePoint(mTrendBean, 0.0F);
                }
                break;
            case R.id.rb_six:
                cv_trend.setType(ChartView.TYPE_SIX_MONTH);
                if (mTrendBean != null) {
                    cv_trend.filtratePoint(mTrendBean, 0.0F);
                }
                break;
            default:
                break;
        }
    }
}
