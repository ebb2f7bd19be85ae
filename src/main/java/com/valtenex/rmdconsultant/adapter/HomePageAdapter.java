/*
 * Binds a list of MenuItemBean to grid cells. refreshData swaps the list and redraws, and getView
 * fills each cell from the item at its position.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.MenuItemBean;

import java.util.List;

/**
 * The home tab's menu grid: icon and label of each entry, with a red dot on entries whose status
 * is 1. Positions follow the list order, which HomePageFragment's click handler relies on.
 */
public class HomePageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuItemBean> list;
    /**
     * Used only as the parent when inflating cells, so each cell's layout params come from the
     * grid.
     */
    private GridView gridView;

    public HomePageAdapter(Context context, List<MenuItemBean> list, GridView gridView) {
        this.mContext = context;
        this.list = list;
        this.gridView = gridView;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<MenuItemBean> list) {
        // The new list replaces the old one as passed; getCount and getView read it from then on.
        this.list = list;
        notifyDataSetChanged();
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
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Every view in it is set again below, so it never
        // keeps the previous item's icon, name or dot.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_page_menu, gridView, false);
        }
        MenuItemBean item = list.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_home_menu_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_home_menu_name);
        View remind = convertView.findViewById(R.id.v_home_menu_remind);
        icon.setImageResource(item.getIcon());
        name.setText(item.getName());
        // Any status other than 1 hides the dot with GONE, so a hidden dot takes no space in the
        // cell.
        remind.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
