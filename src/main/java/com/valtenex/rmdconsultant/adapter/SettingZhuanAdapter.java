/*
 * Shows a single-choice list of SettingZhuanBean names, each with a check box. The starting tick
 * comes from MyApp.getInstance().getReferral_auth() minus one, so a value of 1 ticks the first
 * row. Row taps go to the listener set through setOnReclerViewItemListener, and setSelectItem
 * moves the tick. refreshData swaps in a new list object and puts the tick back on the first row.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.SettingZhuanBean;

import java.util.List;

public class SettingZhuanAdapter extends RecyclerView.Adapter<SettingZhuanAdapter.MyViewHolder> {

    /**
     * The 0 here is always replaced in the constructor.
     */
    private int mSelectItem = 0;
    private Context mContext;
    private List<SettingZhuanBean> list;

    private OnReclerViewItemListener onReclerViewItemListener;

    public SettingZhuanAdapter(Context context, List<SettingZhuanBean> list) {
        mContext = context;
        this.list = list;
        // Maps the setting to a zero-based row index: 2 ticks row 1, and 0 gives -1 so no row is
        // ticked. Unlike setSelectItem, this value is not range-checked.
        mSelectItem = MyApp.getInstance().getReferral_auth() - 1;//这里获取当前转诊配置，
    }

    public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener) {
        this.onReclerViewItemListener = onReclerViewItemListener;
    }

    @Override
    public SettingZhuanAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choice_list_item_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final SettingZhuanBean settingZhuanBean = list.get(position);
        myViewHolder.textView.setText(settingZhuanBean.getName());
        // Set on every bind so a recycled check box reflects only the current selection.
        myViewHolder.checkBox.setChecked(getSelectItem() == position);
        // The listener is replaced on each bind and reads list.get(position) when the click fires.
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReclerViewItemListener.ItemListener(position, list.get(position));
            }
        });
        myViewHolder.checkBox.setBackgroundResource(R.drawable.selector_checkbox);
    }

    //更新页面函数，供外调用
    public void refreshData(List<SettingZhuanBean> list){
        if(list ==null){
            return;
        }
        // The new list object replaces the old one without being copied, so later edits by the
        // caller show up on the next redraw.
        this.list = list;
        // Resets the check to the first row. For an empty list setSelectItem returns early, so
        // the selection is kept and notifyDataSetChanged is called here instead.
        setSelectItem(0);
        if (list.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setSelectItem(int select) {
        // Checked against the current list, so after refreshData it uses the new size.
        if (select < 0 || select >= list.size()) {
            return;
        }
        mSelectItem = select;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox checkBox;
        private RelativeLayout relativeLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.grid_item_box);
        }
    }

    public interface OnReclerViewItemListener {
        public void ItemListener(int position, SettingZhuanBean settingZhuanBean);
    }
}
