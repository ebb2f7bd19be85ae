/*
 * Holds the row views that getView looks up once per inflated row; it is stored as the row's tag
 * so a recycled row skips findViewById, and adapter keeps the owning adapter.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

class AlreadyReplyFragment$AlreadyReplyAdapter$ItemView {
    TextView tv_time_question;
    TextView tv_content;
    TextView tv_time_reply;
    TextView tv_reply_content;
    ReplyPicView rpv_imgs;

    LinearLayout ll_voice;
    TextView tv_voice_play;

    final AlreadyReplyFragment$AlreadyReplyAdapter adapter;

    AlreadyReplyFragment$AlreadyReplyAdapter$ItemView(AlreadyReplyFragment$AlreadyReplyAdapter alreadyReplyAdapter) {
        super();
        adapter = alreadyReplyAdapter;
    }
}
