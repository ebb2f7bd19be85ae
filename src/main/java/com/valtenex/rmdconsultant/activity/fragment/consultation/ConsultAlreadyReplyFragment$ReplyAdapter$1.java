package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.view.View;

import com.valtenex.rmdconsultant.entity.ConsultEntity;

/**
 * Plays the voice of the entity captured when the row was bound. getView rebinds it, so a recycled
 * row plays its current entity.
 */
class ConsultAlreadyReplyFragment$ReplyAdapter$1 implements android.view.View.OnClickListener {
    final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
    final ConsultEntity entity;

    ConsultAlreadyReplyFragment$ReplyAdapter$1(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter, ConsultEntity consultEntity)
    {
        adapter = replyadapter;
        entity = consultEntity;
    }

    @Override
    public void onClick(View v)
    {
        // showPlayDialog dismisses any dialog already showing before opening this one.
        adapter.fragment.showPlayDialog(entity.getVoiceName());
    }

}
