/*
 * Shows patient counts per medicine category as two bar charts, the first four categories and the
 * last four. A tapped bar opens MedicineDetailsActivity. onInitView loads a light typeface for
 * x-axis labels. onInitData creates the presenter and requests the current disease id for today,
 * and "time" and "check_all" event-bus messages request again. The presenter's send callback hands
 * the result to initbarChart, which splits the list and calls initBar once per chart with that
 * chart's entries, colors and names.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.MedicineDetailsActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.YongYaoFenBu;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.presenter.FragmentOnePresent;
import com.valtenex.rmdconsultant.view.FragmentOneView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 用药分布
 */
public class FragmentOne extends BaseFragment implements FragmentOneView {
    @BindView(R.id.barChartOne)
    BarChart barChart;
    @BindView(R.id.barChartTwo)
    BarChart barChartTwo;

    /**
     * Loaded in onInitView and applied to x-axis labels in initBar.
     */
    protected Typeface mTfLight;
    private FragmentOnePresent present;

    /**
     * Eight hex colors picked by category index, not bar position: with eight categories the
     * second chart uses color[4..7].
     */
    private String[] color = new String[]{"#1e86fb", "#711efb", "#fb1e81", "#bf1efb", "#fb901e", "#fb671e", "#fb331e", "#fbb51e"};


    @Override
    protected void onInitView(View rootView) {
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }


    @Override
    protected void onInitData() {
        present = new FragmentOnePresent(this);
        // The presenter answers through send.
        present.getMedicineMapCategory(SP_AppStatus.getDisId(), DateUtils.getNowDateApi());
    }

    @Subscriber(mode = ThreadMode.POST, tag = "time")
    private void changeDiseaseId(String time) {
        present.getMedicineMapCategory(SP_AppStatus.getDisId(), time);
    }
    /**
     * Logs the posted value, then ignores it and requests with an empty time string.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "check_all")
    private void changeDisease(String time) {
        Log.e("time", time);
        present.getMedicineMapCategory(SP_AppStatus.getDisId(), "");
    }
    @Override
    public void send(YongYaoFenBu data) {
        initbarChart(data);
    }


    private void initbarChart(YongYaoFenBu data) {
        ArrayList<BarEntry> sizes = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<BarEntry> sizes1 = new ArrayList<>();
        ArrayList<Integer> colors1 = new ArrayList<>();
        ArrayList<String> names1 = new ArrayList<>();
        // First chart: categories 0 to 3 at x = 0 to 3 with color[0..3]. The list needs at least
        // four entries. Each BarEntry carries the category name as its data.
        for (int i = 0; i < 4; i++) {
            sizes.add(new BarEntry(i, data.getCategory_list().get(i).getPatient_count(), data.getCategory_list().get(i).getName()));
            colors.add(Color.parseColor(color[i]));
            names.add(data.getCategory_list().get(i).getName());
        }
        // Second chart: the last four categories. i runs from 4 down to 1, so with eight
        // categories x = 0, 1, 2, 3 hold categories 4, 5, 6, 7 and names1 is [4, 5, 6, 7]. With
        // fewer than eight, both charts show some of the same categories.
        for (int i = 4; i > 0; i--) {
            sizes1.add(new BarEntry(4 - i, data.getCategory_list().get(data.getCategory_list().size() - i).getPatient_count(), data.getCategory_list().get(data.getCategory_list().size() - i).getName()));
            // size - i is the category index, so the bar color follows the category, not x.
            colors1.add(Color.parseColor(color[data.getCategory_list().size() - i]));
            names1.add(data.getCategory_list().get(data.getCategory_list().size() - i).getName());
        }
        // data goes to both charts so a tap can look up ids in the full category list.
        initBar(barChart, sizes, colors, data, names);
        initBar(barChartTwo, sizes1, colors1, data, names1);
    }


    /**
     * Sets up one chart. names1 maps x positions 0 to 3 to category names for the axis labels and
     * for tap lookup.
     */
    private void initBar(BarChart mChart, ArrayList<BarEntry> sizes, ArrayList<Integer> colors, YongYaoFenBu data, ArrayList<String> names1) {

        // 15 units of extra bottom offset leave room under the axis for the labels.
        mChart.setExtraOffsets(0f, 0f, 0f, 15f);
        // no description text
        mChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        // Scaling off means the chart cannot be zoomed by any gesture.
        mChart.setScaleEnabled(false);
        //setPinchZoom 用两个手指平移和拉伸 使这个barchart在x轴和y轴上可改变比例
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        mChart.setDrawValueAboveBar(true);


        //设置点击选中的监听
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Finds the category whose name equals names1 at the tapped x and puts its id as
            // "index". Both loops together scan the whole list, and a later match overwrites an
            // earlier one, so duplicate names resolve to the last. With no match, "index" is left
            // out. The whole result also goes as "bean".
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                //前一半
                for (int i = 0; i < data.getCategory_list().size() / 2; i++) {
                    // e.getX() is a whole number 0 to 3 here, so the cast indexes names1 directly.
                    if (data.getCategory_list().get(i).getName().equals(names1.get((int) e.getX())))
                        intent.putExtra("index", data.getCategory_list().get(i).getId());
                }
                //后一半
                for (int i = data.getCategory_list().size() / 2; i < data.getCategory_list().size(); i++) {
                    if (data.getCategory_list().get(i).getName().equals(names1.get((int) e.getX())))
                        intent.putExtra("index", data.getCategory_list().get(i).getId());
                }

                intent.putExtra("bean", data);
                mContext.startActivity(intent);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The data set label is empty; the legend is turned off below anyway.
        BarDataSet barDataSet = new BarDataSet(sizes, "");

        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Shows the count as a whole number with 例 after it. For example, 12.0 shows as
                // 12例, and a fractional part is cut off.
                return (int) value + "例";
            }
        });
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(mContext.getResources().getColor(R.color.brown));
        //设置barchart颜色 可设置多个颜色 或是设置一个颜色的渐变
        barDataSet.setColors(colors);
        BarData barData = new BarData(barDataSet);
        // The data is set before the axes are set up; the animation redraws the chart afterwards.
        mChart.setData(barData);
        mChart.animateXY(1000, 1000);
        mChart.getLegend().setEnabled(false);


        // X轴设定
        XAxis xAxis = mChart.getXAxis();
        //设置轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //纵向条形网格
        xAxis.setDrawGridLines(false);
        //X轴标签数量
        xAxis.setLabelCount(4);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.brown));

        // Granularity 1 keeps labels on whole x values, one per bar.
        xAxis.setGranularity(1f);
        //设置x轴文字显示
        xAxis.setDrawLabels(true);

        xAxis.setTypeface(mTfLight);

        // initbarChart always adds four names, so this formatter is installed on each call.
        if (names1.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Finds which of the first four axis entries equals value and returns that
                    // name; if none match, it falls back to index 0. With entries 0, 1, 2, 3 and
                    // value 2, it returns names1.get(2). Reading mEntries[0..3] needs at least
                    // four computed axis entries.
                    int i1 = 0;
                    for (int i = 0; i < 4; i++) {
                        if (value == axis.mEntries[i]) {
                            i1 = i;
                        }
                    }
                    return names1.get(i1);
                }
            });
        }

        // Only the left axis shows values.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        //同X轴网格
        rightAxis.setDrawGridLines(false);
        // 纵向左边的轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // 刻度字体的颜色（单位）
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.brown));
        // 保证Y轴从0开始，不然会上移一点
        leftAxis.setAxisMinimum(0f);
        // 设置Y轴刻度，label个数及是否均匀分配
        leftAxis.setLabelCount(2, true);
        leftAxis.setDrawGridLines(false);
    }

}
