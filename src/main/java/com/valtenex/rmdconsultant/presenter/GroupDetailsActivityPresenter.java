/*
 * Handles chat-group administration for GroupDetailsActivity: adding doctors, leaving, dissolving
 * a group, removing a member and renaming. Each method encrypts the logged-in doctor's id with DES
 * and signs the call with the current time and a key derived from it. Each passes null in one
 * argument slot and gives the group's third_id last, then maps the response string to a BaseBean
 * through GsonUtils. The activity's Http method runs the call. On code zero, leaving and
 * dissolving reload the EMClient groups, act on the local group, then call exitGroupSuccess.
 * Adding, removing and renaming call addDoctorToChatGroupSuccess. Any other code shows the
 * server's message as a toast.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.fragment.chat.activity.GroupDetailsActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class GroupDetailsActivityPresenter extends BasePresenter {
    /**
     * A package-private field holding the activity. It runs the request through Http, serves as
     * the toast context and receives the success callbacks.
     */
    GroupDetailsActivity view;

    public GroupDetailsActivityPresenter(GroupDetailsActivity view) {
        this.view = view;
    }


    /**
     * target_id_list goes to the server as one string; the caller decides how the ids are joined.
     */
    public void addDoctorToChatGroup(final String third_id, final String target_id_list) {
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        // Between the target list and third_id, a null fills one argument of
        // api.addDoctorToChatGroup.
        Observable<BaseBean<Object>> observable = api.addDoctorToChatGroup("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, target_id_list, null, third_id).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {
                    view.addDoctorToChatGroupSuccess();
                } else {
                    // For a non-zero code, the server's message is shown as it is and no success
                    // callback runs.
                    ToastUtil.showShort(view, baseBean.getMessage());
                }
            }
        });
    }


    public void exitChatGroup(final String third_id) {
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        Observable<BaseBean<Object>> observable = api.exitChatGroup("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, null, third_id).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {
                    // The server has already accepted the exit. The SDK's stored groups are loaded
                    // into memory before leaveGroup acts on third_id.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    // If leaveGroup throws, the exception is only logged, so exitGroupSuccess
                    // still runs after a server-side success.
                    try {
                        EMClient.getInstance().groupManager().leaveGroup(third_id);
                    } catch (Exception e) {
                        PLog.e(e.getMessage());
                    }
                    view.exitGroupSuccess();
                } else {
                    ToastUtil.showShort(view, baseBean.getMessage());
                }


            }
        });
    }


    public void deleteChatGroup(final String third_id) {
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        Observable<BaseBean<Object>> observable = api.deleteChatGroup("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, null, third_id).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    try {
                        // destroyGroup dissolves the group in the chat SDK. If it throws, the
                        // error is logged and the screen still gets exitGroupSuccess, the same
                        // callback used for leaving.
                        EMClient.getInstance().groupManager().destroyGroup(third_id);
                    } catch (Exception e) {
                        PLog.e(e.getMessage());
                    }
                    view.exitGroupSuccess();
                } else {
                    ToastUtil.showShort(view, baseBean.getMessage());
                }


            }
        });
    }

    /**
     * target_id names the member to remove. Success reloads the SDK groups and then reuses
     * addDoctorToChatGroupSuccess, so the activity handles removal the same way as adding.
     */
    public void groupMasterDeleteMember(String third_id,String target_id) {

        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        Observable<BaseBean<Object>> observable = api.groupMasterDeleteMember("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, target_id,null,third_id).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    view.addDoctorToChatGroupSuccess();
                } else {
                    ToastUtil.showShort(view, baseBean.getMessage());
                }

            }
        });
    }

    /**
     * name is sent ahead of the null slot. On code zero only addDoctorToChatGroupSuccess runs, and
     * the EMClient group cache is not reloaded.
     */
    public void setChatGroupName( String third_id ,String name) {
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        Observable<BaseBean<Object>> observable = api.setChatGroupName("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, id, name, null,third_id).map(s -> GsonUtils.fromJson(s, Object.class));
        view.Http(observable, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getCode() == 0) {


                    view.addDoctorToChatGroupSuccess();
                } else {
                    ToastUtil.showShort(view, baseBean.getMessage());
                }

            }
        });
    }
}
