/*
 * Renders the bean's disease list as three-column rows: disease name, patient count, and a
 * percentage value. Rows alternate between gray and white backgrounds. Views are recycled through
 * a ViewHolder stored in each row's tag. The count and every cell are read from
 * bean.getDisease_list() on each call, so changes to that list show up after the list view
 * refreshes.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.ConditionForDetailsBean;

public class ConditionForDetailsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ConditionForDetailsBean bean;

    public ConditionForDetailsAdapter(Context mContext, ConditionForDetailsBean bean) {
        this.bean = bean;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // The bean and its disease list must be non-null before the list view asks for a count.
        return bean.getDisease_list().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getDisease_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its three TextViews. A recycled row gets them back
        // from its tag, which is why setTag must run before the row is returned.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_condition, parent, false);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tvProportion = (TextView) convertView.findViewById(R.id.tv_proportion);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Odd positions are gray and even ones white, so position 0 is white and position 1 is
        // gray. Both branches set every background, text and colour, because a recycled row may
        // still carry the other stripe's styling.
        if (position % 2 != 0) {
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            viewHolder.tvName.setText(bean.getDisease_list().get(position).getDisease_name());
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            // The patient count is shown with a "人" suffix, so a count of 12 displays as "12人".
            viewHolder.tvNum.setText(bean.getDisease_list().get(position).getPatient_count() + "人");
            viewHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvProportion.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            // The value is concatenated with a percent sign as it is, so a value of 35 shows
            // "35%". No scaling or rounding is applied.
            viewHolder.tvProportion.setText(bean.getDisease_list().get(position).getValue()+ "%");
            viewHolder.tvProportion.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
        } else {
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvName.setText(bean.getDisease_list().get(position).getDisease_name());
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvNum.setText(bean.getDisease_list().get(position).getPatient_count() + "人");
            viewHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvProportion.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvProportion.setText(bean.getDisease_list().get(position).getValue()+ "%");
            viewHolder.tvProportion.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
        }
        return convertView;
    }

    /**
     * Caches the three cells of one row so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvProportion;
    }
}
