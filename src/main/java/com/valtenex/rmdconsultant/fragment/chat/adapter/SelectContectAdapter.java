/*
 * Binds a caller-owned list of ContectInformation to item_add_group rows, caching each row's views
 * in a ViewHolder stored as the view's tag. The adapter keeps the list by reference, so changes
 * the caller makes to it, including flipped isSelect flags, show after the list view redraws its
 * rows. A letter header appears whenever a row's first letter differs from the row above, so the
 * list needs to be sorted by first letter for each letter to head one group.
 */
package com.valtenex.rmdconsultant.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.ContectInformation;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * The stored friends to pick from, grouped under their initial letters: each row shows the head,
 * the name and whether the friend is picked (ContectInformation.isSelect); the list's item click
 * toggles it.
 */
public class SelectContectAdapter extends BaseAdapter {

    private Context mContext;
    private List<ContectInformation> list;

    public SelectContectAdapter(Context mContext, List<ContectInformation> list) {
        this.mContext = mContext;
        this.list = list;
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
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; reused rows take them from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_add_group, viewGroup, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.imageView = (ImageView) view.findViewById(R.id.imageview);
            holder.name = (TextView) view.findViewById(R.id.textview);
            holder.lin = (LinearLayout) view.findViewById(R.id.lin);
            holder.letter = (TextView) view.findViewById(R.id.tv_frist);
            // The row's click picks it, so the box only shows the state.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ContectInformation contect = list.get(position);
        // The letter header shows on the first row of each letter.
        if (position == 0 || !contect.getFirstLetter().equals(list.get(position - 1).getFirstLetter())) {
            holder.lin.setVisibility(View.VISIBLE);
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(contect.getFirstLetter());
        } else {
            // Hidden explicitly, since a reused row may have shown a header before.
            holder.lin.setVisibility(View.GONE);
            holder.letter.setVisibility(View.GONE);
        }
        ImageUtils.loadImageHeaderMan(mContext, contect.getImageHead(), holder.imageView);
        holder.name.setText(contect.getVillageName());
        holder.checkBox.setChecked(contect.isSelect());
        return view;
    }

    static class ViewHolder {
        CheckBox checkBox;
        ImageView imageView;
        TextView name;
        LinearLayout lin;
        TextView letter;
    }
}
