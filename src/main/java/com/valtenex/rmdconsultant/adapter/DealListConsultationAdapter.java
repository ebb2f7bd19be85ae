/*
 * Fills each row from a consultation bean and sends row actions out: agree, refuse and talk taps
 * go to the one BtnItemListener with the bound position, while the patient button opens
 * PatientDetailLiveQuestionActivity itself. Callers change rows only through setData and addData,
 * which edit the list given to the constructor, post its last bean on the EventBus and notify.
 * Each row's expanded state is stored on its bean as tag, 0 for collapsed, so a later bind
 * restores it.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.Intent;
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

/**
 * The joint consultations sent to this doctor (item_deal_list_zhuan rows): the patient, the
 * sending doctor, the reasons, the pictures and the agree and refuse buttons. Button taps are
 * reported through BtnItemListener: 1 agree, 2 refuse, 3 talk to the sending doctor.
 */
public class DealListConsultationAdapter extends RecyclerView.Adapter<DealListConsultationAdapter.MyViewHolder> {

    private Context mContext;
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private BtnItemListener btnItemListener;

    public DealListConsultationAdapter(Context mContext, List<ConsultationBean.DataBean.ConsultationListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public interface BtnItemListener {
        void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean item, int btnType);
    }

    public void setBtnItemListener(BtnItemListener listener) {
        this.btnItemListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_deal_list_zhuan, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The bean's option, picture and disease lists must not be null, since bind reads each
        // without a null test.
        final ConsultationBean.DataBean.ConsultationListBean item = list.get(position);
        // The expanded state lives on the bean (tag) and in this holder's views, so the holder is
        // kept for this row.
        holder.setIsRecyclable(false);
        // A null create date leaves the time text as it was.
        if (item.getCreate_date() != null) {
            holder.tvTime.setText(TimeHelper.getTimeNewZhuan(item.getCreate_date()));
        }
        holder.textviewAddressHuanZhuan.setText(String.format(mContext.getString(R.string.address_huan_zhuan), item.getPatient_location()));
        holder.textviewNameHuanZhuan.setText(String.format(mContext.getString(R.string.name_patient_zhuan), item.getPatient_name()));
        // Sex "1" or "2" picks the image loader and the label for the patient; any other value
        // loads no image and leaves the sex text unchanged.
        if ("1".equals(item.getPatient_sex())) {
            ImageUtils.loadImageHeaderMan(mContext, item.getPatient_headpic(), holder.imageIconHuanZhuan);
            holder.textviewSexHuanZhuan.setText(String.format(mContext.getString(R.string.sex_huan_zhuan), mContext.getString(R.string.man)));
        } else if ("2".equals(item.getPatient_sex())) {
            ImageUtils.loadImageHeaderWomen(mContext, item.getPatient_headpic(), holder.imageIconHuanZhuan);
            holder.textviewSexHuanZhuan.setText(String.format(mContext.getString(R.string.sex_huan_zhuan), mContext.getString(R.string.women)));
        }
        holder.textviewAgeHuanZhuan.setText(String.format(mContext.getString(R.string.age_huan_zhuan), "" + item.getPatient_age()));
        // The sending doctor follows the same rule for the image, without a sex label.
        if ("1".equals(item.getFrom_doctor_sex())) {
            ImageUtils.loadImageHeaderMan(mContext, item.getFrom_doctor_headpic(), holder.imageIconYiSheng);
        } else if ("2".equals(item.getFrom_doctor_sex())) {
            ImageUtils.loadImageHeaderWomen(mContext, item.getFrom_doctor_headpic(), holder.imageIconYiSheng);
        }
        holder.textviewNameYishengZhuan.setText(String.format(mContext.getString(R.string.from_zhuan_doctor_name), item.getFrom_doctor_name()));
        holder.textviewYiyuanYishengZhuan.setText(item.getFrom_doctor_hospital());

        // Option "1" shows tvOption2 and option "2" shows tvOption1, as in the referral rows.
        holder.tvOption1.setVisibility(View.GONE);
        holder.tvOption2.setVisibility(View.GONE);
        List<ConsultationBean.DataBean.ConsultationListBean.ConsultationOptionListBean> options = item.getConsultation_option_list();
        // With no options the reason block is hidden and the description carries its own "会诊理由："
        // prefix.
        if (options.isEmpty()) {
            holder.tvLiYou.setVisibility(View.GONE);
            holder.tvDescription.setText("会诊理由：" + item.getDescription());
        } else {
            holder.tvLiYou.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(item.getDescription());
            for (ConsultationBean.DataBean.ConsultationListBean.ConsultationOptionListBean option : options) {
                if ("1".equals(option.getOption_id())) {
                    holder.tvOption2.setVisibility(View.VISIBLE);
                } else if ("2".equals(option.getOption_id())) {
                    holder.tvOption1.setVisibility(View.VISIBLE);
                }
            }
        }

        // Fixed at bind time and captured by the toggle below.
        final boolean hasPictures = !item.getConsultation_pic_list().isEmpty();
        // A short description without pictures needs no details toggle.
        holder.tvXiangqing.setVisibility(holder.tvDescription.length() < 15 && !hasPictures ? View.GONE : View.VISIBLE);
        // Tag 0 is drawn collapsed; any other tag only relabels the toggle and leaves line mode
        // and picture visibility as the layout or an earlier bind set them.
        if (item.getTag() == 0) {
            holder.tvXiangqing.setText("详情");
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.tvDescription.setSingleLine(true);
        } else {
            holder.tvXiangqing.setText("隐藏");
        }
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the direction: 详情 means collapsed, so the tap expands and
                // stores tag 2, while any other label collapses and stores 0.
                boolean expand = "详情".equals(holder.tvXiangqing.getText().toString());
                item.setTag(expand ? 2 : 0);
                holder.tvDescription.setSingleLine(!expand);
                holder.tvXiangqing.setText(expand ? "隐藏" : "详情");
                // Without pictures the picture list stays hidden either way.
                if (hasPictures) {
                    holder.mRecyclerView.setVisibility(expand ? View.VISIBLE : View.GONE);
                }
            }
        };
        // The label and llYing share one handler, so a tap on either flips the row.
        holder.tvXiangqing.setOnClickListener(toggle);
        holder.llYing.setOnClickListener(toggle);

        // Each button passes its btnType with the position captured here; the bean itself is read
        // when tapped.
        holder.btnAgree.setOnClickListener(report(position, 1));
        holder.btnRefused.setOnClickListener(report(position, 2));
        holder.btnDoingTalk.setOnClickListener(report(position, 3));
        // Only a consultation still waiting (status 1) can be agreed to or refused.
        boolean handled = "2".equals(item.getStatus()) || "3".equals(item.getStatus())
                || "4".equals(item.getStatus()) || "5".equals(item.getStatus());
        // Any status outside 2 to 5, null included, keeps both buttons shown; this bind never
        // hides the talk button.
        holder.btnAgree.setVisibility(handled ? View.GONE : View.VISIBLE);
        holder.btnRefused.setVisibility(handled ? View.GONE : View.VISIBLE);

        // Names are joined with commas and no leading one: diseases A and B give "A,B", and an
        // empty list gives an empty string.
        StringBuilder diseases = new StringBuilder();
        for (ConsultationBean.DataBean.ConsultationListBean.DiseaseSimpleListBean disease : item.getDisease_simple_list()) {
            diseases.append(diseases.length() == 0 ? "" : ",").append(disease.getDisease_name());
        }
        holder.textviewJibingHuanZhuan.setText(String.format(mContext.getString(R.string.jibing_huan_zhuan), diseases));

        if (hasPictures) {
            // Pictures scroll sideways; a new ImageAdapterKon over the file URLs, in picture-list
            // order, is set on every bind.
            holder.mRecyclerView.setHasFixedSize(true);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            List<String> photo = new ArrayList<>();
            for (ConsultationBean.DataBean.ConsultationListBean.ConsultationPicListBean pic : item.getConsultation_pic_list()) {
                photo.add(pic.getFile_url());
            }
            holder.mRecyclerView.setAdapter(new ImageAdapterKon(mContext, photo));
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }
        // With no options the prefix keeps the text non-empty, so this block hides only when
        // options exist, the description is empty and there are no pictures.
        holder.tvDes.setVisibility(TextUtils.isEmpty(holder.tvDescription.getText().toString()) && !hasPictures ? View.GONE : View.VISIBLE);

        holder.btnPatientMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a BaseActivity, because the transition is set through a cast
                // after the launch.
                Intent i = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                i.putExtra("user_id", item.getPatient_id());
                mContext.startActivity(i);
                ((BaseActivity) mContext).overridePendingTransition(R.anim.dialog_enter, 0);
            }
        });
        // tvCheng is hidden on every bind.
        holder.tvCheng.setVisibility(View.GONE);
    }

    /**
     * With no listener set the tap does nothing; otherwise it reads the bean now at position, so
     * it follows the list as it stands at tap time.
     */
    private View.OnClickListener report(final int position, final int btnType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnItemListener != null) {
                    btnItemListener.ItemListener(position, list.get(position), btnType);
                }
            }
        };
    }

    /**
     * Refills the list given to the constructor in place. The last row is posted under the
     * "ConsultationListBean" tag, which the deal fragments read as the next page's cursor.
     */
    public void setData(List<ConsultationBean.DataBean.ConsultationListBean> data) {
        // Clearing first makes this a replace; addData then posts and notifies.
        list.clear();
        addData(data);
    }

    /**
     * data must not be null. The last bean is posted after every call that leaves rows, even when
     * this page added none, so subscribers can get the same bean twice; an empty list posts
     * nothing.
     */
    public void addData(List<ConsultationBean.DataBean.ConsultationListBean> data) {
        list.addAll(data);
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "ConsultationListBean");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds every row view once when the holder is made; binds only read these fields.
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
        private TextView tvCheng;
        private LinearLayout llYing;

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
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_list_zhuan_item);
            btnAgree = (Button) itemView.findViewById(R.id.btn_agreed_deal_list_zhuan);
            btnRefused = (Button) itemView.findViewById(R.id.btn_refused_deal_list_zhuan);
            btnPatientMore = (Button) itemView.findViewById(R.id.btn_patient_more);
            tvCheng = (TextView) itemView.findViewById(R.id.tv_disease_course);
            llYing = (LinearLayout) itemView.findViewById(R.id.ll_ying);
        }
    }
}
