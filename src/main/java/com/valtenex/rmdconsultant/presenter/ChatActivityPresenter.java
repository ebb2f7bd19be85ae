/*
 * Fetches one chat group's details and stores each of its members locally for the chat screen.
 * initGroupInfo sends the encrypted doctor id and the group id, passing null for the argument
 * before group_id, and maps the reply to a DoctorChatGroupDetailBean. On code 0 it turns every
 * member entity into a GroupPeopleBean and saves it through the ChatDBManager singleton. Any other
 * code toasts the server message, and a network error is only logged.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorChatGroupDetailBean;
import com.valtenex.rmdconsultant.bean.DoctorChatGroupEntity;
import com.valtenex.rmdconsultant.bean.DoctorChatGroupMemberEntity;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.bean.GroupPeopleBean;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatActivityPresenter extends BasePresenter{
    ChatActivity view;

    public ChatActivityPresenter(ChatActivity view) {
        this.view = view;
    }
    /**
     * 获取群信息
     * group_id
     */
    public void initGroupInfo(String group_id){
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime= Time.getNowtime();
        view.Http(api.getDoctorChatGroupDetail("YOUR_APP_CODE",VKey.getVkey(nowtime),nowtime,
                Constants.VERSION,encryptstr,null,group_id).map(json -> GsonUtils.fromJson(json,
                DoctorChatGroupDetailBean.class)),new Subscriber<BaseBean<DoctorChatGroupDetailBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only logged, so the user gets no sign that loading the group failed.
                PLog.e(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<DoctorChatGroupDetailBean> bean) {
                if (bean.getCode() == 0) {
                    // The group entity comes from data.detail, and its member list drives the loop
                    // below.
                    DoctorChatGroupEntity groupEntity=bean.getData().getDetail();
                    for(DoctorChatGroupMemberEntity member:groupEntity.getMember_list()){
                        GroupPeopleBean people = new GroupPeopleBean();
                            people.setAvatar(member.getHead_pic());
                            people.setDoctor_name(member.getDoctor_name());
                            // Long.parseLong throws NumberFormatException for a doctor id that is
                            // not a plain decimal integer, which ends the loop at that member.
                            people.setDoctor_id(Long.parseLong(member.getDoctor_id()));
                            people.setRemark(member.getByname());
                            people.setSex(member.getSex());
                        // Each member is saved as soon as it is built, so members before a failing
                        // one are already stored.
                        ChatDBManager.getInstance().save(people);
                    }
                }else {
                    // A nonzero code shows the server's message with the activity as context.
                    ToastUtil.showShort(view, bean.getMessage());
                }
            }
        });
    }
}
