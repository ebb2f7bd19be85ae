/*
 * Pages through a doctor's withdrawal records and writes the results straight into
 * WithdrawCashRecordActivity's adapter and recycler view. The reply string is first read with
 * JSONObject for code and message, then parsed again with Gson into WithDrawEntity. last_id drives
 * both the request and the UI. A value of "0" fetches a first page that replaces the adapter data
 * and ends a pull-to-refresh; any other value appends and ends load-more. stopLoading applies the
 * same rule when a request fails.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.WithdrawCashRecordActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.WithDrawEntity;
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

public class TakeCashPresenter extends BasePresenter {
    private WithdrawCashRecordActivity mWithdrawCashRecordActivity;

    public TakeCashPresenter(WithdrawCashRecordActivity mWithdrawCashRecordActivity) {
        this.mWithdrawCashRecordActivity = mWithdrawCashRecordActivity;
    }

    /**
     * The page size is fixed at "15", and last_id is forwarded as the paging cursor; passing "0"
     * starts over from the first page.
     */
    public void getDoctorTakeCashList(String last_id) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");

        String ts = Time.getNowtime();
        mWithdrawCashRecordActivity.Http(api.getDoctorTakeCashList("ACMEAPP",
                        VKey.getVkey(ts),
                        ts,
                        Constants.VERSION,
                        drid, "15", last_id),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the indicator that matches the request kind, so a failed request
                        // does not leave the list spinning.
                        stopLoading(last_id);
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===","提现记录-"+s);

                        try {
                            // getString throws JSONException if code or message is missing, which
                            // sends control to the catch block and stops loading.
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // code is compared as text; getString turns a numeric 0 into "0", so
                            // both 0 and "0" from the server count as success.
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                WithDrawEntity withDrawEntity = gson.fromJson(s, WithDrawEntity.class);
                                // A null entity skips the update entirely, so neither
                                // refreshComplete nor loadMoreComplete runs on this path.
                                if (withDrawEntity != null) {
                                    // "0" as last id means the first page: replace the list, otherwise append
                                    if ("0".equals(last_id)) {
                                        mWithdrawCashRecordActivity.mWithdrawCashAdapter.setData(withDrawEntity.getData().getGetDoctorTakeCashList());
                                        if (mWithdrawCashRecordActivity.mRecyclerView != null) {
                                            mWithdrawCashRecordActivity.mRecyclerView.refreshComplete();
                                        }
                                    } else {
                                        mWithdrawCashRecordActivity.mWithdrawCashAdapter.addData(withDrawEntity.getData().getGetDoctorTakeCashList());
                                        if (mWithdrawCashRecordActivity.mRecyclerView != null) {
                                            mWithdrawCashRecordActivity.mRecyclerView.loadMoreComplete();
                                        }
                                    }

                                }
                            } else {
                                // On a non-zero code only the message is shown; the refresh or
                                // load-more indicator is not stopped here.
                                ToastUtil.showShort(mWithdrawCashRecordActivity, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoading(last_id);
                        }
                    }
                });
    }

    /**
     * Ends whichever list operation last_id implies: refresh for "0", load-more for any other
     * value, null included, since "0".equals(null) is false.
     */
    private void stopLoading(String last_id) {
        // mRecyclerView is checked for null before use, the same way onNext checks it.
        if (mWithdrawCashRecordActivity.mRecyclerView != null) {
            if ("0".equals(last_id)) {
                mWithdrawCashRecordActivity.mRecyclerView.refreshComplete();
            } else {
                mWithdrawCashRecordActivity.mRecyclerView.loadMoreComplete();
            }
        }
    }
}
