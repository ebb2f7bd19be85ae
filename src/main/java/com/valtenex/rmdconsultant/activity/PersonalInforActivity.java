/*
 * Drives a doctor's profile screen: it shows the doctor's details, lets the skill and introduction
 * fields be edited, edits a weekly schedule of 21 text cells, and replaces the head image. Profile
 * data comes in through setDoctor from PersonInfoPresenter, and the "完成" title button sends skill,
 * introduction and the schedule JSON back through the same presenter. A new head image is picked
 * from the camera or gallery in onActivityResult, then compressed and Base64-uploaded by
 * uploadFile. On success, setImage stores the returned path on the doctor and asks the presenter
 * to reload. Leaving the screen goes through flag and showTI, which decide whether to offer a save
 * before finishing with the head path as the result.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.bean.DoctorSchedulingEntity;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.presenter.PersonInfoPresenter;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MyListView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PersonalInforActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to the camera helper and to LocalImageActivity; onActivityResult
     * switches on them to tell the two image sources apart.
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 25;// 从相机获取
    public static final int REQUEST_PICTURE_CODE = 26;// 从图库获取

    /**
     * Filesystem path of the last camera shot, derived from sCurrentUri in onActivityResult.
     */
    private String mCurrentPhotoPath;
    /**
     * Camera output URI, set through setUri before the camera result arrives; if it is still null
     * when the result comes back, the shot is not recorded.
     */
    private Uri sCurrentUri;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_person_intro)
    TextView tvPersonIntro;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_hospital_name)
    EditText evHospitalName;
    @BindView(R.id.ev_keshi)
    EditText evKeshi;
    @BindView(R.id.ev_zhicheng)
    EditText evZhicheng;
    @BindView(R.id.ev_good)
    EditText evGood;
    @BindView(R.id.ev_person_intro)
    EditText evPersonIntro;
    @BindView(R.id.right_title)
    TextView titleRight;
    @BindView(R.id.listView)
    MyListView listView;
    private CommonAdapter adapter;
    /**
     * Receives the file id, number, URL and full path from a successful upload; setHeadImage
     * resets it to empty strings before each new pick.
     */
    private CommonUploadPicEntity commonUploadPicEntity;
    /**
     * Image-source chooser dialog; each of its three buttons dismisses it.
     */
    private Dialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_infor;
    }

    @Override
    protected void onInitView() {
        // Resizes the window when the keyboard opens, so the lower schedule cells and remark field
        // stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starts the profile load; the result is expected to come back through setDoctor.
        personInfoPresenter.initNetData();
        // Locks name, hospital, department and title so only the introduction and skill stay
        // editable.
        editUnClick();
        titleRight.setText("完成");
        // The adapter's row count comes from data, so these three entries give the list exactly
        // three rows.
        data.add("1");
        data.add("1");
        data.add("1");
        adapter=new CommonAdapter(mContext,R.layout.item_chuzheng,data) {
            @Override
            public void convert(ViewHolder holder, Object o) {
                TextView view= (TextView) holder.getConvertView().findViewById(R.id.tv_contect);
            }
        };
        listView.setAdapter(adapter);



        // The toolbar back button follows the same rule as the hardware back key in onKeyDown:
        // after a save (flag true) it finishes at once with the head path, otherwise showTI
        // decides.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag){
                    showTI();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("path",path);
                    PersonalInforActivity.this.setResult(RESULT_OK,intent);
                    PersonalInforActivity.this.finish();

                }
            }
        });
        // This order is the contract for setDataChuZ, which reads listTv by index: 0 to 2 are
        // Monday am, pm and mn, 3 to 5 Tuesday, and so on to 18 to 20 for Sunday.
        listTv.add(mondayAm);
        listTv.add(mondayPm);
        listTv.add(mondayMn);
        listTv.add(tuesdayAm);
        listTv.add(tuesdayPm);
        listTv.add(tuesdayMn);
        listTv.add(wednesdayAm);
        listTv.add(wednesdayPm);
        listTv.add(wednesdayMn);
        listTv.add(thursdayAm);
        listTv.add(thursdayPm);
        listTv.add(thursdayMn);
        listTv.add(fridayAm);
        listTv.add(fridayPm);
        listTv.add(fridayMn);
        listTv.add(saturdayAm);
        listTv.add(saturdayPm);
        listTv.add(saturdayMn);
        listTv.add(sundayAm);
        listTv.add(sundayPm);
        listTv.add(sundayMn);
        for (int i = 0; i < listTv.size(); i++) {
            final TextView textView=listTv.get(i);
            // Each cell opens a single-field dialog preset to its current trimmed text, and writes
            // back whatever the dialog confirms.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView.getText().toString().trim();
                    DialogUtils.showDialogSim(mContext, trim, new DialogUtils.OnClickMyListener() {
                        @Override
                        public void yesListener(String content) {
                            textView.setText(content);
                        }
                    });
                }
            });
        }
        // Requested only after listTv is filled, so the 21 cells already exist in index order when
        // the schedule data arrives.
        personInfoPresenter.getDoctorScheduling();

        etBeizhu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the Done action is consumed; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//点击完成时收起键盘
                    hiteEditText();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Uses the remark field's window token, which works because that field is in the same window
     * as the keyboard.
     */
    private void hiteEditText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etBeizhu.getWindowToken(), 0); //隐藏键盘
    }

    @BindView(R.id.monday_am)
    TextView mondayAm;
    @BindView(R.id.monday_pm)
    TextView mondayPm;
    @BindView(R.id.monday_mn)
    TextView mondayMn;
    @BindView(R.id.tuesday_am)
    TextView tuesdayAm;
    @BindView(R.id.tuesday_pm)
    TextView tuesdayPm;
    @BindView(R.id.tuesday_mn)
    TextView tuesdayMn;
    @BindView(R.id.wednesday_am)
    TextView wednesdayAm;
    @BindView(R.id.wednesday_pm)
    TextView wednesdayPm;
    @BindView(R.id.wednesday_mn)
    TextView wednesdayMn;
    @BindView(R.id.thursday_am)
    TextView thursdayAm;
    @BindView(R.id.thursday_pm)
    TextView thursdayPm;
    @BindView(R.id.thursday_mn)
    TextView thursdayMn;
    @BindView(R.id.friday_am)
    TextView fridayAm;
    @BindView(R.id.friday_pm)
    TextView fridayPm;
    @BindView(R.id.friday_mn)
    TextView fridayMn;
    @BindView(R.id.saturday_am)
    TextView saturdayAm;
    @BindView(R.id.saturday_pm)
    TextView saturdayPm;
    @BindView(R.id.saturday_mn)
    TextView saturdayMn;
    @BindView(R.id.sunday_am)
    TextView sundayAm;
    @BindView(R.id.sunday_pm)
    TextView sundayPm;
    @BindView(R.id.sunday_mn)
    TextView sundayMn;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * The 21 schedule cells in the fixed order set in onInitView.
     */
    private List<TextView> listTv = new ArrayList<>();
    private int rightTitle = 1;
    private List<String> data = new ArrayList<>();

    /**
     * Copies the 21 cells by fixed index into a DoctorSchedulingEntity, serializes it together
     * with the remark and the doctor id, and sends it with the skill and introduction through
     * setDoctorInfo. It also keeps the JSON in scheduleJson so the save in showTI can send the
     * same schedule again. It throws if listTv has fewer than 21 entries, so it must run after
     * onInitView.
     */
    public String setDataChuZ() {
        DoctorSchedulingEntity doctorSchedulingEntity = new DoctorSchedulingEntity();
        doctorSchedulingEntity.setDoctor_id(MyApp.getInstance().getDrId());
        doctorSchedulingEntity.setMonday_am(listTv.get(0).getText().toString().trim());
        doctorSchedulingEntity.setMonday_pm(listTv.get(1).getText().toString().trim());
        doctorSchedulingEntity.setMonday_mn(listTv.get(2).getText().toString().trim());
        doctorSchedulingEntity.setTuesday_am(listTv.get(3).getText().toString().trim());
        doctorSchedulingEntity.setTuesday_pm(listTv.get(4).getText().toString().trim());
        doctorSchedulingEntity.setTuesday_mn(listTv.get(5).getText().toString().trim());
        doctorSchedulingEntity.setWednesday_am(listTv.get(6).getText().toString().trim());
        doctorSchedulingEntity.setWednesday_pm(listTv.get(7).getText().toString().trim());
        doctorSchedulingEntity.setWednesday_mn(listTv.get(8).getText().toString().trim());
        doctorSchedulingEntity.setThursday_am(listTv.get(9).getText().toString().trim());
        doctorSchedulingEntity.setThursday_pm(listTv.get(10).getText().toString().trim());
        doctorSchedulingEntity.setThursday_mn(listTv.get(11).getText().toString().trim());
        doctorSchedulingEntity.setFriday_am(listTv.get(12).getText().toString().trim());
        doctorSchedulingEntity.setFriday_pm(listTv.get(13).getText().toString().trim());
        doctorSchedulingEntity.setFriday_mn(listTv.get(14).getText().toString().trim());
        doctorSchedulingEntity.setSaturday_am(listTv.get(15).getText().toString().trim());
        doctorSchedulingEntity.setSaturday_pm(listTv.get(16).getText().toString().trim());
        doctorSchedulingEntity.setSaturday_mn(listTv.get(17).getText().toString().trim());
        doctorSchedulingEntity.setSunday_am(listTv.get(18).getText().toString().trim());
        doctorSchedulingEntity.setSunday_pm(listTv.get(19).getText().toString().trim());
        doctorSchedulingEntity.setSunday_mn(listTv.get(20).getText().toString().trim());
        doctorSchedulingEntity.setRemark(etBeizhu.getText().toString().trim());
        // The naming policy writes camelCase Java field names as lower case with underscores, e.g.
        // a field mondayAm would be written as "monday_am".
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        scheduleJson = gson.toJson(doctorSchedulingEntity);

        // Puts the cursor at the end of both editable fields.
        evPersonIntro.setSelection(evPersonIntro.getText().length());
        evGood.setSelection(evGood.getText().length());
        String qmd = evPersonIntro.getText().toString().trim();
        String skill = evGood.getText().toString().trim();
        // Prepending "" turns a null into the text "null" instead of passing null to the
        // presenter.
        personInfoPresenter.setDoctorInfo("" + skill, "" + qmd,scheduleJson);
        return scheduleJson;
    }

    public List<TextView> getListTv() {
        return this.listTv;
    }

    public EditText getEdtitext() {
        return this.etBeizhu;
    }

    /**
     * Created with this activity, so the presenter can call back into setDoctor and the other
     * public members.
     */
    PersonInfoPresenter personInfoPresenter = new PersonInfoPresenter(this);
    /**
     * Skill and introduction as loaded in setDoctor; showTI compares the current field text
     * against these to detect unsaved edits.
     */
    private String skill = "";//专长
    private String qmd = "";
    @Override
    protected void onInitData() {
    }

    @Override
    @OnClick({R.id.img_head, R.id.right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                setHeadImage();

                break;
            case R.id.right_title:
                // Saving sets flag, so a later back press skips the unsaved-edits check in showTI.
                setDataChuZ();

                flag=true;
                break;

        }
    }

    /**
     * Starts a fresh pick: photo is replaced with an empty list, so the one-image limit in the
     * camera branch counts only this session.
     */
    private void setHeadImage() {
        commonUploadPicEntity = new CommonUploadPicEntity("", "", "", "");
        photo = new ArrayList<>();
        showbgdialog();
    }


    /**
     * Uploads only the first staged image. When photoUpload was never created it just reports
     * success, and when it exists but is empty it does nothing.
     */
    public void upLoad() {
        if (photoUpload != null) {
            if (photoUpload.size() >= 1) {
                String firstPhoto = photoUpload.get(0);
                uploadFile2(firstPhoto);
            }
        } else {
            ToastUtil.showShort(mContext, "保存成功");
        }
    }

    private void editUnClick() {
        evName.setEnabled(false);
        evHospitalName.setEnabled(false);
        evKeshi.setEnabled(false);
        evZhicheng.setEnabled(false);
        evPersonIntro.setEnabled(true);
        evGood.setEnabled(true);
    }

    /**
     * The counterpart of editUnClick; it also re-enables the head image.
     */
    private void editClick() {
        evName.setEnabled(true);
        evHospitalName.setEnabled(true);
        evKeshi.setEnabled(true);
        evZhicheng.setEnabled(true);
        evPersonIntro.setEnabled(true);
        evGood.setEnabled(true);
        imgHead.setEnabled(true);
    }

    DoctorEntity doctorEntity;

    /**
     * Fills the form from the loaded doctor. It keeps the entity for later sex-based image loading
     * and snapshots skill and qmd as the baseline that showTI compares against.
     */
    public void setDoctor(final DoctorEntity doctor) {
        doctorEntity = doctor;
        // A sex of "1" picks the male default head image loader; any other value, including null,
        // picks the female one.
        if ("1".equals(doctor.getSex())) {
            ImageUtils.loadImageHeaderMan(mContext, doctor.getHead_img_path(), imgHead);
        } else {
            ImageUtils.loadImageHeaderWomen(mContext, doctor.getHead_img_path(), imgHead);
        }
        imgHead.setScaleType(ImageView.ScaleType.FIT_XY);
        evName.setText(doctor.getName());
        evHospitalName.setText(doctor.getPlace_name());
        evKeshi.setText(doctor.getDepartment_name());
        evZhicheng.setText(doctor.getTitle());
        evPersonIntro.setText(doctor.getQmd());
        evGood.setText(doctor.getSkill());
        skill=doctor.getSkill();
        qmd=doctor.getQmd();

    }

    /**
     * Builds a bottom-anchored chooser with camera, gallery and cancel buttons. The camera button
     * asks for CAMERA and WRITE_EXTERNAL_STORAGE, and the gallery button asks for
     * READ_EXTERNAL_STORAGE, before acting.
     */
    public void showbgdialog() {
        // 将布局 dialog_select_image2 转换为view对象
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);
        TextView takephoto = (TextView) view.findViewById(R.id.tv_teke_picture);
        TextView select = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) view.findViewById(R.id.tv_sendContentDialogFragment_cancel);
        //创建dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(true);//点击外部可让dialog消失
        takephoto.setAlpha((float) 0.85);
        select.setAlpha((float) 0.85);
        no.setAlpha((float) 0.85);

        // The dialog is shown before its width is changed and its content is set; the window
        // attributes below are applied to the window that is already showing.
        dialog.show();
        //设置dialog的宽度
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width divided by 1.05, truncated: a 1080 px wide screen gives 1028
        // px.
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(view);

        //从相机获取
        takephoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        // Limits the pick to one image: once photo holds an entry, the camera is
                        // not opened again and a toast is shown instead.
                        if (photo.size()<1) {
                            new TAkePhotos(PersonalInforActivity.this).cameraphoto(PHOTO_REQUEST_CAMERA5);
                        } else {
                            ToastUtil.showShort(PersonalInforActivity.this, "图片最多添加1张");
                        }

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // Dismissed right after the permission request is made, without waiting for the
                // callback to run.
                dialog.dismiss();
            }
        });
        //从图库获取
        select.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        Intent localPicture = new Intent(PersonalInforActivity.this, LocalImageActivity.class);
                        // Tells the gallery how many images are already chosen and that at most
                        // one is allowed.
                        localPicture.putExtra("listsize", photo.size());
                        localPicture.putExtra("max", 1);
                        startActivityForResult(localPicture, REQUEST_PICTURE_CODE);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);

                dialog.dismiss();
            }
        });
        //取消
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public void setUri(Uri uri) {
        sCurrentUri = uri;
    }



    /**
     * photo collects every picked path for the current session; photoUpload holds at most its
     * first entry, which is what upLoad sends.
     */
    private List<String> photo;
    private List<String> photoUpload;
    /**
     * Last schedule JSON built by setDataChuZ, reused when showTI saves.
     */
    String scheduleJson;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. photo is created here too, in case a result arrives
        // before setHeadImage has ever run.
        if (resultCode == RESULT_OK) {
            if (photo == null) {
                photo = new ArrayList<>();
            }
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA5:
                    if (SDUtils.hasSdcard()) {
                        if (sCurrentUri != null) {
                            mCurrentPhotoPath = sCurrentUri + "";//拍照
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());//把uri字符串处理成真实路径
                            photo.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }
                    break;
                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        // Paths chosen in LocalImageActivity come back under "send_image_uris" and
                        // are added after any existing entries.
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        photo.addAll(paths);
                    }
                    break;
            }
                // Whatever the source, only photo's first entry is previewed and staged. Because
                // it is always loaded with the male default, the preview ignores the doctor's sex.
                if (photo.size()>=1){
                    String  firstPhoto = photo.get(0);
                    ImageUtils.loadImageHeaderMan(mContext,firstPhoto,imgHead);
                }
                if(photoUpload==null){
                    photoUpload=new ArrayList<>();
                }
                // Cleared and refilled on each result, so photoUpload never holds more than one
                // path.
                photoUpload.clear();
                if (photo.size()>=1){
                    photoUpload.add(photo.get(0));
                }

        }
    }

    private void uploadFile2(String photoPath) {
        _isVisible = true;
            uploadFile(photoPath, commonUploadPicEntity, new MyCallBack() {
                    @Override
                    public void callback() {
                    }
            });

    }

    /**
     * Re-encodes the image as JPEG at quality 20 into the cache directory under its own file name,
     * and uploads that copy; if decoding or writing fails, the original file is sent instead. A
     * reply with code "0" fills commonUploadPicEntity, runs callBack, and then hands the full path
     * to setImage.
     */
    public void uploadFile(String photo, final CommonUploadPicEntity commonUploadPicEntity, final MyCallBack callBack) {
        String uploadPath = photo;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(photo);
            if (bitmap != null) {
                File file = new File(getCacheDir(), new File(photo).getName());
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
                bos.close();
                uploadPath = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The last four characters of the source path are sent as the file type, e.g.
        // "/sdcard/a.jpg" gives ".jpg"; they are taken from the original path, not the cache copy.
        final String substring = photo.substring(photo.length() - 4, photo.length());
        // The same timestamp is used for the VKey value and as its own request field, so the two
        // always describe the same moment.
        final String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().uploadfile("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, GetImageStr(uploadPath), "5", substring), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError上传图片" + e.toString());
                ToastUtil.showShort(mContext, "图片头像失败");

            }

            @Override
            public void onNext(String response) {
                Log.e("===", "onNext上传图片" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                    //回显
                        Gson gson = new Gson();
                        UpImageBean upImageBean = gson.fromJson(response, UpImageBean.class);
                        if (upImageBean != null) {
                            // Filled before the callback and setImage run, so setImage below reads
                            // the path just returned.
                            commonUploadPicEntity.setFile_full_path(upImageBean.getData().getFile().getFile_full_path().toString());
                            commonUploadPicEntity.setFile_id(upImageBean.getData().getFile().getFile_id().toString());
                            commonUploadPicEntity.setFile_no(upImageBean.getData().getFile().getFile_no().toString());
                            commonUploadPicEntity.setFile_url(upImageBean.getData().getFile().getFile_url().toString());
                        }

                        if (callBack != null) {
                            callBack.callback();
                        }
                        setImage(commonUploadPicEntity.getFile_full_path());

                    } else {
                        ToastUtil.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the whole file into one buffer sized by available() with a single read, then passes it
     * to the project's Base64 encoder. It returns null if opening or reading fails.
     */
    public static String GetImageStr(String imgFile) {//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        //读取图片字节数组
        try (InputStream in = new FileInputStream(imgFile)) {
            data = new byte[in.available()];
            in.read(data);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return Base64.encode(data);
    }

    /**
     * Links an uploaded file path to the doctor: the doctor id is DES-encrypted through
     * EncryptUtil and sent with the path. A code of "0" shows a toast and reloads the profile
     * through initNetData; any other code shows the server message. Network errors are ignored.
     */
    public void setImage(String image){
        String  ecoder = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().setDoctorHeadImg("YOUR_APP_ID",VKey.getVkey(nowtime), nowtime,Constants.VERSION,ecoder,image), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {

                        ToastUtil.showShort(mContext, "保存成功！");

                        personInfoPresenter.initNetData();//刷新UI

                    } else {
                        ToastUtil.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Head path returned in every finishing intent under "path"; it is set only by the "image"
     * event, so it stays null until that event has been received.
     */
    private String path;
    /**
     * Becomes true once the title button has saved; back navigation then finishes without checking
     * for edits.
     */
    private boolean flag = false;
    /**
     * EventBus handler for tag "image", run on the thread that posts the event. It reloads the
     * head from MyApp's current doctor entity rather than from the posted string, and records that
     * path for the result.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "image")
    private void uplistWithMode(String image) {
        // The loader is chosen by sex when setDoctor has already run; before that, the male
        // default is used.
        if (doctorEntity != null){
            if ("1".equals(doctorEntity.getSex())) {
                ImageUtils.loadImageHeaderMan(mContext,MyApp.getInstance().getDoctorEntity().getHead_img_path() , imgHead);
            } else {
                ImageUtils.loadImageHeaderWomen(mContext,MyApp.getInstance().getDoctorEntity().getHead_img_path() , imgHead);
            }
        }else {
            ImageUtils.loadImageHeaderMan(mContext,MyApp.getInstance().getDoctorEntity().getHead_img_path() , imgHead);
        }
        path = MyApp.getInstance().getDoctorEntity().getHead_img_path();
        imgHead.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is acted on; repeats from holding the key are
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!flag){
                showTI();
            }else {
                Intent intent=new Intent();
                intent.putExtra("path",path);
                PersonalInforActivity.this.setResult(RESULT_OK,intent);
                PersonalInforActivity.this.finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes straight away when skill and introduction still match the values from setDoctor.
     * Otherwise it asks whether to save the changes. Both answers finish with the head path as the
     * result, and only "确定" sends the edits.
     */
    private void showTI() {
        if (skill.equals(evGood.getText().toString().trim()) && qmd.equals(evPersonIntro.getText().toString().trim())){
            Intent intent=new Intent();
            intent.putExtra("path",path);
            PersonalInforActivity.this.setResult(RESULT_OK,intent);
            PersonalInforActivity.this.finish();
        }else{
            DialogUtils.showDialog(mContext, "内容有调整，是否确认保存？", "确定", "取消", new DialogUtils.OnClickYesListener() {
                @Override
                public void yesListener() {
                    String qmd = evPersonIntro.getText().toString().trim();
                    String skill = evGood.getText().toString().trim();
                    // Sends the current field text together with the schedule JSON last built by
                    // setDataChuZ; the schedule cells themselves are not read again here.
                    personInfoPresenter.setDoctorInfo("" + skill, "" + qmd,scheduleJson);
                    Intent intent=new Intent();
                    intent.putExtra("path",path);
                    PersonalInforActivity.this.setResult(RESULT_OK,intent);
                    PersonalInforActivity.this.finish();
                }

                @Override
                public void noListener() {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    PersonalInforActivity.this.setResult(RESULT_OK, intent);
                    PersonalInforActivity.this.finish();
                }
            });
        }
    }
}
