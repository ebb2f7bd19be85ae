/*
 * Shows quick-reply texts in a RecyclerView, each row with a select marker, an edit action and a
 * delete action. The selected flag is stored on each bean, so it survives scrolling and rebinding.
 * Clicks go to three listeners set from outside. Tapping a row also flips the bean's flag and its
 * marker image. setData replaces the list contents in place, addData appends to them, and both
 * redraw every row.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.AlwaysRepalyBean;

import java.util.List;

public class AlawysReplayAdapter extends RecyclerView.Adapter<AlawysReplayAdapter.ViewHolder> {
    public Context mContext;
    /**
     * The adapter uses this list instance directly, and setData and addData mutate it rather than
     * replace it, so the caller's list changes too.
     */
    public List<AlwaysRepalyBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRecyclerViewItemEditClickListener onRecyclerViewItemEditClickListener;
    private OnAllItemClickListener onItemClickListener;
    public int tag = 0;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, AlwaysRepalyBean alwaysRepalyBean);
    }

    public interface OnRecyclerViewItemEditClickListener {
        void onItemClick(View view, String string, String string_id);
    }

    public interface OnAllItemClickListener {
        void onItemClick(View view, AlwaysRepalyBean repalyBean);
    }

    public AlawysReplayAdapter(Context mContext, List<AlwaysRepalyBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public AlawysReplayAdapter(Context mContext, List<AlwaysRepalyBean> list, int tag) {
        this.tag = tag;
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public AlawysReplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_always_repaly, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlawysReplayAdapter.ViewHolder holder, final int position) {
        final AlwaysRepalyBean alwaysRepalyBean = list.get(position);
        holder.itemView.setTag(position);
        // The first row hides tv_empty and every later row shows it.
        if (position != 0) {
            holder.tv_empty.setVisibility(View.VISIBLE);
        } else {
            holder.tv_empty.setVisibility(View.GONE);
        }
        holder.tv_repaly.setText(alwaysRepalyBean.getContect());
        holder.imageSelecte.setImageResource(alwaysRepalyBean.isSelectd() ? R.mipmap.ic_selected : R.mipmap.ic_unselected);

        // The delete and edit listeners are called without a null check, so both must be
        // registered before the user can tap these actions.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(holder.tv_delete, alwaysRepalyBean);
            }
        });

        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text and id are read from the list at the position captured when this row was
                // bound.
                onRecyclerViewItemEditClickListener.onItemClick(holder.tv_delete, list.get(position).getContect(), list.get(position).getId());
            }
        });

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener is optional and runs before the flag flips, so it sees the
                // bean's old selected state.
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.item_layout, alwaysRepalyBean);
                }
                // The image and the bean are both updated directly, so the row changes without a
                // rebind, and a later rebind draws the same state from the flag.
                if(alwaysRepalyBean.isSelectd()){
                    holder.imageSelecte.setImageResource(R.mipmap.ic_unselected);
                    alwaysRepalyBean.setSelectd(false);
                }else {
                    holder.imageSelecte.setImageResource(R.mipmap.ic_selected);
                    alwaysRepalyBean.setSelectd(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_repaly;
        public TextView tv_edit;
        public TextView tv_delete;
        public TextView tv_empty;
        public ImageView imageSelecte;
        public LinearLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_repaly = (TextView) itemView.findViewById(R.id.tv_repaly);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
            imageSelecte = (ImageView) itemView.findViewById(R.id.image_selete);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemEditClickListener(OnRecyclerViewItemEditClickListener listener) {
        this.onRecyclerViewItemEditClickListener = listener;
    }

    public void setOnAllItemClickListener(OnAllItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * Clears and then refills the same list object. If lists is that same object, clear empties it
     * first and nothing is added back.
     */
    public void setData(List<AlwaysRepalyBean> lists) {
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    public void addData(List<AlwaysRepalyBean> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }
}
