/*
 * Shows a ListView of common items, each with a name and a toggle that expands a nested list of
 * medicine details below it. Expanded state is kept per position in a map. The map is filled with
 * false for every row on construction and again on each notifyDataSetChanged, so any refresh
 * collapses all rows. Expanding a row attaches a new CommentDetailsAdapter over an empty list. It
 * then asks the presenter to load that item's details, using the disease id and data from
 * SP_AppStatus, and passes it the adapter to fill.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.valtenex.rmdconsultant.bean.FenBuXiangQingBean;
import com.valtenex.rmdconsultant.bean.YonyaoMapDetailsBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.MedicineDetailsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigDetailsAdapter extends BaseAdapter{
    private Context mContext;
    private List<FenBuXiangQingBean.CommonListBean> listBeen;
    private CommentDetailsAdapter adapter;
    /**
     * Raw map from position to Boolean. getView casts its values to boolean, so every position
     * below getCount needs an entry, which initMap provides for the list size at the time it runs.
     */
    private HashMap map;
    private MedicineDetailsPresenter presenter;
    private List<YonyaoMapDetailsBean.MedicineListBean> medicine_list = new ArrayList<>();

    public BigDetailsAdapter(Context context, List<FenBuXiangQingBean.CommonListBean> list, MedicineDetailsPresenter presenter, List<YonyaoMapDetailsBean.MedicineListBean> medicine_list) {
        this.map = new HashMap();
        this.mContext = context;
        this.listBeen = list;
        this.presenter = presenter;
        this.medicine_list = medicine_list;
        initMap();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        initMap();
    }

    /**
     * Writes false for indexes 0 to size-1. Keys left over from a longer earlier list stay in the
     * map.
     */
    private void initMap(){
        if(map == null){
            map = new HashMap();
        }
        for (int i = 0;i < listBeen.size() ;i ++){
            map.put(i, false);
        }
    }

    public void setData(List<YonyaoMapDetailsBean.MedicineListBean> list){
        this.medicine_list = list;
    }

    public CommentDetailsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommentDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_big_detail,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bound bean is marked with setAdd(true) on every bind.
        listBeen.get(position).setAdd(true);
        if(map == null) {
            initMap();
        }
        // Expanded rows reload on every bind: a new empty adapter is attached and the presenter
        // fetch runs again, so scrolling an open row back into view issues another request.
        if((boolean) map.get(position)){
            holder.tv_detail.setText("收起");
            holder.list_detail.setVisibility(View.VISIBLE);
            CommentDetailsAdapter rebindAdapter = new CommentDetailsAdapter(mContext, new ArrayList<YonyaoMapDetailsBean.MedicineListBean>());
            holder.list_detail.setAdapter(rebindAdapter);
            holder.list_detail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            presenter.getMedicineMapDetail(listBeen.get(position).getId() , SP_AppStatus.getDisId() , SP_AppStatus.getDisData() , rebindAdapter , listBeen.get(position));
        }else {
            holder.tv_detail.setText("详情");
            holder.list_detail.setVisibility(View.GONE);
        }
        holder.tv_name.setText(listBeen.get(position).getName());
        // A final copy of the holder, so the click listener can reach this row's views.
        final ViewHolder holder1 = holder;
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the map, which is also what restores text and visibility on
                // rebind.
                if ((boolean) map.get(position)){
                    holder1.tv_detail.setText("详情");
                    holder1.tv_detail.setSelected(false);
                    holder1.list_detail.setVisibility(View.GONE);
                    // Collapsing only hides the nested list; its adapter stays attached until the
                    // next expand or rebind replaces it.
                    map.put(position,false);
                }else {
                    holder1.tv_detail.setText("收起");
                    holder1.tv_detail.setSelected(true);
                    holder1.list_detail.setVisibility(View.VISIBLE);
                    map.put(position,true);
                    // Same load as the expanded branch of getView: an empty list, a new adapter on
                    // it, and a presenter call that fills it for this item.
                    List<YonyaoMapDetailsBean.MedicineListBean> new_medicine_list = new ArrayList<>();
                    CommentDetailsAdapter adapter1 = new CommentDetailsAdapter(mContext, new_medicine_list);
                    holder1.list_detail.setAdapter(adapter1);
                    holder1.list_detail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    presenter.getMedicineMapDetail(listBeen.get(position).getId() , SP_AppStatus.getDisId() , SP_AppStatus.getDisData() , adapter1 , listBeen.get(position));
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the three row views on the convertView tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_name, tv_detail;
        MyListView list_detail;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            list_detail = (MyListView) view.findViewById(R.id.list_detail);
        }

        public MyListView getList_detail(){
            return list_detail;
        }
    }

}
