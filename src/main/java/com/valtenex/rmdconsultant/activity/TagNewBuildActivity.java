/*
 * Creates one new tag for a patient who arrives through the intent or saved state. On save it
 * sends the patient's existing tag names plus the typed name, joined with "$", as the full tag
 * list. It then replaces the patient's tags with those in the reply. When the reply list is not
 * empty, it returns the updated patient under RESULT_CODE_BACK, which TagManagementActivity checks
 * in onActivityResult.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.PatientTagListEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 新建标签的界面
 *
 */
public class TagNewBuildActivity extends BaseActivity {

    /** 跳转患者信息详细页面 */
    public static final String KEY_PATIENT_ENTITY="patient_entity";

    /**
     * Value 1, matching TagManagementActivity.RESULT_CODE_BACK, which that screen checks before
     * reading the patient from the result.
     */
    public static  final  int RESULT_CODE_BACK=1;
    @BindView(R.id.edit_tag)
    EditText mEditTag;//编辑标签
    @BindView(R.id.right_title)
    TextView mTxtRight;

    /** 患者信息*/
    private PatientEntity mPatientEntity;

    /** 患者标签信息 */
    private ArrayList<PatientTagEntity> mArrayPatientTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent. The extra must hold a PatientEntity,
        // because its tag list is read next, before super.onCreate.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity)savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        }else {
            mPatientEntity = (PatientEntity)getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
        }

        mArrayPatientTag=mPatientEntity.getPatient_tag_list();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_new_build;
    }

    @Override
    protected void onInitView() {
        mTxtRight.setText("保存");
    }

    @Override
    protected void onInitData() {

    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_title:

                // Input that is blank after trimming is rejected before any request is made.
                if (TextUtils.isEmpty(mEditTag.getText().toString().trim())){
                    ToastUtil.showShort(mContext,"请输入标签名字");
                    return;
                }

                String doctor_id=EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
                String patient_id=EncryptUtil.encryptDES(mPatientEntity.getPatientId(),"YOUR_DES_KEY");
                // The request carries the whole tag set, not just the new tag: each existing name
                // followed by "$", then the typed text. E.g. existing [A, B] and input "C" give
                // "A$B$C"; with no existing tags the string is just "C".
                StringBuilder sbTag=new StringBuilder();
                sbTag.append("");
                if (mArrayPatientTag!=null){
                    for (PatientTagEntity entity : mArrayPatientTag) {
                        sbTag.append(entity.getTag());
                        sbTag.append("$");
                    }
                }
                sbTag.append(mEditTag.getText().toString());
                // Only the ends of the joined string are trimmed, so when there are existing tags,
                // leading spaces in the typed text stay after the last "$".
                String tag=sbTag.toString().trim();
                String nowtime= Time.getNowtime();
                // The ids are DES-encrypted, and one timestamp is passed both raw and through
                // VKey.getVkey, as in the save on TagManagementActivity.
                Http(RetrofitSingleton.getInstance().getApiService().setPatientTag("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,Constants.VERSION,
                        doctor_id,patient_id,tag).map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String json) {
                        return GsonUtils.fromJson(json,PatientTagListEntity.class);
                    }
                }), new Subscriber<BaseBean<PatientTagListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), "保存失败");
                    }
                    @Override
                    public void onNext(BaseBean<PatientTagListEntity> patientBaseBean) {

                        // Code 0 closes the screen. Any other code shows the server's message and
                        // keeps the input for another try.
                        if (patientBaseBean.getCode() == 0) {

                            PatientTagListEntity listEntity = patientBaseBean.getData();
                            List<com.valtenex.rmdconsultant.bean.PatientTagEntity> listEntityTag = listEntity.getTag_list();
                            // Only a non-empty tag list in the reply replaces the patient's tags
                            // and sets the result. An empty one finishes with the default result,
                            // which differs from RESULT_CODE_BACK, so the caller does not reload.
                            if (patientBaseBean.getData().getTag_list()!=null&&patientBaseBean.getData().getTag_list().size()>0){
                                // A patient without a tag list gets a new one, so the filled list
                                // travels back inside mPatientEntity.
                                if (mArrayPatientTag==null){
                                    mArrayPatientTag=new ArrayList<PatientTagEntity>();
                                    mPatientEntity.setPatient_tag_list(mArrayPatientTag);
                                }
                                mArrayPatientTag.clear();
                                for (com.valtenex.rmdconsultant.bean.PatientTagEntity entity : patientBaseBean.getData().getTag_list()) {
                                    PatientTagEntity patientTagInfo = new PatientTagEntity();
                                    //设置id
                                    patientTagInfo.setTag_id(String.valueOf(entity.getTag_id()));
                                    patientTagInfo.setPatient_id(String.valueOf(entity.getPatient_id()));
                                    patientTagInfo.setDoctor_id(String.valueOf(entity.getDoctor_id()));
                                    patientTagInfo.setTag(entity.getTag());
                                    mArrayPatientTag.add(patientTagInfo);
                                }
                                //数据返回到前面界面
                                Intent intent = new Intent();
                                intent.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                                setResult(RESULT_CODE_BACK, intent);
                            }
                            finish();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), patientBaseBean.getMessage());
                        }

                    }
                });


                break;
        }

    }
}
