/*
 * Shows a patient's medication history for a window from about six months before today to about
 * one month after, as a range-bar chart with one row per medicine plus a list of names. Once the
 * activity exists, views are wired, the window is computed and pushed to the chart, and a new
 * thread asks the patient controller for the timeline. The callback rebuilds the shared medicine
 * list and the per-medicine chart data in matching order, sizes the chart and refreshes the list;
 * on failure a refresh button repeats the request. Tapping a row's detail opens an adjustment
 * dialog whose submit reloads everything.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.globals.DefinitionMedicine;
import com.valtenex.rmdconsultant.otherpart.activity.MedicationActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.dialog.MedicineAdjustRecordDialog;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicineTimeline;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineTimeEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineTimeLineEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.valtenex.rmdconsultant.otherpart.view.RangeBarChartView;
import com.valtenex.rmdconsultant.otherpart.view.RangeBarDiagramView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 用药记录
 */
public class MedicationRecordFragment extends BaseFragment {
    /**
     * Range-bar chart that draws one row of bars per medicine; its touch callback swaps the header
     * between a bar's prompt and the date-range title.
     */
    private RangeBarDiagramView mTivAssess = null;
    private TextView mTextPrompt;
    private TextView mTextPromptTitle;
    /**
     * Date-range title built in setDateToTextView, restored whenever a touch yields an empty
     * prompt.
     */
    private String mPrompt;
    private View mViewNoList;
    private TextView mTextNoList;
    private Button mBtnRefresh;
    private View mViewDiagram;

    /**
     * Patient whose records are loaded; read from the "user_id" argument or saved state and sent
     * with every timeline request.
     */
    private String mUserId;

    private PatientController mPatientController = null;

    private MedicineAdjustRecordDialog mMedicineAdjustRecordDialog = null;

    private AutoHeightListView mListViewMedicine = null;
    /**
     * Medicines that had at least one timeline entry, in the same order as the rows of
     * mMapTrendList; shared by reference with the adapter and the adjustment dialog.
     */
    private ArrayList<UserMedicineTimeEntity> mUserMedicineTimeList = new ArrayList<>();
    /**
     * One entry per medicine: a list holding one map per timeline period, each map keyed by the
     * period's begin and end day (yyyyMMdd) with a bar point as value.
     */
    private ArrayList<List<HashMap<String, RangeBarChartView.RangeBarViewEntity>>> mMapTrendList = new ArrayList<>();
    private MyListAdapter myListAdapter;

    private String mPatten = "yyyyMMddHHmmss";
    /**
     * Query window bounds as yyyyMMddHHmmss strings, filled by setDateToTextValue and sent to the
     * server; mBeginDate and mEndDate hold the parsed forms.
     */
    private String beginDate = "";
    private String endDate = "";
    private Date mBeginDate = null;
    private Date  mEndDate = null;

    /**
     * Scratch values written by the adapter while picking each row's icon colour.
     */
    private int mDataLineColor = -1;
    private int mDataLineIndex = 0;

    /**
     * Left empty: views are looked up in initView, called from onActivityCreated once getView()
     * returns the inflated layout.
     */
    @Override
    protected void onInitView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_medication_record;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Stores the patient id under "user_id" so onCreate can read it back.
     */
    public static MedicationRecordFragment newInstance(String param1) {
        MedicationRecordFragment fragment = new MedicationRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("user_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the argument; after a recreation the id saved by
        // onSaveInstanceState is used instead.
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
    public void onDestroy() {
        super.onDestroy();
        // The controller only exists after a first request, so it may still be null here.
        if (mPatientController != null) {
            mPatientController.cancelAllTasks();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView must find the text views before initDatePicker writes the title
        // and sizes the chart, and both must run before the request so the window strings are set.
        initView();
        initDatePicker();

        showRequesting();
        getDataListEvent();
    }

    private void initView() {
        View view = getView();
        mTivAssess = (RangeBarDiagramView) view.findViewById(R.id.tiv_evaluate);
        // mTextPrompt is looked up after this listener is attached, hence the null check inside
        // it.
        mTivAssess.setOnTouchClick(new RangeBarDiagramView.OnTouchDiagramClickListener() {
            @Override
            public void onTouchClick(String prompt) {
                if (mTextPrompt != null) {
                    if (!TextUtils.isEmpty(prompt)) {
                        mTextPrompt.setText(prompt);
                        mTextPrompt.setVisibility(View.VISIBLE);
                        mTextPromptTitle.setVisibility(View.INVISIBLE);
                    } else {
                        mTextPrompt.setVisibility(View.INVISIBLE);
                        mTextPromptTitle.setText(mPrompt);
                        mTextPromptTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mListViewMedicine = (AutoHeightListView) view.findViewById(R.id.list_medicine);

        mTextPrompt = (TextView) view.findViewById(R.id.txt_prompt);
        mTextPromptTitle = (TextView) view.findViewById(R.id.txt_prompt_title);

        mViewNoList = view.findViewById(R.id.layout_nolist);
        // The empty-state panel starts visible with a requesting message until a response arrives.
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList = (TextView) view.findViewById(R.id.txt_nolist);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));

        mBtnRefresh = (Button) view.findViewById(R.id.btn_refresh);
        mBtnRefresh.setVisibility(View.GONE);
        // Visible only after showError; retries the same request.
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRequesting();
                getDataListEvent();
            }
        });
        mViewDiagram = view.findViewById(R.id.layout_diagram);
        // Starts at the minimum height until data arrives.
        resetDiagramView(0);


        //用药总览
        view.findViewById(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full medication overview for the same patient.
                Intent intent = new Intent(getActivity(), MedicationActivity.class);
                intent.putExtra("patient_id", mUserId);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * setDateToTextValue must run first since the other two read mBeginDate and mEndDate.
     */
    private void initDatePicker() {
        setDateToTextValue();
        setDateToTextView();
        setShowTotalPoint();
    }

    /**
     * Builds a window ending one month after today and starting six months before, clamping the
     * day so it exists in the target month. Example: day 31 of month 5 gives an end of month 6 day
     * 30 at 235959 and a begin of month 11 of the previous year, day 30, at 000000.
     */
    private void setDateToTextValue() {
        mPatten = "yyyyMMddHHmmss";
        String nowDate = new SimpleDateFormat(mPatten).format(new Date());

        // Year, month and day are cut from fixed positions of the yyyyMMddHHmmss string.
        int year = Integer.valueOf(nowDate.substring(0, 4));
        int month = Integer.valueOf(nowDate.substring(4, 6));
        int day = Integer.valueOf(nowDate.substring(6, 8));

        int endYear = year;
        int endMonth = month;
        int endDay = day;
        // Each case moves to the next month; only targets shorter than 31 days clamp the day, and
        // December rolls over to January of the next year.
        switch (endMonth) {
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                endMonth += 1;
                break;
            case 12:
                endMonth = 1;
                endYear += 1;
                break;
            case 3:
            case 5:
            case 8:
            case 10:
                endMonth += 1;
                if (endDay > 30) {
                    endDay = 30;
                }
                break;
            case 1:
                endMonth += 1;
                // Target is February, so the day is capped at 29 in leap years and 28 otherwise.
                if ((endYear % 4 == 0 && endYear % 100 != 0) || (endYear % 400 == 0)) {
                    if (endDay > 29) {
                        endDay = 29;
                    }
                } else {
                    if (endDay > 28) {
                        endDay = 28;
                    }
                }
                break;
        }

        // Months and days below 10 are zero-padded so the string keeps the yyyyMMdd layout; the
        // time part is the last second of the day.
        endDate = endYear + "" + ((endMonth >= 10) ? endMonth : "0" + endMonth) + ""
                + ((endDay >= 10) ? endDay : "0" + endDay) + "235959";

        int beginYear = year;
        int beginMonth = month;
        int beginDay = day;
        // Moves six months back: months 1 to 6 wrap to the previous year by adding 6, months 7 to
        // 12 subtract 6; the day is clamped only when the target month has fewer than 31 days.
        switch (beginMonth) {
            case 7:
            case 9:
            case 11:
                beginMonth -= 6;
                break;
            case 1:
            case 2:
            case 4:
            case 6:
                beginMonth += 6;
                beginYear -= 1;
                break;
            case 3:
            case 5:
                beginMonth += 6;
                beginYear -= 1;
                if (beginDay > 30) {
                    beginDay = 30;
                }
                break;
            case 8:
                beginMonth -= 6;
                // Target is February of the same year; endYear equals the current year here
                // because the end only rolls over in December.
                if ((endYear % 4 == 0 && endYear % 100 != 0) || (endYear % 400 == 0)) {
                    if (beginDay > 29) {
                        beginDay = 29;
                    }
                } else {
                    if (beginDay > 28) {
                        beginDay = 28;
                    }
                }
                break;
            case 10:
            case 12:
                beginMonth -= 6;
                if (beginDay > 30) {
                    beginDay = 30;
                }
                break;
        }
        beginDate = beginYear + "" + ((beginMonth >= 10) ? beginMonth : "0" + beginMonth)
                + "" + ((beginDay >= 10) ? beginDay : "0" + beginDay) + "000000";

        // The parsed dates feed the header text, the chart's day count and the dialog.
        mBeginDate = DateUtils.getDataFromServerStringData(beginDate);
        mEndDate = DateUtils.getDataFromServerStringData(endDate);
    }

    private void setDateToTextView() {
        //年月日
        String begindate, enddate;
        begindate = DateUtils.getStringData(mBeginDate, "yyyy.MM.dd");
        enddate = DateUtils.getStringData(mEndDate, "yyyy.MM.dd");

        // Header shows the window in yyyy.MM.dd form; mPrompt is kept so the touch listener can
        // restore it.
        mPrompt = "用药时间（" + begindate + "-" + enddate + ")";

        mTextPrompt.setVisibility(View.INVISIBLE);
        mTextPromptTitle.setText(mPrompt);
        mTextPromptTitle.setVisibility(View.VISIBLE);
    }

    private void setShowTotalPoint() {
        // Number of day columns on the chart; falls back to 180 if the day count cannot be
        // computed.
        int between_days = 180;
        try {
            between_days = DateUtils.daysBetween(mBeginDate, mEndDate);
        } catch (ParseException e) {
            between_days = 180;
        }
        mTivAssess.setPieceWidth();
        mTivAssess.setTotalPoint(between_days);
    }

    /**
     * showRequesting, showNolist and showError differ only in message and whether the refresh
     * button is visible.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting_data));
        mBtnRefresh.setVisibility(View.GONE);
    }

    private void showView() {
        // Hides the empty-state panel and pushes the current medicine list into the adapter.
        mViewNoList.setVisibility(View.GONE);
        refreshDataListView();
    }

    private void showNolist() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您还没有用药记录");
        mBtnRefresh.setVisibility(View.GONE);
    }

    /*请求失败，显示刷新按钮*/
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
    }

    private void showMedicineAdjustRecordDialog(int tag) {
        // One dialog is created lazily and reused; each call resets its row index, list, window
        // and user before it loads its own data.
        if (mMedicineAdjustRecordDialog == null) {
            mMedicineAdjustRecordDialog = new MedicineAdjustRecordDialog(getActivity());
        }

        mMedicineAdjustRecordDialog.setTag(tag);
        mMedicineAdjustRecordDialog.setUserMedicineTimeInfoList(mUserMedicineTimeList);
        mMedicineAdjustRecordDialog.setBeginDate(mBeginDate);
        mMedicineAdjustRecordDialog.setEndDate(mEndDate);
        mMedicineAdjustRecordDialog.setUserId(mUserId);
        mMedicineAdjustRecordDialog.setDataListEvent();

        // Submitting reloads this fragment's timeline and closes the dialog.
        mMedicineAdjustRecordDialog.setPositiveButton(new MedicineAdjustRecordDialog.OnSubmitCickLinstener() {
            @Override
            public void onClick() {
                getDataListEvent();
                cancelDialog();
            }
        });

        mMedicineAdjustRecordDialog.show();
    }

    private void cancelDialog() {
        if (mMedicineAdjustRecordDialog != null) {
            mMedicineAdjustRecordDialog.cancel();
        }
    }

    private void resetDiagramView(int size) {
        ViewGroup.LayoutParams layoutParams = mViewDiagram.getLayoutParams();
        // Heights are in pixels: up to 7 rows get 720, more get 90 per row, so 8 rows also give
        // 720 and 10 rows give 900.
        if (size <= 7) {
            layoutParams.height = 720;
        } else {
            layoutParams.height = size * 90;
        }
        mViewDiagram.setLayoutParams(layoutParams);
    }


    private void refreshDataListView() {
        // The adapter is created on first display and later only told to refresh; it holds the
        // same list object the callback fills.
        if (myListAdapter == null) {
            myListAdapter = new MyListAdapter(getActivity(), mUserMedicineTimeList);
            mListViewMedicine.setAdapter(myListAdapter);
        } else {
            myListAdapter.refreshData(mUserMedicineTimeList);
        }
    }

    private void getDataListEvent() {
        // The request is issued from a new thread; the controller is created lazily on that
        // thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mPatientController == null) {
                    mPatientController = new PatientController();
                }
                //取消全部网络请求
                mPatientController.cancelAllTasks();

                // Sends the doctor id from the app instance together with the patient id and both
                // window strings.
                mPatientController.getUserMedicineTimeline(new UpdateGetUserMedicineTimelineCallback(),
                        MyApp.getInstance().getDrId(), mUserId, beginDate, endDate);
            }
        }).start();
    }

    /**
     * Orders medicine rows by descending score. Every point in one medicine's maps carries the
     * same score, so the first value of its first map gives that medicine's score; e.g. scores 1,
     * 2, 3 sort to 3, 2, 1.
     */
    private class SortComparator implements Comparator {

        @Override
        public int compare(Object i, Object j) {
            List<HashMap<String, RangeBarChartView.RangeBarViewEntity>> mMapTrendList_I = (List<HashMap<String, RangeBarChartView.RangeBarViewEntity>>) i;
            ArrayList<RangeBarChartView.RangeBarViewEntity> trendBean_I = new ArrayList<RangeBarChartView.RangeBarViewEntity>();
            HashMap<String, RangeBarChartView.RangeBarViewEntity> mMapTrend_I = mMapTrendList_I.get(0);
            trendBean_I.clear();
            trendBean_I.addAll(mMapTrend_I.values());

            List<HashMap<String, RangeBarChartView.RangeBarViewEntity>> mMapTrendList_J = (List<HashMap<String, RangeBarChartView.RangeBarViewEntity>>) j;
            ArrayList<RangeBarChartView.RangeBarViewEntity> trendBean_J = new ArrayList<RangeBarChartView.RangeBarViewEntity>();
            HashMap<String, RangeBarChartView.RangeBarViewEntity> mMapTrend_J = mMapTrendList_J.get(0);
            trendBean_J.clear();
            trendBean_J.addAll(mMapTrend_J.values());

            return (int) (trendBean_J.get(0).getScore() - trendBean_I.get(0).getScore());
        }
    }


    /**
     * 获取用药时间线
     */
    private class UpdateGetUserMedicineTimelineCallback extends BaseController.CommonUpdateViewAsyncCallback<GetUserMedicineTimeline> {

        /**
         * Rebuilds both the medicine list and the chart data from the response; the list is
         * cleared first so the adapter never shows rows from an earlier response.
         */
        @Override
        public void onPostExecute(GetUserMedicineTimeline result) {
            if (mUserMedicineTimeList == null) {
                mUserMedicineTimeList = new ArrayList<>();
            }
            mUserMedicineTimeList.clear();

            ArrayList<UserMedicineTimeEntity> mUserMedicineTimeListTemp = new ArrayList<>();
            mUserMedicineTimeListTemp.addAll(result.getUsermedicinetimelist());

            // An empty response still draws an empty chart with its loading flag set and a zero
            // row count, and hides the empty-state panel.
            if (mUserMedicineTimeListTemp == null || mUserMedicineTimeListTemp.size() == 0) {
                mMapTrendList.clear();
                setShowTotalPoint();
                mTivAssess.setIsShowLoading(true);
                mTivAssess.setIsGetPoint(false);
                mTivAssess.updateEndDate(endDate);
                mTivAssess.setTrendChartViewBeans(mMapTrendList, 0.0f);
                showView();
                resetDiagramView(0);
                return;
            }

            // Scores start at 1 and rise by one per drawn medicine, giving each medicine its own
            // row value.
            int score = 1;

            if (mUserMedicineTimeListTemp != null && mUserMedicineTimeListTemp.size() > 0) {
                if (mMapTrendList == null) {
                    mMapTrendList = new ArrayList<>();
                }
                mMapTrendList.clear();

                // Walks from the last medicine to the first, so the last one gets score 1;
                // medicines without timeline entries are skipped and take no score.
                for (int i = mUserMedicineTimeListTemp.size() - 1; i >= 0; i--) {
                    UserMedicineTimeEntity userMedicineTimeInfo = mUserMedicineTimeListTemp.get(i);
                    ArrayList<UserMedicineTimeLineEntity> userTimeLineList = userMedicineTimeInfo.getTime_line_list();
                    if (userTimeLineList != null && userTimeLineList.size() > 0) {
                        List<HashMap<String, RangeBarChartView.RangeBarViewEntity>> mMapList = new ArrayList<>();
                        for (int j = 0; j < userTimeLineList.size(); j++) {
                            UserMedicineTimeLineEntity userMedicineTimeLineInfo = userTimeLineList.get(j);
                            String begindate = userMedicineTimeLineInfo.getBegindate();
                            String enddate = userMedicineTimeLineInfo.getEnddate();

                            // Only the yyyyMMdd part keys the map, so both strings need at least 8
                            // digits; when begin and end fall on the same day the end point
                            // replaces the begin point, leaving one entry.
                            long longBeginDate = Long.valueOf(begindate.substring(0, 8));
                            long longEndDate = Long.valueOf(enddate.substring(0, 8));

                            HashMap<String, RangeBarChartView.RangeBarViewEntity> mapTrend = new HashMap<>();
                            String prompt = getResources().getString(R.string.trend_prompt_date_medi_date);
                            // Both points of a period share one prompt: the medicine name on the
                            // first line, then the period dates in yyyy.MM.dd form.
                            prompt = userMedicineTimeInfo.getMedicine_name() + "\n"
                                    + String.format(prompt,
                                    DateUtils.dateConvert(begindate, "yyyyMMddHHmmss", "yyyy.MM.dd"),
                                    DateUtils.dateConvert(enddate, "yyyyMMddHHmmss", "yyyy.MM.dd"));

                            RangeBarChartView.RangeBarViewEntity value1 = new RangeBarChartView.RangeBarViewEntity();
                            value1.setDate(begindate);
                            value1.setScore(score);
                            value1.setPrompt(prompt);
                            mapTrend.put(String.valueOf(longBeginDate), value1);

                            RangeBarChartView.RangeBarViewEntity value2 = new RangeBarChartView.RangeBarViewEntity();
                            value2.setDate(enddate);
                            value2.setScore(score);
                            value2.setPrompt(prompt);
                            mapTrend.put(String.valueOf(longEndDate), value2);

                            mMapList.add(mapTrend);
                        }
                        if (mMapList != null && mMapList.size() > 0) {
                            mMapTrendList.add(mMapList);
                            score++;
                            mUserMedicineTimeList.add(userMedicineTimeInfo);
                        }
                    }
                }
                if (mMapTrendList != null && mMapTrendList.size() > 0)
                {
                    // Sorting by descending score and reversing the list restore the response
                    // order in both, keeping list row i aligned with chart row i. Example: A, B, C
                    // get scores 3, 2, 1; sorting gives A, B, C and the list built as C, B, A is
                    // reversed to A, B, C.
                    Collections.sort(mMapTrendList, new SortComparator());
                    Collections.reverse(mUserMedicineTimeList);
                    setShowTotalPoint();
                    mTivAssess.setIsShowLoading(false);
                    mTivAssess.setIsGetPoint(true);
                    mTivAssess.updateEndDate(endDate);
                    // score was incremented once past the last drawn medicine, so score - 1 is the
                    // row count.
                    mTivAssess.setTrendChartViewBeans(mMapTrendList, score - 1);
                    showView();
                    resetDiagramView(mMapTrendList.size());
                } else {
                    // Reached when the response had medicines but none had timeline entries.
                    showNolist();
                    resetDiagramView(0);
                }
            }
        }

        /**
         * On failure the message is toasted, the refresh button shown and the diagram collapsed to
         * its minimum height.
         */
        @Override
        public void onException(IException ie) {
            ToastUtil.showShort(MyApp.getInstance(), ie.getMessage());
            showError();
            resetDiagramView(0);
        }
    }

    /**
     * Lists medicines by name with a coloured icon; a tap on a row's detail opens the adjustment
     * dialog for that row's index.
     */
    class MyListAdapter extends BaseAdapter {

        private LayoutInflater mInflater = null;
        private ArrayList<UserMedicineTimeEntity> mList;

        public MyListAdapter(Context context, ArrayList<UserMedicineTimeEntity> list) {
            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        /**
         * Replaces the backing list reference and redraws.
         */
        public void refreshData(ArrayList<UserMedicineTimeEntity> list) {
            mList = list;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        public Object getItem(int index) {
            return mList.get(index);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Row views are reused; the holder and the detail click listener are set up only when
            // a new row is inflated, and the position is read from the view's tag at click time.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_medicine_manager, null);

                holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txtDetail = (TextView) convertView.findViewById(R.id.txt_detail);

                holder.txtDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        showMedicineAdjustRecordDialog(tag);
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            UserMedicineTimeEntity userMedicineTimeInfo = mList.get(position);
            // Position is stored on every bind because a reused row may show a different item.
            holder.txtDetail.setTag(position);
            String name;
            // Falls back to the common name when the medicine name is empty.
            if (TextUtils.isEmpty(userMedicineTimeInfo.getMedicine_name())) {
                name = userMedicineTimeInfo.getCommon_name();
            } else {
                name = userMedicineTimeInfo.getMedicine_name();
            }
            holder.txtName.setText(name);

            // Icon colours cycle through the colour list by position, so row n and row n plus the
            // list length share a colour.
            mDataLineIndex = position % DefinitionMedicine.mDataLineColorList.length;
            mDataLineColor = DefinitionMedicine.mDataLineColorList[mDataLineIndex];
            holder.imgIcon.setImageResource(mDataLineColor);
            return convertView;
        }

        class Holder {
            ImageView imgIcon;
            TextView txtName;
            TextView txtDetail;
        }
    }
}
