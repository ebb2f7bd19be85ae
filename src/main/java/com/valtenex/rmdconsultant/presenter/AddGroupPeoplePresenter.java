/*
 * Supplies the add-group-members screen with its contact list and sends the request that creates a
 * group chat. initDatas reads every locally stored chat user, wraps each one in a ChatSortBean and
 * sorts the result by select name, with "#" entries after all others and ties broken by display
 * name. createGroup signs a request with the current doctor id and runs it through the view's Http
 * helper. A zero response code shows a success toast and closes the activity; any other code, or
 * an error, is shown as a toast.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ChatSortBean;
import com.valtenex.rmdconsultant.bean.CreateChatGroupBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.AddGroupPeopleActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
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

public class AddGroupPeoplePresenter extends BasePresenter {

    /**
     * The activity this presenter reports to: it runs the requests, hosts the toasts and is
     * finished once a group is created.
     */
    AddGroupPeopleActivity view;

    public AddGroupPeoplePresenter(AddGroupPeopleActivity view) {
        this.view = view;
    }


    //初始化联系人
    public List<ChatSortBean> initDatas() {

        List<ChatSortBean> datas;
        //获取本地联系人
        List<ChatBean> userList = ChatDBManager.getInstance().getAllChatUser();
        // One ChatSortBean wraps each stored chat user, so the list has exactly as many entries as
        // the database returned, and none when it is empty.
        datas = new ArrayList<>();
        for (ChatBean bean : userList) {
            ChatSortBean chatSortBean = new ChatSortBean();
            chatSortBean.setBean(bean);
            datas.add(chatSortBean);
        }


        //对datas排序
        Collections.sort(datas, new Comparator<ChatSortBean>() {
            @Override
            public int compare(ChatSortBean lhs, ChatSortBean rhs) {
                int result;

                // Contacts with the same select name are ordered by display name, which is the
                // remark when it is non-empty and the friend name otherwise; for example, remark
                // "Li" against an empty remark with friend name "Wang" compares "Li" with "Wang".
                if (lhs.getSelectName().equals(rhs.getSelectName())) {
                    String lhsName = StringUtils.isEmpty(lhs.getBean().getRemark()) ? lhs.getBean().getFriend_name() : lhs.getBean().getRemark();
                    String rhsName = StringUtils.isEmpty(rhs.getBean().getRemark()) ? rhs.getBean().getFriend_name() : rhs.getBean().getRemark();
                    result = lhsName.compareTo(rhsName);
                } else {
                    // The select names differ here, and "#" always sorts after any other name, so
                    // "A", "#", "B" end up as A, B, #; any other pair falls back to plain string
                    // order.
                    if ("#".equals(lhs.getSelectName())) {
                        result = 1;
                    } else if ("#".equals(rhs.getSelectName())) {
                        result = -1;
                    } else {
                        result = lhs.getSelectName().compareTo(rhs.getSelectName());
                    }
                }
                return result;
            }

        });

        return datas;
    }

    //发起群聊
    public void createGroup(String friend_doctor_id_list) {
        // The doctor id is DES-encrypted before it is sent. One timestamp feeds both the vkey
        // signature and the time parameter, so the two values that are sent agree.
        String kuser_id = MyApp.getInstance().getDrId();

        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        // friend_doctor_id_list is passed on unchanged, and the raw response string is parsed into
        // BaseBean<CreateChatGroupBean> before it reaches the subscriber.
        view.Http(api.createGroup("VALTENEX", VKey.getVkey(time), time, Constants.VERSION,
                kuser_idd, friend_doctor_id_list)
                .map(s -> GsonUtils.fromJson(s, CreateChatGroupBean.class))
                , new Subscriber<BaseBean<CreateChatGroupBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(view, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<CreateChatGroupBean> response) {
                        // Only code 0 counts as success; for any other code the server's message
                        // is shown as the toast.
                        if (response.getCode() == 0) {
                            ToastUtil.showShort(view, "创建成功");
                            //退出当前类
                            view.finish();
                        } else {
                            ToastUtil.showShort(view, response.getMessage());
                        }
                    }
                });
    }

}
