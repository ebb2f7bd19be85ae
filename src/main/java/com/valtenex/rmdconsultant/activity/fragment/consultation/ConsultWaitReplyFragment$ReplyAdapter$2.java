package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Intent;
import android.view.View;

import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;

/**
 * Opens the details of the patient who asked, under the "patient_entity" extra.
 */
class ConsultWaitReplyFragment$ReplyAdapter$2 implements View.OnClickListener {
    final ConsultWaitReplyFragment$ReplyAdapter adapter;
    final PatientEntity patient;

    ConsultWaitReplyFragment$ReplyAdapter$2(ConsultWaitReplyFragment$ReplyAdapter replyadapter, PatientEntity patientEntity) {
        adapter = replyadapter;
        patient = patientEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), PatientInfoActivity.class);
        intent.putExtra("patient_entity", patient);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.fragment.startActivity(intent);
    }
}
