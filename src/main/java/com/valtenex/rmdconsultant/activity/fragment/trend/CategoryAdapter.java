/*
 * Feeds the category list of the selection dialog from the fragment's arrCategory and marks the
 * entry whose id matches the fragment's chosen category. Building the adapter makes the fragment
 * load its categories, so getCount and getItem read a list that is already filled; the fragment
 * owns both the list and the selection, and this class only reads them.
 */
package com.valtenex.rmdconsultant.activity.fragment.trend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;

/**
 * 描述：报告单－项目类别Adapter<br>
 */
class CategoryAdapter extends BaseAdapter {

	/** 容器Fragment */
	final ReportTrendFragment fragment;
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 *            容器Fragment
	 */
	public CategoryAdapter(final ReportTrendFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
		// Must run before the dialog asks for getCount, since arrCategory stays null until this
		// first load; later calls return the same cached list.
		this.fragment.getCheckCategoryResourceFromLocal();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return fragment.arrCategory.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(final int position) {
		return fragment.arrCategory.get(position);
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
		CategoryHolder holder;
		// Inflates a row only when the list offers no recycled view, and keeps the TextView in the
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new CategoryHolder(this);
			convertView = inflater.inflate(R.layout.select_trend_disease_item, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		final CheckCategoryEntity entity = (CheckCategoryEntity) getItem(position);
		// Compared by id, and guarded for null because no category is chosen before the first
		// click; the matching row gets the highlighted background and white text, every other row
		// the normal drawable and color state list.
		if (fragment.mSelectCheckCategoryEntity != null && entity.getId() == fragment.mSelectCheckCategoryEntity.getId()) {
			holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
			holder.tv_name.setTextColor(fragment.getResources().getColor(R.color.white));
		} else {
			holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
			holder.tv_name.setTextColor(fragment.getResources().getColorStateList(R.color.trend_list_item_txt_color));
		}
		holder.tv_name.setText(entity.getCategory_name());
		return convertView;
	}
}
