/*
 * Stand-in for the easeui library's EaseChatRowText: shows a text message in a plain TextView,
 * sent messages at the end of the row and received ones at the start, and marks a received
 * message read once it is shown.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        contentView = new TextView(context);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        contentView.setText(body == null ? "" : body.getMessage());
        handleTextMessage();
    }

    /** A received message that is shown counts as read. */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            message.setUnread(false);
        }
    }
}
