/*
 * Fetches doctor, city and hospital lists from the server and pushes the parsed results into a
 * DoctorView's adapters and pull-to-refresh lists. Each public method builds a request from a
 * fresh timestamp and a key derived from it by VKey.getVkey. The four doctor and city calls also
 * send the current doctor id DES-encrypted. The request and a Subscriber go to doctorView.Http,
 * which runs them. Each subscriber reads "code" and "message" from the JSON reply, maps code "0"
 * into a bean with Gson, and otherwise toasts the message. The only state is the view given to the
 * constructor, which the asynchronous callbacks reach back into.
 */
package com.valtenex.rmdconsultant.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.activity.SelectDoctorActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.Citybean;
import com.valtenex.rmdconsultant.bean.DoctorBean;
import com.valtenex.rmdconsultant.bean.HospitalBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.DoctorView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 医生列表
 */

public class DoctorListPresenter extends BasePresenter {

    /**
     * Supplies Http, the adapters, the no-data marker and the two lists. It is also cast to a
     * Context or activity for toasts, so it must be an Android Context.
     */
    private DoctorView doctorView;

    public DoctorListPresenter(DoctorView doctorView) {
        this.doctorView = doctorView;
    }

    /**
     * 检索推荐医生
     */
    public void searchReferralDoctor(String key, String city_code, String hospital_id, int last_id){
        // The doctor id is DES-encrypted under a fixed key before sending. The single timestamp on
        // the next line feeds both the vkey and the time parameter, so the two always agree.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        // Arguments must follow the api method's order: tag, vkey, time, version, encrypted id,
        // search key, city code, hospital id and the paging cursor last_id.
        doctorView.Http(api.searchReferralDoctor(
                "VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, key, city_code, hospital_id, last_id),
                new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure both spinners are stopped, because this callback does not
                // check whether a refresh or a load-more started the call.
                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = null;
                try {
                    // Only "code" and "message" are read here. getString throws JSONException if
                    // either is absent, which lands in the catch below; Gson then parses the same
                    // string a second time into the full bean.
                    jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        DoctorBean doctorBean = gson.fromJson(s, DoctorBean.class);
                        if (doctorBean != null) {
                            // The no-data marker follows the size of this page alone. This holds
                            // for the first page and for later pages alike.
                            if (doctorBean.getData().getDoctor_list().size() == 0){
                                doctorView.getNoDataTag().setVisibility(View.VISIBLE);
                            }else {
                                doctorView.getNoDataTag().setVisibility(View.GONE);
                            }
                            // last_id 0 marks the first page, so the list is replaced and the
                            // pull-to-refresh spinner ends. Any other value, say 37, appends the
                            // rows and ends the load-more spinner instead.
                            if (last_id == 0){
                                doctorView.getDoctorAdapter().setData(doctorBean.getData().getDoctor_list());
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                            }else {
                                doctorView.getDoctorAdapter().addData(doctorBean.getData().getDoctor_list());
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                            }
                        }
                    }else {
                        // This cast requires the view to be a SelectDoctorActivity instance.
                        ToastUtil.showShort((SelectDoctorActivity)doctorView, msg);
                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                    }
                } catch (JSONException e) {
                    // Malformed JSON stops both spinners, the same as a network error, so the list
                    // never stays in a loading state.
                    e.printStackTrace();
                    if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                    if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                }
            }
        });
    }

    /**
     * 检索会诊医生
     */
    public void searchConsultationDoctor(String key, String city_code, String hospital_id, int last_id){
        // Same flow as searchReferralDoctor, but hits the consultation endpoint. The toast below
        // casts to Context only, so any Context-based view works here.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        doctorView.Http(api.searchConsultationDoctor(
                "VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, key, city_code, hospital_id, last_id),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                    }

                    @Override
                    public void onNext(String s) {
                        // Logs the raw reply before parsing, for debugging.
                        Log.e("===", "检索医生---会诊"+s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                DoctorBean doctorBean = gson.fromJson(s, DoctorBean.class);
                                if (doctorBean != null) {
                                    if (doctorBean.getData().getDoctor_list().size() == 0){
                                        doctorView.getNoDataTag().setVisibility(View.VISIBLE);
                                    }else {
                                        doctorView.getNoDataTag().setVisibility(View.GONE);
                                    }
                                    // Same paging rule: 0 replaces the list and ends refresh, any
                                    // other value appends and ends load-more.
                                    if (last_id == 0){
                                        doctorView.getDoctorAdapter().setData(doctorBean.getData().getDoctor_list());
                                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                                    }else {
                                        doctorView.getDoctorAdapter().addData(doctorBean.getData().getDoctor_list());
                                        if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                                    }
                                }
                            }else {
                                ToastUtil.showShort((Context) doctorView, msg);
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                            if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                        }
                    }
                });
    }

    //获取城市列表
    public void getDoctorCityList(){
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String nowtime = Time.getNowtime();
        // There is no paging here. The whole city list arrives in one reply and replaces the city
        // adapter's data.
        doctorView.Http(api.getDoctorCityList("VALTENEX",
                VKey.getVkey(nowtime), nowtime,
                Constants.VERSION, drid), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored, since no spinner is tied to this call.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                Log.e("===", "获取城市列表"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        Citybean citybean = gson.fromJson(s, Citybean.class);
                        if (citybean != null) {
                            // Only the city adapter changes; the doctor list and the no-data
                            // marker are left alone.
                            doctorView.getCityAdapter().setData(citybean.getData().getDoctorCityList());
                        }
                    }else {
                        ToastUtil.showShort((Context) doctorView, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

//获取医院列表,所有医院列表
    public void getHospitalList(String district_code){
        String nowtime = Time.getNowtime();
        // The empty last-id argument asks for the first page. This method works on
        // getXRecyclerView, which is separate from the doctor list's getXRecyclerViewCan, and only
        // ends its refresh spinner.
        doctorView.Http(api.getHospitalList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, district_code, ""), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().refreshComplete();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "获取医院列表"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        HospitalBean hospitalBean = gson.fromJson(s, HospitalBean.class);
                        if (hospitalBean != null) {
                            // refreshData replaces the hospital adapter's rows with this first
                            // page.
                            doctorView.getHospitalAdapter().refreshData(hospitalBean.getData().getHospital_list());
                            if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().refreshComplete();
                        }
                    }else {
                        ToastUtil.showShort((Context) doctorView, msg);
                        if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().refreshComplete();
                }
            }
        });
    }
//加载更多,所有医院列表
    public void getHospitalListLordMore(String district_code, String last_id){
        String nowtime = Time.getNowtime();
        // Same endpoint as getHospitalList, but passes the caller's cursor. Results are appended
        // and only the load-more spinner of the hospital list is ended.
        doctorView.Http(api.getHospitalList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, district_code, last_id),
                new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().loadMoreComplete();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "获取医院列表"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        HospitalBean hospitalBean = gson.fromJson(s, HospitalBean.class);
                        if (hospitalBean != null) {
                            // addData appends this page after the rows already shown.
                            doctorView.getHospitalAdapter().addData(hospitalBean.getData().getHospital_list());
                            if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().loadMoreComplete();
                        }
                    }else {
                        ToastUtil.showShort((Context) doctorView, msg);
                        if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (doctorView.getXRecyclerView() != null)doctorView.getXRecyclerView().loadMoreComplete();
                }
            }
        });
    }

    //获取医生列表，某医院某科室下医生列表
    public void getDoctorInfo(String hospital_id, String district_code, String last_sort_id){
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String time = Time.getNowtime();
        // Unlike the searches, paging here uses a string cursor last_sort_id, sent with the
        // hospital id and district code.
        doctorView.Http(api.getDoctorInfo("VALTENEX", VKey.getVkey(time), time, Constants.VERSION,
                drid, hospital_id, district_code, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // One null check guards both spinner calls, unlike the per-call checks in the
                // search methods.
                if (doctorView.getXRecyclerViewCan() != null) {
                    doctorView.getXRecyclerViewCan().refreshComplete();
                    doctorView.getXRecyclerViewCan().loadMoreComplete();
                }
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "获得医生信息"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        DoctorBean doctorBean = gson.fromJson(s, DoctorBean.class);
                        if (doctorBean != null) {
                            // last_sort_id must be a decimal integer string. "0" replaces the list
                            // and ends refresh, and "12" appends and ends load-more. A negative
                            // value matches neither branch, so the adapter is left as is and no
                            // spinner is stopped.
                            int i = Integer.parseInt(last_sort_id);
                            if (i == 0){
                                doctorView.getDoctorAdapter().setData(doctorBean.getData().getDoctor_list());
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().refreshComplete();
                            }else  if (i > 0){
                                doctorView.getDoctorAdapter().addData(doctorBean.getData().getDoctor_list());
                                if (doctorView.getXRecyclerViewCan() != null)doctorView.getXRecyclerViewCan().loadMoreComplete();
                            }
                        }
                    }else {
                        // As in the referral search, the view must be a SelectDoctorActivity for
                        // this toast.
                        ToastUtil.showShort((SelectDoctorActivity)doctorView, msg);
                        if (doctorView.getXRecyclerViewCan() != null) {
                            doctorView.getXRecyclerViewCan().refreshComplete();
                            doctorView.getXRecyclerViewCan().loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (doctorView.getXRecyclerViewCan() != null) {
                        doctorView.getXRecyclerViewCan().refreshComplete();
                        doctorView.getXRecyclerViewCan().loadMoreComplete();
                    }
                }
            }
        });
    }
}
