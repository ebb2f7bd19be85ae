/*
 * Shows group chat entries in a RecyclerView, one row per element of the caller's list, which is
 * kept by reference in a public field. Each bind sets only the group name text. The row's image
 * view is looked up but given no content here, so it shows whatever the layout defines.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.GroupChatBean;

import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {

    public Context mContext;
    public List<GroupChatBean> list;

    public GroupChatAdapter(Context mContext, List<GroupChatBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public GroupChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupChatAdapter.ViewHolder holder, int position) {
        // The list must hold an entry at this position; its name is set as given.
        GroupChatBean groupChatBean = list.get(position);
        holder.name.setText(groupChatBean.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter; child views are found once per inflated
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_group;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image_group = (ImageView) itemView.findViewById(R.id.image_group);
            name = (TextView) itemView.findViewById(R.id.group_name);
        }
    }
}
