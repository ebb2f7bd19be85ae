package com.valtenex.rmdconsultant.otherpart.view.stickylistheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 生成你要的头布局，用于显示悬浮效果的头
     *
     * @param position    listview中条目的位置 (有多少条，范围就是0-个数n)
     * @param convertView 当前条目的视图对象
     * @param parent      listview本身
     *                    容器（可能协助布局参数）
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);


    long getHeaderId(int position);
}
