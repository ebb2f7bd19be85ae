/*
 * Loads one ankylosing spondylitis evaluation result by its id and shows the ASDAS score, its
 * verdict text, the CRP and ESR values, the record date and the list of questions with answers.
 * The id and patient come from the intent on first start and from the saved-state bundle after
 * recreation, using keys defined by EvaluateListActivity. getData starts an asynchronous request
 * on EvaluateReportController. Its callback hides the progress dialog, swaps in the processed
 * result entity, and refreshes the views and the list adapter. onDestroy cancels outstanding
 * controller tasks.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.valtenex.rmdconsultant.otherpart.view.ExponentView;

/**
 * 强直性脊柱炎评估详情
 */
public class EvaluateASDASDetailActivity extends BasePatientActivity {
	private PatientEntity patientEntity;
	private String evaluateresult_id;

	private TextView txt_datetime, txt_asdas_value, txt_asdas_des;
	private ExponentView exponentView1, exponentView2;
	private AutoHeightListView list_asdas;
	private MyListAdapter mMyListAdapter;
	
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
		setContentView(R.layout.activity_evaluate_asdas_detail);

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
		// A missing patient extra falls back to an empty entity, so setPatientInfo always receives
		// a non-null object.
		if (patientEntity == null) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		initView();
		getData();
	}

	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// An empty placeholder lets the adapter be attached before data arrives; getCount treats a
		// null question list as zero rows.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_asdas_value = (TextView) findViewById(R.id.txt_asdas_value);
		txt_asdas_des = (TextView) findViewById(R.id.txt_asdas_des);

		exponentView1 = (ExponentView) findViewById(R.id.exponentView1);
		exponentView1.setStrTitle("C反应蛋白(CRP)");
		exponentView2 = (ExponentView) findViewById(R.id.exponentView2);
		exponentView2.setStrTitle("血沉(ESR)   ");

		list_asdas = (AutoHeightListView) findViewById(R.id.list_asdas);
		mMyListAdapter = new MyListAdapter(this);
		list_asdas.setAdapter(mMyListAdapter);
		
	}

	private void getData(){
		// The dialog is dismissed in both callback paths, success and exception.
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
	}
	private void updateView4success(){
		// DoubleUtils.doubleTrans formats the raw scores before display; the empty-string prefix
		// turns each value into a String for setText.
		txt_asdas_value.setText(""+DoubleUtils.doubleTrans(mEvaluateResultEntity.asdasscore));
		txt_asdas_des.setText(""+mEvaluateResultEntity.asdasresult);
		exponentView1.setStrValue(""+DoubleUtils.doubleTrans(mEvaluateResultEntity.asdasCrpValue));
		exponentView2.setStrValue(""+DoubleUtils.doubleTrans(mEvaluateResultEntity.asdasEsrValue));
		// The stored timestamp uses the yyyyMMddHHmmss pattern, and only the date part is shown,
		// as yyyy-MM-dd.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		// The adapter reads mEvaluateResultEntity directly, so this refresh picks up the question
		// list of the entity just assigned in the callback.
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
	 * Binds evaluateAsdasDataList of the current result entity, one row per question with its
	 * answer.
	 */
	class MyListAdapter extends BaseAdapter {

		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mEvaluateResultEntity.evaluateAsdasDataList!=null?mEvaluateResultEntity.evaluateAsdasDataList.size():0;
		}

		@Override
		public Object getItem(int i) {
			if (mEvaluateResultEntity.evaluateAsdasDataList!=null) {
				return mEvaluateResultEntity.evaluateAsdasDataList.get(i);
			}
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled row carries its ViewHolder as its tag, so child lookups happen only when
			// a row is first inflated.
			ViewHolder holder;
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) view.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) view.findViewById(R.id.txt_result);
				view.setTag(holder);
			}

			// Rows alternate: even positions (0, 2, ...) get a solid turquoise background, and odd
			// positions get a bordered shape with padding_5 on every side.
			if(i % 2 == 0){
				holder.lay_all.setBackgroundColor(mContext.getResources().getColor(R.color.common_bg_turquoise));
			}else{
				holder.lay_all.setBackgroundResource(R.drawable.shape_turquoise_line);
				int pandding = (int) mContext.getResources().getDimension(R.dimen.padding_5);
				holder.lay_all.setPadding(pandding, pandding, pandding, pandding);
			}
			holder.txt_title.setVisibility(View.GONE);
			// There is no null check here; getView is only asked for positions below getCount,
			// which is 0 when the list is null.
			holder.txt_content.setText(mEvaluateResultEntity.evaluateAsdasDataList.get(i).question);
			holder.txt_result.setText(mEvaluateResultEntity.evaluateAsdasDataList.get(i).answer);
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
			// The raw response is passed through EvaReportUtil.getEvaluateReport, and the result
			// replaces the placeholder entity before the views are filled.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(entity);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// On failure the placeholder entity stays, so the list remains empty while the error
			// is shown as a toast.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}
	}
}
