/*
 * A vertical compound view that lets the user send either a plain reply or a reply carrying an
 * appointment date and start time. Toggling the checkbox swaps which reply button shows and
 * reveals the date and time rows, and unchecking it clears both fields. Two text watchers fill
 * each other in: a date with no start time gets 09:00, and a start time with no date gets today's
 * date. A bound TempReply receives each checkbox change and each non-empty date or time, and
 * setTempReply restores those values into the view. Button taps go to the OnReplyClickListener
 * when one is set.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentView extends LinearLayout implements
		View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private CheckBox cb_appointment;
	private Button btn_reply;
	private Button btn_reply_appointment;
	private LinearLayout ll_date;
	private LinearLayout ll_start_time;
	private FrameLayout fl_times;
	private TextView tv_date;
	private TextView tv_start_time;

	private OnReplyClickListener listener;
	private TempReply tempReply;

	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;

	/**
	 * Both dialogs are built anew on each tap of their row, so these fields only hold the most
	 * recent instance.
	 */
	private DialogDateView dialog_date_view;
	private DialogTimeView dialog_time_view;

	public AppointmentView(Context context) {
		super(context);
		init();
	}

	public AppointmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppointmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Inflating with attachToRoot true puts the layout's children under this view, which is why
	 * findViewById is called on this.
	 */
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.appointment_view,
				this, true);
		
		cb_appointment = (CheckBox) findViewById(R.id.cb_appointment);
		btn_reply = (Button) findViewById(R.id.btn_reply);
		btn_reply_appointment = (Button) findViewById(R.id.btn_reply_appointment);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		ll_start_time = (LinearLayout) findViewById(R.id.ll_start_time);
		fl_times = (FrameLayout) findViewById(R.id.fl_times);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		
		cb_appointment.setOnCheckedChangeListener(this);
		btn_reply.setOnClickListener(this);
		btn_reply_appointment.setOnClickListener(this);
		ll_date.setOnClickListener(this);
		ll_start_time.setOnClickListener(this);
		tv_date.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text, as written by reset, is skipped, so clearing the fields never blanks
				// the date kept in TempReply.
				if (!TextUtils.isEmpty(s.toString())) {
					if (tempReply != null)
						tempReply.setDate(s.toString());
					// Setting 09:00 here fires the start-time watcher, which finds the date
					// already filled and stops, so the two watchers cannot loop.
					if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
						String str_time="09:00";
						tv_start_time.setText(str_time);
					}
				}
			}
		});
		tv_start_time.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {
					if (tempReply != null)
						tempReply.setStartTime(s.toString());
					// Setting today's date fires the date watcher, which finds the start time
					// filled and stops. The yyyy-MM-dd pattern matches what the date dialog's
					// result is converted to.
					if (TextUtils.isEmpty(tv_date.getText().toString())) {
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						String date = sdf.format(new Date());
						tv_date.setText(date);
					}
				}
			}
		});
	}

	private void cbCheck(boolean isChecked) {
		ll_date.setVisibility(isChecked?View.VISIBLE:View.GONE);
		fl_times.setVisibility(isChecked?View.VISIBLE:View.GONE);
		btn_reply.setVisibility(isChecked?View.GONE:View.VISIBLE);
		btn_reply_appointment.setVisibility(isChecked?View.VISIBLE:View.GONE);
		// reset unchecks the box again, but the box is already unchecked here, so onCheckedChanged
		// does not run a second time.
		if(!isChecked)
			reset();
	}
	
	public void reset(){
		cb_appointment.setChecked(false);
		tv_date.setText("");
		tv_start_time.setText("");
	}

	/**
	 * The field is assigned before the views are set, so the watchers write the restored values
	 * back into this same TempReply. The checkbox is restored first: if it goes from checked to
	 * unchecked, reset clears the fields before the date and time are filled in. A saved time with
	 * no date makes the time watcher fill in today's date.
	 */
	public void setTempReply(TempReply tempReply) {
		this.tempReply = tempReply;
		if (tempReply != null) {
			String startTime = tempReply.getStartTime();
			cb_appointment.setChecked(tempReply.isChecked());
			tv_date.setText(tempReply.getDate());
			tv_start_time.setText(TextUtils.isEmpty(startTime) ? tempReply.getStartTime() : startTime);
		}
	}

	public void setOnReplyClickListener(OnReplyClickListener listener) {
		this.listener = listener;
	}

	public interface OnReplyClickListener {
		public void reply();

		public void replyAppointment(String date, String startTime);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_appointment:
			cbCheck(isChecked);
			if (tempReply != null)
				tempReply.setIsChecked(isChecked);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_date:
			// The dialog starts from the current date text, which may be empty.
			dialog_date_view = new DialogDateView(getContext(), R.style.dialog);
			dialog_date_view.setDate(tv_date.getText().toString().trim());
			dialog_date_view.resetDate();
			dialog_date_view.setDialogCallBack(new DialogDateView.DialogCallBack() {
				@Override
				public void confirm(String date, int year, int month,
						int dayOfMonth) {
					// The dialog reports yyyyMMdd, and it is shown as yyyy-MM-dd. For example,
					// 20240315 becomes 2024-03-15.
					tv_date.setText(DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM-dd"));
				}

				@Override
				public void cancel() {

				}
			});
			dialog_date_view.show();
			break;
		case R.id.btn_reply_appointment:
			if (listener != null)
				listener.replyAppointment(tv_date.getText().toString().trim(), tv_start_time.getText().toString().trim());
			break;
		case R.id.btn_reply:
			if (listener != null)
				listener.reply();
			break;
		case R.id.ll_start_time:
			dialog_time_view = new DialogTimeView(getContext(), R.style.dialog);
			String time=tv_start_time.getText().toString().trim();
			if(TextUtils.isEmpty(time)){
				// Same 09:00 default that the date watcher fills in.
				time="09:00";
			}
			// The picker is limited to the window from 07:00 to 18:30.
			dialog_time_view.setMinTime("07:00");
			dialog_time_view.setMaxTime("18:30");
			dialog_time_view.setTime(time);
			dialog_time_view.resetTime();
			dialog_time_view.setDialogCallBack(new DialogTimeView.DialogCallBack() {
				@Override
				public void confirm(String time, int hourOfDay, int minute,
								  int second) {
					tv_start_time.setText(time);
				}

				@Override
				public void cancel() {

				}
			});
			dialog_time_view.show();
			break;
		}
	}
}
