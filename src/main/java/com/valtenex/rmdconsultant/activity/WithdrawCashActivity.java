/*
 * Collects a withdrawal request and submits it through WithdrawCashPresenter. Two image tags act
 * as a pick-one-or-none channel choice. The bank channel needs a bank picked in
 * SelectBankActivity, a card number and an ID number that passes IdcardUtils. The other channel
 * needs a WeChat number, and its input is shown only while that channel is chosen. onInitData asks
 * the presenter for the cash status and history, and the right title opens the record screen.
 * showSuccessDialog shows a dialog and then closes the screen two seconds later.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.WithdrawCashPresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.IdcardUtils;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 类: 提现
 */
public class WithdrawCashActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView mTxtRight;
    @BindView(R.id.right_text)
    public ImageView mRedPoint;
    @BindView(R.id.rll_withdraw_cash)
    RelativeLayout mRllWithdrawCash;
    @BindView(R.id.all_select_bank)
    RelativeLayout mRllSelectBank;
    @BindView(R.id.rll_other)
    RelativeLayout mRllOther;
    @BindView(R.id.et_withdraw_cash_count)
    EditText mEtWithdrawCashCount;
    @BindView(R.id.btn_withdraw_cash)
    Button mBtnWithdrawCash;
    @BindView(R.id.et_bank_card)
    public EditText mEtBankCard;
    @BindView(R.id.et_id_card_no)
    public EditText mEtIdCardNo;
    @BindView(R.id.iv_withdeaw_cash_tag)
    ImageView mIvWithdeawCashTag;
    @BindView(R.id.iv_other_tag)
    ImageView mIvOtherTag;
    @BindView(R.id.tv_other_style_text)
    TextView mTvOtherStyleText;
    @BindView(R.id.et_wechat_number)
    EditText mEtWechatNumber;
    @BindView(R.id.rll_wechat)
    RelativeLayout mRllWechat;
    @BindView(R.id.tv_bank_name)
    public TextView mTvBankName;
    /**
     * Request code for the bank picker; onActivityResult accepts a result only when it carries
     * this code.
     */
    public static final int BANKCODE = 100;
    /**
     * Starts as "" so the submit call passes an empty id rather than null when no bank was ever
     * picked, for example on the WeChat channel.
     */
    private String mbankId = "";
    /**
     * Null until a bank is picked; withdrawCash uses its emptiness to decide whether the bank
     * channel is ready.
     */
    private String mbankName;
    /**
     * Channel code handed to the presenter: "1" for bank, "2" for the other channel; withdrawCash
     * rewrites it on every submit.
     */
    private String mTakeChannel = "1";
    private WithdrawCashPresenter mWithdrawCashPresenter;

    public void showSuccessDialog() {
        DialogUtils.showDialogCash(mContext);
        // After 2000 ms the runnable dismisses DialogUtils.dialogNM and finishes this activity, on
        // the looper the handler was built with.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dialogNM.dismiss();
                WithdrawCashActivity.this.finish();
            }
        },2000);
    }

    /**
     * Built together with the activity, so it posts to the main thread's looper.
     */
    private Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void onInitView() {
        // Bank transfer is preselected. The check below then sets the WeChat row's visibility from
        // the other tag's state as it comes from the layout.
        mIvWithdeawCashTag.setSelected(true);
        mWithdrawCashPresenter = new WithdrawCashPresenter(this);
        if (mIvOtherTag.isSelected()) {
            mTvOtherStyleText.setVisibility(View.VISIBLE);
            mRllWechat.setVisibility(View.VISIBLE);
        } else {
            mTvOtherStyleText.setVisibility(View.GONE);
            mRllWechat.setVisibility(View.GONE);
        }
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WithdrawCashRecordActivity.class));
            }
        });
        // The stored flag defaults to true, so the mengban2 overlay shows on the first visit.
        // Writing false before showing it keeps later visits from showing it again.
        if(SP_AppStatus.getBoolean("WithdrawCashActivity",true))
        {
            SP_AppStatus.setBoolean("WithdrawCashActivity",false);
            DialogUtils.showMengBanDialog(this,R.layout.mengban2);
        }
    }

    @Override
    protected void onInitData() {
        mWithdrawCashPresenter.getDoctorTakeCashStatus();
        mWithdrawCashPresenter.getDoctorTakeCashHistroy();
    }



    @OnClick({R.id.rll_withdraw_cash, R.id.all_select_bank, R.id.rll_other, R.id.et_withdraw_cash_count, R.id.btn_withdraw_cash, R.id.et_bank_card, R.id.et_id_card_no})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicking the selected bank row deselects it and leaves no channel chosen. Clicking
            // it while unselected switches over from the other channel and hides the WeChat
            // fields.
            case R.id.rll_withdraw_cash:
                if (mIvWithdeawCashTag.isSelected()) {
                    mIvWithdeawCashTag.setSelected(false);
                } else {
                    mIvOtherTag.setSelected(false);
                    mIvWithdeawCashTag.setSelected(true);
                    mTvOtherStyleText.setVisibility(View.GONE);
                    mRllWechat.setVisibility(View.GONE);
                }
                break;
            case R.id.all_select_bank:
                Intent intent = new Intent(mContext, SelectBankActivity.class);
                // The chosen bank comes back in onActivityResult under this request code.
                startActivityForResult(intent, BANKCODE);
                break;
            // Mirrors the bank row: the WeChat text and input are visible exactly while the other
            // tag is selected.
            case R.id.rll_other:
                if (mIvOtherTag.isSelected()) {
                    mIvOtherTag.setSelected(false);
                    mTvOtherStyleText.setVisibility(View.GONE);
                    mRllWechat.setVisibility(View.GONE);
                } else {
                    mIvWithdeawCashTag.setSelected(false);
                    mIvOtherTag.setSelected(true);
                    mTvOtherStyleText.setVisibility(View.VISIBLE);
                    mRllWechat.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_withdraw_cash:
                // With neither tag selected, a toast asks for a channel and nothing is sent.
                if (mIvOtherTag.isSelected() || mIvWithdeawCashTag.isSelected()) {
                    withdrawCash();
                } else {
                    ToastUtil.showShort(mContext,R.string.please_select_withdraw_cash_style);
                }
                break;
        }
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns without submitting.
     * For the bank channel the order is bank, card, ID presence, ID validity, then amount.
     * Example: with the other channel, WeChat "abc" and amount "100", mTakeChannel becomes "2" and
     * the call goes out with the bank id, card and ID fields as they stand, possibly empty.
     */
    private void withdrawCash() {
        if (mIvOtherTag.isSelected()) {
            mTakeChannel = "2";
            if (TextUtils.isEmpty(mEtWechatNumber.getText().toString().trim())) {
                ToastUtil.showShort(mContext,R.string.please_input_wechat_number);
                return;
            }
        } else if (mIvWithdeawCashTag.isSelected()) {
            mTakeChannel = "1";
            if (TextUtils.isEmpty(mbankName)) {
                ToastUtil.showShort(mContext,R.string.please_select_back);
                return;
            }
            if (TextUtils.isEmpty(mEtBankCard.getText().toString().trim())) {
                ToastUtil.showShort(mContext,R.string.please_input_bank_card);
                return;
            }
            String idcard = mEtIdCardNo.getText().toString().trim();
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.showShort(mContext,R.string.please_input_id_card_no);
                return;
            } else {
                // A lower-case x is upper-cased and written back to the field before validation.
                // The submit call reads the field again, so it sends the same form, for example an
                // ID ending in "x" goes out ending in "X".
                idcard = idcard.replace('x','X');
                mEtIdCardNo.setText(idcard);
            }
            if (!IdcardUtils.validateCard(idcard)) {
                ToastUtil.showShort(mContext,R.string.please_input_idcard_errorinfo);
                return;
            }
        }
        // The amount is only checked for emptiness here; it goes to the presenter as trimmed text.
        if (TextUtils.isEmpty(mEtWithdrawCashCount.getText().toString().trim())) {
            ToastUtil.showShort(mContext,R.string.please_input_withdraw_cash_count);
        } else {
            mWithdrawCashPresenter.doctorTakeCash(mEtWithdrawCashCount.getText().toString().trim(), mbankId, mEtBankCard.getText().toString().trim(), mTakeChannel, mEtWechatNumber.getText().toString().trim(), mEtIdCardNo.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or a null intent leaves the earlier bank choice
        // untouched.
        if (resultCode == RESULT_OK && requestCode == BANKCODE && data != null) {
            mbankId = data.getStringExtra("bank_id");
            mbankName = data.getStringExtra("bank_name");
            mTvBankName.setText(mbankName);
            // Recolours the bank name with text_3 once a picked bank is shown.
            mTvBankName.setTextColor(getResources().getColor(R.color.text_3));
        }
    }
}
