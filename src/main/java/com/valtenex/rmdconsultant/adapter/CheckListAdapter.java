/*
 * Shows check categories as an accordion in a RecyclerView, each header expanding a grid of its
 * norms. A header tap flips that category's show flag, closes all others and redraws, so at most
 * one category is open after it. Until a header is tapped, binding position 0 forces the first
 * category open. The grid holds only norms flagged as scale items. Tapping one toggles its chosen
 * state and reports the whole category list plus the norm's grid position to the registered
 * listener.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.bean.CheckListBean;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder>{
    private List<CheckListBean.DataBean.CategoryListBean> mList;
    private Context mContext;
    MyGridViewAdapter adapter;
    /**
     * False until the first header tap and never reset, so row 0 is opened automatically only
     * before any user tap.
     */
    private boolean isClick = false;
    public CheckListAdapter(Context context, List<CheckListBean.DataBean.CategoryListBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CheckListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_check_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckListAdapter.ViewHolder holder, final int position) {
        // Null entries are skipped, which leaves a recycled holder's previous content in place.
        final CheckListBean.DataBean.CategoryListBean categoryListBean = mList.get(position);//一级列表
        if (categoryListBean!= null) {
            holder.tv_category_name.setText(categoryListBean.getCategory_name());
            holder.mRllCheckCateGory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClick=true;
                    // Example with three categories where index 1 is open: tapping index 1 leaves
                    // all of them closed, while tapping index 2 closes 1 and opens 2.
                    for (int i = 0; i <mList.size(); i++) {
                        if (i==position) {
                            if ( mList.get(i).isShow()) {
                                mList.get(i).setShow(false);
                            } else {
                                mList.get(i).setShow(true);
                            }
                        } else {
                            mList.get(i).setShow(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // A new grid adapter is built on each bind of an open row and stored in the shared
            // field, so that field holds the grid of whichever open row was bound last.
            if ( categoryListBean.isShow()) {
                holder.iv_category_name.setImageResource(R.mipmap.icon_live_check_up);
                adapter = new MyGridViewAdapter(categoryListBean.getNorm_list());
                holder.myGridView.setAdapter(adapter);
                holder.myGridView.setVisibility(View.VISIBLE);
            } else {
                holder.myGridView.setVisibility(View.GONE);
                holder.iv_category_name.setImageResource(R.mipmap.icon_live_check_down);
            }
            // Grid selection is handled by the click listener on each cell's text view, not here.
            holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                }
            });
            // Runs after the show check, so row 0 opens even if its flag was false, and
            // setShow(true) brings the flag in line with what is drawn.
            if (position==0&&!isClick) {
                adapter = new MyGridViewAdapter(categoryListBean.getNorm_list());
                holder.myGridView.setAdapter(adapter);
                holder.myGridView.setVisibility(View.VISIBLE);
                holder.iv_category_name.setImageResource(R.mipmap.icon_live_check_up);
                categoryListBean.setShow(true);
            }
        }

    }

    /**
     * Mutates the list object passed to the constructor rather than replacing it.
     */
    public void setData(List<CheckListBean.DataBean.CategoryListBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CheckListBean.DataBean.CategoryListBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        void itemClickListener(List<CheckListBean.DataBean.CategoryListBean> list , int position);
    }

    /**
     * 二级列表 Adapter
     */
    public class MyGridViewAdapter extends BaseAdapter {
        /**
         * Holds a filtered copy of the norms. Later changes to the source list do not show here,
         * but the beans are shared, so toggles write straight into the category's norms.
         */
        private List<CheckListBean.DataBean.CategoryListBean.NormListBean> list=new ArrayList<>();

        public MyGridViewAdapter(List<CheckListBean.DataBean.CategoryListBean.NormListBean>  data) {
            list.clear();
            for (int i=0;i<data.size();i++){
                // Example: for norms A, B and C with only B marked as scale, the grid has one cell
                // showing B at position 0.
                if (data.get(i).is_scale()){
                    list.add(data.get(i));
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            MyHolder holder = null;
            if (view == null) {
                holder = new MyHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, viewGroup, false);
                holder.norm = (TextView) view.findViewById(R.id.norm);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }
            holder.norm.setVisibility(View.VISIBLE);
            final CheckListBean.DataBean.CategoryListBean.NormListBean normListBean = list.get(position);
            if (normListBean != null) {
                holder.norm.setText(normListBean.getNorm_name());
                holder.norm.setVisibility(View.VISIBLE);
                // A norm counts as chosen only when show status is "1" and is_need is true. Any
                // other combination draws the unchosen style.
                if ("1".equals(normListBean.getShow_status()) && normListBean.is_need()) {
                    holder.norm.setBackgroundResource(R.drawable.btn_friend);
                    holder.norm.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.norm.setBackgroundResource(R.drawable.btn_friend_white);
                    holder.norm.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }
            }
            final MyHolder holder1 = holder;
            holder.norm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap does nothing, not even the visual toggle.
                    if (onItemClickListener != null) {
                        if (normListBean != null) {
                            // Deselecting writes "0" and false, and selecting writes "1" and true,
                            // so both fields agree after any tap.
                            if ("1".equals(normListBean.getShow_status()) && normListBean.is_need()) {
                                holder1.norm.setBackgroundResource(R.drawable.btn_friend_white);
                                holder1.norm.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                                normListBean.setShow_status("0");
                                normListBean.setIs_need(false);
                            } else {
                                holder1.norm.setBackgroundResource(R.drawable.btn_friend);
                                holder1.norm.setTextColor(mContext.getResources().getColor(R.color.white));
                                normListBean.setShow_status("1");
                                normListBean.setIs_need(true);
                            }
                            Log.e("===","点击选项的id--"+normListBean.getNorm_id());
                        }
                        // The position passed is the norm's index in the filtered grid, not the
                        // category's index. The listener gets the full category list to read the
                        // updated flags from.
                        onItemClickListener.itemClickListener(mList,position);
                    }
                }
            });
            return view;
        }

        private class MyHolder {
            TextView norm;
        }
    }

    /**
     * Views are filled through the annotations, so the constructor's bind call must happen before
     * any field is used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView tv_category_name;
        @BindView(R.id.iv_category_name)
        ImageView iv_category_name;
        @BindView(R.id.gridview)
        MyGridView myGridView;
        @BindView(R.id.rll_check_category)
        RelativeLayout mRllCheckCateGory;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
