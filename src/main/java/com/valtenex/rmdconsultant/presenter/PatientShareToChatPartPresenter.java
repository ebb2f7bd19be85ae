/*
 * Lets the doctor share a patient card into a chat. It first builds a sorted list of the locally
 * stored chat contacts to pick from. It then sends the patient's details as message attributes,
 * either to one contact or to a newly created group. createGroup calls the server and, on success,
 * waits one second on the view's handler before sendMessageToGroup sends to the returned group id.
 * Both send methods then open ChatActivity for the target and finish the picking activity.
 */
package com.valtenex.rmdconsultant.presenter;

import android.content.Intent;

import com.valtenex.rmdconsultant.activity.PatientShareToChatPartActiviry;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ChatSortBean;
import com.valtenex.rmdconsultant.bean.CreateChatGroupBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.ChatActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PatientShareToChatPartPresenter extends BasePresenter {
    PatientShareToChatPartActiviry view;

    public PatientShareToChatPartPresenter(PatientShareToChatPartActiviry view) {
        this.view = view;
    }

    /**
     * Wraps every stored chat user in a ChatSortBean and sorts by selection name, with "#" placed
     * after all other groups. Within one group, contacts are ordered by remark, or by friend name
     * when the remark is empty. For example, entries under "B" come before "Z", and both come
     * before "#".
     */
    public List<ChatSortBean> initDatas() {
        List<ChatBean> list = ChatDBManager.getInstance().getAllChatUser();
        List<ChatSortBean> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatSortBean cb = new ChatSortBean();
            cb.setBean(list.get(i));
            datas.add(cb);
        }
        Collections.sort(datas, new Comparator<ChatSortBean>() {
            @Override
            public int compare(ChatSortBean lhs, ChatSortBean rhs) {
                int ret;
                // String.compareTo orders by UTF-16 code unit, so letter case and non-Latin
                // characters affect where entries fall.
                if (lhs.getSelectName().equals(rhs.getSelectName())) {
                    ret = (StringUtils.isEmpty(lhs.getBean().getRemark()) ? lhs.getBean().getFriend_name() : lhs.getBean().getRemark())
                            .compareTo(StringUtils.isEmpty(rhs.getBean().getRemark()) ? rhs.getBean().getFriend_name() : rhs.getBean().getRemark());
                } else {
                    // The "#" checks are reached only when the names differ, so two "#" entries
                    // are ordered by display name in the branch above.
                    if ("#".equals(lhs.getSelectName())) {
                        ret = 1;
                    } else if ("#".equals(rhs.getSelectName())) {
                        ret = -1;
                    } else {
                        ret = lhs.getSelectName().compareTo(rhs.getSelectName());
                    }
                }
                return ret;
            }
        });
        return datas;
    }

    /**
     * Sends idlist to the server as given, together with the encrypted doctor id.
     */
    public void createGroup(String idlist,PatientEntity mPatientEntity){
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        view.Http(
                api.createGroup("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid,idlist)
                        .map(json -> GsonUtils.fromJson(json, CreateChatGroupBean.class)),
                new Subscriber<BaseBean<CreateChatGroupBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(view, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<CreateChatGroupBean> bean) {
                        if (bean.getCode() == 0) {
                            // The send is posted one second later on the view's handler, using the
                            // third_id from the reply as the group id.
                            view.getHandler().postDelayed(() -> sendMessageToGroup(bean.getData().getThird_id(),mPatientEntity), 1000);
                        } else {
                            ToastUtil.showShort(view, bean.getMessage());
                        }
                    }
                });
    }

    public void sendMessageToGroup(String groupId,PatientEntity mPatientEntity) {
        // The text body is a fixed string, and the patient data travels in the attributes
        // patient_id, patient_name, headimg and sex. The sex value is turned into a string by
        // concatenation.
        EMMessage message = EMMessage.createTxtSendMessage("123", groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("patient_id",mPatientEntity.getPatientId());
        message.setAttribute("patient_name",mPatientEntity.getPatientName());
        message.setAttribute("headimg",mPatientEntity.getHeadImg());
        message.setAttribute("sex",mPatientEntity.getSex()+"");
        // sendMessage is called without a status callback, so the chat screen opens without
        // waiting for delivery.
        EMClient.getInstance().chatManager().sendMessage(message);
        // 应该跳转到群聊界面
        Intent intent = new Intent(view, ChatActivity.class);
        // Only the group case adds a chatType extra, and sendMessageToPerson passes none.
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", groupId);
        view.startActivity(intent);
        // finish removes the picking screen, so pressing back in the chat does not return to it.
        view.finish();
    }
    /**
     * Same as the group send but addressed to a single user id, with no chat type set on the
     * message or the intent.
     */
    public void sendMessageToPerson(String chatname,PatientEntity mPatientEntity) {
        EMMessage message = EMMessage.createTxtSendMessage("123", chatname);
        message.setAttribute("patient_id",mPatientEntity.getPatientId());
        message.setAttribute("patient_name",mPatientEntity.getPatientName());
        message.setAttribute("headimg",mPatientEntity.getHeadImg());
        message.setAttribute("sex",mPatientEntity.getSex()+"");
        EMClient.getInstance().chatManager().sendMessage(message);
        Intent intent = new Intent(view, ChatActivity.class);
        intent.putExtra("userId", chatname);
        view.startActivity(intent);
        view.finish();
    }
}
