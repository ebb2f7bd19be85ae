/*
 * Binds referral records into RecyclerView rows, one row per item of a list shared with the
 * caller. onBindViewHolder fills in patient and referring-doctor details and decides which reason,
 * toggle, picture strip and action buttons show. It also wires clicks that call a BtnItemListener
 * with a button code, flip the row between collapsed and expanded through the bean's tag, or open
 * the patient detail screen. setData and addData change the shared list, post its last element on
 * the default EventBus under the tag "ReferalListDeal" and rebind every row. Each row with a
 * non-null bean is taken out of recycling, so it keeps its own view state.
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
import com.valtenex.rmdconsultant.bean.ReferalListBean;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class DealListZhuanAdapter extends RecyclerView.Adapter<DealListZhuanAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference; setData and addData clear and append to this same object, so the caller's
     * list changes with them and must be mutable.
     */
    private List<ReferalListBean.DataBean.ReferralListBean> list;
    /**
     * Null until setBtnItemListener runs; while null, the agree, refuse and talk buttons do
     * nothing.
     */
    private BtnItemListener btnItemListener;
    /**
     * Overwritten with a new horizontal manager on every bind of a row that has pictures; each
     * row's RecyclerView keeps its own instance, so this field only ends up holding the most
     * recent one.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt from the file URLs on every bind that has pictures and handed to that row's image
     * adapter; the one field is shared by all rows.
     */
    private List<String> photo;


    public DealListZhuanAdapter(Context mContext, List<ReferalListBean.DataBean.ReferralListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * btnType is 1 for agree, 2 for refuse and 3 for the talk button; position is the index
     * captured when the row was bound.
     */
    public interface BtnItemListener {
        void ItemListener(int position, ReferalListBean.DataBean.ReferralListBean item, int btnType);
    }

    public void setBtnItemListener(BtnItemListener listener) {
        this.btnItemListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_list_zhuan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ReferalListBean.DataBean.ReferralListBean referralListBean = list.get(position);

        // A null entry leaves the row's views exactly as inflated and wires no clicks.
        if (referralListBean != null) {

            // Keeping the holder out of recycling stops one row's expanded state, hidden options
            // and listeners from being reused for another row.
            holder.setIsRecyclable(false);

            // Without a create date the time text is left unchanged.
            if (referralListBean.getCreate_date() != null) {
                holder.tvTime.setText(TimeHelper.getTimeNewZhuan(referralListBean
                        .getCreate_date()));
            }

            holder.textviewAddressHuanZhuan.setText(referralListBean.getPatient_location());
            holder.textviewNameHuanZhuan.setText(String.format(mContext.getResources()
                    .getString(R.string.name_patient_zhuan), referralListBean.getPatient_name()));

            // Sex codes "1" and "2" pick the male or female header loader and sex word; any other
            // code sets neither the picture nor the sex text.
            if ("1".equals(referralListBean.getPatient_sex())) {
                ImageUtils.loadImageHeaderMan(
                        mContext,
                        referralListBean.getPatient_headpic(),
                        holder.imageIconHuanZhuan
                );
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.man)));
            } else if ("2".equals(referralListBean.getPatient_sex())) {
                ImageUtils.loadImageHeaderWomen(
                        mContext,
                        referralListBean.getPatient_headpic(),
                        holder.imageIconHuanZhuan
                );
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.women)));
            }

            holder.textviewAgeHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.age_huan_zhuan), "" + referralListBean.getPatient_age()));

            // The referring doctor's picture follows the same sex codes; other codes leave it
            // unset.
            if ("1".equals(referralListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderMan(mContext, referralListBean.getFrom_doctor_headpic(), holder.imageIconYiSheng);

            } else if ("2".equals(referralListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderWomen(mContext, referralListBean.getFrom_doctor_headpic(), holder.imageIconYiSheng);

            }
            holder.textviewNameYishengZhuan.setText(String.format(mContext.getResources().getString(R.string.from_zhuan_doctor_name), referralListBean.getFrom_doctor_name()));
            holder.textviewYiyuanYishengZhuan.setText(referralListBean.getFrom_doctor_hospital());

            // All reason views start hidden, so only the options found below become visible.
            holder.tvLiYou.setVisibility(View.GONE);
            holder.tvOption2.setVisibility(View.GONE);
            holder.tvOption1.setVisibility(View.GONE);
            // The option list must be non-null, because size() is called on it directly. With no
            // options the reason row stays hidden and the label is folded into the description
            // text, which makes that text at least five characters long for the length test below.
            if (list.get(position).getReferral_option_list().size() == 0) {
                holder.tvLiYou.setVisibility(View.GONE);
                holder.tvDescription.setText("转诊理由：" + referralListBean.getDescription());
            } else if (list.get(position).getReferral_option_list().size() != 0) {
                holder.tvLiYou.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(referralListBean.getDescription());
                for (int i = 0; i < list.get(position).getReferral_option_list().size(); i++) {
                    // Option id "1" reveals tvOption2 and "2" reveals tvOption1. Other ids reveal
                    // nothing.
                    if ("1".equals(referralListBean.getReferral_option_list().get(i).getOption_id())) {
                        holder.tvOption2.setVisibility(View.VISIBLE);
                        holder.tvDescription.setText(referralListBean.getDescription());
                    } else if ("2".equals(referralListBean.getReferral_option_list().get(i).getOption_id())) {
                        holder.tvOption1.setVisibility(View.VISIBLE);
                        holder.tvDescription.setText(referralListBean.getDescription());
                    }
                }
            }

            //详情
            holder.tvXiangqing.setVisibility(View.VISIBLE);
            // The toggle is hidden only when the shown description has 14 characters or fewer and
            // the picture list is empty. Example: with no options and a 9-character description
            // the text is 5 + 9 = 14 characters, so with no pictures the toggle disappears; with
            // one picture it stays.
            if (holder.tvDescription.length() < 15 && referralListBean.getReferral_pic_list().size() == 0) {
                holder.tvXiangqing.setVisibility(View.GONE);
            } else {
                holder.tvXiangqing.setVisibility(View.VISIBLE);
            }


            //tag0详情
            if (list.get(position).getTag() == 0) {
                holder.tvXiangqing.setText("详情");
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.tvDescription.setSingleLine(true);
            } else {
                holder.tvXiangqing.setText("隐藏");
            }

            // The click picks its direction from the current label text, not from the tag. It
            // writes tag 2 (expanded) or 0 (collapsed) back into the bean so the next bind
            // restores the same state. The picture strip is touched only when the bean has
            // pictures.
            holder.tvXiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("详情".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(2);
                        holder.tvDescription.setSingleLine(false);
                        holder.tvXiangqing.setText("隐藏");
                        if (list.get(position).getReferral_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if ("隐藏".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(0);
                        holder.tvDescription.setSingleLine(true);
                        holder.tvXiangqing.setText("详情");
                        if (list.get(position).getReferral_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Each of the three action buttons reports the bind-time position, the item now at
            // that position and a fixed code.
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnItemListener != null) {
                        btnItemListener.ItemListener(position, list.get(position), 1);
                    }
                }
            });

            holder.btnRefused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnItemListener != null) {
                        btnItemListener.ItemListener(position, list.get(position), 2);
                    }
                }
            });

            holder.btnDoingTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnItemListener != null) {
                        btnItemListener.ItemListener(position, list.get(position), 3);
                    }
                }
            });

            // Both buttons are reset to visible first, so any status other than "2" to "5",
            // including null, shows them.
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.btnRefused.setVisibility(View.VISIBLE);

            if ("2".equals(list.get(position).getStatus()) || "3".equals(list.get(position)
                    .getStatus()) || "4".equals(list.get(position).getStatus()) || "5".equals(list
                    .get(position).getStatus())) {
                holder.btnAgree.setVisibility(View.GONE);
                holder.btnRefused.setVisibility(View.GONE);
            }

            // Joins disease names with commas and no spaces: names A and B give "A,B", and an
            // empty list puts an empty string into the formatted text. The list must be non-null.
            List<ReferalListBean.DataBean.ReferralListBean.DiseaseSimpleListBean>
                    disease_simple_list = list.get(position).getDisease_simple_list();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < disease_simple_list.size(); i++) {
                if (i == 0) {
                    s.append(disease_simple_list.get(i).getDisease_name());
                } else {
                    s.append("," + disease_simple_list.get(i).getDisease_name());
                }
            }
            holder.textviewJibingHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.jibing_huan_zhuan), s));


            // Each bind with pictures builds a fresh horizontal layout manager and a new
            // ImageAdapterKon over the file URLs. Without pictures the strip is forced hidden.
            // This block never makes the strip visible; that is left to the toggle.
            if (list.get(position).getReferral_pic_list().size() != 0) {
                holder.mRecyclerView.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager
                        .HORIZONTAL, false);
                holder.mRecyclerView.setLayoutManager(mLayoutManager);
                holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                photo = new ArrayList<>();
                for (int i = 0; i < list.get(position).getReferral_pic_list().size(); i++) {
                    photo.add(list.get(position).getReferral_pic_list().get(i).getFile_url());
                }
                holder.mRecyclerView.setAdapter(new ImageAdapterKon(mContext, photo));
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
            }

            // The description area hides only when its text is empty and there are no pictures.
            // Because the no-options case adds a label, the text can only be empty when options
            // exist and the description is empty.
            holder.tvDes.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(holder.tvDescription.getText().toString()) && list.get(position).getReferral_pic_list().size() == 0) {
                holder.tvDes.setVisibility(View.GONE);
            } else {
                holder.tvDes.setVisibility(View.VISIBLE);
            }

            holder.btnPatientMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the patient detail screen with the patient id under "user_id". The
                    // context must be a BaseActivity, because it is cast to one for the enter
                    // animation.
                    Intent i = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    i.putExtra("user_id", list.get(position).getPatient_id());
                    mContext.startActivity(i);
                    ((BaseActivity) mContext).overridePendingTransition(R.anim.dialog_enter, 0);
                }
            });

            holder.llList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The disease-course text is always hidden in this list.
            holder.tvCheng.setVisibility(View.GONE);

            // Tapping this area runs the same expand/collapse logic as the toggle label, keyed off
            // that label's text even when the label itself is hidden.
            holder.llYing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("详情".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(2);
                        holder.tvDescription.setSingleLine(false);
                        holder.tvXiangqing.setText("隐藏");
                        if (list.get(position).getReferral_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if ("隐藏".equals(holder.tvXiangqing.getText().toString())) {
                        list.get(position).setTag(0);
                        holder.tvDescription.setSingleLine(true);
                        holder.tvXiangqing.setText("详情");
                        if (list.get(position).getReferral_pic_list().size() != 0) {
                            holder.mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the contents in place: clear runs before addAll, so passing the adapter's own list
     * would leave it empty. When the result is non-empty, its last item is posted under
     * "ReferalListDeal"; then every row is rebound.
     */
    public void setData(List<ReferalListBean.DataBean.ReferralListBean> data) {
        list.clear();
        list.addAll(data);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ReferalListDeal");
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and posts the new last item. Example: with 10 items, adding 5 posts the 15th; adding
     * an empty list reposts the current last item, if there is one.
     */
    public void addData(List<ReferalListBean.DataBean.ReferralListBean> data) {
        list.addAll(data);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ReferalListDeal");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once when the row is inflated; tvLiYou and tvDes hold LinearLayout
     * containers despite their prefixes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIconYiSheng;

        private TextView textviewNameYishengZhuan;

        private TextView textviewYiyuanYishengZhuan;

        private Button btnDoingTalk;

        private ImageView imageIconHuanZhuan;

        private TextView textviewNameHuanZhuan;

        private TextView textviewSexHuanZhuan;

        private TextView textviewAgeHuanZhuan;

        private TextView textviewAddressHuanZhuan;

        private TextView textviewJibingHuanZhuan;

        private TextView tvTime;
        private TextView tvOption1;
        private TextView tvOption2;
        private LinearLayout tvLiYou;
        private LinearLayout tvDes;
        private TextView tvDescription;
        private TextView tvXiangqing;
        private RecyclerView mRecyclerView;
        private Button btnAgree;
        private Button btnRefused;
        private Button btnPatientMore;
        private LinearLayout llList;
        private TextView tvCheng;
        private LinearLayout llYing;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageIconYiSheng = (ImageView) itemView.findViewById(R.id.image_icon_yi_sheng);
            textviewNameYishengZhuan = (TextView) itemView.findViewById(R.id
                    .textview_name_yisheng_zhuan);
            textviewYiyuanYishengZhuan = (TextView) itemView.findViewById(R.id
                    .textview_yiyuan_yisheng_zhuan);
            btnDoingTalk = (Button) itemView.findViewById(R.id.btn_doing_talk);
            imageIconHuanZhuan = (ImageView) itemView.findViewById(R.id.image_icon_huan_zhuan);
            textviewNameHuanZhuan = (TextView) itemView.findViewById(R.id
                    .textview_name_huan_zhuan);
            textviewSexHuanZhuan = (TextView) itemView.findViewById(R.id.textview_sex_huan_zhuan);
            textviewAgeHuanZhuan = (TextView) itemView.findViewById(R.id.textview_age_huan_zhuan);
            textviewAddressHuanZhuan = (TextView) itemView.findViewById(R.id
                    .textview_address_huan_zhuan);
            textviewJibingHuanZhuan = (TextView) itemView.findViewById(R.id
                    .textview_jibing_huan_zhuan);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_list_zhuan);
            tvOption1 = (TextView) itemView.findViewById(R.id.tv_option1);
            tvOption2 = (TextView) itemView.findViewById(R.id.tv_option2);
            tvLiYou = (LinearLayout) itemView.findViewById(R.id.tv_liyou);
            tvDes = (LinearLayout) itemView.findViewById(R.id.tv_des);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            tvXiangqing = (TextView) itemView.findViewById(R.id.tv_xiangqing);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_list_zhuan_item);
            btnAgree = (Button) itemView.findViewById(R.id.btn_agreed_deal_list_zhuan);
            btnRefused = (Button) itemView.findViewById(R.id.btn_refused_deal_list_zhuan);
            btnPatientMore = (Button) itemView.findViewById(R.id.btn_patient_more);
            llList = (LinearLayout) itemView.findViewById(R.id.ll_list);
            tvCheng = (TextView) itemView.findViewById(R.id.tv_disease_course);
            llYing = (LinearLayout) itemView.findViewById(R.id.ll_ying);
        }
    }
}
