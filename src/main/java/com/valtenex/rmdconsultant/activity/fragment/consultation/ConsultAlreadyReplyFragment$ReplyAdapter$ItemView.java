/*
 * Holds the child views of one replied-consultation row, so ReplyAdapter looks them up once at
 * inflation and reuses them through the row's tag on later binds; FoldReplyListener also reads
 * layout_reply and chk_unfold from it.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

class ConsultAlreadyReplyFragment$ReplyAdapter$ItemView {
    ImageView img_head;
    TextView tv_name;
    TextView tv_time_question;
    TextView tv_time_reply;
    TextView tv_content;
    ReplyPicView rpv_imgs;
    LinearLayout ll_voice;
    TextView tv_voice_play;
    Button btn_patient_info;
    TextView tv_reply_content;
    CheckBox chk_unfold;
    View layout_reply;
    final ConsultAlreadyReplyFragment$ReplyAdapter adapter;

    ConsultAlreadyReplyFragment$ReplyAdapter$ItemView(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter)
    {
        adapter = replyadapter;
    }
}
