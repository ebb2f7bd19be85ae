/*
 * Serves a patient's inspection report screen by calling the api and pushing results to the view.
 * Each public method builds a request from the logged-in doctor's id, the patient id and a fresh
 * timestamp, hands the observable and a subscriber to the view's Http method, and reports back
 * through a view callback. Responses are used only when their code is "0"; any other code shows
 * the server message as a toast. The abnormal-first ordering of the latest check norms is built in
 * a field list that is shared across calls.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.ThisPeriodPatientMessageAcctivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.CheckListBean;
import com.valtenex.rmdconsultant.bean.CheckNormBean;
import com.valtenex.rmdconsultant.bean.CheckNormListBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.InspectionReportView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class InspectionReportPresenter extends BasePresenter {
    private InspectionReportView inspectionReportView;
    /**
     * Reused on every getLivePatientLastCheckNormList response: it is cleared and refilled, then
     * this same instance is handed to the view, so a view holding it sees its contents replaced by
     * the next response.
     */
    private List<CheckNormBean> list = new ArrayList<>();

    public InspectionReportPresenter(InspectionReportView inspectionReportView){
        this.inspectionReportView=inspectionReportView;
    }

    public void getCheckNormShowStatus(String patient_id){
        String doctor_id= MyApp.getInstance().getDrId();
        // One timestamp feeds both VKey.getVkey and the time argument, so the key and time sent in
        // a request always come from the same moment.
        String nowtime=Time.getNowtime();
        inspectionReportView.Http(api.getCheckNormShowStatus("SAFE_CODE_PLACEHOLDER",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                doctor_id,
                patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    // The body is read twice, here by JSONObject for code and message and below by
                    // Gson for the typed bean; getString throws JSONException when either key is
                    // absent, and the catch only prints it.
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if("0".equals(code)){
                        Log.e("===","获取成功");
                        Gson gson=new Gson();
                        CheckListBean checkListBean = gson.fromJson(s, CheckListBean.class);
                        if (checkListBean!=null){
                            // Only category_list from the parsed data reaches the view; the bean's
                            // other fields are not used here.
                            List<CheckListBean.DataBean.CategoryListBean> category_list = checkListBean.getData().getCategory_list();
                            inspectionReportView.returnData(category_list);
                        }
                    }else{
                        // The view is cast to ThisPeriodPatientMessageAcctivity to get a Context
                        // for the toast, so this branch needs the view to be that activity, or it
                        // throws ClassCastException.
                        ToastUtil.showShort((ThisPeriodPatientMessageAcctivity)inspectionReportView,msg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void getLivePatientLastCheckNormList(String patient_id){
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime=Time.getNowtime();
        inspectionReportView.Http(api.getLivePatientLastCheckNormList("SAFE_CODE_PLACEHOLDER",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                doctor_id,
                patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if("0".equals(code)){
                        Gson gson=new Gson();
                        CheckNormListBean checkNormListBean = gson.fromJson(s, CheckNormListBean.class);
                        if (checkNormListBean!=null){
                            List<CheckNormBean> check_norm_list = checkNormListBean.getData().getCheck_norm_list();
                            // Clearing first keeps results from an earlier call from piling up in
                            // the shared list.
                            list.clear();
                            //把异常数据在前
                            for (int i = 0; i < check_norm_list.size(); i++) {
                                // The two passes group the items while keeping each group's order:
                                // for has_abnormal values A=0, B=1, C=0, D=1 the result is B, D,
                                // A, C. Items whose flag is neither "1" nor "0", including null,
                                // are left out.
                                if("1".equals(check_norm_list.get(i).getHas_abnormal())){
                                    list.add(check_norm_list.get(i));
                                }
                            }
                            //再把正常的数据加如集合中
                            for (int i = 0; i < check_norm_list.size(); i++) {
                                if("0".equals(check_norm_list.get(i).getHas_abnormal())){
                                    list.add(check_norm_list.get(i));
                                }
                            }
                            inspectionReportView.lastCheckData(list);
                        }
                    }else{
                        ToastUtil.showShort((ThisPeriodPatientMessageAcctivity)inspectionReportView,msg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * norm_id_list is sent unchanged as one string; on code "0" only the view's success callback
     * fires, and no data is passed back.
     */
    public void setCheckNormShowStatus(String patient_id,String norm_id_list){
        String doctor_id= MyApp.getInstance().getDrId();
        String nowtime=Time.getNowtime();
        inspectionReportView.Http(api.setCheckNormShowStatus("SAFE_CODE_PLACEHOLDER",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                doctor_id,
                patient_id,
                norm_id_list), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if("0".equals(code)){
                        Log.e("===","设置医生查看检查项显示状态成功");
                        inspectionReportView.success();
                    }else{
                        ToastUtil.showShort((ThisPeriodPatientMessageAcctivity)inspectionReportView,msg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
