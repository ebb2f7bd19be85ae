/*
 * Drives the consultation chat screens: it loads a consultation's detail, sends a doctor's reply
 * and fetches robot-suggested answers. Every request encrypts the signed-in doctor's id and signs
 * itself with a fresh timestamp before going through the view's Http method. Results are applied
 * by casting the one stored view to a concrete activity. Detail and robot results need a
 * ChatDetailManagerActivity. A reply needs an EditAndSendRepalyActivity, or a
 * ChatDetailManagerActivity when type is "3". A presenter built with any other view throws
 * ClassCastException when the result arrives.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.ChatDetailManagerActivity;
import com.valtenex.rmdconsultant.activity.EditAndSendRepalyActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ChatDetailManagerBeanAddGit;
import com.valtenex.rmdconsultant.bean.RobotReplayBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ChatDetilManagerView;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 聊天窗口详情页的逻辑处理层。
 */

public class ChatDetilManagerPersenter extends BasePresenter {
    /*
    回调接口
     */
    private ChatDetilManagerView chatDetilManagerView;

    public ChatDetilManagerPersenter(ChatDetilManagerView chatDetilManagerView) {
        this.chatDetilManagerView = chatDetilManagerView;
    }

    /**
     * 获取聊天记录详情
     *
     * @param consult_id
     */
    public void getpatientconsultdetail(final String consult_id) {
        String s = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        // nowtime is read once so the timestamp sent and the one signed by VKey.getVkey are the
        // same value.
        Observable<BaseBean<ChatDetailManagerBeanAddGit>> detailData = api.getpatientconsultdetail("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, s, consult_id)
                .map(jsonStr -> {

                    return GsonUtils.fromJson(jsonStr, ChatDetailManagerBeanAddGit.class);
                });
        chatDetilManagerView.Http(detailData, new Subscriber<BaseBean<ChatDetailManagerBeanAddGit>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen gets no callback and no message.
                Log.e("获取患者咨询记录详情异常", e.toString());
            }

            @Override
            public void onNext(BaseBean<ChatDetailManagerBeanAddGit> bean) {
                Log.e("consult_id", consult_id);
                Log.e("获取患者咨询记录详情", s);
                // Only code 0 fills the screen; any other code shows the server's message using
                // the application context, which needs no cast of the view.
                if (bean.getCode() == 0) {
                    //设置界面。
                    ChatDetailManagerActivity ctivity = (ChatDetailManagerActivity) chatDetilManagerView;
                    ctivity.setData(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 回复咨询。
     *
     * @param patient_id
     * @param consult_id
     * @param content
     */
    public void replypatientconsult(final String patient_id, final String consult_id, final String content, final String type, String type_id) {
        String s = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        // Unlike the other requests, the reply's body arrives as a raw string and is parsed here
        // by hand with JSONObject.
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("回复患者咨询异常", e.toString());
                ToastUtil.showShort(MyApp.getInstance(), "回复失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("回复患者咨询", s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // getString throws JSONException when "code" or "message" is missing, which
                    // lands in the catch below, so that reply shows no toast at all.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    Log.e("回复患者咨询", msg);
                    if (code.equals("0")) {
                        // The type decides which screen sent the reply. Any type other than "3"
                        // means the edit screen: it closes and broadcasts the sent content under
                        // the "ADDVIWE" tag so the detail screen can add it. Type "3" means the
                        // detail screen itself, which adds the entry directly.
                        if (!type.equals("3")) { //如果是发送方，则关闭编辑界面。增加气泡即可。
                            EditAndSendRepalyActivity ctivity = (EditAndSendRepalyActivity) chatDetilManagerView;
                            ctivity.finish();
                            //EventBus通知 刷新页面与此条目有关的信息。
                            EventBus.getDefault().post(content, "ADDVIWE");
                        } else {
                            ChatDetailManagerActivity ctivity = (ChatDetailManagerActivity) chatDetilManagerView;
                            ctivity.addView();
                        }

                    } else {
                        // The failure toast uses the sending activity as its context, so the same
                        // type-to-activity rule applies here.
                        if (!type.equals("3")) {
                            ToastUtil.showShort((EditAndSendRepalyActivity) chatDetilManagerView, "回复失败");
                        } else {
                            ToastUtil.showShort((ChatDetailManagerActivity) chatDetilManagerView, "回复失败");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; the user sees neither success nor failure.
                    e.printStackTrace();
                }
            }
        };
        // patient_id, consult_id, content, type and type_id are passed to the server as given;
        // type also selects the view cast in the callback.
        chatDetilManagerView.Http(api.replyPatientConsult("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, s, patient_id, consult_id, content, type, type_id),
                subscriber);
    }

    /**
     * 获取机器人回复的内容
     *
     * @param question
     */
    public void getRobotAnswer(String question) {
        String s = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        chatDetilManagerView.Http(api.getRobotAnswer("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, s, question).map(jsonStr -> GsonUtils.fromJson(jsonStr, RobotReplayBean.class)),
                new Subscriber<BaseBean<RobotReplayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("获取智能辅助回复异常", e.toString());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request is made, so this log marks the start of
                        // each robot lookup.
                        Log.e("获取智能辅助回复", "ss");
                    }

                    @Override
                    public void onNext(BaseBean<RobotReplayBean> bean) {
                        if (bean.getCode() == 0) {
                            // A successful reply with an empty answer list adds nothing to the
                            // screen and shows no message.
                            if (bean.getData().getRobot_answer().size() != 0) {
                                //显示智能辅助回复结果，
                                ((ChatDetailManagerActivity) chatDetilManagerView).addAloneView(bean.getData());
                            }

                        } else {
                            //获取具体信息失败 提示一下错误原因
                            ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                        }
                    }
                });
    }
}
