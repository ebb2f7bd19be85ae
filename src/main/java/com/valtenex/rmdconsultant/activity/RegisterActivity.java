/*
 * Runs a doctor sign-up screen with two modes: fast registration, which posts the form fields
 * directly, and qualification registration, which also needs a job title and can carry one
 * certificate photo. checkInput validates the form, and each higher type it receives adds more
 * rules. A successful verify-code request starts a 120-step countdown, driven by a Handler, that
 * keeps the request button disabled. In qualification mode the chosen photo is recompressed,
 * Base64-encoded and uploaded first. The upload's reply or error then leads into
 * doctorRegisterAuth, which sends the form together with any returned file record. The job-title
 * list is filled on start from the shared AppObjectBank cache, from the server, or from a local
 * fallback.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DialogDataListEntity;
import com.valtenex.rmdconsultant.bean.DictionaryEntity;
import com.valtenex.rmdconsultant.bean.DictionaryResourceBean;
import com.valtenex.rmdconsultant.bean.RegisterBean;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.globals.DefinitionDictionary;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.dialog.CommonButtomDrawDataListDialog;
import com.valtenex.rmdconsultant.otherpart.framework.util.InputChecker;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Screen state lives in these fields, shared by the click handlers, the activity result and the
 * network callbacks, all of which are expected to run on the main thread.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * These two request codes must stay distinct, because onActivityResult tells a camera capture
     * from a picker result only by this number.
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 250;
    public static final int REQUEST_PICTURE_CODE = 260;
    @BindView(R.id.rb_register_fast)
    RadioButton rb_register_fast;
    @BindView(R.id.rb_register_auth)
    RadioButton rb_register_auth;
    @BindView(R.id.tv_register_info) TextView tv_register_info;

    @BindView(R.id.et_phone_number) EditText et_phone_number;
    @BindView(R.id.tv_verify_code_get) TextView tv_verify_code_get;
    @BindView(R.id.et_verify_code) EditText et_verify_code;
    @BindView(R.id.et_password_new) EditText et_password_new;
    @BindView(R.id.et_password_cofirm) EditText et_password_cofirm;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_hospital) EditText et_hospital;
    @BindView(R.id.et_department) EditText et_department;
    @BindView(R.id.tv_job) TextView tv_job;
    @BindView(R.id.iv_qualification_certificate) ImageView iv_qualification_certificate;
    @BindView(R.id.ll_job_qualification_certificate) LinearLayout ll_job_qualification_certificate;
    @BindView(R.id.ll_remark) LinearLayout ll_remark;
    @BindView(R.id.ll_service_agreement) LinearLayout ll_service_agreement;
    @BindView(R.id.btn_register) Button btn_register;

    /**
     * Only 1 and 2 are handled by setMode. btn_register treats any value other than 1 as the
     * qualification path, so the radio state and the submit path stay in step only when mMode is
     * changed through setMode.
     */
    private int mMode = 1; // 1快速注册 2资质认证
    /**
     * Entries carry id, value and isSelected. The isSelected flags are rewritten every time the
     * title dialog opens, so they are not a lasting record of the choice.
     */
    private List<DialogDataListEntity> mDataJobList = new ArrayList<>(); // 职称列表
    /**
     * 0 means no title has been chosen, and checkInput(3) rejects it. It is only set from a
     * non-empty entry id parsed as an integer.
     */
    private int mJobId = 0;
    private List<DictionaryEntity> mDictionaryList; // 缓存的code值
    /**
     * Holds at most one record, replaced on each successful upload. doctorRegisterAuth turns it
     * into the JSON file array, and it stays set across later attempts until another upload
     * succeeds.
     */
    private List<CommonUploadPicEntity> mCommonUploadPiclist; // 上传图片的data

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInitView() {
        initView();
    }

    @Override
    protected void onInitData() {
        // Fills mDataJobList. Until this finishes, the title dialog shows whatever the list holds,
        // which may be nothing.
        getDictionaryList(); // 获取code值
    }

    private void initView() {
        // Matches mMode's starting value of 1, so the certificate and remark sections start hidden
        // and the fast radio starts selected.
        setMode(1);
    }

    /**
     * A single handler for every bound click, dispatched by view id. Validation always runs before
     * any network call, and the mode decides which registration path the submit button takes.
     */
    @OnClick({R.id.rb_register_fast, R.id.rb_register_auth, R.id.tv_verify_code_get, R.id.ll_service_agreement, R.id.btn_register, R.id.tv_job, R.id.iv_qualification_certificate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_job:
                showUserModeDialog(tv_job.getText().toString().trim());
                break;
            case R.id.iv_qualification_certificate:
                setQualificationCertificate();
                break;
            case R.id.rb_register_fast: // 快速注册
                // Tapping the radio that is already active does nothing, so setMode is not re-run
                // and the info text is not rebuilt.
                if (mMode != 1) setMode(1);
                break;
            case R.id.rb_register_auth: // 资质认证
                if (mMode != 2) setMode(2);
                break;
            case R.id.tv_verify_code_get: // 获取验证码
                // Type 1 checks only the phone number, so a code can be requested before the rest
                // of the form is filled in.
                if (checkInput(1)) {
                    getVerifyCode();
                }
                break;
            case R.id.ll_service_agreement:
                Intent intent = new Intent(mContext, CommonWebActivity.class);
                intent.putExtra("url", "https://www.rheum-service.example/InformationDoctorRegister.html");
                intent.putExtra("title", "风湿专家服务协议");
                startActivity(intent);
                break;
            case R.id.btn_register: // 注册
                // Fast mode registers at once. Qualification mode also requires a title, then goes
                // through uploadPicVerify, which always ends in doctorRegisterAuth whether or not
                // a photo was chosen.
                if (mMode == 1) {
                    if (checkInput(2)) {
                        doctorRegisterFast();
                    }
                } else {
                    if (checkInput(3)) {
                        uploadPicVerify();
                    }
                }
                break;
        }
    }

    /**
     * 显示职称选择
     */
    private void showUserModeDialog(String value) {
        // The same list object is handed to the dialog on every call, so the selection flags set
        // below are what the dialog shows as the current choice.
        CommonButtomDrawDataListDialog dialog = new CommonButtomDrawDataListDialog(this);

        dialog.setTitleStr("职称");
        // Marks only the entry whose value equals the title text now shown. With no match, for
        // example a still-empty label, every entry ends up unselected.
        for (int i = 0; i < mDataJobList.size(); i++) {
            if (mDataJobList.get(i).value.equals(value)) {
                mDataJobList.get(i).isSelected = true;
            } else {
                mDataJobList.get(i).isSelected = false;
            }
        }
        dialog.setOnItemListener(new CommonButtomDrawDataListDialog.OnItemCickLinstener() {
            @Override
            public void onItemClick(int position) {
                // Entries with an empty id are ignored, leaving mJobId and the label unchanged.
                // The id must parse as an integer for Integer.valueOf to succeed.
                if (!TextUtils.isEmpty(mDataJobList.get(position).id)) {
                    mJobId = Integer.valueOf(mDataJobList.get(position).id);
                    tv_job.setText(mDataJobList.get(position).value);
                }
            }
        });
        dialog.showDialogByBottom(dialog);
        dialog.setDataList(mDataJobList);
    }

    /**
     * 选择图片来源（拍照/相册）的弹窗
     */
    private Dialog dialog;

    /**
     * Builds a bottom sheet offering camera, gallery or cancel, and stores it in the dialog field,
     * which is reassigned on every call. All three buttons dismiss the sheet at once; camera and
     * gallery launch only through the callbacks given to perssionCheckAndDo.
     */
    public void showbgdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image2,
                null);
        TextView takephoto = (TextView) view.findViewById(R.id.tv_teke_picture);
        TextView select = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) view
                .findViewById(R.id.tv_sendContentDialogFragment_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(true);
        takephoto.setAlpha((float) 0.85);
        select.setAlpha((float) 0.85);
        no.setAlpha((float) 0.85);
        dialog.show();
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width divided by 1.05, truncated. For example, 1080 px becomes 1028
        // px, leaving a small margin on each side.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        takephoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The camera needs both camera and storage permissions. dialog.dismiss below runs
                // straight away, without waiting for the permission outcome.
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        // setQualificationCertificate resets mPhotoPathList before this sheet
                        // opens, so it is normally empty here. The check still caps the list at
                        // one photo.
                        if (mPhotoPathList.size() < 1) {
                            new TAkePhotos(RegisterActivity.this)
                                    .cameraphoto(PHOTO_REQUEST_CAMERA5);
                        } else {
                            ToastUtil.showShort(RegisterActivity.this, "图片最多添加1张");
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                dialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        Intent localPicture = new Intent(
                                RegisterActivity.this,
                                LocalImageActivity.class);
                        // Tells the picker how many photos are already held and that the maximum
                        // is 1. Its result comes back under REQUEST_PICTURE_CODE.
                        localPicture.putExtra("listsize", mPhotoPathList.size());
                        localPicture.putExtra("max", 1);
                        startActivityForResult(localPicture, REQUEST_PICTURE_CODE);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Collects the chosen photo path, shows the first one as a preview, and rebuilds the upload
     * list from it. uploadPicVerify later reads that list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the earlier preview and upload path stay in place.
        if (resultCode == RESULT_OK) {
            if (mPhotoPathList == null) {
                mPhotoPathList = new ArrayList<String>();
            }
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA5:
                    if (SDUtils.hasSdcard()) {
                        // The captured photo's location arrives only through sCurrentUri, set by
                        // setUri, and not through the result Intent.
                        if (sCurrentUri != null) {
                            // 去掉 "file://" 前缀得到本地路径
                            mCurrentPhotoPath = sCurrentUri + "";
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7,
                                    mCurrentPhotoPath.length());
                            mPhotoPathList.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }
                    break;

                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        // Picker paths are appended to the freshly reset list. With a maximum of
                        // 1, a single entry is expected.
                        mPhotoPathList.addAll(paths);
                    }
                    break;
            }
            // Only index 0 is previewed and queued, so any extra path in the list is ignored.
            if (mPhotoPathList.size() >= 1) {
                String s = mPhotoPathList.get(0);
                // 加载图片
                ImageUtils.loadImageCamera(mContext, s, iv_qualification_certificate);
            }
            if (mPhotoPathListUpload == null) mPhotoPathListUpload = new ArrayList<>();
            // Cleared and refilled on every OK result, so the upload list holds at most one path,
            // always the current first choice.
            mPhotoPathListUpload.clear();
            if (mPhotoPathList.size() >= 1) {
                mPhotoPathListUpload.add(mPhotoPathList.get(0));
            }
        }
    }

    /**
     * Written only by setUri and read when PHOTO_REQUEST_CAMERA5 returns.
     */
    private Uri sCurrentUri;
    private String mCurrentPhotoPath;
    private List<String> mPhotoPathList;
    private List<String> mPhotoPathListUpload;
    /**
     * A fresh empty record is created on each certificate tap. uploadFile fills its four fields
     * from the server reply and places it into mCommonUploadPiclist.
     */
    private CommonUploadPicEntity mCommonUploadPicEntity;

    /**
     * Starts a new single-photo choice. mPhotoPathListUpload keeps the previous path until an OK
     * result replaces it, so cancelling the new choice still uploads the old photo.
     */
    private void setQualificationCertificate() {
        mCommonUploadPicEntity = new CommonUploadPicEntity("", "", "", "");
        mPhotoPathList = new ArrayList<String>();
        showbgdialog();
    }

    /**
     * Stores the Uri that onActivityResult later trims into a local file path for a camera result.
     */
    public void setUri(Uri uri) {
        sCurrentUri = uri;
    }

    /**
     * 切换注册方式
     */
    public void setMode(int mMode) {
        // The parameter shadows the field, so this.mMode is the stored value. A value other than 1
        // or 2 is stored but leaves the radios and sections as they were.
        this.mMode = mMode;
        if (mMode == 1) {
            rb_register_fast.setSelected(true);
            rb_register_auth.setSelected(false);
            ll_job_qualification_certificate.setVisibility(View.GONE);
            tv_register_info.setText(Html.fromHtml(getResources().getString(R.string.register_auth_info)));
            ll_remark.setVisibility(View.GONE);
        } else if (mMode == 2) {
            rb_register_fast.setSelected(false);
            rb_register_auth.setSelected(true);
            ll_job_qualification_certificate.setVisibility(View.VISIBLE);
            tv_register_info.setText(Html.fromHtml(getResources().getString(R.string.register_fast_info)));
            ll_remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入检查
     */
    private boolean checkInput(int aType) {
        // Returns true only when every rule for aType passes. The first failing rule shows a toast
        // and returns false. Type 1 checks the phone, types 2 and 3 add code, passwords, name,
        // hospital and department, and type 3 also needs a title.
        boolean isChecked = false;
        String phone = et_phone_number.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入手机号");
            return isChecked;
        }
        // The length and leading-digit tests run before InputChecker.checkMobile. For example,
        // "1380000000" with ten digits fails on length alone, and "23800000000" fails on its first
        // digit.
        if (!(phone.length() == 11 && phone.substring(0, 1).equals("1") && InputChecker.checkMobile(phone))) {
            ToastUtil.showShort(this, "请输入正确的手机号码");
            return isChecked;
        }
        // 注册时需要检查的输入
        if (aType == 2 || aType == 3) {
            String newPwd = et_password_new.getText().toString().trim();
            String confirmPwd = et_password_cofirm.getText().toString().trim();
            String verifyCode = et_verify_code.getText().toString().trim();
            String name = et_name.getText().toString().trim();
            String hospital = et_hospital.getText().toString().trim();
            String department = et_department.getText().toString().trim();
            String job = tv_job.getText().toString().trim();

            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showShort(this, "请输入验证码");
                return isChecked;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.showShort(this, "请输入新密码");
                return isChecked;
            }
            // Length is counted after trimming. For example, "  abc12 " counts as 5 characters and
            // is rejected.
            if (newPwd.length() < 6) {
                ToastUtil.showShort(this, "密码长度不足6位");
                return isChecked;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtil.showShort(this, "请输入确认密码");
                return isChecked;
            }
            // Both values are trimmed before comparison, so spaces only around the text never
            // cause a mismatch.
            if (!newPwd.equals(confirmPwd)) {
                ToastUtil.showShort(this, "两次输入密码不一致");
                return isChecked;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "请输入姓名");
                return isChecked;
            }
            if (TextUtils.isEmpty(hospital)) {
                ToastUtil.showShort(this, "请输入医院");
                return isChecked;
            }
            if (TextUtils.isEmpty(department)) {
                ToastUtil.showShort(this, "请输入科室");
                return isChecked;
            }
            // 资质认证需要检查的输入
            if (aType == 3) {
                // Both a selected id and a non-empty label are needed, so a label shown without a
                // parsed id still fails.
                if (mJobId == 0 || TextUtils.isEmpty(job)) {
                    ToastUtil.showShort(this, "请输入职称");
                    return isChecked;
                }
            }
        }
        isChecked = true;
        return isChecked;
    }

    /**
     * Seconds left before a code can be requested again. It is set to 120 on a successful request
     * and lowered by one per handler message.
     */
    private int mTimeOutAdd;
    private static final int MSG_VERIFYCODE_TIMEOUT = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message ends the self-posting chain, so the countdown stops
        // touching views once the screen is destroyed.
        mtHandler.removeMessages(MSG_VERIFYCODE_TIMEOUT);
    }

    /**
     * Created during field initialisation, so it runs on the activity's thread. Each message
     * lowers the count, then either re-enables the button at 0 or shows the seconds left and posts
     * itself again after 1000 ms. Starting at 120, the button comes back after 120 messages, about
     * two minutes.
     */
    private Handler mtHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VERIFYCODE_TIMEOUT:
                    mTimeOutAdd--;
                    if (mTimeOutAdd <= 0) {
                        tv_verify_code_get.setSelected(false);
                        tv_verify_code_get.setEnabled(true);
                        tv_verify_code_get.setText(getResources().getString(R.string.register_verify_code_get));
                    } else {
                        tv_verify_code_get.setText(getResources().getString(R.string.register_verify_code_get) + " (" + String.valueOf(mTimeOutAdd) + ")");
                        mtHandler.sendEmptyMessageDelayed(MSG_VERIFYCODE_TIMEOUT, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String nowtime = Time.getNowtime();

        // The returned instance is unused; this call comes before the static getApiService call in
        // every request here.
        RetrofitSingleton.getInstance();
        // Every request passes the same app id, a VKey.getVkey value computed from the current
        // time string, that time string and Constants.VERSION. The trailing "1" goes to
        // sendverifycode unchanged.
        Http(RetrofitSingleton.getApiService().sendverifycode("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime,
                Constants.VERSION, et_phone_number.getText().toString().trim(), "1"), new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                dismissProgressDialog();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "消息类型");
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // code is compared as the string "0". The button is disabled only after the
                    // server accepts the request, so a rejected or unparseable reply leaves it
                    // usable.
                    if ("0".equals(code)) {
                        ToastUtil.showShort(RegisterActivity.this, getResources().getString(R.string.register_verify_code_get_ok));
                        // The countdown starts only after the server confirms the code was sent,
                        // not when the button is tapped.
                        mTimeOutAdd = 120;
                        tv_verify_code_get.setSelected(true);
                        tv_verify_code_get.setEnabled(false);
                        tv_verify_code_get.setText(getResources().getString(R.string.register_verify_code_get) + " (" + String.valueOf(mTimeOutAdd) + ")");
                        mtHandler.sendEmptyMessageDelayed(MSG_VERIFYCODE_TIMEOUT, 1000);
                    } else {
                        ToastUtil.showShort(RegisterActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 快速注册
     */
    private void doctorRegisterFast() {
        MyApp.getInstance().setU("u", et_phone_number.getText().toString().trim()); // 记住最近一次登录的手机号
        MyApp.getInstance().setP("p", et_password_new.getText().toString().trim()); // 记住最近一次登录的密码
        // The value sent is the output of EncryptUtil.encryptDES over the trimmed password, not
        // the typed text.
        String passwords = EncryptUtil.encryptDES(et_password_new.getText().toString().trim(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();

        // Fast registration sends no title id and no file array. The reply is parsed by
        // GsonUtils.fromJson into a BaseBean wrapping RegisterBean.
        Http(RetrofitSingleton.getApiService().doctorFastRegister("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                et_phone_number.getText().toString().trim(),
                passwords,
                et_verify_code.getText().toString().trim(),
                et_name.getText().toString().trim(),
                et_hospital.getText().toString().trim(),
                et_department.getText().toString().trim(),
                "2",
                ""
        ).map(json -> GsonUtils.fromJson(json, RegisterBean.class)), new Subscriber<BaseBean<RegisterBean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                dismissProgressDialog();
            }

            @Override
            public void onNext(BaseBean<RegisterBean> s) {
                Log.e("===", "消息类型");
                dismissProgressDialog();
                // Code 0 closes the screen. Any other code shows the server message and keeps the
                // form filled for another try.
                if (s.getCode() == 0) {
                    ToastUtil.showShort(RegisterActivity.this, "注册成功");
                    RegisterActivity.this.finish();
                } else {
                    ToastUtil.showShort(RegisterActivity.this, s.getMessage());
                }
            }
        });
    }

    /**
     * 资质认证注册
     */
    private void doctorRegisterAuth() {
        // Reached only through uploadFileCompletedNextStep, so it runs after the upload step
        // whether that step succeeded, failed or was skipped.
        MyApp.getInstance().setU("u", et_phone_number.getText().toString().trim()); // 记住最近一次登录的手机号
        MyApp.getInstance().setP("p", et_password_new.getText().toString().trim()); // 记住最近一次登录的密码
        String password = et_password_new.getText().toString().trim();
        String passwords = EncryptUtil.encryptDES(password, "YOUR_DES_KEY");

        String nowtime = Time.getNowtime();

        // Each stored upload record becomes one object with four keys. With no successful upload
        // the array is empty and is sent as "[]".
        JSONArray jsonArray = new JSONArray();
        if (mCommonUploadPiclist != null && mCommonUploadPiclist.size() > 0) {
            for (CommonUploadPicEntity entity : mCommonUploadPiclist) {
                try {
                    JSONObject object = new JSONObject();
                    object.putOpt("file_id", entity.getFile_id());
                    object.putOpt("file_no", entity.getFile_no());
                    object.putOpt("file_url", entity.getFile_url());
                    object.putOpt("file_full_path", entity.getFile_full_path());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        RetrofitSingleton.getInstance();
        // Differs from the fast request by adding mJobId as a string and the file array serialised
        // as JSON text.
        Http(RetrofitSingleton.getApiService().doctorRegister("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                et_phone_number.getText().toString().trim(),
                passwords,
                et_verify_code.getText().toString().trim(),
                et_name.getText().toString().trim(),
                et_hospital.getText().toString().trim(),
                et_department.getText().toString().trim(),
                String.valueOf(mJobId),
                jsonArray.toString(),
                "2",
                ""
        ).map(json -> GsonUtils.fromJson(json, RegisterBean.class)), new Subscriber<BaseBean<RegisterBean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                dismissProgressDialog();
            }

            @Override
            public void onNext(BaseBean<RegisterBean> s) {
                Log.e("===", "消息类型");
                dismissProgressDialog();
                // As in fast mode, code 0 finishes the activity; any other code keeps the form and
                // shows the server message.
                if (s.getCode() == 0) {
                    ToastUtil.showShort(RegisterActivity.this, "注册成功");
                    RegisterActivity.this.finish();
                } else {
                    ToastUtil.showShort(RegisterActivity.this, s.getMessage());
                }
            }
        });
    }

    /**
     * 获取字典值
     */
    private void getDictionaryList() {
        // A non-empty cache in AppObjectBank is used directly, and getDataJobListCache turns it
        // into title entries. The argument 2 is passed as given. Otherwise the list comes from the
        // server.
        mDictionaryList = AppObjectBank.getInstances().getDictionaryEntityList();
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            if (mDataJobList == null) {
                mDataJobList = new ArrayList<>();
            }
            mDataJobList.clear();
            mDataJobList.addAll(DefinitionDictionary.getDataJobListCache(mDictionaryList, 2));
        } else {
            // 无缓存时从服务器获取
            getDictionaryResource();
        }
    }

    /**
     * 获取字典资源
     */
    private void getDictionaryResource() {
        // Sets the shared _isVisible flag to false for this request; uploadFile sets it to true.
        _isVisible = false;
        String nowtime = Time.getNowtime();

        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getDictionaryResource("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION
                ).map(json -> GsonUtils.fromJson(json, DictionaryResourceBean.class)),
                new Subscriber<BaseBean<DictionaryResourceBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    // On a network error the local list from getDataJobListLocal is used, so the
                    // title dialog still has entries.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        dismissProgressDialog();

                        if (mDataJobList == null) {
                            mDataJobList = new ArrayList<>();
                        }
                        mDataJobList.clear();
                        mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
                    }

                    @Override
                    public void onNext(BaseBean<DictionaryResourceBean> s) {
                        Log.e("===", "消息类型");
                        dismissProgressDialog();

                        if (mDataJobList == null) {
                            mDataJobList = new ArrayList<>();
                        }
                        mDataJobList.clear();
                        // A success reply with a non-empty list is also stored in AppObjectBank,
                        // so later calls to getDictionaryList take the cache path.
                        if (s.getCode() == 0) {
                            mDictionaryList = s.getData().getDictionarylist();
                            if (mDictionaryList != null && mDictionaryList.size() > 0) {
                                AppObjectBank.getInstances().setDictionaryEntityList((ArrayList<DictionaryEntity>) mDictionaryList);

                                mDataJobList.addAll(DefinitionDictionary.getDataJobListCache(mDictionaryList, 2));

                                // Returning here skips the local fallback below, so the list is
                                // filled from only one source.
                                return;
                            }
                        }
                        mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
                    }
                });
    }

    public void uploadPicVerify() {
        // Without a usable path, registration goes straight on with whatever mCommonUploadPiclist
        // holds, so a certificate photo is optional.
        if (mPhotoPathListUpload != null && mPhotoPathListUpload.size() >= 1) {
            String s = mPhotoPathListUpload.get(0);
            if (!TextUtils.isEmpty(s)) {
                // The return stops uploadFileCompletedNextStep from running twice, because the
                // upload callbacks call it themselves.
                uploadFile(s);
                return;
            }
        }
        uploadFileCompletedNextStep();
    }

    private void uploadFile(String s) {
        _isVisible = true;
        // The callback is empty. Registration continues from inside the upload callbacks through
        // uploadFileCompletedNextStep, not from here.
        uploadFile(s, mCommonUploadPicEntity, new MyCallBack() {
            @Override
            public void callback() {

            }
        });
    }

    /**
     * Tries to recompress the image as a JPEG at quality 20 into the cache directory under the
     * same file name. If decoding fails or writing throws, it keeps the original path. The chosen
     * file is Base64-encoded by GetImageStr and uploaded with the fixed argument "8".
     */
    public void uploadFile(final String strImgPath, final CommonUploadPicEntity commonUploadPicEntity, final MyCallBack callBack) {
        String urlpath = strImgPath;
        try {
            final Bitmap bitmap = BitmapFactory.decodeFile(strImgPath);
            if (bitmap != null) {
                // Only the file name is kept, so two sources with the same name write to the same
                // cache file.
                File file = new File(getCacheDir(), new File(strImgPath).getName());
                final BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
                bos.close();
                urlpath = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Takes the last four characters of the original path. For example, "/x/a.jpg" gives
        // ".jpg" and "/x/a.jpeg" gives "jpeg". The path needs at least four characters.
        String type = strImgPath.substring(strImgPath.length() - 4, strImgPath.length());
        String nowtime = Time.getNowtime();

        RetrofitSingleton.getInstance();
        // GetImageStr returns null if reading the file fails, and that value is passed on as the
        // image argument.
        Http(RetrofitSingleton.getApiService().uploadfile("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION, GetImageStr(urlpath), "8", type), new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError上传图片" + e.toString());
                // An upload error still continues to registration, which then sends whatever
                // mCommonUploadPiclist already held, empty or from an earlier success.
                ToastUtil.showShort(mContext, "图片头像失败");
                uploadFileCompletedNextStep();
            }

            @Override
            public void onNext(String s) {
                Log.e("===", "onNext上传图片" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // On code "0", the four file fields are copied into the record, and the list
                    // is replaced with this single record before registration runs.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        UpImageBean upImageBean = gson.fromJson(s, UpImageBean.class);
                        if (upImageBean != null) {
                            commonUploadPicEntity.setFile_full_path(upImageBean.getData().getFile().getFile_full_path().toString());
                            commonUploadPicEntity.setFile_id(upImageBean.getData().getFile().getFile_id().toString());
                            commonUploadPicEntity.setFile_no(upImageBean.getData().getFile().getFile_no().toString());
                            commonUploadPicEntity.setFile_url(upImageBean.getData().getFile().getFile_url().toString());
                            if (mCommonUploadPiclist == null) {
                                mCommonUploadPiclist = new ArrayList<>();
                            }
                            mCommonUploadPiclist.clear();
                            mCommonUploadPiclist.add(commonUploadPicEntity);
                        }
                        if (callBack != null) callBack.callback();
                    } else {
                        ToastUtil.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, a server error code and a parse failure alike, so exactly
                // one registration request follows each upload reply.
                uploadFileCompletedNextStep();
            }
        });
    }

    /**
     * The single continuation point for the upload step, called from uploadPicVerify and from both
     * upload callbacks.
     */
    private void uploadFileCompletedNextStep() {

        doctorRegisterAuth();
    }

    /**
     * Reads the whole file into a buffer sized by available(), which for a local FileInputStream
     * is the remaining file length, then Base64-encodes it. Returns null on any IOException, and
     * the stream is closed by try-with-resources.
     */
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
}
