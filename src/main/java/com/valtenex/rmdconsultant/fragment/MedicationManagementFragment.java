/*
 * Shows a monthly medication summary screen: a patient total, a line chart that switches between
 * two data series, a month picker with an "all" toggle, and four child fragments stacked in one
 * container with one visible at a time. onInitData adds the child fragments, creates the presenter
 * and asks it for data for the disease id stored in SP_AppStatus; results arrive through send,
 * which keeps the bean and draws the chart. Every click goes through one OnClick handler, which
 * updates selection state and colors, sets tag or currentItem, and then re-applies child
 * visibility. Month and "all" choices write shared values into SP_AppStatus and are posted on
 * EventBus under the tags "time" and "check_all", and a "disease_id" event starts a new request.
 */
package com.valtenex.rmdconsultant.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.MedicationMangerBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateNoDayView;
import com.valtenex.rmdconsultant.presenter.MedicationManagementPresent;
import com.valtenex.rmdconsultant.utils.LineChartManager;
import com.valtenex.rmdconsultant.view.MedicationManagementView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MedicationManagementFragment extends BaseFragment implements MedicationManagementView {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_time_View)
    TextView tvTimeView;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_person_total)
    TextView tv_person_total;
    @BindView(R.id.tv_xinxi)
    TextView tvXinXi;
    @BindView(R.id.tv_table_xinxi)
    TextView tvTableXinXi;
    @BindView(R.id.tv_pinggu)
    TextView tvPingGu;
    @BindView(R.id.tv_table_pinggu)
    TextView tvTablePingGu;
    @BindView(R.id.tv_distribute)
    TextView tvDistribute;
    @BindView(R.id.tv_tab_distribute)
    TextView tvTabDistribute;
    @BindView(R.id.tv_scheme)
    TextView tvScheme;
    @BindView(R.id.tv_tab_scheme)
    TextView tvTabScheme;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.tv_tab_case)
    TextView tvTabCase;
    @BindView(R.id.tv_reaction)
    TextView tvReaction;
    @BindView(R.id.tv_tab_reaction)
    TextView tvTabReaction;
    @BindView(R.id.chart_person)
    LineChart chartMedicine;
    @BindView(R.id.tab_medicine)
    FrameLayout tab_medicine;
    /**
     * Kept so that opening the month picker again can first dismiss a dialog that is still
     * showing.
     */
    private DialogDateNoDayView dtv;
    /**
     * Chart series selector read by send: 0 draws getIncrease_medicine with unit "条", and 1 draws
     * getIncrease_patient with unit "例".
     */
    private int tag = 0; // 0 是条数  ,1 是患者
    /**
     * Latest data from the presenter; null until the first send, and the tab clicks check for that
     * before they redraw.
     */
    private MedicationMangerBean bean;
    /**
     * Created in onInitData, so a "disease_id" event that arrives before then would find it null.
     */
    private MedicationManagementPresent present;
    /**
     * Index into fragments of the child that showCurrentFragment leaves visible; only the four tab
     * clicks change it, with values 0 to 3.
     */
    private int currentItem = 0;// 当前页面

    /**
     * Sets the starting look: the first chart tab and the first child tab are selected, the month
     * label shows the current month in the theme colors, and "all" is shown as unselected with
     * inverted colors.
     */
    @Override
    protected void onInitView(View rootView) {
        tvTableXinXi.setSelected(true);
        tvTablePingGu.setSelected(false);
        tvTabDistribute.setSelected(true);
        tvTabScheme.setSelected(false);
        tvTabCase.setSelected(false);
        tvTabReaction.setSelected(false);
        // The "月" suffix is removed again before the label text is posted from the dialog's cancel
        // path.
        tvTimeView.setText(DateUtils.getNowDate() + "月");
        tvTimeView.setSelected(false);

        tvTimeView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
        tvTimeView.setTextColor(mContext.getResources().getColor(R.color.white));
        tvCheckAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvCheckAll.setTextColor(mContext.getResources().getColor(R.color.theme_color));

        tvDistribute.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
        ll.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
        iv_select.setSelected(false);

        // Makes the month row able to take focus.
        ll.setFocusable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medication_mangement;
    }

    /**
     * The child fragments are added before the presenter exists, so the container already has
     * content when data arrives.
     */
    @Override
    protected void onInitData() {
        initFragment();
        tvCheckAll.setSelected(false);
        present = new MedicationManagementPresent(this);
        // Stores the current month in SP_AppStatus before the request, so the shared month value
        // and the label agree at startup.
        SP_AppStatus.setDisData(DateUtils.getNowDateApi());
        present.getMedicineGeneral(SP_AppStatus.getDisId());
    }

    /**
     * Presenter callback. It always updates the patient total but redraws only when the
     * increase_medicine list has items, and it keeps the current tag so the chart stays on the
     * selected series.
     */
    @Override
    public void send(MedicationMangerBean data) {
        this.bean = data;
        tv_person_total.setText(bean.getTotal_patient_count() + "例");
        if(data.getIncrease_medicine()!=null && data.getIncrease_medicine().size() > 0){
            // The unit type follows tag: tag 0 gives type 1 ("条") and any other tag gives type 2
            // ("例").
            drawChart(bean, tag, tag == 0 ? 1 : 2);
        }
    }

    /**
     * 用来绘制折线图 type =1 单位 条  type =2 单位 例
     */
    private void drawChart(MedicationMangerBean bean, int tag, int type) {
        // Each series item becomes an Entry whose x is its position, whose y is its value and
        // whose data is its name; the names also become the x-axis labels in the same order.
        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        // Largest y value, passed on as the axis maximum. It starts at 0, so all-negative values
        // leave it at 0. For values 3, 7, 5 it ends at 7.
        int large = 0; //y  轴最大值
        if (tag == 0) {
            for (int i = 0; i < bean.getIncrease_medicine().size(); i++) { // y  轴应该展示的数据
                yVals.add(new Entry(i, bean.getIncrease_medicine().get(i).getValue(), bean.getIncrease_medicine().get(i).getName()));
                if (bean.getIncrease_medicine().get(i).getValue() > large) {
                    large = bean.getIncrease_medicine().get(i).getValue();
                }
            }

            for (int i = 0; i < bean.getIncrease_medicine().size(); i++) { // x  轴应该展示的数据
                xValues.add(bean.getIncrease_medicine().get(i).getName() );
            }
        } else {
            for (int i = 0; i < bean.getIncrease_patient().size(); i++) { // y  轴应该展示的数据
                yVals.add(new Entry(i, bean.getIncrease_patient().get(i).getValue(), bean.getIncrease_patient().get(i).getName()));
                if (bean.getIncrease_patient().get(i).getValue() > large) {
                    large = bean.getIncrease_patient().get(i).getValue();
                }
            }

            for (int i = 0; i < bean.getIncrease_patient().size(); i++) { // x  轴应该展示的数据
                xValues.add(bean.getIncrease_patient().get(i).getName() );
            }
        }

        // The description and the left axis are turned off and zooming is disabled before the data
        // is set.
        chartMedicine.getDescription().setEnabled(false);
        chartMedicine.getAxisLeft().setEnabled(false);
        chartMedicine.setNoDataText("暂无数据");//没有数据时显示的文字
        // Limits the visible x range to six points.
        chartMedicine.setVisibleXRangeMaximum(6);  //可显示数据最多6条
        chartMedicine.setDrawGridBackground(false);
        chartMedicine.setPinchZoom(false);
        chartMedicine.setDoubleTapToZoomEnabled(false);
        // A type other than 1 or 2 applies the settings above but passes no data to
        // LineChartManager.
        if (type == 1) {
            LineChartManager.initSingleLineStaticChart(mContext, chartMedicine, xValues, yVals, large, "条");
        } else if (type == 2) {
            LineChartManager.initSingleLineStaticChart(mContext, chartMedicine, xValues, yVals, large, "例");
        }
    }


    /**
     * One handler for nine views. Each case changes state, and every path then runs
     * showCurrentFragment, so even the month and "all" clicks re-apply the current child's
     * visibility.
     */
    @OnClick({R.id.tv_xinxi, R.id.tv_pinggu, R.id.tv_distribute, R.id.tv_scheme, R.id.tv_case, R.id.tv_reaction, R.id.tv_time_View, R.id.tv_check_all, R.id.ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xinxi:
                // Unlike send, this redraws when the list is non-null even if it is empty.
                tag = 0;
                tvTableXinXi.setSelected(true);
                tvTablePingGu.setSelected(false);
                if(bean!=null && bean.getIncrease_medicine()!=null){
                    drawChart(bean, tag, 1);
                }
                break;
            case R.id.tv_pinggu:
                tag = 1;
                tvTableXinXi.setSelected(false);
                tvTablePingGu.setSelected(true);
                if(bean!=null){
                    drawChart(bean, tag, 2);
                }
                break;
            // The row and the label open the same month dialog between the current month and
            // DateUtils.getMaxSexlectData, then restore the month-mode colors; only this row case
            // also clears the "all" selection.
            case R.id.ll:
                showDateDialog(tvTimeView, TimeHelper.getCurrentDateStr("yyyyMM"), DateUtils.getMaxSexlectData());
                tvTimeView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                ll.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                tvTimeView.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTimeView.setSelected(false);
                iv_select.setSelected(false);
                tvCheckAll.setSelected(false);
                tvCheckAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvCheckAll.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                break;
            case R.id.tv_check_all:
                // Switches to "all" mode: the month label takes the unselected look and the "all"
                // button the highlighted one.
                ll.setBackgroundResource(R.drawable.shape_turquoise_line);
                tvCheckAll.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                tvCheckAll.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTimeView.setSelected(true);
                iv_select.setSelected(true);
                tvCheckAll.setSelected(true);
                tvTimeView.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                tvTimeView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // Clears the stored month and, after the post, resets the stored disease id to
                // "0".
                SP_AppStatus.setDisData("");
                // tvCheckAll was just selected, so the payload here is the empty string, not the
                // label text.
                EventBus.getDefault().post(tvCheckAll.isSelected() ? "" : tvTimeView.getText().toString(), "check_all");
                SP_AppStatus.setDisId("0");
                break;
            case R.id.tv_time_View:
                showDateDialog(tvTimeView, TimeHelper.getCurrentDateStr("yyyyMM"), DateUtils.getMaxSexlectData());
                tvTimeView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                ll.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                tvTimeView.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTimeView.setSelected(false);
                iv_select.setSelected(false);
                tvCheckAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvCheckAll.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                break;
            // Each of the four tab cases highlights its own title in btnEnd, sets the others to
            // black, moves the tab selection and sets currentItem to the matching child index.
            case R.id.tv_distribute:
                tvTabDistribute.setSelected(true);
                tvDistribute.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvScheme.setTextColor(mContext.getResources().getColor(R.color.black));
                tvCase.setTextColor(mContext.getResources().getColor(R.color.black));
                tvReaction.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTabScheme.setSelected(false);
                tvTabCase.setSelected(false);
                tvTabReaction.setSelected(false);
                currentItem = 0;
                break;
            case R.id.tv_scheme:
                tvDistribute.setTextColor(mContext.getResources().getColor(R.color.black));
                tvScheme.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvCase.setTextColor(mContext.getResources().getColor(R.color.black));
                tvReaction.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTabDistribute.setSelected(false);
                tvTabScheme.setSelected(true);
                tvTabCase.setSelected(false);
                tvTabReaction.setSelected(false);
                currentItem = 1;
                break;
            case R.id.tv_case:
                tvDistribute.setTextColor(mContext.getResources().getColor(R.color.black));
                tvScheme.setTextColor(mContext.getResources().getColor(R.color.black));
                tvCase.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvReaction.setTextColor(mContext.getResources().getColor(R.color.black));
                tvTabDistribute.setSelected(false);
                tvTabScheme.setSelected(false);
                tvTabCase.setSelected(true);
                tvTabReaction.setSelected(false);
                currentItem = 2;
                break;
            case R.id.tv_reaction:
                tvDistribute.setTextColor(mContext.getResources().getColor(R.color.black));
                tvScheme.setTextColor(mContext.getResources().getColor(R.color.black));
                tvCase.setTextColor(mContext.getResources().getColor(R.color.black));
                tvReaction.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
                tvTabDistribute.setSelected(false);
                tvTabScheme.setSelected(false);
                tvTabCase.setSelected(false);
                tvTabReaction.setSelected(true);
                currentItem = 3;
                break;
        }
        showCurrentFragment(currentItem);
    }

    /**
     * 用来显示和隐藏不同的fragment
     */
    private void showCurrentFragment(int currentIndex) {
        // Each child is hidden in its own transaction. When the loop reaches the current index, a
        // show is committed after that hide, so the current child ends up visible and the rest
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commit();
            if (i == currentIndex) {
                getActivity().getSupportFragmentManager().beginTransaction().show(fragments.get(currentIndex)).commit();
            }
        }
    }


    /**
     * Runs on the posting thread whenever a String is posted with the tag "disease_id", and asks
     * the presenter again with that id.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "disease_id")
    private void changeDiseaseId(String disease_id) {
        present.getMedicineGeneral(disease_id);
    }

    /**
     * Builds the four children in index order 0 to 3, which currentItem relies on, and adds all of
     * them to the tab_medicine container in one transaction, showing only the first.
     */
    private void initFragment() {
        fragmentOne = new FragmentOne();
        fragmentTwo = new FragmentTwo();
        fragmentThree = new FragmentThree();
        fragmentFour = new FragmentFour();
        fragments = new ArrayList<>();
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        fragments.add(fragmentFour);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.tab_medicine, fragmentOne).add(R.id.tab_medicine, fragmentTwo).add(R.id.tab_medicine, fragmentThree).add(R.id.tab_medicine, fragmentFour).hide(fragmentTwo).hide(fragmentThree).hide(fragmentFour).show(fragmentOne).commit();
    }

    /**
     * Order matters: showCurrentFragment uses the list position as the tab index.
     */
    private List<Fragment> fragments;
    private FragmentOne fragmentOne;
    private FragmentTwo fragmentTwo;
    private FragmentThree fragmentThree;
    private FragmentFour fragmentFour;


    /**
     * Opens a month-only picker bounded by min and max and starting at the month in tv; any dialog
     * still showing is dismissed first so only one is open.
     */
    private void showDateDialog(final TextView tv, String min, String max) {
        if (null != dtv && dtv.isShowing()) {
            dtv.dismiss();
        }
        dtv = new DialogDateNoDayView(getActivity(), R.style.dialog);
        dtv.setMinDate(min);
        dtv.setMaxDate(max);
        // The label text, such as "2024-03月", is passed as the starting date.
        dtv.setDate(tv.getText().toString().trim());
        dtv.resetDate();
        dtv.setDialogCallBack(new DialogDateNoDayView.DialogCallBack() {
            @Override
            public void cancel() {
                // Cancel keeps the chosen month but still resets the disease id to "0" and posts
                // the label text with "月" and "-" removed under the tag "time", so "2024-03月" is
                // posted as "202403".
                SP_AppStatus.setDisId("0");
                EventBus.getDefault().post(tv.getText().toString().replace("月", "").replace("-", ""), "time");
            }

            @Override
            public void confirm(String date, int year, int month, int day) {
                // The picked date comes in as yyyyMMdd. The label gets yyyy-MM plus "月", while
                // SP_AppStatus and the "time" event get yyyyMM, so 20240315 becomes "2024-03月" and
                // "202403".
                String newDate = DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM");
                tv.setText(newDate + "月");
                SP_AppStatus.setDisId("0");
                SP_AppStatus.setDisData(DateUtils.dateConvert(date, "yyyyMMdd", "yyyyMM"));
                EventBus.getDefault().post(DateUtils.dateConvert(date, "yyyyMMdd", "yyyyMM"), "time");
            }
        });
        dtv.show();
    }
}
