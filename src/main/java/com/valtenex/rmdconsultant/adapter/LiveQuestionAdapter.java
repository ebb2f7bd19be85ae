/*
 * Shows live-activity questions as rows with the asker's avatar, name, date and question text,
 * plus a detail link and a show-on-patient-side button. Taps on either go to an
 * OnItemClickListener with the record, a type code (1 for detail, 2 for the show button) and the
 * position. The show button's text, background and clickability follow the record's
 * current_display flag. setData replaces and addData appends to the list given to the constructor,
 * and both then refresh the whole list.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.LiveActivityQuestionEntiry;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class LiveQuestionAdapter extends RecyclerView.Adapter<LiveQuestionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is used directly, so setData and addData change it in place.
     */
    private List<LiveActivityQuestionEntiry> list;
    private OnItemClickListener onItemClickListener;

    public LiveQuestionAdapter(Context context, List<LiveActivityQuestionEntiry> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_patient_message_live_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LiveActivityQuestionEntiry liveActivityQuestionEntiry = list.get(position);
        if (liveActivityQuestionEntiry!=null){
            holder.tvQuestionContent.setText(liveActivityQuestionEntiry.getQuestion());
            holder.tvQuestionPatitentName.setText(liveActivityQuestionEntiry.getUser_name());
            holder.tvQuestionTime.setText(TimeHelper.getYMD(liveActivityQuestionEntiry.getCreate_time()));
            ImageUtils.loadImageHeaderLive(mContext,liveActivityQuestionEntiry.getUser_img(),holder.ivPatitentHeadPic);
            // current_display 1 marks the question as shown and disables its button, and 0 enables
            // the push button; any other value leaves the button as it was.
            int current_display = liveActivityQuestionEntiry.getCurrent_display();
            if (current_display==1){
                holder.tvQuestionIsShow.setText("展示中");
                holder.tvQuestionIsShow.setClickable(false);
                holder.tvQuestionIsShow.setBackgroundResource(R.mipmap.yc_live_inshow);
            }else if (current_display==0){
                holder.tvQuestionIsShow.setClickable(true);
                holder.tvQuestionIsShow.setText("推送到患者端展示");
                holder.tvQuestionIsShow.setBackgroundResource(R.mipmap.yc_live_push);
            }
            // The listener is called without a null check, so setOnItemClickListener must be
            // called before rows can be tapped.
            holder.tvQuestionQueryDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClickListener(liveActivityQuestionEntiry,1,position);
                }
            });
            holder.tvQuestionIsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClickListener(liveActivityQuestionEntiry,2,position);
                }
            });
            // Setting a click listener makes a view clickable again, so the disabled state for a
            // shown question is reapplied after the listener is attached.
            if (current_display==1){
                holder.tvQuestionIsShow.setClickable(false);
            }
        }
    }

    /**
     * Clears before copying, so an empty argument leaves no rows.
     */
    public void setData(List<LiveActivityQuestionEntiry> liveQuestionEntiries) {
        list.clear();
        list.addAll(liveQuestionEntiries);
        notifyDataSetChanged();
    }

    public void addData(List<LiveActivityQuestionEntiry> liveQuestionEntiries) {
        list.addAll(liveQuestionEntiries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * LiveQuestionAdapter$ViewHolder_ViewBinding, which assigns them directly, so they cannot be
     * private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_patitent_head_pic)
        ImageView ivPatitentHeadPic;
        @BindView(R.id.tv_question_query_detail)
        TextView tvQuestionQueryDetail;
        @BindView(R.id.tv_question_patitent_name)
        TextView tvQuestionPatitentName;
        @BindView(R.id.tv_question_time)
        TextView tvQuestionTime;
        @BindView(R.id.tv_question_content)
        TextView tvQuestionContent;
        @BindView(R.id.tv_question_is_show)
        TextView tvQuestionIsShow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void itemClickListener(LiveActivityQuestionEntiry liveActivityQuestionEntiry, int tyep,int position);
    }
}
