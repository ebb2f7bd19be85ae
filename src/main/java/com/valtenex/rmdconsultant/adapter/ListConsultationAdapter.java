/*
 * Binds a list of consultation records to RecyclerView rows. Each row shows patient details, the
 * receiving doctor, a description with an optional horizontal picture strip, and buttons that
 * depend on the record's status. The caller supplies the backing list and a BtnItemListener.
 * setData and addData change that same list, post its last element on EventBus under the tag
 * "ConsultationBean", and then refresh every row. Binding restores each row's collapsed or
 * expanded state from the bean's tag, and the toggle listeners write that state back.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.PatientDetailLiveQuestionActivity;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ConsultationBean;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class ListConsultationAdapter extends RecyclerView.Adapter<ListConsultationAdapter.MyViewHolder> {
    private Context mContext;
    private BtnItemListener btnItemListener;
    /**
     * Holds the caller's list by reference, not a copy, so setData's clear and refill also change
     * the caller's list.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    /**
     * Reassigned for every bound row that has pictures, so it only holds the most recent manager;
     * each nested RecyclerView keeps its own.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt on every bind of a row with pictures and handed to that row's ImageAdapterKon, so
     * each strip gets its own list.
     */
    private List<String> photo;

    /**
     * Stores the list without copying it, so later setData and addData calls act directly on the
     * list the caller passed in.
     */
    public ListConsultationAdapter(Context context, List<ConsultationBean.DataBean.ConsultationListBean> lists) {
        mContext = context;
        list = lists;
    }

    /**
     * Must be set before a cancel or talk button is tapped, because those click handlers call the
     * listener directly.
     */
    public void setBtnItemListener(BtnItemListener btnItemListener) {
        this.btnItemListener = btnItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while still using the
        // parent's layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_zhuan, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry skips all binding, so the row keeps whatever its views already show.
        ConsultationBean.DataBean.ConsultationListBean consultationListBean = list.get(position);
        if (consultationListBean != null) {
            // Marks the holder as non-recyclable, so a row's views and listeners are not reused
            // for another position.
            holder.setIsRecyclable(false);
            // The time text is set only when a create date exists; otherwise the view keeps its
            // current text.
            if (consultationListBean.getCreate_date() != null) {
                holder.tvTime.setText(TimeHelper.getTimeNewZhuan(consultationListBean.getCreate_date()));
            }
            holder.textviewAddressHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.address_huan_zhuan),
                    consultationListBean.getPatient_location()));
            holder.textviewNameHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.name_patient_zhuan),
                    consultationListBean.getPatient_name()));
            // Only sex codes "1" and "2" set the sex text and choose an avatar loader; any other
            // value leaves both the text and the patient image untouched.
            if ("1".equals(consultationListBean.getPatient_sex())) {
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan),
                        mContext.getString(R.string.man)));
                ImageUtils.loadImageHeaderMan(mContext, consultationListBean.getPatient_headpic(), holder.imageIconHuanZhuan);
            } else if ("2".equals(consultationListBean.getPatient_sex())) {
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan),
                        mContext.getString(R.string.women)));
                ImageUtils.loadImageHeaderWomen(mContext, consultationListBean.getPatient_headpic(), holder.imageIconHuanZhuan);
            }
            holder.textviewAgeHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.age_huan_zhuan),
                    consultationListBean.getPatient_age() + ""));

            // The doctor avatar loader is chosen from getFrom_doctor_sex, and only for "1" or "2";
            // any other value leaves the image unset.
            if ("1".equals(consultationListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderMan(mContext, consultationListBean.getTo_doctor_headpic(), holder.imageIconYiSheng);
            } else if ("2".equals(consultationListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderWomen(mContext, consultationListBean.getTo_doctor_headpic(), holder.imageIconYiSheng);
            }

            holder.textviewNameYishengZhuan.setText(String.format(mContext.getResources()
                    .getString(R.string.to_zhuanconsultation_doctor_name), consultationListBean.getTo_doctor_name()));
            holder.textviewYiyuanYishengZhuan.setText(consultationListBean.getTo_doctor_hospital());
            // All three reason views start hidden, so each bind decides their visibility again
            // rather than inheriting it.
            holder.tvLiYou.setVisibility(View.GONE);
            holder.tvOption2.setVisibility(View.GONE);
            holder.tvOption1.setVisibility(View.GONE);
            holder.tvDescription.setText(consultationListBean.getDescription());
            // With no pictures, the description gets the "会诊理由：" prefix and no options are shown.
            // With pictures and at least one option, tvLiYou is shown and the option ids pick the
            // tags. With pictures but no options, the plain description stays and the option views
            // remain hidden.
            if (list.get(position).getConsultation_pic_list().size() == 0) {
                holder.tvLiYou.setVisibility(View.GONE);
                holder.tvDescription.setText("会诊理由：" + consultationListBean.getDescription());
            } else if (list.get(position).getConsultation_option_list().size() != 0) {
                holder.tvLiYou.setVisibility(View.VISIBLE);
                for (int j = 0; j < list.get(position).getConsultation_option_list().size(); j++) {
                    // Option id "1" reveals tvOption2 and "2" reveals tvOption1, and other ids are
                    // ignored. For example, options with ids "1" and "2" show both tags.
                    if ("1".equals(consultationListBean.getConsultation_option_list().get(j).getOption_id())) {
                        holder.tvOption2.setVisibility(View.VISIBLE);
                        holder.tvDescription.setText(consultationListBean.getDescription());
                    } else if ("2".equals(consultationListBean.getConsultation_option_list().get(j).getOption_id())) {
                        holder.tvOption1.setVisibility(View.VISIBLE);
                        holder.tvDescription.setText(consultationListBean.getDescription());
                    }
                }
            }
            // The toggle is hidden only when the displayed text, prefix included, is under 18
            // characters and there are no pictures. For example, a 10-character description with
            // no pictures shows as 15 characters after the 5-character prefix, so the toggle is
            // hidden.
            if (holder.tvDescription.length() < 18 && consultationListBean.getConsultation_pic_list().size() == 0) {
                holder.tvXiangqing.setVisibility(View.GONE);
            } else {
                holder.tvXiangqing.setVisibility(View.VISIBLE);
            }
            // Tag 0 means collapsed: one line and no picture strip. Any other tag only sets the
            // label to "隐藏" and leaves the line mode and strip visibility as the views already
            // have them.
            if (list.get(position).getTag() == 0) {
                holder.tvXiangqing.setText("详情");
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.tvDescription.setSingleLine(true);
            } else {
                holder.tvXiangqing.setText("隐藏");
            }
            // The click decides by the label text currently shown, not by the tag. Expanding
            // stores tag 2 and collapsing stores tag 0, so a later rebind restores the same state.
            // The strip is shown or hidden only when pictures exist.
            holder.tvXiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("详情".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(2);
                        holder.tvDescription.setSingleLine(false);
                        holder.tvXiangqing.setText("隐藏");
                        if (list.get(position).getConsultation_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if ("隐藏".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(0);
                        holder.tvDescription.setSingleLine(true);
                        holder.tvXiangqing.setText("详情");
                        if (list.get(position).getConsultation_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The label is reset on every bind because status "3" below relabels the same button
            // as "重新会诊".
            holder.btnCancelZhuan.setText("取消会诊");
            holder.btnCancelZhuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends index 1 for the cancel or re-consult button, and 2 for the talk
                    // button. The position is the one captured when this row was bound.
                    btnItemListener.ItemListener(position, list.get(position), 1);
                }
            });
            holder.btnDoingTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnItemListener.ItemListener(position, list.get(position), 2);
                }
            });
            //状态
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnCancelZhuan.setVisibility(View.VISIBLE);
            if ("5".equals(list.get(position).getStatus())) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("取消会诊");
                holder.btnCancelZhuan.setVisibility(View.GONE);
            } else if ("3".equals(list.get(position).getStatus())) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("对方拒绝");
                holder.btnCancelZhuan.setText("重新会诊");
                if ("1".equals(list.get(position).getAgain_consultation_status())) {
                    holder.btnCancelZhuan.setVisibility(View.VISIBLE);
                } else {
                    holder.btnCancelZhuan.setVisibility(View.GONE);
                }
            } else if ("2".equals(list.get(position).getStatus())) {
                holder.btnCancelZhuan.setVisibility(View.GONE);
            }

            // Joins disease names with commas and no trailing separator, so names A, B and C give
            // "A,B,C". An empty list gives an empty string in the formatted text.
            List<ConsultationBean.DataBean.ConsultationListBean.DiseaseSimpleListBean> disease_simple_list = list.get(position).getDisease_simple_list();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < disease_simple_list.size(); i++) {
                if (i == 0) {
                    s.append(disease_simple_list.get(i).getDisease_name());
                } else {
                    s.append("," + disease_simple_list.get(i).getDisease_name());
                }
            }
            holder.textviewJibingHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.jibing_huan_zhuan),
                    s));

            // When pictures exist, each bind gives the strip a new horizontal layout manager and
            // an ImageAdapterKon over the pictures' file URLs. Whether the strip is visible is
            // left to the tag handling and the toggles.
            if (list.get(position).getConsultation_pic_list().size() != 0) {
                holder.mRecyclerView.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.mRecyclerView.setLayoutManager(mLayoutManager);
                holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                photo = new ArrayList<>();
                for (int k = 0; k < list.get(position).getConsultation_pic_list().size(); k++) {
                    photo.add(list.get(position).getConsultation_pic_list().get(k).getFile_url());
                }
                holder.mRecyclerView.setAdapter(new ImageAdapterKon(mContext, photo));
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
            }
            // tvDes is hidden only when the displayed description is empty and there are no
            // pictures; otherwise it is shown.
            holder.tvDes.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(holder.tvDescription.getText().toString()) && list.get(position).getConsultation_pic_list().size() == 0) {
                holder.tvDes.setVisibility(View.GONE);
            } else {
                holder.tvDes.setVisibility(View.VISIBLE);
            }
            holder.btnPatientMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the patient id under the "user_id" extra. The cast on the next line
                    // requires the adapter's context to be a BaseActivity.
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", list.get(position).getPatient_id());
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).overridePendingTransition(R.anim.dialog_enter, 0);
                }
            });
            holder.llList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The disease-course view is hidden on every bind.
            holder.tvCheng.setVisibility(View.GONE);
            // Repeats the tvXiangqing toggle, so tapping this area also expands or collapses the
            // row and updates the stored tag.
            holder.llYing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("详情".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(2);
                        holder.tvDescription.setSingleLine(false);
                        holder.tvXiangqing.setText("隐藏");
                        if (list.get(position).getConsultation_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if ("隐藏".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(0);
                        holder.tvDescription.setSingleLine(true);
                        holder.tvXiangqing.setText("详情");
                        if (list.get(position).getConsultation_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Replaces the contents in place. The last item is posted only when the new list is non-empty,
     * so an empty newList clears the rows without posting anything. notifyDataSetChanged then
     * rebinds every row.
     */
    public void setData(List<ConsultationBean.DataBean.ConsultationListBean> newList) {
        list.clear();
        list.addAll(newList);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ConsultationBean");
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows. After the append, the last item is posted whenever the whole
     * list is non-empty, which includes an empty newList added to a list that already has items.
     */
    public void addData(List<ConsultationBean.DataBean.ConsultationListBean> newList) {
        list.addAll(newList);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ConsultationBean");
        }
        notifyDataSetChanged();
    }

    /**
     * 自定义按钮接口
     */
    public interface BtnItemListener {
        /**
         * index tells which button was tapped: 1 for the cancel or re-consult button, 2 for the
         * talk button.
         */
        void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int index);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageIconHuanZhuan;
        private TextView textviewSexHuanZhuan;
        private TextView textviewAgeHuanZhuan;
        private TextView textviewJibingHuanZhuan;
        private TextView textviewAddressHuanZhuan;
        private TextView textviewNameHuanZhuan;
        private TextView textviewNameYishengZhuan;
        private TextView textviewYiyuanYishengZhuan;
        private ImageView imageIconYiSheng;
        private Button btnDoingTalk;
        private TextView tvTime;
        private TextView tvOption1;
        private TextView tvOption2;
        private LinearLayout tvLiYou;
        private LinearLayout tvDes;
        private TextView tvXiangqing;
        private TextView tvDescription;
        private RecyclerView mRecyclerView;
        private Button btnCancelZhuan;
        private TextView tvStatus;
        private Button btnPatientMore;
        private LinearLayout llList;
        private TextView tvCheng;
        private LinearLayout llYing;

        /**
         * Looks up each child view once from the inflated row when the holder is created.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imageIconYiSheng = (ImageView) itemView.findViewById(R.id.image_icon_yi_sheng);
            textviewNameYishengZhuan = (TextView) itemView.findViewById(R.id.textview_name_yisheng_zhuan);
            textviewYiyuanYishengZhuan = (TextView) itemView.findViewById(R.id.textview_yiyuan_yisheng_zhuan);
            btnDoingTalk = (Button) itemView.findViewById(R.id.btn_doing_talk);
            imageIconHuanZhuan = (ImageView) itemView.findViewById(R.id.image_icon_huan_zhuan);
            textviewNameHuanZhuan = (TextView) itemView.findViewById(R.id.textview_name_huan_zhuan);
            textviewSexHuanZhuan = (TextView) itemView.findViewById(R.id.textview_sex_huan_zhuan);
            textviewAgeHuanZhuan = (TextView) itemView.findViewById(R.id.textview_age_huan_zhuan);
            textviewAddressHuanZhuan = (TextView) itemView.findViewById(R.id.textview_address_huan_zhuan);
            textviewJibingHuanZhuan = (TextView) itemView.findViewById(R.id.textview_jibing_huan_zhuan);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_list_zhuan);
            tvOption1 = (TextView) itemView.findViewById(R.id.tv_option1);
            tvOption2 = (TextView) itemView.findViewById(R.id.tv_option2);
            tvLiYou = (LinearLayout) itemView.findViewById(R.id.tv_liyou);
            tvDes = (LinearLayout) itemView.findViewById(R.id.tv_des);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            tvXiangqing = (TextView) itemView.findViewById(R.id.tv_xiangqing);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status_list);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_list_zhuan_item);

            btnCancelZhuan = (Button) itemView.findViewById(R.id.btn_cancel_zhuan);
            btnPatientMore = (Button) itemView.findViewById(R.id.btn_patient_more);

            llList = ((LinearLayout) itemView.findViewById(R.id.ll_list));
            tvCheng = ((TextView) itemView.findViewById(R.id.tv_disease_course));
            llYing = ((LinearLayout) itemView.findViewById(R.id.ll_ying));
        }
    }
}
