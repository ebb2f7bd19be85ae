/*
 * Shows adverse-reaction ratios for the current disease id as a pie chart with a list legend
 * beside it, or a no-data text when the list is empty. onInitData fills two ten-slot palettes,
 * creates the presenter and asks it for today's data. Event-bus messages tagged "time" or
 * "check_all" ask again with the given time or an empty string. The presenter calls back
 * send(BuLiangFanYing), which builds the pie data, puts a LegendAdapter over the same list, sets
 * up the chart and switches visibility. Slice i and legend row i both use slot i % 10 of their
 * palettes.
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

/**
 * 不良反应
 */
public class FragmentFour extends BaseFragment implements FragmentThreeView {
    @BindView(R.id.chart_disease)
    PieChart chartDisease;
    /**
     * Replaced by a new adapter on each non-empty result.
     */
    private LegendAdapter mLegendAdapter;
    @BindView(R.id.list_view)
    MyListView mListViewLegend;
    @BindView(R.id.ll_legent)
    LinearLayout mLLLegent;
    @BindView(R.id.ll_chart)
    LinearLayout mLLChart;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Ten resolved color ints for the slices, filled in onInitData. getPieData picks with i % 10,
     * so an eleventh slice reuses the first color.
     */
    private int[] colors;
    /**
     * Ten drawable resource ids, not color values, used as legend icon backgrounds by position %
     * 10.
     */
    private int[] colors_legent;
    /**
     * Created in onInitData. Both event subscribers call through it.
     */
    private FragmentThreePresent present;


    /**
     * Nothing to set up here; the annotated fields are filled by the view binding.
     */
    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three4;
    }


    /**
     * The palettes are filled before the first request, so getPieData and the adapter can index
     * them when results arrive.
     */
    @Override
    protected void onInitData() {
        colors = new int[]{mContext.getResources().getColor(R.color.color1), mContext.getResources().getColor(R.color.color2), mContext.getResources().getColor(R.color.color3),
                mContext.getResources().getColor(R.color.color4), mContext.getResources().getColor(R.color.color5), mContext.getResources().getColor(R.color.color6),
                mContext.getResources().getColor(R.color.color7), mContext.getResources().getColor(R.color.color8), mContext.getResources().getColor(R.color.color9),
                mContext.getResources().getColor(R.color.color10)};
        colors_legent = new int[]{R.drawable.shape_legnet, R.drawable.shape_legnet2, R.drawable.shape_legnet3,
                R.drawable.shape_legnet4, R.drawable.shape_legnet5, R.drawable.shape_legnet6,
                R.drawable.shape_legnet7, R.drawable.shape_legnet8, R.drawable.shape_legnet9,
                R.drawable.shape_legnet10};

        // The presenter gets this fragment as its view and answers through the send overloads.
        present = new FragmentThreePresent(this);
        present.getMedicineUntowardeffect(SP_AppStatus.getDisId(), DateUtils.getNowDateApi());
    }

    /**
     * Reloads for the given time. The disease id is read again on each event, so a changed id is
     * picked up.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "time")
    private void changeDiseaseId(String time) {
        present.getMedicineUntowardeffect(SP_AppStatus.getDisId(), time);
    }

    /**
     * The posted value is ignored and an empty time string is sent instead.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "check_all")
    private void changeDisease(String time) {
        present.getMedicineUntowardeffect(SP_AppStatus.getDisId(), "");
    }

    /**
     * Part of FragmentThreeView; this fragment shows only the adverse-reaction result, so this
     * overload does nothing.
     */
    @Override
    public void send(UongYaoQingKuangBean data) {

    }

    @Override
    public void send(BuLiangFanYing data) {
        // The chart and adapter are rebuilt only when there is data. On an empty result the old
        // chart and legend stay attached but hidden by the branch below.
        if (data.getRatio_list().size() > 0) {
            PieData mPieData = getPieData(data.getRatio_list());
            mLegendAdapter = new LegendAdapter(data.getRatio_list());
            mListViewLegend.setAdapter(mLegendAdapter);
            showChart(chartDisease, 80, mPieData, Legend.LegendPosition.BELOW_CHART_LEFT);
        }
        // One of two states: no-data text alone, or chart and legend together.
        if (data.getRatio_list().size() == 0) {
            mLLLegent.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            mLLChart.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            mLLChart.setVisibility(View.VISIBLE);
            mLLLegent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one PieEntry per ratio item, with its value cast to float, and one color per entry.
     * For example, 12 items get colors[0..9] and then colors[0] and colors[1].
     */
    private PieData getPieData(List<BuLiangFanYing.RatioListBean> ratio_list) {
        List<String> name = new ArrayList<>();
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        List<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < ratio_list.size(); i++) {
            //饼状图显示的文字
            yValues.add(new PieEntry((float) ratio_list.get(i).getValue(), ratio_list.get(i).getName() + "                                                                                                                                                                  1"));
            colorList.add(colors[i % 10]);

        }
        // One data set holds every slice, so the slice order is the list order.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        // No gap between slices; values use 11 text size.
        pieDataSet.setSliceSpace(0);
        pieDataSet.setValueTextSize(11);
        //显示成百分比
        pieDataSet.setValueFormatter(new PercentFormatter());
        // 线的角度起始位置
        pieDataSet.setValueLinePart1OffsetPercentage(90);
        //天线分为两个部分，这里是设置两部分线的长度
        pieDataSet.setValueLinePart1Length(0.4f);
        // Values are drawn outside the slices at the end of the two-part line, in the brown set
        // here and on the PieData below.
        pieDataSet.setValueLinePart2Length(0.8f);
        pieDataSet.setValueLineColor(mContext.getResources().getColor(R.color.brown));
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // colorList lines up with yValues index for index, so each slice gets its own palette
        // color.
        pieDataSet.setColors(colorList);
        PieData pieData = new PieData(pieDataSet);
        // Text color set on PieData applies to all its data sets.
        pieData.setValueTextColor(mContext.getResources().getColor(R.color.brown));
        return pieData;
    }

    /**
     * @param pieChart  图表
     * @param radus     半径
     * @param pieData   画的数据
     * @param direction 图例显示的位置
     */
    private void showChart(PieChart pieChart, float radus, PieData pieData, Legend.LegendPosition direction) {
        // 设置绘制HoleEnabled，自己翻译。绘制饼中间的圆
        pieChart.setDrawHoleEnabled(true);
        // 四个参数：左上右下
        // ChartView左上右下与父类布局的间距
        pieChart.setExtraOffsets(20, 5, 20, 5);
        // 半径透明圈
        pieChart.setTransparentCircleRadius(0);
        // 中间圆洞半径
        pieChart.setHoleRadius(28);
        //设置自身的Label
        pieChart.setDrawEntryLabels(false);
        // Description text and center text are turned off, so only the hole is drawn in the
        // middle.
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawCenterText(false);//在图表中间添加文字
        pieChart.setDrawHoleEnabled(true); // 绘制中心洞
        // The start angle is fixed and drag rotation is off, so the slices do not move after
        // drawing.
        pieChart.setRotationAngle(90); // 设置绘制开始的位置
        pieChart.setRotationEnabled(false); // Touch事件中的拖拽旋转
        // The chart turns each value into a share of the total before formatting. Together with
        // PercentFormatter, values 3 and 1 show as 75% and 25%.
        pieChart.setUsePercentValues(true); // 如果设置成true，将会使显示的数值百分比形式。
        // The data is set before clearing highlights and invalidating. highlightValues(null) drops
        // a selection left over from earlier data.
        pieChart.setData(pieData); // 设置数据
        // 取消之前的选择
        pieChart.highlightValues(null);
        // 刷新界面
        pieChart.invalidate();
        // 设置图例及其显示的位置
        Legend mLegend = pieChart.getLegend();
        // The chart's own legend is also on, placed where the caller says (below left from send).
        // It wraps across lines when entries do not fit and uses 8-size circles.
        mLegend.setEnabled(true);
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_7e7e7e));
        mLegend.setPosition(direction);
        mLegend.setWordWrapEnabled(true);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        //间距
        mLegend.setXEntrySpace(10);
        mLegend.setYEntrySpace(2);
        mLegend.setFormSize(8);

        // The one-second animation on both axes runs again on every reload.
        pieChart.animateXY(1000, 1000);//设置动画

    }


    /**
     * List legend over the same ratio list as the chart, so row position equals slice index.
     */
    class LegendAdapter extends BaseAdapter {
        private List<BuLiangFanYing.RatioListBean> ratio_list;

        public LegendAdapter(List<BuLiangFanYing.RatioListBean> ratio_list) {
            this.ratio_list = ratio_list;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty legend.
            return ratio_list == null ? 0 : ratio_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row instead of reusing convertView, so nothing carries over
            // between rows.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_legent, parent, false);
            TextView tvLegentName = view.findViewById(R.id.tv_legent_name);
            ImageView tvLegentIcon = view.findViewById(R.id.iv_legent_icon);
            BuLiangFanYing.RatioListBean ratioListBean = ratio_list.get(position);
            // A null item keeps the row's layout defaults, with no name and no icon.
            if (ratioListBean != null) {
                tvLegentName.setText(ratioListBean.getName());
                // position % 10 matches the colors[i % 10] slot used for the same slice.
                tvLegentIcon.setBackgroundResource(colors_legent[position % 10]);
                tvLegentIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return view;
        }
    }

}
