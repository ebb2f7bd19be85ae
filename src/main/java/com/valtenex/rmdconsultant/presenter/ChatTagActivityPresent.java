/*
 * Loads the signed-in doctor's friend tags with their counts and deletes a tag, sending both
 * results back to ChatTagActivity. Each request maps the raw reply string into a BaseBean and runs
 * through the activity's Http helper. Code 0 updates the view; any other code only toasts the
 * server message.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.ChatTagActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.bean.TagCountEntity;
import com.valtenex.rmdconsultant.bean.TagCountList;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatTagActivityPresent extends BasePresenter {

    ChatTagActivity view;

    public ChatTagActivityPresent(ChatTagActivity chatTagActivity) {
        view = chatTagActivity;
    }

    /**
     * LastId is not sent to the server. It only picks the mode: "0" means a refresh that replaces
     * the list, and anything else means a load-more that appends.
     */
    public void initNetListDatas(final String LastId) {
        // One timestamp reading feeds both VKey.getVkey and the time field, so the two always
        // agree, and the doctor id is DES-encrypted before sending.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        view.Http(api
                .getDoctorTagListWithCount("VALTENEX", VKey.getVkey(nowtime), nowtime,Constants.VERSION,drid).map(s -> GsonUtils.fromJson(s,TagCountList.class)), new Subscriber<BaseBean<TagCountList>>() {

            @Override
            public void onError(Throwable e) {
                Log.e("标签列表异常", e.toString());
                // Errors stop the same indicator the request started, using the same "0" test as
                // onNext.
                if ("0".equals(LastId)) {
                    view.mRecyclerView.refreshComplete();
                } else {
                    view.mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onNext(BaseBean<TagCountList> bean) {
                if (bean.getCode() == 0) {
                    // The whole response is published under the "tag" tag for every successful
                    // page, before the list changes.
                    EventBus.getDefault().post(bean,"tag");
                    if (  "0".equals(LastId)) {
                        view.setDatasList(bean.getData().getTag_count_list());
                        view.mRecyclerView.refreshComplete();
                    } else {
                        view.addDatasList(bean.getData().getTag_count_list());
                        view.mRecyclerView.loadMoreComplete();
                    }
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void deleteTag(TagCountEntity o, int position) {
        final String s = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String time = Time.getNowtime();
        view.Http(api
                .deleteFriendTag("VALTENEX", VKey.getVkey(time), time,Constants.VERSION,s,o.getTag()).map(string -> GsonUtils.fromJson(string,FriendTagBean.class)), new Subscriber<BaseBean<FriendTagBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the row stays on screen.
                Log.e("删除好友标签异常",e.toString());
            }

            // This o is the reply bean and shadows the TagCountEntity parameter, so
            // deleteTagSuccess receives the server response and the row position, not the deleted
            // entry.
            @Override
            public void onNext(BaseBean<FriendTagBean> o) {
                PLog.e("删除好友标签",o.toString());
                if (o.getCode()==0){
                    view.deleteTagSuccess(o,position);
                }else {
                    ToastUtil.showShort(view,o.getMessage());
                }
            }
        });
    }
}
