/*
 * Shows a read-only profile for the doctor named by the "doctor_id" extra. onInitView creates
 * InformationPresenter and starts the load at once, and setDoctor copies the returned DoctorEntity
 * fields into the text views. tvTime is bound but setDoctor never sets it.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.presenter.InformationPresenter;

public class InformationActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_shanchang)
    TextView tvShanchang;
    InformationPresenter presenter;
    String doctor_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onInitView() {
        presenter = new InformationPresenter(this);
        // The ID may be null if the extra is absent; it is passed to the presenter as it is.
        doctor_id = getIntent().getStringExtra("doctor_id");
        presenter.initNetData(doctor_id);

    }

    @Override
    protected void onInitData() {

    }

    public void setDoctor(DoctorEntity doctor) {
        tvName.setText(doctor.getName());
        tvHospitalName.setText(doctor.getPlace_name());
        tvDepartment.setText(doctor.getDepartment_name());
        tvZhicheng.setText(doctor.getTitle());
        // The intro view shows getQmd, and the skill view just below shows getSkill.
        tvIntro.setText(doctor.getQmd());
        tvShanchang.setText(doctor.getSkill());
    }
}
