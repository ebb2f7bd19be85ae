/*
 * Binds one row per disease from a CheckNormBaseBean's statistics list, showing the disease name,
 * a details link and a nested MyListView that MyAdapter fills with that disease's check norms. The
 * norm block (ll, line and flow) is shown only when the disease's norm list is non-empty. Tapping
 * details opens CheckNormStaisticsDetailActivity with the disease id and name, and tapping a
 * norm's tv_huanzhe view opens PatientManagerTwoActivity. Every count and bind reads the bean
 * directly, so the bean and its statistics list must be non-null.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.CheckNormStaisticsDetailActivity;
import com.valtenex.rmdconsultant.bean.CheckNormBaseBean;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerTwoActivity;
import com.valtenex.rmdconsultant.view.MyListView;

import java.util.List;

public class CheckNormAdapter extends BaseAdapter {
    private Context mContext;
    private CheckNormBaseAdapter adapter;
    /**
     * This is the source of all rows and is read again on every call, so later changes to it are
     * seen on the next count or bind.
     */
    private CheckNormBaseBean bean;

    public CheckNormAdapter(Context context, CheckNormBaseBean bean) {
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The row count is the statistics list's size, so a null list throws here instead of
        // producing zero rows.
        return bean.getUser_disease_norm_statistics().size();
    }

    @Override
    public Object getItem(int i) {
        return bean.getUser_disease_norm_statistics().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a new row is inflated and given a ViewHolder; recycled rows get their holder back
        // from the tag, which avoids repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jiancha, null);
            view.setBackgroundColor(Color.WHITE);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_name.setText(bean.getUser_disease_norm_statistics().get(position).getDisease_name());
        final List<CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean> check_norm_list = this.bean.getUser_disease_norm_statistics().get(position).getCheck_norm_list();
        // A new MyAdapter is built on every bind, so a recycled row does not keep the previous
        // disease's norms.
        viewHolder.flow.setAdapter(new MyAdapter(check_norm_list));
        // The norm block is hidden first because a recycled row may still be VISIBLE from an
        // earlier disease, and a null norm list must end up hidden.
        viewHolder.ll.setVisibility(View.GONE);
        viewHolder.line.setVisibility(View.GONE);
        viewHolder.flow.setVisibility(View.GONE);
        if (check_norm_list!=null) {
            if (check_norm_list.size() == 0) {
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.flow.setVisibility(View.GONE);
            }else{
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.flow.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every bind, so a recycled row opens details for the position
        // it was bound to last.
        viewHolder.tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckNormStaisticsDetailActivity.class);
                // Appending an empty string turns the id into its string form, so the detail
                // screen receives this extra as a String.
                intent.putExtra("disease_id", bean.getUser_disease_norm_statistics().get(position).getDisease_id() + "");
                intent.putExtra("name", bean.getUser_disease_norm_statistics().get(position).getDisease_name());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Lists one disease's check norms inside the row's MyListView, and a null list counts as zero
     * items.
     */
    class MyAdapter extends BaseAdapter {
        private List<CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean> list;

        public MyAdapter(List<CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean> check_norm_list) {
            list = check_norm_list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates its own row, so every TextView starts from the layout defaults
            // and gets its own listener.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiancha_item, null, false);
           final TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView high = (TextView) convertView.findViewById(R.id.high);
            TextView low = (TextView) convertView.findViewById(R.id.low);
            TextView totle = (TextView) convertView.findViewById(R.id.totle);
            TextView tv_per = (TextView) convertView.findViewById(R.id.tv_per);
            final TextView tv_huanzhe = (TextView) convertView.findViewById(R.id.tv_huanzhe);
            CheckNormBaseBean.UserDiseaseNormStatisticsBean.CheckNormListBean checkNormListBean = list.get(position);
            // low starts hidden, so a null entry or a type other than "1" or "2" shows no lower
            // count.
            low.setVisibility(View.GONE);
            if(checkNormListBean!=null) {
                // Type "1" shows the abnormal-patient count and the total. Type "2" shows separate
                // higher and lower counts beside the total. Each number sits in a green font tag
                // that Html.fromHtml renders.
                if("1".equals(checkNormListBean.getType())){
                    low.setVisibility(View.GONE);
                    high.setText(Html.fromHtml("<html>异常值患者例数: <font  color='#009c44'>"+checkNormListBean.getAbnormal_patient_count()+"</font></html>"));
                    totle.setText(Html.fromHtml("<html>总患者例数: <font  color='#009c44'>"+checkNormListBean.getPatient_count()+"</font></html>"));
                    
                }else if("2".equals(checkNormListBean.getType())){
                    low.setVisibility(View.VISIBLE);
                    high.setText(Html.fromHtml("<html>高于正常值例数: <font  color='#009c44'>"+checkNormListBean.getHigher_count()+"</font></html>"));
                    low.setText(Html.fromHtml("<html>低于正常值例数: <font  color='#009c44'>"+checkNormListBean.getLower_count()+"</font></html>"));
                    totle.setText(Html.fromHtml("<html>总患者例数: <font  color='#009c44'>"+checkNormListBean.getPatient_count()+"</font></html>"));
                    
                }

            }
            // The proportion arrives as a numeric string, and the cast truncates it, so "37.8"
            // becomes 37 and is shown as "37%". A null value or a non-numeric string throws here.
            tv_per.setText((int)Double.parseDouble(list.get(position).getProportion())+"%");
            tv_title.setText(list.get(position).getCheck_norm());
            tv_huanzhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The patient screen is started with no extras.
                    mContext.startActivity(new Intent(mContext, PatientManagerTwoActivity.class));
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the row's subviews once per inflated row, and line holds the view with id tv_line.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_details;
        com.valtenex.rmdconsultant.view.MyListView flow;
        LinearLayout ll;
        TextView line;

        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            flow = (MyListView) convertView.findViewById(R.id.flow);
            ll = (LinearLayout) convertView.findViewById(R.id.ll);
            line = (TextView) convertView.findViewById(R.id.tv_line);
        }
    }

}
