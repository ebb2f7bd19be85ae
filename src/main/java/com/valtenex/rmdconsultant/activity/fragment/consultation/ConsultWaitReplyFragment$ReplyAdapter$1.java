package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.view.View;

import com.valtenex.rmdconsultant.entity.ConsultEntity;

/**
 * Plays the voice of the consultation the row was bound with.
 */
class ConsultWaitReplyFragment$ReplyAdapter$1 implements View.OnClickListener {
    final ConsultWaitReplyFragment$ReplyAdapter adapter;
    final ConsultEntity entity;

    ConsultWaitReplyFragment$ReplyAdapter$1(ConsultWaitReplyFragment$ReplyAdapter replyadapter, ConsultEntity consultEntity) {
        adapter = replyadapter;
        entity = consultEntity;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showPlayDialog(entity.getVoiceName());
    }
}
