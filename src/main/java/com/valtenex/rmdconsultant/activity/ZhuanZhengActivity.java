/*
 * Lets the user pick one of three referral-authority options, shown as three selectable images
 * with exactly one selected at a time. On view init the stored value is read from the doctor
 * entity in the app singleton and drawn onto the images. Tapping an unselected row redraws the
 * images, then sends the matching code string to the presenter. setCallBack repeats the read so
 * the choice can be redrawn after the stored value changes.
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
import com.valtenex.rmdconsultant.presenter.ZhuanZhengPersenter;

public class ZhuanZhengActivity extends BaseActivity{

    @BindView(R.id.image_up)
    ImageView imageUp;
    @BindView(R.id.image_mid)
    ImageView imageMid;
    @BindView(R.id.image_down)
    ImageView imageDown;

    private ZhuanZhengPersenter zhuanZhengPersenter=new ZhuanZhengPersenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuan_zheng;
    }

    @Override
    protected void onInitView() {

        refresh();

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Taps on the row that is already selected are ignored, so no repeat request is sent. The
     * codes do not follow row order: top sends "2", middle "1", bottom "3".
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item1:
                if(!imageUp.isSelected()){
                    ChangeSelect(2);
                    zhuanZhengPersenter.setReferralAuth("2");
                }
                break;
            case R.id.item2:
                if(!imageMid.isSelected()){
                    ChangeSelect(1);
                    zhuanZhengPersenter.setReferralAuth("1");
                }
                break;
            case R.id.item3:
                if(!imageDown.isSelected()){
                    ChangeSelect(3);
                    zhuanZhengPersenter.setReferralAuth("3");
                }
                break;
        }
    }

    /**
     * Code 1 selects the middle image, 2 the top and 3 the bottom. Any other value, such as 0,
     * falls back to 2 and selects the top image.
     */
    private void ChangeSelect(int select){
        if(select<1||select>3){
            select=2;
        }
        switch (select){
            case 1:
                imageUp.setSelected(false);
                imageMid.setSelected(true);
                imageDown.setSelected(false);
                break;
            case 2:
                imageUp.setSelected(true);
                imageMid.setSelected(false);
                imageDown.setSelected(false);
                break;
            case 3:
                imageUp.setSelected(false);
                imageMid.setSelected(false);
                imageDown.setSelected(true);
                break;
        }
    }


    private void refresh(){
        // Expects a doctor entity to be present in the app singleton.
        DoctorEntity entity= MyApp.getInstance().getDoctorEntity();
        int auth = entity.getReferral_auth();
        ChangeSelect(auth);
    }


    public void setCallBack(){
        refresh();
    }
}
