/*
 * Sends a referral or a consultation built from the view's inputs through api, and runs each
 * request through sendZhuanView.Http. setPhotoPath must run before the send methods: it sets the
 * picture list and makes one empty record per picture, and the two lists are matched by index.
 * upload walks the pictures recursively. Each step starts only from the previous upload's success
 * callback and fills the matching record. submit then sends all the records as one JSON string. A
 * failure at any step ends the chain with a toast.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.utils.BitmapUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.SendZhuanView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 发起转诊 / 发起会诊: uploads the chosen pictures one after the other, then submits the referral
 * (referralSubmit) or the joint consultation (consultationSubmit) with the uploaded pictures. On
 * success a doctor who is no friend yet is offered as a friend (showDialog), otherwise the list of
 * sent requests opens.
 */
public class SendZhuanPresenter extends BasePresenter {
    /** 转诊 */
    private static final int REFERRAL = 1;
    /** 会诊 */
    private static final int CONSULTATION = 2;

    private SendZhuanView sendZhuanView;
    /**
     * Starts empty, so sending before setPhotoPath submits at once with no pictures.
     */
    private List<String> photo = new ArrayList<>();
    /**
     * upload fills these records in place and submit serializes them; an empty file_url marks a
     * picture not yet uploaded.
     */
    private List<CommonUploadPicEntity> save_pic_list = new ArrayList<>();

    public SendZhuanPresenter(SendZhuanView sendZhuanView) {
        this.sendZhuanView = sendZhuanView;
    }

    /**
     * The pictures to send; each gets an empty upload record that uploadFile fills.
     */
    public void setPhotoPath(List<String> photo) {
        this.photo = photo;
        // Each new list resets every record, so all its pictures are uploaded again on the next
        // send.
        save_pic_list.clear();
        for (int i = 0; i < photo.size(); i++) {
            save_pic_list.add(new CommonUploadPicEntity("", "", "", ""));
        }
    }

    /** 发起转诊: the referral keeps the patient's records with it. */
    public void checkAndUpLoad() {
        // A referral always sends keep_record 1.
        upload(0, REFERRAL, 1);
    }

    /** 发起会诊: keep_record 1 lets the consulted doctor see the patient's records. */
    public void checkAndUpLoadHui(int keep_record) {
        upload(0, CONSULTATION, keep_record);
    }

    /** Uploads the picture at index unless it is uploaded already, then the next; submits after the last. */
    private void upload(final int index, final int kind, final int keep_record) {
        if (index >= photo.size()) {
            submit(kind, keep_record);
            return;
        }
        final CommonUploadPicEntity record = save_pic_list.get(index);
        // Uploaded pictures are skipped, so calling a send method again after a failed upload or
        // submit only uploads the pictures still missing.
        if (!"".equals(record.getFile_url())) {
            upload(index + 1, kind, keep_record);
            return;
        }
        String path = photo.get(index);
        // Takes the text after the last dot; a path with no dot gives the whole path, because
        // lastIndexOf returns -1.
        String suffix = path.substring(path.lastIndexOf('.') + 1);
        // The same timestamp feeds both the VKey and the time argument.
        String nowtime = Time.getNowtime();
        Observable<String> observable = api.uploadfile("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                BitmapUtils.photoPath(path), "3", suffix);
        sendZhuanView.Http(observable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the chain: no later picture is uploaded and nothing is submitted.
                ToastUtil.showShort(MyApp.getInstance(), "图片上传失败");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Code "0" means success, and only then is the record filled and the next
                    // picture started; otherwise the server's message is shown and the chain
                    // stops.
                    if ("0".equals(jsonObject.getString("code"))) {
                        UpImageBean.DataBean.FileBean file = new Gson().fromJson(s, UpImageBean.class).getData().getFile();
                        record.setFile_id(file.getFile_id());
                        record.setFile_no(file.getFile_no());
                        record.setFile_url(file.getFile_url());
                        record.setFile_full_path(file.getFile_full_path());
                        upload(index + 1, kind, keep_record);
                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that has no code, is only printed, and
                    // this also stops the chain.
                    e.printStackTrace();
                }
            }
        });
    }

    private void submit(int kind, int keep_record) {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        String vkey = VKey.getVkey(nowtime);
        // Camel-case field names are written in lower case with underscores; names already in that
        // form stay as they are.
        String pics = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().toJson(save_pic_list);
        // Any kind other than REFERRAL goes to consultationSubmit; both calls take the same
        // arguments.
        Observable<String> observable = kind == REFERRAL
                ? api.referralSubmit("VALTENEX", vkey, nowtime, Constants.VERSION, drid, sendZhuanView.getTo_doctor_id(),
                sendZhuanView.getPatient_id(), sendZhuanView.getDescription(), keep_record, sendZhuanView.getOptions(), pics)
                : api.consultationSubmit("VALTENEX", vkey, nowtime, Constants.VERSION, drid, sendZhuanView.getTo_doctor_id(),
                sendZhuanView.getPatient_id(), sendZhuanView.getDescription(), keep_record, sendZhuanView.getOptions(), pics);
        sendZhuanView.Http(observable, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(MyApp.getInstance(), "发起失败");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("0".equals(jsonObject.getString("code"))) {
                        ToastUtil.showShort(MyApp.getInstance(), "发起成功");
                        // An isFriends value of 1 opens the patient screen at once; any other
                        // value shows the dialog instead.
                        if (sendZhuanView.getIsFriends() == 1) {
                            sendZhuanView.toPatientActivity();
                        } else {
                            sendZhuanView.showDialog();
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
