/*
 * Saves a quick-reply phrase, and is used both when creating a phrase and when editing one.
 * setPhrase sends the phrase id, title and content with the encrypted doctor id and a time-based
 * vkey. The tag tells the callback which activity the view is: 1 means BuildRepalyActivity and 2
 * means EditRepalyActivity. On success that activity shows its own toast and finishes.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.BuildRepalyActivity;
import com.valtenex.rmdconsultant.activity.EditRepalyActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.BuildReplayView;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class BuildReplayPresenter extends BasePresenter {
    private BuildReplayView buildReplayView;

    public BuildReplayPresenter(BuildReplayView buildReplayView) {
        this.buildReplayView = buildReplayView;
    }

    public void setPhrase(String phrase_id, String title, String context, int tag) {
        Log.e("短语id", phrase_id);
        String kuser_id = MyApp.getInstance().getDrId();
        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        buildReplayView.Http(api.setPhrase("VALTENEX", VKey.getVkey(time), time, Constants.VERSION,
                kuser_idd, phrase_id, title, context), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors use the application context for the toast, so this path does not
                // depend on tag.
                ToastUtil.showShort(MyApp.getInstance(), "保存失败，请检查网络");
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "设置快速回复短语---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if (code.equals("0")) {
                        // On success with a tag other than 1 or 2, no toast is shown and the
                        // screen stays open.
                        if (tag == 1) {
                            ToastUtil.showShort((BuildRepalyActivity) buildReplayView, "创建成功");
                            ((BuildRepalyActivity) buildReplayView).finish();
                        } else if (tag == 2) {
                            ToastUtil.showShort((EditRepalyActivity) buildReplayView, "编辑完成");
                            ((EditRepalyActivity) buildReplayView).finish();
                        }


                    } else if (tag == 2) {
                        // On failure, tag 2 shows the server's message on EditRepalyActivity, and
                        // any other tag casts the view to BuildRepalyActivity.
                        ToastUtil.showShort((EditRepalyActivity) buildReplayView, msg);
                    } else {
                        ToastUtil.showShort((BuildRepalyActivity) buildReplayView, msg);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed gets a generic failure toast through the
                    // application context.
                    e.printStackTrace();
                    ToastUtil.showShort(MyApp.getInstance(), "保存失败");
                }
            }
        });
    }
}
