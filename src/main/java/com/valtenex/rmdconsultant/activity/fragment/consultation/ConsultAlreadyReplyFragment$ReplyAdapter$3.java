package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.view.View;
import android.widget.CompoundButton;

import com.valtenex.rmdconsultant.R;

/**
 * Folds or unfolds the reply part of one row through the holder it was bound with.
 */
class ConsultAlreadyReplyFragment$ReplyAdapter$3 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
    final ConsultAlreadyReplyFragment$ReplyAdapter$ItemView itemView;

    ConsultAlreadyReplyFragment$ReplyAdapter$3(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter,
            ConsultAlreadyReplyFragment$ReplyAdapter$ItemView itemview)
    {
        adapter = replyadapter;
        itemView = itemview;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Checked means folded: the reply layout is hidden and the label switches. Unchecked shows
        // the reply again with the other label.
        if (isChecked)
        {
            itemView.layout_reply.setVisibility(View.GONE);
            itemView.chk_unfold.setText(adapter.fragment.getString(R.string.consult_apply_unfold_already));
        }
        else
        {
            itemView.layout_reply.setVisibility(View.VISIBLE);
            itemView.chk_unfold.setText(adapter.fragment.getString(R.string.consult_apply_unfold_no));
        }
    }


}
