/*
 * Shows a live chat message list in a RecyclerView, where each ChatMessageBean row gets a sender
 * name, avatar, formatted time, and either text or a tappable image. onBindViewHolder fills rows
 * and resets every visibility first, because holders are reused. Taps on the query-detail view go
 * to the registered OnItemClickListener, and image taps open BigImageActivity. setData and addData
 * append to the list passed to the constructor and post an item to EventBus under tag
 * "LiveMessageList". addNewData prepends without posting.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.ChatMessageBean;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class LiveSpeakAdapter extends RecyclerView.Adapter<LiveSpeakAdapter.ViewHolder> {
    private Context mContext;
    private List<ChatMessageBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * One list is shared by all rows; each image tap clears it and puts in one URL before handing
     * it to toBigImageActivity.
     */
    ArrayList<String> strings = new ArrayList<>();
    public LiveSpeakAdapter(Context mContext, List<ChatMessageBean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item's XML layout params without adding
        // it to parent, which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_patient_speak_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChatMessageBean chatMessageBean = list.get(position);
        if (chatMessageBean != null) {
            holder.tvQuestionPatitentName.setText(chatMessageBean.getSend_user_name());
            String message_type = chatMessageBean.getMessage_type();
            // Both views are hidden first, so a message_type other than "1" or "2" shows neither,
            // and a reused holder keeps no state from its last row.
            holder.tvQuestionContent.setVisibility(View.GONE);
            holder.ivLiveMessageListImage.setVisibility(View.GONE);
            if ("1".equals(message_type)) {//1.文字 2.图片
                holder.tvQuestionContent.setVisibility(View.VISIBLE);
                holder.ivLiveMessageListImage.setVisibility(View.GONE);
                holder.tvQuestionContent.setText(chatMessageBean.getContent());
            } else if ("2".equals(message_type)) {
                holder.tvQuestionContent.setVisibility(View.GONE);
                holder.ivLiveMessageListImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImageBanner(mContext, chatMessageBean.getContent(), holder.ivLiveMessageListImage);
            }
            String send_user_type = chatMessageBean.getSend_user_type();
            // Only send_user_type "1" shows the query-detail view; any other value, null included,
            // hides it.
            holder.tvQuestionQueryDetail.setVisibility(View.GONE);
            if ("1".equals(send_user_type)) {
                holder.tvQuestionQueryDetail.setVisibility(View.VISIBLE);
            } else {
                holder.tvQuestionQueryDetail.setVisibility(View.GONE);
            }
            ImageUtils.loadImageHeaderLive(mContext, chatMessageBean.getSend_user_pic(), holder.ivPatitentHeadPic);
            // The listener captures this row's bean and position and passes index 1. If no
            // listener has been set, the tap does nothing.
            holder.tvQuestionQueryDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClickListener(chatMessageBean, 1, position);
                    }
                }
            });

            // The server time string is parsed to a Date and then shown with pattern yyyy-MM-dd
            // HH:mm, so seconds are dropped.
            Date d = TimeHelper.getDataFromServerStringData(chatMessageBean.getCreate_time());
            holder.tvQuestionTime.setText(TimeHelper.getStringData(d, "yyyy-MM-dd HH:mm"));

            // For an image row the content is the image address. The viewer gets a one-item list
            // and starts at position 0.
            holder.ivLiveMessageListImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                strings.clear();
                strings.add(chatMessageBean.getContent());
                toBigImageActivity(0, strings);
                }
            });
        }

    }

    public List<ChatMessageBean> getList() {
        return list;
    }

    /**
     * This appends rather than replaces. It posts the last item of the whole list, so with 3 old
     * and 2 new items it posts index 4, and it still re-posts the old last item when newData is
     * empty.
     */
    public void setData(List<ChatMessageBean> newData) {
        list.addAll(newData);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "LiveMessageList");
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this posts the last item of newData itself, so an empty newData posts
     * nothing.
     */
    public void addData(List<ChatMessageBean> newData) {
        list.addAll(newData);
        if (newData.size() > 0) {
            EventBus.getDefault().post(newData.get(newData.size() - 1), "LiveMessageList");
        }
        notifyDataSetChanged();
    }

    /**
     * New items go to the front in their given order (for example, 2 items become indexes 0 and
     * 1), and no EventBus event is sent.
     */
    public void addNewData(List<ChatMessageBean> newData) {
        list.addAll(0, newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches give list.size(), so an empty list yields 0.
        return list.size() != 0 ? list.size() : 0;
    }

    /**
     * The fields are package-private so the binding class can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_patitent_head_pic)
        ImageView ivPatitentHeadPic;
        @BindView(R.id.tv_question_query_detail)
        TextView tvQuestionQueryDetail;
        @BindView(R.id.tv_question_patitent_name)
        TextView tvQuestionPatitentName;
        @BindView(R.id.tv_question_content)
        TextView tvQuestionContent;
        @BindView(R.id.iv_live_message_list_image)
        ImageView ivLiveMessageListImage;
        @BindView(R.id.tv_question_time)
        TextView tvQuestionTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * index tells which part of the row was tapped; this adapter only sends 1, from the
     * query-detail view.
     */
    public interface OnItemClickListener {
        void itemClickListener(ChatMessageBean entity, int index, int position);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed for startActivity when mContext is not an Activity. The
     * viewer gets the URL list and the start position.
     */
    private void toBigImageActivity(int postion, ArrayList<String> urls) {
        Intent intent;
        intent = new Intent(mContext, BigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
        intent.putExtra(BigImageActivity.KEY_URL, urls);
        intent.putExtra(BigImageActivity.KEY_POSITION, postion);
        mContext.startActivity(intent);
    }
}
