/*
 * Shows a pie chart of ratio entries with a list-based legend, or a no-data message when the list
 * is empty. onInitData loads the slice colors and legend drawables, creates the presenter and
 * requests statistics for the stored disease id and today's date. Events tagged "time" and
 * "check_all" request the statistics again, with the posted date or with an empty one. Each result
 * arrives in send, which rebuilds the chart data and the legend adapter together, so slice i and
 * legend row i share index i modulo 10.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.bean.BuLiangFanYing;
import com.valtenex.rmdconsultant.bean.UongYaoQingKuangBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.presenter.FragmentThreePresent;
import com.valtenex.rmdconsultant.view.FragmentThreeView;
import com.valtenex.rmdconsultant.view.MyListView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FragmentThree extends BaseFragment implements FragmentThreeView {

    @BindView(R.id.chart_disease)
    PieChart chartDisease;
    @BindView(R.id.list_view)
    MyListView mListViewLegend;
    @BindView(R.id.ll_legent)
    LinearLayout mLLLegent;
    @BindView(R.id.ll_chart)
    LinearLayout mLLChart;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Slice colors resolved from resources and indexed modulo 10, so entry 10 reuses the first
     * color.
     */
    private int[] colors;
    /**
     * Legend row backgrounds, held as drawable ids and indexed the same way as colors so that row
     * and slice positions line up.
     */
    private int[] colors_legent;
    private LegendAdapter mLegendAdapter;
    private FragmentThreePresent present;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void onInitView(View rootView) {

    }


    @Override
    protected void onInitData() {
        // Both arrays must be filled before send runs, since getPieData and the legend adapter
        // index into them; filling them ahead of the presenter call keeps that order.
        colors = new int[]{
                mContext.getResources().getColor(R.color.color1),
                mContext.getResources().getColor(R.color.color2),
                mContext.getResources().getColor(R.color.color3),
                mContext.getResources().getColor(R.color.color4),
                mContext.getResources().getColor(R.color.color5),
                mContext.getResources().getColor(R.color.color6),
                mContext.getResources().getColor(R.color.color7),
                mContext.getResources().getColor(R.color.color8),
                mContext.getResources().getColor(R.color.color9),
                mContext.getResources().getColor(R.color.color10),
        };
        colors_legent = new int[]{
                R.drawable.shape_legnet,
                R.drawable.shape_legnet2,
                R.drawable.shape_legnet3,
                R.drawable.shape_legnet4,
                R.drawable.shape_legnet5,
                R.drawable.shape_legnet6,
                R.drawable.shape_legnet7,
                R.drawable.shape_legnet8,
                R.drawable.shape_legnet9,
                R.drawable.shape_legnet10,
        };
        present = new FragmentThreePresent(this);
        present.getMedicineStatistics(SP_AppStatus.getDisId(), DateUtils.getNowDateApi());
    }

    /**
     * Runs on the posting thread when a "time" event arrives and reloads for the stored disease id
     * and the posted date string.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "time")
    private void changeDiseaseId(String time) {
        present.getMedicineStatistics(SP_AppStatus.getDisId(), time);
    }

    /**
     * On "check_all" the posted string is ignored and an empty date is passed to the presenter in
     * place of a specific day.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "check_all")
    private void changeDisease(String time) {
        present.getMedicineStatistics(SP_AppStatus.getDisId(), "");
    }

    /**
     * A non-empty ratio list rebuilds the chart and legend before their containers are shown. An
     * empty one hides both and shows tvNoData, so the previous chart data stays in place but
     * hidden.
     */
    @Override
    public void send(UongYaoQingKuangBean data) {


        if (data.getRatio_list().size() > 0) {
            PieData mPieData = getPieData(data.getRatio_list());
            mLegendAdapter = new LegendAdapter(data.getRatio_list());
            mListViewLegend.setAdapter(mLegendAdapter);
            showChart(chartDisease, 80, mPieData, Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        }
        if (data.getRatio_list().size() == 0) {
            mLLLegent.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            mLLChart.setVisibility(View.GONE);
        } else {
            mLLLegent.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            mLLChart.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void send(BuLiangFanYing data) {

    }


    /**
     * Turns each ratio entry into a PieEntry of its value, labelled with its name, and gives it
     * colors[i % 10]. With 12 entries, entries 10 and 11 get the first and second colors again.
     */
    private PieData getPieData(List<UongYaoQingKuangBean.RatioListBean> ratio_list) {
        ArrayList<String> xValues = new ArrayList<>();

        ArrayList<PieEntry> yValues = new ArrayList<>(); //yVals用来表示封装每个饼块的实际数据


        ArrayList<Integer> colorList = new ArrayList<>();

        for (int i = 0; i < ratio_list.size(); i++) {
            yValues.add(new PieEntry((float) ratio_list.get(i).getValue(), ratio_list.get(i).getName()));
            colorList.add(colors[i % 10]);
        }


        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, ""); //yVals是数据集合,第二个是描述
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setValueTextSize(11f);

        // Combined with setUsePercentValues in showChart, each value is shown as its share of the
        // total: values 30 and 10 display as 75.0 % and 25.0 %.
        pieDataSet.setValueFormatter(new PercentFormatter());

        pieDataSet.setValueLinePart1OffsetPercentage(90.0f);
        pieDataSet.setValueLinePart1Length(0.4f);//连接比例图长度
        pieDataSet.setValueLinePart2Length(0.8f);
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.brown));
        // Outside placement is what draws the value lines configured above; the entry labels
        // themselves are turned off in showChart.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieDataSet.setColors(colorList);
        PieData pieData = new PieData(pieDataSet);//转成pieData
        pieData.setValueTextColor(mContext.getResources().getColor(R.color.brown));

        return pieData;
    }


    /**
     * Applies fixed styling, installs the data, clears highlights and animates. It is called on
     * every non-empty result, so all settings are reapplied each time.
     */
    private void showChart(PieChart pieChart, float radus, PieData pieData, Legend.LegendPosition position) {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setExtraOffsets(20.f, 5.f, 20.f, 5.f); //饼状图距上下左右的偏移量

        pieChart.setTransparentCircleRadius(0);

        pieChart.setHoleRadius(28f);//中间已填充的半径,当镂空的半径为0的时候整个圆饼图充满布局

        pieChart.setDrawEntryLabels(false);//是否显示饼图各个部分的标签
        pieChart.getDescription().setEnabled(false);// 这个是右下角的文字图标，不设置的话会在右下角显示描述

        //0-360度,0度在实心圆正中心的正右方与compass在正右方时的偏移量，正值代表逆时针方向偏移角度，负值代表顺时针方向偏移角度
        pieChart.setRotationAngle(90); //初始旋转角度
        pieChart.setDrawCenterText(false);
        pieChart.setRotationEnabled(false); // 禁止手动旋转


        pieChart.setUsePercentValues(true); //显示成百分比

        // Highlights are cleared right after new data is set, so a slice selected in an earlier
        // result does not stay selected against the new entries.
        pieChart.setData(pieData);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();

        //获取图例
        Legend mLegend = pieChart.getLegend();
        // The chart's own legend is switched off because mListViewLegend serves as the legend; the
        // position, form and spacing set after this only matter if it is enabled again.
        mLegend.setEnabled(false);
        mLegend.setPosition(position);// 显示图例的位置
        mLegend.setForm(Legend.LegendForm.CIRCLE); //类型
        mLegend.setXEntrySpace(20f);
        mLegend.setYEntrySpace(5f);

        // Both axes animate over 1000 ms, so each reload replays the growth of the slices.
        pieChart.animateXY(
                1000, 1000);

    }


    /**
     * Supplies one row per ratio entry, showing its name and the drawable at the same index modulo
     * 10 as the slice color.
     */
    class LegendAdapter extends BaseAdapter {
        private List<UongYaoQingKuangBean.RatioListBean> ratio_list;

        public LegendAdapter(List<UongYaoQingKuangBean.RatioListBean> ratio_list) {
            this.ratio_list = ratio_list;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows rather than an exception.
            return ratio_list == null ? 0 : ratio_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_legent, null);
            TextView tvLegentName = view.findViewById(R.id.tv_legent_name);
            ImageView tvLegentIcon = view.findViewById(R.id.iv_legent_icon);
            UongYaoQingKuangBean.RatioListBean ratioListBean = ratio_list.get(position);
            // A null entry leaves the row with the layout's default text and icon.
            if (ratioListBean != null) {
                tvLegentName.setText(ratioListBean.getName());
                tvLegentIcon.setBackgroundResource(colors_legent[position % 10]);
                tvLegentIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return view;
        }
    }
}
