/*
 * Loads pending friend applications for the current doctor and accepts one of them, reporting each
 * outcome back to NewFriendsMsgActivity. Both requests follow the same path. They sign themselves
 * with a vkey built from the current time and send the DES-encrypted doctor id. They map the raw
 * JSON into a BaseBean through GsonUtils. They then run through the activity's Http method with a
 * Subscriber that turns the server code into a view update or a toast.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FriendApplicationEntity;
import com.valtenex.rmdconsultant.bean.FriendInvitateList;
import com.valtenex.rmdconsultant.fragment.chat.activity.NewFriendsMsgActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class NewFriendsMsgPresenter extends BasePresenter {
    NewFriendsMsgActivity view;

    public NewFriendsMsgPresenter(NewFriendsMsgActivity view) {
        this.view = view;
    }

    /**
     * Fetches one page of applications following last_sort_id, passing the fixed arguments "2" and
     * "10" as they stand. On code 0 the view gets the application list together with the server's
     * total count. Any other code only shows the server message as a toast and leaves the view
     * untouched.
     */
    public void initUnReadFriendInvite(String last_sort_id) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        // The timestamp is read once and used both to derive the vkey and as the time parameter,
        // so both describe the same moment.
        String nowtime = Time.getNowtime();
        view.Http(
                api.getFriendApplicationList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid
                , "2"
                , last_sort_id
                , "10").map(json -> {
                    return GsonUtils.fromJson(json, FriendInvitateList.class);
                })
                , new Subscriber<BaseBean<FriendInvitateList>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the view is still called, with null for
                        // both the list and the count, so it must cope with nulls.
                        view.setInvitateCount(null, null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseBean<FriendInvitateList> bean) {
                        if (bean.getCode() == 0) {
                            view.setInvitateCount(bean.getData().getFriend_application_list(), bean.getTotal_count());
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                        }

                    }
                });
    }

    /**
     * Accepts the application held in bean by sending its id together with "1" and three nulls. On
     * code 0 it toasts success and passes the code and the same bean to view.addResult, so the
     * view can update that entry.
     */
    public void addFriend(String friend_doctor_id,FriendApplicationEntity bean) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        view.Http(
                api.processingFriendApplication("VALTENEX",VKey.getVkey(nowtime),nowtime,Constants.VERSION,drid,bean.getId(),"1",null,null,null
                  ).map(json -> {
                    // The body is parsed into a plain Object because only the code and the message
                    // of the reply are read.
                    return GsonUtils.fromJson(json, Object.class);
                })
                , new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        if (objectBaseBean.getCode()==0){
                            ToastUtil.showShort(MyApp.getInstance(),"添加成功");
                            view.addResult(objectBaseBean.getCode(),bean);
                        }else{
                            ToastUtil.showShort(MyApp.getInstance(),objectBaseBean.getMessage());
                        }
                    }
                });
    }
}
