/*
 * A vertical wrapper around a single RangeBarChartView inflated from trend_diagram_view2. Most
 * setters pass straight through to the chart. Its own work is to forward the chart's date taps to
 * an optional listener and to convert nested lists of maps into nested lists of entities before
 * handing them to the chart. reset clears the converted data and then the chart.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 趋势图View
 */
public class RangeBarDiagramView extends LinearLayout{
	private RangeBarChartView cv_trend;
	/**
	 * This holds the converted data. Its shape is groups of series, and each series is a list of
	 * entities; the same list object is passed to the chart on every update.
	 */
	private ArrayList<List<List<RangeBarChartView.RangeBarViewEntity>>> mTrendBeanList = null;

	/**
	 * This may stay null. Taps are then ignored, because the forwarding callback checks for null.
	 */
	private OnTouchDiagramClickListener mOnTouchDiagramClickListener = null;

	public RangeBarDiagramView(Context context) {
		super(context);
		init();
	}

	public RangeBarDiagramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public RangeBarDiagramView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	public void setOnTouchClick( OnTouchDiagramClickListener onTouchDiagramClickListener){
		mOnTouchDiagramClickListener = onTouchDiagramClickListener;
	}

	private void init() {
		this.setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.trend_diagram_view2, this, true);
		cv_trend = (RangeBarChartView) findViewById(R.id.cv_trend);
		//点击事件
		cv_trend.setOnTouchClick(new RangeBarChartView.OnTouchClickListener() {
			@Override
			public void onTouchClick(String date) {
				if (mOnTouchDiagramClickListener != null){
					mOnTouchDiagramClickListener.onTouchClick(date);
				}
			}
		});
	}
	public void setIsGetPoint(boolean isGetPoint){
		cv_trend.setIsGetPoint(isGetPoint);
	}
	/**
	 * 设置是否显示单位
	 * */
	public void setIsShowUnit(boolean isShowUnit) {
		cv_trend.setIsShowUnit(isShowUnit);
	}
	/**
	 * 设置单位
	 */
	public void setUnit(String unit) {
		cv_trend.setUnit(unit);
	}
	/**
	 * 设置X轴上每个点的间距
	 * */
	public void setPieceWidth() {
		cv_trend.setPieceWidth();
	}
	/**
	 * 单屏显示多少数据
	 * @param totalPoint
	 */
	public void setTotalPoint(int totalPoint) {
		cv_trend.setTotalPoint(totalPoint);
	}
	public void setIsShowAllPoint(boolean isShowAllPoint) {
		cv_trend.setIsShowAllPoint(isShowAllPoint);
	}

	public void setIsShowLoading(boolean isShowLoading) {
		cv_trend.setIsShowLoading(isShowLoading);
	}
	public void updateEndDate(String endDate) {
		cv_trend.updateEndDate(endDate);
	}

	public void setXValues(String[] xValues) {
		cv_trend.setXValues(xValues);
	}

	public void setMaxValue(float maxVal) {
		cv_trend.setMaxValue(maxVal);
	}

	public void reset(){
		// The list is cleared before being dropped, because the chart was given this same list
		// object in setTrendChartViewBeans.
		if (null != mTrendBeanList) {
			mTrendBeanList.clear();
			mTrendBeanList = null;
		}
		cv_trend.reset();
	}

	/**
	 * Each inner map becomes one list of its values. For example, 2 groups of 3 maps yield 2 lists
	 * of 3 entity lists. HashMap.values() has no defined order, so entity order within a list does
	 * not follow the keys.
	 */
	public void setTrendChartViewBeans(ArrayList<List<HashMap<String, RangeBarChartView.RangeBarViewEntity>>> mapTrendList, float defaultMaxValue) {
		if (null == mTrendBeanList) {
			mTrendBeanList = new ArrayList<>();
		}
		// Old data is cleared even when the list is reused, so repeated calls replace rather than
		// append.
		mTrendBeanList.clear();
		for (int i = 0; i < mapTrendList.size(); i++){
			ArrayList<List<RangeBarChartView.RangeBarViewEntity>> mTrendBean = new ArrayList<>();
			List<HashMap<String, RangeBarChartView.RangeBarViewEntity>> mapList = mapTrendList.get(i);

			for (int j = 0; j < mapList.size(); j++){
				Map<String, RangeBarChartView.RangeBarViewEntity> map = mapList.get(j);
				ArrayList<RangeBarChartView.RangeBarViewEntity> trendBean = new ArrayList<>();
				trendBean.addAll(map.values());
				List<RangeBarChartView.RangeBarViewEntity> list = new ArrayList<>();
				for (int k = 0; k < trendBean.size(); k++){
					list.add(trendBean.get(k));
				}
				mTrendBean.add(list);
			}
			mTrendBeanList.add(mTrendBean);
		}
		// The data is set first, then the maximum, so defaultMaxValue is applied after the new
		// data.
		cv_trend.setDataList(mTrendBeanList);
		cv_trend.setMaxValue(defaultMaxValue);
	}


	public interface OnTouchDiagramClickListener{
		void onTouchClick(String date);
	}
}
