/*
 * Lists patient disease entries by name for a dropdown. Each row's TextView is stored in the row's
 * tag when the row is first inflated, so a recycled row skips findViewById.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.DiseaseBean;

import java.util.List;

/**
 * 图表页疾病选择弹框的列表：每行一个病种名称。
 */
public class PopAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DiseaseBean.PatientDiseaseListBean> list;

    public PopAdapter(Context mContext, List<DiseaseBean.PatientDiseaseListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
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
        TextView tvName;
        if (convertView == null) {
            // Inflated with the list as parent and attach false, so the row gets the list's layout
            // params while the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.item_pop_list, parent, false);
            tvName = (TextView) convertView.findViewById(R.id.tv_disease_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        // Every bind sets the text again, so a reused row shows the current entry's name.
        tvName.setText(list.get(position).getDisease_name());
        return convertView;
    }
}
