/*
 * Lets a doctor view and submit an identity-verification request: name, mobile number, hospital,
 * department, professional title and one qualification-certificate image. On start the form is
 * locked in the rejected layout. The job-title list is loaded from the global dictionary cache,
 * the server or a local fallback, and the doctor's current verification record is fetched to fill
 * the fields and choose the display mode through setMode. The certificate comes from the camera or
 * the gallery and its path arrives in onActivityResult. Submitting first validates the form, then
 * compresses and Base64-uploads the image, and finally posts the form with the file attributes
 * returned by the upload, which setDoctorIdentification reads from mCommonUploadPiclist.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valtenex.rmdconsultant.bean.DoctorIdentificationBean;
import com.valtenex.rmdconsultant.bean.DoctorIdentificationEntity;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.globals.DefinitionDictionary;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.dialog.CommonButtomDrawDataListDialog;
import com.valtenex.rmdconsultant.otherpart.framework.util.InputChecker;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.Constants;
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
 * Description: 医生身份认证
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_hospital)
    EditText et_hospital;
    @BindView(R.id.et_department)
    EditText et_department;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.iv_qualification_certificate)
    ImageView iv_qualification_certificate;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Job titles offered in the picker, filled by getDictionaryList or getDictionaryResource; if
     * it is still null when the picker opens, showUserModeDialog falls back to the local list. The
     * selection flags are rewritten each time the picker opens.
     */
    private List<DialogDataListEntity> mDataJobList;

    /**
     * Numeric id of the chosen title, parsed from the picked entry's id or from the loaded record;
     * 0 means none chosen, and checkInput rejects it.
     */
    private int mJobId = 0;

    /**
     * Receives the server's file attributes after a successful upload and is then added to
     * mCommonUploadPiclist; it is recreated empty each time the certificate image is tapped.
     */
    private CommonUploadPicEntity mCommonUploadPicEntity;
    /**
     * Request code for the camera capture; onActivityResult matches it and reads the path from
     * sCurrentUri rather than from the result intent.
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 251;
    /**
     * Request code for the gallery picker; its result carries the chosen paths under
     * send_image_uris.
     */
    public static final int REQUEST_PICTURE_CODE = 261;
    private String mCurrentPhotoPath;
    /**
     * Camera output URI, assigned only through setUri; onActivityResult turns it into a file path
     * when the camera request returns OK.
     */
    private Uri sCurrentUri;
    /**
     * Every path picked since the image was last tapped; only the first one is shown and uploaded.
     */
    private List<String> mPhotoPathList;
    /**
     * Holds at most one entry, rebuilt from the first picked path on each OK result;
     * uploadPicVerify reads it.
     */
    private List<String> mPhotoPathListUpload;//给上传图片准备的集合
    /**
     * Uploaded-file records sent as the image list on submit; uploadFile clears it when an upload
     * starts.
     */
    private List<CommonUploadPicEntity> mCommonUploadPiclist;

    /**
     * Dictionary entries the title list is built from, taken from AppObjectBank or from the
     * dictionary request.
     */
    private List<DictionaryEntity> mDictionaryList;
    private DoctorIdentificationEntity mDoctorIdentificationEntity;

    /**
     * Starts at 1, but initView sets 2 at once; onClick reads it to decide whether the submit
     * button unlocks the form or sends it.
     */
    private int mMode = 1;//0未认证   1待审核   2审核未通过  3审核通过

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onInitView() {
        // initView only switches to mode 2, so the form stays locked with the rejected notice
        // until getDoctorIdentification sets the real mode.
        initView();
    }

    @Override
    protected void onInitData() {
        // With a non-empty cached dictionary the title list is built at once; otherwise the
        // dictionary and record requests run concurrently and either may answer first.
        getDictionaryList();

        getDoctorIdentification();
    }

    /**
     * Collects a picked or captured path, shows the first one and queues it as the only upload
     * path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving the shown image and the queued upload path as they
        // were.
        if(resultCode == RESULT_OK) {
            // setQualificationCertificate normally creates this list before a pick; this guards a
            // result that arrives while it is still null.
            if(mPhotoPathList == null) {
                mPhotoPathList = new ArrayList<>();
            }
            //选取完图片
            switch (requestCode) {

                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        mPhotoPathList.addAll(paths);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA5:
                    // Without external storage the capture result is not used and a toast is shown
                    // instead.
                    if (SDUtils.hasSdcard()) {
                        if (sCurrentUri != null) {
                            mCurrentPhotoPath = sCurrentUri + "";
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());
                            mPhotoPathList.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }
                    break;
            }
            //显示用
            if(mPhotoPathList.size() >= 1) {
                String path = mPhotoPathList.get(0);
                ImageUtils.loadImageCamera(mContext, path, iv_qualification_certificate);
            }

            if(mPhotoPathListUpload == null) {
                mPhotoPathListUpload = new ArrayList<>();
            }
            // Rebuilt on each OK result, so it holds exactly the first picked path, or nothing
            // when none was picked.
            mPhotoPathListUpload.clear();
            //上传图片用
            if(mPhotoPathList.size() >= 1) {
                mPhotoPathListUpload.add(mPhotoPathList.get(0));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_job,R.id.iv_qualification_certificate,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_job:
                // The current title text is passed so the picker can mark the matching entry as
                // selected.
                showUserModeDialog(tv_job.getText().toString().trim());
                break;
            case R.id.iv_qualification_certificate:
                setQualificationCertificate();
                break;
            case R.id.btn_submit:
                // In the rejected or approved state the button reads 重新认证 and only unlocks the
                // form (mode 4); a second tap then validates and starts the upload-then-submit
                // chain.
                if(mMode == 2 || mMode == 3) {
                    setMode(4);
                } else {
                    if(checkInput()) {
                        uploadPicVerify();
                    }
                }
                break;
        }
    }

    private void initView() {
        setMode(2);
    }

    /**
     * Builds a fixed five-entry title list with ids 1, 2, 3, 4 and 105, with the first entry
     * preselected; it appends without clearing, so calling it on a filled list duplicates the
     * entries.
     */
    private void updateDataJobList() {
        if(mDataJobList == null) {
            mDataJobList = new ArrayList<>();
        }
        DialogDataListEntity dialogDataListEntity1 = new DialogDataListEntity();
        dialogDataListEntity1.id = "1";
        dialogDataListEntity1.value = "主任医生";
        dialogDataListEntity1.isSelected = true;
        mDataJobList.add(dialogDataListEntity1);

        DialogDataListEntity dialogDataListEntity2 = new DialogDataListEntity();
        dialogDataListEntity2.id = "2";
        dialogDataListEntity2.value = "副主任医生";
        dialogDataListEntity2.isSelected = false;
        mDataJobList.add(dialogDataListEntity2);

        DialogDataListEntity dialogDataListEntity3 = new DialogDataListEntity();
        dialogDataListEntity3.id = "3";
        dialogDataListEntity3.value = "主治医生";
        dialogDataListEntity3.isSelected = false;
        mDataJobList.add(dialogDataListEntity3);

        DialogDataListEntity dialogDataListEntity4 = new DialogDataListEntity();
        dialogDataListEntity4.id = "4";
        dialogDataListEntity4.value = "住院医生";
        dialogDataListEntity4.isSelected = false;
        mDataJobList.add(dialogDataListEntity4);

        DialogDataListEntity dialogDataListEntity5 = new DialogDataListEntity();
        dialogDataListEntity5.id = "105";
        dialogDataListEntity5.value = "护理专家";
        dialogDataListEntity5.isSelected = false;
        mDataJobList.add(dialogDataListEntity5);
    }


    private void showUserModeDialog(String key){
        CommonButtomDrawDataListDialog commonButtomDrawListDialog = new CommonButtomDrawDataListDialog(this);
        commonButtomDrawListDialog.setTitleStr("职称");
        // When no dictionary data has arrived yet, the local title list is used.
        if(mDataJobList == null) {
            mDataJobList = new ArrayList<>();
            mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
        }
        // Entries are matched by display text, not by id; if no entry equals the current text,
        // none is selected, and entries with the same name would all be marked.
        for (int i = 0; i < mDataJobList.size(); i++) {
            if (mDataJobList.get(i).value.equals(key)){
                mDataJobList.get(i).isSelected = true;
            }else {
                mDataJobList.get(i).isSelected = false;
            }
        }

        commonButtomDrawListDialog.setOnItemListener(new CommonButtomDrawDataListDialog.OnItemCickLinstener() {
            @Override
            public void onItemClick(int position) {
                // An entry with an empty id is ignored, leaving mJobId and the label unchanged;
                // Integer.valueOf throws on a non-numeric id.
                if(!TextUtils.isEmpty(mDataJobList.get(position).id)) {
                    mJobId = Integer.valueOf(mDataJobList.get(position).id);
                    tv_job.setText(mDataJobList.get(position).value);
                }
            }
        });
        commonButtomDrawListDialog.showDialogByBottom(commonButtomDrawListDialog);
        commonButtomDrawListDialog.setDataList(mDataJobList);
    }
    /**
     * Kept in a field so that the three row listeners dismiss the same dialog.
     */
    private Dialog dialog;

    public void showbgdialog() {
        View root = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);
        TextView takephoto = (TextView) root.findViewById(R.id.tv_teke_picture);
        TextView select = (TextView) root.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) root.findViewById(R.id.tv_sendContentDialogFragment_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialog.getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
        dialog.setCanceledOnTouchOutside(true);

        takephoto.setAlpha(0.85f);
        select.setAlpha(0.85f);
        no.setAlpha(0.85f);
        dialog.show();

        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the screen width divided by 1.05 and truncated; for example, 1080 pixels
        // gives 1028.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(root);

        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // perssionCheckAndDo runs the callback once the listed permissions are held; the
                // dialog is dismissed straight after the request in every case.
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        //拥有权限
                        if(mPhotoPathList.size() < 1) {
                            new TAkePhotos(AuthenticationActivity.this).cameraphoto(PHOTO_REQUEST_CAMERA5);
                        } else {
                            ToastUtil.showShort(AuthenticationActivity.this, "图片最多添加1张");
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                dialog.dismiss();
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        //拥有权限
                        Intent localPicture = new Intent(AuthenticationActivity.this, LocalImageActivity.class);
                        // Passes the current image count and a maximum of one to the gallery
                        // screen; its result comes back under REQUEST_PICTURE_CODE.
                        localPicture.putExtra("listsize",  mPhotoPathList.size());
                        localPicture.putExtra("max",  1);
                        AuthenticationActivity.this.startActivityForResult(localPicture, REQUEST_PICTURE_CODE);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void setQualificationCertificate() {
        // Each tap starts a fresh pick with a new empty upload entity and an empty path list. The
        // queued upload path keeps its value until a new OK result rebuilds it, so cancelling
        // leaves the earlier image queued for upload.
        mCommonUploadPicEntity = new CommonUploadPicEntity("", "", "", "");
        mPhotoPathList = new ArrayList<>();
        showbgdialog();
    }

    /**
     * Stores the camera output URI that the PHOTO_REQUEST_CAMERA5 branch of onActivityResult turns
     * into a path.
     */
    public void setUri(Uri imageUri) {
        this.sCurrentUri =imageUri;
    }


    /**
     * 认证状态
     * @param mode 0未认证   1待审核   2审核未通过  3审核通过  4编辑
     */
    public void setMode(int mode) {
        // Modes 0 and 4 give the same editable layout. Mode 1 locks every field and hides the
        // button; modes 2 and 3 lock the fields but show 重新认证, which onClick turns into mode 4.
        // Locked fields are also marked selected and editable ones unselected. Any other value
        // only updates mMode and leaves the views as they were.
        mMode = mode;
        if(mode == 0) {
            et_name.setSelected(false);
            et_name.setEnabled(true);
            et_phone_number.setSelected(false);
            et_phone_number.setEnabled(true);
            et_hospital.setSelected(false);
            et_hospital.setEnabled(true);
            et_department.setSelected(false);
            et_department.setEnabled(true);
            tv_job.setSelected(false);
            tv_job.setEnabled(true);
            iv_qualification_certificate.setEnabled(true);
            tv_remark.setVisibility(View.INVISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提      交");
        } else if(mode == 1) {
            et_name.setSelected(true);
            et_name.setEnabled(false);
            et_phone_number.setSelected(true);
            et_phone_number.setEnabled(false);
            et_hospital.setSelected(true);
            et_hospital.setEnabled(false);
            et_department.setSelected(true);
            et_department.setEnabled(false);
            tv_job.setSelected(true);
            tv_job.setEnabled(false);
            iv_qualification_certificate.setEnabled(false);
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("您的认证信息正在审核中，请耐心等待。");
            btn_submit.setVisibility(View.GONE);
        } else if(mode == 2) {
            et_name.setSelected(true);
            et_name.setEnabled(false);
            et_phone_number.setSelected(true);
            et_phone_number.setEnabled(false);
            et_hospital.setSelected(true);
            et_hospital.setEnabled(false);
            et_department.setSelected(true);
            et_department.setEnabled(false);
            tv_job.setSelected(true);
            tv_job.setEnabled(false);
            iv_qualification_certificate.setEnabled(false);
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("您的认证信息审核未通过，请重新认证。");
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("重新认证");
        } else if(mode == 3) {
            et_name.setSelected(true);
            et_name.setEnabled(false);
            et_phone_number.setSelected(true);
            et_phone_number.setEnabled(false);
            et_hospital.setSelected(true);
            et_hospital.setEnabled(false);
            et_department.setSelected(true);
            et_department.setEnabled(false);
            tv_job.setSelected(true);
            tv_job.setEnabled(false);
            iv_qualification_certificate.setEnabled(false);
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("您的认证信息审核通过！\n如您的信息更新，请重新提交认证。");
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("重新认证");
        } else if(mode == 4) {
            et_name.setSelected(false);
            et_name.setEnabled(true);
            et_phone_number.setSelected(false);
            et_phone_number.setEnabled(true);
            et_hospital.setSelected(false);
            et_hospital.setEnabled(true);
            et_department.setSelected(false);
            et_department.setEnabled(true);
            tv_job.setSelected(false);
            tv_job.setEnabled(true);
            iv_qualification_certificate.setEnabled(true);
            tv_remark.setVisibility(View.INVISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("提      交");
        }
    }

    private boolean checkInput() {
        boolean checkResult = false;

        // The phone is checked first and on its own; the other fields are read only when it
        // passes, so one attempt shows at most one toast.
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入手机号");
        } else if (!(phone.length() == 11 && phone.substring(0, 1).equals("1") && InputChecker.checkMobile(phone))) {
            ToastUtil.showShort(this, "请输入正确的手机号码");
        } else {
            String name = et_name.getText().toString().trim();
            String hospital = et_hospital.getText().toString().trim();
            String department = et_department.getText().toString().trim();
            String job = tv_job.getText().toString().trim();

            if(TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "请输入姓名");
            } else if(TextUtils.isEmpty(hospital)) {
                ToastUtil.showShort(this, "请输入医院");
            } else if(TextUtils.isEmpty(department)) {
                ToastUtil.showShort(this, "请输入科室");
            } else if(mJobId == 0 || TextUtils.isEmpty(job)) {
                ToastUtil.showShort(this, "请输入职称");
            } else {
                checkResult = true;
            }
        }
        return checkResult;
    }

    /**
     * 获取认证状态：0未认证，1待审核，2审核未通过，3审核通过，其他为编辑
     */
    private void getDoctorIdentification() {

        // The doctor id comes from the app singleton, and the vkey is computed from the same
        // timestamp that is sent with it.
        String drid = MyApp.getInstance().getDrId();
        String timeStamp = Time.getNowtime();

        Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .getDoctorIdentification("VALTENEX", VKey.getVkey(timeStamp), timeStamp, Constants.VERSION, String.valueOf(drid))
                        .map(s2 -> GsonUtils.fromJson(s2, DoctorIdentificationBean.class))
                ,new Subscriber<BaseBean<DoctorIdentificationBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===","onError"+e.toString());
                        dismissProgressDialog();
                        // On failure the mode stays at 2 from initView, and its notice is replaced
                        // by a load-failure message.
                        tv_remark.setText("认证信息加载失败，请稍后重试。");
                        ToastUtil.showShort(AuthenticationActivity.this, "认证信息加载失败");
                    }

                    @Override
                    public void onNext(BaseBean<DoctorIdentificationBean> s) {
                        Log.e("===","消息类型");
                        dismissProgressDialog();
                        if(s.getCode() == 0) {
                            if(s.getData() != null) {
                                // Both status strings are saved to SP_AppStatus before the fields
                                // are filled.
                                SP_AppStatus.setString("identity", s.getData().getIdentity());
                                SP_AppStatus.setString("identification", s.getData().getIdentification());

                                if(s.getData().getIdentification_info() != null) {
                                    et_name.setText(s.getData().getIdentification_info().getDr_name());
                                    et_phone_number.setText(s.getData().getIdentification_info().getDr_mpno());
                                    et_hospital.setText(s.getData().getIdentification_info().getHospital_name());
                                    et_department.setText(s.getData().getIdentification_info().getDepartment_name());

                                    if(!TextUtils.isEmpty(s.getData().getIdentification_info().getQualifications())) {
                                        // Keeps the loaded title id so that an unchanged
                                        // resubmission passes the id check in checkInput.
                                        mJobId = Integer.valueOf(s.getData().getIdentification_info().getQualifications());
                                    }
                                    tv_job.setText(s.getData().getIdentification_info().getQualifications_name());

                                    // Only the first image's URL is shown and the path lists stay
                                    // empty, so the submission carries no image unless one is
                                    // picked and uploaded on this screen.
                                    if(s.getData().getIdentification_info().getImage_list() != null && s.getData().getIdentification_info().getImage_list().size() > 0 && s.getData().getIdentification_info().getImage_list().get(0) != null) {
                                        if(!TextUtils.isEmpty(s.getData().getIdentification_info().getImage_list().get(0).getFile_url())) {
                                            ImageUtils.loadImageCamera(AuthenticationActivity.this, s.getData().getIdentification_info().getImage_list().get(0).getFile_url(), iv_qualification_certificate);
                                        }
                                    }
                                }

                                // The codes "0" to "3" map to the modes with the same numbers; any
                                // other string gives the editable mode 4.
                                if(s.getData().getIdentification().equals("0")) {
                                    //0未认证
                                    setMode(0);
                                } else if(s.getData().getIdentification().equals("1")) {
                                    //1待审核
                                    setMode(1);
                                } else if(s.getData().getIdentification().equals("2")) {
                                    //2审核未通过
                                    setMode(2);
                                } else if(s.getData().getIdentification().equals("3")) {
                                    //3审核通过
                                    setMode(3);
                                } else {
                                    //4编辑
                                    setMode(4);
                                }
                            }
                        } else {
                            // A nonzero code leaves the fields and the mode untouched and shows
                            // the server message.
                            ToastUtil.showShort(AuthenticationActivity.this, s.getMessage());
                        }
                    }
                });
    }

    private void getDictionaryList() {
        // With a non-empty dictionary cached in AppObjectBank, the title list is built at once and
        // no request is made.
        mDictionaryList = AppObjectBank.getInstances().getDictionaryEntityList();
        if(mDictionaryList != null && mDictionaryList.size() > 0) {
            if(mDataJobList == null) {
                mDataJobList = new ArrayList<>();
            }
            mDataJobList.clear();
            mDataJobList.addAll(DefinitionDictionary.getDataJobListCache(mDictionaryList, 2));
        } else {
            getDictionaryResource();
        }
    }

    /**
     * On every outcome the title list is cleared and refilled: from the server dictionary when the
     * code is 0 and the list is non-empty, otherwise from the local list in DefinitionDictionary.
     */
    private void getDictionaryResource() {
        _isVisible = false;
        String timeStamp = Time.getNowtime();

        Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .getDictionaryResource("VALTENEX", VKey.getVkey(timeStamp), timeStamp, Constants.VERSION)
                        .map(s2 -> GsonUtils.fromJson(s2, DictionaryResourceBean.class))
                ,new Subscriber<BaseBean<DictionaryResourceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===","onError"+e.toString());
                        dismissProgressDialog();

                        if(mDataJobList == null) {
                            mDataJobList = new ArrayList<>();
                        }
                        mDataJobList.clear();

                        mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
                    }

                    @Override
                    public void onNext(BaseBean<DictionaryResourceBean> s) {
                        Log.e("===","消息类型");
                        dismissProgressDialog();

                        if(mDataJobList == null) {
                            mDataJobList = new ArrayList<>();
                        }
                        mDataJobList.clear();

                        if(s.getCode() == 0) {
                            mDictionaryList = s.getData().getDictionarylist();
                            if(mDictionaryList != null && mDictionaryList.size() > 0) {
                                //缓存全局字典
                                AppObjectBank.getInstances().setDictionaryEntityList((ArrayList<DictionaryEntity>) mDictionaryList);
                                mDataJobList.addAll(DefinitionDictionary.getDataJobListCache(mDictionaryList, 2));
                            } else {
                                mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
                            }
                        } else {
                            mDataJobList.addAll(DefinitionDictionary.getDataJobListLocal(2));
                        }
                    }
                });
    }


    /**
     * 提交医生身份认证
     */
    private void setDoctorIdentification() {

        // Each uploaded file becomes an object with file_id, file_no, file_url and file_full_path.
        // putOpt leaves out a key whose value is null, and a JSONException drops only that one
        // entry.
        JSONArray jsonArray = new JSONArray();
        if(mCommonUploadPiclist != null && mCommonUploadPiclist.size() > 0) {
            for (CommonUploadPicEntity commonUploadPicEntity : mCommonUploadPiclist) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("file_id", commonUploadPicEntity.getFile_id());
                    jsonObject.putOpt("file_no", commonUploadPicEntity.getFile_no());
                    jsonObject.putOpt("file_url", commonUploadPicEntity.getFile_url());
                    jsonObject.putOpt("file_full_path", commonUploadPicEntity.getFile_full_path());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The form fields are read at send time, so edits made during the upload are included.
        String drid = MyApp.getInstance().getDrId();
        String timeStamp = Time.getNowtime();

        Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .doctorIdentification("VALTENEX", VKey.getVkey(timeStamp), timeStamp, Constants.VERSION,
                                String.valueOf(drid),
                                et_phone_number.getText().toString().trim(),
                                et_name.getText().toString().trim(),
                                et_hospital.getText().toString().trim(),
                                et_department.getText().toString().trim(),
                                String.valueOf(mJobId), jsonArray.toString()),
                        new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("===","onError"+e.toString());
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(String s) {
                                Log.e("===","消息类型");
                                dismissProgressDialog();

                                try {
                                    JSONObject jsonObject = new JSONObject(s.toString());
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("message");

                                    // Only code "0" closes the screen; any other code shows the
                                    // server message and leaves the form for another try. A reply
                                    // without code or message throws JSONException, which is only
                                    // logged.
                                    if ("0".equals(code)) {
                                        ToastUtil.showShort(AuthenticationActivity.this,"提交成功");
                                        finish();
                                    } else {
                                        ToastUtil.showShort(AuthenticationActivity.this, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Only the first queued path is uploaded; with none queued, or with an empty path, the form is
     * submitted at once.
     */
    public void uploadPicVerify() {
        //检查图片
        if (mPhotoPathListUpload != null && mPhotoPathListUpload.size() >= 1) {
            String photo = mPhotoPathListUpload.get(0);
            if (!TextUtils.isEmpty(photo)) {
                uploadFile(photo);
                return;
            }
        }
        //上传完成-执行下一步
        uploadFileCompletedNextStep();
    }

    private void uploadFile(String photo) {
        _isVisible = true;
        // If this upload then fails, the list stays empty and the form is sent with no image.
        if(mCommonUploadPiclist != null) {
            mCommonUploadPiclist.clear();
        }
        // The callback is empty; the chain continues through uploadFileCompletedNextStep inside
        // the upload subscriber instead.
        uploadFile(photo, mCommonUploadPicEntity, new MyCallBack() {
            @Override
            public void callback() {
            }
        });
    }

    /**
     * Compresses the picked image, Base64-encodes the result and sends it with its extension. Both
     * onError and the end of onNext call uploadFileCompletedNextStep, so the form is submitted
     * whether or not the image was stored.
     */
    public void uploadFile(String photo, CommonUploadPicEntity commonUploadPicEntity, MyCallBack myCallBack) {
        //先压缩图片再上传服务器
        String uploadPath = photo;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(photo);
            if (bitmap != null) {
                // The copy uses a fixed name, so each upload overwrites the previous copy.
                File file = new File(getCacheDir(), "identification_upload.jpg");

                // The bitmap is written as a JPEG at quality 20 to a copy in the cache directory,
                // leaving the picked file untouched. GetImageStr reads that copy below; a file
                // that does not decode is read as it is.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // 压缩后写入文件
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
                bos.close();// 关闭流
                uploadPath = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The extension is the last four characters of the picked path, so /sdcard/a.jpg gives
        // .jpg and /sdcard/a.jpeg gives jpeg. It comes from the original path even when the
        // compressed JPEG copy is what is sent, and the path needs at least four characters.
        String extName = photo.substring(photo.length() - 4, photo.length());


        String timeStamp = Time.getNowtime();

        Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .uploadfile("VALTENEX", VKey.getVkey(timeStamp), timeStamp, Constants.VERSION,
                                GetImageStr(uploadPath), "8", extName),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===","onError上传图片"+e.toString());

                        // After the toast the chain still submits the form, without an image.
                        ToastUtil.showShort(mContext,"图片头像失败");
                        uploadFileCompletedNextStep();
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===","onNext上传图片"+s);

                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");

                            if ("0".equals(code)) {
                                //解析数据  保存用到得数据
                                Gson gson = new Gson();
                                // The reply is parsed twice: as a JSONObject for code and message,
                                // then by Gson into UpImageBean for the file attributes.
                                UpImageBean upImageBean = gson.fromJson(s, UpImageBean.class);
                                if (upImageBean != null) {
                                    //保存上传图片文件属性
                                    commonUploadPicEntity.setFile_full_path(upImageBean.getData().getFile().getFile_full_path().toString());
                                    commonUploadPicEntity.setFile_id(upImageBean.getData().getFile().getFile_id().toString());
                                    commonUploadPicEntity.setFile_no(upImageBean.getData().getFile().getFile_no().toString());
                                    commonUploadPicEntity.setFile_url(upImageBean.getData().getFile().getFile_url().toString());

                                    if(mCommonUploadPiclist == null){
                                        mCommonUploadPiclist = new ArrayList<>();
                                    }
                                    // The list is cleared when each upload starts, so only the
                                    // latest uploaded image is sent.
                                    mCommonUploadPiclist.add(commonUploadPicEntity);//添加附加属性
                                }

                                // The callback runs only for code 0.
                                if (myCallBack != null) {
                                    myCallBack.callback();
                                }
                            } else {
                                //提示错误
                                ToastUtil.showShort(mContext,msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uploadFileCompletedNextStep();
                    }
                });
    }

    /**
     * Called both when no image is queued and after each upload reply, so setDoctorIdentification
     * reads whatever mCommonUploadPiclist holds at that moment.
     */
    private void uploadFileCompletedNextStep() {
        setDoctorIdentification();
    }

    /**
     * 读取图片文件并进行Base64编码
     */
    public static String GetImageStr(String imgFile) {
        byte[] data = null;
        // 读取图片字节数组
        try (InputStream in = new FileInputStream(imgFile)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        return Base64.encode(data);// 返回Base64编码过的字节数组字符串

    }
}
