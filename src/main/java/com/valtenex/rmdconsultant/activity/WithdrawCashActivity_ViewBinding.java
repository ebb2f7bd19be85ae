/*
 * Attaches the withdrawal screen's fifteen views to WithdrawCashActivity's fields and routes
 * clicks on seven of them to its single onClick. Each clickable view is first found as a plain
 * View, then cast to the field's type, stored in a private field and given a debouncing listener.
 * The remaining views are looked up and cast in one step. unbind nulls every field, detaches the
 * seven listeners and may run only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class WithdrawCashActivity_ViewBinding<T extends WithdrawCashActivity> implements Unbinder {
    /**
     * Null after unbind; a non-null value marks the bindings as live.
     */
    protected T target;

    /**
     * The seven view_ fields exist only so unbind can reach the clickable views after the target's
     * fields have been cleared.
     */
    private View view_rll_withdraw_cash;

    private View view_all_select_bank;

    private View view_rll_other;

    private View view_et_withdraw_cash_count;

    private View view_btn_withdraw_cash;

    private View view_et_bank_card;

    private View view_et_id_card_no;

    /**
     * A missing id or a wrong view type makes the lookup fail with its description string, so the
     * activity's layout must contain every id used below.
     */
    public WithdrawCashActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTxtRight = finder.findRequiredViewAsType(source, R.id.right_title, "field 'mTxtRight'", TextView.class);
        target.mRedPoint = finder.findRequiredViewAsType(source, R.id.right_text, "field 'mRedPoint'", ImageView.class);
        // One lookup serves both the field and the listener; the description names both, so an
        // error points to each.
        View view = finder.findRequiredView(source, R.id.rll_withdraw_cash, "field 'mRllWithdrawCash' and method 'onClick'");
        target.mRllWithdrawCash = finder.castView(view, R.id.rll_withdraw_cash, "field 'mRllWithdrawCash'", RelativeLayout.class);
        view_rll_withdraw_cash = view;
        // Every listener forwards to the same target.onClick, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id all_select_bank binds to the field mRllSelectBank; the activity code
        // refers to the field name, not the id.
        view = finder.findRequiredView(source, R.id.all_select_bank, "field 'mRllSelectBank' and method 'onClick'");
        target.mRllSelectBank = finder.castView(view, R.id.all_select_bank, "field 'mRllSelectBank'", RelativeLayout.class);
        view_all_select_bank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rll_other, "field 'mRllOther' and method 'onClick'");
        target.mRllOther = finder.castView(view, R.id.rll_other, "field 'mRllOther'", RelativeLayout.class);
        view_rll_other = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The EditText fields get the same click route, so a tap on them also reaches onClick.
        view = finder.findRequiredView(source, R.id.et_withdraw_cash_count, "field 'mEtWithdrawCashCount' and method 'onClick'");
        target.mEtWithdrawCashCount = finder.castView(view, R.id.et_withdraw_cash_count, "field 'mEtWithdrawCashCount'", EditText.class);
        view_et_withdraw_cash_count = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_withdraw_cash, "field 'mBtnWithdrawCash' and method 'onClick'");
        target.mBtnWithdrawCash = finder.castView(view, R.id.btn_withdraw_cash, "field 'mBtnWithdrawCash'", Button.class);
        view_btn_withdraw_cash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bank_card, "field 'mEtBankCard' and method 'onClick'");
        target.mEtBankCard = finder.castView(view, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
        view_et_bank_card = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'mEtIdCardNo' and method 'onClick'");
        target.mEtIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'mEtIdCardNo'", EditText.class);
        view_et_id_card_no = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.mIvWithdeawCashTag = finder.findRequiredViewAsType(source, R.id.iv_withdeaw_cash_tag, "field 'mIvWithdeawCashTag'", ImageView.class);
        target.mIvOtherTag = finder.findRequiredViewAsType(source, R.id.iv_other_tag, "field 'mIvOtherTag'", ImageView.class);
        target.mTvOtherStyleText = finder.findRequiredViewAsType(source, R.id.tv_other_style_text, "field 'mTvOtherStyleText'", TextView.class);
        target.mEtWechatNumber = finder.findRequiredViewAsType(source, R.id.et_wechat_number, "field 'mEtWechatNumber'", EditText.class);
        target.mRllWechat = finder.findRequiredViewAsType(source, R.id.rll_wechat, "field 'mRllWechat'", RelativeLayout.class);
        target.mTvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is nulled only at the very end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the activity's references to the views. Removing the
        // listeners below drops the views' references back to the activity through the anonymous
        // classes.
        target.mTxtRight = null;
        target.mRedPoint = null;
        target.mRllWithdrawCash = null;
        target.mRllSelectBank = null;
        target.mRllOther = null;
        target.mEtWithdrawCashCount = null;
        target.mBtnWithdrawCash = null;
        target.mEtBankCard = null;
        target.mEtIdCardNo = null;
        target.mIvWithdeawCashTag = null;
        target.mIvOtherTag = null;
        target.mTvOtherStyleText = null;
        target.mEtWechatNumber = null;
        target.mRllWechat = null;
        target.mTvBankName = null;

        // Each listener is removed before its view_ reference is nulled, since afterwards nothing
        // here points at that view.
        view_rll_withdraw_cash.setOnClickListener(null);
        view_rll_withdraw_cash = null;
        view_all_select_bank.setOnClickListener(null);
        view_all_select_bank = null;
        view_rll_other.setOnClickListener(null);
        view_rll_other = null;
        view_et_withdraw_cash_count.setOnClickListener(null);
        view_et_withdraw_cash_count = null;
        view_btn_withdraw_cash.setOnClickListener(null);
        view_btn_withdraw_cash = null;
        view_et_bank_card.setOnClickListener(null);
        view_et_bank_card = null;
        view_et_id_card_no.setOnClickListener(null);
        view_et_id_card_no = null;

        this.target = null;
    }
}
