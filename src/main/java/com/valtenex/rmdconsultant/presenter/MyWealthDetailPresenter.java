/*
 * Loads a page of a doctor's account-detail records for MyWealthDetailActivity. The doctor id is
 * DES-encrypted and sent with a timestamp, a key derived from it, a fixed page size of 10, last_id
 * and a mode, and the reply string is parsed here. A "0" code hands the parsed record list to the
 * activity, and any other code shows the server message in a toast. colse runs on every handled
 * outcome, including network errors and missing JSON keys, so the list's refresh and load-more
 * indicators stop.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.MyWealthDetailActivity;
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

public class MyWealthDetailPresenter extends BasePresenter {
    // DES key used to encrypt the doctor id
    private static final String KEY = "YOUR_KEY";

    private MyWealthDetailActivity mMyWealthActivity;

    public MyWealthDetailPresenter(MyWealthDetailActivity mMyWealthActivity) {
        this.mMyWealthActivity = mMyWealthActivity;
    }

    public void getDoctorAccountDetailList(String last_id, String mode) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), KEY);
        final String now = Time.getNowtime();
        // The page size is fixed at "10"; last_id and mode come from the caller unchanged.
        mMyWealthActivity.Http(api.getDoctorAccountDetailList("VALTENEX", VKey.getVkey(now), now, Constants.VERSION, drid, "10", last_id, mode), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                colse();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "财富明细-" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // getString throws JSONException when code or message is missing, which lands
                    // in the catch below and still calls colse.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    if ("0".equals(code)) {
                        // The same string is parsed twice: once with JSONObject to check the code,
                        // then with Gson into MyWealthEntity to get the record list.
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
     * Ends both load-more and refresh, because the presenter does not track which of the two
     * started the request.
     */
    private void colse() {
        mMyWealthActivity.mRecyclerView.loadMoreComplete();
        mMyWealthActivity.mRecyclerView.refreshComplete();
    }

}
