/*
 * Lists community notifications in a RecyclerView. Type 1 is shown as a like and type 2 as a
 * comment with its text, and every row shows its send time. Tapping a row opens
 * CommunityLifeDetailActivity for that message's social circle id. setData replaces the list
 * contents and addData appends, and both post the last item to EventBus under tag "newmessage".
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.CommunityLifeDetailActivity;
import com.valtenex.rmdconsultant.bean.NewMessageEntity;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NewMessageAdapter extends RecyclerView.Adapter<NewMessageAdapter.MyViewHolder> {
    private Context mContext;
    private List<NewMessageEntity.DataBean.MessageListBean> list;


    public NewMessageAdapter(Context mContext, List<NewMessageEntity.DataBean.MessageListBean> list) {
        this.mContext = mContext;
        this.list = list;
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
        final NewMessageEntity.DataBean.MessageListBean messageListBean = list.get(position);
        holder.tvTime.setText(TimeHelper.getTimeNew(messageListBean.getSend_time()));
        // Content is set visible before branching because holders are reused and type 1 hides it.
        holder.tvContent.setVisibility(View.VISIBLE);
        if (messageListBean.getType() == 1) {
            // The title is the sender name plus a fixed suffix, for example "A" becomes "A赞了我",
            // and a like shows no content line.
            holder.tvTitle.setText(messageListBean.getFrom_doctor_name() + "赞了我");
            holder.tvContent.setVisibility(View.GONE);
        } else if (messageListBean.getType() == 2) {
            holder.tvContent.setText(messageListBean.getSend_content());
            holder.tvTitle.setText(messageListBean.getFrom_doctor_name() + "评论@了我");
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.rllMsg.setLayoutParams(lp);
        // The tapped row's social_circles_id goes to the detail screen under the extra key "id".
        holder.rllMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommunityLifeDetailActivity.class);
                intent.putExtra("id", messageListBean.getSocial_circles_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the same list object, then posts its last item only when the result is
     * non-empty.
     */
    public void setData(List<NewMessageEntity.DataBean.MessageListBean> newData) {
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "newmessage");
        }
    }

    /**
     * Posts the last item of the whole list, so an empty newData still re-posts the old last item
     * when the list has one.
     */
    public void addData(List<NewMessageEntity.DataBean.MessageListBean> newData) {
        list.addAll(newData);
        notifyDataSetChanged();
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "newmessage");
        }
    }

    public interface OnReclerViewItemListener {
        void ItemListener(int position, int index);
    }

    /**
     * Each holder finds its four views by id once and reuses them on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private RelativeLayout rllMsg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            rllMsg = (RelativeLayout) itemView.findViewById(R.id.rll_item_message);
        }
    }

}
