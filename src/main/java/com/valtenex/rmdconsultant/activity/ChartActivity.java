/*
 * Hosts four chart fragments in tab_content (general information, disease assessment, medication
 * management and laboratory inspection), plus a drop-down list for filtering by disease.
 * onInitView creates a ChartPresent and asks it for the update time and the disease list. These
 * come back through send(String) and send(DiseaseBean), and the latter fills diseaseEntityList and
 * builds the PopAdapter. Tapping a tab label restyles the four labels, resets the disease filter
 * to "全部患者", sets currentItem and switches fragments via showCurrentFragment and showTab. Picking
 * a disease in the popup stores its id and name in SP_AppStatus and posts both on EventBus.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.PopAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.TitleLayout;
import com.valtenex.rmdconsultant.bean.DiseaseBean;
import com.valtenex.rmdconsultant.fragment.DiseaseAssessmentFragment;
import com.valtenex.rmdconsultant.fragment.GeneralInformationFragment;
import com.valtenex.rmdconsultant.fragment.LaboratoryInspectionFragment;
import com.valtenex.rmdconsultant.fragment.MedicationManagementFragment;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.presenter.ChartPresent;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.valtenex.rmdconsultant.view.ChartPresentView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述：图表
 * 功能：字体更改，展示图表信息数据
 */

public class ChartActivity extends BaseActivity implements ChartPresentView{

    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_xinxi)
    TextView tvXinXi;
    @BindView(R.id.tv_guanli)
    TextView tvGuanLi;
    @BindView(R.id.tv_jiancha)
    TextView tvJianCha;
    @BindView(R.id.tv_pinggu)
    TextView tvPingGu;
    @BindView(R.id.tv_table_xinxi)
    TextView tvTableXinxi;
    @BindView(R.id.tv_table_guanli)
    TextView tvTableGuanli;
    @BindView(R.id.tv_table_jiancha)
    TextView tvTableJiancha;
    @BindView(R.id.tv_table_pinggu)
    TextView tvTablePinggu;
    @BindView(R.id.tab_content)
    FrameLayout tabContent;
    @BindView(R.id.tv_title_View)
    TextView tvTitleView;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.status)
     View status;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title_bar)
    TitleLayout titleBar;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Index into fragments of the tab shown: 0 general information, 1 disease assessment, 2
     * medication management, 3 laboratory inspection. The OnClick cases and the add order in
     * initFragment must keep this mapping.
     */
    private int currentItem = 0;
    private GeneralInformationFragment generalInformationFragment;
    private DiseaseAssessmentFragment diseaseAssessmentFragment;
    private MedicationManagementFragment medicationManagementFragment;
    private LaboratoryInspectionFragment laboratoryInspectionFragment;
    private List<Fragment> fragments;
    /**
     * Built anew each time the disease list opens. OnClick checks isShowing on it to ignore ll
     * taps while the list is open.
     */
    private PopupWindow popupWindow;
    /**
     * Null until send(DiseaseBean) builds it over diseaseEntityList, so a list opened before that
     * callback has no adapter and shows no rows.
     */
    private PopAdapter adapter;
    private ChartPresent present;

    /**
     * Empty until send(DiseaseBean) runs. After that, element 0 is always the "全部患者" entry with id
     * "0", and the server's diseases follow from index 1.
     */
    private List<DiseaseBean.PatientDiseaseListBean> diseaseEntityList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void onInitView() {
        // The status spacer view is shown from API 19 (KITKAT) up and removed from the layout
        // below that level.
        int currentapiVersion= android.os.Build.VERSION.SDK_INT;
       if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
            status.setVisibility(View.VISIBLE);
       }else{
            status.setVisibility(View.GONE);
       }
        tvTitleView.setSelected(false);
        iv_select.setSelected(false);
        // The presenter answers through send(String) and send(DiseaseBean), so the update time and
        // the popup's rows appear only after those callbacks.
        present = new ChartPresent(this);
        present.getUpdateTime();
        present.getPatientDiseaseListForStatistics();
    }


    @Override
    protected void onInitData() {
        //默认选中基本信息 其他状态默认不选中
        tvXinXi.setSelected(true);
        tvXinXi.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
        tvTableXinxi.setSelected(true);
        tvGuanLi.setSelected(false);
        tvTableGuanli.setSelected(false);
        tvJianCha.setSelected(false);
        tvTableJiancha.setSelected(false);
        tvPingGu.setSelected(false);
        tvTablePinggu.setSelected(false);
        //初始化fragment
        initFragment();

    }
    /**
     * 初始化fragment
     */
    private void initFragment() {
        generalInformationFragment = new GeneralInformationFragment();
        diseaseAssessmentFragment = new DiseaseAssessmentFragment();
        medicationManagementFragment = new MedicationManagementFragment();
        laboratoryInspectionFragment=new LaboratoryInspectionFragment();
        fragments = new ArrayList<>();
        fragments.add(generalInformationFragment);
        fragments.add(diseaseAssessmentFragment);
        fragments.add(medicationManagementFragment);
        fragments.add(laboratoryInspectionFragment);
        // Only the first fragment is added now; showCurrentFragment adds each of the others the
        // first time its tab is chosen. The list posted next is the same object that
        // send(DiseaseBean) later fills, and it may still be empty here.
        getSupportFragmentManager().beginTransaction().add(R.id.tab_content, generalInformationFragment).commit();
        //把疾病列表传给fragment
        EventBus.getDefault().post(diseaseEntityList);
    }


    /**
     * Every tab resets the stored disease name and the title to "全部患者", the name of element 0
     * of the disease list, so a tab works before that list has come. Only the ll case leaves
     * currentItem unchanged.
     */
    @OnClick({R.id.tv_xinxi, R.id.tv_guanli, R.id.tv_jiancha, R.id.tv_pinggu, R.id.ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xinxi:
                //选择-基本信息
                SP_AppStatus.setDisName("全部患者");
                tvXinXi.setSelected(true);
                tvXinXi.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvTableXinxi.setSelected(true);
                tvGuanLi.setSelected(false);
                tvGuanLi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableGuanli.setSelected(false);
                tvJianCha.setSelected(false);
                tvJianCha.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableJiancha.setSelected(false);
                tvPingGu.setSelected(false);
                tvPingGu.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTablePinggu.setSelected(false);
                tvTitleView.setText("全部患者");
                currentItem = 0;
                scroll_view.scrollTo(0,0);
                break;
            case R.id.tv_pinggu:
                //选择-疾病评估
                SP_AppStatus.setDisName("全部患者");
                tvXinXi.setSelected(false);
                tvXinXi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableXinxi.setSelected(false);
                tvGuanLi.setSelected(false);
                tvGuanLi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableGuanli.setSelected(false);
                tvJianCha.setSelected(false);
                tvJianCha.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableJiancha.setSelected(false);
                tvPingGu.setSelected(true);
                tvPingGu.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvTablePinggu.setSelected(true);
                tvTitleView.setText("全部患者");
                currentItem = 1;
                scroll_view.scrollTo(0,0);
                break;
            case R.id.tv_guanli:
                //选择-用药管理
                SP_AppStatus.setDisName("全部患者");
                tvXinXi.setSelected(false);
                tvXinXi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableXinxi.setSelected(false);
                tvGuanLi.setSelected(true);
                tvGuanLi.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvTableGuanli.setSelected(true);
                tvJianCha.setSelected(false);
                tvJianCha.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableJiancha.setSelected(false);
                tvPingGu.setSelected(false);
                tvPingGu.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTablePinggu.setSelected(false);
                tvTitleView.setText("全部患者");
                currentItem = 2;
                scroll_view.scrollTo(0,0);
                break;
            case R.id.tv_jiancha:
                //选择-检验检查
                SP_AppStatus.setDisName("全部患者");
                tvXinXi.setSelected(false);
                tvXinXi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableXinxi.setSelected(false);
                tvGuanLi.setSelected(false);
                tvGuanLi.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTableGuanli.setSelected(false);
                tvJianCha.setSelected(true);
                tvJianCha.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvTableJiancha.setSelected(true);
                tvPingGu.setSelected(false);
                tvPingGu.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTablePinggu.setSelected(false);
                tvTitleView.setText("全部患者");
                currentItem = 3;
                scroll_view.scrollTo(0,0);
                break;
            case R.id.ll:
                //疾病诊断列表展开收起
                if (popupWindow != null && popupWindow.isShowing()) {
                    // A tap while the list is open returns before showCurrentFragment, so nothing
                    // else changes.
                    return;
                }
                // The arrow flag is normally cleared by the popup's dismiss listener. If it is
                // still set, this tap only clears it and opens nothing.
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                    creatActionDialog(ll);
                }
                break;
        }
        // Also runs for the ll case, so opening the disease list passes the unchanged currentItem
        // back through showCurrentFragment.
        showCurrentFragment(currentItem);
    }

    /**
     * 展示切换的页面
     *
     * @param currentIndex
     */
    private void showCurrentFragment(int currentIndex) {
        // Only the entry equal to currentIndex is acted on. An index outside 0..3 matches none,
        // and nothing changes.
        for (int i = 0; i < fragments.size(); i++) {
            if (currentIndex == i) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);
                getCurrentFragment().onPause(); // 暂停当前tab
                // An already added fragment only gets onResume called directly. A fragment never
                // added is attached to tab_content in this transaction.
                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                } else {
                    ft.add(R.id.tab_content, fragment);
                }
                // showTab commits its own show and hide transactions before ft, which holds any
                // add, is committed below.
                showTab(i); // 显示目标tab
                ft.commit();
            }

        }
    }

    /**
     * 切换tab
     *
     * @param idx
     */
    public void showTab(int idx) {
        // Each fragment gets its own transaction, committed at once, so one call commits as many
        // transactions as there are fragments. The fragment equal to idx is shown and the rest are
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentItem = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取当前的fragment
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        // Throws IndexOutOfBoundsException if currentItem is outside fragments, and
        // NullPointerException if called before initFragment has built the list.
        return fragments.get(currentItem);
    }

    /**
     * 获取一个切换Fragment的管理器
     *
     * @param index
     * @return
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // The index is not used. Each call simply begins a fresh transaction on the support
        // fragment manager, so every caller must commit its own.
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * 显示popupWindow选择疾病
     *
     * @param view
     */
    private void creatActionDialog(View view) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_list, null);
        ListView listView = (ListView) v.findViewById(R.id.lv_patient);
        listView.setAdapter(adapter);
        // The size check counts the "全部患者" entry. With two server diseases the list holds 3
        // entries and the popup wraps its content. With three diseases it holds 4 entries and the
        // popup is fixed at 800 pixels high.
        if (diseaseEntityList.size() < 4) {
            popupWindow = new PopupWindow(v, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(v, view.getWidth(), 800, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Returning false lets each touch reach the popup as usual; the listener only resets the
        // title's selected state and white text.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tvTitleView.setSelected(false);
                tvTitleView.setTextColor(mContext.getResources().getColor(R.color.white));
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //把选择的疾病的ID和名称传给fragment
                SP_AppStatus.setDisId(diseaseEntityList.get(i).getDisease_id());
                // Position i indexes diseaseEntityList directly because the adapter was built over
                // that same list, where entry 0 is "全部患者" with id "0". The chosen id and name go
                // out on EventBus under the tags "disease_id" and "disease_name" and are also kept
                // in SP_AppStatus.
                EventBus.getDefault().post(diseaseEntityList.get(i).getDisease_id(),"disease_id");
                EventBus.getDefault().post(diseaseEntityList.get(i).getDisease_name(),"disease_name");
                SP_AppStatus.setDisName(diseaseEntityList.get(i).getDisease_name());
                SP_AppStatus.setDisId(diseaseEntityList.get(i).getDisease_id());
                tvTitleView.setText(diseaseEntityList.get(i).getDisease_name());
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.corners_theme_bg));
        popupWindow.showAsDropDown(view);
        // The dismiss listener, attached after showing, puts the arrow back so that the next ll
        // tap opens the list again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 关闭时恢复选择箭头状态
            @Override
            public void onDismiss() {
                iv_select.setSelected(false);
            }
        });
    }

    @Override
    public void send(String data) {
        // Parses data as yyyyMMdd and shows it as yyyy-MM-dd after the label; how an unparsable
        // string is handled depends on TimeHelper.
        tvUpdateTime.setText("更新时间 : "+TimeHelper.dateToStr(TimeHelper.strToDate(data,"yyyyMMdd"),"yyyy-MM-dd"));
    }

    @Override
    public void send(DiseaseBean data) {
        //添加“全部患者”条目，默认选中，显示所有图表数据
        diseaseEntityList.add(new DiseaseBean.PatientDiseaseListBean("0", "全部患者"));
        new ResourceController();
        // Resets the stored disease name to entry 0's name.
        SP_AppStatus.setDisName("全部患者");
        // Nothing clears the list first, so a second call adds another "全部患者" entry and another
        // copy of the server diseases.
        diseaseEntityList.addAll(data.getPatient_disease_list());
        // A new adapter replaces any old one, but a popup that is already open keeps the adapter
        // it was given.
        adapter = new PopAdapter(mContext, diseaseEntityList);
    }
}
