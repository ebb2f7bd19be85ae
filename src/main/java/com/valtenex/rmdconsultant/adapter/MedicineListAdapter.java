/*
 * Fills each list row with a medicine's name and package name from a UserMedicinePackageEntity,
 * using the CommonAdapter convert callback. refreshData swaps in a new list and redraws.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;

public class MedicineListAdapter extends CommonAdapter<UserMedicinePackageEntity> {
    /**
     * 组合包适配器
     */
    public MedicineListAdapter(Context context, int layoutId, List<UserMedicinePackageEntity> datas) {
        super(context, layoutId, datas);
    }
    public Context mContext;
    public List<UserMedicinePackageEntity> list;
    @Override
    public void convert(ViewHolder holder, UserMedicinePackageEntity bean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_spec = holder.getView(R.id.tv_spec);
        TextView tvRate = holder.getView(R.id.tv_rate);
        TextView tvTakeway = holder.getView(R.id.tv_takeway);
        tv_name.setText(bean.getMedicineName());
        tv_spec.setText(bean.getMedicinePackageName());

    }


    /**
     * The given list becomes mDatas by reference, not as a copy, so later changes the caller makes
     * to it show up after the next notify.
     */
    public void refreshData(Context context, List<UserMedicinePackageEntity> list) {
        this.mContext = context;
        this.list = list;
        this.mDatas = list;
        notifyDataSetChanged();
    }

}
