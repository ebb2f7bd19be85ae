/*
 * Shows a chat contact's avatar and name, plus one on/off toggle per contact that is stored in
 * SharedPreferences. The preferences are scoped to the current user ID, and the key is "rd" plus
 * the friend's doctor ID. onInitData first looks the contact up in ChatDBManager by the
 * "doctor_id" extra. If it is not found, the data is fetched through ChatPersonDetailPresenter,
 * and setDoctor builds a minimal ChatBean and fills the same views. The presenter must be created
 * in onInitView before onInitData can reach that fallback.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.ChatPersonDetailPresenter;
import com.hyphenate.easeui.bean.ChatBean;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SharedPreferenceUtil;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatPersonDetail extends BaseActivity {

    @BindView(R.id.head_image)
    ImageView headImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image_mid)
    ImageView imageMid;
    @BindView(R.id.add_group)
    ImageView addGroup;

    /**
     * Null until the database lookup succeeds or setDoctor runs; the image_mid handler checks for
     * this before writing the preference.
     */
    ChatBean bean;
    ChatPersonDetailPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_person_detail;
    }

    @Override
    protected void onInitView() {
        presenter = new ChatPersonDetailPresenter(this);
    }

    @Override
    protected void onInitData() {
        bean = ChatDBManager.getInstance().getChatBeanByDoctor_id(getIntent().getStringExtra("doctor_id"));
        if (bean != null) {
            // String.valueOf allows the comparison with "2" whatever type getSex returns; any
            // other value uses the men header loader.
            if ("2".equals(String.valueOf(bean.getSex()))) {
                ImageUtils.loadImageHeaderWomen(mContext, bean.getHead_img_path(), headImage);
            } else {
                ImageUtils.loadImageHeaderMan(mContext, bean.getHead_img_path(), headImage);
            }
            name.setText(StringUtils.isEmpty(bean.getRemark()) ? bean.getFriend_name() : bean.getRemark());

            // The default is true, so a contact with no saved value starts selected with ic_guan.
            if (SharedPreferenceUtil.getInstance(MyApp.getInstance(), SP_AppStatus.getUserId()).getBoolean("rd" + bean.getFriend_doctor_id(), true)) {
                imageMid.setSelected(true);
                imageMid.setImageResource(R.mipmap.ic_guan);
            } else {
                imageMid.setSelected(false);
                imageMid.setImageResource(R.mipmap.ic_kai);
            }
        } else {
            // When the contact is not in the local database, the add_group button is hidden and
            // the profile is loaded over the network instead.
            presenter.initNetData(getIntent().getStringExtra("doctor_id"));
            addGroup.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.add_group, R.id.image_mid, R.id.image_mid_group})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens AddGroupPeopleActivity for this friend's doctor ID and closes this screen.
            case R.id.add_group:
                Intent intent = new Intent(mContext, AddGroupPeopleActivity.class);
                intent.putExtra("doctor_id", bean.getFriend_doctor_id());
                startActivity(intent);
                finish();
                break;
            case R.id.image_mid:
                if (bean == null) {
                    ToastUtil.showShort(mContext, "无法获得用户信息");
                    return;
                }
                // Each tap flips the selection and saves the new state at once. For example, a
                // stored false shows ic_kai; a tap selects it, shows ic_guan and writes true.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    imageMid.setImageResource(R.mipmap.ic_guan);
                } else {
                    view.setSelected(false);
                    imageMid.setImageResource(R.mipmap.ic_kai);
                }
                SharedPreferenceUtil.getInstance(MyApp.getInstance(), SP_AppStatus.getUserId())
                        .putBoolean("rd" + bean.getFriend_doctor_id(), view.isSelected());
                break;
        }
    }

    public void setDoctor(DoctorEntity doctor) {
        bean = new ChatBean();
        // Long.parseLong throws NumberFormatException if the doctor ID is not numeric.
        bean.setFriend_doctor_id(Long.parseLong(doctor.getId()));
        bean.setHead_img_path(doctor.getHead_img_path());
        bean.setFriend_name(doctor.getName());
        if ("2".equals(doctor.getSex())) {
            ImageUtils.loadImageHeaderWomen(mContext, bean.getHead_img_path(), headImage);
        } else {
            ImageUtils.loadImageHeaderMan(mContext, bean.getHead_img_path(), headImage);
        }
        name.setText(StringUtils.isEmpty(bean.getRemark()) ? bean.getFriend_name() : bean.getRemark());

        // Uses the same preference key and default as onInitData, so both paths show the same
        // toggle state for a given doctor.
        if (SharedPreferenceUtil.getInstance(MyApp.getInstance(), SP_AppStatus.getUserId()).getBoolean("rd" + bean.getFriend_doctor_id(), true)) {
            imageMid.setSelected(true);
            imageMid.setImageResource(R.mipmap.ic_guan);
        } else {
            imageMid.setSelected(false);
            imageMid.setImageResource(R.mipmap.ic_kai);
        }
    }
}
