/*
 * Requests patient lists for the current doctor and drives a PatientView, namely its adapter, its
 * XRecyclerView and its no-data marker. The two search methods differ only in the mode value they
 * send to searchPatient, 1 or 2. Both parse the raw JSON string by hand and check the code. They
 * then use lastid to choose between replacing the list on a refresh and appending a further page.
 * getPatientList signs its request another way, through EncryptUtil.vkeyBackNew, and only logs the
 * reply.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.activity.SelectPatientActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.PatientBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.PatientView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 病人列表管理
 */
public class PatientListPresenter extends BasePresenter {

    /**
     * Held for the presenter's lifetime. The error toasts in both searches cast it to
     * SelectPatientActivity, so any other PatientView implementation would throw
     * ClassCastException on a non-zero code.
     */
    private PatientView patientView;


    public PatientListPresenter(PatientView patientView) {
        this.patientView = patientView;
    }

    public void getPatientList() {
        String time = Time.getNowtime();
        // The key is derived from the very values sent in the request below, including 0 and 10.
        // Unlike the searches, this request sends the doctor id unencrypted.
        String key = EncryptUtil.vkeyBackNew("VALTENEX", time, Constants.VERSION, MyApp.getInstance().getDrId(), 0, 10);

        patientView.Http(api.getPatientList("VALTENEX", key,
                time, Constants.VERSION, MyApp.getInstance().getDrId(), 0, 10), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Log.e("===", e.toString());
            }

            @Override
            public void onNext(String s) {
                // A successful reply is only written to the log, and nothing reaches the view.
                Log.e("===", s.toString());

            }
        });


    }

    /**
     * 病例搜索
     */

    public void serachPatientList(String key, String disase, final int lastid, int pagesize) {
        // Runs a search with mode 1. lastid is sent as a string paging cursor and also decides
        // where the results land. 0 means a fresh load that replaces the adapter data and ends
        // pull-to-refresh, while any other value appends and ends load-more. For example, lastid 0
        // calls setData then refreshComplete, and lastid 37 calls addData then loadMoreComplete.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        patientView.Http(api.searchPatient(
                "VALTENEX", nowtime, Constants.VERSION, VKey.getVkey(nowtime), drid,
                key, disase, 1,"" + lastid, pagesize)
                , new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the matching XRecyclerView spinner is still stopped, chosen
                        // by lastid just as on success. The null check lets a view without a
                        // recycler pass through.
                        if (patientView.getXRecyclerView() != null) {
                            if (lastid == 0)
                                patientView.getXRecyclerView().refreshComplete();
                            else
                                patientView.getXRecyclerView().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // getString throws JSONException when "code" or "message" is absent,
                            // and the catch below only prints the stack trace.
                            JSONObject jsonObject = new JSONObject(s.toString());

                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // Only code "0" leads to the full Gson parse. Any other code shows the
                            // server message as a toast.
                            if ("0".equals(code)) {
                                Gson gson = new Gson();

                                PatientBean patientBean = gson.fromJson(s, PatientBean.class);
                                if (patientBean != null) {
                                    // The marker follows the size of this page alone, so a
                                    // load-more that returns an empty page also makes the no-data
                                    // marker visible.
                                    if (patientBean.getData().getPatient_list().size() == 0) {
                                        patientView.getNoDataTag().setVisibility(View.VISIBLE);
                                    } else {
                                        patientView.getNoDataTag().setVisibility(View.GONE);

                                    }

                                    if (lastid == 0) {
                                       patientView.getSendAdapter().setData(patientBean.getData().getPatient_list());

                                        if (patientView.getXRecyclerView() != null)
                                            patientView.getXRecyclerView().refreshComplete();
                                    } else {
                                        // addData appends this page after the rows already shown,
                                        // whereas setData above discards them.
                                        patientView.getSendAdapter().addData(patientBean.getData().getPatient_list());
                                        if (patientView.getXRecyclerView() != null)
                                            patientView.getXRecyclerView().loadMoreComplete();
                                    }
                                }

                            } else {
                                ToastUtil.showShort((SelectPatientActivity) patientView, msg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 病例搜索
     */

    public void serachPatientListHui(String key, String disase, final int lastid, int pagesize) {
        // Same flow as serachPatientList except that it sends mode 2 to searchPatient. The
        // parsing, paging and spinner handling are separate copies, so a change to that handling
        // must be made in both methods to keep them alike.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        patientView.Http(api.searchPatient(
                "VALTENEX", nowtime, Constants.VERSION, VKey.getVkey(nowtime), drid,
                key, disase,2, "" + lastid, pagesize)
                , new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (patientView.getXRecyclerView() != null) {
                            if (lastid == 0)
                                patientView.getXRecyclerView().refreshComplete();
                            else
                                patientView.getXRecyclerView().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());

                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                Gson gson = new Gson();

                                PatientBean patientBean = gson.fromJson(s, PatientBean.class);
                                if (patientBean != null) {
                                    if (patientBean.getData().getPatient_list().size() == 0) {
                                        patientView.getNoDataTag().setVisibility(View.VISIBLE);
                                    } else {
                                        patientView.getNoDataTag().setVisibility(View.GONE);

                                    }

                                    if (lastid == 0) {
                                        patientView.getSendAdapter().setData(patientBean.getData().getPatient_list());

                                        if (patientView.getXRecyclerView() != null)
                                            patientView.getXRecyclerView().refreshComplete();
                                    } else {
                                        patientView.getSendAdapter().addData(patientBean.getData().getPatient_list());
                                        if (patientView.getXRecyclerView() != null)
                                            patientView.getXRecyclerView().loadMoreComplete();
                                    }
                                }

                            } else {
                                ToastUtil.showShort((SelectPatientActivity) patientView, msg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
