/*
 * Shows a paged, pull-to-refresh list of one patient's check reports. onCreate restores the
 * patient, wires the list and starts a first pull-down refresh. A pull-down asks the controller
 * for a first page starting at "0", and a pull-up asks for the page after the id of the last
 * loaded report, both with page size "10". Results arrive in a CheckReportUpdateView, which
 * replaces or extends checkReportList, refreshes the adapter and switches the pull modes or the
 * no-data panel. Tapping a row opens CheckReportDetailActivity for that report.
 */
package com.valtenex.rmdconsultant.activity;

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
import com.valtenex.rmdconsultant.otherpart.controller.CheckReportController;
import com.valtenex.rmdconsultant.app.UserSession;
import com.valtenex.rmdconsultant.entity.GetPatientCheckReportList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserCheckReportEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 检验报告列表Activity
 */
public class CheckReportListActivity extends BasePatientActivity {
	
	public static final String KEY_PATIENT_ENTITY= "patient_entity";
		
	PatientEntity mPatientEntity;
	
	PullToRefreshListView list_check_report;
	
	ArrayList<UserCheckReportEntity> checkReportList;
	
	CheckReportAdapter checkReportAdapter;
	
	TextView txt_no_data_content;
	
	View layout_no_data;
	
	/**
	 * Total report count from the last first-page response; onPostExecute compares the loaded size
	 * with it to decide whether pull-up stays enabled.
	 */
	int totalCount=0;
	
	/**数据的获取*/
	CheckReportController mCheckReportController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_report_list);
		setTitle("检验报告");
		// Saved state takes priority, so the patient survives recreation of the activity;
		// onSaveInstanceState stores it under the same key.
		if(savedInstanceState != null){
			mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
		}else{
			mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
		}
		setPatientInfo(mPatientEntity);
		
		mCheckReportController = new CheckReportController();
		checkReportList = new ArrayList<UserCheckReportEntity>();
		
		layout_no_data = findViewById(R.id.layout_no_data);
		txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
		Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
		
		list_check_report = (PullToRefreshListView) findViewById(R.id.list_check_report);
		
		txt_no_data_content.setText("暂时无法查看该患者的检验报告");
		//无数据界面的刷新按钮
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the no-data panel again and starts a pull-down refresh, the same way the
				// first load in onCreate is started.
				list_check_report.setVisibility(View.VISIBLE);
				layout_no_data.setVisibility(View.GONE);
				list_check_report.setMode(Mode.PULL_FROM_START);
				list_check_report.setRefreshing();
			}
		});	
		
		checkReportAdapter = new CheckReportAdapter(this);
		list_check_report.setAdapter(checkReportAdapter);
		list_check_report.setMode(Mode.PULL_FROM_START);
		list_check_report.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Allows pulling in both directions while the request runs; onPostExecute narrows
				// this back to pull-from-start once the list is complete or empty.
				list_check_report.setMode(Mode.BOTH);
				mCheckReportController.loadCheckReportList(new CheckReportUpdateView(true), UserSession.getUserId(), mPatientEntity.getPatientId(), "0", "10");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The id of the last loaded report is the cursor for the next page of 10, so this
				// expects at least one report to be loaded already.
				UserCheckReportEntity entity = checkReportList.get(checkReportList.size()-1);
				mCheckReportController.loadCheckReportList(new CheckReportUpdateView(false), UserSession.getUserId(), mPatientEntity.getPatientId(), entity.getId(), "10");
			}
				
		});
		
		//第一次开始下拉刷新数据
		list_check_report.setRefreshing();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller's resources when the screen is destroyed.
		mCheckReportController.release();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 查看化验列表
	 *
	 */
	class CheckReportAdapter extends BaseAdapter{
		
		private SimpleDateFormat sdf1;
		
		private SimpleDateFormat sdf2;
		
		private LayoutInflater inflater;
		
		public CheckReportAdapter(CheckReportListActivity context){
			inflater = context.getLayoutInflater();
			sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// Check dates arrive in the compact sdf2 pattern and are shown in the sdf1
			// year-month-day pattern.
			sdf2 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);
		}
		
		@Override
		public int getCount() {
			return checkReportList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the report; the rows read their report straight from
			// checkReportList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder mHolder;
			// Inflates a row only when no recycled view is offered; otherwise it reuses the Holder
			// stored in the view's tag.
			if(convertView==null){
				mHolder = new Holder();
				convertView = inflater.inflate(R.layout.check_report_list_item, parent,false);
				mHolder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
				mHolder.txt_blood_report = (TextView) convertView.findViewById(R.id.txt_blood_report);
				mHolder.txt_pic_report = (TextView) convertView.findViewById(R.id.txt_pic_report);
				convertView.setTag(mHolder);
			}else{
				mHolder = (Holder) convertView.getTag();
			}
			
			final UserCheckReportEntity entity = checkReportList.get(position);
			try {
				// If the date cannot be parsed, the text is left unchanged, so a recycled row
				// keeps whatever it showed before.
				mHolder.txt_date.setText(sdf1.format(sdf2.parse(entity.getCheckdate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			//血液检测是否有，设置分别设置为：有和无
			if(entity.getHasdetail() > 0){
				mHolder.txt_blood_report.setText("有");
			}else{
				mHolder.txt_blood_report.setText("无");
			}
			
			//图片检测是否有，设置分别设置为：有和无
			if(entity.getPiccount() > 0){
				mHolder.txt_pic_report.setText("有");
			}else{
				mHolder.txt_pic_report.setText("无");
			}
				
			// Set again on every bind so the listener captures this row's report rather than the
			// one the recycled view last showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CheckReportListActivity.this,CheckReportDetailActivity.class);
					intent.putExtra("patient_entity", mPatientEntity);
					intent.putExtra("check_report_id", entity.getId());
					startActivity(intent);
				}
					
			});
			
			return convertView;
		}
		
		class Holder{
			
			TextView txt_date;
			
			TextView txt_blood_report;
			
			TextView txt_pic_report;			
		}
		
	}
	
	/**
	 * 用户检验报告列表请求回调
	 *
	 */
	class CheckReportUpdateView extends CommonUpdateViewAsyncCallback<GetPatientCheckReportList>{

		/**
		 * True for pull-down requests, which restart the list; false for pull-up requests, which
		 * append to it.
		 */
		private boolean firstpage;
		
		public CheckReportUpdateView(boolean firstpage){
			this.firstpage = firstpage;
		}
		
		@Override
		public void onException(IException ex) {
			ex.printStackTrace();
			showErrorToast(ex);
			list_check_report.onRefreshComplete();
			if(checkReportList.isEmpty()){
				list_check_report.setVisibility(View.GONE);
				if(ex instanceof NoNetworkException){
					txt_no_data_content.setText("您尚未链接网络，请连接后查看患者的检验报告");
				}else{
					txt_no_data_content.setText("暂时无法查看该患者的检验报告");
				}
				layout_no_data.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPostExecute(GetPatientCheckReportList obj) {
			// A first page updates totalCount when a result is present, and always clears the old
			// rows before the new ones are added.
			if(firstpage){
				if(obj!=null){
					totalCount = obj.getCount();
				}
				checkReportList.clear();
			}
			if(obj!=null && obj.getUsercheckreportlist()!=null&&!obj.getUsercheckreportlist().isEmpty()){
				checkReportList.addAll(obj.getUsercheckreportlist());
				checkReportAdapter.notifyDataSetChanged();
				list_check_report.onRefreshComplete();
				//有数据时，则启动上、下拉刷新数据
				list_check_report.setMode(Mode.BOTH);
				// Example: with totalCount 25, pages of 10, 10 and 5 give 10 and 20 (both
				// directions still allowed), then 25, which meets the total and turns pull-up off.
				if(checkReportList.size() >= totalCount){
					list_check_report.setMode(Mode.PULL_FROM_START);
				}
			}else{
				list_check_report.onRefreshComplete();
				// An empty page shows the no-data panel when nothing is loaded; otherwise it means
				// no more reports exist, so pull-up is turned off.
				if(checkReportList.isEmpty()){
					list_check_report.setVisibility(View.GONE);
					layout_no_data.setVisibility(View.VISIBLE);
					txt_no_data_content.setText("暂时无法查看该患者的检验报告");
				}else{
					list_check_report.setMode(Mode.PULL_FROM_START);
				}
				checkReportAdapter.notifyDataSetChanged();
			}
		}
		
	}
}
