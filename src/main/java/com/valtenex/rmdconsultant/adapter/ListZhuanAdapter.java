/*
 * Binds referral records into list rows, filling in patient and receiving-doctor details, reason
 * options, a comma-joined disease line, a status label and a horizontal strip of referral
 * pictures. Each row keeps its expanded or collapsed state in the record's tag, and both the
 * toggle label and the row area flip it. Cancel and talk taps go to a BtnItemListener with a state
 * code, while the patient button opens PatientDetailLiveQuestionActivity directly. setData and
 * addData change the list in place, post its last record on EventBus under "ReferalList" and then
 * refresh the whole list.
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

public class ListZhuanAdapter extends RecyclerView.Adapter<ListZhuanAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied: the constructor stores the caller's list, so setData and
     * addData also change the list the caller holds.
     */
    private List<ReferalListBean.DataBean.ReferralListBean> list;
    /**
     * Receives cancel and talk button taps; the click handlers call it without a null check, so it
     * has to be set through setBtnItemListener before those buttons can be tapped.
     */
    private BtnItemListener btnItemListener;
    /**
     * Overwritten on every bind that has pictures; each picture RecyclerView gets a new instance
     * because a LinearLayoutManager can be attached to only one RecyclerView at a time.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt from the record's file URLs on every bind that has pictures; only the most recently
     * built list stays in this field.
     */
    private List<String> photo;

    public ListZhuanAdapter(Context context, List<ReferalListBean.DataBean.ReferralListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setBtnItemListener(BtnItemListener itemListener) {
        this.btnItemListener = itemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_list_zhuan, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ReferalListBean.DataBean.ReferralListBean referralListBean = list.get(position);
        if (referralListBean != null) {
            // Marking the holder non-recyclable keeps the view changes made by the click handlers
            // below from being handed to another position.
            holder.setIsRecyclable(false);//界面滑动不刷新
            // The time is set only when a creation date exists; otherwise the view keeps whatever
            // text it had.
            if (referralListBean.getCreate_date() != null) {
                holder.tvTime.setText(TimeHelper.getTimeNewZhuan(referralListBean.getCreate_date()));
            }
            holder.textviewAddressHuanZhuan.setText(referralListBean.getPatient_location());
            holder.textviewNameHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.name_patient_zhuan), referralListBean.getPatient_name()));
            // Patient sex "1" picks the male text and default avatar, and "2" the female ones; any
            // other value leaves the sex text and avatar untouched.
            if ("1".equals(referralListBean.getPatient_sex())) {
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.man)));
                ImageUtils.loadImageHeaderMan(mContext, referralListBean.getPatient_headpic(), holder.imageIconHuanZhuan);
            } else if ("2".equals(referralListBean.getPatient_sex())) {
                holder.textviewSexHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.women)));
                ImageUtils.loadImageHeaderWomen(mContext, referralListBean.getPatient_headpic(), holder.imageIconHuanZhuan);
            }
            // Appending an empty string turns the numeric age into text for the format argument.
            holder.textviewAgeHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.age_huan_zhuan), referralListBean.getPatient_age() + ""));
            // The receiving doctor's avatar is loaded with the male or female default chosen by
            // the from-doctor sex value; any value other than "1" or "2" skips loading.
            if ("1".equals(referralListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderMan(mContext, referralListBean.getTo_doctor_headpic(), holder.imageIconYiSheng);
            } else if ("2".equals(referralListBean.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderWomen(mContext, referralListBean.getTo_doctor_headpic(), holder.imageIconYiSheng);
            }
            holder.imageIconYiSheng.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.textviewNameYishengZhuan.setText(String.format(mContext.getResources().getString(R.string.to_zhuan_doctor_name), referralListBean.getTo_doctor_name()));
            holder.textviewYiyuanYishengZhuan.setText(referralListBean.getTo_doctor_hospital());

            // All option views start hidden so the branches below only have to show the ones that
            // are present.
            holder.tvLiYou.setVisibility(View.GONE);
            holder.tvOption2.setVisibility(View.GONE);
            holder.tvOption1.setVisibility(View.GONE);
            //1,2选项文字

            if (list.get(position).getReferral_option_list().size() == 0) {
                // With no options, the reason text gets the "转诊理由：" prefix and the option header
                // stays hidden; with options, the header shows and the description is set without
                // the prefix.
                holder.tvLiYou.setVisibility(View.GONE);
                holder.tvDescription.setText("转诊理由：" + referralListBean.getDescription());

            } else if (list.get(position).getReferral_option_list().size() != 0) {

                holder.tvLiYou.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(referralListBean.getDescription());
                // Option id "1" shows tvOption2 and id "2" shows tvOption1; other ids show
                // nothing, and a repeated id just shows the same view again.
                for (int i = 0; i < list.get(position).getReferral_option_list().size(); i++) {
                    if ("1".equals(referralListBean.getReferral_option_list().get(i).getOption_id())) {
                        holder.tvOption2.setVisibility(View.VISIBLE);

                        holder.tvDescription.setText(referralListBean.getDescription());
                    } else if ("2".equals(referralListBean.getReferral_option_list().get(i).getOption_id())) {
                        holder.tvOption1.setVisibility(View.VISIBLE);

                        holder.tvDescription.setText(referralListBean.getDescription());
                    }
                }
            }

            // The detail toggle is hidden only when the displayed text is under 18 characters and
            // there are no pictures. The count includes any prefix: with no options, a
            // 12-character description plus the 5-character prefix gives 17 and hides the toggle,
            // while a 13-character one gives 18 and shows it.
            if (holder.tvDescription.length() < 18 && referralListBean.getReferral_pic_list().size() == 0) {
                holder.tvXiangqing.setVisibility(View.GONE);
            } else {
                holder.tvXiangqing.setVisibility(View.VISIBLE);
            }


            // Tag 0 means collapsed, with a single-line description and hidden pictures; any other
            // tag, such as the 2 stored on expand, keeps the row marked expanded across rebinds.
            if (list.get(position).getTag() == 0) {
                holder.tvXiangqing.setText("详情");
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.tvDescription.setSingleLine(true);
            } else {
                holder.tvXiangqing.setText("隐藏");
            }
            // The toggle picks its direction from its own label text, so the label and the tag
            // must agree; the picture strip is shown or hidden only when the record has pictures.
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
            // The cancel tap reports the bound position, the record and state 1; the talk tap
            // below reports state 2. The listener decides what each one does.
            holder.btnCancelZhuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnItemListener.ItemListener(position, list.get(position), 1);
                }
            });
            holder.btnDoingTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnItemListener.ItemListener(position, list.get(position), 2);
                }
            });
            // The status label starts hidden and the cancel button visible; the branches below
            // change only what differs for statuses 5, 3 and 2, and any other status keeps these
            // defaults.
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnCancelZhuan.setVisibility(View.VISIBLE);
            if ("5".equals(list.get(position).getStatus())) {
                //取消转诊
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("取消转诊");

                holder.btnCancelZhuan.setVisibility(View.GONE);

            } else if ("3".equals(list.get(position).getStatus())) {
                // Status 3 shows the rejected label and relabels the button for a new referral;
                // the button stays visible only when the again-referral status is "1".
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("对方拒绝");
                holder.btnCancelZhuan.setText("重新转诊");

                //再次转诊
                if ("1".equals(list.get(position).getAgain_referral_status())) {
                    holder.btnCancelZhuan.setVisibility(View.VISIBLE);

                } else {
                    //不能再次重新转诊
                    holder.btnCancelZhuan.setVisibility(View.GONE);
                }

            } else if ("2".equals(list.get(position).getStatus())) {
                //要关闭
                holder.btnCancelZhuan.setVisibility(View.GONE);
            }


            // Disease names are joined with commas and no spaces, so "A", "B", "C" gives "A,B,C";
            // an empty list puts an empty string into the disease line.
            List<ReferalListBean.DataBean.ReferralListBean.DiseaseSimpleListBean> disease_simple_list = list.get(position).getDisease_simple_list();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < disease_simple_list.size(); i++) {
                if (i == 0) {
                    s.append(disease_simple_list.get(i).getDisease_name());
                } else {
                    s.append("," + disease_simple_list.get(i).getDisease_name());
                }
            }
            holder.textviewJibingHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.jibing_huan_zhuan), s));
            if (list.get(position).getReferral_pic_list().size() != 0) {

                // setHasFixedSize tells the nested list that its size does not depend on its
                // adapter's content, so content changes do not force it to be laid out again.
                holder.mRecyclerView.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.mRecyclerView.setLayoutManager(mLayoutManager);
                holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                photo = new ArrayList<>();
                for (int j = 0; j < list.get(position).getReferral_pic_list().size(); j++) {
                    photo.add(list.get(position).getReferral_pic_list().get(j).getFile_url());
                }
                // Each bind builds a fresh ImageAdapterKon over the newly collected URLs rather
                // than updating an existing one.
                holder.mRecyclerView.setAdapter(new ImageAdapterKon(mContext, photo));

            } else {
                holder.mRecyclerView.setVisibility(View.GONE);

            }


            // The description block is hidden only when its text is empty and there are no
            // pictures; the no-option case always adds a prefix, so this can only happen when
            // options exist and the description is empty.
            holder.tvDes.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(holder.tvDescription.getText().toString()) && list.get(position).getReferral_pic_list().size() == 0) {
                holder.tvDes.setVisibility(View.GONE);
            } else {
                holder.tvDes.setVisibility(View.VISIBLE);

            }

            // Opens the patient detail screen with the record's patient id under "user_id"; the
            // transition call casts the context, so the adapter must be built with a BaseActivity.
            holder.btnPatientMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", list.get(position).getPatient_id());
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).overridePendingTransition(R.anim.dialog_enter, 0);

                }
            });

            holder.llList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.tvCheng.setVisibility(View.GONE);

            // Tapping this area runs the same expand and collapse steps as the toggle label,
            // reading the same label text and updating the same tag.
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
     * Replaces the contents in place; when the new list is empty nothing is posted, but the view
     * is still refreshed.
     */
    public void setData(List<ReferalListBean.DataBean.ReferralListBean> referralListBeans) {
        list.clear();
        list.addAll(referralListBeans);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ReferalList");
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current contents and posts the new last record, so an empty batch posts the
     * previous last record again if there is one.
     */
    public void addData(List<ReferalListBean.DataBean.ReferralListBean> referralListBeans) {
        list.addAll(referralListBeans);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ReferalList");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Looks up every row view once by id when the holder is created, so binding only has to set
     * values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIconYiSheng;
        private TextView textviewNameYishengZhuan;
        private TextView textviewYiyuanYishengZhuan;
        private ImageView imageIconHuanZhuan;
        private TextView textviewNameHuanZhuan;
        private TextView textviewSexHuanZhuan;
        private TextView textviewAgeHuanZhuan;
        private TextView textviewAddressHuanZhuan;
        private TextView textviewJibingHuanZhuan;
        private TextView tvTime;
        private TextView tvOption1, tvOption2;
        private TextView tvDescription;
        private TextView tvXiangqing, tvStatus;
        private RecyclerView mRecyclerView;
        private LinearLayout tvLiYou;
        private Button btnCancelZhuan, btnDoingTalk;
        private LinearLayout tvDes, llYing;
        private Button btnPatientMore;
        private LinearLayout llList;
        private TextView tvCheng;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageIconYiSheng = itemView.findViewById(R.id.image_icon_yi_sheng);
            textviewNameYishengZhuan = itemView.findViewById(R.id.textview_name_yisheng_zhuan);
            textviewYiyuanYishengZhuan = itemView.findViewById(R.id.textview_yiyuan_yisheng_zhuan);
            btnDoingTalk = itemView.findViewById(R.id.btn_doing_talk);

            imageIconHuanZhuan = itemView.findViewById(R.id.image_icon_huan_zhuan);
            textviewNameHuanZhuan = itemView.findViewById(R.id.textview_name_huan_zhuan);
            textviewSexHuanZhuan = itemView.findViewById(R.id.textview_sex_huan_zhuan);
            textviewAgeHuanZhuan = itemView.findViewById(R.id.textview_age_huan_zhuan);
            textviewAddressHuanZhuan = itemView.findViewById(R.id.textview_address_huan_zhuan);
            textviewJibingHuanZhuan = itemView.findViewById(R.id.textview_jibing_huan_zhuan);
            tvTime = itemView.findViewById(R.id.tv_time_list_zhuan);
            tvOption1 = itemView.findViewById(R.id.tv_option1);
            tvOption2 = itemView.findViewById(R.id.tv_option2);
            tvLiYou = itemView.findViewById(R.id.tv_liyou);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvXiangqing = itemView.findViewById(R.id.tv_xiangqing);
            tvStatus = itemView.findViewById(R.id.tv_status_list);
            mRecyclerView = itemView.findViewById(R.id.recyclerview_list_zhuan_item);
            btnCancelZhuan = itemView.findViewById(R.id.btn_cancel_zhuan);
            btnPatientMore = itemView.findViewById(R.id.btn_patient_more);
            llList = itemView.findViewById(R.id.ll_list);
            tvCheng = itemView.findViewById(R.id.tv_disease_course);
            llYing = itemView.findViewById(R.id.ll_ying);
        }
    }

    /**
     * index is the bound position, item is the record, and state is 1 for the cancel button or 2
     * for the talk button.
     */
    public interface BtnItemListener {
        void ItemListener(int index, ReferalListBean.DataBean.ReferralListBean item, int state);
    }
}
