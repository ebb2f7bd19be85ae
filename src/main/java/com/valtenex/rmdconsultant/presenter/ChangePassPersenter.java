/*
 * Changes the logged-in doctor's password. modifypassword DES-encrypts the doctor id, the old
 * password and the new password, then sends them with the current time and a key derived from it.
 * It maps the JSON reply through GsonUtils into a BaseBean. A code of 0 toasts success and then
 * calls token_error on the app singleton, other codes toast the server message, and a network
 * error gives no feedback.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.ChangePasswordActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChangePassPersenter extends BasePresenter {
    ChangePasswordActivity changePasswordActivity;

    public ChangePassPersenter(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    /**
     * 修改密码
     */
    public void modifypassword(String Oldpass, String Newspass) {
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime=Time.getNowtime();

        // The plain passwords are overwritten with their encrypted forms before the request is
        // built, so only the encrypted strings reach the api call.
        Oldpass=EncryptUtil.encryptDES(Oldpass, "YOUR_DES_KEY");
        Newspass=EncryptUtil.encryptDES(Newspass, "YOUR_DES_KEY");

        changePasswordActivity.Http(api.modifypassword("YOUR_APP_CODE",VKey.getVkey(nowtime),nowtime,Constants.VERSION,
                encryptstr,Oldpass,Newspass).map(json -> GsonUtils.fromJson(json, Object.class)),
                new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Empty handler: a failed request shows nothing and leaves the activity as it
                    // is.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> objectBaeBean) {
                        if(objectBaeBean.getCode()==0){
                            ToastUtil.showShort(changePasswordActivity,"修改密码成功,请重新登录");
                            // token_error runs right after the toast asking the user to log in
                            // again.
                            MyApp.getInstance().token_error();
                        }
                        else
                            ToastUtil.showShort(changePasswordActivity,objectBaeBean.getMessage());
                    }
                });
    }
}
