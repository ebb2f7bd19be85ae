package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Intent;
import android.view.View;

import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;

/**
 * Opens patient details for the patient captured when the row was bound. getView replaces it on
 * every bind, so recycled rows open the right patient.
 */
class ConsultAlreadyReplyFragment$ReplyAdapter$2 implements android.view.View.OnClickListener {
    final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
    final PatientEntity patient;

    ConsultAlreadyReplyFragment$ReplyAdapter$2(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter, PatientEntity patientEntity)
    {
        adapter = replyadapter;
        patient = patientEntity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.getContext(), PatientInfoActivity.class);
        // The receiving activity reads the patient under the "patient_entity" key. PatientEntity
        // must be a type putExtra accepts.
        intent.putExtra("patient_entity", patient);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.fragment.startActivity(intent);
    }


}
