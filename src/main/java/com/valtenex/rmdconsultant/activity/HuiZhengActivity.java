/*
 * Lets the user choose one of three consultation settings, marked by the selected state of three
 * images. refresh reads consultation_auth from the doctor held by MyApp and selects the matching
 * image. A click on an item selects its image and sends the matching code to HuiZhengPersenter.
 * setCallBack re-runs refresh so the images follow the stored doctor value again.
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
import com.valtenex.rmdconsultant.presenter.HuiZhengPersenter;

public class HuiZhengActivity extends BaseActivity {
    @BindView(R.id.image_up)
    ImageView imageUp;
    @BindView(R.id.image_mid)
    ImageView imageMid;
    @BindView(R.id.image_down)
    ImageView imageDown;

    private int up = 1, mid = 11, down = 111;
    /**
     * The presenter is built during field initialisation with this activity, before any view is
     * bound.
     */
    private HuiZhengPersenter huiZhengPersenter = new HuiZhengPersenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_zheng;
    }

    @Override
    protected void onInitView() {
        refresh();
    }

    @Override
    protected void onInitData() {
    }

    @OnClick({R.id.item1, R.id.item2, R.id.item3})
    public void onClick(View view) {
        // The codes are not in row order: item1 sends "2" (top image), item2 sends "1" (middle)
        // and item3 sends "3" (bottom). Tapping the item that is already selected sends no
        // request.
        switch (view.getId()) {
            case R.id.item1:
                if (!imageUp.isSelected()) {
                    ChangeSelect("2");
                    huiZhengPersenter.setConsultationAuth("2");
                }
                break;
            case R.id.item2:
                if (!imageMid.isSelected()) {
                    ChangeSelect("1");
                    huiZhengPersenter.setConsultationAuth("1");
                }
                break;
            case R.id.item3:
                if (!imageDown.isSelected()) {
                    ChangeSelect("3");
                    huiZhengPersenter.setConsultationAuth("3");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty input falls back to "2", which selects the top image. Any other unknown code
     * leaves all three images as they were.
     */
    private void ChangeSelect(String str) {
        if (str == null ||"".equals(str)){
            str = "2";
        }
        switch (str) {
            case "1":
                imageUp.setSelected(false);
                imageMid.setSelected(true);
                imageDown.setSelected(false);
                break;
            case "2":
                imageUp.setSelected(true);
                imageMid.setSelected(false);
                imageDown.setSelected(false);
                break;
            case "3":
                imageUp.setSelected(false);
                imageMid.setSelected(false);
                imageDown.setSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * Assumes MyApp already holds a doctor entity, since getConsultation_auth is called on it with
     * no check.
     */
    private void refresh() {
        DoctorEntity doctorEntity = MyApp.getInstance().getDoctorEntity();
        ChangeSelect(doctorEntity.getConsultation_auth());
    }

    public void setCallBack(){
        refresh();
    }
}
