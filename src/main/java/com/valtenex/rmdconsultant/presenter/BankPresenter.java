/*
 * Fetches the bank list for the bank-selection screen and hands it to SelectBankActivity.setData.
 * The doctor id is DES-encrypted, and the request is signed with a vkey made from the current
 * time. last_id is forwarded, and the argument before it is always sent empty. A network error, a
 * code other than "0" and an unparsable response each end in a toast, which carries the server's
 * message when the code is not "0".
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.SelectBankActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BankEntity;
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

public class BankPresenter extends BasePresenter {

    private SelectBankActivity mSelectBankActivity;

    public BankPresenter(SelectBankActivity mSelectBankActivity){
        this.mSelectBankActivity=mSelectBankActivity;
    }


    public void getBankList(String last_id) {
        String drid = MyApp.getInstance().getDrId();
        drid = EncryptUtil.encryptDES(drid, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        mSelectBankActivity.Http(api.getBankList("VALTENEX", VKey.getVkey(time), time,
                Constants.VERSION, drid, "", last_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mSelectBankActivity, "获取银行列表失败");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // Only code "0" leads to the full response being parsed with Gson into
                    // BankEntity and its bank list being handed to the activity.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        BankEntity bankEntity = gson.fromJson(s, BankEntity.class);
                        mSelectBankActivity.setData(bankEntity.getData().getBank_list());
                    }else {
                        ToastUtil.showShort(mSelectBankActivity,msg);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON, or has no code or message, shows the same
                    // failure toast as a network error.
                    e.printStackTrace();
                    ToastUtil.showShort(mSelectBankActivity, "获取银行列表失败");
                }


            }
        });
    }
}
