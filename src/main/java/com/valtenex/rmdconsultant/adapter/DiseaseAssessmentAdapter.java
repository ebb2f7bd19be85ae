/*
 * Feeds a ListView with one row per questionnaire summary: patient and answer counts, two
 * percentage bars, a trend icon and an optional details link. getView reuses a recycled row when
 * the list supplies one, keeping the looked-up child views in a ViewHolder stored as the row's
 * tag. It then rebinds every field and the details click for the current position. The details
 * click opens DiseaseAssessmentDetailsActivity with the questionnaire id and name as string
 * extras.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.DiseaseAssessmentDetailsActivity;
import com.valtenex.rmdconsultant.bean.QuestionnaireGeneralBean;

import java.util.ArrayList;
import java.util.List;

public class DiseaseAssessmentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Compared with each bean's trend type in getView; both constants are public and non-final, so
     * changing them changes which icon every row gets.
     */
    public static int UPPER = 1;//上升
    public static int FLAT = 2;//持平

    /**
     * The empty initial list is replaced by the constructor's argument, which is read by
     * reference; a null argument would make getCount throw.
     */
    private List<QuestionnaireGeneralBean.QuestionnaireListBean> beans = new ArrayList<>();


    public DiseaseAssessmentAdapter(Context mContext, List<QuestionnaireGeneralBean.QuestionnaireListBean> bean) {
        this.mContext = mContext;
        this.beans = bean;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with no parent ignores the layout root's layout_ attributes. A ViewHolder
            // is created only for a fresh row and is recovered from the tag for a reused one.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_disease_assessment, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_name.setText(beans.get(position).getQuestionnaire_name());

        viewHolder.disease_num.setText(beans.get(position).getPatient_count() + "人");
        viewHolder.disease_time.setText(beans.get(position).getTotal_count() + "次");

        // A max of 10000 with the ratio times 100 keeps two decimal places of a 0-100 percentage:
        // 62.57 becomes 6257, a bar 62.57% full, while the text below truncates it to "62%".
        viewHolder.pro_avg.setMax(10000);
        viewHolder.pro_avg.setProgress((int) (beans.get(position).getStandard_ratio() * 100));

        viewHolder.tv_avg.setText((int) (beans.get(position).getStandard_ratio()) + "%");

        // The target bar uses the same scaling and truncation.
        viewHolder.pro_pre.setMax(10000);
        viewHolder.pro_pre.setProgress((int) (beans.get(position).getTarget_ratio() * 100));

        viewHolder.tv_pre.setText((int) (beans.get(position).getTarget_ratio()) + "%");

        //增长1 持平2 其余为下降
        if (beans.get(position).getTrend_type() == UPPER) {
            // Each bind decodes a new bitmap from the resource rather than setting the resource
            // id.
            viewHolder.img_show.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.add));
        } else if (beans.get(position).getTrend_type() == FLAT) {
            viewHolder.img_show.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.flat));
        } else {
            viewHolder.img_show.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.reduce));
        }

        // The int cast truncates toward zero, so 4.9 shows as 4% and -4.9 as -4%.
        viewHolder.tv_title.setText("达标比例改善:" + (int) beans.get(position).getImprove_ratio() + "%");

        //是否有详情 1是有
        if (beans.get(position).getHas_detail() == 1) {
            viewHolder.tv_details.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_details.setVisibility(View.GONE);
        }

        //是否显示比例 1显示
        if (beans.get(position).getShow_ratio() == 1) {
            viewHolder.rel_bili.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rel_bili.setVisibility(View.GONE);
        }

        // The listener is replaced on every call, so a reused row opens details for its current
        // position, not the one it was first built for.
        viewHolder.tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiseaseAssessmentDetailsActivity.class);
                // Concatenation turns the id into a string, so the detail screen receives it as a
                // String extra.
                intent.putExtra("questionnaire_id", beans.get(position).getQuestionnaire_id() + "");
                intent.putExtra("questionnaire_name", beans.get(position).getQuestionnaire_name());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds child views found once per inflated row, so rebinding avoids repeated lookups.
     */
    class ViewHolder {

        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            disease_num = (TextView) convertView.findViewById(R.id.disease_num);
            disease_time = (TextView) convertView.findViewById(R.id.disease_time);
            pro_avg = (ProgressBar) convertView.findViewById(R.id.pro_avg);

            tv_avg = (TextView) convertView.findViewById(R.id.tv_avg);
            pro_pre = (ProgressBar) convertView.findViewById(R.id.pro_pre);
            tv_pre = (TextView) convertView.findViewById(R.id.tv_pre);
            img_show = (ImageView) convertView.findViewById(R.id.img_show);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            rel_bili = (RelativeLayout) convertView.findViewById(R.id.rel_bili);
        }

        TextView tv_name;//问卷名称
        TextView disease_num;//患者人数

        TextView disease_time;
        ProgressBar pro_avg;

        TextView tv_avg;
        ProgressBar pro_pre;

        TextView tv_pre;
        TextView tv_1;


        TextView tv_2_2;
        ImageView img_show;

        TextView tv_title;
        TextView tv_details;
        RelativeLayout rel_bili;
    }
}
