/*
 * Shows a paged, pull-to-refresh list of patients loaded through PatientController and filtered by
 * name text, selected diseases and the consult checkbox. A pull-down requests the first page with
 * a PatientUpdateView that replaces the list; a pull-up asks for the next page using the last
 * patient's id. PatientUpdateView writes results into patientList and updates the widgets through
 * package-visible fields. The search buttons only start a refresh; filter values are read when
 * onPullDownToRefresh runs. The two image fetchers are created in onCreate, paused in onPause,
 * resumed in onResume and closed in onDestroy.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.dialog.SelectDiseaseDialog;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.framework.util.LogUtil;

public class PatientFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Request code used by PatientAdapter to open PatientInfoActivity; onActivityResult acts only
	 * on it.
	 */
	final static int REQ_PATIENT_INFO = 10;

	public static PatientFragment newInstance() {
		PatientFragment fragment = new PatientFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	TextView txt_patient_count;

	PatientController mPatientController;
	PullToRefreshListView patient_list;

	ArrayList<PatientEntity> patientList;
	PatientAdapter patientAdapter;

	View layout_search;

	EditText edit_patient_name;
	Button btn_search;
	Button btn_search_all;

	TextView txt_diseases;
	ArrayList<DiseaseEntity> selectedDisease;

	/**
	 * "" means no consult filter and "1" means the checkbox is ticked; either way it is passed
	 * unchanged as the status argument of getPatientList.
	 */
	String patientConsumptionStatus = "";
	/**
	 * Comma-joined disease ids from the dialog, e.g. "3,7". It stays null until the dialog or
	 * "search all" assigns it, and null is then what the request receives.
	 */
	String searchDiseases;

	View layout_no_data;
	TextView txt_no_data_content;

	private CheckBox chk_consult;

	/**
	 * Both fetchers share the same "head" cache parameters and differ only in their placeholder
	 * image.
	 */
	ImageFetcher imgFetcherMale = null;
	ImageFetcher imgFetcherFemale = null;

	private void initImgCache() {
		// 1.初始化图片缓存
		ImageCacheParams imgCacheParams = new ImageCacheParams(getActivity(), "head");

		// Sets the memory-cache share to 0.1 through ImageCacheParams.
		imgCacheParams.setMemCacheSizePercent(getActivity(), 0.1f);

		imgFetcherMale = new ImageFetcher(getActivity(), 500);
		imgFetcherMale.addImageCache(imgCacheParams);
		imgFetcherMale.setImageFadeIn(false);

		imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male_circle);

		imgFetcherFemale = new ImageFetcher(getActivity(), 500);
		imgFetcherFemale.addImageCache(imgCacheParams);
		imgFetcherFemale.setImageFadeIn(false);

		imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female_circle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtil.log("onActivityResult requestCode: " + requestCode + " resultCode:"+resultCode);

		// Only results from PatientInfoActivity started by a list row are handled. The adapter
		// starts it with request code REQ_PATIENT_INFO.
		if (requestCode == REQ_PATIENT_INFO) {
			if (resultCode == Activity.RESULT_OK) {
				// A row is updated only when indexOf finds an entry equal under
				// PatientEntity.equals; otherwise the result is dropped. Only the four reminder
				// flags are copied, and notifyDataSetChanged rebinds so the row's update label
				// appears or disappears.
				PatientEntity patientEntity = (PatientEntity) data.getSerializableExtra("patient_entity");
				int index = patientList.indexOf(patientEntity);
				if (index >= 0) {
					PatientEntity patientItem = patientList.get(index);
					patientItem.setCheckreport_remind_status(patientEntity.getCheckreport_remind_status());
					patientItem.setMedicine_remind_status(patientEntity.getMedicine_remind_status());
					patientItem.setQuestionnaire_remind_status(patientEntity.getQuestionnaire_remind_status());
					patientItem.setUntowardeffect_remind_status(patientEntity.getUntowardeffect_remind_status());
					patientAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_all:
			// Unticking also fires the checkbox listener, which sets the same "" status.
			chk_consult.setChecked(false);
			patientConsumptionStatus = "";
			searchDiseases = "";
			txt_diseases.setText("");
			edit_patient_name.setText("");
			if (selectedDisease != null && selectedDisease.size() != 0) {
				selectedDisease.clear();
			}
			patient_list.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			// Setting PULL_FROM_START before setRefreshing makes the refresh a pull-from-start
			// one, so onPullDownToRefresh runs and loads the first page with the filters just
			// cleared.
			patient_list.setMode(Mode.PULL_FROM_START);
			patient_list.setRefreshing();
			break;
		case R.id.btn_search:
			// Runs the same first-page refresh as "search all" but keeps the current name, disease
			// and consult filters.
			patient_list.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			patient_list.setMode(Mode.PULL_FROM_START);
			patient_list.setRefreshing();
			break;
		case R.id.btn_refresh:
			patient_list.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			patient_list.setMode(Mode.PULL_FROM_START);
			patient_list.setRefreshing();
			break;
		case R.id.txt_diseases:
			SelectDiseaseDialog diseaseSelectDialog = new SelectDiseaseDialog(getActivity());
			diseaseSelectDialog.setSelectedDisease(selectedDisease);
			diseaseSelectDialog.setOnOkListener(new SelectDiseaseDialog.OnOkListener() {

				@Override
				public void onOk(ArrayList<DiseaseEntity> data) {
					// A null selection clears the filter. Otherwise ids and names are joined by
					// commas and the trailing comma is cut: ids 3 and 7 named A and B give "3,7"
					// and label "A,B". An empty list leaves both as "".
					selectedDisease = data;
					if (selectedDisease == null) {
						searchDiseases = "";
						txt_diseases.setText("");
					} else {
						StringBuilder diseaseBuilder = new StringBuilder();
						StringBuilder diseaseNameBuilder = new StringBuilder();
						for (DiseaseEntity disease : selectedDisease) {
							diseaseBuilder.append(disease.getDisease_id()).append(",");
							diseaseNameBuilder.append(disease.getName()).append(",");
						}
						searchDiseases = diseaseBuilder.toString();
						String diseaseNames = diseaseNameBuilder.toString();
						if (searchDiseases.endsWith(",")) {
							searchDiseases = searchDiseases.substring(0, searchDiseases.length() - 1);
						}
						if (diseaseNames.endsWith(",")) {
							diseaseNames = diseaseNames.substring(0, diseaseNames.length() - 1);
						}

						txt_diseases.setText(diseaseNames);
					}
				}
			});

			diseaseSelectDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must run before onCreateView, because the adapter uses both fetchers as soon as
		// rows bind.
		super.onCreate(savedInstanceState);
		// 初始化imgFetcher
		initImgCache();
	}

	/**
	 * 布局初始化: 1.设定布局文件 2.根据view获取布局控件对象
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.fragment_patient, container, false);

		layoutView.findViewById(R.id.title_back).setVisibility(View.GONE);
		TextView txt_title = (TextView) layoutView.findViewById(R.id.title_txt);

		layout_no_data = layoutView.findViewById(R.id.layout_no_data);
		txt_no_data_content = (TextView) layoutView.findViewById(R.id.txt_no_data_content);
		Button btn_refresh = (Button) layoutView.findViewById(R.id.btn_refresh);

		txt_patient_count = (TextView) layoutView.findViewById(R.id.txt_patient_count);
		layout_search = layoutView.findViewById(R.id.layout_search);
		txt_diseases = (TextView) layoutView.findViewById(R.id.txt_diseases);
		chk_consult = (CheckBox) layoutView.findViewById(R.id.chk_consult);
		edit_patient_name = (EditText) layoutView.findViewById(R.id.edit_patient_name);
		btn_search = (Button) layoutView.findViewById(R.id.btn_search);
		btn_search_all = (Button) layoutView.findViewById(R.id.btn_search_all);
		patient_list = (PullToRefreshListView) layoutView.findViewById(R.id.patient_list);

		txt_title.setText("患者管理");

		// The count starts at "0" until the first successful response sets the server total.
		txt_patient_count.setText(getString(R.string.patient_count, "0"));

		// The search bar stays hidden until PatientUpdateView receives a non-empty page.
		layout_search.setVisibility(View.GONE);

		layout_no_data.setVisibility(View.GONE);
		patient_list.setVisibility(View.VISIBLE);

		btn_refresh.setOnClickListener(this);

		txt_diseases.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_search_all.setOnClickListener(this);

		mPatientController = new PatientController();

		// The list must exist before the adapter, which reads it in getCount.
		patientList = new ArrayList<PatientEntity>();
		patientAdapter = new PatientAdapter(this);
		patient_list.setAdapter(patientAdapter);

		patient_list.setMode(Mode.PULL_FROM_START);
		patient_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Search buttons are disabled while the request runs. Mode BOTH allows a later
				// pull-up, and PatientUpdateView narrows it back to PULL_FROM_START once all
				// patients are loaded or a page comes back empty.
				patient_list.setMode(Mode.BOTH);
				btn_search.setEnabled(false);
				btn_search_all.setEnabled(false);

				// First page: offset "0" and page size "10", with the trimmed name text and the
				// current disease and status filters.
				mPatientController.getPatientList(new PatientUpdateView(PatientFragment.this, true), AppPrefs.getUserId(), edit_patient_name
						.getText().toString().trim(), searchDiseases, "", patientConsumptionStatus, "0", "10");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				PatientEntity lastPatient = patientList.get(patientList.size() - 1);
				mPatientController.getPatientList(new PatientUpdateView(PatientFragment.this, false), AppPrefs.getUserId(), edit_patient_name
						.getText().toString().trim(), searchDiseases, "", patientConsumptionStatus, lastPatient.getId(),
						"10");
			}
		});
		// Starts the first load as soon as the view is built.
		patient_list.setRefreshing();

		chk_consult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only updates the filter value; nothing reloads until a search or refresh.
				if (isChecked) {
					patientConsumptionStatus = "1";
				} else {
					patientConsumptionStatus = "";
				}
			}
		});

		return layoutView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes both image caches and asks the controller to cancel its tasks when the fragment
		// ends.
		imgFetcherMale.closeCache();
		imgFetcherFemale.closeCache();
		if (mPatientController != null) {
			mPatientController.cancelAllTasks();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paused fetchers stop background work early and write their caches out; onResume switches
		// them back on.
		imgFetcherMale.setExitTasksEarly(true);
		imgFetcherMale.flushCache();
		imgFetcherFemale.setExitTasksEarly(true);
		imgFetcherFemale.flushCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		imgFetcherMale.setExitTasksEarly(false); // 重新开启后台线程
		imgFetcherFemale.setExitTasksEarly(false);
	}
}
