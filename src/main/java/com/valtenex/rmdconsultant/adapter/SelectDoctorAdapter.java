/*
 * Feeds a RecyclerView with one row per DoctorBean.DataBean.DoctorListBean, each row carrying a
 * check box of which at most one is ticked. The constructor keeps the caller's list object, and
 * setData and addData change that same object in place before redrawing every row and posting the
 * last element to EventBus under the tag "doctor". A tap on a row goes to the listener given to
 * setOnReclerViewItemListener, which has to be set before rows can be tapped. That listener can
 * then call setSelectItem, which stores one index and redraws so that only the row at that index
 * is bound as checked.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.DoctorBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectDoctorAdapter extends RecyclerView.Adapter<SelectDoctorAdapter.MyViewHolder> {

    /**
     * Index of the checked row. -1 means none, because no adapter position equals -1;
     * setSelectItem stores only in-range values and setallno puts it back to -1.
     */
    private int mSelectItem = -1;
    private Context mContext;
    /**
     * The caller's list is held rather than copied. Changes made by the caller, by setData or by
     * addData are seen on both sides, and getItemCount reads this list's size.
     */
    private List<DoctorBean.DataBean.DoctorListBean> list;
    private OnReclerViewItemListener onReclerViewItemListener;


    public SelectDoctorAdapter(Context context, List<DoctorBean.DataBean.DoctorListBean> list) {
        mContext = context;
        this.list = list;
    }

    public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener) {
        this.onReclerViewItemListener = onReclerViewItemListener;
    }

    @Override
    public SelectDoctorAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, LayoutInflater does not apply the layout_ attributes of the item
        // layout's root view, so the row uses the RecyclerView's default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yisheng_send_zhuan, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final DoctorBean.DataBean.DoctorListBean doctorListBean = list.get(position);

        // A new listener is attached on every bind, replacing the one from the view's earlier
        // position. The click looks up list.get(position) when it fires, so it hands over whatever
        // is at that index at that moment.
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReclerViewItemListener.ItemListener(position,list.get(position));
            }
        });
        // The checked state is set on every bind, before the null check, so a recycled view never
        // keeps a tick from the row it showed before.
        myViewHolder.checkBox.setChecked(getSelectItem() == position);
        if (doctorListBean != null) {
            myViewHolder.checkBox.setBackgroundResource(R.drawable.selector_checkbox);
            // Each label uses a string resource as a format pattern, with one field of the bean as
            // its argument.
            myViewHolder.tvZhichen.setText(String.format(mContext.getResources().getString(R.string.zhicheng_yisheng_zhuan), doctorListBean.getQualifications()));
            myViewHolder.tvName.setText(String.format(mContext.getResources().getString(R.string.name_huan_zhuan), doctorListBean.getName()));
            myViewHolder.tvHospital.setText(doctorListBean.getPlace_name());
            myViewHolder.tvKeshi.setText(String.format(mContext.getResources().getString(R.string.keshi_yisheng_zhuan), doctorListBean.getDepartment_name()));
            // Sex values 1 and 2 pick different placeholder images to show while the head image
            // loads. Both loads crop to the center, round the corners with GlideRoundTransform at
            // 20 and cache all versions on disk.
            if (doctorListBean.getSex() == 1) {
                //男
                Glide.with(mContext).load(doctorListBean.getHead_img_path())
                        .centerCrop().crossFade()
                        .transform(new GlideRoundTransform(mContext, 20))
                        .placeholder(R.mipmap.morennan)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myViewHolder.imageIcon);
            } else if (doctorListBean.getSex() == 2) {
                //女
                Glide.with(mContext).load(doctorListBean.getHead_img_path())
                        .centerCrop().crossFade()
                        .transform(new GlideRoundTransform(mContext, 20))
                        .placeholder(R.mipmap.icon_default_wemon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myViewHolder.imageIcon);
            } else {
                // For any other sex value, the pending Glide request on this reused ImageView is
                // cleared first, so a load started for an earlier row cannot later replace the
                // default image.
                Glide.clear(myViewHolder.imageIcon);
                myViewHolder.imageIcon.setImageResource(R.mipmap.morennan);
            }
            // Applied after all three branches, so every bound row ends up with the same scale
            // type.
            myViewHolder.imageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setSelectItem(int select) {
        // An index out of range is ignored. For example, with 3 items setSelectItem(3) returns
        // here, keeping the earlier selection without redrawing.
        if (select < 0 || select >= list.size()) {
            return;
        }
        mSelectItem = select;
        // A full redraw is needed because the row that was checked before has to be unbound as
        // unchecked.
        notifyDataSetChanged();
    }

    public void setallno(int select) {
        // Setting -1 means no position matches in onBindViewHolder, so every check box is cleared
        // on the redraw.
        mSelectItem = -1;
        notifyDataSetChanged();
    }

    public void setData(List<DoctorBean.DataBean.DoctorListBean> list) {
        // The held list is emptied and refilled in place, so the caller that passed it to the
        // constructor sees the new contents too.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
        // An empty result posts nothing. Otherwise the last element of the new data is posted to
        // "doctor" subscribers.
        if (!this.list.isEmpty()) {
            EventBus.getDefault().post(this.list.get(this.list.size() - 1), "doctor");
        }
    }

    public void addData(List<DoctorBean.DataBean.DoctorListBean> list) {
        // Appends to the held list and posts its last element. That is the last new item when the
        // argument is non-empty; an empty argument posts the previous last element again.
        this.list.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(this.list.get(this.list.size() - 1), "doctor");
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    /**
     * Looks up each child view once when the row is created, so binding does no further
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIcon;
        private RelativeLayout relativeLayout;
        private TextView tvName;
        private TextView tvHospital;
        private TextView tvKeshi;
        private TextView tvZhichen;
        private Button button;
        private CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon_yi_sheng);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rll_send_yi_sheng);
            tvName = (TextView) itemView.findViewById(R.id.textview_name_yisheng_zhuan);
            tvHospital = (TextView) itemView.findViewById(R.id.textview_yiyuan_yisheng_zhuan);
            tvKeshi = (TextView) itemView.findViewById(R.id.textview_keshi_yisheng_zhuan);
            tvZhichen = (TextView) itemView.findViewById(R.id.textview_zhicheng_yisheng_zhuan);
            button = (Button) itemView.findViewById(R.id.btn_add_friend);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox_ys);
        }
    }

    /**
     * Receives the tapped position and the bean found at that position when the click happens.
     */
    public interface OnReclerViewItemListener {
        public void ItemListener(int position,DoctorBean.DataBean.DoctorListBean doctorListBean);
    }
}
