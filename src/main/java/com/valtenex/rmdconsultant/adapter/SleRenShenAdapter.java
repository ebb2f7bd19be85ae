/*
 * Backs a ListView with one row per UserSleGestationRecord. Each row shows a header numbered from
 * 1 and the record's end time, end reason and end cycle, with a null field shown as empty text.
 * The list is swapped in through setmArrayDiagnosisForShowInfo, and refresh must then be called to
 * redraw.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.UserSleGestationRecord;

import java.util.ArrayList;

public class SleRenShenAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Starts empty, so getCount returns 0 before a list is set.
     */
    private ArrayList<UserSleGestationRecord> renshenlist = new ArrayList<>();
    private Context context;
    private boolean isEdit = false;

    public SleRenShenAdapter(Context context, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        mInflater = LayoutInflater.from(context);
    }

    public ArrayList<UserSleGestationRecord> getmArrayDiagnosisForShowInfo() {
        return renshenlist;
    }

    public void setmArrayDiagnosisForShowInfo(
            ArrayList<UserSleGestationRecord> mArrayDiagnosisForShowInfo) {
        // Stores the reference without redrawing; call refresh afterwards. A null list is read as
        // 0 rows.
        this.renshenlist = mArrayDiagnosisForShowInfo;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return renshenlist != null ? renshenlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return renshenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new view gets a Holder kept in its tag; a reused view gets its Holder back from that
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_sle_stop_renshen, parent,
                    false);
            holder.tv_pre_title = (TextView) convertView.findViewById(R.id.tv_pre_title);
            holder.tv_answer_time = (TextView) convertView.findViewById(R.id.tv_answer_time);
            holder.tv_answer_reason = (TextView) convertView.findViewById(R.id.tv_answer_reason);
            holder.tv_answer_week = (TextView) convertView.findViewById(R.id.tv_answer_week);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        UserSleGestationRecord item = renshenlist.get(position);
        // Positions start at 0, so adding 1 numbers the first row 1 and the third row 3.
        holder.tv_pre_title.setText(String.format(context.getResources().getString(R.string.sle_renshen_stop_renshen), (position + 1)));
        // Null becomes "" so that every field of a recycled row is overwritten.
        holder.tv_answer_time.setText(item.getEnd_time() == null ? "" : item.getEnd_time());
        holder.tv_answer_reason.setText(item.getEnd_reason() == null ? "" : item.getEnd_reason());
        holder.tv_answer_week.setText(item.getEnd_cycle() == null ? "" : item.getEnd_cycle());

        return convertView;
    }

    /**
     * Keeps the child views found for one row, reached again through the view's tag.
     */
    private class Holder {
        TextView tv_reason, tv_time, tv_week, tv_pre_title;
        TextView tv_answer_time, tv_answer_reason, tv_answer_week;
    }

}
