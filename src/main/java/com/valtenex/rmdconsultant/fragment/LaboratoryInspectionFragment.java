/*
 * Shows laboratory check statistics for the current disease: two headline counts, a line chart and
 * a list of check norms. onInitData creates the presenter with this fragment as its view and
 * requests both data sets for the stored disease id. The two send overloads take the results, one
 * filling the counts and chart and the other the list. The tab labels switch the chart between two
 * series by setting tag and redrawing from the last stored bean, and a disease_id event repeats
 * both requests for the new id.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.CheckNormAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.valtenex.rmdconsultant.bean.CheckNormBaseBean;
import com.valtenex.rmdconsultant.bean.LaboratoryInspectionBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.presenter.LaboratoryInspectionPresent;
import com.valtenex.rmdconsultant.utils.LineChartManager;
import com.valtenex.rmdconsultant.view.LaboratoryInspectionView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LaboratoryInspectionFragment extends BaseFragment implements LaboratoryInspectionView {


    @BindView(R.id.tv_month_person)
    TextView tvMonthPerson;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_xinxi)
    TextView tvXinxi;
    @BindView(R.id.tv_table_xinxi)
    TextView tvTableXinxi;
    @BindView(R.id.tv_table_pinggu)
    TextView tvTablePinggu;
    @BindView(R.id.tv_pinggu)
    TextView tvPinggu;
    @BindView(R.id.lv_check_norm)
    MyListView lvCheckNorm;
    @BindView(R.id.chart_person)
    LineChart chartPerson;

    private CheckNormAdapter adapter;
    private LaboratoryInspectionPresent present;
    /**
     * Selects the chart series: 0 plots increase_patient and 1 plots increase_check_norm; the tabs
     * set it and send reads it.
     */
    private int tag = 0;
    /**
     * Holds the last summary received so tab clicks can redraw without a new request; it is null
     * until the first send.
     */
    private LaboratoryInspectionBean bean;

    @Override
    protected void onInitView(View view) {
        // Marks the first tab as selected to match the starting tag of 0.
        tvTableXinxi.setSelected(true);
        tvTablePinggu.setSelected(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laboratory_inspection;
    }

    @Override
    protected void onInitData() {
        present = new LaboratoryInspectionPresent(this);
        present.getCheckNormGeneral(SP_AppStatus.getDisId());
        present.getCheckNormStatistics(SP_AppStatus.getDisId());
    }

    @Override
    public void send(LaboratoryInspectionBean bean) {
        this.bean = bean;
        tvMonthPerson.setText(bean.getTotal_patient() + "人");
        tvPersonNum.setText(bean.getTotal_norm_count() + "例");
        // The chart is drawn only when the series plotted by the current tag has entries.
        if (tag == 0
                ? bean.getIncrease_patient() != null && bean.getIncrease_patient().size() > 0
                : bean.getIncrease_check_norm() != null && bean.getIncrease_check_norm().size() > 0) {
            // dw picks the chart's unit label from the tag, 1 for tag 0 and 2 otherwise, the same
            // pairing OnClick uses.
            drawChart(this.bean, tag, 20, tag == 0 ? 1 : 2);
        }
    }

    private void drawChart(LaboratoryInspectionBean bean, int tag, int unit, int dw) {
        // 数据尚未加载
        if (bean == null) {
            return;
        }
        //折线图
        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        // large tracks the highest value in the series and starts at 0, so a series holding only
        // zero or negative values leaves it at 0.
        int large = 0;
        if (tag == 0) {
            for (int i = 0; i < bean.getIncrease_patient().size(); i++) {
                // Each point uses its list index as x and keeps its name as the entry's data; the
                // second loop collects the same names as the x-axis labels.
                yVals.add(new Entry(i, bean.getIncrease_patient().get(i).getValue(),
                        bean.getIncrease_patient().get(i).getName()));
                if (bean.getIncrease_patient().get(i).getValue() > large) {
                    large = bean.getIncrease_patient().get(i).getValue();
                }
            }
            for (int i = 0; i < bean.getIncrease_patient().size(); i++) {
                xValues.add(bean.getIncrease_patient().get(i).getName());
            }
        } else {
            for (int i = 0; i < bean.getIncrease_check_norm().size(); i++) {
                yVals.add(new Entry(i, bean.getIncrease_check_norm().get(i).getValue(),
                        bean.getIncrease_check_norm().get(i).getName()));
                if (bean.getIncrease_check_norm().get(i).getValue() > large) {
                    large = bean.getIncrease_check_norm().get(i).getValue();
                }
            }
            for (int i = 0; i < bean.getIncrease_check_norm().size(); i++) {
                xValues.add(bean.getIncrease_check_norm().get(i).getName());
            }
        }
        // These chart settings are reapplied on every redraw, before the entries are handed to
        // LineChartManager.
        chartPerson.getDescription().setEnabled(false);
        chartPerson.getAxisLeft().setEnabled(false);
        chartPerson.setNoDataText("暂无数据");
        chartPerson.setVisibleXRangeMaximum(6);
        chartPerson.setDrawGridBackground(false);
        chartPerson.setPinchZoom(false);
        chartPerson.setDoubleTapToZoomEnabled(false);
        if (dw == 1) {
            // The axis maximum is the largest value plus 10; for example, values 3, 7 and 5 give
            // large 7 and a maximum of 17.
            LineChartManager.initSingleLineStaticChart(mContext, chartPerson, xValues, yVals, large + 10, "条");
        } else if (dw == 2) {
            LineChartManager.initSingleLineStaticChart(mContext, chartPerson, xValues, yVals, large + 10, "例");
        }
    }

    @Override
    public void send(CheckNormBaseBean base) {
        // A new adapter is built for every result, replacing whatever the list showed before.
        adapter = new CheckNormAdapter(mContext, base);
        lvCheckNorm.setAdapter(adapter);
    }

    @OnClick({R.id.tv_xinxi, R.id.tv_pinggu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xinxi:
                tag = 0;
                tvTableXinxi.setSelected(true);
                tvTablePinggu.setSelected(false);
                // Redraws from the stored bean, which drawChart ignores while it is still null.
                drawChart(bean, tag, 20, 1);
                break;
            case R.id.tv_pinggu:
                tag = 1;
                tvTableXinxi.setSelected(false);
                tvTablePinggu.setSelected(true);
                drawChart(bean, tag, 20, 2);
                break;
        }
    }

    /**
     * EventBus消息传递
     **/
    @Subscriber
    private void getList(List<DiseaseEntity> list) {

    }

    /* disease_id 变化时重新加载数据 */
    @Subscriber(tag = "disease_id", mode = ThreadMode.POST)
    private void changeDiseaseId(String disId) {
        // These are the same two requests onInitData makes, now for the id carried by the event.
        present.getCheckNormGeneral(disId);
        present.getCheckNormStatistics(disId);
    }
}
