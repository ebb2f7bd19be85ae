/*
 * Feeds the test item list of the selection dialog from the fragment's arrNorm, highlights the
 * entry whose id matches the chosen item, and shows its short name beside the name when there is
 * one. Building the adapter makes the fragment rebuild arrNorm for the current category and
 * patient, so a category must already be chosen; the fragment's showNorm checks this before
 * creating the adapter.
 */
package com.valtenex.rmdconsultant.activity.fragment.trend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;

/**
 * 描述：报告单－项目规范Adapter<br>
 */
class NormAdapter extends BaseAdapter {

	/** 容器Fragment */
	final ReportTrendFragment fragment;
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 *            容器Fragment
	 */
	public NormAdapter(final ReportTrendFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
		// Rebuilds arrNorm on every construction, so each opening of the dialog lists the items of
		// the category chosen at that moment.
		this.fragment.getCheckNormFromLocal();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return fragment.arrNorm.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(final int position) {
		return fragment.arrNorm.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		NormHolder holder;
		// Same recycling as the category rows: inflate once, keep the TextView in the tag, reuse
		// it afterwards.
		if (convertView == null) {
			holder = new NormHolder(this);
			convertView = inflater.inflate(R.layout.select_trend_disease_item, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (NormHolder) convertView.getTag();
		}
		final CheckNormDetailEntity entity = (CheckNormDetailEntity) getItem(position);
		// A null selection, as after a category change clears it, leaves every row in the normal
		// style.
		if (fragment.mSelectCheckNormDetailEntity != null && entity.getId() == fragment.mSelectCheckNormDetailEntity.getId()) {
			holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
			holder.tv_name.setTextColor(fragment.getResources().getColor(R.color.white));
		} else {
			holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
			holder.tv_name.setTextColor(fragment.getResources().getColorStateList(R.color.trend_list_item_txt_color));
		}
		// An empty or null short name falls back to the bare name; otherwise both go through the
		// trend_list_item_name format, the same one the fragment uses for its tv_norm label.
		if (!TextUtils.isEmpty(entity.getShortname())) {
			holder.tv_name.setText(fragment.getString(R.string.trend_list_item_name, entity.getName(), entity.getShortname()));
		} else {
			holder.tv_name.setText(entity.getName());
		}
		return convertView;
	}
}
