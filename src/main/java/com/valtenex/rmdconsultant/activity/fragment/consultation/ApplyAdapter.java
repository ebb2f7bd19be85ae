/*
 * Shows each patient application as one list row: name, gender with a gender-specific default
 * avatar, birthday, location, a joined disease summary, apply date and a coloured status label.
 * Rows come straight from the list the owning InviteCodeAlreadyApplyFragment hands in, so the
 * fragment changes that list and calls notifyDataSetChanged to refresh the screen. Avatars are
 * loaded through the fragment's two image fetchers, which exist only after the fragment's onCreate
 * has run. Tapping a row's "all diseases" label opens AllDiseaseActivity with that row's disease
 * list.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.entity.ApplyEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

class ApplyAdapter extends ArrayAdapter<ApplyEntity> {

    /**
     * Owning fragment, used for its avatar fetchers and to start the disease activity so that the
     * result is delivered back to the fragment.
     */
    final InviteCodeAlreadyApplyFragment fragment;

    public ApplyAdapter(InviteCodeAlreadyApplyFragment fragment, Context context, List<ApplyEntity> objects) {

        // The layout resource is 0 because getView inflates its own layout. ArrayAdapter keeps the
        // passed list as its backing store, so rows follow the fragment's list.
        super(context, 0, objects);
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Instance field initializers run before the constructor body, so the assignment in the
     * constructor is the value that remains; getView uses it for colours and the Intent.
     */
    Context context = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ItemView itemView;

        // View-holder pattern: the child lookups run only when a new row is inflated. The holder
        // is stored as the tag, and recycled rows reuse it.
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.invitecode_already_apply_list_item, null);
            itemView = new ItemView(this);

            itemView.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            itemView.tv_birthday = (TextView) convertView.findViewById(R.id.tv_birthday);
            itemView.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            itemView.tv_disease = (TextView) convertView.findViewById(R.id.tv_disease);
            itemView.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);
            itemView.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);
            itemView.tv_all_disease = (TextView) convertView.findViewById(R.id.tv_all_disease);
            itemView.btn_receive = (Button) convertView.findViewById(R.id.btn_receive);
            itemView.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        // Every view is set again on each call, because a recycled row still shows the previous
        // item's values.
        ApplyEntity applyEntity = getItem(position);
        // 病人姓名
        itemView.tv_name.setText(applyEntity.getName());

        // 病人性别

        if (applyEntity.getSex() == 1) {

            // Only sex 1 uses the male fetcher and sets the male label; any other value, including
            // 0 or an unknown code, falls to the female branch.
            fragment.imgFetcherMale.loadImage(applyEntity.getHeadimg(), itemView.img_head, true);
            itemView.tv_sex.setText("男");
        } else {

            fragment.imgFetcherFemale.loadImage(applyEntity.getHeadimg(), itemView.img_head, true);
            itemView.tv_sex.setText("女");
        }
        // 病人出生年月日
        itemView.tv_birthday.setText(DateUtils.dateConvert(applyEntity.getBirthday()+"000000",
                "yyyyMMddHHmmss","yyyy-MM-dd"));

        // 病人所在地区
        itemView.tv_location.setText(applyEntity.getLocation());
        // The same list feeds the summary text below and the click listener, which is why it is
        // final.
        final ArrayList<UserDiseaseEntity> disease_simple_list = (ArrayList<UserDiseaseEntity>) applyEntity
                .getDisease_simple_list();
        // 病人疾病
        StringBuffer sb_disease = new StringBuffer();
        // Entries of type 1 contribute getDisease_name; every other type contributes
        // getOther_disease_name. Null entries and empty names add nothing.
        for (int i = 0; i < disease_simple_list.size(); i++) {
            UserDiseaseEntity userDiseaseEntity = disease_simple_list.get(i);
            if (userDiseaseEntity != null) {
                if (userDiseaseEntity.getDisease_type() == 1) {
                    if (!TextUtils.isEmpty(userDiseaseEntity.getDisease_name())) {
                        sb_disease.append(userDiseaseEntity.getDisease_name());
                    }
                } else {
                    if (!TextUtils.isEmpty(userDiseaseEntity.getOther_disease_name())) {
                        sb_disease.append(userDiseaseEntity.getOther_disease_name());
                    }
                }
            }
            // A separator is added only when text has already been written and the next entry is
            // non-null with either name set. Example: entries [type 1 "A", type 2 other "B"] give
            // "A, B", and a leading empty entry produces no stray comma at the start.
            if (sb_disease.length() > 0 && i < disease_simple_list.size() - 1
                    && disease_simple_list.get(i + 1) != null) {
                if (!TextUtils.isEmpty(disease_simple_list.get(i + 1).getDisease_name())
                        || !TextUtils.isEmpty(disease_simple_list.get(i + 1).getOther_disease_name())) {
                    sb_disease.append(", ");
                }

            }
        }
        itemView.tv_disease.setText(sb_disease.toString());

        // 病人申请时间
        itemView.tv_apply_time.setText(DateUtils.dateConvert(applyEntity.getApply_time(),
                "yyyyMMddHHmmss","yyyy-MM-dd"));
        // 病人的申请状态
        String applyStatus = applyEntity.getApply_status();
        // Status "1" shows unprocessed in red, "2" shows accepted in sky blue, and any other
        // string shows rejected in black.
        if (applyStatus.equals("1")) {
            itemView.tv_apply_status.setText("未处理");
            itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_red));
        } else if (applyStatus.equals("2")) {
            itemView.tv_apply_status.setText("已接受");
            itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_skyblue));
        } else {
            itemView.tv_apply_status.setText("已驳回");
            itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_black));
        }

        // A fresh listener is set on every bind so that a recycled row opens the list for its
        // current item and not for the item it showed before.
        itemView.tv_all_disease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllDiseaseActivity.class);
                intent.putExtra("disease_simple_list", disease_simple_list);
                // Request code 0 routes the result to the fragment's onActivityResult rather than
                // the activity's.
                fragment.startActivityForResult(intent, 0);
            }
        });

        return convertView;
    }

}
