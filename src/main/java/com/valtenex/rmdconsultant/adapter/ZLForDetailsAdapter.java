/*
 * Feeds a ListView-style table from the plan list inside one FragmentTwoBean, one row per plan
 * showing its name, ratio, adr and patient count. getCount, getItem and getView read
 * bean.getPlan_list() on every call and keep no copy, so the rows follow whatever that list holds
 * when the list view asks. Rows are striped: odd positions get the app_gray background and even
 * positions white, and the text and text colours are the same for both.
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
import com.valtenex.rmdconsultant.bean.FragmentTwoBean;

public class ZLForDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private FragmentTwoBean bean;
    private LayoutInflater inflater;
    public ZLForDetailsAdapter(Context mContext, FragmentTwoBean bean) {
        this.bean=bean;
        this.mContext=mContext;
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Reads getPlan_list() directly, so a null plan list throws here; an empty list gives zero
        // rows.
        return bean.getPlan_list().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getPlan_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's slot rather than the plan in
        // it when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A fresh row is inflated with attachToRoot false and its child views are cached in the
        // view's tag; a recycled row hands back that cached holder, so findViewById runs only once
        // per row view.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_zl,parent,false);
            viewHolder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.tvNum=(TextView)convertView.findViewById(R.id.tv_num);
            viewHolder.tvProportion=(TextView)convertView.findViewById(R.id.tv_proportion);
            viewHolder.tvFangan=(TextView) convertView.findViewById(R.id.tv_fangan);
            viewHolder.ll=(LinearLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The stripe is chosen by parity: position 3 gives flag 1 and the gray branch, and
        // position 4 gives flag 0 and white. Both branches set every background, text and text
        // colour, so a recycled row never keeps the other stripe's look.
        int flag=position%2;
        if(flag!=0){
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            viewHolder.tvName.setText(bean.getPlan_list().get(position).getName());
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            // Appending an empty string makes the argument a String, so setText shows the ratio as
            // plain text whatever type getRatio returns.
            viewHolder.tvNum.setText(bean.getPlan_list().get(position).getRatio()+"");
            viewHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvProportion.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
            viewHolder.tvProportion.setText(bean.getPlan_list().get(position).getAdr());
            viewHolder.tvProportion.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));

             // The patient count is shown with the fixed suffix 人 appended.
             viewHolder.tvFangan.setText(bean.getPlan_list().get(position).getPatient_count()+"人");
            viewHolder.tvFangan.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvFangan.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
        }else{
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvName.setText(bean.getPlan_list().get(position).getName());
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // Same content as the gray branch; only the background colour differs.
            viewHolder.tvNum.setText(bean.getPlan_list().get(position).getRatio() + "");
            viewHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvProportion.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvProportion.setText(bean.getPlan_list().get(position).getAdr());
            viewHolder.tvProportion.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));

            viewHolder.tvFangan.setTextColor(mContext.getResources().getColor(R.color.font_lightgray));
            viewHolder.tvFangan.setText(bean.getPlan_list().get(position).getPatient_count() + "人");
            viewHolder.tvFangan.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        if(position==bean.getPlan_list().size()-1){
        }
        return convertView;
    }
   /**
    * Plain holder stored as the row's tag, caching its child views between getView calls.
    */
   class ViewHolder{
       LinearLayout ll;
        TextView tvName,tvNum,tvProportion,tvFangan;
   }
}
