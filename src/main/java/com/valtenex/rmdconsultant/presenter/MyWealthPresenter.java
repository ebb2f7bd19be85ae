/*
 * Drives the wealth screen of MyWealthActivity through three independent requests: the balance, a
 * page of account-detail records and the withdrawal-reminder status. Each request DES-encrypts the
 * doctor id under KEY and pairs a timestamp with a key derived from that same timestamp. It then
 * runs the call through the activity's Http method. Replies are parsed by hand with JSONObject: a
 * "0" code updates the activity's views directly, and any other code shows the server message as a
 * toast. Only the detail-list request touches the RecyclerView, and it ends its refresh and
 * load-more states through colse.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.activity.MyWealthActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.MyWealthEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class MyWealthPresenter extends BasePresenter {
    // DES key used to encrypt the doctor id
    private static final String KEY = "YOUR_KEY";

    private MyWealthActivity mMyWealthActivity;

    public MyWealthPresenter(MyWealthActivity mMyWealthActivity) {
        this.mMyWealthActivity = mMyWealthActivity;
    }

    /**
     * Shows the withdrawable balance in tvMoneyCount; a failed request shows a fixed toast instead
     * and leaves the text as it was.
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
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // optString returns "" when data is absent, and new JSONObject("") then
                    // throws, so such a reply ends in the catch and the balance text stays
                    // unchanged.
                    String data = jsonObject.optString("data");
                    if ("0".equals(code)) {
                        JSONObject moeny = new JSONObject(data);
                        // isNull is true for both an absent key and an explicit JSON null, and
                        // either case shows "0.00"; e.g. {"total_fee":"12.50"} shows 12.50.
                        String total_fee = moeny.isNull("total_fee") ? null : moeny.getString("total_fee");

                        Log.e("===", "total_fee" + total_fee);
                        if (total_fee != null) {
                            mMyWealthActivity.tvMoneyCount.setText(total_fee);
                        } else {
                            mMyWealthActivity.tvMoneyCount.setText("0.00");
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
     * Same request as MyWealthDetailPresenter's list call, but with an empty mode and the result
     * passed to this activity's setData.
     */
    public void getDoctorAccountDetailList(String last_id) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), KEY);
        final String now = Time.getNowtime();
        mMyWealthActivity.Http(api.getDoctorAccountDetailList("VALTENEX", VKey.getVkey(now), now, Constants.VERSION, drid, "10", last_id, ""), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures still end the list's loading states, so the spinner does not
                // stay visible.
                colse();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "财富明细-" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        MyWealthEntity myWealthEntity = gson.fromJson(s, MyWealthEntity.class);
                        mMyWealthActivity.setData(myWealthEntity.getData().getAccount_detail_list());
                        colse();
                    } else {
                        ToastUtil.showShort(mMyWealthActivity, msg);
                        colse();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    colse();
                }
            }
        });
    }

    /**
     * Sets the red-dot badge from take_cash_status: "0" hides it, "1" shows it, and any other
     * value leaves its visibility as it was.
     */
    public void getDoctorTakeCashStatus() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), KEY);
        final String now = Time.getNowtime();
        mMyWealthActivity.Http(api.getDoctorTakeCashStatus("VALTENEX", VKey.getVkey(now), now, Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored here, so after a failed request the badge keeps its current
            // state.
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
                        // getString throws if take_cash_status is missing, and that exception is
                        // only printed in the catch below.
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

    /**
     * Ends both load-more and refresh, because getDoctorAccountDetailList does not record which of
     * the two started it.
     */
    private void colse() {
        mMyWealthActivity.mRecyclerView.loadMoreComplete();
        mMyWealthActivity.mRecyclerView.refreshComplete();
    }
}
