/*
 * Loads a friend's tags and saves a friend's remark and tags for the tag-editing activity. Each
 * request DES-encrypts both the current doctor id and the friend's doctor id, and signs the call
 * with a vkey built from the same timestamp. getFriendTagList passes the returned tags to the
 * activity's initChildViews. On success, setFriendInfo updates the remark of the locally stored
 * chat user and posts an event tagged "contacts". It then returns the new remark to the calling
 * screen as the "name" extra and finishes the activity.
 */
package com.valtenex.rmdconsultant.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.activity.AddTagActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class AddTagPresenter extends BasePresenter {

    private AddTagActivity addTagActivity;

    public AddTagPresenter(AddTagActivity addTagActivity) {
        this.addTagActivity = addTagActivity;
    }

    //查询好友标签列表
    public void getFriendTagList(String friend_doctor_id) {
        String kuser_id = MyApp.getInstance().getDrId();
        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        String doctor_idd = EncryptUtil.encryptDES(friend_doctor_id, "YOUR_DES_KEY");
        // The fixed "0" and "" arguments go out with every tag-list query. A failed request is
        // only logged, so the screen stays as it was and shows no toast.
        addTagActivity.Http(api.getFriendTagList("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, kuser_idd, doctor_idd, "0", "")
                .map(s -> GsonUtils.fromJson(s, FriendTagBean.class)), new Subscriber<BaseBean<FriendTagBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("获取好友标签列表异常", e.toString());
            }

            @Override
            public void onNext(BaseBean<FriendTagBean> o) {

                // For a non-zero code the child views are not built, and the server's message is
                // shown instead.
                if (o.getCode() == 0) {
                    addTagActivity.initChildViews(o.getData().getFriend_tag_list());
                } else {
                    ToastUtil.showShort(addTagActivity, o.getMessage());
                }
            }
        });

    }

    //设置好友信息
    public void setFriendInfo(String friend_doctor_id, String remark, String tag_list) {
        String kuser_id = MyApp.getInstance().getDrId();
        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        String doctor_idd = EncryptUtil.encryptDES(friend_doctor_id, "YOUR_DES_KEY");
        addTagActivity.Http(api.setFriendInfo("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, kuser_idd, doctor_idd, remark, tag_list)
                .map(s -> GsonUtils.fromJson(s, Object.class)), new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                PLog.e("设置好友信息异常", e.toString());
            }

            @Override
            public void onNext(BaseBean<Object> o) {
                PLog.e("设置好友信息", o.toString());
                if (o.getCode() == 0) {
                    //修改数据库备注
                    ChatBean chatBean = ChatDBManager.getInstance().getChatBeanByDoctor_id(friend_doctor_id);
                    // The database is updated only when the friend is stored locally, but the
                    // result is still set and the activity still finishes when the friend is not
                    // found.
                    if (chatBean != null) {
                        chatBean.setRemark(remark);
                        ChatDBManager.getInstance().save(chatBean);
                        // The value 2 is posted under the "contacts" tag only after the save, so
                        // subscribers that reload contacts read the new remark.
                        EventBus.getDefault().post(2, "contacts");
                    }
                    // Returns RESULT_OK with the remark under the "name" extra, which the calling
                    // activity can read from its result Intent.
                    addTagActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("name", remark));
                    addTagActivity.finish();
                } else {
                    PLog.e("设置好友信息", o.getMessage());
                    ToastUtil.showShort(addTagActivity, o.getMessage());
                }

            }
        });
    }
}
