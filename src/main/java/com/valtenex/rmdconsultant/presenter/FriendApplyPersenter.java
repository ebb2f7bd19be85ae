/*
 * Sends the doctor's chosen friend-request permission to the server and shows the result on the
 * settings screen. setAddFriendAuth encrypts the logged-in doctor's id with DES and stamps the
 * request with the current time and a key derived from it. It maps the response string into a
 * BaseBean through GsonUtils and hands it to the activity's Http method. A zero code updates the
 * DoctorEntity cached in MyApp; any other code, or an error, shows a failure toast and calls
 * setAuthCallBack.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.FriendApplySettingActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class FriendApplyPersenter extends BasePresenter {

    private FriendApplySettingActivity view;

    public FriendApplyPersenter(FriendApplySettingActivity view) {
        this.view = view;
    }

    /**
     * On success, auth_role is stored unchanged in the cached DoctorEntity, so the local copy
     * matches what was sent.
     */
    public void setAddFriendAuth(String auth_role) {
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        // nowtime is read once and used for both the timestamp and VKey.getVkey, so both values
        // come from the same moment.
        String nowtime = Time.getNowtime();
        Observable<BaseBean<Object>> observable = api.setAddFriendAuth("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, auth_role).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("设置好友申请权限异常", e.toString());
                ToastUtil.showShort(view, "设置失败");
                // The error path and the non-zero-code path both call setAuthCallBack; success
                // does not.
                view.setAuthCallBack();
            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {
                    ToastUtil.showShort(view, "设置成功");
                    // Only friend_auth changes here; writing the entity back through
                    // setDoctorEntity makes the change visible to later readers of MyApp.
                    DoctorEntity doctorEntity = MyApp.getInstance().getDoctorEntity();
                    doctorEntity.setFriend_auth(auth_role);
                    MyApp.getInstance().setDoctorEntity(doctorEntity);

                } else {
                    Log.e("设置好友申请权限", baseBean.getMessage());
                    ToastUtil.showShort(view, "设置失败");
                    view.setAuthCallBack();
                }
            }
        });
    }
}
