/*
 * Drives the community feed for the signed-in doctor: paging the post list, liking, commenting,
 * deleting posts and comments, and reading a post's detail and the new-post count. Every request
 * is signed the same way and runs through the view's Http helper. Most replies are read as raw
 * JSON strings, checked for a "code" of "0", and only then mapped with Gson. Results reach the
 * screen either directly through the view's adapter and XRecyclerView or as EventBus posts tagged
 * "like" and "social_circles". Several failure paths fall back to reloading the first page with
 * getCommunityLifeList("0").
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.CommunityLifeActivity;
import com.valtenex.rmdconsultant.activity.CommunityLifeDetailActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.CommunityLifeDetailBean;
import com.valtenex.rmdconsultant.bean.SocialCirclesBean;
import com.valtenex.rmdconsultant.bean.SocialCirclesEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.CommunityLifeView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class CommunityLifePresenter extends BasePresenter {
    /**
     * Held as the CommunityLifeView interface, but toasts cast it to BaseActivity,
     * CommunityLifeActivity or CommunityLifeDetailActivity. Each method therefore only works when
     * the view is the class its cast names.
     */
    private CommunityLifeView communityLifeView;

    public CommunityLifePresenter(CommunityLifeView communityLifeView) {
        this.communityLifeView = communityLifeView;
    }

    /**
     * 获取社区生活list
     */
    public void getCommunityLifeList(String last_sort_id) {
        // last_sort_id is both the paging cursor sent to the server and the switch for how results
        // land: "0" replaces the adapter data and anything else appends. One timestamp feeds both
        // VKey.getVkey and the time field, and the doctor id is DES-encrypted, as in every request
        // in this class.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.getCommunityLifeList("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "社区生活onError" + e.toString());
                // Any network or conversion error ends whichever indicator started the request.
                closeComplete();
            }

            @Override
            public void onNext(String socialCirclesList) {
                try {
                    // getString throws when "code" or "message" is absent, which sends the reply
                    // to the catch block. Android's org.json coerces a numeric code to text, so
                    // both 0 and "0" pass the check.
                    JSONObject jsonObject = new JSONObject(socialCirclesList.toString());

                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        // Gson parses the same string a second time into the typed bean, and only
                        // after the code check has passed.
                        SocialCirclesBean socialCirclesBean = gson.fromJson(socialCirclesList, SocialCirclesBean.class);
                        if (socialCirclesBean.getData() != null) {
                            // An empty page only shows a toast. The code still falls through, so
                            // the adapter receives the empty list and the loading indicator is
                            // stopped.
                            if (socialCirclesBean.getData().getSocial_circles().size() == 0) {
                                ToastUtil.showShort((BaseActivity) communityLifeView, "暂无任何信息");
                            }
                            if ("0".equals(last_sort_id)) {
                                communityLifeView.getCommunityLifeAdapter().setData(socialCirclesBean.getData().getSocial_circles());
                                communityLifeView.getXRecyclerView().refreshComplete();
                                // The hint is added on the first page only, never on load-more.
                                communityLifeView.addHint();
                            } else {
                                communityLifeView.getCommunityLifeAdapter().addData(socialCirclesBean.getData().getSocial_circles());
                                communityLifeView.getXRecyclerView().loadMoreComplete();
                            }
                        } else {
                            // A reply without a data object still has to end the spinner, and
                            // closeComplete covers whichever mode started it.
                            closeComplete();
                        }
                    } else {
                        // A non-zero code shows the server's message and stops both indicators,
                        // leaving the list as it was.
                        ToastUtil.showShort((BaseActivity) communityLifeView, msg);
                        closeComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();
                }
            }
        });
    }


    /**
     * Stops both the load-more and refresh indicators because the failure paths that call it do
     * not track which one is running. It returns silently when the view gives back a null list.
     */
    public void closeComplete() {
        if (communityLifeView.getXRecyclerView() != null) {
            communityLifeView.getXRecyclerView().loadMoreComplete();
            communityLifeView.getXRecyclerView().refreshComplete();
        }
    }

    /**
     * 社区生活赞
     *
     * @param social_circles_id 社区生活id
     */
    public void communityLifeLike(String social_circles_id, int type) {
        // type is forwarded unchanged, so the server defines what its values mean. Success changes
        // nothing locally; it only posts "like" under the tag "like". The same event is sent after
        // a comment or a comment deletion, so one subscriber to that tag covers all three.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.communityLifeLike("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, social_circles_id, type), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        EventBus.getDefault().post("like", "like");
                    } else {
                        ToastUtil.showShort((BaseActivity) communityLifeView, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 删除
     *
     */
    public void delcommunityLife(int social_circles_id) {
        // Success shows a toast and calls finshActivity. Both casts require the view to be a
        // CommunityLifeDetailActivity, and a failure only shows the server message while the
        // screen stays open.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.delcommunityLife("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, social_circles_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        ToastUtil.showShort((CommunityLifeDetailActivity) communityLifeView, "删除成功");
                        communityLifeView.finshActivity();
                    } else {
                        ToastUtil.showShort((CommunityLifeDetailActivity) communityLifeView, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 社区生活评论
     *
     * @param id              社区生活id
     * @param to_doctor_id    回复的id
     * @param content         回复的内容
     */
    public void communityLifeReply(String id, String to_doctor_id, String content) {
        // A reply with a null to_doctor_id keeps it null and sends it that way. Only a non-null
        // target id is DES-encrypted like the sender's.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String todoctorid=null;
        if (to_doctor_id!=null){
            todoctorid = EncryptUtil.encryptDES(to_doctor_id, "DES_KEY_PLACEHOLDER");
        }
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.communityLifeReply("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, id, todoctorid, content), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        // Success is only logged and broadcast; the new comment is not inserted
                        // into any local list.
                        Log.e("===", "评论" + msg);
                        EventBus.getDefault().post("like", "like");
                    } else {
                        ToastUtil.showShort((BaseActivity) communityLifeView, msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取社区生活最新标记
     */
    public void getCommunityLifeNewCount(String last_sort_id) {
        // Success stores the count on the adapter through setTotal_count, as the string the server
        // sent. A network error or an unparsable reply instead loads the first page of the list.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.getCommunityLifeNewCount("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getCommunityLifeList("0");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());

                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // data is read before code is checked. A reply without a data object therefore
                    // goes to the catch branch and reloads page one, even when code reports an
                    // error.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        String total_count = data.getString("total_count");
                        communityLifeView.getCommunityLifeAdapter().setTotal_count(total_count);
                    } else {
                        ToastUtil.showShort((CommunityLifeActivity) communityLifeView, msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getCommunityLifeList("0");
                }
            }
        });
    }

    /**
     * 获取社区生活详情
     *
     */
    public void getCommunityLifeDetail(String social_circles_id, int position) {
        // position names the adapter row that setDataCal receives the fresh post for. The same
        // entity is then posted under "social_circles" for any subscriber of that tag.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.getCommunityLifeDetail("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, social_circles_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // The returned object is discarded. The call only makes a reply without a data
                    // object throw, which reloads the first page instead of parsing.
                    jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        CommunityLifeDetailBean communityLifeDetailBean = gson.fromJson(s, CommunityLifeDetailBean.class);
                        if (communityLifeDetailBean != null) {
                            communityLifeView.getCommunityLifeAdapter().setDataCal(communityLifeDetailBean.getData().getSocial_circles(), position);
                            SocialCirclesEntity social_circles = communityLifeDetailBean.getData().getSocial_circles();
                            EventBus.getDefault().post(social_circles, "social_circles");
                        }
                    } else {
                        ToastUtil.showShort((CommunityLifeDetailActivity) communityLifeView, msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getCommunityLifeList("0");
                }
            }
        });
    }

    /**
     * 获取社区生活详情
     *
     */
    public void getCommunityLifeDetailY(String social_circles_id) {
        // Makes the same request with the same checks as getCommunityLifeDetail, but the fresh
        // post is only published on EventBus under "social_circles". The adapter is left
        // untouched, so no row position is needed.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.getCommunityLifeDetail("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, social_circles_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        CommunityLifeDetailBean communityLifeDetailBean = gson.fromJson(s, CommunityLifeDetailBean.class);
                        if (communityLifeDetailBean != null) {
                            SocialCirclesEntity social_circles = communityLifeDetailBean.getData().getSocial_circles();
                            EventBus.getDefault().post(social_circles, "social_circles");
                        }
                    } else {
                        ToastUtil.showShort((CommunityLifeDetailActivity) communityLifeView, msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getCommunityLifeList("0");
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void delcommunityLifeReply(String social_circles_id, String reply_id) {
        // Removes one comment from a post. Success posts the shared "like" event rather than
        // editing any list, and a reply without data reloads the first page.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.delcommunityLifeReply("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, social_circles_id, reply_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        EventBus.getDefault().post("like", "like");
                    } else {
                        ToastUtil.showShort((BaseActivity) communityLifeView, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getCommunityLifeList("0");
                }
            }
        });
    }


    /**
     * 获取社区生活list
     */
    public void getCommunityLifeListCal(String last_sort_id) {
        // Makes the same request as getCommunityLifeList, but the reply goes straight to Gson with
        // no code check, no empty-page toast and no addHint. A reply with no data object just
        // stops the indicators through closeComplete.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        String nowtime = Time.getNowtime();
        communityLifeView.Http(api.getCommunityLifeList("VALTENEX", VKey.getVkey(nowtime), nowtime
                , Constants.VERSION, drid, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "社区生活onError" + e.toString());
                closeComplete();
            }

            @Override
            public void onNext(String socialCirclesList) {
                Gson gson = new Gson();
                SocialCirclesBean socialCirclesBean = gson.fromJson(socialCirclesList, SocialCirclesBean.class);
                if (socialCirclesBean.getData() != null) {
                    if ("0".equals(last_sort_id)) {
                        communityLifeView.getCommunityLifeAdapter().setData(socialCirclesBean.getData().getSocial_circles());
                        communityLifeView.getXRecyclerView().refreshComplete();
                    } else {
                        communityLifeView.getCommunityLifeAdapter().addData(socialCirclesBean.getData().getSocial_circles());
                        communityLifeView.getXRecyclerView().loadMoreComplete();
                    }
                } else {
                    closeComplete();
                }
            }
        });
    }


}
