/*
 * Lets a doctor put together a list of medicine packages for one patient's consultation and send
 * it to the server as a prescription. onInitData reads the consult id and the patient from the
 * launching intent's extras, fills the patient header, asks the server for the patient's current
 * package list, and binds that list to the drug ListView. mMedicinePackageList is the shared
 * state: the server reply, the name picker result, the package picker result and the row delete
 * button all change it in place and then refresh the adapter. Pressing send turns the list into a
 * JSON array and posts it with the typed remark and the consult id.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.GlideRoundTransform;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserMedicinePackageBean;
import com.valtenex.rmdconsultant.otherpart.entity.MedicinePrescriptionEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;

/**
 * 要买药 的问诊方式
 */
public class MedicineBuyConsultActivity extends BaseActivity {
    /**
     * Extras key under which the launching intent passes the Serializable PatientEntity; the
     * consult id travels separately under the literal key "consult_id".
     */
    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    /**
     * 跳转到选择药名
     */
    public static final int INTO_MEDI_SELECT_NAME = 1004;
    /**
     * 跳转到选择药包
     */
    public static final int INTO_MEDI_SELECT_PACKAGE = 1005;

    /**
     * These views are assigned from their ids by MedicineBuyConsultActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.image_icon_huan_zhuan)
    ImageView imageIconHuanZhuan;
    @BindView(R.id.textview_name_huan_zhuan)
    TextView textviewNameHuanZhuan;
    @BindView(R.id.textview_has_huan_zhuan)
    TextView textviewHasHuanZhuan;
    @BindView(R.id.textview_sex_huan_zhuan)
    TextView textviewSexHuanZhuan;
    @BindView(R.id.textview_age_huan_zhuan)
    TextView textviewAgeHuanZhuan;
    @BindView(R.id.textview_address_huan_zhuan)
    TextView textviewAddressHuanZhuan;
    @BindView(R.id.textview_jibing_huan_zhuan)
    TextView textviewJibingHuanZhuan;
    @BindView(R.id.tv_disease_course)
    TextView tvDiseaseCourse;
    @BindView(R.id.tv_all_disease)
    TextView tvAllDisease;
    @BindView(R.id.rll_send_huan_zhuan)
    RelativeLayout rllSendHuanZhuan;
    @BindView(R.id.lv_drug)
    MyListView lvDrug;
    @BindView(R.id.tv_add_other)
    TextView tvAddOtherMedi;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Patient shown in the header, whose id goes into both server calls; it stays null if the
     * intent carries no extras.
     */
    private PatientEntity mPatientEntity;

    /**
     * Adapter over mMedicinePackageList, created in setDrugListInfo; each change to that list
     * elsewhere is followed by notifyDataSetChanged on this adapter.
     */
    private CommonAdapter mMedicineListAdapter;

    /**
     * Patient's disease list, kept from setPatientInfo.
     */
    private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

    /**
     * Consultation id sent with the prescription; stays empty when there are no extras, and
     * becomes null when extras exist without the "consult_id" key.
     */
    private String consult_id = "";

    /**
     * Trimmed text of the message box, taken when send is pressed.
     */
    private String remark = "";

    /**
     * Packages shown in the drug list, in display order, and the source from which the
     * prescription is built on send.
     */
    private List<UserMedicinePackageEntity> mMedicinePackageList = new ArrayList<>();
    /**
     * Working list rebuilt from mMedicinePackageList on each send and then written out as JSON.
     */
    private List<MedicinePrescriptionEntity> mMedicinePrescriptionList = new ArrayList<MedicinePrescriptionEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_consult;
    }

    @Override
    protected void onInitView() {
        // The add link opens the name picker; its result comes back to onActivityResult under
        // INTO_MEDI_SELECT_NAME.
        tvAddOtherMedi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //药品选名称
                Intent intent = new Intent(MedicineBuyConsultActivity.this, MedicineSelectNameActivity.class);
                startActivityForResult(intent, INTO_MEDI_SELECT_NAME);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);
            }
        });

        // Send builds the prescription from whatever rows the list holds at that moment.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserPrescriptionByConsult();
            }
        });
    }

    @Override
    protected void onInitData() {
        // Extras may be absent; then consult_id stays empty and mPatientEntity stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consult_id = bundle.getString("consult_id");
            mPatientEntity = (PatientEntity) bundle.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
        // Order matters: the header is filled, the list request is issued, then setDrugListInfo
        // creates the adapter that the request's onNext refreshes, so the adapter must exist
        // before a reply is delivered.
        setPatientInfo(mPatientEntity);
        sendGetUserPrescriptionListByMedicine();
        setDrugListInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) finishes the activity; the event is still
        // passed on to the superclass either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by the request code each picker was started with.
        switch (requestCode) {
            case INTO_MEDI_SELECT_NAME:
                switch (resultCode) {
                    // A package chosen in the name picker is appended as a new row at the end of
                    // the list.
                    case MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT:
                        UserMedicinePackageEntity userMedicinePackageEntity = (UserMedicinePackageEntity) data.getSerializableExtra("medicine_package_info");
                        if (userMedicinePackageEntity != null) {
                            mMedicinePackageList.add(userMedicinePackageEntity);
                            if (mMedicinePackageList != null && mMedicinePackageList.size() > 0) {
                                mMedicineListAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                // 选择药名后继续按药包结果处理
            case INTO_MEDI_SELECT_PACKAGE:
                // Reached from the replace button and also, since the name case has no break after
                // its inner switch, after the name picker; a result code is only handled here if
                // it equals RESULT_BACK_SELECT_OK.
                switch (resultCode) {
                    // A package picked for an existing row takes the place of the row with the
                    // same package id; if no row matches, the list is unchanged but still
                    // refreshed when not empty.
                    case MedicineSelectPackageActivity.RESULT_BACK_SELECT_OK:
                        UserMedicinePackageEntity userMedicinePackageEntity = (UserMedicinePackageEntity) data.getSerializableExtra("medicine_package_info");
                        if (userMedicinePackageEntity != null) {
                            // The returned entity's getMedicinePackageId() must be non-null,
                            // because equals is called on it. The matching row is replaced with
                            // the returned entity before the refresh below.
                            for (UserMedicinePackageEntity itmeMedicinePackage : mMedicinePackageList) {
                                if (userMedicinePackageEntity.getMedicinePackageId().equals(itmeMedicinePackage.getMedicinePackageId())) {
                                    // The loop breaks right after the swap, so only the first row
                                    // with that package id is replaced.
                                    mMedicinePackageList.set(mMedicinePackageList.indexOf(itmeMedicinePackage), userMedicinePackageEntity);
                                    break;
                                }
                            }

                            if (mMedicinePackageList != null && mMedicinePackageList.size() > 0) {
                                mMedicineListAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
        }
    }


    /**
     * Fills the header from the patient and does nothing when the patient is null;
     * getDisease_simple_list() must be non-null, because its size is read.
     */
    public void setPatientInfo(PatientEntity mPatientEntity) {
        if (mPatientEntity != null) {
            // Loads the avatar rounded with radius 10 and the female default as placeholder; sex 1
            // or 2 reloads it below with a matching placeholder, while any other value keeps this
            // load and leaves the sex text unset.
            Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            textviewNameHuanZhuan.setText(String.format(getResources().getString(R.string.name_huan_zhuan), mPatientEntity.getPatientName()));
            //男性
            if (1 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.man)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.morennan).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);

            } else if (2 == mPatientEntity.getSex()) {
                textviewSexHuanZhuan.setText(String.format(getResources().getString(R.string.sex_huan_zhuan), getString(R.string.women)));
                Glide.with(this).load(mPatientEntity.getHeadImg()).centerCrop().crossFade().transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.icon_default_wemon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconHuanZhuan);
            }
            // Age is computed from the birthday by AgeUtil and written into the age label.
            textviewAgeHuanZhuan.setText(String.format(getResources().getString(R.string.age_huan_zhuan), String.valueOf(AgeUtil.getAge(mPatientEntity.getBirthday()))));
            textviewAddressHuanZhuan.setText(mPatientEntity.getLocation());
            StringBuilder s = new StringBuilder();
            // Joins the disease names with commas and no spaces, e.g. names A, B and C give
            // "A,B,C"; an empty list gives an empty string.
            for (int i = 0; i < mPatientEntity.getDisease_simple_list().size(); i++) {
                if (i == 0) {
                    s.append(mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                } else {
                    //多个疾病用逗号分隔
                    s.append("," + mPatientEntity.getDisease_simple_list().get(i).getDisease_name());
                }
            }
            textviewJibingHuanZhuan.setText(String.format(getResources().getString(R.string.jibing_huan_zhuan), s));
            String patient_time = "";
            // A missing course or the literal text "null" shows the label with an empty value.
            if (mPatientEntity.getDisease_course() != null && !mPatientEntity.getDisease_course().equals("null")) {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), mPatientEntity.getDisease_course()));
            } else {
                tvDiseaseCourse.setText(String.format(getResources().getString(R.string.patient_time), patient_time));

            }
            mUserDiseaseEntity = mPatientEntity.getDisease_simple_list();
            tvAllDisease.setVisibility(View.VISIBLE);
            // The all-diseases link opens the patient detail screen, passing the patient id as
            // "user_id".
            tvAllDisease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", mPatientEntity.getPatientId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);
                }
            });
        }
    }

    /**
     * Builds the adapter over mMedicinePackageList; each row shows the medicine name and package
     * name and offers replace and delete actions.
     */
    private void setDrugListInfo() {
        mMedicineListAdapter = new CommonAdapter<UserMedicinePackageEntity>(mContext, R.layout.item_drug_buy, mMedicinePackageList) {
            @Override
            public void convert(ViewHolder holder, final UserMedicinePackageEntity bean, final int postion) {
                super.convert(holder, bean, postion);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_spec = holder.getView(R.id.tv_spec);
                TextView tvRate = holder.getView(R.id.tv_rate);
                TextView tvRateOnce = holder.getView(R.id.tv_rateonce);
                TextView tvTakeWay = holder.getView(R.id.tv_takeway);
                TextView tv_delete = holder.getView(R.id.tv_delete);
                tv_name.setText(bean.getMedicineName());
                tv_spec.setText(bean.getMedicinePackageName());
                TextView tv_replace = holder.getView(R.id.tv_replace);
                TextView tvAdjust = holder.getView(R.id.tv_adjust);
                // Replace sends this row's entity to the package picker; the chosen package
                // returns to onActivityResult and is matched back to a row by package id.
                tv_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MedicineBuyConsultActivity.this, MedicineSelectPackageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("medicine_package_info", bean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, INTO_MEDI_SELECT_PACKAGE);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);

                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when the row was bound; the refresh
                        // that follows rebinds the rows, so each delete button gets its row's new
                        // position. E.g. with three rows, deleting row 0 moves the other two to
                        // positions 0 and 1.
                        mMedicinePackageList.remove(postion);
                        mMedicineListAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvDrug.setAdapter(mMedicineListAdapter);

    }

    /**
     * 获取用户本次问诊的处方
     */
    private void sendGetUserPrescriptionListByMedicine() {
        // Asks the server for the package list of this doctor and patient, sending the app tag, a
        // key derived from the current time string, that time, the app version, the doctor id and
        // the patient id; mPatientEntity must be non-null here.
        final String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .getUserPrescriptionListByMedicine("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid), String.valueOf(mPatientEntity.getPatientId())).map(new Func1<String, BaseBean<UserMedicinePackageBean>>() {
                    @Override
                    public BaseBean<UserMedicinePackageBean> call(String s) {
                        // The raw response text is parsed by GsonUtils into a BaseBean wrapping
                        // UserMedicinePackageBean.
                        return GsonUtils.fromJson(s, UserMedicinePackageBean.class);
                    }
                }),
                new Subscriber<BaseBean<UserMedicinePackageBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged and the list keeps its rows.
                        Log.e("===", "onError" + e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<UserMedicinePackageBean> bean) {
                        Log.e("===", "消息类型");
                        // Code 0 is taken as success; any other code leaves the list as it was.
                        if (bean.getCode() == 0) {
                            if (mMedicinePackageList == null)
                                mMedicinePackageList = new ArrayList<>();
                            // A non-empty server list replaces all current rows; a null or empty
                            // one leaves them in place, so rows added before the reply are kept in
                            // that case.
                            if (bean.getData().getUsermedicinepackagelist() != null && bean.getData().getUsermedicinepackagelist().size() > 0) {
                                mMedicinePackageList.clear();
                                mMedicinePackageList.addAll(bean.getData().getUsermedicinepackagelist());
                            }
                            if (mMedicinePackageList != null && mMedicinePackageList.size() > 0)
                                mMedicineListAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * 发送购药请求
     */
    private void setUserPrescriptionByConsult() {
        // The prescription sent is made afresh from the medicines the list shows.
        mMedicinePrescriptionList.clear();
        for (UserMedicinePackageEntity itemUserMedicinePackage : mMedicinePackageList) {
            MedicinePrescriptionEntity medicinePrescriptionEntity = new MedicinePrescriptionEntity();
            // Each entry goes out with an empty id; ids, names and amount are copied from the
            // package row.
            medicinePrescriptionEntity.setId("");
            medicinePrescriptionEntity.setMedicineId(itemUserMedicinePackage.getMedicineId());
            medicinePrescriptionEntity.setMedicineName(itemUserMedicinePackage.getMedicineName());
            medicinePrescriptionEntity.setMedicineCommonId(itemUserMedicinePackage.getMedicineCommonId());
            medicinePrescriptionEntity.setMedicineCommonName(itemUserMedicinePackage.getMedicineCommonName());
            medicinePrescriptionEntity.setMedicineSpecId(itemUserMedicinePackage.getMedicineSpecId());
            medicinePrescriptionEntity.setMedicineSpecName(itemUserMedicinePackage.getMedicineSpecName());
            medicinePrescriptionEntity.setMedicinePackageId(itemUserMedicinePackage.getMedicinePackageId());
            medicinePrescriptionEntity.setMedicinePackageName(itemUserMedicinePackage.getMedicinePackageName());
            medicinePrescriptionEntity.setMedicineAmount(itemUserMedicinePackage.getAmount());
            mMedicinePrescriptionList.add(medicinePrescriptionEntity);
        }
        // With no rows nothing is sent, and the user is asked to add medicines first.
        if (mMedicinePrescriptionList == null || mMedicinePrescriptionList.size() == 0) {
            Toast.makeText(this, "请先添加药物清单！", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONArray jsonArray = new JSONArray();
                if (mMedicinePrescriptionList != null) {
                    for (MedicinePrescriptionEntity item : mMedicinePrescriptionList) {
                        // putOpt leaves out any key whose value is null, so fields that the copy
                        // loop above does not set, such as use rate and take way, appear only if
                        // their getters return non-null.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.putOpt("id", item.getId());
                        jsonObject.putOpt("medicine_id", item.getMedicineId());
                        jsonObject.putOpt("medicine_name", item.getMedicineName());
                        jsonObject.putOpt("common_id", item.getMedicineCommonId());
                        jsonObject.putOpt("common_name", item.getMedicineCommonName());
                        jsonObject.putOpt("specifications_id", item.getMedicineSpecId());
                        jsonObject.putOpt("specifications_name", item.getMedicineSpecName());
                        jsonObject.putOpt("medicine_package_id", item.getMedicinePackageId());
                        jsonObject.putOpt("medicine_package_name", item.getMedicinePackageName());
                        jsonObject.putOpt("userate_id", item.getMedicineUseRateId());
                        jsonObject.putOpt("userate_name", item.getMedicineUseRateName());
                        jsonObject.putOpt("userateonce_id", item.getMedicineUseRateOnceId());
                        jsonObject.putOpt("userateonce_name", item.getMedicineUseRateOnceName());
                        jsonObject.putOpt("takeway", item.getMedicineTakeWayId());
                        jsonObject.putOpt("takewayname", item.getMedicineTakeWayName());
                        jsonObject.putOpt("amount", item.getMedicineAmount());
                        jsonArray.put(jsonObject);
                    }
                }
                // The remark is the message box text with surrounding whitespace removed; it may
                // be empty.
                remark = etMessage.getText().toString().trim();
                final String drid = MyApp.getInstance().getDrId();
                String nowtime = Time.getNowtime();
                // Posts the prescription as the JSON array string with consult_id and the remark,
                // using the same time-derived key parameters as the list request.
                Http(RetrofitSingleton.getInstance()
                                .getApiService()
                                .setUserPrescriptionByConsult("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid), String.valueOf(mPatientEntity.getPatientId()), consult_id, remark, jsonArray.toString()),
                        new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("===", "onError" + e.toString());
                                // Only failure gives feedback; a successful reply is just logged
                                // and the screen stays open.
                                Toast.makeText(MedicineBuyConsultActivity.this, "操作失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNext(String bean) {
                                Log.e("===", "消息类型");
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                // An error while building the JSON stops the send and shows the same failure
                // toast.
                Toast.makeText(this, "操作失败", Toast.LENGTH_LONG).show();
            }

        }

    }
}
