/*
 * Shows a patient's latest check results to a doctor as a sticky-header list with two groups,
 * abnormal items first and then the specialised items the doctor chose to follow. Each date row
 * can expand a trend chart covering the last 90 days. Loading is a chain of requests. Fetching the
 * show-status categories fills mSelectList through returnData, which then fetches the latest
 * results. lastCheckData flags the results that match a visible item, and MyAdapter.setData builds
 * the rows. The dialog's confirm button posts the chosen norm ids, and success() starts the same
 * chain again. mSex must be set before results arrive, because the visibility rules compare
 * against it.
 */
package com.valtenex.rmdconsultant.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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
import com.valtenex.rmdconsultant.bean.CheckListBean.DataBean.CategoryListBean.NormListBean;
import com.valtenex.rmdconsultant.bean.CheckNormBean;
import com.valtenex.rmdconsultant.bean.CheckNormListBean;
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
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 类描述：检测报告
 */

public class InspectionReportFragment2 extends BaseFragment {

    /**
     * Created in onActivityCreated and used by MyAdapter to inflate headers and rows, so the
     * adapter can only render after that point.
     */
    private LayoutInflater inflater;


    /**
     * The list is declared with a sticky-header type, so MyAdapter's header ids group rows under
     * shared headers.
     */
    @BindView(R.id.list_report)
    StickyListHeadersListView mListView;
    @BindView(R.id.rll_live_check_more)
    RelativeLayout rllLiveCheckMore;
    /**
     * The adapter's backing list is the same object as mList, so MyAdapter.setData rewrites mList
     * in place.
     */
    private MyAdapter myAdapter;

    /**
     * Shared with MyAdapter as its row list; nothing else in this fragment writes it directly.
     */
    private List<CheckNormBean> mList = new ArrayList<>();
    /**
     * Holds the latest results sorted with has_abnormal "1" first, then "0". It is rebuilt on each
     * response and handed to lastCheckData. MyAdapter has its own field named list that shadows
     * this one inside the adapter.
     */
    private List<CheckNormBean> list = new ArrayList<>();

    private String mSex;
    private String mUserId;
    public Dialog mDialog;
    private RecyclerView mDialogXRecyclerView;
    private CheckListAdapter mCheckListAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * The list the dialog's CheckListAdapter is constructed with; showDialogCheck then replaces
     * the adapter data with mSelectList.
     */
    private List<CheckListBean.DataBean.CategoryListBean> mCheckList = new ArrayList<>();
    /**
     * The categories the dialog's confirm button reads. It is refilled each time the dialog opens
     * and each time an item is clicked.
     */
    private List<CheckListBean.DataBean.CategoryListBean> mCheckListBtn = new ArrayList<>();
    private boolean mCheckSetSuccess = false; //是否设置成功

    /**
     * Refilled by returnData on every show-status response. lastCheckData sets the need/scale
     * flags on its norms in place, and the dialog displays those same objects.
     */
    private List<CheckListBean.DataBean.CategoryListBean> mSelectList = new ArrayList<>();//选中项

    /**
     * 日期时间格式规则
     */
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Both dates are written by patientNormTrend in mPatten format and read later by
     * UpdateNormTrendView when the trend result arrives, so they describe the most recent trend
     * request.
     */
    private String mBeginDate = "";
    private String mEndDate = "";

    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspection_report;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * The user id is stored in the fragment arguments, where onCreate reads it on first creation.
     */
    public static InspectionReportFragment2 newInstance(String user_id) {
        InspectionReportFragment2 fragment = new InspectionReportFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the id comes from the saved state written by onSaveInstanceState rather
        // than from the arguments.
        if (savedInstanceState == null) {
            mUserId = (String) getArguments().getSerializable("user_id");
        } else {
            mUserId = (String) savedInstanceState.getSerializable("user_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id under the same key onCreate reads, so a recreated fragment keeps requesting
        // data for the same patient.
        outState.putSerializable("user_id", mUserId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inflater and adapter are set before the first request, so the response chain that
        // ends in myAdapter.setData already has an attached adapter.
        inflater = LayoutInflater.from(mContext);
        myAdapter = new MyAdapter(mContext, mList);
        mListView.setAdapter(myAdapter);

        _isVisible = false;
        // Starts the load chain once, using the doctor's sex held by the application object as the
        // value for mSex.
        uplistWithMode(MyApp.getInstance().getDrSex());//初始化一次

        // On every touch the list asks its parent not to intercept, so the list scrolls first.
        // Returning false leaves the event to the list's normal handling.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mListView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Decides whether the parent may take over scrolling. The parent gets gestures back
            // only when the list sits exactly at its top or its bottom edge.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top, the first child's top must also be exactly 0, because a partly
                // scrolled first row is not yet the top.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        // 滚动到顶部
                        Log.d("ListView", "##### 滚动到顶部 #####");
                        mListView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() <= mListView.getHeight()) {
                        // 滚动到底部
                        Log.d("ListView", "##### 滚动到底部 ######");
                        mListView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // 滚动到中间
                    mListView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }


    /**
     * Replaces mSelectList with the server categories and chains into the latest-results request.
     * The flags that lastCheckData sets therefore always apply to the newest category set.
     */
    public void returnData(List<CheckListBean.DataBean.CategoryListBean> list) {
        mSelectList.clear();
        mSelectList.addAll(list);
        getLivePatientLastCheckNormList(mUserId);
    }

    /**
     * Applies the sex and show_status rules to every norm in mSelectList, then marks each result
     * whose norm id matches a visible norm. The marked results reach the adapter through setData.
     * mSex must already be non-null, since it is compared with equals.
     */
    public void lastCheckData(List<CheckNormBean> last_list) {
        if (last_list == null) {
            return;
        }
        // With no results there is nothing to mark, so only the norm flags are set here; setData
        // below still runs and shows the two placeholder headers.
        if (last_list.size() == 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                //遍历的检测大类
                List<NormListBean> norm_list = mSelectList.get(i).getNorm_list();
                if (norm_list != null) {
                    for (int j = 0; j < norm_list.size(); j++) {
                        //遍历的检测大类下面的子项
                        NormListBean normListBean = norm_list.get(j);
                        //0--男女  1--男   2--女
                        if ("0".equals(normListBean.getSex()) || mSex.equals(normListBean.getSex())) {
                            if ("1".equals(normListBean.getShow_status())) {
                                normListBean.setIs_need(true);
                            } else {
                                normListBean.setIs_need(false);
                            }
                            normListBean.setIs_scale(true);
                        } else {
                            normListBean.setIs_need(false);
                            normListBean.setIs_scale(false);
                        }
                    }
                }
            }
        }

        // The inner passes set the same norm flags for every result, so the only thing that
        // differs per result is the is_need_last mark on the result itself.
        for (int m = 0; m < last_list.size(); m++) {
            CheckNormBean checkNormBean = last_list.get(m);
            // A null result ends the method at once, leaving the adapter showing its previous
            // rows.
            if (checkNormBean == null || mSelectList == null) {
                return;
            }
            //遍历的检测大类 医生所添加个人的检测大类
            for (int i = 0; i < mSelectList.size(); i++) {
                //遍历的检测大类
                List<NormListBean> norm_list = mSelectList.get(i).getNorm_list();
                if (norm_list != null) {
                    for (int j = 0; j < norm_list.size(); j++) {
                        //遍历的检测大类下面的子项
                        NormListBean normListBean = norm_list.get(j);
                        //0--男女  1--男   2--女
                        if ("0".equals(normListBean.getSex()) || mSex.equals(normListBean.getSex())) {

                            if ("1".equals(normListBean.getShow_status())) {
                                // A result becomes visible only if its norm applies to this sex,
                                // is shown, and has the same id. The getNorm_id value must be
                                // non-null because equals is called on it.
                                if (checkNormBean.getNorm_id().equals(normListBean.getNorm_id())) {
                                    checkNormBean.setIs_need_last(true);
                                }
                                normListBean.setIs_need(true);
                            } else {
                                normListBean.setIs_need(false);
                            }
                            normListBean.setIs_scale(true);
                        } else {
                            normListBean.setIs_need(false);
                            normListBean.setIs_scale(false);
                        }
                    }
                }
            }
        }
        // The whole result list is passed in; setData itself filters out results not marked
        // is_need_last.
        myAdapter.setData(last_list);
    }

    /**
     * Called after the selection is saved. It closes the dialog and reloads the show status, which
     * then reloads the results so the list reflects the new choice.
     */
    public void success() {
        mDialog.dismiss();
        mCheckSetSuccess = true;
        getCheckNormShowStatus(mUserId);
    }

    @OnClick(R.id.rll_live_check_more)
    public void onViewClicked() {
        // Opens the full report list for the same patient, passing the id under the key
        // "patient_id".
        Intent intent = new Intent(mContext, CheckReportListActivity.class);
        intent.putExtra("patient_id", mUserId);
        startActivity(intent);
    }


    /**
     * 获取医生查看检测项显示状态列表
     *
     * @param patient_id 患者id
     */
    public void getCheckNormShowStatus(String patient_id) {
        _isVisible=false;

        String doctor_id = MyApp.getInstance().getDrId();
        // One timestamp feeds both the key derived by VKey and the request itself, so the key and
        // the timestamp always come from the same instant.
        String timestamp = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getCheckNormShowStatus("YOUR_APP_KEY",
                VKey.getVkey(timestamp), timestamp, Constants.VERSION, doctor_id, patient_id),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only one of the three requests whose failure is reported to
                        // the user; the other two fail silently.
                        e.printStackTrace();
                        String errMsg = e.getMessage();
                        ToastUtil.showShort(mContext, errMsg != null ? errMsg : e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            // Code "0" means success; any other code shows the server message. A
                            // malformed body is only logged and onError shows the error, so on
                            // failure the rows stay as they were. The other two requests follow
                            // the same code rule.
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                CheckListBean checkListBean = gson.fromJson(s, CheckListBean.class);
                                if (checkListBean != null) {
                                    // The category list is passed on as is; returnData copies its
                                    // elements into mSelectList.
                                    List<CheckListBean.DataBean.CategoryListBean> category_list = checkListBean.getData().getCategory_list();
                                    returnData(category_list);
                                }

                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取患者最新检测结果
     *
     * @param patient_id
     */
    public void getLivePatientLastCheckNormList(String patient_id) {
        _isVisible=false;
        String doctor_id = MyApp.getInstance().getDrId();
        String timestamp = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getLivePatientLastCheckNormList("YOUR_APP_KEY",
                VKey.getVkey(timestamp), timestamp, Constants.VERSION, doctor_id, patient_id),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                CheckNormListBean checkNormListBean = gson.fromJson(s, CheckNormListBean.class);
                                if (checkNormListBean != null) {
                                    List<CheckNormBean> check_norm_list = checkNormListBean.getData().getCheck_norm_list();
                                    // Rebuilt with two passes so abnormal results come first and
                                    // the server's order is kept within each group. Example:
                                    // server order A(0), B(1), C(0), D(1) becomes B, D, A, C.
                                    list.clear();
                                    for (int i = 0; i < check_norm_list.size(); i++) {
                                        if ("1".equals(check_norm_list.get(i).getHas_abnormal())) {
                                            list.add(check_norm_list.get(i));
                                        }
                                    }
                                    for (int i = 0; i < check_norm_list.size(); i++) {
                                        if ("0".equals(check_norm_list.get(i).getHas_abnormal())) {
                                            list.add(check_norm_list.get(i));
                                        }
                                    }
                                    // The fragment's own sorted list is passed here, not the
                                    // adapter's row list.
                                    lastCheckData(list);
                                }
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 设置医生查看检测项显示状态
     *
     * @param patient_id    患者id
     * @param norm_id_list  需要显示的检测项id列表
     */
    public void setCheckNormShowStatus(String patient_id, String norm_id_list) {
        _isVisible=false;
        String doctor_id = MyApp.getInstance().getDrId();
        String timestamp = Time.getNowtime();
        // norm_id_list arrives already formatted by the dialog's confirm button as a bracketed,
        // comma-separated id list.
        Http(RetrofitSingleton.getInstance().getApiService().setCheckNormShowStatus("YOUR_APP_KEY",
                VKey.getVkey(timestamp), timestamp, Constants.VERSION, doctor_id, patient_id, norm_id_list),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                Log.e("===", "设置医生查看检测项显示状态成功");
                                // Only a "0" code closes the dialog and triggers a reload; any
                                // other code leaves the dialog open with the server message shown.
                                success();
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //获取用户个人某项检测的走势图
    class UpdateNormTrendView extends BaseController.CommonUpdateViewAsyncCallback<PatientNormTrend> {
        /**
         * The chart view of the row that requested the trend; the result is drawn into this view.
         */
        TrendDiagramView trendDiagramView;

        public UpdateNormTrendView(TrendDiagramView trendDiagramView) {
            this.trendDiagramView = trendDiagramView;
        }

        @Override
        public void onPostExecute(PatientNormTrend patientNormTrend) {
            // When the result or its detail list is null, nothing is drawn.
            if (patientNormTrend != null && patientNormTrend.getNormDetailList() != null) {
                List<NormDetailEntity> listNorm = patientNormTrend.getNormDetailList();

                HashMap<String, TrendChartView.TrendViewEntity> map = new HashMap<String, TrendChartView.TrendViewEntity>();
                for (NormDetailEntity entity : listNorm) {
                    // Points are keyed by check date, and only the first entry for a date is kept.
                    // Later entries with the same date are ignored.
                    if (!map.containsKey(entity.getCheckDate())) {
                        TrendChartView.TrendViewEntity bean = new TrendChartView.TrendViewEntity();
                        bean.setDate(entity.getCheckDate());
                        try {
                            // A value that cannot be parsed as a float is plotted as 0 rather than
                            // dropped.
                            bean.setScore(Float.parseFloat(entity.getValue()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            bean.setScore(0f);
                        }
                        map.put(bean.getDate(), bean);
                    }
                }
                hideWaitDialog();
                // The point count is the day span between the stored begin and end dates, so it
                // uses the window set by the latest patientNormTrend call.
                trendDiagramView.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(mBeginDate), DateUtils.getDataFromServerStringData(mEndDate)));
                trendDiagramView.setPieceWidth();
                trendDiagramView.updateEndDate(mEndDate);
                trendDiagramView.setTrendChartViewBeans(map);
            }
        }

        @Override
        public void onException(IException ie) {
            hideWaitDialog();
        }
    }


    /**
     * Sets the trend window to end now and start 90 days earlier, then requests the trend. The
     * flag b only controls the wait dialog; the row click passes false.
     */
    private void patientNormTrend(boolean b, String norm_id, TrendDiagramView trendDiagramView) {
        if (b) {
            showWaitDialog(R.string.oper_loading);
        }
        mPatten = "yyyyMMddHHmmss";
        //结束时间
        mEndDate = TimeHelper.getCurrentDateStr(mPatten);
        //开始时间
        mBeginDate = DateUtils.dateAddMilliseconds(mPatten, mEndDate, -7776000000l);
        PatientController controller = new PatientController();
        controller.patientNormTrend(new UpdateNormTrendView(trendDiagramView), mUserId, norm_id,
                mBeginDate, mEndDate);
    }

    /**
     * Returns the day count between the two dates, or 180 if daysBetween throws ParseException.
     */
    private int getShowTotalPoint(Date beginDate, Date endDate) {
        int between_days = 180;
        try {
            between_days = DateUtils.daysBetween(beginDate, endDate);
        } catch (ParseException e) {
        }
        return between_days;
    }


    /**
     * Builds the selection dialog over mSelectList. Its confirm button sends the chosen norm ids
     * through setCheckNormShowStatus, and success() closes it only after the server accepts.
     */
    public void showDialogCheck() {
        mDialog = new Dialog(mContext);
        //去除标题
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it closes only through cancel or a
        // successful save.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = mDialog.getWindow().getAttributes();
        // Example: a 1080 by 1920 display gives a 896 by 1363 dialog, after truncation to int.
        wmParams.width = (int) (display.getWidth() * 0.83);             //设置宽度
        wmParams.height = (int) (display.getHeight() * 0.71);             //设置高度
        // The size is applied after show(), once the dialog window exists.
        mDialog.getWindow().setAttributes(wmParams);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.check_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置透明色
        mDialogXRecyclerView = (RecyclerView) window.findViewById(R.id.recyclerview_check_dialog);
        TextView tvExit = (TextView) window.findViewById(R.id.tv_cacel_check_dialog);
        RelativeLayout mRllSureSelect = (RelativeLayout) window.findViewById(R.id.rll_sure_select);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mRllSureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                CheckListBean.DataBean.CategoryListBean categoryListBean;
                List<NormListBean> norm_list;

                // Collects every norm whose is_need is true from the current category copy, in
                // list order.
                for (int i = 0; i < mCheckListBtn.size(); i++) {
                    categoryListBean = mCheckListBtn.get(i);
                    if (categoryListBean != null) {
                        norm_list = categoryListBean.getNorm_list();
                        for (int j = 0; norm_list != null && j < norm_list.size(); j++) {
                            NormListBean normListBean = norm_list.get(j);
                            if (normListBean != null && normListBean.is_need()) {
                                sb.append(normListBean.getNorm_id() + ",");
                            }
                        }
                    }
                }
                String substring;
                // Drops the trailing comma. Example: ids 12 and 15 give "12,15," and then "12,15".
                // When nothing is chosen the result is "" and "[]" is sent.
                if (sb.length() > 1) {
                    substring = sb.toString().substring(0, sb.length() - 1);
                } else {
                    substring = "";
                }

                Log.e("====", "选中--" + substring);
                setCheckNormShowStatus(mUserId, "[" + substring + "]");
            }
        });

        mDialogXRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mDialogXRecyclerView.setLayoutManager(mLayoutManager);
        mDialogXRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDialogXRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mCheckListAdapter = new CheckListAdapter(mContext, mCheckList);
        mDialogXRecyclerView.setAdapter(mCheckListAdapter);

        // The dialog adapter shows mSelectList, and mCheckListBtn starts as a copy of it, so
        // confirming without clicking anything sends the current flags.
        mCheckListAdapter.setData(mSelectList);
        mCheckListBtn.clear();
        mCheckListBtn.addAll(mSelectList);

        mCheckListAdapter.setOnItemClickListener(new CheckListAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(List<CheckListBean.DataBean.CategoryListBean> list, int position) {
                Log.e("===", "position" + position);
                // mCheckListBtn starts from mSelectList when the dialog opens and is refilled from
                // this callback on each item click.
                mCheckListBtn.clear();
                mCheckListBtn.addAll(list);
            }
        });
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "sex")
    private void uplistWithMode(String sex) {
        mSex = sex;
        getCheckNormShowStatus(mUserId);
    }

    /**
     * Builds the two-group rows from flagged results. Header ids come from has_abnormal, 1 for the
     * abnormal group and 0 for the specialised group, and rows with the same id share one sticky
     * header.
     */
    class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        private List<CheckNormBean> list = new ArrayList<>();
        private List<CheckNormBean> listY = new ArrayList<>();


        public MyAdapter(Context context, List<CheckNormBean> list) {
            // Keeps the caller's list object itself, which is the fragment's mList, instead of
            // copying it.
            this.list = list;
        }

        /**
         * Keeps only results marked is_need_last and places group "1" before group "0". Results
         * with any other has_abnormal value are dropped.
         */
        public void setData(List<CheckNormBean> lists) {
            list.clear();
            for (int i = 0; i < lists.size(); i++) {
                if ("1".equals(lists.get(i).getHas_abnormal())) {
                    if (lists.get(i).getIs_need_last()) {
                        list.add(lists.get(i));
                    }
                }
            }
            // An empty abnormal group still gets a blank row with has_abnormal "1", so its header
            // is shown.
            if (list.size() == 0) {
                CheckNormBean checkNormBean = new CheckNormBean();
                checkNormBean.setHas_abnormal("1");
                list.add(checkNormBean);
            }
            listY.clear();
            for (int i = 0; i < lists.size(); i++) {
                if ("0".equals(lists.get(i).getHas_abnormal())) {
                    if (lists.get(i).getIs_need_last()) {
                        listY.add(lists.get(i));
                    }
                }
            }
            // Likewise, a blank "0" row keeps the specialised header, whose button opens the
            // dialog, on screen. Example: no marked results at all gives exactly two blank rows.
            if (listY.size() == 0) {
                CheckNormBean checkNormBean1 = new CheckNormBean();
                checkNormBean1.setHas_abnormal("0");
                list.add(checkNormBean1);
            }
            list.addAll(listY);
            notifyDataSetChanged();
        }

        @Override
        public View getHeaderView(final int position, View convertView, ViewGroup parent) {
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
            // Header views are recycled, so the button visibility is reset on every bind before
            // the group decides it.
            holder.tv_add_me_check.setVisibility(View.GONE);
            if (checkNormBean != null) {
                if ("1".equals(checkNormBean.getHas_abnormal())) {
                    holder.tv_add_me_check.setVisibility(View.GONE);
                    holder.txt_category_name.setText(R.string.exception_check_item);
                    holder.txt_category_name.setTextColor(getResources().getColor(R.color.red));
                } else {
                    // Only the specialised header shows the add button, which opens the selection
                    // dialog.
                    holder.tv_add_me_check.setVisibility(View.VISIBLE);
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
         * Every row kept by setData has has_abnormal "0" or "1", so this parses to 0 or 1.
         */
        @Override
        public long getHeaderId(int position) {
            return Long.parseLong(list.get(position).getHas_abnormal());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean; callers that need the bean read the list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one result row. Clicking the date opens that row's trend chart and closes every
         * other one. Chart visibility comes from the bean's is_show_trend flag, so it survives
         * view recycling.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.check_report_category_live_item, parent, false);
                holder.tv_check_norm_name = (TextView) convertView.findViewById(R.id.tv_check_norm_name);
                holder.tv_check_norm_value = (TextView) convertView.findViewById(R.id.tv_check_norm_value);
                holder.tv_check_norm_check_date = (TextView) convertView.findViewById(R.id.tv_check_norm_check_date);
                holder.trendDiagramView = (TrendDiagramView) convertView.findViewById(R.id.tiv_info);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            final CheckNormBean checkNormBean = list.get(position);
            // Both fields are made visible first because a recycled view may have hidden them for
            // an earlier row.
            holder.tv_check_norm_check_date.setVisibility(View.VISIBLE);
            holder.tv_check_norm_value.setVisibility(View.VISIBLE);
            if (checkNormBean != null) {
                holder.tv_check_norm_name.setText(checkNormBean.getNorm_name());
                holder.tv_check_norm_value.setText(checkNormBean.getValue() + " " + checkNormBean.getUnit());
                holder.tv_check_norm_check_date.setText(checkNormBean.getCheck_date());
                if (TextUtils.isEmpty(checkNormBean.getCheck_date())) {
                    holder.tv_check_norm_check_date.setVisibility(View.GONE);
                }
                if (checkNormBean.getValue() == null || TextUtils.isEmpty(checkNormBean.getValue())) {
                    holder.tv_check_norm_value.setVisibility(View.GONE);
                }
            }
            // The chart starts hidden on each bind; the is_show_trend check below decides its
            // final visibility.
            holder.trendDiagramView.setVisibility(View.GONE);

            // getMode must hold an integer string, because it is parsed when the row is clicked.
            holder.tv_check_norm_check_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.trendDiagramView.reset();
                    holder.trendDiagramView.setUnit(checkNormBean.getUnit());
                    holder.trendDiagramView.setMode(Integer.parseInt(checkNormBean.getMode()));
                    holder.trendDiagramView.setPieceWidth();
                    // Toggles the clicked row and clears all other rows, so at most one chart is
                    // open. The trend is fetched only when a row is being opened, not when it
                    // closes.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            if (list.get(i).is_show_trend()) {
                                list.get(i).setIs_show_trend(false);
                            } else {
                                list.get(i).setIs_show_trend(true);
                                patientNormTrend(false, checkNormBean.getNorm_id(), holder.trendDiagramView);
                            }
                        } else {
                            list.get(i).setIs_show_trend(false);
                        }
                    }
                    // Rebinding applies the new flags, which shows or hides each chart through the
                    // check below.
                    notifyDataSetChanged();
                }
            });

            if (list.get(position).is_show_trend()) {
                holder.trendDiagramView.setVisibility(View.VISIBLE);
            } else {
                holder.trendDiagramView.setVisibility(View.GONE);
            }
            return convertView;
        }


        private class HeaderHolder {
            TextView txt_category_name; // 异常检测项/专科专病
            TextView tv_add_me_check; // 添加看检测的项目
        }

        private class ItemHolder {
            TextView tv_check_norm_name; // 检测项目名称
            TextView tv_check_norm_value; // 检测值
            TextView tv_check_norm_check_date; // 检测时间
            TrendDiagramView trendDiagramView;
        }
    }
}
