/*
 * Feeds a RecyclerView with one row per PatientBean.DataBean.PatientListBean: a head image, name,
 * sex, age, location, a comma-joined list of disease names and the disease course, plus a check
 * box of which at most one is ticked. The caller's list object is held, and setData and addData
 * change it in place and redraw every row. setData then posts either the string "in" under the tag
 * "kong" when the new data is empty, or the last element under "Patient"; addData always posts the
 * last element under "Patient". Row taps go to the listener set through
 * setOnReclerViewItemListener, which can call setSelectItem to move the tick.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.PatientBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SendZhuanAdapter extends RecyclerView.Adapter<SendZhuanAdapter.MyViewHolder> {
    /**
     * Index of the checked row; -1 matches no position, so nothing is checked.
     */
    private int mSelectItem = -1;
    private Context mContext;
    /**
     * Held by reference, not copied, so edits made by the caller and by setData or addData are
     * shared.
     */
    private List<PatientBean.DataBean.PatientListBean> list;
    private OnReclerViewItemListener onReclerViewItemListener;


    public SendZhuanAdapter(Context context, List<PatientBean.DataBean.PatientListBean> list) {
        mContext = context;
        this.list = list;
    }

    public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener) {
        this.onReclerViewItemListener = onReclerViewItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huanzhe_send_zhuan, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final PatientBean.DataBean.PatientListBean patientlistBean = list.get(position);
        //发转诊 点击方法
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up list.get(position) at click time, using the position captured when this
                // listener was attached during binding.
                onReclerViewItemListener.ItemListener(position, list.get(position));
            }
        });
        // Set on every bind so a recycled view drops its old tick.
        myViewHolder.checkBox.setChecked(getSelectItem() == position);
        if (patientlistBean != null) {
            myViewHolder.checkBox.setBackgroundResource(R.drawable.selector_checkbox);
            myViewHolder.tvAddress.setText(patientlistBean.getLocation());
            myViewHolder.tvName.setText(String.format(mContext.getResources().getString(R.string.name_huan_zhuan), patientlistBean.getName()));
            // Sex is a String here. "1".equals(...) returns false for null, so a missing sex falls
            // through to the last branch instead of throwing. "1" shows the R.string.man text and
            // "2" the R.string.women text, each with its own placeholder image.
            if ("1".equals(patientlistBean.getSex())) {
                //男
                myViewHolder.tvSex.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.man)));
                Glide.with(mContext).load(patientlistBean.getHeadimg())
                        .centerCrop().crossFade()
                        .transform(new GlideRoundTransform(mContext, 20))
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myViewHolder.imageIcon);
            } else if ("2".equals(patientlistBean.getSex())) {
                //女
                myViewHolder.tvSex.setText(String.format(mContext.getResources().getString(R.string.sex_huan_zhuan), mContext.getString(R.string.women)));
                Glide.with(mContext).load(patientlistBean.getHeadimg())
                        .centerCrop().crossFade()
                        .transform(new GlideRoundTransform(mContext, 20))
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myViewHolder.imageIcon);
            } else {
                // For any other value the sex label is emptied and the pending Glide request is
                // cleared, so the reused ImageView keeps the default image instead of a late load
                // meant for an earlier row.
                myViewHolder.tvSex.setText("");
                Glide.clear(myViewHolder.imageIcon);
                myViewHolder.imageIcon.setImageResource(R.mipmap.morennan);
            }
            myViewHolder.imageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            myViewHolder.tvAge.setText(String.format(mContext.getResources().getString(R.string.age_huan_zhuan), patientlistBean.getAge()));
            // Reads the same bean again through list.get(position); it is the same object as
            // patientlistBean.
            List<PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean> disease_simple_list = list.get(position).getDisease_simple_list();
            StringBuilder s = new StringBuilder("");
            // Puts a comma before every name except the first. For example, names A, B and C give
            // "A,B,C", and an empty list gives "", so the label shows its pattern with an empty
            // argument.
            for (int i = 0; i < disease_simple_list.size(); i++) {
                if (i == 0) {
                    s.append(disease_simple_list.get(i).getDisease_name());
                } else {
                    s.append("," + disease_simple_list.get(i).getDisease_name());
                }
            }
            // The StringBuilder is passed as the format argument, so the pattern receives the
            // joined names.
            myViewHolder.tvJiBing.setText(String.format(mContext.getResources().getString(R.string.jibing_huan_zhuan), s));
            myViewHolder.tvCheng.setText(String.format(mContext.getResources().getString(R.string.patient_time), patientlistBean.getDisease_course()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setSelectItem(int select) {
        if (select < 0 || select >= list.size()) {
            return;
        }
        mSelectItem = select;
        notifyDataSetChanged();
    }

    public void setallno(int select) {
        mSelectItem = -1;
        notifyDataSetChanged();
    }

    public void setData(List<PatientBean.DataBean.PatientListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
        // Tests the argument, whose contents now match the held list. An empty result posts "in"
        // to "kong" subscribers; otherwise the last element of the new data goes to "Patient"
        // subscribers.
        if (list.size() == 0) {
            //给标记
            EventBus.getDefault().post("in", "kong");
        } else {
            EventBus.getDefault().post(this.list.get(this.list.size() - 1), "Patient");
        }
    }

    public void addData(List<PatientBean.DataBean.PatientListBean> list) {
        // Appends, redraws and posts the last element of the combined list. With an empty argument
        // that is the element that was last before the call.
        this.list.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(this.list.get(this.list.size() - 1), "Patient");
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    /**
     * Finds each child view of the row once at creation time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIcon;
        private RelativeLayout relativeLayout;
        private TextView tvName;
        private TextView tvHasHuan;
        private TextView tvSex;
        private TextView tvAge;
        private TextView tvAddress;
        private TextView tvJiBing;
        private CheckBox checkBox;
        private TextView tvCheng;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon_huan_zhuan);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rll_send_huan_zhuan);
            tvName = (TextView) itemView.findViewById(R.id.textview_name_huan_zhuan);
            tvHasHuan = (TextView) itemView.findViewById(R.id.textview_has_huan_zhuan);
            tvSex = (TextView) itemView.findViewById(R.id.textview_sex_huan_zhuan);
            tvAge = (TextView) itemView.findViewById(R.id.textview_age_huan_zhuan);
            tvAddress = (TextView) itemView.findViewById(R.id.textview_address_huan_zhuan);
            tvJiBing = (TextView) itemView.findViewById(R.id.textview_jibing_huan_zhuan);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            tvCheng = (TextView) itemView.findViewById(R.id.tv_disease_course);
        }
    }

    public interface OnReclerViewItemListener {
        /**
         * Called with the tapped position and the patient found at that position when the click
         * happens.
         */
        public void ItemListener(int position, PatientBean.DataBean.PatientListBean patientlistBean);
    }
}
