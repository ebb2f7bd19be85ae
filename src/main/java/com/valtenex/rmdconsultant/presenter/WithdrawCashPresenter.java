/*
 * Handles the doctor's cash-withdrawal screen. It submits a withdrawal request, reads whether the
 * withdrawal reminder red point should show, and pre-fills bank details from the doctor's previous
 * withdrawal account. Each call passes the doctor id through EncryptUtil.encryptDES, pairs one
 * timestamp with the key VKey derives from it, and runs the Observable through
 * WithdrawCashActivity.Http. The reply handlers write straight into the activity's public view
 * fields, so this presenter depends on that concrete activity rather than a view interface.
 */
package com.valtenex.rmdconsultant.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.WithdrawCashActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class WithdrawCashPresenter extends BasePresenter {
    private WithdrawCashActivity mWithdrawCashActivity;

    public WithdrawCashPresenter(WithdrawCashActivity withdrawCashActivity) {
        this.mWithdrawCashActivity = withdrawCashActivity;
    }

    /**
     * 医生提现
     */
    public void doctorTakeCash(String money, String bank_id, String bank_no,String take_channel,String content,String id_card_no) {
    // The doctor id is encrypted before sending, unlike in ThisPeriodPatientMessage. The money,
    // bank and identity arguments go to the API as given, with no checking in this method.
    String drid=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"YOUR_KEY");
        String time = Time.getNowtime();
        Observable<String> doctorTakeCash = api.doctorTakeCash("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION, drid, money, bank_id,bank_no,take_channel,content,id_card_no);
        mWithdrawCashActivity.Http(doctorTakeCash, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                   // Success opens the activity's confirmation dialog; a nonzero code shows the
                   // server message instead.
                   mWithdrawCashActivity.showSuccessDialog();
                    }else {
                        ToastUtil.showShort(mWithdrawCashActivity,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取医生提现状态标记
     */
    public void getDoctorTakeCashStatus() {
        String drid=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"YOUR_KEY");
        String time = Time.getNowtime();
        Observable<String> getDoctorTakeCashStatus = api.getDoctorTakeCashStatus("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION,drid);
        mWithdrawCashActivity.Http(getDoctorTakeCashStatus,new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                Log.e("===","提现提醒状态标记-"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // optString returns an empty string when data is missing, and new JSONObject
                    // on that throws JSONException, so such a reply ends in the catch block with
                    // the red point unchanged.
                    String data = jsonObject.optString("data");
                    if ("0".equals(code)) {
                        JSONObject dataJson=new JSONObject(data);
                        String mTakeCashStatus = dataJson.getString("take_cash_status");
                        Log.e("===","提现页面小红点-"+mTakeCashStatus);
                        // A take_cash_status of "0" hides the red point and "1" shows it; any
                        // other value leaves its visibility as it was.
                        if ("0".equals(mTakeCashStatus)){
                            mWithdrawCashActivity.mRedPoint.setVisibility(View.GONE);
                        }else if ("1".equals(mTakeCashStatus)){
                            mWithdrawCashActivity.mRedPoint.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.showShort(mWithdrawCashActivity,msg);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取医生提现历史账户信息
     */
    public void getDoctorTakeCashHistroy() {
        String drid=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"YOUR_KEY");
        String time = Time.getNowtime();
        Observable<String> doctorTakeCashHistory = api.getdoctortakecashhistroy("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION,drid);
        mWithdrawCashActivity.Http(doctorTakeCashHistory,new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                Log.e("===","获取医生提现历史账户信息");
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    // getString throws on a missing key, so the reply must also carry message and
                    // bank_id before any field below is filled, even though their values are not
                    // used.
                    jsonObject.getString("message");
                    String data = jsonObject.getString("data");
                    // A nonzero code leaves the form untouched and shows no toast, unlike the
                    // other two methods in this presenter.
                    if ("0".equals(code)) {
                        JSONObject dataJson=new JSONObject(data);
                        dataJson.getString("bank_id");
                        String bank_name=dataJson.getString("bank_name");
                        String card_no=dataJson.getString("card_no");
                        String id_card_no=dataJson.getString("id_card_no");
                        // Each field is filled only when the stored value is non-empty, so a blank
                        // history entry does not overwrite what the form already shows. The bank
                        // name also switches to the text_3 color once it is filled.
                        if (!TextUtils.isEmpty(bank_name)){
                            mWithdrawCashActivity.mTvBankName.setText(bank_name);
                            mWithdrawCashActivity.mTvBankName.setTextColor(mWithdrawCashActivity.getResources().getColor(R.color.text_3));
                        }
                        if (!TextUtils.isEmpty(card_no)){
                            mWithdrawCashActivity.mEtBankCard.setText(card_no);
                        }
                        if (!TextUtils.isEmpty(id_card_no)){
                            mWithdrawCashActivity.mEtIdCardNo.setText(id_card_no);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
