/*
 * Sends four doctor-side requests through the api inherited from BasePresenter and runs each one
 * through the view's Http method: cancelling a referral, cancelling a consultation, and handling a
 * referral or a consultation with an int result. Every request carries the same leading values: an
 * app code, a key derived from the current time, that time itself, the app version and the
 * DES-encrypted doctor id. Each reply arrives as a raw JSON string. A code of "0" runs the
 * optional MyCallBack, any other code toasts the server's message, and a network error toasts a
 * fixed retry notice. The two cancel methods cast the view to a concrete fragment type, so each
 * needs that fragment as its view.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.fragment.DuringConsultationFragment;
import com.valtenex.rmdconsultant.fragment.DuringZhuanFragment;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.CancelZhuanView;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class CancleZhuanPresenter extends BasePresenter {
    /**
     * The view every request is run through; it also supplies the Context for toasts, by a cast in
     * the cancel methods and by getContent in the handling methods.
     */
    private CancelZhuanView cancelZhuanView;

    public CancleZhuanPresenter(CancelZhuanView cancelZhuanView) {
        this.cancelZhuanView = cancelZhuanView;
    }

    /**
     * 用户取消转诊申请
     */
    public void doctorCancelReferral(String referral_id,MyCallBack myCallBack){
        // The doctor id is read from the app singleton at call time and encrypted for each call,
        // so it reflects whoever is logged in when the method runs.
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        // One clock reading feeds both the raw time argument and VKey.getVkey, so the two values
        // sent come from the same moment.
        String nowtime= Time.getNowtime();
        cancelZhuanView.Http(api.doctorCancelReferral("YOUR_APP_CODE",VKey.getVkey(nowtime),
                nowtime,Constants.VERSION,encryptstr,referral_id),new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The cast needs the view given to the constructor to be a DuringZhuanFragment;
                // any other CancelZhuanView implementation throws ClassCastException here and in
                // onNext.
                ToastUtil.showShort(((DuringZhuanFragment) cancelZhuanView).getActivity(),"网络异常，请稍后重试");
            }

            @Override
            public void onNext(String s) {
                Log.e("===","取消转诊--"+s);
                try {
                    // A body that is not a JSON object, or lacks code or message, throws
                    // JSONException. That case is only printed, so no toast appears and the
                    // callback does not run.
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    // Writing "0".equals(code) keeps the comparison from throwing if code were
                    // null.
                    if("0".equals(code)){
                        //cancel提示
                        ToastUtil.showShort(((DuringZhuanFragment) cancelZhuanView).getActivity(),"取消成功");
                        // 回调
                        if(myCallBack!=null){
                            // Runs only on code "0" and only after the success toast; a null
                            // callback just skips this step.
                            myCallBack.callback();
                        }
                    }else{
                        ToastUtil.showShort(((DuringZhuanFragment) cancelZhuanView).getActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 用户取消会诊申请
     */
    public void doctorCancelConsultation(String consultation_id,MyCallBack myCallBack){
        // Same setup as doctorCancelReferral, with the consultation id as the last argument.
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime= Time.getNowtime();
        cancelZhuanView.Http(api.doctorCancelConsultation("YOUR_APP_CODE",VKey.getVkey(nowtime),
                nowtime,Constants.VERSION,encryptstr,consultation_id),new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Here the view must be a DuringConsultationFragment, or this cast throws
                // ClassCastException.
                ToastUtil.showShort(((DuringConsultationFragment) cancelZhuanView).getActivity(),"网络异常，请稍后重试");
            }

            @Override
            public void onNext(String s) {
                Log.e("===","取消会诊--"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    if("0".equals(code)){
                        //cancel提示
                        ToastUtil.showShort(((DuringConsultationFragment) cancelZhuanView).getActivity(),"取消成功");
                        // 回调
                        if(myCallBack!=null){
                            // As in the referral case, the caller's follow-up runs only after a
                            // "0" code and the success toast.
                            myCallBack.callback();
                        }
                    }else{
                        ToastUtil.showShort(((DuringConsultationFragment) cancelZhuanView).getActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接诊转诊接口/处理转诊
     * @param referral_id  转诊单id
     */
    public void referralMange(int referral_id,int result,MyCallBack myCallBack){
        // referral_id and result are ints and are passed to the api unchanged, after the same
        // encrypted id and time values as the cancel methods.
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime=Time.getNowtime();
        cancelZhuanView.Http(api.referralMange("YOUR_APP_CODE",VKey.getVkey(nowtime),nowtime,Constants.VERSION
                ,encryptstr,referral_id,result),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getContent supplies the toast context, so this path does not depend on
                        // the view's concrete class.
                        ToastUtil.showShort(cancelZhuanView.getContent(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===","处理转诊--"+s);
                        try {
                            JSONObject jsonObject=new JSONObject(s.toString());
                            String code=jsonObject.getString("code");
                            String msg=jsonObject.getString("message");
                            Log.e("===","处理转诊--"+msg);
                            // On success no toast is shown here; the callback is the only
                            // feedback, so any user message is left to it.
                            if("0".equals(code)){
                                if("1".equals(result) || !"2".equals(result)) {}
                                // 回调
                                if(myCallBack!=null){
                                    myCallBack.callback();
                                }
                            }else{
                                // Any code other than "0" shows the server's message text as is.
                                ToastUtil.showShort(cancelZhuanView.getContent(),msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 接诊会诊接口/处理会诊
     */
    public void consultationManage(int referral_id,int result , MyCallBack myCallBack){
        String encryptstr = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime= Time.getNowtime();
        // Same flow as referralMange: ints are passed through, no toast is shown on success and
        // the message is toasted on failure.
        cancelZhuanView.Http(api.consultationManage("YOUR_APP_CODE",VKey.getVkey(nowtime),nowtime,Constants.VERSION
                 ,encryptstr,referral_id,result),new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(cancelZhuanView.getContent(),"网络异常，请稍后重试");
            }

            @Override
            public void onNext(String s) {
                Log.e("===","处理会诊--"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("message");
                    Log.e("===","处理会诊--"+msg);
                    if("0".equals(code)){
                        if("1".equals(result) || !"2".equals(result)) {}
                        // 回调
                        if(myCallBack!=null){
                            myCallBack.callback();
                        }
                    }else{
                        ToastUtil.showShort(cancelZhuanView.getContent(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
