/*
 * Package-visible fields for one row's views, from the head image through the reply box to the
 * appointment view, all null until assigned, plus the adapter the holder was made for.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.otherpart.view.AppointmentView;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

/**
 * View holder of a consultation waiting for a reply, kept as the row's tag.
 */
class ConsultWaitReplyFragment$ReplyAdapter$ItemView {
    ImageView img_head;
    TextView tv_name;
    TextView tv_time_question;
    TextView tv_content;
    ReplyPicView rpv_imgs;
    LinearLayout ll_voice;
    TextView tv_voice_play;
    Button btn_patient_info;
    EditText et_reply_content;
    AppointmentView av_appointment;
    /**
     * Final and set only by the constructor, so the holder stays tied to one adapter.
     */
    final ConsultWaitReplyFragment$ReplyAdapter adapter;

    ConsultWaitReplyFragment$ReplyAdapter$ItemView(ConsultWaitReplyFragment$ReplyAdapter replyadapter) {
        adapter = replyadapter;
    }
}
