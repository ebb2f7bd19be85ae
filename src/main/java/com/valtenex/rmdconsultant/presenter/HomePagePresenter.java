/*
 * Drives the home page and the guide screen. It builds the fixed nine-entry function menu and
 * sends signed server requests through the view's Http method, pairing each request Observable
 * with a Subscriber that parses the reply. Every request carries the same header set: the
 * "VALTENEX" tag, the current time, a key VKey derives from that same time, and Constants.VERSION,
 * plus the doctor id or credentials run through EncryptUtil.encryptDES. Replies whose JSON "code"
 * is "0" update badges on the view, publish banner lists on the EventBus, or store login data in
 * the MyApp singleton. Most other codes show the server's "message" as a toast. The two banner
 * methods share listADbeans, which each successful reply replaces.
 */
package com.valtenex.rmdconsultant.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bannerlayout.model.BannerModel;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.GuideAcitiviy;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.SignBean;
import com.valtenex.rmdconsultant.bean.BannerBean;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DrBean;
import com.valtenex.rmdconsultant.bean.MenuItemBean;
import com.valtenex.rmdconsultant.bean.MyBannerModel;
import com.valtenex.rmdconsultant.bean.RemindStatusBean;
import com.valtenex.rmdconsultant.fragment.HomePageFragment;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.MacUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.HomePageView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class HomePagePresenter extends BasePresenter {

    /**
     * View that supplies Http, the badge TextViews and the menu adapter. getBannerData and login
     * cast it to HomePageFragment, and getBannerDataGuide casts it to GuideAcitiviy, so each of
     * those methods can only be used from that kind of view.
     */
    private HomePageView homePageView;
    /**
     * Last banner list built by getBannerData or getBannerDataGuide. Each successful reply assigns
     * a new list rather than appending, so it holds only the latest response.
     */
    List<BannerModel> listADbeans;

    public HomePagePresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    /**
     * 获取默认首页配置的 功能列表
     */
    public List<MenuItemBean> getHomePageMenus() {
        // Ids run 1 to 9 in display order, and every entry starts with status 0. getRemindStatus
        // relies on the patient entry being index 0 and the consulting entry being index 1, so
        // reordering this list changes which badges it sets. A fresh list is returned on each
        // call.
        List<MenuItemBean> data = new ArrayList<>();
        data.add(new MenuItemBean(1, "患者管理", R.mipmap.icon_home_patient_management, 0));
        data.add(new MenuItemBean(2, "咨询管理", R.mipmap.icon_home_consulting_management, 0));
        data.add(new MenuItemBean(3, "转诊会诊", R.mipmap.icon_home_referral_consultation, 0));
        data.add(new MenuItemBean(4, "病例讨论", R.mipmap.icon_home_case_discussion, 0));
        data.add(new MenuItemBean(5, "在线患教会", R.mipmap.icon_hoem_online_patient_meeting, 0));
        data.add(new MenuItemBean(6, "网络图书馆", R.mipmap.icon_hoem_network_library, 0));
        data.add(new MenuItemBean(7, "学术资源", R.mipmap.icon_home_meeting_dynamics, 0));
        data.add(new MenuItemBean(8, "社区生活", R.mipmap.icon_hoem_community_life, 0));
        data.add(new MenuItemBean(9, "商城", R.mipmap.icon_hoem_health_mall, 0));
        return data;
    }

    /**
     * 获取消息条数
     */
    public void initNetData() {
        // The doctor id held by MyApp is encrypted before sending and goes out as the request's
        // login info.
        String logininfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        // The timestamp and the key passed to getVkey must come from this one value, since both
        // are sent together in the request.
        String time = Time.getNowtime();
        homePageView.Http(api.getDoctorInfoById("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, logininfo), new Subscriber<String>() {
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
                    // getString throws JSONException when "code" or "message" is absent, which
                    // lands in the catch below and leaves the badge unchanged.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        DrBean loginBean = gson.fromJson(s, DrBean.class);
                        if (loginBean != null) {
                            if (loginBean.getData().getUnread_count() != null) {
                                // unread_count arrives as text: "3" shows the badge with 3, while
                                // "0" hides it. A null count leaves the badge as it was.
                                int unread = Integer.parseInt(loginBean.getData().getUnread_count());
                                if (unread > 0) {
                                    homePageView.getTvMessage().setVisibility(View.VISIBLE);
                                    homePageView.getTvMessage().setText(String.valueOf(unread));
                                } else {
                                    homePageView.getTvMessage().setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // Any code other than "0" shows the server message using the application
                        // context, so this works whichever view is attached.
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getBannerData() {
        String logininfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        homePageView.Http(api.getBannerData("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, logininfo), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures are only logged; no toast is shown and listADbeans
                // keeps its previous contents.
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
                        if (bannerBean != null) {
                            listADbeans = new ArrayList<>();
                            // Each activity in doctor_activity_list becomes one MyBannerModel in
                            // the same order, using the main image path. For example, a reply with
                            // two activities yields a two-item list.
                            for (int i = 0; i < bannerBean.getData().getDoctor_activity_list().size(); i++) {
                                MyBannerModel bean = new MyBannerModel();
                                bean.setImage(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_main_img_path());
                                bean.setTitle(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_name());
                                bean.setUrl(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_url());
                                bean.setId(bannerBean.getData().getDoctor_activity_list().get(i).getId());
                                bean.setShareUrl(bannerBean.getData().getDoctor_activity_list().get(i).getShare_url());
                                listADbeans.add(bean);
                            }
                            // Subscribers registered for the "banner" tag receive the list. An
                            // empty activity list still posts an empty list.
                            EventBus.getDefault().post(listADbeans, "banner");
                        }
                    } else {
                        // The error toast needs an Activity, which is taken from the view cast to
                        // HomePageFragment.
                        ToastUtil.showShort(((HomePageFragment) homePageView).getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and parsing as getBannerData, but it fills images from the app image path,
     * posts under the "guide" tag, and shows errors against the view cast to GuideAcitiviy.
     */
    public void getBannerDataGuide() {
        String logininfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        homePageView.Http(api.getBannerData("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, logininfo), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
                        if (bannerBean != null) {
                            listADbeans = new ArrayList<>();
                            for (int i = 0; i < bannerBean.getData().getDoctor_activity_list().size(); i++) {
                                MyBannerModel bean = new MyBannerModel();
                                bean.setImage(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_app_img_path());
                                bean.setTitle(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_name());
                                bean.setUrl(bannerBean.getData().getDoctor_activity_list().get(i).getActivity_url());
                                bean.setId(bannerBean.getData().getDoctor_activity_list().get(i).getId());
                                bean.setShareUrl(bannerBean.getData().getDoctor_activity_list().get(i).getShare_url());
                                listADbeans.add(bean);
                            }
                            EventBus.getDefault().post(listADbeans, "guide");
                        }
                    } else {
                        ToastUtil.showShort((GuideAcitiviy) homePageView, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void login() {
        // The stored user name and password are each encrypted with the same call before being
        // sent.
        String u = EncryptUtil.encryptDES(MyApp.getInstance().getU(), "PLACEHOLDER_DES_KEY");
        String p = EncryptUtil.encryptDES(MyApp.getInstance().getP(), "PLACEHOLDER_DES_KEY");   //密码加密
        String time = Time.getNowtime();
        // Besides the credentials, the request sends the fixed value "2" and the device MAC read
        // through the fragment's activity, so the view must be a HomePageFragment when this is
        // called.
        homePageView.Http(api.doctorlogin("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, u, p, "2", MacUtils.getMac(((HomePageFragment) homePageView).getActivity())), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        DrBean loginBean = gson.fromJson(s, DrBean.class);
                        if (loginBean != null) {
                            DrBean.DataBean.DoctorInfoBean doctorInfoBean = loginBean.getData().getDoctor_info();
                            // The unread count, doctor id and referral permission are written to
                            // MyApp first. The badge check below reads the count back from MyApp,
                            // so it must come after setUnRead.
                            MyApp.getInstance().setUnRead("unread", loginBean.getData().getUnread_count());
                            MyApp.getInstance().setDrID("drid", doctorInfoBean.getId());
                            // referral_auth is stored as an int, so the reply must hold a numeric
                            // string such as "1".
                            MyApp.getInstance().setReferral_auth("referral_auth", Integer.parseInt(doctorInfoBean.getReferral_auth()));//获取是否开通 跨院转诊会诊 权限
                            // When the stored count is above zero, the badge shows the raw text
                            // from the reply, for example "12"; otherwise it is hidden. A non-zero
                            // code is ignored here without a toast.
                            if (Integer.parseInt(MyApp.getInstance().getUnRead()) > 0) {
                                homePageView.getTvMessage().setVisibility(View.VISIBLE);
                                homePageView.getTvMessage().setText(loginBean.getData().getUnread_count());
                            } else {
                                homePageView.getTvMessage().setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void doctorSign() {
        String loginInfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        // The map step turns the raw string into a BaseBean wrapping SignBean before the
        // subscriber sees it, so onNext receives the parsed object rather than JSON text.
        homePageView.Http(api.doctorSign("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, loginInfo).map(s -> {//将Func1的第一个泛型对应Observable发射的数据类型T
            return GsonUtils.fromJson(s, SignBean.class);
        }), new Subscriber<BaseBean<SignBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", e.toString());
            }

            @Override
            public void onNext(BaseBean<SignBean> s) {
                Log.e("签到", s.toString());
                Log.e("签到", s.getMessage());
                // Only code 0 opens the sign dialog with the returned data; other codes are only
                // logged above.
                if (s.getCode() == 0) {
                    homePageView.signDialog(s.getData());
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int size = msg.what;
        }
    };

    /**
     * 获取提醒各种提醒状态的 方法
     */
    public void getRemindStatus() {
        String logininfo = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "PLACEHOLDER_DES_KEY");
        String time = Time.getNowtime();
        homePageView.Http(api.getRemindStatus("VALTENEX", VKey.getVkey(time), time, Constants.VERSION, logininfo), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // Failures are dropped silently, so the menu flags and the medicine-apply badge keep
            // their last state.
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
                        Gson gson = new Gson();
                        RemindStatusBean remindStatusBean = gson.fromJson(s, RemindStatusBean.class);
                        // Starts from a fresh default menu, so every status is reset to 0 and only
                        // the flags set in this reply show. A status of 1 marks new or unread
                        // items.
                        List<MenuItemBean> menuItemBeanList = getHomePageMenus();
                        //   0 是默认 , 1 是有未读或新信息 设置是否提醒
                        if (remindStatusBean.getRemindStatus().getPatient_status() == 1) {
                            menuItemBeanList.get(0).setStatus(1);
                        }
                        if (remindStatusBean.getRemindStatus().getConsult_status() == 1) {
                            menuItemBeanList.get(1).setStatus(1);
                        }
                        // The adapter may not exist yet when the reply arrives; in that case the
                        // menu flags are dropped until the next call.
                        if (homePageView.getHomePageAdapter() != null) {
                            homePageView.getHomePageAdapter().refreshData(menuItemBeanList);
                        }

                        // 设置 用药申请是否有新消息
                        if (remindStatusBean.getRemindStatus().getApply_unread_count() > 0) {
                            // A count of 5, for example, shows the medicine-apply badge with 5; a
                            // count of zero or below hides it.
                            homePageView.getTvMedicineApplyNews().setVisibility(View.VISIBLE);
                            homePageView.getTvMedicineApplyNews().setText(String.valueOf(remindStatusBean.getRemindStatus().getApply_unread_count()));
                        } else {
                            homePageView.getTvMedicineApplyNews().setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
