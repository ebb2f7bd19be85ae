package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder kept in the row's tag, so recycled rows skip findViewById. AppointmentAdapter fills
 * the three appointment fields, ApplyAdapter the application fields.
 */
class ItemView {
	TextView tv_time, tv_patient_name, tv_hospital_name;

	ImageView img_head;
	TextView tv_name;
	TextView tv_sex;
	TextView tv_birthday;
	TextView tv_location;
	TextView tv_disease;
	TextView tv_apply_time;
	TextView tv_apply_status;
	TextView tv_all_disease;
	Button btn_receive;
	Button btn_reject;

	final AppointmentAdapter adapter;
	final ApplyAdapter applyAdapter;

	ItemView(AppointmentAdapter adapter) {
		this.adapter = adapter;
		this.applyAdapter = null;
	}

	ItemView(ApplyAdapter adapter) {
		this.adapter = null;
		this.applyAdapter = adapter;
	}

}
