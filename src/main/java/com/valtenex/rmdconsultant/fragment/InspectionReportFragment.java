/*
 * Shows a patient's latest check indicators in a sticky-header list with an abnormal group
 * followed by a normal group, and lets each row open an inline trend chart. Loading runs as a
 * chain: uplistWithMode stores the sex value and asks the presenter for show-status settings,
 * returnData stores the category list in mSelectList and asks for the latest check norms, and
 * lastCheckData marks those norms before handing them to MyAdapter.setData. The abnormal header's
 * add button opens a dialog for picking indicators, its confirm button sends the picked ids, and
 * success() restarts the chain. mSex and mSelectList are shared by these steps, so uplistWithMode
 * must run before lastCheckData.
 */
package com.valtenex.rmdconsultant.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.CheckListAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.CheckListBean;
import com.valtenex.rmdconsultant.bean.CheckNormBean;
import com.valtenex.rmdconsultant.otherpart.activity.CheckReportListActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.entity.NormDetailEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientNormTrend;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersAdapter;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersListView;
import com.valtenex.rmdconsultant.presenter.InspectionReportPresenter;
import com.valtenex.rmdconsultant.view.InspectionReportView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InspectionReportFragment extends BaseFragment implements InspectionReportView {

    @BindView(R.id.list_report)
    StickyListHeadersListView mListView;
    @BindView(R.id.rll_live_check_more)
    RelativeLayout rllLiveCheckMore;


    /**
     * Set in onInitData and used by MyAdapter to inflate rows and headers, so the adapter must not
     * bind before onInitData runs.
     */
    private LayoutInflater inflater;

    private MyAdapter myAdapter;//listview的适配器
    /**
     * The same list object is handed to MyAdapter's constructor, so MyAdapter.setData clears and
     * refills this field as well.
     */
    private List<CheckNormBean> mList = new ArrayList<>();
    private String mUserId;
    /**
     * Replaced by a new Dialog on each showDialogCheck call, and dismissed in success(), so
     * success() expects the dialog to have been shown first.
     */
    public Dialog mDialog;//选择项目对话框
    private RecyclerView mDialogXRecyclerView;
    private CheckListAdapter mCheckListAdapter;
    private LinearLayoutManager mLayoutManager;

    private InspectionReportPresenter mInspectionReportPresenter;
    private String mSex;
    private List<CheckListBean.DataBean.CategoryListBean> mCheckList = new ArrayList<>();
    private List<CheckListBean.DataBean.CategoryListBean> mCheckListBtn = new ArrayList<>();
    private boolean mCheckSetSuccess = false;
    /**
     * Categories from returnData. lastCheckData sets their per-norm need and scale flags, and the
     * dialog's confirm button reads them to build the id list.
     */
    private List<CheckListBean.DataBean.CategoryListBean> mSelectList = new ArrayList<>();
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Written by patientNormTrend and read later by UpdateNormTrendView, so they always hold the
     * range of the most recent trend request.
     */
    private String mBeginDate = "";
    private String mEndDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspection_report;
    }

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected void onInitData() {

        inflater = LayoutInflater.from(mContext);
        myAdapter = new MyAdapter(mContext, mList);
        mListView.setAdapter(myAdapter);

        mInspectionReportPresenter = new InspectionReportPresenter(this);
        _isVisible = false;

        uplistWithMode(MyApp.getInstance().getDrSex());
    }

    public static InspectionReportFragment newInstance(String user_id) {
        InspectionReportFragment fragment = new InspectionReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On first creation the user id comes from the newInstance arguments; after recreation it
     * comes from the state saved in onSaveInstanceState under the same key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mUserId = (String) getArguments().getSerializable("user_id");
        } else {
            mUserId = (String) savedInstanceState.getSerializable("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user_id", mUserId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public MyAdapter getMyAdapter() {
        return myAdapter;
    }

    @Override
    public StickyListHeadersListView getListView() {
        return mListView;
    }

    @Override
    public RecyclerView getXRecyclerView() {
        return mDialogXRecyclerView;
    }

    @Override
    public CheckListAdapter getCheckListAdapter() {
        return mCheckListAdapter;
    }

    @Override
    public void returnData(List<CheckListBean.DataBean.CategoryListBean> list) {
        mSelectList.clear();
        mSelectList.addAll(list);
        mInspectionReportPresenter.getLivePatientLastCheckNormList(mUserId);
    }

    @Override
    public void lastCheckData(List<CheckNormBean> last_list) {
        if (last_list == null) {
            return;
        }
        // With no latest results, the norm flags are still set, so the dialog shows correct need
        // and scale marks. Both show_status branches set is_need to true.
        if (last_list.size() == 0) {
            for (int j = 0; j < mSelectList.size(); j++) {

                List<CheckListBean.DataBean.CategoryListBean.NormListBean> norm_list = mSelectList.get(j).getNorm_list();
                if (norm_list == null) {
                    continue;
                }
                for (int k = 0; k < norm_list.size(); k++) {
                    CheckListBean.DataBean.CategoryListBean.NormListBean normListBean = norm_list.get(k);

                    // A norm with sex "0" applies to everyone; any other sex code must equal mSex,
                    // or the norm is marked not needed and not scaled. Example: with mSex "1", a
                    // norm with sex "2" gets false for both flags.
                    if (!("0".equals(normListBean.getSex())) && (mSex.equals(normListBean.getSex()) == false)) {
                        normListBean.setIs_need(false);
                        normListBean.setIs_scale(false);
                    } else {
                        if ("1".equals(normListBean.getShow_status())) {
                            normListBean.setIs_need(true);
                        } else {
                            normListBean.setIs_need(true);
                        }
                        normListBean.setIs_scale(true);
                    }
                }
            }
        }
        // Each result is compared against every norm in every category, so a result is flagged
        // is_need_last when its id matches any norm whose show_status is "1".
        for (int i = 0; i < last_list.size(); i++) {
            CheckNormBean checkNormBean = last_list.get(i);
            // A null entry ends the whole method, so setData is skipped and earlier entries keep
            // the flags they have already been given.
            if (checkNormBean == null) {
                return;
            }
            if (mSelectList == null) {
                return;
            }
            for (int j = 0; j < mSelectList.size(); j++) {
                List<CheckListBean.DataBean.CategoryListBean.NormListBean> norm_list = mSelectList.get(j).getNorm_list();
                if (norm_list == null) {
                    continue;
                }
                for (int k = 0; k < norm_list.size(); k++) {
                    CheckListBean.DataBean.CategoryListBean.NormListBean normListBean = norm_list.get(k);

                    if (!("0".equals(normListBean.getSex())) && (mSex.equals(normListBean.getSex()) == false)) {
                        normListBean.setIs_need(false);
                        normListBean.setIs_scale(false);
                    } else {
                        if ("1".equals(normListBean.getShow_status())) {
                            if (checkNormBean.getNorm_id().equals(normListBean.getNorm_id())) {
                                checkNormBean.setIs_need_last(true);
                            }
                            normListBean.setIs_need(true);
                        } else {
                            normListBean.setIs_need(true);
                        }
                        normListBean.setIs_scale(true);
                    }
                }
            }
        }
        // Only results flagged is_need_last above survive MyAdapter.setData's filtering.
        myAdapter.setData(last_list);
    }

    @Override
    public void success() {
        mDialog.dismiss();
        mCheckSetSuccess = true;
        mInspectionReportPresenter.getCheckNormShowStatus(mUserId);
    }


    /**
     * Turns a trend response into chart points on the TrendDiagramView that was passed in, which
     * is the view of the row that was tapped.
     */
    class UpdateNormTrendView extends BaseController.CommonUpdateViewAsyncCallback<PatientNormTrend> {

        TrendDiagramView trendDiagramView;

        public UpdateNormTrendView(TrendDiagramView trendDiagramView) {
            this.trendDiagramView = trendDiagramView;
        }

        @Override
        public void onPostExecute(PatientNormTrend patientNormTrend) {
            // A null response or a null detail list leaves the chart unchanged.
            if (patientNormTrend == null || patientNormTrend.getNormDetailList() == null) {
                return;
            }
            List<NormDetailEntity> listNorm = patientNormTrend.getNormDetailList();

            HashMap<String, TrendChartView.TrendViewEntity> map = new HashMap<String, TrendChartView.TrendViewEntity>();
            for (NormDetailEntity entity : listNorm) {
                // Points are keyed by check date, so only the first entry for a given date is
                // kept. A value that does not parse as a float is plotted as 0.
                if (!map.containsKey(entity.getCheckDate())) {
                    TrendChartView.TrendViewEntity bean = new TrendChartView.TrendViewEntity();
                    bean.setDate(entity.getCheckDate());
                    try {
                        bean.setScore(Float.parseFloat(entity.getValue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        bean.setScore(0);
                    }
                    map.put(bean.getDate(), bean);
                }
            }

            hideWaitDialog();

            // The chart's point count is the number of days between the stored begin and end
            // dates, which is about 90 for the range set in patientNormTrend.
            trendDiagramView.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(mBeginDate), DateUtils.getDataFromServerStringData(mEndDate)));

            trendDiagramView.setPieceWidth();
            trendDiagramView.updateEndDate(mEndDate);
            trendDiagramView.setTrendChartViewBeans(map);
        }

        @Override
        public void onException(IException ie) {
            hideWaitDialog();
        }
    }

    //趋势图-开始
    private void patientNormTrend(boolean showLoading, String norm_id, TrendDiagramView trendDiagramView) {
        // The range ends now and starts 90 days earlier: 90 × 24 × 3600 × 1000 = 7,776,000,000 ms.
        // That exceeds the int maximum of 2,147,483,647, hence the long literals.
        if (showLoading) {
            showWaitDialog(R.string.oper_loading);
        }
        mPatten = "yyyyMMddHHmmss";
        mEndDate = TimeHelper.getCurrentDateStr(mPatten);
        mBeginDate = DateUtils.dateAddMilliseconds(mPatten, mEndDate, -90l * 24l * 3600l * 1000l);//获取3个月的数据
        PatientController controller = new PatientController();
        controller.patientNormTrend(new UpdateNormTrendView(trendDiagramView), mUserId, norm_id, mBeginDate, mEndDate);
    }

    /**
     * Returns the day count from DateUtils.daysBetween. Only when that call throws ParseException
     * does it fall back to 180.
     */
    private int getShowTotalPoint(Date beginDate, Date endDate) {
        int days = 180;

        try {
            days = DateUtils.daysBetween(beginDate, endDate);
        } catch (ParseException e) {
        }
        return days;
    }
    //趋势图-结束


    public class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * list is the displayed sequence, with abnormal rows first and then normal rows. listY
         * only collects the normal rows while setData runs.
         */
        private List<CheckNormBean> list = new ArrayList<>();//异常数据数组
        private List<CheckNormBean> listY = new ArrayList<>();//非异常数据数组

        /**
         * Keeps the caller's list by reference rather than copying it. The context argument is not
         * stored.
         */
        public MyAdapter(Context context, List<CheckNormBean> list) {
            this.list = list;
        }

        /**
         * Builds the rows as abnormal entries, then normal entries, keeping only those with
         * is_need_last and a has_abnormal of "1" or "0". Example: A(abnormal, needed) and
         * B(normal, not needed) produce [A, placeholder "0"].
         */
        public void setData(List<CheckNormBean> lists) {
            this.list.clear();
            for (int i = 0; i < lists.size(); i++) {
                if (("1").equals(lists.get(i).getHas_abnormal())) {
                    if (lists.get(i).getIs_need_last()) {
                        list.add(lists.get(i));
                    }
                }
            }
            // An empty group still gets a placeholder row carrying only its has_abnormal code, so
            // its header stays visible.
            if (list.size() == 0) {//有异常，无数据
                CheckNormBean checkNormBean = new CheckNormBean();
                checkNormBean.setHas_abnormal("1");
                list.add(checkNormBean);
            }
            this.listY.clear();
            for (int i = 0; i < lists.size(); i++) {
                if (("0").equals(lists.get(i).getHas_abnormal())) {
                    if (lists.get(i).getIs_need_last()) {
                        listY.add(lists.get(i));
                    }
                }
            }
            // The normal placeholder is added to list directly; the addAll below then adds
            // nothing, because listY is empty.
            if (listY.size() == 0) {//无异常，无异常数据
                CheckNormBean checkNormBean = new CheckNormBean();
                checkNormBean.setHas_abnormal("0");
                list.add(checkNormBean);
            }
            // Every row now has has_abnormal "1" or "0", which getHeaderId relies on when it
            // parses that value.
            list.addAll(listY);
            notifyDataSetChanged();
        }

        /**
         * The add button appears only on the abnormal header ("1"), and tapping it opens the
         * indicator dialog. Recycled headers are reset to hidden first.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = inflater.inflate(R.layout.check_report_live_header, parent, false);
                holder.txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
                holder.tv_add_me_check = (TextView) convertView.findViewById(R.id.tv_add_me_check);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            CheckNormBean checkNormBean = list.get(position);
            holder.tv_add_me_check.setVisibility(View.GONE);

            //处理标题
            if (checkNormBean != null) {
                if (("1").equals(checkNormBean.getHas_abnormal())) {
                    //处理标题显示问题
                    holder.tv_add_me_check.setVisibility(View.VISIBLE);
                    holder.txt_category_name.setText(R.string.exception_check_item);
                    holder.txt_category_name.setTextColor(getResources().getColor(R.color.red));
                } else {
                    //处理标题显示问题
                    holder.tv_add_me_check.setVisibility(View.GONE);
                    holder.txt_category_name.setText(R.string.specialized_project);
                    holder.txt_category_name.setTextColor(getResources().getColor(R.color.black));

                }
            }
            holder.tv_add_me_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogCheck();
                }
            });
            return convertView;
        }

        /**
         * Header ids are 1 for abnormal rows and 0 for normal rows, which splits the list into two
         * sections. A row with any other code would make parseLong throw.
         */
        @Override
        public long getHeaderId(int position) {
            return Long.parseLong(list.get(position).getHas_abnormal());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position itself rather than the row bean.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds a check row and its click handler. The trend chart is shown only when the row's
         * is_show_trend flag is set.
         */
        @Override
        public View getView(final int position, View convertview, ViewGroup parent) {
            final ItemHolder holder;
            if (convertview == null) {
                holder = new ItemHolder();
                convertview = inflater.inflate(R.layout.check_report_category_live_item, parent, false);
                holder.tv_check_norm_name = (TextView) convertview.findViewById(R.id.tv_check_norm_name);
                holder.tv_check_norm_value = (TextView) convertview.findViewById(R.id.tv_check_norm_value);
                holder.tv_check_norm_check_date = (TextView) convertview.findViewById(R.id.tv_check_norm_check_date);
                holder.layout = (LinearLayout) convertview.findViewById(R.id.layout);
                holder.trendDiagramView = (TrendDiagramView) convertview.findViewById(R.id.tiv_info);
                convertview.setTag(holder);
            } else {
                holder = (ItemHolder) convertview.getTag();
            }
            final CheckNormBean checkNormBean = list.get(position);

            // Recycled rows may carry views hidden by an earlier bind, so the value and date views
            // are made visible again before being hidden as needed.
            holder.tv_check_norm_check_date.setVisibility(View.VISIBLE);
            holder.tv_check_norm_value.setVisibility(View.VISIBLE);

            //显示内容
            if (checkNormBean != null) {
                holder.tv_check_norm_name.setText(checkNormBean.getNorm_name());

                holder.tv_check_norm_value.setText(checkNormBean.getValue() + " " + checkNormBean.getUnit());
                holder.tv_check_norm_check_date.setText(checkNormBean.getCheck_date());

                if (TextUtils.isEmpty(checkNormBean.getCheck_date()))
                    holder.tv_check_norm_check_date.setVisibility(View.GONE);
                if (checkNormBean.getValue() == null || TextUtils.isEmpty(checkNormBean.getValue())) {
                    holder.tv_check_norm_value.setVisibility(View.GONE);
                }


            }
            holder.trendDiagramView.setVisibility(View.GONE);

            // The handler is attached again on each bind, so it always refers to this position's
            // bean and holder.
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rows without a mode cannot be charted, so a tap on them does nothing.
                    if (checkNormBean.getMode() == null) {
                        return;
                    }
                    holder.trendDiagramView.reset();
                    holder.trendDiagramView.setUnit(checkNormBean.getUnit());
                    holder.trendDiagramView.setMode(Integer.parseInt(checkNormBean.getMode()));
                    holder.trendDiagramView.setPieceWidth();
                    // Flips the tapped row's flag and clears every other row's flag, so at most
                    // one chart is open at a time. Data is fetched only when a chart opens.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {

                            if (list.get(i).is_show_trend()) {
                                list.get(i).setIs_show_trend(false);
                            } else {
                                list.get(i).setIs_show_trend(true);

                                //请求服务器数据提供给TrendDiagramView控件展示使用
                                patientNormTrend(false, checkNormBean.getNorm_id(), holder.trendDiagramView);
                            }

                        } else {
                            list.get(i).setIs_show_trend(false);
                        }
                    }

                    notifyDataSetChanged();
                }
            });
            // Sets the chart's visibility from the row's flag, so a recycled view never keeps
            // another row's chart.
            if (list.get(position).is_show_trend()) {
                holder.trendDiagramView.setVisibility(View.VISIBLE);
            } else {
                holder.trendDiagramView.setVisibility(View.GONE);
            }

            return convertview;
        }

        private class ItemHolder {

            TextView tv_check_norm_name;
            TextView tv_check_norm_value;
            TextView tv_check_norm_check_date;
            LinearLayout layout;
            TrendDiagramView trendDiagramView;
        }

        private class HeaderHolder {
            TextView txt_category_name;
            TextView tv_add_me_check;
        }

    }

    /**
     * Opens the full report list and passes the user id as the "patient_id" extra.
     */
    @OnClick(R.id.rll_live_check_more)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, CheckReportListActivity.class);
        intent.putExtra("patient_id", mUserId);
        startActivity(intent);
    }


    //选择显示指标的对话框
    public void  showDialogCheck() {
        // A new dialog is built on each call. It is shown before its window is sized to 83% of the
        // display width and 71% of its height.
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = mDialog.getWindow().getAttributes();

        wmParams.width = (int) (display.getWidth() * 0.83);
        wmParams.height = (int) (display.getHeight() * 0.71);
        mDialog.getWindow().setAttributes(wmParams);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.check_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        mDialogXRecyclerView = (RecyclerView) window.findViewById(R.id.recyclerview_check_dialog);
        final TextView tvExit = (TextView) window.findViewById(R.id.tv_cacel_check_dialog);
        final RelativeLayout mRllSureSelect = (RelativeLayout) window.findViewById(R.id.rll_sure_select);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Joins the ids of needed norms whose show_status is "1" into a bracketed list. Example:
        // ids 3 and 7 become "3,7," and then "[3,7]"; with no ids the result is "[]".
        mRllSureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mSelectList.size(); i++) {

                    CheckListBean.DataBean.CategoryListBean categoryListBean = mSelectList.get(i);
                    if (categoryListBean == null) {
                        continue;
                    }
                    List<CheckListBean.DataBean.CategoryListBean.NormListBean> norm_list = categoryListBean.getNorm_list();
                    if (norm_list == null) {
                        continue;
                    }
                    for (int j = 0; j < norm_list.size(); j++) {
                        CheckListBean.DataBean.CategoryListBean.NormListBean normListBean = norm_list.get(j);
                        if (normListBean != null) {
                            if (normListBean.is_need()) {
                                if ("1".equals(normListBean.getShow_status())) {
                                    sb.append(normListBean.getNorm_id() + ",");
                                }
                            }
                        }
                    }
                }
                String str = "";
                // Removes the trailing comma. A single id such as "5," has length 2 and becomes
                // "5".
                if (sb.length() > 1) {
                    str = sb.toString().substring(0, sb.length() - 1);
                }
                Log.e("====", "选中--" + str);
                mInspectionReportPresenter.setCheckNormShowStatus(mUserId, "[" + str + "]");
            }
        });

        mDialogXRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mDialogXRecyclerView.setLayoutManager(mLayoutManager);

        //设置增加或删除条目的动画
        mDialogXRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        mDialogXRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // The adapter is built around mCheckList, then given mSelectList as its data.
        mCheckListAdapter = new CheckListAdapter(mContext, mCheckList);
        mDialogXRecyclerView.setAdapter(mCheckListAdapter);
        mCheckListAdapter.setData(mSelectList);
        mCheckListAdapter.setOnItemClickListener(new CheckListAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(List<CheckListBean.DataBean.CategoryListBean> list, int position) {
                Log.e("===", "position" + position);
                mCheckListBtn.clear();
                mCheckListBtn.addAll(list);
            }
        });
    }


    //订阅（参数为性别）
    @Subscriber(mode = ThreadMode.POST, tag = "sex")
    private void uplistWithMode(String sex) {
        // Event-bus subscriber for the "sex" tag, delivered on the posting thread, and also called
        // directly from onInitData. It restarts the loading chain with the new sex value.
        mSex = sex;
        mInspectionReportPresenter.getCheckNormShowStatus(mUserId);
    }


}
