/*
 * Shows the consultation hub: four rows open the screens to send, list, handle and set up
 * consultations, while a counter and a point image show pending items. On each onResume a new
 * ZhuanzhenPresenter is built with this fragment as its view and asked for the consultation
 * application count. The presenter reaches the counter and the image through getTextviewWeichuli
 * and getImagePoint. Clicks arrive through onClick, which the view binding attaches to the four
 * rows.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.DealConsultationActivity;
import com.valtenex.rmdconsultant.activity.HuiZhengActivity;
import com.valtenex.rmdconsultant.activity.ListConsultationActivity;
import com.valtenex.rmdconsultant.activity.SelectPatientHuiActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.MyTextView;
import com.valtenex.rmdconsultant.presenter.ZhuanzhenPresenter;
import com.valtenex.rmdconsultant.view.ZhuanzhenView;

public class HuiZhenFragment extends BaseFragment implements ZhuanzhenView {


    @BindView(R.id.rll_send_consultation)
    RelativeLayout rllSendConsultation;
    @BindView(R.id.rll_list_consultation)
    RelativeLayout rllListConsultation;
    @BindView(R.id.textview_weichuli)
    TextView textviewWeichuli;
    @BindView(R.id.rll_deal_consultation)
    RelativeLayout rllDealConsultation;
    @BindView(R.id.rll_setting_consultation)
    RelativeLayout rllSettingConsultation;
    @BindView(R.id.image_point)
    ImageView imagePoint;
    @BindView(R.id.metextview)
    MyTextView myTextView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hui;
    }

    @Override
    protected void onInitView(View rootView) {
        myTextView.setText(getString(R.string.consultation_text));
        myTextView.setTextColor(R.color.text_9);
        myTextView.setTextSize(R.dimen.normal);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is built on every resume, so the count is requested again each time
        // the fragment comes back to the foreground.
        ZhuanzhenPresenter zhuanzhenPresenter = new ZhuanzhenPresenter(this);
        zhuanzhenPresenter.getConsultationApplicationCount();
    }

    @Override
    protected void onInitData() {


    }

    @OnClick({R.id.rll_send_consultation, R.id.rll_list_consultation,
            R.id.rll_deal_consultation, R.id.rll_setting_consultation})
    public void onClick(View view) {
        // The switch matches view ids from the @OnClick list. Any id not handled here does
        // nothing.
        switch (view.getId()) {
            case R.id.rll_send_consultation:
                Intent intent = new Intent(mContext, SelectPatientHuiActivity.class);
                startActivity(intent);
                break;
            case R.id.rll_list_consultation:
                startActivity(new Intent(mContext, ListConsultationActivity.class));
                break;
            case R.id.rll_deal_consultation:
                startActivity(new Intent(mContext, DealConsultationActivity.class));

                break;
            case R.id.rll_setting_consultation:
                startActivity(new Intent(mContext, HuiZhengActivity.class));
                break;
        }
    }

    @Override
    public TextView getTextviewWeichuli() {
        return textviewWeichuli;
    }


    @Override
    public ImageView getImagePoint() {
        return imagePoint;
    }


}
