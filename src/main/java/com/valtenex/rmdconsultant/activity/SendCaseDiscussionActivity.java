/*
 * Lets the user compose and publish a case discussion for one patient: a title, body text, up to
 * nine photos and a visibility setting. Photos come either from the camera or from a local image
 * picker, and every result lands in the shared photo list, which backs the grid adapter and is
 * handed to the presenter before upload. Taking or picking a photo first passes through
 * perssionCheckAndDo, which runs the chosen action at once or defers it until the runtime
 * permission result arrives. Publishing validates the form, shows a progress dialog, starts the
 * presenter's check-and-upload and disables the send button until startBtn re-enables it.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ImageAdapterGridView;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.presenter.SendCaseDiscussionPresenter;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 发表病例讨论页面
 */
public class SendCaseDiscussionActivity extends PatientInfoActivity implements View.OnClickListener {
    private EditText etTitleSendCase, etTextSendCase;
    private ImageView imageCaremaSendCase;
    private MyGridView gridviewSendCase;
    private RelativeLayout rllWhoWatch;
    private Button btnSendCase;
    private TextView tvWhoCanWatch;
    private ImageAdapterGridView imageAdapter;
    /**
     * Shared by the grid adapter, the presenter and onActivityResult, so removals and additions
     * must be followed by an adapter refresh to stay visible.
     */
    private List<String> photo;//点击相机获得图片的集合
    private PatientEntity mPatientEntity;//病人实体
    private Dialog dialog;
    /**
     * Target of the current camera shot, set through setUri and kept across activity recreation
     * via onSaveInstanceState so the camera result can still be resolved.
     */
    private Uri sCurrentUri;
    /**
     * 请求图片的请求码
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 5;
    /**
     * The request codes 5, 6 and 7 let onActivityResult tell camera, picker and visibility results
     * apart; the permission request uses a separate code, 555.
     */
    public static final int REQUEST_PICTURE_CODE = 6;
    public static final int read_auth = 7;
    private String mCurrentPhotoPath;//拍照的图片路径
    protected ProgressDialog mProgressDialog;
    private SendCaseDiscussionPresenter sendCaseDiscussionPresenter;
    /**
     * Sent as the visibility value; "1" means everyone and "2" friends only, updated from
     * WhoCanWatchActivity's result.
     */
    private String read_auth_back = "1";//可见半径 默认为全1全部可见 2好友可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_case_discussion);
        ButterKnife.bind(this);
        title.setText("发布病例讨论");
        sllPatientInfo.setVisibility(View.GONE);//隐藏病人信息

        // A restored instance takes both the patient and the pending camera URI from saved state;
        // a fresh start reads the patient from the launching intent.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
            sCurrentUri = savedInstanceState.getParcelable("current_photo_uri");
        } else {
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");
        }
        initHeads(mPatientEntity);

        initView();
        // The list must exist before the adapter is built on it and before onActivityResult can
        // add to it.
        photo = new ArrayList<>();
        imageAdapter = new ImageAdapterGridView(this, photo, 1);
        gridviewSendCase.setAdapter(imageAdapter);
        sendCaseDiscussionPresenter = new SendCaseDiscussionPresenter(this);
        imageAdapter.setItemGridViewOnLisnter(
                new ImageAdapterGridView.ItemGridViewOnLisnter() {
                    @Override
                    public void onItemListener(int i) {
                        // Deleting a thumbnail removes that index from the shared list, pushes the
                        // updated list to the presenter, then redraws the grid.
                        photo.remove(i);
                        sendCaseDiscussionPresenter.setPhotoPath(photo);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
        );
    }
    public void startBtn(){
        // Counterpart of the disable in sendCaseDiscussion; without a call to this the send button
        // stays unclickable after one attempt.
        btnSendCase.setClickable(true);
    }

    /**
     * 显示加载框
     */
    @Override
    public void showProgressDialog(String message) {
        // Any dialog already showing is dismissed first, so at most one progress dialog is held in
        // mProgressDialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        LayoutInflater inflate = LayoutInflater.from(this);
        View view = inflate.inflate(R.layout.customized_progressbar, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        // An empty or null message hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(message)) {
            title.setText(message);
        } else {
            title.setVisibility(View.GONE);
        }
        mProgressDialog = new ProgressDialog(this, R.style.Dialog_v1);
        mProgressDialog.show();
        // The custom layout is applied after show, replacing the default progress dialog content.
        mProgressDialog.setContentView(view);
    }


    private void initView() {
        etTitleSendCase = (EditText) findViewById(R.id.et_title_send_case);
        etTextSendCase = (EditText) findViewById(R.id.et_text_send_case);
        imageCaremaSendCase = (ImageView) findViewById(R.id.image_carema_send_case);
        gridviewSendCase = (MyGridView) findViewById(R.id.gridview_send_case);
        rllWhoWatch = (RelativeLayout) findViewById(R.id.rll_who_watch);//可见范围整体布局
        btnSendCase = (Button) findViewById(R.id.btn_send_case);
        //显示权限的范围
        tvWhoCanWatch = (TextView) findViewById(R.id.tv_who_can_watch);


        imageCaremaSendCase.setOnClickListener(this);
        rllWhoWatch.setOnClickListener(this);
        btnSendCase.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_carema_send_case:
                showbgdialog();
                break;
            case R.id.rll_who_watch:
                startActivityForResult(
                        new Intent(this, WhoCanWatchActivity.class),
                        read_auth);
                break;
            case R.id.btn_send_case:
                // Checks run in order and stop at the first failure: empty trimmed title, title
                // longer than 16 characters, empty trimmed body. The length check uses the
                // untrimmed text, so a title of 15 letters plus two trailing spaces (17
                // characters) is rejected.
                if (TextUtils.isEmpty(etTitleSendCase.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请输入标题");
                } else if (etTitleSendCase.getText().toString().length() > 16) {
                    ToastUtil.showShort(this, "标题不能超过16个字");
                    return;
                } else if (TextUtils.isEmpty(etTextSendCase.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请输入正文");
                } else {
                    sendCaseDiscussion();
                }
                break;
        }
    }

    public String getSendTitle() {
        return etTitleSendCase.getText().toString().trim();
    }

    public String getSendText() {
        return etTextSendCase.getText().toString().trim();
    }

    public String getSendReadAuth() {
        return read_auth_back;
    }

    public String getPatientIdList() {
        // Returns the single patient id of mPatientEntity, not a list.
        return mPatientEntity.getPatientId();
    }

    /**
     * 请求方法
     */
    private void sendCaseDiscussion() {
        //将选择的图片 传递
        sendCaseDiscussionPresenter.setPhotoPath(photo);
        showProgressDialog("发布中");
        //先验证是否成功
        //若成功,就上传图片
        sendCaseDiscussionPresenter.checkAndUpLoad();
        // Disabling after starting the upload blocks a second tap from sending a duplicate post.
        btnSendCase.setClickable(false);
    }

    /**
     * 消除加载框
     */
    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 消除加载框带 文件
     */
    public void dismissProgressDialogFile() {
        if (mProgressDialog != null) {
            // The failure toast shows only when a progress dialog is still open; if it was already
            // dismissed, nothing is shown.
            ToastUtil.showShort(this, "图片上传失败");
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showbgdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);
        TextView takephoto = (TextView) view.findViewById(R.id.tv_teke_picture);
        TextView select = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) view.findViewById(R.id.tv_sendContentDialogFragment_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);

        dialog.setCanceledOnTouchOutside(true);
        takephoto.setAlpha(0.85f);
        select.setAlpha(0.85f);
        no.setAlpha(0.85f);
        dialog.show();
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is sized to the screen width divided by 1.05; on a 1080-pixel-wide screen
        // that is 1028.57, truncated to 1028 pixels.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);

        // The content view is set after show and after the width change, so the bottom-anchored
        // layout takes the adjusted window size.
        dialog.setContentView(view);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        // The nine-photo cap is checked only after permissions are granted, so the
                        // count reflects the list at that moment; a full list gives a toast
                        // instead of opening the camera.
                        if (photo.size() < 9) {
                            new TAkePhotos(SendCaseDiscussionActivity.this)
                                    .cameraphoto(PHOTO_REQUEST_CAMERA5);
                        } else {
                            ToastUtil.showShort(SendCaseDiscussionActivity.this, "图片最多添加9张");
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The chooser closes right away, before any deferred permission callback runs.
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
                                SendCaseDiscussionActivity.this,
                                LocalImageActivity.class);
                        // The picker receives the current count and the cap of nine so it can
                        // limit how many more images it returns.
                        localPicture.putExtra("listsize", photo.size());
                        localPicture.putExtra("max", 9);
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


    public void setUri(Uri mUri) {
        this.sCurrentUri = mUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("current_photo_uri", sCurrentUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, including the grid refresh at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA5:
                    if (SDUtils.hasSdcard()) {
                        // A camera result is used only when no intent data came back and a target
                        // URI is known; the path is read from the saved URI.
                        if (data == null && sCurrentUri != null) {
                            mCurrentPhotoPath = sCurrentUri + "";
                            // Drops the first seven characters of the URI's string form; a
                            // 30-character string becomes its last 23 characters.
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());
                            photo.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }
                    break;
                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        // Picker paths are appended after any existing photos, keeping earlier
                        // ones in place.
                        photo.addAll(paths);
                    }
                    break;
                case read_auth:
                    read_auth_back = data.getStringExtra("read_auth");
                    // Any value other than "1" or "2" is still stored in read_auth_back but leaves
                    // the label text unchanged.
                    if ("1".equals(read_auth_back)) {
                        tvWhoCanWatch.setText(R.string.all_can_watch);
                    } else if ("2".equals(read_auth_back)) {
                        tvWhoCanWatch.setText(R.string.only_freinds_can_watch);
                    }
                    break;
            }
            // Runs after every successful result so the grid reflects the shared list, including
            // the visibility case where the list is unchanged.
            imageAdapter.setData(photo);
        }
    }

    public void perssionCheckAndDo(MyCallBack callback, String... perssions) {
        /** * 权限处理 * @param callback * @param perssions */
        //权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> perssionNeedLists = new ArrayList<>();
            for (String perssion : perssions) {
                // Only missing permissions are collected; if all are already granted, the callback
                // runs synchronously with no system prompt.
                if (!isPerssion(perssion)) {
                    perssionNeedLists.add(perssion);
                }
            }
            if (perssionNeedLists.size() == 0) {
                callback.callback();
            } else {
                String[] strs = new String[perssionNeedLists.size()];
                for (int i = 0; i < perssionNeedLists.size(); i++) {
                    strs[i] = perssionNeedLists.get(i);
                }
                // The request uses code 555, which onRequestPermissionsResult matches to run the
                // stored callback later.
                getPerssion(strs, 555, callback);
            }
        } else {
            callback.callback();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 555:
                // The stored callback runs only when every requested permission was granted; one
                // denial shows a toast and drops the action.
                if (isAll0(grantResults)) {
                    if (persionCallbacks != null) {
                        persionCallbacks.callback();
                    }
                } else {
                    ToastUtil.showShort(this, "缺少相应的权限");
                }
                break;
        }
    }

    /**
     * Holds only the latest deferred action; a new request replaces it before the earlier result
     * is handled.
     */
    MyCallBack persionCallbacks;

    private boolean isPerssion(String persion) {
//判断权限是否有 有true 没有false
        return ContextCompat.checkSelfPermission(this, persion) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPerssion(String[] persion, int requestCode, MyCallBack callback) {
        //获取权限
        requestPermissions(persion, requestCode);
        // Storing after requestPermissions is enough because the result is delivered later through
        // onRequestPermissionsResult.
        persionCallbacks = callback;
    }

    private boolean isAll0(int[] result) {
        //判断是否授权成功
        for (int i : result) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
