/*
 * Shows rows of a name and a patient count with 人 appended, inflated from item_comment_details; a
 * view holder kept in each row's tag saves the lookups when a row is reused. A null list shows no
 * rows.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.YonyaoMapDetailsBean;

import java.util.List;

/**
 * 用药分布详情中展开的一行：一个通用名下的药品及用药人数
 */
public class CommentDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<YonyaoMapDetailsBean.MedicineListBean> list;

    public CommentDetailsAdapter(Context context, List<YonyaoMapDetailsBean.MedicineListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Only swaps the reference. Call notifyDataSetChanged to redraw.
     */
    public void setData(List<YonyaoMapDetailsBean.MedicineListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // getItem and getView use the list without a null test and rely on the widget asking only
        // for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YonyaoMapDetailsBean.MedicineListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Concatenation turns the count into text, so a count of 12 shows as 12人.
        holder.tv_num.setText(bean.getPatient_count() + "人");
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_num;

        /**
         * Both views are found once per inflated row.
         */
        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
