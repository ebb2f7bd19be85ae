/*
 * Loads and saves a doctor's personal data for PersonalInforActivity: the profile, the weekly
 * clinic schedule, and the skill and second text field that setDoctorInfo sends. Every request
 * DES-encrypts the doctor id from MyApp and sends it with a timestamp and its VKey through the
 * activity's Http method. The loaded profile is written to the activity, to MyApp and to
 * DemoHelper's user profile; the schedule is written straight into 21 TextViews and an EditText
 * supplied by the activity. Saving is chained: setDoctorInfo must succeed before
 * setDoctorScheduling is sent, and upLoad is called only after that second request succeeds.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmdconsultant.activity.PersonalInforActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ChuzhenBean;
import com.valtenex.rmdconsultant.bean.DoctorInfo;
import com.valtenex.rmdconsultant.bean.DoctorSchedulingEntity;
import com.valtenex.rmdconsultant.fragment.chat.utils.DemoHelper;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PersonInfoPresenter extends BasePresenter {
   /**
    * Package-private activity used for requests, toasts and the schedule widgets.
    */
   PersonalInforActivity view;

    public PersonInfoPresenter(PersonalInforActivity view) {
        this.view = view;
    }

    public void initNetData(){
        // The encrypted id and the timestamp/VKey pair make up the common request header shared by
        // all four calls.
        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        view.Http(api.getDoctorInfoById( "YOUR_APP_ID",
                VKey.getVkey(nowtime),nowtime,Constants.VERSION,key).map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                return GsonUtils.fromJson(s,DoctorInfo.class);
            }
        }),new Subscriber<BaseBean<DoctorInfo>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(view, "网络连接失败");
            }

            @Override
            public void onNext(BaseBean<DoctorInfo> doctorInfoBaseBean) {
                if(doctorInfoBaseBean.getCode()==0) {
                    // Only the first doctor in the list is used; a null or empty list leaves every
                    // field untouched and shows no toast.
                    if(doctorInfoBaseBean.getData().getDoctor_list()!=null&&doctorInfoBaseBean.getData().getDoctor_list().size()>0){

                        view.setDoctor(doctorInfoBaseBean.getData().getDoctor_list().get(0));
                        // Besides the screen, the doctor is cached in MyApp and its avatar path
                        // and sex are written to DemoHelper's current user profile.
                        MyApp.getInstance().setDoctorEntity(doctorInfoBaseBean.getData().getDoctor_list().get(0));
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(doctorInfoBaseBean.getData().getDoctor_list().get(0).getHead_img_path());
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserSex(doctorInfoBaseBean.getData().getDoctor_list().get(0).getSex());
                    }
             }else {
                    ToastUtil.showShort(view, doctorInfoBaseBean.getMessage());
               }
            }
        });


    }
    public void getDoctorScheduling(){
        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
       view.Http(api.getDoctorScheduling("YOUR_APP_ID",
                VKey.getVkey(nowtime),nowtime,Constants.VERSION,key), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                Log.e("===",s);
                try {

                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                          if ("0".equals(code)) {
                              Gson gson=new Gson();

                              ChuzhenBean chuzhenBean = gson.fromJson(s, ChuzhenBean.class);
                              DoctorSchedulingEntity doctor_scheduling = chuzhenBean.getData().getDoctor_scheduling();
                              List<TextView> listTv = view.getListTv();

                               // 21 TextViews correspond to 7 days times 3 slots (am, pm, mn), in
                               // the order index = day * 3 + slot with Monday as day 0. For
                               // example, Wednesday pm is 2 * 3 + 1 = 7. Any other list size
                               // leaves the whole schedule, remark included, unfilled.
                               if(listTv.size()==21){

                                   listTv.get(0).setText(doctor_scheduling.getMonday_am());
                                   listTv.get(1).setText(doctor_scheduling.getMonday_pm());
                                   listTv.get(2).setText(doctor_scheduling.getMonday_mn());

                                   listTv.get(3).setText(doctor_scheduling.getTuesday_am());
                                   listTv.get(4).setText(doctor_scheduling.getTuesday_pm());
                                   listTv.get(5).setText(doctor_scheduling.getTuesday_mn());

                                   listTv.get(6).setText(doctor_scheduling.getWednesday_am());
                                   listTv.get(7).setText(doctor_scheduling.getWednesday_pm());
                                   listTv.get(8).setText(doctor_scheduling.getWednesday_mn());

                                   listTv.get(9).setText(doctor_scheduling.getThursday_am());
                                   listTv.get(10).setText(doctor_scheduling.getThursday_pm());
                                   listTv.get(11).setText(doctor_scheduling.getThursday_mn());

                                   listTv.get(12).setText(doctor_scheduling.getFriday_am());
                                   listTv.get(13).setText(doctor_scheduling.getFriday_pm());
                                   listTv.get(14).setText(doctor_scheduling.getFriday_mn());

                                   listTv.get(15).setText(doctor_scheduling.getSaturday_am());
                                   listTv.get(16).setText(doctor_scheduling.getSaturday_pm());
                                   listTv.get(17).setText(doctor_scheduling.getSaturday_mn());

                                   listTv.get(18).setText(doctor_scheduling.getSunday_am());
                                   listTv.get(19).setText(doctor_scheduling.getSunday_pm());
                                   listTv.get(20).setText(doctor_scheduling.getSunday_mn());

                                   EditText edtitext = view.getEdtitext();
                                   // A null remark shows a hint instead of text; an empty remark
                                   // string is still set as text.
                                   if(doctor_scheduling.getRemark()==null){
                                       edtitext.setHint("您可以在这里写上您的出诊地址、停诊信息等。");
                                   }else{
                                       edtitext.setText(doctor_scheduling.getRemark());
                                   }
                                      }

                            }else{
                                // A non-zero code only toasts the server message and leaves the
                                // widgets as they were.
                                ToastUtil.showShort(view,msg);
                      }
               } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    public void setDoctorScheduling(String doctor_scheduling ){

        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();

       view.Http(api.setDoctorScheduling("YOUR_APP_ID",
                VKey.getVkey(nowtime),nowtime,Constants.VERSION,key,doctor_scheduling), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(view, "网络连接失败");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only "code" is required here; optString gives the message without throwing
                    // if it is missing.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // Reached only at the end of the setDoctorInfo chain, after both saves
                        // have returned code "0".
                        view.upLoad();
                    } else {
                        ToastUtil.showShort(view, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } );
    }

    /**
     * doctor_scheduling is final because the anonymous subscriber reads it later to start the
     * second save.
     */
    public void setDoctorInfo(String skill, String qmd,final String doctor_scheduling ){
        String key = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();

       view.Http(api.setDoctorInfo("YOUR_APP_ID",
                VKey.getVkey(nowtime),nowtime,Constants.VERSION,key,skill,qmd)

                , new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(view, "网络连接失败");
            }

            @Override
            public void onNext(String s) {
                Log.e("===","设置个人信息=="+s);
                try {

                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        // The schedule is sent only after the profile save succeeds, so a failed
                        // profile save never sends the schedule and never reaches upLoad.
                        setDoctorScheduling( doctor_scheduling );
                            } else {
                        ToastUtil.showShort(view, msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }



}
