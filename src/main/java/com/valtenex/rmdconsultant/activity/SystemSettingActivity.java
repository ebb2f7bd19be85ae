/*
 * Shows four push-notification switches taken from the app-wide DoctorEntity, plus a link to
 * change the password. refresh sets each switch's selected state and icon from its setting, and
 * onClick reads that selected state to ask the presenter for the opposite value. onClick itself
 * leaves the images unchanged; they only follow the setting on the next refresh.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.presenter.SystemSettingActivityPresenter;

public class SystemSettingActivity extends BaseActivity {
    @BindView(R.id.image_up)
    ImageView imageUp;
    @BindView(R.id.image_mid)
    ImageView imageMid;
    @BindView(R.id.image_down)
    ImageView imageDown;
    @BindView(R.id.image_last)
    ImageView imageLast;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;

    SystemSettingActivityPresenter presenter;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onInitView() {
        presenter = new SystemSettingActivityPresenter(this);
        refresh();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * A setting of "0" shows as off (unselected, ic_guan); any other value, null included, shows
     * as on (selected, ic_kai). getInstance().getDoctorEntity() must return a non-null entity.
     */
    public void refresh() {
        DoctorEntity entity = MyApp.getInstance().getDoctorEntity();
        if ("0".equals(entity.getAdd_friend_push())) {
            imageUp.setSelected(false);
            imageUp.setImageResource(R.mipmap.ic_guan);
        } else {
            imageUp.setSelected(true);
            imageUp.setImageResource(R.mipmap.ic_kai);
        }
        if ("0".equals(entity.getReferral_push())) {
            imageMid.setSelected(false);
            imageMid.setImageResource(R.mipmap.ic_guan);
        } else {
            imageMid.setSelected(true);
            imageMid.setImageResource(R.mipmap.ic_kai);
        }
        if ("0".equals(entity.getConsultation_push())) {
            imageDown.setSelected(false);
            imageDown.setImageResource(R.mipmap.ic_guan);
        } else {
            imageDown.setSelected(true);
            imageDown.setImageResource(R.mipmap.ic_kai);
        }
        if ("0".equals(entity.getCase_reply_push())) {
            imageLast.setSelected(false);
            imageLast.setImageResource(R.mipmap.ic_guan);
        } else {
            imageLast.setSelected(true);
            imageLast.setImageResource(R.mipmap.ic_kai);
        }
    }

    @OnClick({R.id.image_up, R.id.image_mid, R.id.image_down, R.id.image_last, R.id.tv_change_password})
    public void onClick(View view) {
        // Switch number sent to the presenter: 1 to 4 in the order up, mid, down, last.
        String postion = "";
        switch (view.getId()) {
            case R.id.image_up:
                postion = "1";
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                // Returns early so opening the password page never sends a push change.
                return;
            case R.id.image_mid:
                postion = "2";
                break;
            case R.id.image_down:
                postion = "3";
                break;
            case R.id.image_last:
                postion = "4";
                break;
        }
        // Asks for the flipped state: for example, mid shown as on becomes setDoctorPush("2",
        // "0").
        presenter.setDoctorPush(postion, view.isSelected() ? "0" : "1");
    }

}
