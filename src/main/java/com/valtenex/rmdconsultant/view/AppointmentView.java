/*
 * Compound view that lets the user reply plainly or, after ticking a checkbox, reply with an
 * appointment date and start time picked in dialogs. The checkbox decides which controls show, and
 * a bound TempReply, when set, has the checked state mirrored into it. Clicks on the two reply
 * buttons go to the ReplyListener if one is set; the appointment reply carries the trimmed date
 * and time text.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.TempReply;

public class AppointmentView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Button replyButton;
    private CheckBox checkBox;
    private LinearLayout dateLayout;
    private LinearLayout startTimeLayout;
    private Button replyAppointmentButton;
    private FrameLayout timesLayout;

    TextView dateText;
    TextView startTimeText;
    private DateDialog dateDialog;
    private TimeDialog startTimeDialog;

    TempReply tempReply;

    private ReplyListener replyListener;

    public AppointmentView(Context context) {
        super(context);
        initViews();
    }

    public AppointmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppointmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so the findViewById calls below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.appointment_view, this, true);

        checkBox = (CheckBox) findViewById(R.id.cb_appointment);
        replyButton = (Button) findViewById(R.id.btn_reply);
        replyAppointmentButton = (Button) findViewById(R.id.btn_reply_appointment);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time);
        timesLayout = (FrameLayout) findViewById(R.id.fl_times);
        dateText = (TextView) findViewById(R.id.tv_date);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);

        checkBox.setOnCheckedChangeListener(this);
        replyButton.setOnClickListener(this);
        replyAppointmentButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        // Text watchers are attached last, once every view is found; they also fire on
        // programmatic setText calls such as those in reset and setTempReply.
        dateText.addTextChangedListener(new dateTextWatcher(this));
        startTimeText.addTextChangedListener(new startTimeTextWatcher(this));
    }

    /**
     * 复位：取消勾选，清空日期和时间
     */
    public void reset() {
        // Unchecking fires onCheckedChanged only when the box was checked, which runs
        // updateVisibility and so reset again; the second setChecked(false) changes nothing and
        // fires nothing, which ends the recursion.
        checkBox.setChecked(false);
        dateText.setText("");
        startTimeText.setText("");
    }

    /**
     * 更新回复预约控件的可视性
     *
     * @param isChecked true则可视，false则隐藏
     */
    private void updateVisibility(boolean isChecked) {
        dateLayout.setVisibility(isChecked ? VISIBLE : GONE);
        timesLayout.setVisibility(isChecked ? VISIBLE : GONE);
        replyButton.setVisibility(isChecked ? GONE : VISIBLE);
        replyAppointmentButton.setVisibility(isChecked ? VISIBLE : GONE);
        // Hiding the appointment controls also clears the picked date and time, so checking the
        // box again starts empty.
        if (!isChecked) {
            reset();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_appointment:
                updateVisibility(isChecked);

                // Runs after updateVisibility, so on uncheck the texts are already cleared when
                // the state is stored.
                if (tempReply != null) {
                    tempReply.setIsChecked(isChecked);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                // A new dialog is built on each click, preset with the current date text, which
                // may be empty.
                dateDialog = new DateDialog(getContext(), R.style.dialog);
                dateDialog.setSelectedDate(dateText.getText().toString().trim());
                dateDialog.initPicker();
                dateDialog.setOnDateSelectedListener(new dateDialogListener(this));
                dateDialog.show();
                break;
            case R.id.btn_reply:
                if (replyListener != null) {
                    replyListener.reply();
                }
                break;
            case R.id.ll_start_time:
                startTimeDialog = new TimeDialog(getContext(), R.style.dialog);
                String startTime = startTimeText.getText().toString().trim();
                // An empty start time is replaced by 09:00 before being passed as the selected
                // time, along with 07:00 and 18:30 as min and max.
                startTime = TextUtils.isEmpty(startTime) ? "09:00" : startTime;
                startTimeDialog.setMinTime("07:00");
                startTimeDialog.setMaxTime("18:30");
                startTimeDialog.setSelectedTime(startTime);
                startTimeDialog.initPicker();
                startTimeDialog.setOnTimeSelectedListener(new startTimeDialogListener(this));
                startTimeDialog.show();
                break;
            case R.id.btn_reply_appointment:
                if (replyListener != null) {
                    // Date and time go out as trimmed text and may be empty strings; nothing here
                    // checks that both were picked.
                    replyListener.replyAppointment(
                            dateText.getText().toString().trim(), startTimeText.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnReplyClickListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    public void setTempReply(TempReply tr) {
        this.tempReply = tr;
        if (tr != null) {
            // The checkbox is restored before the texts because unchecking runs reset, which would
            // wipe a date and time set earlier; tempReply is assigned first, so the callback
            // writes back the same checked value.
            checkBox.setChecked(tr.isChecked());
            dateText.setText(tr.getDate());
            startTimeText.setText(tr.getStartTime());
        }
    }
}
