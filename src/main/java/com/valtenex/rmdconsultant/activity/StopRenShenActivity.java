/*
 * Lists a patient's stopped-pregnancy records in a ListView through SleRenShenAdapter. onInitView
 * reads the patient from the KEY_PATIENT_ENTITY extra and hands the record list to the adapter;
 * onInitData makes one presenter request and refills that same list when a non-null result
 * arrives. A failed request leaves the list as it was. Clicks are ignored and the back key closes
 * the page.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.SleRenShenAdapter;
import com.valtenex.rmdconsultant.base.BaseActivityHead;
import com.valtenex.rmdconsultant.bean.UserSleGestationRecord;
import com.valtenex.rmdconsultant.bean.UserSleStopRenShenList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.presenter.SleRenShenPresenter;
import com.valtenex.rmdconsultant.upload.MyCallBack;

import java.util.ArrayList;

public class StopRenShenActivity extends BaseActivityHead {

	private ListView listView;
	private ArrayList<UserSleGestationRecord> list = new ArrayList<>();
	private SleRenShenAdapter mAdapter;
	private SleRenShenPresenter presenter;

	public static String KEY_PATIENT_ENTITY = "key_patient_entity";
	private PatientEntity patientEntity;
	private String user_id;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sle_stop_renshen_list;
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onInitView() {
		presenter = new SleRenShenPresenter(this);
		// A missing extra leaves patientEntity null and the next line then throws.
		patientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
		user_id = patientEntity.getPatientId();
		setPatientInfo(patientEntity);

		listView = (ListView) findViewById(R.id.list);
		mAdapter = new SleRenShenAdapter(this, true);
		// The adapter is given this list, so the callback below changes what it shows by clearing
		// and refilling the list and then notifying.
		mAdapter.setmArrayDiagnosisForShowInfo(list);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void onInitData() {
		presenter.getSleStopRenShenList(user_id, new MyCallBack<UserSleStopRenShenList>() {
			@Override
			public void callback(UserSleStopRenShenList obj) {
				if (obj != null) {
					// Clearing first makes a repeated load replace the records instead of adding
					// to them.
					list.clear();
					list.addAll(obj.getUser_sle_gestation_record_list());
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * 按键事件，返回键关闭页面
	 *
	 * @param keyCode keyCode
	 * @param event   event
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
