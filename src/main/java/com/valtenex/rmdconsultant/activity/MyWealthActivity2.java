/*
 * Shows an account summary screen whose amount fields, red dot and tappable rows are filled in by
 * Butter Knife through MyWealthActivity2_ViewBinding. onInitView creates the presenter and shows a
 * one-time guide overlay. onInitData asks the presenter for the account and the take-cash status,
 * and onResume asks for the account again. Taps reach onClick, which opens MyWealthDetailActivity
 * with a mode from 0 to 4, WithdrawCashActivity, or OutWebActivity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.MyWealthPresenter2;
import com.valtenex.rmdconsultant.utils.DialogUtils;

public class MyWealthActivity2 extends BaseActivity {
    @BindView(R.id.tv_amount_withdrawal_totle)
    public TextView tv_amount_withdrawal_totle;
    @BindView(R.id.tv_amount_withdrawal_desirable)
    public TextView tv_amount_withdrawal_desirable;
    @BindView(R.id.tv_amount_withdrawal_has)
    public TextView tv_amount_withdrawal_has;
    @BindView(R.id.tv_amount_withdrawal_processing)
    public TextView tv_amount_withdrawal_processing;
    @BindView(R.id.tv_amount_grand_total_consult)
    public TextView tv_amount_grand_total_consult;
    @BindView(R.id.tv_amount_grand_total_thanksgiving)
    public TextView tv_amount_grand_total_thanksgiving;
    @BindView(R.id.tv_amount_grand_total_activity)
    public TextView tv_amount_grand_total_activity;
    @BindView(R.id.tv_amount_grand_total_medication)
    public TextView tv_amount_grand_total_medication;
    @BindView(R.id.rll_withdraw_cash)
    public RelativeLayout rllWithdrawCash;
    @BindView(R.id.iv_health_mall)
    public ImageView iv_health_mall;
    @BindView(R.id.red_point_my_wealth)
    public ImageView mRedPointMyWealth;
    @BindView(R.id.right)
    public LinearLayout titleRight;
    @BindView(R.id.ll_consult_fee)
    public LinearLayout ll_consult_fee;
    @BindView(R.id.ll_patient_thanksgiving)
    public LinearLayout ll_patient_thanksgiving;
    @BindView(R.id.ll_activity_award)
    public LinearLayout ll_activity_award;
    @BindView(R.id.ll_medication_review)
    public LinearLayout ll_medication_review;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until onInitView assigns it. onInitData and onResume both call it, so they depend on
     * onInitView having run first.
     */
    private MyWealthPresenter2 mMyWealthPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wealth2;
    }

    @Override
    protected void onInitView() {

        mMyWealthPresenter = new MyWealthPresenter2(this);
        mLayoutManager = new LinearLayoutManager(mContext);

        // Show the guide overlay only on the first visit
        if (SP_AppStatus.getBoolean("MyWealthActivity", true)) {
            // The key defaults to true, so an absent key counts as the first visit. It is set to
            // false before the dialog is built, so the overlay appears at most once even if the
            // screen is left at once.
            SP_AppStatus.setBoolean("MyWealthActivity", false);
            DialogUtils.showMengBanDialog(this, R.layout.mengban);
        }
    }

    @Override
    protected void onInitData() {
        // Both requests start here, once per screen setup. Only the account request is repeated in
        // onResume.
        mMyWealthPresenter.getDoctorAccount();
        mMyWealthPresenter.getDoctorTakeCashStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is fetched again on every resume, so the amounts are reloaded after coming
        // back from the withdrawal or detail screens.
        mMyWealthPresenter.getDoctorAccount();

    }

    /**
     * The generated binding attaches one debounced listener to each of these seven ids, and every
     * listener forwards here. An id added to this list but missing from the switch would be
     * accepted and do nothing.
     */
    @OnClick({R.id.rll_withdraw_cash, R.id.iv_health_mall, R.id.right, R.id.ll_consult_fee, R.id.ll_patient_thanksgiving, R.id.ll_activity_award, R.id.ll_medication_review})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Mode 0 leaves the category prefix empty in MyWealthDetailActivity, so that screen
            // shows the plain detail title, and it sends "0" as the list filter.
            case R.id.right:
                intent = new Intent(mContext, MyWealthDetailActivity.class);
                intent.putExtra("mode", 0);
                startActivity(intent);
                break;

            case R.id.rll_withdraw_cash:
                intent = new Intent(mContext, WithdrawCashActivity.class);
                startActivity(intent);
                break;

            // The title and tag extras are read by OutWebActivity. Nothing else is passed.
            case R.id.iv_health_mall:
                intent = new Intent(mContext, OutWebActivity.class);
                intent.putExtra("title", "商城");
                intent.putExtra("tag", 2);
                startActivity(intent);
                break;
            // Modes 1 to 4 here match the cases in MyWealthDetailActivity.onInitView that choose
            // the title prefix. The same number is also sent as the presenter's mode string, so
            // both screens must keep this numbering in step.
            case R.id.ll_consult_fee:
                intent = new Intent(mContext, MyWealthDetailActivity.class);
                intent.putExtra("mode", 1);
                startActivity(intent);
                break;

            case R.id.ll_patient_thanksgiving:
                intent = new Intent(mContext, MyWealthDetailActivity.class);
                intent.putExtra("mode", 2);
                startActivity(intent);
                break;

            case R.id.ll_activity_award:
                intent = new Intent(mContext, MyWealthDetailActivity.class);
                intent.putExtra("mode", 3);
                startActivity(intent);
                break;
            case R.id.ll_medication_review:
                intent = new Intent(mContext, MyWealthDetailActivity.class);
                intent.putExtra("mode", 4);
                startActivity(intent);
                break;


        }
    }
}
