/*
 * Chat row that shows a shared patient card instead of plain text. onInflateView picks the
 * received or sent layout by message direction, and onFindViewById binds views from whichever
 * layout was inflated. onSetUpView fills them from the message's string attributes, then runs the
 * inherited text-message handling.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class EaseChatRowPatientShareExpression extends EaseChatRowText {

    ImageView image;
    TextView patientName;

    RelativeLayout bubble;


    public EaseChatRowPatientShareExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onInflateView() {
        // Both layouts must define the ids image, patient_name and bubble, because onFindViewById
        // looks them up the same way for either direction.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_patient_share_message : R.layout.ease_row_sent_patient_share_message, this);
    }

    @Override
    protected void onFindViewById() {
        image = (ImageView) findViewById(R.id.image);
        patientName = (TextView) findViewById(R.id.patient_name);

        bubble=(RelativeLayout)findViewById(R.id.bubble);

    }


    @Override
    public void onSetUpView() {
        message.getStringAttribute("patient_id", "");
        String patient_name = message.getStringAttribute("patient_name", "");
        String headimg = message.getStringAttribute("headimg", "");
        String sex = message.getStringAttribute("sex", "");
        // Only sex "2" uses the women loader; any other value, including a missing attribute read
        // as "", falls to the man loader.
        if ("2".equals(sex)) {
            ImageUtils.loadImageHeaderWomen(activity, headimg, image);
        } else {
            ImageUtils.loadImageHeaderMan(activity, headimg, image);
        }
        patientName.setText("姓名:" + patient_name);

        handleTextMessage();
    }

}
