/*
 * Lists a patient's lab check reports in a pull-to-refresh list, loading pages of 10 keyed by the
 * id of the last loaded item. onCreate gets the patient either from a patient_id extra, which
 * getPatinetInfoById fetches before any list request, or from a serialized PatientEntity in saved
 * state or the intent. getDataListEvent sends each page request through CheckReportController,
 * with a CheckReportUpdateView callback that merges results into checkReportList for
 * CheckReportAdapter. The callback switches the list between pulling from the start only and
 * pulling both ways, depending on whether totalCount is reached. lastid is the shared paging
 * cursor.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.CheckReportController;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientCheckReportList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * @title 检验报告列表
 */
public class CheckReportListActivity extends BasePatientActivity {
	
	private CheckReportController mCheckReportController;
	
	/**
	 * Extra key used both for the intent and for saved instance state.
	 */
	public static final String KEY_PATIENT_ENTITY = "patient_entity";
	private PatientEntity mPatientEntity;
	
	private PullToRefreshListView list_check_report;
	private View layout_no_data;
	private TextView txt_no_data_content;
	
	private ArrayList<UserCheckReportEntity> checkReportList;
	private CheckReportAdapter checkReportAdapter;
	
	/**
	 * totalCount comes from the first page. A lastid of "0" asks for the first page.
	 */
	private int totalCount = 0;
	private String patient_id = "";
	private String lastid = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_report_list);
		setTitle("检验报告");
		
		initView();
		
		// A restored entity takes priority over the intent's.
		if(savedInstanceState != null){
			mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
		}else{
			Intent intent = getIntent();
			mPatientEntity = (PatientEntity) intent.getSerializableExtra(KEY_PATIENT_ENTITY);
			
		}
		// An explicit patient_id extra wins and triggers a detail fetch. Without it, a known
		// entity supplies the id and loading starts at once. With neither, an empty entity is made
		// and no list request is sent from here.
		patient_id = getIntent().getStringExtra("patient_id");
		if(patient_id == null){
			if(mPatientEntity != null){
				patient_id = mPatientEntity.getPatientId();
				setPatientInfo(mPatientEntity);
				getDataListEvent(true);
			}else{
				mPatientEntity = new PatientEntity();
			}
		}else{
			getPatinetInfoById(patient_id);
		}
		setRefreshing();
	}
	
	private void initView() {
		layout_no_data = findViewById(R.id.layout_no_data);
		txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
		Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
		list_check_report = (PullToRefreshListView) findViewById(R.id.list_check_report);
		
		txt_no_data_content.setText("暂时无法查看该患者的检验报告");
		// The retry button hides the empty view and restarts a refresh from the top edge.
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				list_check_report.setVisibility(View.VISIBLE);
				layout_no_data.setVisibility(View.GONE);
				
				list_check_report.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				list_check_report.setRefreshing();
			}
		});
		
		checkReportList = new ArrayList<UserCheckReportEntity>();
		checkReportAdapter = new CheckReportAdapter();
		list_check_report.setAdapter(checkReportAdapter);
		list_check_report.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		list_check_report.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down resets the cursor and enables pulling both ways. The callback narrows
				// the mode again once all items are loaded.
				list_check_report.setMode(PullToRefreshBase.Mode.BOTH);
				lastid = "0";
				getDataListEvent(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up uses the id of the last loaded report as the cursor for the next page.
				UserCheckReportEntity entity = checkReportList.get(checkReportList.size() - 1);
				lastid = entity.getId();
				getDataListEvent(false);
			}});
	}
	
	public void getDataListEvent(boolean isRefresh) {
		if(mCheckReportController == null){
			mCheckReportController = new CheckReportController();
		}
		// Sends the user id, patient id, cursor and a page size of 10 as a string.
		mCheckReportController.getPatientCheckReportList(new CheckReportUpdateView(isRefresh), 
			SP_AppStatus.getUserId(), 
			patient_id, 
			lastid, 
			10+"");
	}
	
	/**
	 * Enters the refreshing state only when the cursor still points at the first page.
	 */
	private void setRefreshing(){
		list_check_report.setVisibility(View.GONE);
		list_check_report.setVisibility(View.VISIBLE);
		if(lastid.equals("0")){
			list_check_report.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			list_check_report.setRefreshing();
			list_check_report.setRefreshing();
		}
	}
	
	private class CheckReportUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientCheckReportList> {

		/**
		 * True for a refresh from the top, so the callback replaces the list instead of appending
		 * to it.
		 */
		private boolean firstpage;

		public CheckReportUpdateView(boolean firstpage) {
			this.firstpage = firstpage;
		}

		@Override
		public void onPostExecute(GetPatientCheckReportList getPatientCheckReportList) {
			// The total is taken only on the first page, and old rows are cleared so the refresh
			// replaces them.
			if (firstpage) {
				if (getPatientCheckReportList != null) {
					totalCount = getPatientCheckReportList.getCount();
				}
				checkReportList.clear();
			}
			if (getPatientCheckReportList != null && getPatientCheckReportList.getUsercheckreportlist() != null && !getPatientCheckReportList.getUsercheckreportlist().isEmpty()) {
				checkReportList.addAll(getPatientCheckReportList.getUsercheckreportlist());
				checkReportAdapter.notifyDataSetChanged();
				list_check_report.onRefreshComplete();
				list_check_report.setMode(PullToRefreshBase.Mode.BOTH);
				// Pull-up paging stops once everything is loaded. With totalCount 25, the third
				// page brings the size to 25 and the mode drops to pull-from-start.
				if (checkReportList.size() >= totalCount) {
					list_check_report.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			} else {
				// An empty page shows the empty view only if nothing is loaded yet; otherwise it
				// just stops further paging.
				list_check_report.onRefreshComplete();
				if (checkReportList.isEmpty()) {
					list_check_report.setVisibility(View.GONE);
					layout_no_data.setVisibility(View.VISIBLE);
					txt_no_data_content.setText("暂时无法查看该患者的检验报告");
				} else {
					list_check_report.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				checkReportAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onException(IException ie) {
			ie.printStackTrace();
			showErrorToast(ie);
			list_check_report.onRefreshComplete();

			if (checkReportList.isEmpty()) {
				list_check_report.setVisibility(View.GONE);
				if (ie instanceof NoNetworkException) {
					txt_no_data_content.setText("您尚未链接网络，请连接后查看患者的检验报告");
				} else {
					txt_no_data_content.setText("暂时无法查看该患者的检验报告");
				}
				layout_no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void getPatinetInfoById(String patient_id) {
	    // The doctor id is DES-encrypted before sending. One timestamp feeds both the vkey and the
	    // time parameter so the two match.
	    String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
		String nowtime = Time.getNowtime();
		Http(RetrofitSingleton.getInstance().getApiService().getPatientDetail("VALTENEX",
				VKey.getVkey(nowtime), nowtime, Constants.VERSION, dr_id, patient_id), new Subscriber<String>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
				// On failure a minimal entity carrying just the id is kept, so the detail screens
				// still receive a non-null entity.
				if (mPatientEntity == null) {
					mPatientEntity = new PatientEntity();
					mPatientEntity.setPatientId(patient_id);
				}
			}

			@Override
			public void onNext(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s.toString());
					// Code 0 means success. Any other code shows the server's message and loads no
					// reports.
					int code = jsonObject.getInt("code");
					jsonObject.getString("message");
					if (code == 0) {
						Gson gson = new Gson();
						PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
						PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();

						mPatientEntity = new PatientEntity();

						mPatientEntity.setPatientId(detail.getPatient_id());
						mPatientEntity.setHeadImg(detail.getHeadimg());
						mPatientEntity.setPatientName(detail.getName());
						// Sex and star arrive as strings and are parsed to ints.
						mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
						mPatientEntity.setBirthday(detail.getBirthday());
						mPatientEntity.setLocation(detail.getLocation());

						ArrayList<UserDiseaseEntity> list = new ArrayList<>();
						// Copies each disease entry field by field from the response type into the
						// app's UserDiseaseEntity.
						for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
							UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
							PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);
							userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
							userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
							userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
							userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
							list.add(userDiseaseEntity);
						}
						mPatientEntity.setDisease_simple_list(list);
						mPatientEntity.setDisease_course(detail.getDisease_course());
						mPatientEntity.setStar(Integer.parseInt(detail.getStar()));

						setPatientInfo(mPatientEntity);
						// On this path, reports load only after the patient details are in place.
						getDataListEvent(true);
					} else {
						ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					// JSON parse errors go through the same handling as request failures.
					onError(e);
				}
			}
		});

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the entity is saved. patient_id is still read from the intent on recreation.
		outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The controller is created lazily in getDataListEvent, so it is null if no list request
		// was ever made.
		if (mCheckReportController != null) {
			mCheckReportController.cancelAllTasks();
		}
	}
	
	private class CheckReportAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
	    /**
	     * sdf2 parses the stored yyyyMMddhhmmss check date and sdf1 reformats it as yyyy-MM-dd.
	     * Both use a fixed locale.
	     */
	    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); 
	    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA); 
	    
	    public CheckReportAdapter(){
	    	inflater = getLayoutInflater();
	    }
		@Override
		public int getCount() {
			return checkReportList.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the index itself rather than the entity, and getItemId does the same.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// The holder is created once per inflated row and reused through the view tag when
			// rows are recycled.
			if(convertView == null){
				holder = new Holder();
				convertView = inflater.inflate(R.layout.check_report_list_item, parent, false);
				
				holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
				holder.txt_blood_report = (TextView) convertView.findViewById(R.id.txt_blood_report);
				holder.txt_pic_report = (TextView) convertView.findViewById(R.id.txt_pic_report);
				holder.btn_detail = (Button) convertView.findViewById(R.id.btn_detail);
	
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			
			final UserCheckReportEntity entity = checkReportList.get(position);
			try {
				// If parsing fails, the row keeps whatever date text it had before, which on a
				// recycled row belongs to another report.
				holder.txt_date.setText(sdf1.format(sdf2.parse(entity.getCheckdate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Any positive count shows one label and zero or less shows the other. The picture
			// column below uses the same rule.
			if(entity.getHasdetail() > 0){
				holder.txt_blood_report.setText("有");
			}else{
				holder.txt_blood_report.setText("无");
			}
			if(entity.getPiccount() > 0){
				holder.txt_pic_report.setText("有");
			}else{
				holder.txt_pic_report.setText("无");
			}
			// The button and the whole row open the same detail screen with the patient entity and
			// this report's id. Listeners are set again on every bind so a recycled row targets
			// its current entity.
			holder.btn_detail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CheckReportListActivity.this, CheckReportDetailActivity.class);
					intent.putExtra("patient_entity", mPatientEntity);
					intent.putExtra("check_report_id", entity.getId());
					startActivity(intent);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CheckReportListActivity.this, CheckReportDetailActivity.class);
					intent.putExtra("patient_entity", mPatientEntity);
					intent.putExtra("check_report_id", entity.getId());
					startActivity(intent);
				}
			});
			
			return convertView;
		}

		private class Holder{
			TextView txt_date;
			TextView txt_blood_report;
			TextView txt_pic_report;
			Button btn_detail;
		}
	}
}
