/*
 * Publishes a case discussion with optional photos. setPhotoPath stores the photo paths and a
 * blank CommonUploadPicEntity placeholder for each one at the same index. checkAndUpLoad uploads,
 * each on its own thread, every photo whose placeholder still lacks a URL, and the upload reply
 * fills that placeholder in place. After each successful upload, sumbit checks that every
 * placeholder has a URL and, if so, calls doctorCaseSubmit, which posts the placeholder list as
 * snake_case JSON together with the title, text, read rights and patient ids read from the
 * activity. On failure it shows a toast, dismisses the progress dialog and calls startBtn on the
 * activity.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.SendCaseDiscussionActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.BitmapUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.presenter.BasePresenter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SendCaseDiscussionPresenter extends BasePresenter {
    /**
     * Photo paths; index i matches index i of save_pic_list.
     */
    private List<String> photo;
    SendCaseDiscussionActivity sendCase;
    /**
     * Upload results per photo, sent as JSON by doctorCaseSubmit; an empty file_url marks a photo
     * not yet uploaded.
     */
    private List<CommonUploadPicEntity> save_pic_list;

    public SendCaseDiscussionPresenter(SendCaseDiscussionActivity sendCaseDiscussionActivity) {
        sendCase = sendCaseDiscussionActivity;
        save_pic_list = new ArrayList<>();
        this.photo = new ArrayList<>();
    }

    /**
     * Replaces the paths and resets every placeholder to blank, so earlier upload results are
     * dropped and both lists have the same length.
     */
    public void setPhotoPath(List<String> photo) {
        this.photo = photo;
        save_pic_list.clear();
        for (int i = 0; i < photo.size(); i++) {
            save_pic_list.add(new CommonUploadPicEntity("", "", "", ""));
        }
    }
    //判断是否上传
    public void checkAndUpLoad() {
        // With no photos, the case is submitted at once and the loop below runs zero times.
        if (photo.size() == 0) {
            doctorCaseSubmit();
        }
        for (int i = 0; i < photo.size(); i++) {
            String path = photo.get(i);
            CommonUploadPicEntity commonUploadPicEntity = save_pic_list.get(i);
            // A photo is uploaded when its placeholder lacks a URL or a full path, so a second
            // call re-sends only the photos that have not finished.
            if ("".equals(commonUploadPicEntity.getFile_url()) || "".equals(commonUploadPicEntity.getFile_full_path())) {
                new Thread(() -> {
                    // A BaseBean serves as a mutable failure counter, because a lambda can only
                    // capture effectively final locals; it starts at 0.
                    final BaseBean<Object> counter = new BaseBean<>();
                    counter.setCode(0);
                    uploadFile(path, commonUploadPicEntity, new MyCallBack() {
                        @Override
                        public void failed() {
                            // First failure: the count becomes 1 and the same upload is tried
                            // again. Second failure: the count becomes 2, which is above 1, so the
                            // file dialog is dismissed on the UI thread and no more retries
                            // happen.
                            counter.setCode(counter.getCode() + 1);
                            if (counter.getCode() > 1) {
                                sendCase.runOnUiThread(() -> sendCase.dismissProgressDialogFile());
                            } else {
                                uploadFile(path, commonUploadPicEntity, this);
                            }
                        }

                        @Override
                        public void callback(Object obj) {
                            // Every successful upload calls sumbit; it submits only when all
                            // placeholders have a URL.
                            sumbit();
                        }
                    });
                }).start();
            }
        }
    }

    //验证提交
    final void sumbit() {
        // Stops at the first placeholder without a URL, leaving submission to a later upload.
        for (CommonUploadPicEntity pic : save_pic_list) {
            if (StringUtils.isEmpty(pic.getFile_url())) {
                return;
            }
        }
        doctorCaseSubmit();
    }
    //上传图片
    public void uploadFile(String photo, final CommonUploadPicEntity commonUploadPicEntity, MyCallBack callBack) {
        // The extension is the last four characters of the path: "/p/a.jpg" gives ".jpg" and
        // "/p/a.jpeg" gives "jpeg".
        String f_extension = photo.substring(photo.length() - 4, photo.length());
        String file_stream = BitmapUtils.photoPath(photo);
        String file_usage = "3";
        String nowtime = Time.getNowtime();
        String vkey = VKey.getVkey(nowtime);


        Observable<String> mObservable = api.uploadfile("VALTENEX", vkey, nowtime, Constants.VERSION, file_stream, file_usage, f_extension);
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                callBack.failed();
            }

            @Override
            public void onNext(String s) {
                try {
                    // code and message are read first; if either key is missing, getString throws
                    // and the catch below reports a failure.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    if ("0".equals(code)) {
                        Gson mGson = new Gson();
                        // The full reply is parsed only on code "0". The values are written into
                        // the placeholder object held in save_pic_list, which is how
                        // doctorCaseSubmit later sees them.
                        UpImageBean upImageBean = mGson.fromJson(s, UpImageBean.class);
                        if (upImageBean != null) {
                            commonUploadPicEntity.setFile_full_path(
                                    upImageBean.getData().getFile().getFile_full_path().toString());
                            commonUploadPicEntity.setFile_id(
                                    upImageBean.getData().getFile().getFile_id().toString());
                            commonUploadPicEntity.setFile_no(
                                    upImageBean.getData().getFile().getFile_no().toString());
                            commonUploadPicEntity.setFile_url(
                                    upImageBean.getData().getFile().getFile_url().toString());
                        }
                        if (callBack != null) {
                            callBack.callback(null);
                        }
                    } else {
                        // A nonzero code counts as a failure, which drives the retry counter in
                        // checkAndUpLoad, and the server message is shown as well.
                        callBack.failed();
                        ToastUtil.showShort(sendCase, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.failed();
                }
            }
        };

        sendCase.Http(mObservable,subscriber);
    }

    // 图片转化为BASE64
    public static String GetImageStr(String imgFile) {
        byte[] data = null;
        try (InputStream in = new FileInputStream(imgFile)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encode(data);
    }

    //病例讨论上传
    public void doctorCaseSubmit() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        String title = sendCase.getSendTitle();
        String content = sendCase.getSendText();
        String rights = sendCase.getSendReadAuth();
        String patient_id_list = sendCase.getPatientIdList();
        // LOWER_CASE_WITH_UNDERSCORES turns field names such as fileUrl into file_url, while names
        // already in snake_case stay the same.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(
                        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        String save_pic_list_json = gson.toJson(save_pic_list);
        String nowtime = Time.getNowtime();
        String vkey = VKey.getVkey(nowtime);

        Observable<String> mObservable = api.doctorCaseSubmit("VALTENEX", vkey, nowtime, Constants.VERSION, drid, title, content, rights, patient_id_list, save_pic_list_json);
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // On a transport error, the dialog is dismissed and startBtn is called on the
                // activity so the user can try to publish again.
                ToastUtil.showShort(sendCase,"发布失败");
                sendCase.dismissProgressDialog();
                sendCase.startBtn();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");

                    // On success the activity is closed after a toast confirms the post.
                    if ("0".equals(code)) {
                        ToastUtil.showShort(sendCase,"发布成功");
                        sendCase.dismissProgressDialog();
                        sendCase.startBtn();
                        sendCase.finish();
                    }else {
                        // On a server-side refusal, the message is shown through the application
                        // context and the screen stays open for another try.
                        ToastUtil.showShort(MyApp.getInstance(),jsonObject.getString("message"));
                        sendCase.dismissProgressDialog();
                        sendCase.startBtn();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(sendCase,"发布失败");
                    sendCase.dismissProgressDialog();
                    sendCase.startBtn();
                }
            }
        };

        sendCase.Http(mObservable,subscriber);
    }
}
