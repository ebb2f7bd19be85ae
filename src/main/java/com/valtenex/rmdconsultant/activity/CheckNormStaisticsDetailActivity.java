/*
 * Shows, for one disease, statistics for each check item. The disease id and a display name come
 * from the launching intent. When the id is non-empty, CheckNormStaistaicsDetailPresenter fetches
 * the statistics. Its success callback wraps the returned list in MyAdapter and attaches it to the
 * ListView. The failure callback does nothing, so the list simply stays blank. Each row shows
 * counts laid out by the item's type, its proportion as a percentage, and a link that opens the
 * patient manager screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserDiseaseNormStatisticsBean;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerTwoActivity;
import com.valtenex.rmdconsultant.presenter.CheckNormStaistaicsDetailPresenter;
import com.valtenex.rmdconsultant.upload.MyCallBack;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class CheckNormStaisticsDetailActivity extends BaseActivity {

    private ListView myListView;
    private MyAdapter adapter;
    private TextView tv_name;
    private CheckNormStaistaicsDetailPresenter mCheckNormStaistaicsDetailPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_norm_statistics_detail;
    }

    @Override
    protected void onInitView() {
        // Views are found directly with findViewById here; no field binding is used in this
        // screen.
        myListView = (ListView) findViewById(R.id.list_view);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void onInitData() {
        mCheckNormStaistaicsDetailPresenter = new CheckNormStaistaicsDetailPresenter(this);
        String disease_id = getIntent().getStringExtra("disease_id");
        String name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        // A missing or empty disease_id sends no request, so no adapter is ever set and only the
        // name is shown.
        if (!StringUtils.isEmpty(disease_id)) {
            mCheckNormStaistaicsDetailPresenter.getCheckNormStatisticsDetail(disease_id, new MyCallBack<BaseBean<UserDiseaseNormStatisticsBean>>() {

                @Override
                public void callback(BaseBean<UserDiseaseNormStatisticsBean> obj) {
                    // Each successful reply builds a new adapter over the returned list, replacing
                    // any earlier one.
                    adapter = new MyAdapter(obj.getData().getUser_check_norm_statistics());
                    myListView.setAdapter(adapter);
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    class MyAdapter extends BaseAdapter {

        /**
         * Held by reference, so the row count and contents follow whatever list the reply
         * supplied.
         */
        private List<UserDiseaseNormStatisticsBean.CheckNormListBean> list;

        public MyAdapter(List<UserDiseaseNormStatisticsBean.CheckNormListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so rows are never
            // recycled. With a null root, the item layout's own root layout params are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_jiancha_item, null, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            TextView high = (TextView) view.findViewById(R.id.high);
            TextView low = (TextView) view.findViewById(R.id.low);
            TextView totle = (TextView) view.findViewById(R.id.totle);
            TextView tv_per = (TextView) view.findViewById(R.id.tv_per);
            TextView tv_huanzhe = (TextView) view.findViewById(R.id.tv_huanzhe);
            UserDiseaseNormStatisticsBean.CheckNormListBean checkNormListBean = list.get(position);
//            1  表示只显示异常值患者例数和总患者例数，隐藏第二个textview
//            2  高于 低于字段
            low.setVisibility(View.GONE);

            // A null item skips both branches. The row then keeps the inflated layout's default
            // text and the hidden low view.
            if (checkNormListBean != null) {
                // Type "1" shows abnormal-patient count and total, with low hidden. Type "2" shows
                // higher, lower and total. For example, higher 3, lower 1 and total 10 gives three
                // lines with the numbers in green. Any other type changes none of the three count
                // views.
                if ("1".equals(checkNormListBean.getType())) {
                    low.setVisibility(View.GONE);
                    high.setText(Html.fromHtml("<html>异常值患者例数: <font  color='#009c44'>" + checkNormListBean.getAbnormal_patient_count() + "</font></html>"));
                    totle.setText(Html.fromHtml("<html>总患者例数: <font  color='#009c44'>" + checkNormListBean.getPatient_count() + "</font></html>"));
                } else if ("2".equals(checkNormListBean.getType())) {
                    low.setVisibility(View.VISIBLE);
                    high.setText(Html.fromHtml("<html>高于正常值例数: <font  color='#009c44'>" + checkNormListBean.getHigher_count() + "</font></html>"));
                    low.setText(Html.fromHtml("<html>低于正常值例数: <font  color='#009c44'>" + checkNormListBean.getLower_count() + "</font></html>"));
                    totle.setText(Html.fromHtml("<html>总患者例数: <font  color='#009c44'>" + checkNormListBean.getPatient_count() + "</font></html>"));
                }
            }
            // The proportion is shown with a percent sign appended, e.g. 30 becomes "30%".
            tv_per.setText(list.get(position).getProportion() + "%");
            textView.setText(list.get(position).getCheck_norm());
            // Every row opens the same PatientManagerTwoActivity with no extras, so the target
            // screen is not told which check item was tapped.
            tv_huanzhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PatientManagerTwoActivity.class));
                }
            });
            return view;
        }
    }

}
