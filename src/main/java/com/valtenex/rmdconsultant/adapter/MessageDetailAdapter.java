/*
 * Lists message-detail rows in a RecyclerView, and each row's layout depends on the third_type
 * fixed at construction. Type 0 shows the content as a title that opens TextActivity, and types 4
 * and 5 show sender name and content. Every row shows the send time, and a tap on the row goes to
 * the registered OnReclerViewItemListener. setData replaces the list contents and addData appends.
 * Both then post the last item to EventBus under tag "messagess".
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.TextActivity;
import com.valtenex.rmdconsultant.bean.MessageDetailBean;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 消息详情的二级链接的跳转
 */

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.MyViewHolder> {
    private Context mContext;
    private List<MessageDetailBean.DataBean.MessageListBean> list;
    /**
     * Chosen once in the constructor, this selects the branch that fills every row in
     * onBindViewHolder.
     */
    private int third_type;

    public MessageDetailAdapter(Context mContext, List<MessageDetailBean.DataBean.MessageListBean> list, int third_type) {
        this.mContext = mContext;
        this.list = list;
        this.third_type = third_type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_ attributes from the XML.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_detail, null);
        return new MyViewHolder(view);
    }

    private OnReclerViewItemListener onReclerViewItemListener;

    public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener) {
        this.onReclerViewItemListener = onReclerViewItemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MessageDetailBean.DataBean.MessageListBean messageListBean = list.get(position);
        // Content is made visible again on each bind because the type 0 branch hides it on reused
        // holders.
        holder.tvContent.setVisibility(View.VISIBLE);
        holder.tvTime.setText(TimeHelper.getTimeNew(messageListBean.getSend_time()));
        // Types 1 to 3, and any value not listed, fill only the time. Types 4 and 5 fill title and
        // content the same way.
        if (third_type == 1) {
        } else if (third_type == 2) {
        } else if (third_type == 3) {

        } else if (third_type == 4) {

            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(messageListBean.getSend_content());
            holder.tvTitle.setText(messageListBean.getFrom_name());
        } else if (third_type == 5) {

            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(messageListBean.getSend_content());
            holder.tvTitle.setText(messageListBean.getFrom_name());
        } else if (third_type == 0) {
            holder.tvTitle.setText(messageListBean.getSend_content());
            holder.iamgeTemp.setImageResource(R.mipmap.next_white);
            holder.tvContent.setVisibility(View.GONE);
            // For type 0 the full content is passed under "content" to TextActivity, while the
            // title shows the same text inline.
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TextActivity.class);
                    intent.putExtra("content", messageListBean.getSend_content());
                    mContext.startActivity(intent);
                }
            });
        }
        // Fresh params (full width, height wrapping content) are set on the row on every bind.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.rllMsg.setLayoutParams(lp);
        // The listener is called without a null check, so setOnReclerViewItemListener must be
        // called before any row can be tapped. The row passes third_type as index along with
        // from_id.
        holder.rllMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReclerViewItemListener.ItemListener(position,third_type,messageListBean.getFrom_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents in place, keeping the same list object, and posts its last item only
     * when the result is non-empty.
     */
    public void setData(List<MessageDetailBean.DataBean.MessageListBean> newData) {
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "messagess");
        }
    }

    /**
     * Posts the last item of the whole list, so an empty newData still re-posts the existing last
     * item if there is one.
     */
    public void addData(List<MessageDetailBean.DataBean.MessageListBean> newData) {
        list.addAll(newData);
        notifyDataSetChanged();
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "messagess");
        }
    }

    public interface OnReclerViewItemListener {
        void ItemListener(int position, int index,String from_id);
    }

    /**
     * Each holder finds its five views by id once and reuses them on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private RelativeLayout rllMsg;
        private ImageView iamgeTemp;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            rllMsg = (RelativeLayout) itemView.findViewById(R.id.rll_item_message);
            iamgeTemp = (ImageView) itemView.findViewById(R.id.im_temp);
        }
    }

}
