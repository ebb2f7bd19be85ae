/*
 * Lets a doctor book a follow-up visit for one patient, with this page's form placed inside the
 * patient header built by BasePatientActivity. The patient comes from saved state or the launching
 * intent, and the doctor id comes from AppObjectBank. A date and a start time are picked in
 * dialogs; confirm turns them into a yyyyMMddHHmmss start and an end 30 minutes later. A start
 * earlier than now is rejected, and after a yes/no prompt PatientVisitController sends doctor id,
 * patient id and both times. On success the page returns RESULT_OK and finishes.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientVisitController;
import com.valtenex.rmdconsultant.otherpart.dialog.SimpleDialog;
import com.valtenex.rmdconsultant.otherpart.entity.AddPatientVisit;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;
import com.valtenex.rmdconsultant.otherpart.view.DialogTimeView;

/**
 * 新增复诊预约
 */
public class AddFurtherConsultationOrderActivity extends BasePatientActivity {
	private TextView txt_consultation_date;
	private TextView txt_consultation_startime;
	private TextView txt_consultation_endime;
	private TextView txt_consultation_hosname;
	private Button btn_confirm;
	private String patient_id;
	private PatientEntity patientEntity;
	private String dr_id;
	private PatientVisitController mPatientVisitController;
	private DialogDateView dtv;
	private DialogTimeView dtvTime;
	private String visit_time_start;
	private String visit_time_end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first: it builds the base layout that the overridden
		// setContentView adds into, and the header views that setPatientInfo fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_further);

		setTitle("新增复诊预约");
		// Saved state wins over the intent, so a recreated page keeps the same patient.
		if (savedInstanceState != null) {
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable("patient_entity");
		} else {
			patientEntity = (PatientEntity) getIntent()
					.getSerializableExtra("patient_entity");
		}
		// An empty entity keeps setPatientInfo and getPatientId from getting null, though
		// patient_id may then be null.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		dr_id = AppObjectBank.getInstances().getDoctorEntity().getId();
		patient_id = patientEntity.getPatientId();
		initView();
		setOnListener();
	}

	private void initView() {
		mPatientVisitController = new PatientVisitController();
		txt_consultation_date = (TextView) findViewById(R.id.txt_consultation_date);//日期
		txt_consultation_startime = (TextView) findViewById(R.id.txt_consultation_startime);
		txt_consultation_endime = (TextView) findViewById(R.id.txt_consultation_endime);
		// The end field only shows a note, because the end time is always derived from the start.
		txt_consultation_endime.setText("*复诊预约在开始时间起30分钟内有效");
		txt_consultation_hosname = (TextView) findViewById(R.id.txt_consultation_hosname);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		txt_consultation_hosname.setText(AppObjectBank.getInstances().getDoctorEntity().getPlace_name());
	}

	private void setOnListener() {
		txt_consultation_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Today is the earliest pickable date; the empty string is passed as the maximum.
				showDateDialog(txt_consultation_date, TimeHelper.getCurrentDateStr("yyyyMMdd"), "");
			}
		});
		txt_consultation_startime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start times are limited to 07:00 through 18:30.
				showTimeDialog(txt_consultation_startime, "07:00", "18:30");
			}
		});
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(txt_consultation_date.getText().toString().trim())) {
					showMsgToast("请输入预约日期!");
				} else if (TextUtils.isEmpty(txt_consultation_startime.getText().toString().trim())) {
					showMsgToast("请输入预约时间!");
				} else {
					// The date field holds yyyy-MM-dd text and is converted back to yyyyMMdd. A
					// time of "09:30" becomes "093000" after the colon is removed and "00" is
					// appended. Adding 1800000 ms (30 minutes) then gives an end ending in
					// "100000".
					String date = DateUtils.dateConvert(txt_consultation_date.getText().toString().trim(), "yyyy-MM-dd", "yyyyMMdd");
					visit_time_start = date + txt_consultation_startime.getText().toString().trim().replace(":", "") + "00";
					visit_time_end = DateUtils.dateAddMilliseconds("yyyyMMddHHmmss", visit_time_start, 1800000L);
					addPatientVisit();
				}
			}
		});
	}

	private void addPatientVisit() {
		// Both values are fixed-width yyyyMMddHHmmss digit strings, so comparing them as longs
		// matches time order. A start equal to now is accepted.
		String now = TimeHelper.getCurrentDateStr("yyyyMMddHHmmss");
		long nowTime = Long.parseLong(now);
		long startTime = Long.parseLong(visit_time_start);
		if (startTime < nowTime) {
			showMsgToast("您预约的时间已经过期，请重新选择预约时间！");
			return;
		}
		final SimpleDialog dialog = new SimpleDialog(this);
		String prompt = "您是否确认发送复诊预约？";
		dialog.setContent(prompt);
		// "No" does nothing, so no request is sent.
		dialog.setLeftbtn("否", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		dialog.setRightbtn("是", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The start and end fields are read when "Yes" is tapped, which is after confirm
				// has set them.
				mPatientVisitController.addPatientVisit(new AddPatientVisitUpdateView(), dr_id, patient_id,
						visit_time_start, visit_time_end);
			}
		});
		dialog.show();
	}

	/**
	 * On success this shows a toast, sets RESULT_OK for the caller and closes the page. On failure
	 * it logs the error, shows an error toast and stays open so the user can retry.
	 */
	private class AddPatientVisitUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<AddPatientVisit> {
		@Override
		public void onPostExecute(AddPatientVisit result) {
			showMsgToast("预约成功");
			setResult(Activity.RESULT_OK);
			finish();
		}

		@Override
		public void onException(IException ie) {
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}

	private void showDateDialog(final TextView tv, String min, String max) {
		// Any dialog still showing is dismissed first, so only one date dialog exists at a time.
		if (dtv != null && dtv.isShowing()) {
			dtv.dismiss();
		}
		dtv = new DialogDateView(this, R.style.dialog);
		dtv.setMinDate(min);
		dtv.setMaxDate(max);
		// The dialog starts at the field's current text, which is empty before any pick.
		dtv.setDate(tv.getText().toString().trim());
		dtv.resetDate();
		dtv.setDialogCallBack(new DialogDateView.DialogCallBack() {
			@Override
			public void cancel() {

			}

			@Override
			public void confirm(String date, int year, int month, int day) {
				String str = DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM-dd");
				tv.setText(str);
				// After a date is picked, an empty time defaults to 09:00, so confirm can pass
				// both checks right away.
				if (TextUtils.isEmpty(txt_consultation_startime.getText().toString().trim())) {
					txt_consultation_startime.setText("09:00");
				}
			}
		});
		dtv.show();
	}

	private void showTimeDialog(final TextView tv, String min, String max) {
		if (dtvTime != null && dtvTime.isShowing()) {
			dtvTime.dismiss();
		}
		dtvTime = new DialogTimeView(this, R.style.dialog);
		dtvTime.setMinTime(min);
		dtvTime.setMaxTime(max);
		// With no time chosen yet, the dialog opens at 09:00.
		if (TextUtils.isEmpty(tv.getText().toString().trim())) {
			dtvTime.setTime("09:00");
		} else {
			dtvTime.setTime(tv.getText().toString().trim());
		}
		dtvTime.resetTime();
		dtvTime.setDialogCallBack(new DialogTimeView.DialogCallBack() {
			@Override
			public void cancel() {

			}

			@Override
			public void confirm(String time, int year, int month, int day) {
				tv.setText(time);
				// Picking a time first fills in today's date, so both fields are set.
				if (TextUtils.isEmpty(txt_consultation_date.getText().toString().trim())) {
					txt_consultation_date.setText(TimeHelper.getCurrentDateStr("yyyy-MM-dd"));
				}
			}
		});
		dtvTime.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the patient is saved here; doctor id and patient id are read again in onCreate.
		outState.putSerializable("patient_entity", patientEntity);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending visit requests are cancelled along with the page.
		mPatientVisitController.cancelAllTasks();
	}
}
