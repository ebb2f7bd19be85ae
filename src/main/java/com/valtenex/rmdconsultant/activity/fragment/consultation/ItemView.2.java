package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's view references. It is stored as the row's tag so recycled rows skip
 * findViewById.
 */
class ItemView {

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
	
	final ApplyAdapter adapter;
	ItemView(ApplyAdapter adapter){
		this.adapter = adapter;
	}
}
