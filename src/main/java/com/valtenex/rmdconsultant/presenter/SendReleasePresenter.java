/*
 * Uploads the pictures chosen for a community post, then publishes the post with their server file
 * records. setPhotoPath must come first, because it pairs each path with a blank record at the
 * same index. checkAndUpLoad starts one thread per picture still lacking a URL. Each upload fills
 * its record in place and allows one retry, and each success calls sumbit, which publishes only
 * when no record is still empty. communityLifeRelease sends the serialized records and, on any
 * outcome, closes the progress dialog, re-enables the right button and finishes the activity.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;

import com.valtenex.rmdconsultant.activity.CommunityLifeReleaseActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.BitmapUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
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

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SendReleasePresenter extends BasePresenter {

    /**
     * One record per entry of photo at the same index; uploads write into these objects and the
     * publish request serializes them.
     */
    private List<CommonUploadPicEntity> save_pic_list;
    private List<String> photo;
    CommunityLifeReleaseActivity sendCase;

    public SendReleasePresenter(CommunityLifeReleaseActivity sendCase) {
        this.sendCase = sendCase;
        save_pic_list = new ArrayList<>();
        photo = new ArrayList<>();
    }

    /**
     * Resets every record to blank, so a new selection uploads all pictures again, including ones
     * uploaded before.
     */
    public void setPhotoPath(List<String> photo) {
        this.photo = photo;
        save_pic_list.clear();
        for (int i = 0; i < photo.size(); i++) {
            save_pic_list.add(new CommonUploadPicEntity("", "", "", ""));
        }
    }

    String share, content;

    /**
     * share and content are kept in fields because publishing happens later, from whichever upload
     * completes the set. Assumes photo and save_pic_list have equal size, which setPhotoPath
     * ensures.
     */
    public void checkAndUpLoad(String share, String content) {
        this.share = share;
        this.content = content;
        for (int i = 0; i < photo.size(); i++) {
            String path = photo.get(i);
            Log.e("===", "path--" + path);
            CommonUploadPicEntity commonUploadPicEntity = save_pic_list.get(i);
            // A record counts as uploaded only if both URL and full path are non-empty, so on a
            // second call, pictures uploaded the first time are skipped.
            if ("".equals(commonUploadPicEntity.getFile_url()) || "".equals(commonUploadPicEntity.getFile_full_path()))
                new Thread(() -> {
                    // the bean's code counts failed upload attempts
                    BaseBean<Object> counter = new BaseBean<>();
                    counter.setCode(0);
                    // Each thread has its own counter, so retries are counted per picture.
                    uploadFile(path, commonUploadPicEntity, new MyCallBack<Object>() {
                        @Override
                        public void failed() {
                            // Worked: the first failure makes the count 1 and retries once with
                            // this same callback; a second failure makes it 2 and only closes the
                            // file progress dialog, so each picture gets at most two attempts.
                            counter.setCode(counter.getCode() + 1);
                            if (counter.getCode() > 1) {
                                sendCase.runOnUiThread(() -> {
                                    sendCase.dismissProgressDialogFile();
                                });

                            } else {
                                uploadFile(path, commonUploadPicEntity, this);
                            }

                        }

                        @Override
                        public void callback(Object o) {
                            // Called once per successful upload; only the call that finds every
                            // record filled goes on to publish.
                            sumbit();
                        }
                    });

                }).start();
        }
    }

    private int num = 0;

    // publishes only once every picture has an uploaded URL
    final void sumbit() {

        // An empty URL on any record stops here; with three pictures, the first two successes
        // return early and the third publishes.
        for (CommonUploadPicEntity pic : save_pic_list) {
            if (StringUtils.isEmpty(pic.getFile_url())) return;
        }
        communityLifeRelease(share, content);
    }

    public void uploadFile(String photo, CommonUploadPicEntity commonUploadPicEntity, MyCallBack callBack) {
        // Takes the last four characters as the extension, so "a/b.jpg" gives ".jpg"; a path
        // shorter than four characters throws here.
        String substring = photo.substring(photo.length() - 4, photo.length());
        final String nowtime = Time.getNowtime();
        String fileContent = BitmapUtils.photoPath(photo);
        // Http shows the progress dialog, which only the main thread may do; the picture is read above, off it.
        sendCase.runOnUiThread(() -> sendCase.Http(api.uploadfile("VALTENEX", VKey.getVkey(nowtime), nowtime,
                Constants.VERSION, fileContent, "4", substring).map(s -> GsonUtils.fromJson(s, UpImageBean.DataBean.class)), new Subscriber<BaseBean<UpImageBean.DataBean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callBack.failed();
            }

            @Override
            public void onNext(BaseBean<UpImageBean.DataBean> response) {
                // On success, the returned file fields are written into the shared record, which
                // sumbit and the publish request later read.
                if (response.getCode() == 0) {
                    // With no data, the record stays blank but the callback still runs, so sumbit
                    // finds the empty URL and does not publish.
                    if (response.getData() != null) {
                        commonUploadPicEntity.setFile_full_path(response.getData().getFile().getFile_full_path().toString());
                        commonUploadPicEntity.setFile_id(response.getData().getFile().getFile_id().toString());
                        commonUploadPicEntity.setFile_no(response.getData().getFile().getFile_no().toString());
                        commonUploadPicEntity.setFile_url(response.getData().getFile().getFile_url().toString());
                    }
                    if (callBack != null)
                        callBack.callback(null);
                } else {
                    // A non-zero code goes through the same retry path as a network error, and the
                    // server message is shown.
                    callBack.failed();
                    ToastUtil.showShort(sendCase, response.getMessage());
                }
            }
        }));
    }


    public static String GetImageStr(String imgFile)// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
    {
        Log.e("===", "===\u5f00\u59cb");
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFile);
            // The buffer size comes from available(), and the loop below keeps reading because one
            // read may return fewer bytes than asked.
            data = new byte[in.available()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            in.close();
            // If the stream ended before the buffer filled, null is returned instead of a partial
            // encoding; an IOException also yields null.
            if (off < data.length) {
                return null;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        Log.e("===", "===\u7ed3\u675f");
        return Base64.encode(data);// 返回Base64编码过的字节数组字符串
    }


    public void communityLifeRelease(String share, String content) {
        String s = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        // Gson with LOWER_CASE_WITH_UNDERSCORES naming, used to turn the records into the JSON
        // array sent as the photo parameter.
        Gson gson2 = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        String photo = gson2.toJson(save_pic_list);
        final String nowtime = Time.getNowtime();
        // The raw response string is parsed by hand below rather than mapped to a bean.
        sendCase.Http(api.communityLifeRelease("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, s, share, content, photo), new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(sendCase, "\u53d1\u8868\u5931\u8d25");
                sendCase.dismissProgressDialog();
                sendCase.right.setClickable(true);
                sendCase.finish();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // code is read as a string and compared to "0"; a missing code or message key
                    // throws JSONException and lands in the catch block.
                    if ("0".equals(code)) {
                        sendCase.dismissProgressDialog();
                        ToastUtil.showShort(sendCase, "\u53d1\u8868\u6210\u529f");
                        sendCase.right.setClickable(true);
                        sendCase.finish();
                    } else {
                        sendCase.dismissProgressDialog();
                        ToastUtil.showShort(sendCase, "\u53d1\u8868\u5931\u8d25");
                        ToastUtil.showShort(sendCase, msg);
                        sendCase.right.setClickable(true);
                        sendCase.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendCase.dismissProgressDialog();
                    sendCase.right.setClickable(true);
                    sendCase.finish();
                }
            }
        });
    }

}
