/*
 * Reuses the PatientInfoActivity screen with its own layout to offer two ways to pass on one
 * patient's case: send it to a case discussion or share it with doctor friends. onCreate hides the
 * inherited patient info block, sets the title, wires both rows to onClick, loads the
 * PatientEntity and shows it through initHeads. onClick then forwards that same entity under the
 * key "patient_entity" to SendCaseDiscussionActivity or PatientShareToChatPartActiviry.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;

public class CaseShareActivity extends PatientInfoActivity implements View.OnClickListener {
    private PatientEntity mPatientEntity;
    RelativeLayout rllSendCaseDiscussion;
    RelativeLayout rllShareDoctorFriends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_case_share);
        sllPatientInfo.setVisibility(View.GONE);
        title.setText("病例分享");
        rllSendCaseDiscussion = (RelativeLayout) findViewById(R.id.rll_send_case_discussion);
        rllShareDoctorFriends = (RelativeLayout) findViewById(R.id.rll_share_doctor_friends);
        rllSendCaseDiscussion.setOnClickListener(this);
        rllShareDoctorFriends.setOnClickListener(this);
        // A saved state takes priority over the launching intent. If neither holds
        // "patient_entity", mPatientEntity stays null and is passed on unchanged.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
        } else {
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");
        }
        initHeads(mPatientEntity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rll_send_case_discussion://发送病例讨论
                Intent intent = new Intent(this, SendCaseDiscussionActivity.class);
                intent.putExtra("patient_entity", mPatientEntity);
                startActivity(intent);
                break;
            case R.id.rll_share_doctor_friends://分享给医生好友
                Intent shareIntent = new Intent(this, PatientShareToChatPartActiviry.class);
                shareIntent.putExtra("patient_entity", mPatientEntity);
                startActivity(shareIntent);
                break;
        }
    }
}
