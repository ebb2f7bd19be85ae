/*
 * Shows one HAQ evaluation result for a patient. onCreate reads the result id and the patient from
 * the saved state or from the launching intent, builds the views, then asks
 * EvaluateReportController to load the result asynchronously. The EvaluateResultUpdateView
 * callback maps the loaded entity into mEvaluateResultEntity and calls updateView4success, which
 * fills in the score, conclusion and date and refreshes the question list. MyListAdapter reads
 * mEvaluateResultEntity on every call instead of keeping a copy, so replacing that field and
 * notifying the adapter is enough to show new rows. initView must run before getData, because it
 * creates the controller and the adapter that the load relies on.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.util.EvaluateResultMapper;
import com.valtenex.rmdconsultant.util.ScoreFormatter;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * HAQ评估结果页面
 */
public class EvaluateHAQDetailActivity extends BasePatientActivity{

	private TextView txt_datetime; // 评估日期
	private AutoHeightListView list_haq;
	// mEvaluateResultEntity.haqscore
	private TextView txt_haq_value;
	// mEvaluateResultEntity.haqresult
	private TextView txt_haq_des;
	private ImageButton title_back;

	/**
	 * Id of the result to load. It comes from the intent on first launch and from saved state
	 * after recreation, and onSaveInstanceState writes it back under the same key.
	 */
	private String evaluateresult_id;
	
	private PatientEntity patientEntity;

	private EvaluateReportController mEvaluateReportController;
	
	// 评估结果数据实体
	EvaluateResultEntity mEvaluateResultEntity;
	
	// haq评估结果列表
	private MyListAdapter mMyListAdapter;

	/**
	 * Runs when the load finishes. Both branches close the progress dialog that getData opened, so
	 * the dialog is dismissed after a success and after a failure.
	 */
	class EvaluateResultUpdateView extends CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity modelObj) {
			dismissProgressDialog();
			// Replaces the empty entity created in initView. The adapter picks up the new question
			// list because it reads this field directly.
			mEvaluateResultEntity = EvaluateResultMapper.map(modelObj);
			updateView4success();
		}

		@Override
		public void onException(IException exception) {
			dismissProgressDialog();
			exception.printStackTrace();
			showErrorToast(exception);
		}

	}
	
	// 刷新页面
	final void updateView4success() {
		// Concatenating with "" turns the formatted score, and the conclusion below, into text for
		// setText whatever their declared types.
		txt_haq_value.setText(""+ScoreFormatter.format(mEvaluateResultEntity.haqscore));
		txt_haq_des.setText(""+mEvaluateResultEntity.haqresult);
		// The stored creation time is a yyyyMMddHHmmss string and is shown as yyyy-MM-dd HH:mm.
		txt_datetime.setText(DateUtils.convertDate(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
		mMyListAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取评估结果详情
	 */
	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.loadEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
	}
	
	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// An empty entity lets the list adapter be attached before any data exists, and getCount
		// returns 0 while the question list is null.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_haq_value =(TextView) findViewById(R.id.txt_haq_value);
		txt_haq_des =(TextView) findViewById(R.id.txt_haq_des);
		txt_datetime =(TextView) findViewById(R.id.txt_datetime);

		list_haq = (AutoHeightListView) findViewById(R.id.list_haq);
		mMyListAdapter = new MyListAdapter(EvaluateHAQDetailActivity.this);
		list_haq.setAdapter(mMyListAdapter);
		
		title_back =(ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {

			return (mEvaluateResultEntity.evaluateHaqDataList != null) ? mEvaluateResultEntity.evaluateHaqDataList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (mEvaluateResultEntity.evaluateHaqDataList != null) ? mEvaluateResultEntity.evaluateHaqDataList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Recycled rows carry their ViewHolder in the tag, so the findViewById lookups happen
			// only when a row is first inflated.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_datalist_item, null);
				viewHolder = new ViewHolder();
				viewHolder.lay_all = (RelativeLayout) convertView
						.findViewById(R.id.lay_all);
				// The layout's own padding is saved once per row. Even rows restore it after the
				// view was reused for an odd row, which overwrites it with padding_5.
				viewHolder.paddingLeft = viewHolder.lay_all.getPaddingLeft();
				viewHolder.paddingTop = viewHolder.lay_all.getPaddingTop();
				viewHolder.paddingRight = viewHolder.lay_all.getPaddingRight();
				viewHolder.paddingBottom = viewHolder.lay_all.getPaddingBottom();
				viewHolder.txt_title = (TextView) convertView
						.findViewById(R.id.txt_title);
				viewHolder.txt_content = (TextView) convertView
						.findViewById(R.id.txt_content);
				viewHolder.txt_result = (TextView) convertView
						.findViewById(R.id.txt_result);
				convertView.setTag(viewHolder);
			}
			// Rows alternate styles. Positions 0, 2, 4 get the sky-blue background with the saved
			// padding, and positions 1, 3, 5 get the blue outline drawable with padding_5 on every
			// side.
			if (position % 2 == 0) {
				viewHolder.lay_all.setBackgroundColor(mContext.getResources()
						.getColor(R.color.font_skyblue));
				viewHolder.lay_all.setPadding(viewHolder.paddingLeft, viewHolder.paddingTop, viewHolder.paddingRight, viewHolder.paddingBottom);
			} else {
				viewHolder.lay_all
						.setBackgroundResource(R.drawable.shape_blue_line);
				int padding = (int) mContext.getResources().getDimension(
						R.dimen.padding_5);
				viewHolder.lay_all.setPadding(padding, padding, padding, padding);
			}

			// The title field of the item layout is hidden, so each row shows only the question
			// and its answer.
			viewHolder.txt_title.setVisibility(View.GONE);
			// The list is read without a null check here because getCount returns 0 when it is
			// null, so getView is not reached in that case.
			viewHolder.txt_content.setText(mEvaluateResultEntity.evaluateHaqDataList
					.get(position).question);
			viewHolder.txt_result.setText(mEvaluateResultEntity.evaluateHaqDataList
					.get(position).answer);

			return convertView;
		}

		@SuppressWarnings("unused")
		class ViewHolder {
			RelativeLayout lay_all;
			int paddingLeft, paddingTop, paddingRight, paddingBottom;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_haq_detail);
		setTitle("评估报告详情");
		
		// Saved state takes precedence over the intent, so a recreated page restores the same
		// result id and patient.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState
					.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(
					EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// A new PatientEntity is used when none was passed, so setPatientInfo never receives null.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		
		btn_new_reservation.setVisibility(View.GONE);
		
		initView();

		getData();
	}
	
	@Override
	protected void onDestroy() {
		// The controller created in initView is destroyed together with the page.
		super.onDestroy();
		// 调用Destroy方法
		mEvaluateReportController.destroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same two keys that onCreate reads, so a recreated page reloads the same
		// result.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

}
