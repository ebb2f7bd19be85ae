/*
 * Exposes a caller-supplied list of check-norm entries as a BaseAdapter, taking count and items
 * straight from that list and using each position as the item id.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtenex.rmdconsultant.bean.CheckNormBaseBean;

import java.util.List;

public class CheckNormBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean> check_norm_list;

    /**
     * The list is kept by reference, so any later changes to it show in the next count.
     */
    public CheckNormBaseAdapter(Context mContext, List<CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean> check_norm_list) {
        this.mContext = mContext;
        this.check_norm_list = check_norm_list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and an empty list gives zero rows.
        return check_norm_list.size();
    }

    @Override
    public Object getItem(int position) {
        return check_norm_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

}
