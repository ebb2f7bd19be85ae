package com.valtenex.rmdconsultant.activity.fragment.trend;

import android.widget.TextView;

/**
 * 描述：报告单－项目类别Holder<br>
 */
class CategoryHolder {

	/** Adapter */
	final CategoryAdapter adapter;
	/** 类型名称 */
	TextView tv_name;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            适配器
	 */
	CategoryHolder(final CategoryAdapter adapter) {
		// Rows store this holder as their view tag for reuse.
		this.adapter = adapter;
	}
}
