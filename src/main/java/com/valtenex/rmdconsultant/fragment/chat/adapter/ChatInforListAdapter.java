package com.valtenex.rmdconsultant.fragment.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.GroupChatBean;

import java.util.List;

public class ChatInforListAdapter extends RecyclerView.Adapter<ChatInforListAdapter.ViewHolder> {

    public List<GroupChatBean> list;
    public Context mContext;

    public ChatInforListAdapter(Context context, List<GroupChatBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ChatInforListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_infor_list_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatInforListAdapter.ViewHolder holder, int position) {
        GroupChatBean groupChatBean = list.get(position);
        // Only the entry named "addimage" gets an image loaded; any other row is reset to the
        // placeholder, so a recycled holder keeps no earlier row's image. getName must never return
        // null for any bound entry.
        if (groupChatBean.getName().equals("addimage")) {
            Glide.with(mContext).load(groupChatBean.getImageurl()).into(holder.image_head);
        } else {
            Glide.clear(holder.image_head);
            holder.image_head.setImageResource(R.drawable.chat_placeholder);
        }

        // An empty name clears whatever text the holder already shows.
        if (!groupChatBean.getName().isEmpty())
            holder.name.setText(groupChatBean.getName());
        else
            holder.name.setText("");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_head;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }


}
