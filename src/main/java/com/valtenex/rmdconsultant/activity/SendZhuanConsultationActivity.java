/*
 * Screen for starting a consultation between a chosen doctor and a chosen patient. onInitData
 * fills the patient and doctor cards from Serializable intent extras. The user can tick reason
 * boxes, type a reason and attach photos from the camera or from LocalImageActivity. The photo
 * list is shown by ImageAdapter and handed to SendZhuanPresenter when a photo is removed and on
 * submit. The presenter is built with this activity as its SendZhuanView, and the getters below
 * supply the ids, description and options it needs. showDialog offers to add the doctor as a
 * friend, and either answer ends in toPatientActivity.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ImageAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorBean;
import com.valtenex.rmdconsultant.bean.PatientBean;
import com.valtenex.rmdconsultant.presenter.SendZhuanPresenter;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.SendZhuanView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SendZhuanConsultationActivity extends BaseActivity implements SendZhuanView {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;
    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;


    @BindView(R.id.btn_send_zhuan)
    Button btnSendZhuan;


    @BindView(R.id.rll_send_yi_sheng)
    RelativeLayout rllSendYiSheng;
    @BindView(R.id.image_icon_yi_sheng)
    ImageView imageIconYiSheng;
    @BindView(R.id.textview_name_yisheng_zhuan)
    TextView textviewNameYishengZhuan;
    @BindView(R.id.textview_yiyuan_yisheng_zhuan)
    TextView textviewYiyuanYishengZhuan;
    @BindView(R.id.textview_keshi_yisheng_zhuan)
    TextView textviewKeshiYishengZhuan;
    @BindView(R.id.textview_zhicheng_yisheng_zhuan)
    TextView textviewZhichengYishengZhuan;

    @BindView(R.id.tv_disease_course)
    TextView tvCheng;


    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.image_carema)
    ImageView imageCarema;
    @BindView(R.id.recyclerview_send_zhuan_carema)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.img_reason_first)
    ImageView imgReasonFirst;
    @BindView(R.id.img_reason_seconde)
    ImageView imgReasonSeconde;
    @BindView(R.id.tv_temp_reason)
    TextView tvReasonTemp;
    @BindView(R.id.tv_des_temp)
    TextView tvDesTemp;
    @BindView(R.id.ll_temp_all)
    ScrollView llAll;
    @BindView(R.id.img_copy_patient_info)
    ImageView imgCopyPatientInfo;
    @BindView(R.id.ll_save_patient_info)
    LinearLayout llSavePatientInfo;

    /**
     * Each checkbox has its own toggle counter that flips between its start value and start plus
     * one: checkImage1 between 1 and 2, checkImage2 between 11 and 12, checkImage3 between 121 and
     * 122. When a counter holds its start value, the next click shows the pressed image.
     */
    private int checkImage1 = 1;
    private int checkImage2 = 11;
    private int checkImage3 = 121;
    private LinearLayoutManager mLayoutManager;
    private List<String> photo;
    private SendZhuanPresenter sendZhuanPresenter;
    /**
     * Shared by showDialog and showbgdialog, so each dismiss acts on whichever dialog was created
     * last.
     */
    Dialog dialog;
    private AlertDialog dialogM;
    private ImageAdapter imageAdapter;
    PatientBean.DataBean.PatientListBean patient;
    DoctorBean.DataBean.DoctorListBean doctor;
    /**
     * Path taken from sCurrentUri after a camera result.
     */
    private String mCurrentPhotoPath;
    /**
     * Request code for the camera capture; onActivityResult matches it to add a photo from
     * sCurrentUri.
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 333;
    /**
     * Set through setUri; onActivityResult reads it only when a camera result carries no Intent.
     */
    private Uri sCurrentUri;
    /**
     * Request code for LocalImageActivity, whose result lists the picked paths under
     * send_image_uris.
     */
    public static final int REQUEST_PICTURE_CODE = 444;
    /**
     * Option values for submission: opition1 is 1 or 0 for the first reason box and opition2 is 2
     * or 0 for the second. opition3 starts at 1 and is the copy-patient-info flag passed to
     * checkAndUpLoadHui.
     */
    private int opition1 = 0;
    private int opition2 = 0;
    private int opition3 = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_faqizhuanzhen;
    }

    @Override
    protected void onInitView() {
        title.setText("发起会诊");
        back.setVisibility(View.VISIBLE);
        btnSendZhuan.setText("发起会诊");
        editReason.setHint("请填写会诊理由...");
        tvReasonTemp.setText("会诊理由");
        tvDesTemp.setText("(选择会诊理由或自行填写)");
        llFirst.setVisibility(View.GONE);
        textviewHasHuanZhuan.setVisibility(View.GONE);
        llSavePatientInfo.setVisibility(View.VISIBLE);

        // Attached photos scroll horizontally in a single row.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        photo = new ArrayList<>();
        sendZhuanPresenter = new SendZhuanPresenter(this);
        imageAdapter = new ImageAdapter(mContext, photo, 1);
        mRecyclerView.setAdapter(imageAdapter);
        // Tapping an item removes that photo, sends the shortened list to the presenter and
        // refreshes the row.
        imageAdapter.setItemGridViewOnLisnter(new ImageAdapter.ItemGridViewOnLisnter() {
            @Override
            public void onItemListener(int position) {
                photo.remove(position);
                sendZhuanPresenter.setPhotoPath(photo);
                imageAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onInitData() {
        // Both extras come from the launching screen as Serializable objects; a missing one leaves
        // its card as laid out.
        patient = (PatientBean.DataBean.PatientListBean) getIntent().getSerializableExtra("patient");
        doctor = (DoctorBean.DataBean.DoctorListBean) getIntent().getSerializableExtra("doctor");
        if (patient != null) {
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan),
                    patient.getName()));
            // Patient sex is a string code: "1" gives the male label and avatar loader, "2" the
            // female. Any other value sets neither the sex text nor the avatar.
            if ("1".equals(patient.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), "男"));
                ImageUtils.loadImageHeaderMan(mContext, patient.getHeadimg(), imageIconHuanZhuan);
            } else if ("2".equals(patient.getSex())) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), "女"));
                ImageUtils.loadImageHeaderWomen(mContext, patient.getHeadimg(), imageIconHuanZhuan);
            }
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan),
                    patient.getAge()));
            textviewAddressHuanZhuan.setText(String.format(getResources().getString(R.string.address_huan_zhuan),
                    patient.getLocation()));
            // Disease names are joined with commas; for example, names A, B and C give "A,B,C",
            // and an empty list gives an empty string.
            List<PatientBean.DataBean.PatientListBean.DiseaseSimpleListBean> disease_simple_list = patient.getDisease_simple_list();
            StringBuilder s = new StringBuilder();

            for (int i = 0; i < disease_simple_list.size(); i++) {
                if (i == 0) {
                    s.append(disease_simple_list.get(i).getDisease_name());
                } else {
                    s.append("," + disease_simple_list.get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(mContext.getResources().getString(R.string.jibing_huan_zhuan),
                    s));
        }
        if (doctor != null) {
            textviewNameYishengZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan),
                    doctor.getName()));
            textviewYiyuanYishengZhuan.setText(String.format(getResources().getString(R.string.text_yiyuan_zhuan),
                    doctor.getPlace_name()));
            textviewKeshiYishengZhuan.setText(String.format(getResources().getString(R.string.keshi_yisheng_zhuan),
                    doctor.getDepartment_name()));
            textviewZhichengYishengZhuan.setText(String.format(getResources().getString(R.string.zhicheng_yisheng_zhuan),
                    doctor.getQualifications()));
            // Doctor sex is an int, unlike the patient's string code; 1 and 2 pick the male or
            // female avatar loader, and other values load nothing.
            if (doctor.getSex() == 1) {
                ImageUtils.loadImageHeaderMan(mContext, doctor.getHead_img_path(), imageIconYiSheng);
            } else if (doctor.getSex() == 2) {
                ImageUtils.loadImageHeaderWomen(mContext, doctor.getHead_img_path(), imageIconYiSheng);
            }
            // The disease course shown here is read from the patient object.
            tvCheng.setText(String.format(getResources().getString(R.string.patient_time), patient.getDisease_course()));

        }


    }


    /**
     * ButterKnife binds this handler to the two reason boxes, the camera icon, the send button and
     * the copy-patient-info box.
     */
    @OnClick({R.id.img_reason_first, R.id.img_reason_seconde, R.id.image_carema, R.id.btn_send_zhuan
            , R.id.img_copy_patient_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_reason_first:
                // The first click checks the box and sets opition1 to 1; the next click unchecks
                // it and resets opition1 to 0.
                if (checkImage1 == 1) {
                    imgReasonFirst.setImageResource(R.mipmap.checkbox_press);
                    opition1 = 1;
                    checkImage1++;
                } else {
                    imgReasonFirst.setImageResource(R.mipmap.checkbox_normal);
                    opition1 = 0;
                    checkImage1--;
                }
                break;
            case R.id.img_reason_seconde:
                // This box uses the same toggle, but when checked it contributes 2 rather than 1
                // to getOptions.
                if (checkImage2 == 11) {
                    imgReasonSeconde.setImageResource(R.mipmap.checkbox_press);
                    opition2 = 2;
                    checkImage2++;
                } else {
                    imgReasonSeconde.setImageResource(R.mipmap.checkbox_normal);
                    opition2 = 0;
                    checkImage2--;
                }
                break;
            case R.id.image_carema:
                showbgdialog();
                break;
            case R.id.img_copy_patient_info:
                // opition3 starts at 1 while the counter starts in the unchecked state. So the
                // first click shows the pressed image and leaves opition3 at 1, and the second
                // click sets it to 0.
                if (checkImage3 == 121) {
                    imgCopyPatientInfo.setImageResource(R.mipmap.checkbox_press);
                    opition3 = 1;
                    checkImage3++;
                } else {
                    imgCopyPatientInfo.setImageResource(R.mipmap.checkbox_normal);
                    opition3 = 0;
                    checkImage3--;
                }
                break;
            case R.id.btn_send_zhuan:

                // Submitting needs either typed text or the second reason box; ticking only the
                // first box still shows the toast. Trimmed text over 1000 characters is rejected.
                // Otherwise the current photo list goes to the presenter, a progress dialog
                // appears and checkAndUpLoadHui receives the copy flag.
                if (TextUtils.isEmpty(editReason.getText().toString().trim())
                        && opition2 == 0) {
                    ToastUtil.showShort(mContext, "请选择会诊理由或自行填写！");
                } else if (editReason.getText().toString().trim().length() > 1000) {
                    ToastUtil.showShort(mContext, "会诊理由不能超过1000字");
                } else {
                    sendZhuanPresenter.setPhotoPath(photo);
                    _isVisible = false;
                    showProgressDialog("发起中");
                    sendZhuanPresenter.checkAndUpLoadHui(opition3);
                }

                break;
        }
    }

    /**
     * The doctor id here and the patient id below come from the intent extras, so they need both
     * extras to have been present.
     */
    @Override
    public String getTo_doctor_id() {
        return doctor.getId();
    }

    @Override
    public String getPatient_id() {
        return patient.getPatient_id();
    }

    @Override
    public String getDescription() {
        return editReason.getText().toString().trim();
    }

    /**
     * Joins the two reason options with a comma. For example, both boxes checked gives "1,2", only
     * the second gives "0,2" and none gives "0,0".
     */
    @Override
    public String getOptions() {
        return opition1 + "," + opition2;
    }

    /**
     * Closes the doctor and patient selection screens through ActivityManager, opens
     * ListConsultationActivity, then finishes this screen.
     */
    @Override
    public void toPatientActivity() {
        ActivityManager.getAppManager().finishActivity(SelectDoctorConsultationActivity.class);
        ActivityManager.getAppManager().finishActivity(SelectPatientHuiActivity.class);
        Intent intent = new Intent(mContext, ListConsultationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the add-friend prompt in a centred dialog with a transparent background; both buttons
     * end in toPatientActivity.
     */
    @Override
    public void showDialog() {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        final TextView yes = (TextView) window.findViewById(R.id.yes);
        final TextView no = (TextView) window.findViewById(R.id.no);
        final TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("是否立即添加该医生为好友？");
        yes.setBackgroundResource(R.drawable.btn_sss_right);
        yes.setTextColor(getResources().getColor(R.color.white));
        no.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setTextColor(getResources().getColor(R.color.text_3));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The yes button sends the addFriend request, then dismisses the dialog and calls
        // toPatientActivity straight away without waiting for the reply. The reply only produces a
        // toast.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yes.setBackgroundColor(mContext.getResources().getColor(R.color.btnEnd));
                yes.setTextColor(mContext.getResources().getColor(R.color.white));
                _isVisible = false;
                // The current user's id and the doctor's id are both DES-encrypted with the same
                // key before sending.
                String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
                String nowtime = Time.getNowtime();
                // One timestamp is used both for VKey.getVkey and as its own request parameter.
                // The raw JSON reply is parsed with GsonUtils before it reaches the subscriber.
                Http(RetrofitSingleton.getInstance()
                                .getApiService().addFriend("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION
                                , drid, EncryptUtil.encryptDES(doctor.getId(), "DES_KEY_PLACEHOLDER"), null, null)
                                .map(json -> GsonUtils.fromJson(json, Object.class))
                        , new Subscriber<BaseBean<Object>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShort(mContext, "添加好友失败，请稍后重试。");
                            }

                            @Override
                            public void onNext(BaseBean<Object> baseBean) {
                                // A code of 0 means the friend was added; any other code shows the
                                // server's message.
                                if (baseBean.getCode() == 0) {
                                    ToastUtil.showShort(mContext, "成功添加为好友。");
                                } else {
                                    ToastUtil.showShort(mContext, baseBean.getMessage());
                                }
                            }
                        });

                dialog.dismiss();
                toPatientActivity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no.setBackgroundColor(mContext.getResources().getColor(R.color.btnEnd));
                no.setTextColor(mContext.getResources().getColor(R.color.white));
                // Navigation only happens while the dialog is still showing, so a second tap after
                // dismissal does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    toPatientActivity();
                }
            }
        });
    }

    /**
     * Returns the friend flag carried in the doctor extra.
     */
    @Override
    public int getIsFriends() {
        return doctor.getIs_friend();
    }

    /**
     * Builds a bottom sheet for adding a photo either by camera or from LocalImageActivity,
     * storing it in the shared dialog field.
     */
    public void showbgdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);
        final TextView takephoto = (TextView) view.findViewById(R.id.tv_teke_picture);
        final TextView select = (TextView) view.findViewById(R.id.tv_select_photo);
        final TextView no = (TextView) view.findViewById(R.id.tv_sendContentDialogFragment_cancel);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(true);
        takephoto.setAlpha(0.85f);
        select.setAlpha(0.85f);
        no.setAlpha(0.85f);
        dialog.show();

        //屏幕宽度
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The sheet's width is the screen width divided by 1.05; for example, 1080 px gives 1028
        // px after truncation.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(view);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera action goes through perssionCheckAndDo with camera and
                // external-storage permissions. The sheet is dismissed as soon as that call
                // returns.
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        // Camera capture is refused once four photos are attached.
                        if (photo.size() < 4) {
                            new TAkePhotos(SendZhuanConsultationActivity.this).cameraphoto(PHOTO_REQUEST_CAMERA5);
                        } else
                            ToastUtil.showShort(mContext, "图片最多添加4张");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                dialog.dismiss();
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery action needs read-storage permission and starts LocalImageActivity
                // for a result, passing the current photo count as listsize.
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        Intent localPicture = new Intent(SendZhuanConsultationActivity.this, LocalImageActivity.class);
                        localPicture.putExtra("listsize", photo.size());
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
     * Stores the URI that onActivityResult turns into a path for a PHOTO_REQUEST_CAMERA5 result.
     */
    public void setUri(Uri uri) {
        sCurrentUri = uri;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing; every OK result ends with the adapter
        // receiving the photo list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA5:
                    if (SDUtils.hasSdcard()) {
                        // A camera result adds a photo only when it returns no Intent and a URI
                        // has been stored.
                        if (data == null && sCurrentUri != null) {
                            mCurrentPhotoPath = "" + sCurrentUri;
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());
                            photo.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(mContext, R.string.no_sdcard);
                    }
                    break;
                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        // Picked paths are added after the photos already attached.
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        photo.addAll(paths);
                    }
                    break;
                default:
                    break;
            }
            imageAdapter.setData(photo);
        }
    }
}
