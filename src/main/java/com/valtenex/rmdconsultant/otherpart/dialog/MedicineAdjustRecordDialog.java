/*
 * Shows a pop-up listing the dose-adjustment records of one medicine of one user between two
 * dates, and lets the user step through the user's medicines with two arrow images. Callers set
 * the user id, the date range, the medicine list and the index, then call setDataListEvent and
 * show. Each index change fetches records on a background thread through PatientController, and
 * the callback fills mUserMedicineModifyList and refreshes the title and the list. The adapter
 * holds the same list object as the dialog, so the callback's clear and addAll change what the
 * list shows once the adapter is notified.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicineModifyList;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineTimeEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class MedicineAdjustRecordDialog{
	
	private Activity mActivity;
	private ScrollView mScrollView;
	private TextView mTxtName;
	private Dialog mDialog;
	private PatientController mPatientController;
	private AutoHeightListView mListViewRecord; // 展示界面
	private MyListAdapter myListAdapter;
	private OnSubmitCickLinstener mPositiveButtonListener;
	private ImageView mImgToLeft;
	// Shared with MyListAdapter once the adapter exists; it is refilled in place, never replaced
	// by another list, so the adapter keeps seeing it.
	private ArrayList<UserMedicineEntity> mUserMedicineModifyList = new ArrayList<UserMedicineEntity>();
	private ArrayList<UserMedicineTimeEntity> mUserMedicineTimeList = new ArrayList<UserMedicineTimeEntity>();
	private Date mBeginDate = null;
	private Date mEndDate = null;
	private String mUserId = "";
	// Index into mUserMedicineTimeList of the medicine being shown; the title code and every fetch
	// read it.
	private int mTag = 0;
	private ImageView mImgToRight;

	public MedicineAdjustRecordDialog(Activity aActivity) {
		mActivity = aActivity;
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View contentView = inflater.inflate(R.layout.dialog_medicine_adjust_record, null);
		mScrollView = (ScrollView) contentView.findViewById(R.id.scrollview);
		mTxtName = (TextView) contentView.findViewById(R.id.txt_name);
		mListViewRecord = (AutoHeightListView) contentView.findViewById(R.id.list_record);
		View defaultView = contentView.findViewById(R.id.layout_default);
		mImgToLeft = (ImageView) contentView.findViewById(R.id.img_to_left);
		mImgToRight  = (ImageView) contentView.findViewById(R.id.img_to_right);
		
		// Tapping the layout_default view closes the dialog the same way as cancel().
		defaultView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancel();
			}
		});
		
		// The left arrow moves to the lower index, wrapping from 0 to the last entry, and fetches
		// that medicine's records.
		mImgToLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showToNextData();
			}
		});
		
		// The right arrow moves to the higher index, wrapping from the last entry to 0, and
		// fetches that medicine's records.
		mImgToRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showToLastData();
			}
		});

		mDialog = new Dialog(mActivity, R.style.mystyle2);
		mDialog.setCanceledOnTouchOutside(true);
		// Calls cancelAllTasks whenever the dialog is cancelled, whether by a touch outside or
		// through cancel().
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				if(mPatientController != null){
					mPatientController.cancelAllTasks();
				}
			}
		});
		
		Window window = mDialog.getWindow();
		// Colour 0 is fully transparent, so only the inflated layout's own background shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setWindowAnimations(R.style.mystyle2);
		window.setContentView(contentView);
		
	}
	
	private void scrollToTop(final ScrollView scrollView){
		// Posted to the view's queue so the scroll runs after pending layout, which matters when
		// show() is called before the dialog is first drawn.
		scrollView.post(new Runnable(){
			public void run(){
				scrollView.smoothScrollTo(0,0);
			}
		});
	}
	
	public void setPositiveButton(OnSubmitCickLinstener aListener)
	{
		mPositiveButtonListener = aListener;

	}
	
	private void refreshDataListView(){
		// Nothing is created for an empty list; the adapter is built and bound once, and later
		// calls only pass the list in and notify.
		if(mUserMedicineModifyList != null && mUserMedicineModifyList.size() > 0){
			if (myListAdapter == null) {
				myListAdapter = new MyListAdapter(mActivity, mUserMedicineModifyList);
				mListViewRecord.setAdapter(myListAdapter);
			} else {
				myListAdapter.refreshData(mUserMedicineModifyList);
			}
		}
	}
	
	private void getDataListEvent() {
		if (mPatientController == null) {
			mPatientController = new PatientController();
		}
		// cancelAllTasks runs before each new request, and mTag is read when the worker thread
		// runs, not when the thread is created; both dates are sent in yyyyMMddHHmmss form.
		new Thread(new Runnable() {

			@Override
			public void run() {
				mPatientController.cancelAllTasks();
				mPatientController.getUserMedicineModifyList(new UpdateGetUserMedicineModifyListCallback(), MyApp
						.getInstance().getDrId(), mUserId,
						String.valueOf(mUserMedicineTimeList.get(mTag).getMedicine_id()), String.valueOf(mUserMedicineTimeList.get(mTag).getMedicine_name()),
						DateUtils.getStringData(mBeginDate, "yyyyMMddHHmmss"),
						DateUtils.getStringData(mEndDate, "yyyyMMddHHmmss"));
			}
		}).start();

	}
	
	public void setDataListEvent() {
		// The fetch runs only when the medicine list is non-empty, mTag lies inside it and both
		// dates are set; otherwise the call does nothing.
		if (mUserMedicineTimeList != null && mUserMedicineTimeList.size() > 0 && mTag >= 0 && mTag<mUserMedicineTimeList.size() && mBeginDate != null && mEndDate != null) {
			getDataListEvent();
		}
	}
	
	// Does not fetch by itself; call setUserMedicineTimeInfoList and setDataListEvent after it so
	// that the title and the records match the index.
	public void setTag(int tag) {
		this.mTag = tag;
	}
	
	
	// The entries are copied into the dialog's own list, and the title comes from the entry at the
	// current mTag, so setTag should come first and the list must hold an entry at that index.
	public void setUserMedicineTimeInfoList(ArrayList<UserMedicineTimeEntity> aUserMedicineTimeList) {
		if(mUserMedicineTimeList == null) {
			mUserMedicineTimeList = new ArrayList<UserMedicineTimeEntity>();
		}
		mUserMedicineTimeList.clear();
		mUserMedicineTimeList.addAll(aUserMedicineTimeList);
		String name = "";
		// 如果是药名为空就显示通用名，否则就显示药名
		if (TextUtils.isEmpty(mUserMedicineTimeList.get(mTag).getMedicine_name())) {
			name = mUserMedicineTimeList.get(mTag).getCommon_name();
		} else {
			name = mUserMedicineTimeList.get(mTag).getMedicine_name();
		}
		setTextName(name);
	}
	
	public void setTextName(String aTextName) {
		if (mTxtName != null) {
			mTxtName.setText(aTextName);
		}
	}
	
	private class UpdateGetUserMedicineModifyListCallback extends
			BaseController.CommonUpdateViewAsyncCallback<GetUserMedicineModifyList> {
		@Override
		public void onPostExecute(GetUserMedicineModifyList result) {
			if (mUserMedicineModifyList == null) {
				mUserMedicineModifyList = new ArrayList<UserMedicineEntity>();
			}
			mUserMedicineModifyList.clear();
			mUserMedicineModifyList.addAll(result.getUsermedicinemodifylist());
		
			// An empty result only notifies the adapter, which shares this now-empty list, so the
			// previous medicine's rows vanish; a non-empty result also updates the title.
			if (mUserMedicineModifyList == null || mUserMedicineModifyList.size() == 0) {
				showNolist();
			} else {
				showView();
			}
		}

		@Override
		public void onException(IException ie) {
			// A failure shows the exception's message as a long toast, and the list keeps whatever
			// rows it already had.
			Toast.makeText(mActivity, ie.getMessage(), Toast.LENGTH_LONG).show();
			showError();
		}
	}
	
	private void showError(){
		
	}

	// With no adapter yet, no records were ever shown, so there is nothing to redraw.
	private void showNolist(){
		if (myListAdapter != null) {
			myListAdapter.notifyDataSetChanged();
		}
	}
	
	public void setBeginDate(Date aBeginDate){
		mBeginDate = aBeginDate;
	}
	
	public void setEndDate(Date aEndDate){
		mEndDate = aEndDate;
	}
	
	public void setUserId(String aUserId) {
		mUserId = aUserId;
	}
	
	/**
	 * 切换到上一条用药，到头时转到最后一条
	 */
	private void showToNextData(){
		if (mUserMedicineTimeList != null && mUserMedicineTimeList.size() > 0) {
			// From index 0, or from an index outside the list, it jumps to size-1; with 3
			// medicines the index goes 2, 1, 0, 2.
			if (mTag > 0 && mTag<=(mUserMedicineTimeList.size()-1)) {
				mTag--;
				getDataListEvent();
			} else{
				mTag = mUserMedicineTimeList.size()-1;
				getDataListEvent();
			}
		}
	}
	
	/**
	 * 切换到下一条用药，到尾时转到第一条
	 */
	private void showToLastData(){
		if (mUserMedicineTimeList != null && mUserMedicineTimeList.size() > 0) {
			// With 3 medicines the index goes 0, 1, 2, 0; a negative index also resets to 0.
			if(mTag >=0 && mTag<(mUserMedicineTimeList.size()-1)){
				mTag++;
				getDataListEvent();
			} else{
				mTag = 0;
				getDataListEvent();
			}
		}		
	}
	
	
	// Binds each UserMedicineEntity to an item_medicine_adjust_record row, reusing rows through
	// the Holder stored in the view's tag.
	class MyListAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private ArrayList<UserMedicineEntity> mList;

		public MyListAdapter(Context context, ArrayList<UserMedicineEntity> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		/**
		 * Swaps in the given list and redraws; the dialog passes the same list object the adapter
		 * already holds.
		 */
		public void refreshData(ArrayList<UserMedicineEntity> list) {
			mList = list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList != null ? this.mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(
						R.layout.item_medicine_adjust_record, null);
				holder.txtDate = (TextView) convertView.findViewById(R.id.txt_date); // 添加时间
				holder.txtBeginDate = (TextView) convertView.findViewById(R.id.txt_begin_date); // 开始时间
				holder.txtEndDate = (TextView) convertView.findViewById(R.id.txt_end_date); 			// 结束时间
				holder.txtSpecification = (TextView) convertView.findViewById(R.id.txt_specification); 	// 规格
				holder.txtRate = (TextView) convertView.findViewById(R.id.txt_rate);						// 频次
				holder.txtRateonce = (TextView) convertView.findViewById(R.id.txt_rateonce);						// 用量
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			UserMedicineEntity info = mList.get(position);
			
			// Both this date column and the begin column are parsed from getBegindate; a value
			// that doesn't parse shows "-" here but empty text in the begin and end columns.
			Date checkDate = DateUtils.getDataFromServerStringData(info.getBegindate());
			if (checkDate != null) {
				holder.txtDate.setText(DateUtils.getStringData(
						checkDate, "yyyy.MM.dd"));
			} else {
				holder.txtDate.setText("-");
			}
			
			Date beginDate = DateUtils.getDataFromServerStringData(info.getBegindate());
			if(beginDate != null){
				holder.txtBeginDate.setText(DateUtils.getStringData(
						beginDate, "yyyy.MM.dd"));
			} else{
				holder.txtBeginDate.setText("");
			}
			
			Date endDate = DateUtils.getDataFromServerStringData(info.getEnddate());
			if(endDate != null){
				holder.txtEndDate.setText(DateUtils.getStringData(
						endDate, "yyyy.MM.dd"));
			} else{
				holder.txtEndDate.setText("");
			}
			
			holder.txtSpecification.setText(info.getSpecificationsname());
			
			holder.txtRate.setText(info.getUseratename());
		
			holder.txtRateonce.setText(info.getUserateoncename());

			
			return convertView;
		}

		class Holder {
			TextView txtDate; // 添加日期

			TextView txtBeginDate; // 开始时间
			TextView txtEndDate; // 结束时间
			TextView txtSpecification; // 规格
			TextView txtRate; // 频次
			TextView txtRateonce; // 用量

		}
	}
	
	public interface OnSubmitCickLinstener
	{
		void onClick();
	}
	
	// The scroll resets to the top on every call, even when the dialog is already visible; the
	// dialog itself is shown only if it is not yet showing.
	public void show()
	{				
		if(mScrollView != null){
			scrollToTop(mScrollView);
		}
		if(mDialog != null){
			if(!mDialog.isShowing()){
				mDialog.show();
			}
		}	
	}
	
	// Cancels the controller's tasks directly, then cancels the dialog only if it is showing,
	// which also fires the cancel listener.
	public void cancel()
	{
		if(mPatientController != null){
			mPatientController.cancelAllTasks();
		}
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.cancel();
		}
	}
	
	// Uses the medicine name, or the common name when the name is empty, in the same way as
	// setUserMedicineTimeInfoList.
	private void showView() {
		String name = "";
		if (TextUtils.isEmpty(mUserMedicineTimeList.get(mTag).getMedicine_name())) {
			name = mUserMedicineTimeList.get(mTag).getCommon_name();
		} else {
			name = mUserMedicineTimeList.get(mTag).getMedicine_name();
		}
		setTextName(name);
		refreshDataListView();
	}
	
}
