/*
 * Shows a list of cities as centered text cells built in code, one per item, and passes a tap on a
 * cell to one listener with its position and bean. Each bind re-sets the text and the tap handler,
 * so a reused cell always reports the item it now shows.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.Citybean;

import java.util.List;

/**
 * The cities of the city filter, one cell each in a GridView. Tapping a cell reports its position
 * and city through OnGridViewItemListener.
 */
public class ChengshiAdapter extends BaseAdapter {

    private Context mContext;
    private List<Citybean.DataBean.DoctorCityListBean> list;
    private OnGridViewItemListener onGridViewItemListener;

    /**
     * The list is kept by reference; setData refills it in place.
     */
    public ChengshiAdapter(Context context, List<Citybean.DataBean.DoctorCityListBean> list) {
        mContext = context;
        this.list = list;
    }

    public void setOnGridViewItemListener(OnGridViewItemListener onGridViewItemListener) {
        this.onGridViewItemListener = onGridViewItemListener;
    }

    /**
     * data must be a different list from the one held, which is cleared before the copy; null
     * leaves the grid empty.
     */
    public void setData(List<Citybean.DataBean.DoctorCityListBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Citybean.DataBean.DoctorCityListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reused cells are cast straight to TextView, which holds because every cell this adapter
        // makes is one.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            // 8 dp in pixels: at density 2.75 that is 22.0, so 22 px on each side; the cast drops
            // any fraction.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            cell.setTextColor(mContext.getResources().getColor(R.color.text_3));
        }
        cell.setText(list.get(position).getName());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onGridViewItemListener != null) {
                    onGridViewItemListener.ItemListener(position, list.get(position));
                }
            }
        });
        return cell;
    }

    public interface OnGridViewItemListener {
        void ItemListener(int position, Citybean.DataBean.DoctorCityListBean city);
    }
}
