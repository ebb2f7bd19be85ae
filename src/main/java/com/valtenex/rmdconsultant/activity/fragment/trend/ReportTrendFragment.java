/*
 * Shows one patient's trend chart for a single lab test item, picked in two steps: a category
 * dialog, then an item dialog filtered by that category and the patient's sex. The patient comes
 * from the arguments set by newInstance, the views are bound in onActivityCreated, and clicks on
 * the two labels open the dialogs. The adapters read this fragment's lists and chosen entities
 * directly, and choosing an item starts an asynchronous query whose callback, UpdateNormTrendView,
 * fills the chart. Changing the category clears the item and the chart, so the item shown always
 * belongs to the shown category.
 */
package com.valtenex.rmdconsultant.activity.fragment.trend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.dialog.SelectDialog;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.view.TrendItemView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;

/**
 * 描述：报告单－趋势图 <br>
 */
public class ReportTrendFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 病人实体形参参数
	 */
	private final static String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
	/** 传入类型为病人 */
	private PatientEntity mPatientEntity;
	/** 资源控制器 */
	private ResourceController mResourceController;
	/** 选择的检验项目类别 */
	CheckCategoryEntity mSelectCheckCategoryEntity;
	/** 选择的检验项目规范 */
	CheckNormDetailEntity mSelectCheckNormDetailEntity;
	/** 检验项目类别集合 */
	ArrayList<CheckCategoryEntity> arrCategory;
	/** 检验项目规范集合 */
	ArrayList<CheckNormDetailEntity> arrNorm;
	/** 检验类别 */
	TextView tv_category;
	/** 检验项目 */
	TextView tv_norm;
	/** 趋势图 */
	TrendItemView tiv_info;

	/**
	 * 从本地获取检验类别
	 */
	final ArrayList<CheckCategoryEntity> getCheckCategoryResourceFromLocal() {
		// Categories are loaded once and cached; later calls, one per opening of the dialog,
		// return the same list object, which lets showCategory find the stored choice with
		// indexOf.
		if (arrCategory != null) {
			return arrCategory;
		}
		// The controller is created on first use and shared by both loaders.
		if (mResourceController == null) {
			mResourceController = new ResourceController();
		}
		ArrayList<CheckCategoryEntity> arrTmpCategory = mResourceController.getCheckCategories();
		// A null result from the controller leaves an empty list instead of null, so the adapter's
		// getCount returns zero.
		arrCategory = new ArrayList<CheckCategoryEntity>();
		if (arrTmpCategory != null) {
			arrCategory.addAll(arrTmpCategory);
		}
		return arrCategory;
	}

	/**
	 * 从本地获取检验项目
	 */
	final ArrayList<CheckNormDetailEntity> getCheckNormFromLocal() {
		if (mResourceController == null) {
			mResourceController = new ResourceController();
		}
		ArrayList<CheckNormDetailEntity> arrTmpNorm = mResourceController.getCheckNorms();
		// Unlike the categories, the item list is rebuilt on every call because it depends on the
		// chosen category and the patient.
		arrNorm = new ArrayList<CheckNormDetailEntity>();
		if (arrTmpNorm != null) {
			for (CheckNormDetailEntity entity : arrTmpNorm) {
				// Items whose mode is 9, 4, 5 or 6 are never offered.
				if (entity.getMode() != 9 && entity.getMode() != 4 && entity.getMode() != 5 && entity.getMode() != 6) {
					// Requires a chosen category and a loaded patient. An item with sex 0 is kept
					// for any patient; otherwise its sex must equal the patient's, so an item with
					// sex 1 is listed only for a patient whose sex is 1.
					if (mSelectCheckCategoryEntity.getId() == entity.getCategory_id()
							&& (entity.getSex() == 0 || entity.getSex() == mPatientEntity.getSex())) {
						arrNorm.add(entity);
					}
				}
			}
		}
		return arrNorm;
	}

	/**
	 * 初始化变量
	 */
	private void init() {
		// Needs the view returned by onCreateView, which is why it is called from
		// onActivityCreated.
		final View view = getView();
		tv_category = (TextView) view.findViewById(R.id.tv_category);
		tv_norm = (TextView) view.findViewById(R.id.tv_norm);
		tiv_info = (TrendItemView) view.findViewById(R.id.tiv_info);
		tiv_info.setEntry(2);
	}

	/**
	 * 注册监听
	 */
	private void initListener() {
		tv_category.setOnClickListener(this);
		tv_norm.setOnClickListener(this);
	}

	/**
	 * 创建实例<BR>
	 * 
	 * @param patient
	 *            病人实体
	 * @return 实例
	 */
	public static ReportTrendFragment newInstance(final PatientEntity patient) {
		final ReportTrendFragment fragment = new ReportTrendFragment();
		final Bundle bundle = new Bundle();
		// The patient travels in the arguments Bundle as a Serializable, and the framework keeps
		// that Bundle when it recreates the fragment.
		bundle.putSerializable(ARGUMENTS_PATIENT_ENTITY, patient);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 查询病人趋势
	 */
	final void patientNormTrend(final int normId) {
		final String endTime = TimeHelper.getCurrentDateStr("yyyyMMddHHmmss");
		// Covers the last 180 days: 6 × 30 × 24 × 60 × 60 × 1000 = 15,552,000,000 ms, beyond the
		// int range, so the factors are long literals; the negative shift moves back from the
		// current time.
		final String startTime = DateUtils.shiftDate("yyyyMMddHHmmss", endTime, (-6L * 30L * 24L * 60L * 60L * 1000L));
		final PatientController mPatientController = new PatientController();
		// The item id is sent as a string; the result arrives later in UpdateNormTrendView, which
		// holds this fragment to reach the chart.
		mPatientController.queryNormTrend(new UpdateNormTrendView(this), mPatientEntity.getPatientId(),
				String.valueOf(normId), startTime, endTime);
	}

	/**
	 * 显示检验类型选择界面（检验种类）
	 */
	private void showCategory() {
		final SelectDialog dialog = new SelectDialog(getActivity());
		// Creating the adapter loads arrCategory, so it has to come before the indexOf below; -1
		// leaves no row preselected.
		final CategoryAdapter adapter = new CategoryAdapter(this);
		dialog.setAdapter(adapter);
		int selectedId = -1;
		if (mSelectCheckCategoryEntity != null) {
			selectedId = arrCategory.indexOf(mSelectCheckCategoryEntity);
		}
		dialog.setSelection(selectedId);
		dialog.setTitle("检验类别");
		AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/** 改变选择的项目种类 */
				mSelectCheckCategoryEntity = (CheckCategoryEntity) adapter.getItem(position);
				// The item list depends on the category, so the old item, its label and the chart
				// are cleared together.
				mSelectCheckNormDetailEntity = null;
				tv_category.setText(mSelectCheckCategoryEntity.getCategory_name());
				tv_norm.setText("");
				tiv_info.clearChart();
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		};
		dialog.setOnItemClickListener(onItemClickListener);
		dialog.show();
	}

	/**
	 * 显示检验类型选择界面（检验项目）
	 */
	private void showNorm() {
		// getCheckNormFromLocal reads the chosen category's id, so the item dialog is refused
		// until a category exists.
		if (mSelectCheckCategoryEntity == null) {
			showMsgToast("请先选择检验类别");
		} else {
			final SelectDialog dialog = new SelectDialog(getActivity());
			final NormAdapter adapter = new NormAdapter(this);
			dialog.setAdapter(adapter);
			int selectedId = -1;
			if (mSelectCheckNormDetailEntity != null) {
				// arrNorm has just been rebuilt by the adapter, so the earlier choice is found by
				// id; if it is no longer in the list, selectedId stays -1.
				for (CheckNormDetailEntity entity : arrNorm) {
					if (entity.getId() == mSelectCheckNormDetailEntity.getId()) {
						selectedId = arrNorm.indexOf(entity);
						break;
					}
				}
			}
			dialog.setSelection(selectedId);
			dialog.setTitle("检验项目");
			AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					/** 改变选择的检查项目 */
					mSelectCheckNormDetailEntity = (CheckNormDetailEntity) adapter.getItem(position);
					if (!TextUtils.isEmpty(mSelectCheckNormDetailEntity.getShortname())) {
						tv_norm.setText(getString(R.string.trend_list_item_name, mSelectCheckNormDetailEntity.getName(),
								mSelectCheckNormDetailEntity.getShortname()));
					} else {
						tv_norm.setText(mSelectCheckNormDetailEntity.getName());
					}
					// 查询病人该指标项目趋势
					patientNormTrend(mSelectCheckNormDetailEntity.getId());
					/** 重置chart属性 */
					tiv_info.setUnit(mSelectCheckNormDetailEntity.getUnit());
					// Unit and mode are set right after the query is sent; the points themselves
					// are replaced later when the callback calls refresh and setChartViewBeans.
					tiv_info.setMode(mSelectCheckNormDetailEntity.getMode());
					tiv_info.setType(1);
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			};
			dialog.setOnItemClickListener(onItemClickListener);
			dialog.show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		initListener();
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_category:
			showCategory();
			break;
		case R.id.tv_norm:
			showNorm();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh instance and a restored one both read the patient from the arguments, which the
		// framework keeps when it recreates the fragment.
		if (savedInstanceState == null) {
			mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
		} else {
			mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_report_trend, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
