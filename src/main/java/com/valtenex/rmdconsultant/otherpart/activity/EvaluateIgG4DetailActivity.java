/*
 * Shows one stored IgG4 evaluation result as a score, a result text, a date and a list of answered
 * questions. onCreate takes the result id and the patient either from the saved state or from the
 * launching intent, fills the patient header, builds the views and then asks
 * EvaluateReportController to fetch the result by id. The async callback runs the fetched entity
 * through EvaReportUtil.getPasReport, stores it in mEvaluateResultEntity and refreshes the screen.
 * MyListAdapter reads that shared field each time a row is drawn, so the list stays empty until
 * the callback replaces the blank entity made in initView.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

public class EvaluateIgG4DetailActivity extends BasePatientActivity {
	/**
	 * Question ids compared with AnswerEntity.getQuestion_id() in MyListAdapter.getView to choose
	 * a row's label and how its answer is shown. The _1 ids and 622 hold coded answers such as "1"
	 * or "2", while 623, 624, 625 and 626 have their answer text shown as it is.
	 */
	public static final int QUE_TABP_QUESTION01_ID = 622;
	public static final int QUE_TABP_QUESTION02_ID = 623;
	public static final int QUE_TABP_QUESTION03_ID = 624;
	public static final int QUE_TABP_QUESTION04_ID = 625;
	public static final int QUE_TABP_QUESTION05_ID = 626;
	public static final int QUE_TABP_QUESTION02_1_ID = 633;
	public static final int QUE_TABP_QUESTION03_1_ID = 634;
	public static final int QUE_TABP_QUESTION04_1_ID = 635;
	private EvaluateReportController mEvaluateReportController;

	private String evaluateresult_id;
	
	private PatientEntity patientEntity;
	private TextView txt_datetime;
	private TextView txt_score_igg4;
	private TextView txt_result;
	private AutoHeightListView list_result;
	private MyListAdapter mMyListAdapter;
	private EvaluateResultEntity mEvaluateResultEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On API 19 and above, the translucent-status flag is ORed into the window's attributes
        // before the layout is set.
        if (Build.VERSION.SDK_INT >= 19) {
        	WindowManager.LayoutParams winParams = getWindow().getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
		setContentView(R.layout.activity_evaluate_igg4_detail);
		setTitle(getString(R.string.title_report_detail));

		
		// A recreated activity reads the id and patient from the bundle written in
		// onSaveInstanceState. It uses the same keys as the launching intent, so both paths fill
		// the same fields.
		if(savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);

		}else{
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// Falls back to an empty PatientEntity, so setPatientInfo and onSaveInstanceState are
		// always given an object.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
        setPatientInfo(patientEntity);
		// btn_new_reservation is inherited from BasePatientActivity and is hidden on this screen.
		btn_new_reservation.setVisibility(View.GONE);
		// initView has to run before getData, because getData uses the controller made there and
		// the callback writes into the views found there.
		initView();
		getData();
	}
	private void initView(){
		mEvaluateReportController = new EvaluateReportController();
		// A blank placeholder, so the adapter can be attached before the fetch returns. The
		// callback replaces it with a new object.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_score_igg4 = (TextView)findViewById(R.id.txt_score_igg4);
		txt_result = (TextView)findViewById(R.id.txt_result);
		list_result = (AutoHeightListView)findViewById(R.id.list_result);
		mMyListAdapter = new MyListAdapter(this);
		list_result.setAdapter(mMyListAdapter);

	}
	/**
	 * The progress dialog is closed in either callback method, whether the fetch succeeds or
	 * fails.
	 */
	private void getData(){
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
	}

	private void updateView4success(){
		txt_result.setText("" + mEvaluateResultEntity.full_result);

		// createdate is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd, so the time of day is
		// dropped.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		// Only the first score entry is shown. "%.0f" rounds it to a whole number, so 12.6 is
		// shown as "13". An empty score list leaves this text as it was.
		if(!mEvaluateResultEntity.answerscore.isEmpty()) {
			txt_score_igg4.setText(String.format("%.0f", mEvaluateResultEntity.answerscore.get(0).getScore()));
		}
		// The adapter reads the replaced entity when it draws, so notifying it is enough to show
		// the new answers.
		mMyListAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the controller's tasks that are still running when the screen is destroyed.
		mEvaluateReportController.cancelAllTasks();
	}
	/**
	 * Gives one row per AnswerEntity in mEvaluateResultEntity.answerlist. getCount returns 0 while
	 * answerlist is null.
	 */
	class MyListAdapter extends BaseAdapter{

		private Context mContext;
		public MyListAdapter(Context context){
			mContext = context;
		}
		@Override
		public int getCount() {
			return mEvaluateResultEntity.answerlist != null ? mEvaluateResultEntity.answerlist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity != null ? mEvaluateResultEntity.answerlist.get(position) : null;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row reuses the ViewHolder stored in its tag. A new row is inflated once,
			// and its child views are looked up once and cached in a new holder.
			if (convertView != null) {
				holder=(ViewHolder)convertView.getTag();  
            } else {
            	convertView = LayoutInflater.from((mContext)).
        				inflate(R.layout.evaluate_datalist_item2, null);
        		holder = new ViewHolder();
        		
        		holder.lay_all = (RelativeLayout)convertView.findViewById(R.id.lay_all );
        		holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
        		holder.txt_content = (TextView)convertView.findViewById(R.id.txt_content);
        		holder.txt_result = (TextView)convertView.findViewById(R.id.txt_result);

        		convertView.setTag(holder); 	                
            }
			// The title line is hidden on every row, so only the question label and the answer are
			// shown.
			holder.txt_title.setVisibility(View.GONE);
			
			AnswerEntity answer = (AnswerEntity) getItem(position);
			// The placeholder answer text is set first. Any branch that sets no result, such as an
			// unmatched code or an empty answer, then shows the placeholder and not the text left
			// on a recycled row.
			holder.txt_result.setText(getString(R.string.ass_igg4_report_null));
			// The question id chooses the label and how the answer is decoded. For 622, "1" and
			// "2" pick the first two options, and any other value, null included, picks the third.
			switch (answer.getQuestion_id()) {
			case QUE_TABP_QUESTION01_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_1));
				if("1".equals(answer.getAnswer())){
					holder.txt_result.setText(getResources().getString(R.string.ass_igg4_step_1_item_1));
				}else if("2".equals(answer.getAnswer())){
					holder.txt_result.setText(getResources().getString(R.string.ass_igg4_step_1_item_2));
				}else{
					holder.txt_result.setText(getResources().getString(R.string.ass_igg4_step_1_item_3));
				}
				break;
			case QUE_TABP_QUESTION02_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_2));
				// Answers shown as text replace the placeholder only when they are not empty.
				if(!TextUtils.isEmpty(answer.getAnswer()))
					holder.txt_result.setText(answer.getAnswer());
				break;
			case QUE_TABP_QUESTION02_1_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_3));
				// Coded follow-up answer: "1" shows the ..._normal string, "2" shows the ..._up
				// string, and any other value keeps the placeholder.
				if("1".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_normal));
				}else if("2".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_up));
				}
				break;
			case QUE_TABP_QUESTION03_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_4));
				if(!TextUtils.isEmpty(answer.getAnswer()))
					holder.txt_result.setText(answer.getAnswer());
				break;
			case QUE_TABP_QUESTION03_1_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_5));
				if("1".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_normal));
				}else if("2".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_up));
				}
				break;
			case QUE_TABP_QUESTION04_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_6));
				if(!TextUtils.isEmpty(answer.getAnswer()))
					holder.txt_result.setText(answer.getAnswer());
				break;
			case QUE_TABP_QUESTION04_1_ID:
				if("1".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_normal));
				}else if("2".equals(answer.getAnswer())){
					holder.txt_result.setText(getString(R.string.ass_igg4_report_up));
				}
				holder.txt_content.setText(getString(R.string.ass_igg4_report_7));
				break;
			case QUE_TABP_QUESTION05_ID:
				holder.txt_content.setText(getString(R.string.ass_igg4_report_8));
				// For question 626 the raw answer always overwrites the placeholder, whatever its
				// content.
				holder.txt_result.setText(answer.getAnswer());
				break;
			default:
				break;
			}
			holder.txt_title.setTextColor(Color.BLACK);
			holder.txt_content.setTextColor(Color.BLACK);

			return convertView;
		}
		class ViewHolder {
			RelativeLayout lay_all;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}
	}
	
	/**
	 * Callback for the fetch started in getData. On success it converts the result with
	 * getPasReport, stores it and redraws. On failure it shows an error toast, and the blank
	 * entity from initView stays in place.
	 */
	private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			dismissProgressDialog();
			mEvaluateResultEntity = EvaReportUtil.getPasReport(result);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}

	}
}
