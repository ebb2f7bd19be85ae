/*
 * Hosts two trend tabs for one patient, symptom self-evaluation and check report, switched by a
 * RadioGroup. The patient entity must be in the intent extras; without it the screen shows a toast
 * and finishes. On create it removes any fragments the FragmentManager still holds. It then checks
 * the disease button, which fires the listener and builds the first tab. Each tab's fragment is
 * created on first selection, cached in mapFragment, and afterwards only shown or hidden, with
 * setUserVisibleHint marking its visibility.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.fragment.TrendDiseaseEvaluationFragment;
import com.valtenex.rmdconsultant.otherpart.fragment.TrendInspectionReportFragment;

import java.util.List;

/**
 * 趋势图 page 的容器
 */
public class TrendActivity extends BasePatientActivity {

    public static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
    /**
     * Used only as the initial capacity of mapFragment.
     */
    private static final int TAB_COUNT = 2;//TAB的个数
    /**
     * Tab ids 1 and 2 serve both as keys in mapFragment and as arguments to newFragment.
     */
    private static final int TAB_DISEASE = 1; //症状自评
    private static final int TAB_REPORT = 2; //检查报告

    private RadioGroup group_trend;
    private RadioButton radio_disease, radio_report;

    private PatientEntity mPatientEntity; //获取趋势图对应的病患
    /**
     * 保存已经建立对应的碎片
     */
    private SparseArray<Fragment> mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        // This check runs on recreation too, so the intent extra must exist even though saved
        // state is then preferred for the entity.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey(ARGUMENTS_PATIENT_ENTITY)) {
            showMsgToast("缺少参数");
            finish();
        } else {
            if (savedInstanceState == null) {
                mPatientEntity = (PatientEntity) getIntent().getExtras().getSerializable(ARGUMENTS_PATIENT_ENTITY);
            } else {
                mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
            }
            setPatientInfo(mPatientEntity);
            init();
            // The listener is registered before setChecked(true) below, so checking the button
            // fires onCheckedChanged and shows the first tab.
            initListener();
            /**
             * 在代码中对SparseArray进行初始化，最好是调用带参数的构造函数
             * 参数为合适的容量
             */
            mapFragment = new SparseArray<Fragment>(TAB_COUNT);
            // After recreation mapFragment starts empty. Removing the restored fragments keeps old
            // copies from staying in the layout alongside the newly added ones.
            initFragment();
            radio_disease.setChecked(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    private void init() {
        setTitle("趋势图");
        group_trend = (RadioGroup) findViewById(R.id.group_trend);
        radio_disease = (RadioButton) findViewById(R.id.radio_disease);
        radio_report = (RadioButton) findViewById(R.id.radio_report);
    }

    private void initListener() {
        group_trend.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_disease:
                        showFragment(TAB_DISEASE);
                        break;
                    case R.id.radio_report:
                        showFragment(TAB_REPORT);
                        break;
                }
            }
        });

    }

    /**
     * Returns null for any tab other than TAB_DISEASE or TAB_REPORT.
     */
    private Fragment newFragment(int tab) {
        Fragment fragment = null;
        switch (tab) {
            case TAB_DISEASE:
                fragment = TrendDiseaseEvaluationFragment.newInstance(mPatientEntity);
                break;
            case TAB_REPORT:
                fragment = TrendInspectionReportFragment.newInstance(mPatientEntity);
                break;
            default:
                break;
        }
        return fragment;
    }

    private void initFragment() {
        FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                tt.remove(fragment); //移除已有的Fragment
            }
        }
        tt.commitAllowingStateLoss();
        // Runs the removal at once, so it is finished before the first showFragment adds a new
        // fragment.
        getSupportFragmentManager().executePendingTransactions(); //立即更新
    }

    private void showFragment(int tab) {
        FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
        // On first selection of a tab, its fragment is created, cached and added to ll_trend in
        // the same transaction that shows it.
        if (mapFragment.get(tab) == null) {
            Fragment fragment = newFragment(tab);
            mapFragment.put(tab, fragment); //保存对应的fragment，作为是否已经建立的标记
            tt.add(R.id.ll_trend, fragment); //添加新的fragment
        }
        // Example: choosing TAB_REPORT after TAB_DISEASE leaves keys 1 and 2 in the map; key 2 is
        // shown with hint true and key 1 is hidden with hint false.
        for (int i = 0; i < mapFragment.size(); i++) {
            int key = mapFragment.keyAt(i);
            if (key == tab) {
                tt.show(mapFragment.get(key));
                mapFragment.get(key).setUserVisibleHint(true);//手动调用告知 fragment 执行了页面的显示信息
            } else {
                // 把其它 fragment 都 隐藏
                if (mapFragment.get(key) != null) {
                    tt.hide(mapFragment.get(key));
                    mapFragment.get(key).setUserVisibleHint(false); //手动调用告知 fragment 执行了页面的隐藏信息
                }

            }
        }
        tt.commitAllowingStateLoss();
        // Applies the show and hide at once instead of waiting for the main thread to run the
        // commit.
        getSupportFragmentManager().executePendingTransactions(); //立即更新
    }
}
