/*
 * Feeds a RecyclerView with a hospital list in which position 0 is drawn as a header row from its
 * own layout and every other position as a named hospital row. Both kinds of row pass clicks to
 * one registered OnReclerViewItemListener, with the position and the element at that position.
 * refreshData takes the caller's list and inserts a placeholder entry at index 0, so the header
 * slot has a real element behind it; addData appends. Each then posts the last element to the
 * EventBus under the "hospital" tag and redraws.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.HospitalBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.MyViewHolder>{

    private Context mContext;
    /**
     * getItemCount and binding read this list. refreshData makes it the caller's own list object
     * and then inserts into it, so the caller's list also gains the header entry.
     */
    private List<HospitalBean.DataBean.HospitalListBean> list;
    /**
     * getItemViewType returns TITLE for position 0 only and CONTEXT for every other position.
     */
    private static final int TITLE=0;
    private static final int CONTEXT=1;
    /**
     * Selected position, starting at 0 and changed only through setSelectItem.
     */
    private int mSelectItem = 0;
    /**
     * 注入数据
     */
    public HospitalAdapter(Context mContext, List<HospitalBean.DataBean.HospitalListBean> list){
        this.mContext=mContext;
        this.list=list;
    }
    /**
     * 注入回调接口
     */
    private OnReclerViewItemListener onReclerViewItemListener;

    /**
     * Both row click handlers call this listener directly, so it must be set before any row can be
     * tapped.
     */
    public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener)
    {
        this.onReclerViewItemListener=onReclerViewItemListener;
    }






    /**
     * The layout is picked by view type: the header layout wrapped in MyViewHolderTile for TITLE,
     * or the hospital row layout for CONTEXT. Views are inflated with a null parent, so the row
     * root's layout_ attributes are not applied.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MyViewHolder holder=null;
        View view;
        switch (viewType){
            case TITLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.all_hospital, null);
                holder = new MyViewHolderTile(view);
                break;
            case CONTEXT:
                view = LayoutInflater.from(mContext).inflate(R.layout.itam_hospital, null);
                holder = new MyViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?TITLE:CONTEXT;
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        // The element is fetched for position 0 too, so the list must hold an entry at index 0.
        // refreshData's placeholder fills that slot.
        final HospitalBean.DataBean.HospitalListBean hospitalListBean = list.get(position);
        int type = getItemViewType(position);
        switch (type){
            // The cast reaches MyViewHolderTile's own relativeLayout, which hides the inherited
            // field and points at the header's container. Header rows only get a click handler and
            // no text.
            case TITLE:
                ((MyViewHolderTile) holder).relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, but list.get(position) is read at tap
                        // time, so the listener gets whatever element sits at that index when the
                        // row is tapped.
                        onReclerViewItemListener.ItemListener(position,list.get(position));
                    }
                });

                break;
            case CONTEXT:
                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReclerViewItemListener.ItemListener(position,list.get(position));
                    }
                });
                holder.textView.setText(hospitalListBean.getHospital_name());
                break;
            default:
                break;
        }


    }

    /**
     * MyViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView textView;
        private ImageView imageView;
        private  RelativeLayout relativeLayout;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.tv_hospital_name);
            imageView=(ImageView)itemView.findViewById(R.id.image_hospital_ok);
            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.rll_item_hospital);
        }
    }

    /**
     * Header holder. Its super constructor also runs the content-row lookups, and its own
     * relativeLayout field is reached only through a cast to this type.
     */
    private class MyViewHolderTile extends MyViewHolder {
        private RelativeLayout relativeLayout;
        public MyViewHolderTile(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.rll_item_hospital2);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<HospitalBean.DataBean.HospitalListBean> hospital)
    {
        // A null argument keeps the current list and skips the insert, but still posts and
        // redraws.
        if (hospital!=null){
            list=hospital;
            // The placeholder fills the header position, so real hospitals start at position 1 and
            // a header tap reports this entry.
            list.add(0,new HospitalBean.DataBean.HospitalListBean("0","全部医院"));
        }
        // Subscribers to the "hospital" tag get the last element. For example, with the header
        // plus three hospitals, that is the one at index 3.
        EventBus.getDefault().post(list.get(list.size()-1),"hospital");
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addData(List<HospitalBean.DataBean.HospitalListBean> hospital)
    {
        // Appends after the existing entries without adding another header.
        if (hospital!=null)
            list.addAll(hospital);
        EventBus.getDefault().post(list.get(list.size()-1),"hospital");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * 回调监听接口
     *
     */
    public interface  OnReclerViewItemListener
    {
        public void ItemListener(int position, HospitalBean.DataBean.HospitalListBean hospitalListBean);
    }
    /**
     * Values that are negative, or not below the item count (which includes the header), are
     * ignored and cause no redraw.
     */
    public void setSelectItem(int select) {
        if (select >= 0 && select<list.size()) {
            mSelectItem = select;
            notifyDataSetChanged();
        }
    }

}
