/*
 * Stacks two TrendChartView charts inflated from one layout and drives them as a pair, with every
 * setter passing the same value to both so they stay configured alike. init restyles the second
 * chart with a faint white line and fill and no prompt, so it draws as a lighter companion to the
 * first. setTrendChartViewBeans copies each map's values into a cached list, reverses that order
 * and hands the reversed copy to its chart's filtratePoint. reset drops both caches and then
 * resets both charts.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 趋势图双线
 */
public class TrendDiagramDoubleView extends LinearLayout {

    /**
     * Both charts come from the layout inflated in init, so they are non-null once any constructor
     * returns.
     */
    private TrendChartView cv_trend1;
    private TrendChartView cv_trend2;

    // 图表数据
    private ArrayList<TrendChartView.TrendViewEntity> mTrendBean1 = null;
    /**
     * Cached copies of the last map values given to setTrendChartViewBeans, kept in the map's
     * iteration order; null before the first call and again after reset.
     */
    private ArrayList<TrendChartView.TrendViewEntity> mTrendBean2 = null;

    /**
     * Every constructor ends in init, so the child charts exist whether the view is built in code
     * or inflated from XML.
     */
    public TrendDiagramDoubleView(Context context) {
        super(context);

        init();
    }

    public TrendDiagramDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @SuppressLint("NewApi")
    public TrendDiagramDoubleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children are added directly under this
        // LinearLayout; the findViewById calls below only work after this has run.
        LayoutInflater.from(getContext()).inflate(R.layout.trend_diagram_double_view, this, true);
        cv_trend1 = (TrendChartView) findViewById(R.id.cv_trend1);
        cv_trend2 = (TrendChartView) findViewById(R.id.cv_trend2);
        // Over white, alpha 150 of 255 for the line and 40 for the fill, written straight into the
        // chart's fields before any data arrives; with the prompt also turned off, only the first
        // chart shows it.
        cv_trend2.mDataLineColor = Color.argb(150, 255, 255, 255);
        cv_trend2.mDataBgColor = Color.argb(40, 255, 255, 255);
        cv_trend2.mIsShowPrompt = false;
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
     * 设置数据宽度
     */
    public void setPieceWidth() {
        cv_trend1.setPieceWidth();
        cv_trend2.setPieceWidth();
    }

    /**
     * 设置总点数
     *
     * @param point 点数
     */
    public void setTotalPoint(int point) {
        cv_trend1.setTotalPoint(point);
        cv_trend2.setTotalPoint(point);
    }

    /**
     * 设置是否显示所有数据
     *
     * @param isShowAllPoint true表示显示所有数据
     */
    public void setIsShowAllPoint(boolean isShowAllPoint) {
        cv_trend1.setIsShowAllPoint(isShowAllPoint);
        cv_trend2.setIsShowAllPoint(isShowAllPoint);
    }

    /**
     * 设置是否显示loading
     *
     * @param isShowLoading true表示显示
     */
    public void setIsShowLoading(boolean isShowLoading) {
        cv_trend1.setIsShowLoading(isShowLoading);
        cv_trend2.setIsShowLoading(isShowLoading);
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
     * 更新结束时间
     *
     * @param endDate 更新结束时间
     */
    public void updateEndDate(String endDate) {
        cv_trend1.updateEndDate(endDate);
        cv_trend2.updateEndDate(endDate);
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
        // Caches are emptied and dropped before the charts reset, so the next
        // setTrendChartViewBeans allocates fresh lists.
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
    public void setTrendChartViewBeans(Map<String, TrendChartView.TrendViewEntity> trendViewEntities1, Map<String, TrendChartView.TrendViewEntity> trendViewEntities2) {
        if (mTrendBean1 == null) {
            mTrendBean1 = new ArrayList<TrendChartView.TrendViewEntity>();
        } else {
            mTrendBean1.clear();
        }

        // A null map throws here; an empty map leaves the cache empty and an empty list is still
        // passed to the chart.
        mTrendBean1.addAll(trendViewEntities1.values());

        // Reversed copy: for values A, B, C the loop visits indices 2, 1, 0 and builds C, B, A,
        // which is what the chart receives, while the cache keeps A, B, C.
        List<TrendChartView.TrendViewEntity> temp1 = new ArrayList<TrendChartView.TrendViewEntity>();
        for (int i = mTrendBean1.size() - 1; i >= 0; i--) {
            temp1.add(mTrendBean1.get(i));
        }
        // Both series in this view are filtered with 150.0F.
        cv_trend1.filtratePoint(temp1, 150.0F);

        // The second series repeats the same steps independently, so the two maps may differ in
        // size.
        if (mTrendBean2 == null) {
            mTrendBean2 = new ArrayList<TrendChartView.TrendViewEntity>();
        } else {
            mTrendBean2.clear();
        }

        mTrendBean2.addAll(trendViewEntities2.values());

        List<TrendChartView.TrendViewEntity> temp2 = new ArrayList<TrendChartView.TrendViewEntity>();
        for (int i = mTrendBean2.size() - 1; i >= 0; i--) {
            temp2.add(mTrendBean2.get(i));
        }
        cv_trend2.filtratePoint(temp2, 150.0F);
    }
}
