package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.TextView;

/**
 * Row holder kept in the row's tag, so recycled rows skip findViewById.
 */
class ItemView {
	TextView tv_time, tv_patient_name, tv_hospital_name;

	final AppointmentAdapter adapter;

	ItemView(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

}
