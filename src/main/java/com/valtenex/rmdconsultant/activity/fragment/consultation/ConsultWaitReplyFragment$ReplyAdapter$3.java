package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.text.Editable;
import android.text.TextWatcher;

import com.valtenex.rmdconsultant.entity.TempReply;

/**
 * Keeps the typed reply in the row's draft, so it survives the row view being recycled.
 */
class ConsultWaitReplyFragment$ReplyAdapter$3 implements TextWatcher {
    final ConsultWaitReplyFragment$ReplyAdapter adapter;
    final TempReply temp;

    ConsultWaitReplyFragment$ReplyAdapter$3(ConsultWaitReplyFragment$ReplyAdapter replyadapter, TempReply tempReply) {
        adapter = replyadapter;
        temp = tempReply;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        temp.setReply(s.toString());
    }
}
