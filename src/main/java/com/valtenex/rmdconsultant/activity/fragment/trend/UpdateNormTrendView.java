/*
 * Turns the result of the trend query into chart points keyed by check date and hands them to the
 * fragment's chart, or empties the chart when the query fails.
 */
package com.valtenex.rmdconsultant.activity.fragment.trend;

import com.valtenex.rmdconsultant.entity.NormDetailEntity;
import com.valtenex.rmdconsultant.entity.PatientNormTrend;
import com.valtenex.rmdconsultant.view.ChartPoint;

import java.util.HashMap;
import java.util.List;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 描述：病人疾病趋势－病人指标信息 <br>
 */
class UpdateNormTrendView extends CommonUpdateViewAsyncCallback<PatientNormTrend> {

	/** 容器Fragment */
	final ReportTrendFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 *            容器Fragment
	 */
	UpdateNormTrendView(final ReportTrendFragment fragment) {
		this.fragment = fragment;
	}

	/*
	 * (non-Javadoc)
	 * @see CommonUpdateViewAsyncCallback#onException(IException)
	 */
	@Override
	public void onException(final IException exception) {
		// 查询失败时清空图表，避免显示上一个指标的数据
		fragment.tiv_info.refresh();
		fragment.tiv_info.setChartViewBeans(new HashMap<String, ChartPoint>());
	}

	@Override
	public void onPostExecute(final PatientNormTrend result) {
		// A null result or a null list leaves the chart as it was.
		if (result != null && result.getNormDetailList() != null) {
			final List<NormDetailEntity> data = result.getNormDetailList();
			final HashMap<String, ChartPoint> chartViewBeans = new HashMap<String, ChartPoint>();
			for (final NormDetailEntity entity : data) {
				// Only the first entry for each check date becomes a point; later entries with the
				// same date are dropped.
				if (!chartViewBeans.containsKey(entity.getCheckDate())) {// 在bean中，时间是单一的
					final ChartPoint bean = new ChartPoint();
					bean.setDate(entity.getCheckDate());
					try {
						// A value that does not parse as a float is plotted as 0; for example
						// entries (d1, 5.2), (d1, 6.0), (d2, n/a) give d1 → 5.2 and d2 → 0.
						float value = Float.parseFloat(entity.getValue());
						bean.setValue(value);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						bean.setValue(0);
					}
					chartViewBeans.put(bean.getDate(), bean);
				}
			}
			// add data to chart view
			fragment.tiv_info.refresh();
			fragment.tiv_info.setChartViewBeans(chartViewBeans);
		}
	}
}
