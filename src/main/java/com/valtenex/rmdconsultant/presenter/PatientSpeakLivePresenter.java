/*
 * Sends chat messages to a live room, leaves the room, pages through its stored chat history and
 * loads the room's details for a PatientSpeakLiveView. Each public method builds one request from
 * api and hands it, with an anonymous Subscriber, to the view's Http method. Every request carries
 * the current doctor id from MyApp, a timestamp and a VKey derived from that same timestamp. Each
 * subscriber parses the reply, treats code "0" as success and otherwise shows the server's message
 * in a toast. Results go back into the view: its adapter, its XRecyclerView, sendFinsh and
 * success.
 */
package com.valtenex.rmdconsultant.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ChatMessageBean;
import com.valtenex.rmdconsultant.bean.ChatMessageListBean;
import com.valtenex.rmdconsultant.bean.LiveDetailInfo;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.PatientSpeakLiveView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PatientSpeakLivePresenter extends BasePresenter{

    /**
     * Target for every callback; the subscribers also cast it to BaseActivity to use as a toast
     * context, so it must be an activity of that type.
     */
    private PatientSpeakLiveView patientSpeakLiveView;

    public PatientSpeakLivePresenter(PatientSpeakLiveView patientSpeakLiveView){
        this.patientSpeakLiveView=patientSpeakLiveView;
    }

    /**
     * 发送直播室聊天消息
     * @param live_activity_id
     * @param message_type
     * @param content
     */
    public void sendLiveChatRoomMessage(String live_activity_id,String message_type,String content){
        // The doctor id is sent unencrypted here; nowtime is read once so the timestamp and the
        // VKey computed from it match in the same request.
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        patientSpeakLiveView.Http(api.sendLiveChatRoomMessage("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,
                Constants.VERSION,doctor_id,live_activity_id,message_type,content), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A network failure still calls sendFinsh, so the view is told the send is over
                // whether or not it reached the server.
                patientSpeakLiveView.sendFinsh();
            }

            @Override
            public void onNext(String s) {

                Log.e("===","发送聊天室消息"+s);
                try {
                    // getString throws when "code" or "message" is absent, so a reply missing
                    // either key skips both the success log and the toast.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Log.e("===","发送聊天室消息成功");
                    }else{
                        // Non-zero codes surface the server's message; this cast fails at run time
                        // if the view is not a BaseActivity.
                        ToastUtil.showShort((BaseActivity) patientSpeakLiveView,msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so it runs on success, on a non-zero code and on a
                // JSONException alike.
                patientSpeakLiveView.sendFinsh();
            }
        } );
    }
    /**
     * 退出聊天室
     * @param live_activity_id
     */
    public void exitChatRoom(String live_activity_id){
        // Same request scheme as sending; this reply only logs success or toasts the server
        // message and does not notify the view.
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        patientSpeakLiveView.Http(api.exitChatRoom("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,
                Constants.VERSION,doctor_id,live_activity_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

                Log.e("===","退出直播室"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Log.e("===","退出直播室成功");
                    }else{
                        ToastUtil.showShort((BaseActivity) patientSpeakLiveView,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * 获取直播历史聊天记录
     * @param live_activity_id
     */
    public void getLiveActivityChatMessage(String live_activity_id,String last_sort_id){
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // Requests a page of "10" messages starting after last_sort_id, which acts as the paging
        // cursor.
        patientSpeakLiveView.Http(api.getLiveActivityChatMessage("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,
                Constants.VERSION,doctor_id,live_activity_id,last_sort_id,"10"), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stops the pull-to-refresh animation on failure; the null check covers a view
                // whose list is not available.
                if(patientSpeakLiveView.getXRecyclerView()!=null){
                    patientSpeakLiveView.getXRecyclerView().refreshComplete();
                }
            }

            @Override
            public void onNext(String s) {
                Log.e("===","获取直播历史聊天记录"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Log.e("===","获取直播历史聊天记录成功");
                        Gson gson=new Gson();
                        ChatMessageListBean chatMessageListBean = gson.fromJson(s, ChatMessageListBean.class);
                        if(chatMessageListBean!=null){
                            List<ChatMessageBean> message_list = chatMessageListBean.getData().getMessage_list();

                            // An empty or "0" cursor means the first page, so the adapter's data
                            // is replaced; any other cursor appends. For example "" leads to
                            // setData, while a cursor of "57" leads to addData after the existing
                            // rows.
                            if(TextUtils.isEmpty(last_sort_id)||"0".equals(last_sort_id)){
                                patientSpeakLiveView.getLiveSpeakAdapter().setData(message_list);
                            }else{
                                patientSpeakLiveView.getLiveSpeakAdapter().addData(message_list);
                            }

                        }
                    }else{
                        ToastUtil.showShort((BaseActivity) patientSpeakLiveView,msg);
                    }
                    // Runs after both the success and the error-code branches so the refresh
                    // indicator is always released once a reply is parsed.
                    if(patientSpeakLiveView.getXRecyclerView()!=null){
                        patientSpeakLiveView.getXRecyclerView().refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON parse failure also releases the refresh indicator, matching onError.
                    if(patientSpeakLiveView.getXRecyclerView()!=null){
                        patientSpeakLiveView.getXRecyclerView().refreshComplete();
                    }
                }
            }
        } );
    }



    /**
     * 获取直播详情
     * @param live_activity_id
     */
    public void getLiveActivityDetail(String live_activity_id){
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        patientSpeakLiveView.Http(api.getLiveActivityDetail("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,
                Constants.VERSION,doctor_id,live_activity_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Uses the application context rather than the view, so this toast needs no cast.
                ToastUtil.showShort(MyApp.getInstance(), "获取直播详情失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("===","获取直播详情"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Log.e("===","获取直播详情");
                        Gson gson=new Gson();
                        LiveDetailInfo liveDetailInfo = gson.fromJson(s, LiveDetailInfo.class);
                        // Hands only the detail object to the view, tagged with the fixed value 2
                        // that success receives as its second argument.
                        patientSpeakLiveView.success(liveDetailInfo.getData().getDetail(),2);
                    }else{
                        ToastUtil.showShort((BaseActivity) patientSpeakLiveView,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

}
