/*
 * Wraps one TrendChartView inflated from its own layout and forwards each setter unchanged to it,
 * so callers configure the chart only through this view. setTrendChartViewBeans keeps the map's
 * values in a cached list and passes a reversed copy to the chart's filtratePoint with 0.0F. reset
 * clears that cache before resetting the chart. Unlike the two-line view, it offers setIsGetPoint
 * and leaves the chart's colours as the layout gives them.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 趋势图单线
 */
public class TrendDiagramView extends LinearLayout {

    /**
     * Found in init after inflation, so it is non-null once any constructor returns; the cache
     * below is null until data is first set and again after reset.
     */
    private TrendChartView cv_trend;

    // 图表数据
    private ArrayList<TrendChartView.TrendViewEntity> mTrendBean = null;

    /**
     * Each constructor calls init, so code and XML construction both end with the layout inflated
     * and the chart found.
     */
    public TrendDiagramView(Context context) {
        super(context);

        init();
    }

    public TrendDiagramView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @SuppressLint("NewApi")
    public TrendDiagramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById can reach the chart on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.trend_diagram_view, this, true);
        cv_trend = (TrendChartView) findViewById(R.id.cv_trend);
    }

    /**
     * 设置isGetPoint
     *
     * @param isGetPoint isGetPoint
     */
    public void setIsGetPoint(boolean isGetPoint) {
        cv_trend.setIsGetPoint(isGetPoint);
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
     * 设置数据宽度
     */
    public void setPieceWidth() {
        cv_trend.setPieceWidth();
    }

    /**
     * 设置总点数
     *
     * @param point 点数
     */
    public void setTotalPoint(int point) {
        cv_trend.setTotalPoint(point);
    }

    /**
     * 设置是否显示所有数据
     *
     * @param isShowAllPoint true表示显示所有数据
     */
    public void setIsShowAllPoint(boolean isShowAllPoint) {
        cv_trend.setIsShowAllPoint(isShowAllPoint);
    }

    /**
     * 设置是否显示loading
     *
     * @param isShowLoading true表示显示
     */
    public void setIsShowLoading(boolean isShowLoading) {
        cv_trend.setIsShowLoading(isShowLoading);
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
     * 更新结束时间
     *
     * @param endDate 更新结束时间
     */
    public void updateEndDate(String endDate) {
        cv_trend.updateEndDate(endDate);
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
        // The cache is emptied and dropped first; the next setTrendChartViewBeans then creates a
        // new list instead of clearing the old one.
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
    public void setTrendChartViewBeans(Map<String, TrendChartView.TrendViewEntity> trendViewEntities) {
        if (mTrendBean == null) {
            mTrendBean = new ArrayList<TrendChartView.TrendViewEntity>();
        } else {
            mTrendBean.clear();
        }

        // A null map throws here; an empty map still reaches filtratePoint as an empty list.
        mTrendBean.addAll(trendViewEntities.values());

        // The loop runs from the last index down to 0, so cached values A, B, C, D reach the chart
        // as D, C, B, A while the cache keeps the map's order.
        List<TrendChartView.TrendViewEntity> temp = new ArrayList<TrendChartView.TrendViewEntity>();
        for (int i = mTrendBean.size() - 1; i >= 0; i--) {
            temp.add(mTrendBean.get(i));
        }
        // This single-line view passes 0.0F, where the two-line views pass 150.0F.
        cv_trend.filtratePoint(temp, 0.0F);
    }
}
