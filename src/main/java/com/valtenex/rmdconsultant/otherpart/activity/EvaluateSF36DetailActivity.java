/*
 * Shows one SF-36 evaluation report. onCreate recovers the report id and the patient from saved
 * state or from the launching intent, builds the views, and then getData asks
 * EvaluateReportController to load the result asynchronously. The callback passes the result
 * through EvaReportUtil.getEvaluateReport, reorders its answer list to follow the question order
 * from EvaSF36Util, and fills the score fields and the answer list. mEvaluateResultEntity is the
 * shared state: the score fields read it once per load, while the inner adapter reads it on every
 * list call. The id and the patient are written back to the bundle so a recreated screen reloads
 * the same report.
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
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateDataEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;
import com.valtenex.rmdconsultant.otherpart.util.EvaSF36Util;
import com.valtenex.rmdconsultant.view.AutoHeightListView;

import java.util.ArrayList;

/**
 * SF36评估报告详情
 * 实现评估报告详情展示
 */
public class EvaluateSF36DetailActivity extends BasePatientActivity {

	/**
	 * Created in initView; it starts the load and its tasks are cancelled in onDestroy.
	 */
	private EvaluateReportController mEvaluateReportController;

	private TextView txt_datetime;

	/**
	 * Fields ending in _total show each dimension value multiplied by a fixed factor for that
	 * dimension; see updateView4success.
	 */
	private TextView txt_score_sf36_pf_total;
	private TextView txt_score_sf36_rp_total;
	private TextView txt_score_sf36_bp_total;
	private TextView txt_score_sf36_gh_total;
	private TextView txt_score_sf36_ht_total;
	private TextView txt_score_sf36_mh_total;
	private TextView txt_score_sf36_re_total;
	private TextView txt_score_sf36_vt_total;
	private TextView txt_score_sf36_sf_total;

	private TextView txt_score_sf36_total;
	private TextView txt_score_sf36_pht;
	private TextView txt_score_sf36_mht;

	/**
	 * Although named txt_value_*, these are bound to the R.id.txt_score_sf36_* views that lack the
	 * _total suffix, and they show the unscaled dimension values.
	 */
	private TextView txt_value_sf36_pf;
	private TextView txt_value_sf36_rp;
	private TextView txt_value_sf36_bp;
	private TextView txt_value_sf36_gh;
	private TextView txt_value_sf36_ht;
	private TextView txt_value_sf36_mh;
	private TextView txt_value_sf36_re;
	private TextView txt_value_sf36_vt;
	private TextView txt_value_sf36_sf;

	private AutoHeightListView list_data;

	private MyListAdapter mMyListAdapter;

	/**
	 * Report id handed to the controller; it survives recreation through onSaveInstanceState.
	 */
	private String evaluateresult_id;

	/**
	 * Replaced as a whole by each successful load; the adapter reads the list through this field
	 * on every call.
	 */
	private EvaluateResultEntity mEvaluateResultEntity;

	private PatientEntity patientEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on. It is set before setContentView so
		// the window is configured before the layout is attached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			localLayoutParams.flags
					|= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		setContentView(R.layout.activity_evaluate_sf36_detail);
		setTitle("评估报告详情");
		// A saved bundle takes precedence over the intent so that a recreated activity keeps the
		// id and patient it had; on first launch both come from the intent extras under the same
		// keys.
		if (null != savedInstanceState) {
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
		// A missing patient extra falls back to an empty PatientEntity, so setPatientInfo always
		// receives an object.
		if (null == patientEntity) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		// btn_new_reservation is inherited from BasePatientActivity; this detail screen hides it.
		btn_new_reservation.setVisibility(View.GONE);
		// initView must run before getData, because getData uses the controller that initView
		// creates.
		initView();
		getData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// A placeholder entity is set before the adapter is attached because getCount dereferences
		// mEvaluateResultEntity; a null list inside it counts as zero rows.
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_value_sf36_pf = (TextView) findViewById(R.id.txt_score_sf36_pf);
		txt_value_sf36_rp = (TextView) findViewById(R.id.txt_score_sf36_rp);
		txt_value_sf36_re = (TextView) findViewById(R.id.txt_score_sf36_re);
		txt_value_sf36_vt = (TextView) findViewById(R.id.txt_score_sf36_vt);
		txt_value_sf36_mh = (TextView) findViewById(R.id.txt_score_sf36_mh);
		txt_value_sf36_sf = (TextView) findViewById(R.id.txt_score_sf36_sf);
		txt_value_sf36_bp = (TextView) findViewById(R.id.txt_score_sf36_bp);
		txt_value_sf36_gh = (TextView) findViewById(R.id.txt_score_sf36_gh);
		txt_value_sf36_ht = (TextView) findViewById(R.id.txt_score_sf36_ht);
		txt_score_sf36_pf_total = (TextView) findViewById(R.id.txt_score_sf36_pf_total);
		txt_score_sf36_rp_total = (TextView) findViewById(R.id.txt_score_sf36_rp_total);
		txt_score_sf36_re_total = (TextView) findViewById(R.id.txt_score_sf36_re_total);
		txt_score_sf36_vt_total = (TextView) findViewById(R.id.txt_score_sf36_vt_total);
		txt_score_sf36_mh_total = (TextView) findViewById(R.id.txt_score_sf36_mh_total);
		txt_score_sf36_sf_total = (TextView) findViewById(R.id.txt_score_sf36_sf_total);
		txt_score_sf36_bp_total = (TextView) findViewById(R.id.txt_score_sf36_bp_total);
		txt_score_sf36_gh_total = (TextView) findViewById(R.id.txt_score_sf36_gh_total);
		txt_score_sf36_ht_total = (TextView) findViewById(R.id.txt_score_sf36_ht_total);

		txt_score_sf36_mht = (TextView) findViewById(R.id.txt_score_sf36_mht);
		txt_score_sf36_pht = (TextView) findViewById(R.id.txt_score_sf36_pht);
		txt_score_sf36_total = (TextView) findViewById(R.id.txt_score_sf36_total);

		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		list_data = (AutoHeightListView) findViewById(R.id.list_data);
		mMyListAdapter = new MyListAdapter(this);
		list_data.setAdapter(mMyListAdapter);
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The dialog is dismissed in both callback paths of EvaluateResultUpdateView.
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(
				new EvaluateResultUpdateView(), evaluateresult_id);
	}

	/**
	 * 重新组织列表的数据，按照问题列表的次序排序
	 */
	private void sortByQuestionList() {
		// For each question in EvaSF36Util order, keeps the first answer whose id equals the
		// question's item_id. Answers with no matching question are dropped, and a question with
		// no answer leaves no gap. Example: questions with item_id 3, 1, 2 and answers with ids 1,
		// 2, 4 give the list 1, 2. The cost is one comparison per question and answer pair.
		ArrayList<QuestionEntity> arraySF36QuestionInfo = EvaSF36Util
				.getEvaSF36Question();
		ArrayList<EvaluateDataEntity> tempEvaluateSF36DataList = new ArrayList<EvaluateDataEntity>();
		for (QuestionEntity itemQuestion : arraySF36QuestionInfo) {
			if (null != mEvaluateResultEntity.evaluateSF36DataList
					&& mEvaluateResultEntity.evaluateSF36DataList.size() > 0) {
				for (EvaluateDataEntity itemEvaluateData : mEvaluateResultEntity.evaluateSF36DataList) {
					if (itemQuestion.item_id == itemEvaluateData.id) {
						tempEvaluateSF36DataList.add(itemEvaluateData);
						break;
					}
				}
			}
		}
		// The list is cleared and refilled in place rather than replaced, so mEvaluateResultEntity
		// keeps the same list object. When the list is null, nothing changes and the adapter shows
		// no rows.
		if (null != mEvaluateResultEntity.evaluateSF36DataList) {
			mEvaluateResultEntity.evaluateSF36DataList.clear();
			mEvaluateResultEntity.evaluateSF36DataList
					.addAll(tempEvaluateSF36DataList);
		}
	}

	/**
	 * 更新视图显示数据
	 */
	private void updateView4success() {
		// "%4.2f" rounds to two decimals with a minimum width of four, so 3.456 shows as "3.46".
		// Formatting follows the default locale.
		txt_value_sf36_pf.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_pf));
		txt_value_sf36_rp.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_rp));
		txt_value_sf36_re.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_re));
		txt_value_sf36_vt.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_vt));
		txt_value_sf36_mh.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_mh));
		txt_value_sf36_sf.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_sf));
		txt_value_sf36_bp.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_bp));
		txt_value_sf36_gh.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_gh));
		txt_value_sf36_ht.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_ht));

		// Each dimension value is scaled by a fixed factor: 10 for pf, 4 for rp and vt, 3 for re,
		// 5 for mh and gh, 2 for sf and bp, and 1 for ht. For example, an sf36score_rp of 2.5
		// shows as "10.00".
		txt_score_sf36_pf_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_pf * 10));
		txt_score_sf36_rp_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_rp * 4));
		txt_score_sf36_re_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_re * 3));
		txt_score_sf36_vt_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_vt * 4));
		txt_score_sf36_mh_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_mh * 5));
		txt_score_sf36_sf_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_sf * 2));
		txt_score_sf36_bp_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_bp * 2));
		txt_score_sf36_gh_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_gh * 5));
		txt_score_sf36_ht_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_ht * 1));

		// The three summary scores are shown as stored, with no scaling.
		txt_score_sf36_mht.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_mht));
		txt_score_sf36_pht.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_pht));
		txt_score_sf36_total.setText(String.format("%4.2f",
				mEvaluateResultEntity.sf36score_total));

		// createdate is parsed with pattern yyyyMMddHHmmss and shown as yyyy-MM-dd, which drops
		// the time of day.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		// The adapter reads the list through mEvaluateResultEntity on each call, so this
		// notification is enough to show the newly loaded and sorted answers.
		mMyListAdapter.notifyDataSetChanged();
	}

	/**
	 * 数据回调类
	 */
	private class EvaluateResultUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			// Sorting must come before updateView4success, because that method triggers the list
			// refresh.
			dismissProgressDialog();
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			sortByQuestionList();
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			// A failed load leaves mEvaluateResultEntity and the views unchanged; only the stack
			// trace and the error toast result.
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}

	}

	/**
	 * 列表adapter实现
	 */
	class MyListAdapter extends BaseAdapter {

		/**
		 * Used only to obtain a LayoutInflater for new rows.
		 */
		private Context mContext;

		public MyListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// A null answer list counts as an empty list.
			return mEvaluateResultEntity.evaluateSF36DataList == null ? 0
					: mEvaluateResultEntity.evaluateSF36DataList.size();
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.evaluateSF36DataList == null ? null
					: mEvaluateResultEntity.evaluateSF36DataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 构造evaluate_sf36_datalist_item的每一项，显示问题和答案
		 */
		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (null != convertView) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// New rows are inflated without a parent, so no parent layout params apply. The
				// ViewHolder stored as the tag spares the findViewById calls when a row is
				// recycled.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.evaluate_sf36_datalist_item, null);
				holder = new ViewHolder();
				holder.lay_all = (RelativeLayout) convertView
						.findViewById(R.id.lay_all);
				holder.txt_title = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.txt_content = (TextView) convertView
						.findViewById(R.id.txt_content);
				holder.txt_result = (TextView) convertView
						.findViewById(R.id.txt_result);
				convertView.setTag(holder);
			}
			// The title column is hidden for SF-36 rows. Text colors are reset to black on every
			// call so a recycled row never keeps an earlier color.
			holder.txt_title.setVisibility(View.GONE);
			holder.txt_content
					.setText(mEvaluateResultEntity.evaluateSF36DataList.get(
							position).question);
			holder.txt_result
					.setText(mEvaluateResultEntity.evaluateSF36DataList.get(
							position).answer);
			holder.txt_title.setTextColor(0xff000000);
			holder.txt_content.setTextColor(0xff000000);
			return convertView;
		}

		/**
		 * 列表项控件缓存
		 */
		class ViewHolder {
			RelativeLayout lay_all;
			TextView txt_title;
			TextView txt_content;
			TextView txt_result;
		}
	}

	/**
	 * Saves the same two keys that onCreate reads, so recreation restores the report id and
	 * patient without going back to the intent.
	 */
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
		// Cancels the tasks started through the controller that initView created.
		mEvaluateReportController.cancelAllTasks();
	}

}
