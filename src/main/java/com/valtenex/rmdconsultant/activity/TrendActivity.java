/*
 * Trend screen for one patient with two tabs, disease tracking and test reports, each one a
 * fragment. onCreate takes the PatientEntity from the intent, removes any fragments the manager
 * holds, and checks the disease radio button. TrendCheckListener then calls showFragment, which
 * creates each tab's fragment on first use and switches which one is visible.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.fragment.trend.DiseaseTrendFragment;
import com.valtenex.rmdconsultant.activity.fragment.trend.ReportTrendFragment;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.List;

/**
 * 患者病情或检查化验单等指标趋势图
 */
public class TrendActivity extends BasePatientActivity {

	/**
	 * This is the intent and saved-state key for the serialized PatientEntity. When the intent
	 * extras lack it, the screen shows a toast and finishes.
	 */
	public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

	private PatientEntity mPatientEntity;

    private RadioGroup group_trend;

    private RadioButton radio_disease, radio_report;

	/**
	 * Maps tab index to fragment and is filled lazily by showFragment; its keys are TAB_DISEASE
	 * and TAB_REPORT.
	 */
	private SparseArray<Fragment> mapFragment;

	private static final int TAB_DISEASE = 1;
	private static final int TAB_REPORT = 2;
	private static final int TAB_COUNT = 2;

	private void init() {
		setTitle("趋势图");

		group_trend = (RadioGroup) this.findViewById(R.id.group_trend);
        radio_disease = (RadioButton) this.findViewById(R.id.radio_disease);
        radio_report = (RadioButton) this.findViewById(R.id.radio_report);

	}

	private void initFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		// 先移除已有的Fragment
		List<Fragment> fragmentList = this.getSupportFragmentManager()
				.getFragments();
		// Removes every fragment the manager holds, such as ones restored after recreation, so
		// only fragments in the new, empty mapFragment are attached. executePendingTransactions
		// applies this before the first tab is shown.
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				fragmentTransaction.remove(fragment);
			}
		}
		fragmentTransaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}

	private void initListener() {
		group_trend
				.setOnCheckedChangeListener(new TrendCheckListener(this));

	}

	final void showFragment(int index) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// The first visit to a tab creates and adds its fragment. For example, selecting reports
		// after disease hides key 1, then adds and shows key 2.
		if (mapFragment.get(index) == null) {
			Fragment fragment = newFragment(index);
			mapFragment.put(index, fragment);
			fragmentTransaction.add(R.id.ll_trend, fragment);
		}

		for (int i = 0; i < mapFragment.size(); i++) {
			int tabIndex = mapFragment.keyAt(i);
			if (tabIndex == index) {
				fragmentTransaction.show(mapFragment.get(tabIndex));
                mapFragment.get(tabIndex).setUserVisibleHint(true);
			} else if (mapFragment.get(tabIndex) != null) {
				fragmentTransaction.hide(mapFragment.get(tabIndex));
                mapFragment.get(tabIndex).setUserVisibleHint(false);
			}
		}
		fragmentTransaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}

	private Fragment newFragment(int index) {
		Fragment result = null;
		switch (index) {
		case TAB_DISEASE:// 病情跟踪
			result = DiseaseTrendFragment.newInstance(mPatientEntity);
			break;
		case TAB_REPORT:// 检验检查 化验单
			result = ReportTrendFragment.newInstance(mPatientEntity);
			break;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trend);
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(ARGUMENTS_PATIENT_ENTITY)) {
			if (savedInstanceState == null) {
				mPatientEntity = (PatientEntity) getIntent().getExtras()
                        .getSerializable(ARGUMENTS_PATIENT_ENTITY);
			} else {
				mPatientEntity = (PatientEntity) savedInstanceState
						.getSerializable(ARGUMENTS_PATIENT_ENTITY);
			}
			setPatientInfo(mPatientEntity);
			init();
			initListener();
			mapFragment = new SparseArray<Fragment>(TAB_COUNT);
			initFragment();
			// Checking the button fires TrendCheckListener, which shows the disease tab, so the
			// listener and mapFragment must be set up before this line.
			radio_disease.setChecked(true);
		} else {
			showMsgToast("缺少参数");
			finish();
		}
	}
}
