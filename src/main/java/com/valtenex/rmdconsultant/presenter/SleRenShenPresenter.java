/*
 * Sends six server queries about a user's Sle records: result, report list, report detail,
 * process, question list and stop list. Each method builds the same leading parameters: the app
 * tag, a vkey built from a fresh timestamp, that timestamp, the app version and the doctor id from
 * MyApp. It then appends its own arguments, maps the JSON string to its bean through GsonUtils,
 * and subscribes through the view's Http helper. A response with code 0 hands its data to the
 * caller's MyCallBack. Any other code shows the server message as a toast and does not call the
 * callback.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivityHead;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.SleQuestionListResource;
import com.valtenex.rmdconsultant.bean.SleRenShenProcess;
import com.valtenex.rmdconsultant.bean.SleReportDetailBean;
import com.valtenex.rmdconsultant.bean.SleReportListBean;
import com.valtenex.rmdconsultant.bean.UserSleStopRenShenList;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SleRenShenPresenter extends BasePresenter {
    /**
     * Activity whose Http method runs every request here; it is set once in the constructor and
     * used by all six methods.
     */
    private BaseActivityHead view;

    public SleRenShenPresenter(BaseActivityHead view) {
        this.view = view;
    }

    /**
     * The page arguments arrive as strings and are forwarded unchanged, unlike getSleReportList,
     * which takes ints. The reply is parsed as SleReportDetailBean, the same bean that
     * getSleReportDetail uses.
     */
    public void getSleResult(String user_id, String type, String page_index, String page_size, MyCallBack<SleReportDetailBean> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        // One timestamp feeds both VKey.getVkey and the ts parameter, so the key and the time sent
        // with it always come from the same moment.
        String ts = Time.getNowtime();
        view.Http(api.getSleResult("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId,
                user_id,
                type,
                page_index,
                page_size)
                .map(s -> GsonUtils.fromJson(s, SleReportDetailBean.class)), new Subscriber<BaseBean<SleReportDetailBean>>() {
            @Override
            public void onCompleted() {

            }

            // A transport or parse failure ends here with nothing reported, so callBack gets
            // neither callback nor failed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<SleReportDetailBean> bean) {
                // Code 0 is the only success value; getData() is passed on as parsed, without a
                // null check.
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    // The toast uses the application context, so it does not depend on the view
                    // still being shown; callBack is not told about the rejection.
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }

    /**
     * This is the only method here whose onError reaches the caller, through callBack.failed(); a
     * non-zero code still only shows a toast.
     */
    public void getSleReportList(String user_id, int page_index, int page_size, MyCallBack<SleReportListBean> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        String ts = Time.getNowtime();
        view.Http(api.getSleReportList("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId,
                user_id,
                page_index,
                page_size)
                .map(s -> GsonUtils.fromJson(s, SleReportListBean.class)), new Subscriber<BaseBean<SleReportListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Hands the failure to the caller, so a paging screen can react to a lost request.
                callBack.failed();
            }

            @Override
            public void onNext(BaseBean<SleReportListBean> bean) {
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }

    /**
     * Fetches one report, picked by pregnancy_id, for the given user.
     */
    public void getSleReportDetail(String user_id, String pregnancy_id, MyCallBack<SleReportDetailBean> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        String ts = Time.getNowtime();
        view.Http(api.getSleReportDetail("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId,
                user_id,
                pregnancy_id)
                .map(s -> GsonUtils.fromJson(s, SleReportDetailBean.class)), new Subscriber<BaseBean<SleReportDetailBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<SleReportDetailBean> bean) {
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }

    /**
     * Sends only the shared parameters plus user_id and parses the reply as SleRenShenProcess.
     */
    public void getSleProcess(String user_id, MyCallBack<SleRenShenProcess> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        String ts = Time.getNowtime();
        view.Http(api.getSleProcess("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId,
                user_id)
                .map(s -> GsonUtils.fromJson(s, SleRenShenProcess.class)), new Subscriber<BaseBean<SleRenShenProcess>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<SleRenShenProcess> bean) {
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }

    /**
     * Takes no user id, so only the shared leading parameters are sent.
     */
    public void getQuestionList(MyCallBack<SleQuestionListResource> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        String ts = Time.getNowtime();
        view.Http(api.getQuestionList("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId)
                .map(s -> GsonUtils.fromJson(s, SleQuestionListResource.class)), new Subscriber<BaseBean<SleQuestionListResource>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<SleQuestionListResource> bean) {
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }

    /**
     * Same request shape as getSleProcess, with the reply parsed as UserSleStopRenShenList.
     */
    public void getSleStopRenShenList(String user_id, MyCallBack<UserSleStopRenShenList> callBack) {
        EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String drId = MyApp.getInstance().getDrId();
        String ts = Time.getNowtime();
        view.Http(api.getSleStopRenShenList("ACMEAPP",
                VKey.getVkey(ts),
                ts,
                Constants.VERSION,
                drId,
                user_id)
                .map(s -> GsonUtils.fromJson(s, UserSleStopRenShenList.class)), new Subscriber<BaseBean<UserSleStopRenShenList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean<UserSleStopRenShenList> bean) {
                if (bean.getCode()==0) {
                    callBack.callback(bean.getData());
                } else {
                    ToastUtil.showShort(MyApp.getInstance(), bean.getMessage());
                }

            }
        });
    }
}
