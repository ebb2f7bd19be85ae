package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.view.AppointmentView;

/**
 * Sends the row's typed reply: a plain reply (visit_flag "2"), or one with a follow-up
 * appointment at the chosen date and start time (visit_flag "1").
 */
class ConsultWaitReplyFragment$ReplyAdapter$4 implements AppointmentView.OnReplyClickListener {
    final ConsultWaitReplyFragment$ReplyAdapter adapter;
    final ConsultWaitReplyFragment$ReplyAdapter$ItemView itemView;
    final ConsultEntity entity;

    ConsultWaitReplyFragment$ReplyAdapter$4(ConsultWaitReplyFragment$ReplyAdapter replyadapter,
            ConsultWaitReplyFragment$ReplyAdapter$ItemView itemview, ConsultEntity consultEntity) {
        adapter = replyadapter;
        itemView = itemview;
        entity = consultEntity;
    }

    @Override
    public void reply() {
        adapter.fragment.replyConsult(entity, itemView.et_reply_content.getText().toString().trim(), "2", null, null);
    }

    @Override
    public void replyAppointment(String date, String startTime) {
        adapter.fragment.replyConsult(entity, itemView.et_reply_content.getText().toString().trim(), "1", date, startTime);
    }
}
