/*
 * Lets the doctor pick one of two settings for friend requests and sends the choice through
 * FriendApplyPersenter. refresh reads the current value from the DoctorEntity held by MyApp and
 * marks the matching image. Tapping an item updates the marks at once and then asks the presenter
 * to store "1" or "2". setAuthCallBack re-runs refresh.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.presenter.FriendApplyPersenter;

public class FriendApplySettingActivity extends BaseActivity {
    @BindView(R.id.image_up)
    ImageView imageUp;
    @BindView(R.id.image_down)
    ImageView imageDown;
    private FriendApplyPersenter friendApplyPersenter=new FriendApplyPersenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_apply_setting;
    }

    @Override
    protected void onInitView() {

        refresh();

    }

    private void refresh() {
        // Reads the app-wide doctor entity, so the marks reflect whatever friend_auth value it
        // holds at this moment.
        DoctorEntity doctorEntity= MyApp.getInstance().getDoctorEntity();
        ChangeSelect(doctorEntity.getFriend_auth());
    }

    @Override
    protected void onInitData() {

    }



    @OnClick({R.id.item1, R.id.item2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item1:
                // Tapping the option that is already selected does nothing, so no duplicate
                // request is sent.
                if (!imageUp.isSelected()) {
                    // The marks change before the request, so the screen shows the new choice
                    // while the call is still pending.
                    ChangeSelect("1");
                    friendApplyPersenter.setAddFriendAuth("1");
                }
                break;
            case R.id.item2:
                if (!imageDown.isSelected()) {
                    ChangeSelect("2");
                    friendApplyPersenter.setAddFriendAuth("2");
                }
                break;
        }
    }

    private void ChangeSelect(String select) {
        // A missing or empty value is shown as "1". Any value other than "1" or "2" leaves both
        // marks unchanged.
        if(select==null||"".equals(select))
            select="1";
        switch (select) {
            case "1":
                imageUp.setSelected(true);
                imageDown.setSelected(false);
                break;
            case "2":
                imageUp.setSelected(false);
                imageDown.setSelected(true);
                break;
        }
    }

    public void setAuthCallBack() {
        // Re-reads the stored entity, so the marks move back to the stored value if it differs
        // from the choice shown.
        refresh();
    }
}
