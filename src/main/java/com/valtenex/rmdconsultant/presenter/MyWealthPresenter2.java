/*
 * Fills the breakdown screen of MyWealthActivity2 with a doctor's balances and income totals and
 * sets its withdrawal-reminder badge. Both requests DES-encrypt the doctor id under KEY. They send
 * a timestamp together with a key computed from that same timestamp through the activity's Http
 * method. getDoctorAccount reads eight amounts from the reply's data object and writes each into
 * its own TextView, falling back to "0.00". getDoctorTakeCashStatus toggles mRedPointMyWealth.
 * Non-"0" codes show the server message as a toast, and JSON parse failures are only printed.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.activity.MyWealthActivity2;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class MyWealthPresenter2 extends BasePresenter {
    // DES key used to encrypt the doctor id
    private static final String KEY = "YOUR_KEY";

    private MyWealthActivity2 mMyWealthActivity;

    public MyWealthPresenter2(MyWealthActivity2 mMyWealthActivity) {
        this.mMyWealthActivity = mMyWealthActivity;
    }

    /**
     * Unlike MyWealthPresenter.getDoctorAccount, this version logs the raw reply and fills eight
     * fields rather than one; a failed request shows a fixed toast.
     */
    public void getDoctorAccount() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), KEY);
        final String now = Time.getNowtime();
        mMyWealthActivity.Http(api.getDoctorAccount("VALTENEX", VKey.getVkey(now), now, Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mMyWealthActivity, "获取余额失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "getDoctorAccount : "+ s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // optString yields "" when data is missing, so the JSONObject built from it
                    // throws and no field is updated.
                    String data = jsonObject.optString("data");
                    if ("0".equals(code)) {
                        // All eight values are read before any TextView is set, so if any key
                        // other than total_fee is absent, getString throws and every amount on
                        // screen keeps its previous text.
                        JSONObject moeny = new JSONObject(data);
                        String total_amount = moeny.getString("total_amount");
                        // Only total_fee goes through isNull, which treats a missing key and a
                        // JSON null alike and turns both into null here, so the check below shows
                        // "0.00".
                        String total_fee = moeny.isNull("total_fee") ? null : moeny.getString("total_fee");
                        String take_cash_complete = moeny.getString("take_cash_complete");
                        String take_cash = moeny.getString("take_cash");
                        String income_consult = moeny.getString("income_consult");
                        String income_gift = moeny.getString("income_gift");
                        String income_activity = moeny.getString("income_activity");
                        String income_medicine = moeny.getString("income_medicine");

                        // The amounts map to TextViews in this order: total_amount, total_fee,
                        // take_cash_complete, take_cash, then income_consult, income_gift,
                        // income_activity and income_medicine.
                        if (total_amount != null) {
                            mMyWealthActivity.tv_amount_withdrawal_totle.setText(total_amount);
                        } else {
                            mMyWealthActivity.tv_amount_withdrawal_totle.setText("0.00");
                        }

                        if (total_fee != null) {
                            mMyWealthActivity.tv_amount_withdrawal_desirable.setText(total_fee);
                        } else {
                            mMyWealthActivity.tv_amount_withdrawal_desirable.setText("0.00");
                        }

                        if (take_cash_complete != null) {
                            mMyWealthActivity.tv_amount_withdrawal_has.setText(take_cash_complete);
                        } else {
                            mMyWealthActivity.tv_amount_withdrawal_has.setText("0.00");
                        }

                        if (take_cash != null) {
                            mMyWealthActivity.tv_amount_withdrawal_processing.setText(take_cash);
                        } else {
                            mMyWealthActivity.tv_amount_withdrawal_processing.setText("0.00");
                        }

                        if (income_consult != null) {
                            mMyWealthActivity.tv_amount_grand_total_consult.setText(income_consult);
                        } else {
                            mMyWealthActivity.tv_amount_grand_total_consult.setText("0.00");
                        }

                        if (income_gift != null) {
                            mMyWealthActivity.tv_amount_grand_total_thanksgiving.setText(income_gift);
                        } else {
                            mMyWealthActivity.tv_amount_grand_total_thanksgiving.setText("0.00");
                        }

                        if (income_activity != null) {
                            mMyWealthActivity.tv_amount_grand_total_activity.setText(income_activity);
                        } else {
                            mMyWealthActivity.tv_amount_grand_total_activity.setText("0.00");
                        }

                        if (income_medicine != null) {
                            mMyWealthActivity.tv_amount_grand_total_medication.setText(income_medicine);
                        } else {
                            mMyWealthActivity.tv_amount_grand_total_medication.setText("0.00");
                        }


                    } else {
                        ToastUtil.showShort(mMyWealthActivity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same badge logic as MyWealthPresenter: "0" hides the red dot, "1" shows it, and
     * other values leave it unchanged.
     */
    public void getDoctorTakeCashStatus() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), KEY);
        final String now = Time.getNowtime();
        mMyWealthActivity.Http(api.getDoctorTakeCashStatus("VALTENEX", VKey.getVkey(now), now, Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // Network errors are ignored, so the badge keeps whatever visibility it had.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                Log.e("===", "提现提醒状态标记-" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    String data = jsonObject.optString("data");
                    if ("0".equals(code)) {
                        // A missing take_cash_status makes getString throw, and the catch only
                        // prints it, so the badge is left untouched.
                        String mTakeCashStatus = new JSONObject(data).getString("take_cash_status");
                        if ("0".equals(mTakeCashStatus)) {
                            mMyWealthActivity.mRedPointMyWealth.setVisibility(View.GONE);
                        } else if ("1".equals(mTakeCashStatus)) {
                            mMyWealthActivity.mRedPointMyWealth.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showShort(mMyWealthActivity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
