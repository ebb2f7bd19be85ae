/*
 * Drives the live-session patient-question screen. Each public method builds a backend request
 * from the current doctor id, a fresh timestamp and a key that VKey derives from that timestamp.
 * It then hands the Observable to the view's Http method, with a Subscriber that parses the JSON
 * reply. A reply counts as successful only when its code field equals the string "0"; any other
 * code shows the server's message as a toast. Setting the current question triggers a reload of
 * the question list, and joining the room passes the parsed live details back to the view.
 */
package com.valtenex.rmdconsultant.presenter;

import android.content.Context;
import android.util.Log;

import com.valtenex.rmdconsultant.activity.ThisPeriodPatientMessageAcctivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.JoinLiveBackBean;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.valtenex.rmdconsultant.bean.LiveQuestionBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.PatientMessageView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ThisPeriodPatientMessage extends BasePresenter {
    private PatientMessageView patientMessageView;

    /**
     * The view is kept for the presenter's lifetime and is the only route to the UI, although the
     * toast calls below cast it to concrete Android types.
     */
    public ThisPeriodPatientMessage(PatientMessageView patientMessageView) {
        this.patientMessageView = patientMessageView;
    }

    /**
     * 获取当前直播患者提问列表
     */
    public void getLiveChatQuestionList(String live_activity_id) {
        String doctor_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // One nowtime value feeds both VKey.getVkey and the time argument, so the key and the
        // timestamp sent with it come from a single reading of the clock. Unlike the other
        // presenters, the doctor id is sent here as returned by MyApp, with no encryption step.
        Observable<String> liveChatQuestionList = api.getLiveChatQuestionList("YOUR_APP_KEY", VKey.getVkey(nowtime), nowtime, Constants.VERSION, doctor_id,live_activity_id);
        patientMessageView.Http(liveChatQuestionList, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onError also stops the pull-to-refresh indicator, so a failed request does not
                // leave the list refreshing; the null check covers a view whose recycler view is
                // not available.
                if (patientMessageView.getXRecyclerView() !=null){
                    patientMessageView.getXRecyclerView().refreshComplete();
                }
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    // getString throws JSONException when a key is absent, so a reply must carry
                    // both code and message; without either, it lands in the catch block even when
                    // the code would have been "0".
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if ("0".equals(code)){
                        Gson gson=new Gson();
                        // The whole reply is parsed a second time with Gson, and only
                        // data.question_list is handed to the adapter's setData.
                        LiveQuestionBean liveQuestionBean=gson.fromJson(s, LiveQuestionBean.class);
                        if (liveQuestionBean !=null){
                            patientMessageView.getLiveQuestionAdapter().setData(liveQuestionBean.getData().getQuestion_list());
                        }
                    }else {
                        // This cast requires the view to be a ThisPeriodPatientMessageAcctivity;
                        // any other PatientMessageView implementation would throw
                        // ClassCastException here.
                        ToastUtil.showShort((ThisPeriodPatientMessageAcctivity)patientMessageView,msg);
                    }
                    // Runs after both the success and the error-code branch, so the refresh ends
                    // whichever way the code compares.
                    if (patientMessageView.getXRecyclerView() !=null){
                        patientMessageView.getXRecyclerView().refreshComplete();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // Repeated in the catch block because a parse failure skips the call above.
                    if (patientMessageView.getXRecyclerView() !=null){
                        patientMessageView.getXRecyclerView().refreshComplete();
                    }
                }
            }
        });
    }

    /**
     * 设置当前直播问题
     */
    public void setCurrentLiveQuestion(String live_activity_id, String question_id) {
        String doctor_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Sends the chosen question_id for the given live activity; the question list is left
        // alone until the server confirms the change.
        Observable<String> setCurrentLiveQuestion = api.setCurrentLiveQuestion("YOUR_APP_KEY", VKey.getVkey(nowtime), nowtime, Constants.VERSION, doctor_id, live_activity_id,question_id);
        patientMessageView.Http(setCurrentLiveQuestion, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if ("0".equals(code)){
                    // Reloads the question list only after the server accepts the new current
                    // question, so the list the view shows is fetched after the change.
                    // live_activity_id is captured from the enclosing call.
                    getLiveChatQuestionList(live_activity_id);
                    }else {
                        ToastUtil.showShort((ThisPeriodPatientMessageAcctivity)patientMessageView,msg);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送直播室消息
     */
    public void sendLiveChatRoomMessage(String live_activity_id,String message_type,String content) {
        String doctor_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // message_type and content go to the API unchanged; this method does no checking on them.
        Observable<String> sendLiveChatRoomMessage = api.sendLiveChatRoomMessage("YOUR_APP_KEY", VKey.getVkey(nowtime), nowtime, Constants.VERSION, doctor_id, live_activity_id,message_type,content);
        patientMessageView.Http(sendLiveChatRoomMessage, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if ("0".equals(code)){
                        // On success only a log line is written; the view is not updated from this
                        // handler.
                        Log.e("===","发送聊天室消息成功");
                    }else {
                        // Here the view is cast to BaseActivity rather than to the concrete
                        // activity used in the methods above, so any BaseActivity implementing the
                        // view is accepted.
                        ToastUtil.showShort((BaseActivity) patientMessageView,msg);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加入直播室
     */
    public void joinLiveChatRoom(String live_activity_id) {
        String doctor_id = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Observable<String> joinLiveChatRoom = api.joinLiveChatRoom("YOUR_APP_KEY", VKey.getVkey(nowtime), nowtime, Constants.VERSION, doctor_id, live_activity_id);
        patientMessageView.Http(joinLiveChatRoom, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // The raw reply is logged before parsing, whatever its code.
                Log.e("===","加入直播室"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if ("0".equals(code)){
                        Log.e("===","加入直播室成功");
                        Gson gson=new Gson();
                        // As in the question list, the reply is parsed twice: once with JSONObject
                        // for code and message, then with Gson into JoinLiveBackBean.
                        JoinLiveBackBean joinLiveBackBean=gson.fromJson(s, JoinLiveBackBean.class);
                        if (joinLiveBackBean !=null){
                            LiveActivityEntity live_detail=joinLiveBackBean.getData().getLive_detail();
                            // Only data.live_detail is forwarded, through success with the fixed
                            // second argument 1.
                            patientMessageView.success(live_detail,1);
                        }
                    }else {
                        // Cast to Context, which holds for any activity implementing the view.
                        ToastUtil.showShort((Context) patientMessageView,msg);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
