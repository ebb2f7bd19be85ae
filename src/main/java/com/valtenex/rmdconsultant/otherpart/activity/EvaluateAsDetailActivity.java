/*
 * Loads one evaluation result by id and shows a score summary line, a result text, the record date
 * and a question-and-answer list built from evaluatePsaDataList. It follows the same flow as the
 * ASDAS detail screen: extras from the intent or the saved state keyed by EvaluateListActivity,
 * then an asynchronous request on EvaluateReportController. The callback dismisses the progress
 * dialog, replaces the placeholder entity with the output of EvaReportUtil.getAsReport, and
 * refreshes the views. The new-reservation button is hidden on this screen, and pending controller
 * tasks are cancelled in onDestroy.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.yyl.videolist.utils.StringUtils;

/**
 * 评估报告详情
 */
public class EvaluateAsDetailActivity extends BasePatientActivity {
	private PatientEntity patientEntity;
	private String evaluateresult_id;

	private TextView txt_datetime, txt_title_psa_pasi, txt_result, txt_score_psa_bsa;
	private AutoHeightListView list_result;
	private MyListAdapter mMyListAdapter;
	private LinearLayout score_layout;
	
	private EvaluateReportController mEvaluateReportController;
	private EvaluateResultEntity mEvaluateResultEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置透明状态栏
		if ( Build.VERSION.SDK_INT >= 19 ){
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
		setContentView(R.layout.activity_evaluate_psa_pasi_detail);

		setTitle("评估报告详情");
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState
					.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState
					.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(
					EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(
					EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// An absent patient extra is replaced by an empty entity before it reaches setPatientInfo.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// A placeholder entity lets the adapter be attached at once; while its psa list is null
		// the list shows no rows.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		score_layout = (LinearLayout) findViewById(R.id.score_layout);
		txt_score_psa_bsa = (TextView) findViewById(R.id.txt_score_psa_bsa);
		txt_title_psa_pasi = (TextView) findViewById(R.id.txt_title_psa_pasi);
		txt_result = (TextView) findViewById(R.id.txt_result);

		list_result = (AutoHeightListView) findViewById(R.id.list_result);
		mMyListAdapter = new MyListAdapter(this);
		list_result.setAdapter(mMyListAdapter);
		
	}

	private void getData(){
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
	}
	private void updateView4success(){
		// Cleared first because each score below is appended to the current text.
		txt_title_psa_pasi.setText("");
		// When answerscore is null, the score layout keeps its layout-defined visibility and the
		// title stays empty.
		if(mEvaluateResultEntity.answerscore!=null){
			score_layout.setVisibility(View.VISIBLE);
			for (AnswerScoreEntity answerScore : mEvaluateResultEntity.answerscore) {
				// Only types 75 (an ESSPRI label), 77 (BASDAI) and 78 (BASFI) add text, and other
				// types are skipped. Each entry appends its label and its score with two decimals,
				// so BASDAI 3.456 followed by BASFI 2 gives "BASDAI 3.46  BASFI 2.00  ".
				switch (answerScore.getType()) {
				case 75:
					txt_title_psa_pasi.setText(txt_title_psa_pasi.getText()+"原发性干燥综合征ESSPRI评评分 "+String.format("%.2f",Double.valueOf(answerScore.getScore()))+" ");
					break;
				case 77:// BASDAI
					txt_title_psa_pasi.setText(txt_title_psa_pasi.getText()+"BASDAI "+String.format("%.2f",Double.valueOf(answerScore.getScore()))+"  ");
					break;
				case 78:// BASFI
					txt_title_psa_pasi.setText(txt_title_psa_pasi.getText()+"BASFI "+String.format("%.2f",Double.valueOf(answerScore.getScore()))+"  ");
					break;
				}
			}
		}
		// The text of the first answerresult entry is used when that list is non-empty; otherwise
		// full_result is used. In either case a value that StringUtils.isEmpty reports as empty
		// falls back to a fixed message advising monthly scoring.
		if(mEvaluateResultEntity.answerresult!=null&&mEvaluateResultEntity.answerresult.size()>0){
			txt_result.setText(StringUtils.isEmpty(mEvaluateResultEntity.answerresult.get(0).getResult()) ? "建议您每月坚持评分，掌握自己的病情变化情况。": ""+mEvaluateResultEntity.answerresult.get(0).getResult());
		}else{
			txt_result.setText(StringUtils.isEmpty(mEvaluateResultEntity.full_result) ? "建议您每月坚持评分，掌握自己的病情变化情况。": ""+mEvaluateResultEntity.full_result);
		}
		// Converts the yyyyMMddHHmmss timestamp to a yyyy-MM-dd date.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		mMyListAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY,
				patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the controller to cancel requests still pending from getData.
		mEvaluateReportController.cancelAllTasks();
	}
	
	/**
	 * Binds evaluatePsaDataList of the current entity using the evaluate_datalist_item2 row
	 * layout; unlike the ASDAS screen, rows get no alternating backgrounds.
	 */
	class MyListAdapter extends BaseAdapter {

		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mEvaluateResultEntity.evaluatePsaDataList!=null?mEvaluateResultEntity.evaluatePsaDataList.size():0;
		}

		@Override
		public Object getItem(int i) {
			return mEvaluateResultEntity.evaluatePsaDataList!=null?mEvaluateResultEntity.evaluatePsaDataList.get(i):null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// A recycled row carries its ViewHolder as its tag, so child lookups happen only on
			// first inflation.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_datalist_item2, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) view.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) view.findViewById(R.id.txt_result);
				view.setTag(holder);
			}

			holder.txt_title.setVisibility(View.GONE);
			// There is no null check here; getView is reached only for positions below getCount,
			// which is 0 when the list is null.
			holder.txt_content.setText(mEvaluateResultEntity.evaluatePsaDataList.get(i).question);
			holder.txt_result.setText(mEvaluateResultEntity.evaluatePsaDataList.get(i).answer);
			// Colours are set on every bind, so recycled rows also end up with black title and
			// question text.
			holder.txt_title.setTextColor(Color.BLACK);
			holder.txt_content.setTextColor(Color.BLACK);
			return view;
		}

		class ViewHolder {
			RelativeLayout lay_all;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}
	}
	private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {
		@Override
		public void onPostExecute(EvaluateResultEntity entity) {
			dismissProgressDialog();
			// EvaReportUtil.getAsReport processes the raw response (the ASDAS screen uses
			// getEvaluateReport instead), and its result replaces the placeholder before the views
			// are filled.
			mEvaluateResultEntity = EvaReportUtil.getAsReport(entity);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the placeholder entity is kept and updateView4success is not called, so
			// the views keep their layout content while the error toast is shown.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}
}
