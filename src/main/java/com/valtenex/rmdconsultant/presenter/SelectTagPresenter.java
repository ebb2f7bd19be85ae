/*
 * Loads a doctor's full tag list, loads the tags attached to one friend, and deletes a friend tag,
 * pushing each result into the SelectTagActivity it was built with. Each method builds the same
 * request fields: the doctor id DES-encrypted with a fixed key, the current time, a vkey derived
 * from that time, and Constants.VERSION. It maps the raw string reply through GsonUtils into a
 * BaseBean and hands the observable and subscriber to the activity's Http method. A code of 0
 * refreshes the activity's tag views, any other code shows the server message as a toast, and
 * transport errors are only logged.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.bean.TagBean;
import com.valtenex.rmdconsultant.fragment.chat.activity.SelectTagActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SelectTagPresenter extends BasePresenter {
    /**
     * The screen these requests report to; every success and error callback reads or writes
     * through it.
     */
    private SelectTagActivity selectTagActivity;
    public SelectTagPresenter(SelectTagActivity selectTagActivity){
        this.selectTagActivity=selectTagActivity;
    }
    //获取所有标签列表
    public void getDoctorAllTagList () {
        String encryptDES = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        // The time is read once so that the timestamp sent and the vkey derived from it refer to
        // the same moment.
        String nowtime = Time.getNowtime();
        Observable<BaseBean<TagBean>> mObservable = api.getDoctorAllTagList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDES)
                .map(s -> GsonUtils.<TagBean>fromJson(s, TagBean.class));
        Subscriber<BaseBean<TagBean>> mSubscriber = new Subscriber<BaseBean<TagBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("医生所有标签异常",e.toString());
            }

            @Override
            public void onNext(BaseBean<TagBean> tagBeanBaseBean) {
                Log.e("医生所有标签",tagBeanBaseBean.toString());
                // Only code 0 counts as success; on any other code the view is left unchanged.
                if (tagBeanBaseBean.getCode()==0){
                    selectTagActivity.initChildViews(tagBeanBaseBean.getData().getAll_tag_list());
                }else{
                    ToastUtil.showShort(selectTagActivity,tagBeanBaseBean.getMessage());
                }

            }
        };
        // Hands the request and its handler to the activity's Http method; nothing in this class
        // subscribes directly.
        selectTagActivity.Http(mObservable, mSubscriber);
    }

    //获取与好友对应的的标签列表
    public void getFriendTagList(String friend_doctor_id) {
        String encryptDES = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        // The friend's id is encrypted with the same key as the doctor's id before it is sent.
        String friend_doctor_id_en = EncryptUtil.encryptDES(friend_doctor_id, "gtwl2013");
        Observable<BaseBean<FriendTagBean>> mObservable = api.getFriendTagList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDES,friend_doctor_id_en,"0","")
                .map(s -> GsonUtils.<FriendTagBean>fromJson(s, FriendTagBean.class));
        Subscriber<BaseBean<FriendTagBean>> mSubscriber = new Subscriber<BaseBean<FriendTagBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("获取好友标签列表异常",e.toString());
            }

            @Override
            public void onNext(BaseBean<FriendTagBean> friendTagBeanBaseBean) {
                Log.e("获取好友标签列表",friendTagBeanBaseBean.toString());
                if (friendTagBeanBaseBean.getCode()==0){
                    selectTagActivity.initFriendTagViews(friendTagBeanBaseBean.getData().getFriend_tag_list());
                }else{
                    Log.e("获取好友标签列表",friendTagBeanBaseBean.getMessage());
                    ToastUtil.showShort(selectTagActivity,friendTagBeanBaseBean.getMessage());
                }
            }
        };
        selectTagActivity.Http(mObservable, mSubscriber);
    }

    //删除好友标签
    public void deleteFriendTag(String tag_id) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String time = Time.getNowtime();
        // Unlike the doctor id, tag_id is sent as given, without encryption.
        Observable<BaseBean<FriendTagBean>> mObservable = api.deleteFriendTag("VALTENEX",VKey.getVkey(time),time,Constants.VERSION,drid,tag_id)
                .map(s -> GsonUtils.<FriendTagBean>fromJson(s, FriendTagBean.class));
        Subscriber<BaseBean<FriendTagBean>> mSubscriber = new Subscriber<BaseBean<FriendTagBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("删除好友标签异常",e.toString());
            }

            @Override
            public void onNext(BaseBean<FriendTagBean> friendTagBeanBaseBean) {
                Log.e("删除好友标签",friendTagBeanBaseBean.toString());
                if (friendTagBeanBaseBean.getCode()==0){
                    // The delete reply is parsed as a FriendTagBean, and its friend_tag_list
                    // redraws the friend tags, so the screen shows the list returned by the server
                    // after deletion.
                    selectTagActivity.initFriendTagViews(friendTagBeanBaseBean.getData().getFriend_tag_list());
                }else{
                    Log.e("删除好友标签",friendTagBeanBaseBean.getMessage());
                    ToastUtil.showShort(selectTagActivity,friendTagBeanBaseBean.getMessage());
                }
            }
        };
        selectTagActivity.Http(mObservable, mSubscriber);
    }

}
