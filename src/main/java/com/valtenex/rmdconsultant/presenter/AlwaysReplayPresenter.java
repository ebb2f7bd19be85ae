/*
 * Pages through the doctor's saved quick-reply phrases ten at a time and deletes phrases, feeding
 * the results into an AlwaysReplayView's adapter and its refreshable list. A last_sort_id of "0"
 * is treated as a refresh: it replaces the adapter data and toggles the no-data marker, while any
 * other value appends a page. Each returned phrase also writes its last_sort_id into the hosting
 * activity, picked by tag, so the next page request starts after it. deletePhrase reloads from the
 * first page with the tag remembered from the latest getPhraseList call.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.activity.AlawysRepalyActivity;
import com.valtenex.rmdconsultant.activity.SelecteAlawysRepalyActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.AlwaysRepalyBean;
import com.valtenex.rmdconsultant.bean.PhraseBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.AlwaysReplayView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class AlwaysReplayPresenter extends BasePresenter {
    private AlwaysReplayView alwaysReplayView;


    public AlwaysReplayPresenter(AlwaysReplayView alwaysReplayView) {
        this.alwaysReplayView = alwaysReplayView;
    }

    //保存上次请求的参数，删除后用于刷新
    String last_sort_idCopy;
    /**
     * Written on every getPhraseList call and reused by deletePhrase. It stays 0 until
     * getPhraseList has run, and with 0 neither activity's last_sort_id is updated.
     */
    int tagCopy;

    public void getPhraseList(String last_sort_id, int tag) {
        last_sort_idCopy = last_sort_id;
        tagCopy = tag;
        String kuser_id = MyApp.getInstance().getDrId();
        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        // Asks for a page of 10 phrases that follows last_sort_id, where "0" means the first page.
        alwaysReplayView.Http(api.getPhraseList("VALTENEX", VKey.getVkey(time), time, Constants.VERSION,
                kuser_idd, last_sort_id, "10"), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("获取回复短语异常", e.toString());
                // Ends the indicator that matches the request, which is refresh for page "0" and
                // load-more otherwise; the list may be null, so it is checked first.
                if (alwaysReplayView.getXRecyclerView() != null) {
                    if (last_sort_id.equals("0")) {
                        alwaysReplayView.getXRecyclerView().refreshComplete();
                    } else {
                        alwaysReplayView.getXRecyclerView().loadMoreComplete();
                    }
                }
                alwaysReplayView.showToast("获取回复短语失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "获取回复短语---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    jsonObject.optString("data");
                    Log.e("sssss", msg);
                    // The code is read as a string, so only the text "0" counts as success. The
                    // whole response is then parsed a second time with Gson into PhraseBean.
                    if (code.equals("0")) {
                        List<AlwaysRepalyBean> alwaysRepalyList = new ArrayList<>();
                                Gson gson = new Gson();
                                PhraseBean phraseBean = gson.fromJson(s, PhraseBean.class);
                        // When the phrase list is null, neither the adapter, the list's indicators
                        // nor the no-data marker are touched.
                        if (phraseBean.getData().getPhrase_list()!=null) {
                            for (int i = 0; i < phraseBean.getData().getPhrase_list().size(); i++) {
                                // Every row is created unselected (false).
                                alwaysRepalyList.add(new AlwaysRepalyBean(
                                        phraseBean.getData().getPhrase_list().get(i).getId(),
                                        phraseBean.getData().getPhrase_list().get(i).getTitle(),
                                        phraseBean.getData().getPhrase_list().get(i).getContent(),
                                        phraseBean.getData().getPhrase_list().get(i).getLast_sort_id(),
                                        false));
                                // Tag 1 writes to AlawysRepalyActivity and tag 2 to
                                // SelecteAlawysRepalyActivity. Because the value is overwritten on
                                // each row, rows with ids 12, 11 and 10 leave 10 as the starting
                                // point for the next page.
                                if (tag == 1) {
                                    ((AlawysRepalyActivity) alwaysReplayView).last_sort_id = phraseBean.getData().getPhrase_list().get(i).getLast_sort_id();
                                } else if (tag == 2) {
                                    ((SelecteAlawysRepalyActivity) alwaysReplayView).last_sort_id = phraseBean.getData().getPhrase_list().get(i).getLast_sort_id();
                                }
                            }
                            // The first page replaces the adapter contents, and the no-data marker
                            // shows only when that page came back empty.
                            if (last_sort_id.equals("0")) {
                                alwaysReplayView.getAdapter().setData(alwaysRepalyList);
                                if (alwaysReplayView.getXRecyclerView() != null) {
                                    alwaysReplayView.getXRecyclerView().refreshComplete();
                                    Log.e("刷新", "刷新成功！");
                                }
                                //判断是否需要noData View
                                if (phraseBean.getData().getPhrase_list().size()==0){
                                    alwaysReplayView.getNoDataTag().setVisibility(View.VISIBLE);
                                }else {
                                    alwaysReplayView.getNoDataTag().setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages are appended, and the no-data marker keeps its
                                // current state.
                                alwaysReplayView.getAdapter().addData(alwaysRepalyList);
                                if (alwaysReplayView.getXRecyclerView() != null) {
                                    alwaysReplayView.getXRecyclerView().loadMoreComplete();
                                    Log.e("加载", "加载成功！");
                                }
                            }
                        }

                    } else {
                        // For a non-"0" code the server's message is shown as a toast.
                        alwaysReplayView.showToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A response that is not valid JSON, or has no code or message, is only
                    // logged, and no indicator is ended on this path.
                    e.printStackTrace();
                    Log.e("获取回复短语异常", e.toString());
                }

            }
        });
    }

    //删除回复短语
    public void deletePhrase(String phrase_id) {
        String kuser_id = MyApp.getInstance().getDrId();
        String kuser_idd = EncryptUtil.encryptDES(kuser_id, "YOUR_DES_KEY");
        String time = Time.getNowtime();
        // Deletes one phrase by its id, signed with the same encrypted doctor id and time-based
        // vkey.
        alwaysReplayView.Http(api.deletePhrase("VALTENEX", VKey.getVkey(time), time, Constants.VERSION,
                kuser_idd, phrase_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("删除回复异常", e.toString());
                alwaysReplayView.showToast("删除失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "删除回复---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // After a successful delete, the list is reloaded from page "0" with tagCopy,
                    // so the adapter shows the remaining phrases from the start.
                    if (code.equals("0")) {
                        alwaysReplayView.showToast("删除成功");
                        //刷新记录
                        getPhraseList("0", tagCopy);
                    } else {
                        // For a failed delete the server's message is shown and the list is not
                        // reloaded.
                        alwaysReplayView.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
