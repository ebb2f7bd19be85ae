/*
 * Fragment that shows four rows, each opening its own activity, plus a styled text label. It also
 * has a badge text and a dot image. Views are injected through the @BindView fields before
 * onInitView runs. On every resume a new ZhuanzhenPresenter is built with this fragment as its
 * ZhuanzhenView and asked for the referral application count. The view interface's getters expose
 * the badge text and dot image.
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
import com.valtenex.rmdconsultant.activity.DealZhuanActivity;
import com.valtenex.rmdconsultant.activity.ListZhuanActivity;
import com.valtenex.rmdconsultant.activity.SelectPatientActivity;
import com.valtenex.rmdconsultant.activity.ZhuanZhengActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.MyTextView;
import com.valtenex.rmdconsultant.presenter.ZhuanzhenPresenter;
import com.valtenex.rmdconsultant.view.ZhuanzhenView;

public class ZhuanZhenFragment extends BaseFragment implements ZhuanzhenView{

    @BindView(R.id.rll_send_zhen)
    RelativeLayout rllSendZhen;
    @BindView(R.id.rll_list_zhen)
    RelativeLayout rllListZhen;
    @BindView(R.id.rll_deal_zhen)
    RelativeLayout rllDealZhen;
    @BindView(R.id.rll_setting_zhen)
    RelativeLayout rllSettingZhen;
    @BindView(R.id.textview_weichuli)
    TextView textviewWeichuli;
    @BindView(R.id.image_point)
    ImageView imagePoint;
    @BindView(R.id.metextview)
    MyTextView myTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhuan;
    }

    @Override
    protected void onInitView(View rootView) {
        // The text, colour and size are set on each view creation from string, colour and
        // dimension resource ids.
        myTextView.setText(getString(R.string.zhuanzhen_text));
        myTextView.setTextColor(R.color.text_9);
        myTextView.setTextSize(R.dimen.normal);
    }

    @Override
    protected void onInitData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        ZhuanzhenPresenter zhuanzhenPresenter = new ZhuanzhenPresenter(this);
        zhuanzhenPresenter.getReferralApplicationCount();
    }

    @OnClick({R.id.rll_send_zhen, R.id.rll_list_zhen, R.id.rll_deal_zhen, R.id.rll_setting_zhen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rll_send_zhen:
                startActivity(new Intent(mContext, SelectPatientActivity.class));
                break;
            case R.id.rll_list_zhen:
                startActivity(new Intent(mContext, ListZhuanActivity.class));
                break;
            case R.id.rll_deal_zhen:
                startActivity(new Intent(mContext, DealZhuanActivity.class));
                break;
            case R.id.rll_setting_zhen:
                startActivity(new Intent(mContext, ZhuanZhengActivity.class));
                break;
        }
    }

    @Override
    public TextView getTextviewWeichuli() {
        return textviewWeichuli;
    }

    @Override
    public ImageView getImagePoint(){
        return imagePoint;
    }
}
