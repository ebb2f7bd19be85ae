/*
 * Keeps the local chat database in step with the server for the background chat service. initDatas
 * pages through the friend list 10 at a time. It deletes friends whose status is "0", saves the
 * rest as ChatBean rows and posts a "contacts" event after each page. initNetData fetches one
 * doctor's profile, stores it as a GroupPeopleBean and posts "onMessageReceived" so listeners
 * refresh. Network errors are ignored in both methods; only a non-zero code in initDatas shows a
 * message.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.bean.DoctorInfo;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.service.ChatService;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.bean.Friend;
import com.hyphenate.easeui.bean.FriendList;
import com.hyphenate.easeui.bean.GroupPeopleBean;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatServicePresenter extends BasePresenter {
    ChatService service;

    public ChatServicePresenter(ChatService service) {
        this.service = service;
    }

    /**
     * pre_date and pre_src_date are the paging cursor; each follow-up call passes the values taken
     * from the previous page.
     */
    public void initDatas(String pre_date, String pre_src_date) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        // The null argument is sent as given and the page size is fixed at "10", which the
        // full-page check below depends on.
        service.Http(api.getFriendList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, null, pre_date, pre_src_date, "10").map(jsonStr -> GsonUtils.fromJson(jsonStr, FriendList.class)), new Subscriber<BaseBean<FriendList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<FriendList> friendListBaseBean) {
                if (friendListBaseBean.getCode() == 0) {
                    // A null list skips the loop, but the "contacts" event below is still posted.
                    if (friendListBaseBean.getData().getFriend_list() != null)
                    for (Friend f : friendListBaseBean.getData().getFriend_list()
                            ) {
                        // Status "0" removes that friend's local row by friend doctor id; any
                        // other status saves the friend as a ChatBean row.
                        if ("0".equals(f.getStatus())) {
                            ChatDBManager.getInstance().deleteByFriend_id(f.getFriend_doctor_id());
                        } else {
                            ChatBean chatBean = new ChatBean(f);
                            ChatDBManager.getInstance().save(chatBean);
                        }
                    }
                    // Posted once per page, so listeners may refresh several times during one
                    // sync.
                    EventBus.getDefault().post(2, "contacts");
                    // A full page of 10 means there may be more; load the next page
                    if (friendListBaseBean.getData().getFriend_list() != null && friendListBaseBean.getData().getFriend_list().size() == 10) {
                        // The next page is requested as a task posted to the service's Handler,
                        // not by a direct call inside this callback.
                        service.getHandler().post(() -> {
                            // The cursor is the last friend's pre_date (index 9 of a full page)
                            // plus the response's pre_src_date. With 25 friends, pages return 10,
                            // 10 and 5, and the 5 stops the loop. With exactly 20, a third request
                            // returns fewer than 10 and ends it.
                            initDatas(friendListBaseBean.getData().getFriend_list().get(9).getPre_date(), friendListBaseBean.getData().getPre_src_date());
                        });
                    }
                } else {
                    // Only a non-zero code on a page stops paging; a network error ends it
                    // silently.
                    ToastUtil.showShort(MyApp.getInstance(), friendListBaseBean.getMessage());
                }
            }
        });
    }

    public void initNetData(String id) {
        // As in the person-detail lookup, the given id is encrypted rather than the signed-in
        // doctor's.
        String drid = EncryptUtil.encryptDES(id, "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        service.Http(api.getDoctorInfoById("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid).map(jsonStr -> GsonUtils.fromJson(jsonStr, DoctorInfo.class)), new Subscriber<BaseBean<DoctorInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<DoctorInfo> doctorInfoBaseBean) {
                if (doctorInfoBaseBean.getCode() == 0) {
                    if (doctorInfoBaseBean.getData().getDoctor_list() != null && doctorInfoBaseBean.getData().getDoctor_list().size() > 0) {
                        DoctorEntity entity = doctorInfoBaseBean.getData().getDoctor_list().get(0);
                        GroupPeopleBean bean = new GroupPeopleBean();
                        bean.setAvatar(entity.getHead_img_path());
                        bean.setDoctor_name(entity.getName());
                        // The entity's id must be a numeric string, because it is parsed into a
                        // long doctor id.
                        bean.setDoctor_id(Long.parseLong(entity.getId()));
                        // The remark starts out as the doctor's name.
                        bean.setRemark(entity.getName());
                        bean.setSex(entity.getSex());
                        ChatDBManager.getInstance().save(bean);
                        //刷新
                        EventBus.getDefault().post(1, "onMessageReceived");
                    }
                }
            }
        });

    }
}
