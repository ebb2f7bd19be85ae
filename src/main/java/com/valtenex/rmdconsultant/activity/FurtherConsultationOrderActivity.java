/*
 * Shows a patient's follow-up appointments for the signed-in doctor as a pull-to-refresh list,
 * loaded 15 at a time and optionally filtered by a date range. onCreate restores the patient,
 * initView wires the widgets, and setRefreshing starts a pull-down refresh whose listener calls
 * getData. The controller answers through PatientVisitUpdateView, which fills userVisitList and
 * moves the paging cursor lastid forward. When lastid is zero the list is cleared and loaded from
 * the start; otherwise new rows are appended. update4success and update4fail switch between the
 * list and the empty panel and add or remove the shared header view.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientVisitController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.entity.GetPatientVisitList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserVisitEntity;
import com.valtenex.rmdconsultant.view.DateDialog;
import com.valtenex.rmdconsultant.view.DatePickerListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.List;

/**
 * 复诊预约页面
 */
public class FurtherConsultationOrderActivity extends BasePatientActivity {
    /**
     * Never null once onCreate has run, because an empty PatientEntity is used when neither saved
     * state nor the intent supplies one.
     */
    PatientEntity patientEntity;


    TextView txt_start_time;
    TextView txt_end_time;
    private View headerView;
    private PatientVisitController mPatientVisitController;
    private MyListAdapter mMyListAdapter;
    /**
     * 医生id
     */
    private String dr_id;

    /**
     * 患者id
     */
    private String patient_id;

    /**
     * Filled by getData as yyyyMMddHHmmss bounds; stays empty when no date is chosen for that end
     * of the range.
     */
    private String search_time_start="";
    private String search_time_end="";

    private TextView txt_no_data_content;
    private Button btn_refresh;
    private LinearLayout ll_no_data;
    TextView txt_time_query;//点击按时间查询

    private DateDialog dateDialog;

    private TextView txt_clear;//点击这里清空时间

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_consultation);
        setTitle("复诊预约信息");
        // Saved state is checked before the intent, so a recreated screen keeps the patient stored
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            this.patientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
        } else {
            this.patientEntity = (PatientEntity) this.getIntent().getSerializableExtra("patient_entity");
        }
        if (patientEntity == null) {
            patientEntity = new PatientEntity();
        }

        setPatientInfo(patientEntity);
        // Requires a signed-in user; this id is sent with every list request.
        dr_id = SessionManager.getInstance().getCurrentUser().getId();
        patient_id = patientEntity.getPatientId();

        showNewReservationButton();

        this.initView();
        // With lastid still zero, this shows the refresh indicator, and the refresh listener then
        // loads the first page.
        this.setRefreshing();


    }

    PullToRefreshListView list_further;
    List<UserVisitEntity> userVisitList;

    private void initView() {


        // Inflated once; update4success and update4fail add and remove this same instance.
        headerView =
                LayoutInflater.from(this).inflate(R.layout.further_consultation_list_title, null);
        mPatientVisitController = new PatientVisitController();
        userVisitList = new ArrayList<UserVisitEntity>();

        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        txt_no_data_content.setText(getResources().getString(R.string.further_consult_no_data));
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);

        txt_time_query= (TextView) findViewById(R.id.txt_time_query);



        // The adapter reads userVisitList directly, so that list must already exist, as it does
        // from the lines above.
        list_further = (PullToRefreshListView) findViewById(R.id.list_further);
        mMyListAdapter = new MyListAdapter(this);
        list_further.setAdapter(mMyListAdapter);


        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);

        txt_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current end date is passed as the upper bound, so the start date cannot be
                // picked after it.
                showDateDialog(txt_start_time, null, txt_end_time.getText().toString().trim());


            }
        });

        txt_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror case: the current start date becomes the lower bound for the end
                // date.
                showDateDialog(txt_end_time, txt_start_time.getText().toString().trim(), null);
            }
        });

        btn_new_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到添加复诊预约界面
                Intent intent = new Intent(FurtherConsultationOrderActivity.this, AddFurtherConsultationOrderActivity.class);
                intent.putExtra("patient_entity", patientEntity);
                // Request code 1001 is the one onActivityResult checks to decide whether to
                // reload.
                startActivityForResult(intent, 1001);
            }
        });


        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the cursor makes the next result replace the list instead of appending
                // to it.
                lastid = 0;
                setRefreshing();
            }
        });

        txt_time_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData disables this button until a response or an error re-enables it, so
                // queries cannot overlap.
                lastid = 0;
                setRefreshing();
            }
        });

        list_further.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page; pull-up keeps lastid, so the next batch
                // is appended.
                lastid = 0;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });


        txt_clear= (TextView) findViewById(R.id.txt_clear);

        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the fields; nothing reloads until a query, a refresh or a
                // pull.
                txt_start_time.setText("");
                txt_end_time.setText("");
            }
        });


    }

    /**
     * Paging cursor: zero means the first page, otherwise it holds the visit id of the last loaded
     * row.
     */
    int lastid = 0;

    final void getData() {

        // Re-enabled in both onPostExecute and onException.
        txt_time_query.setEnabled(false);

        // The displayed yyyy-MM-dd text is converted to yyyyMMdd. Adding 000000 to the start and
        // 235959 to the end makes an inclusive whole-day range. An empty conversion gets no
        // suffix.
        search_time_start=DateUtils.formatDate(txt_start_time.getText().toString().trim(),"yyyy-MM-dd","yyyyMMdd");
        search_time_end=DateUtils.formatDate(txt_end_time.getText().toString().trim(),"yyyy-MM-dd","yyyyMMdd");

        if(!TextUtils.isEmpty(search_time_start)){
            search_time_start=search_time_start+"000000";
        }
        if(!TextUtils.isEmpty(search_time_end)){
            search_time_end=search_time_end+"235959";
        }


        // Asks for 15 rows after lastid, with a new callback object for each request.
        mPatientVisitController.getPatientVisitList(new PatientVisitUpdateView(), dr_id, patient_id, search_time_start, search_time_end, lastid, 15);


    }


    /**
     * ListView适配器
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Counts the shared list, so every change to it must be followed by
            // notifyDataSetChanged, as update4success and update4fail do.
            return userVisitList.size();
        }


        @Override
        public Object getItem(int position) {
            return userVisitList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder stored in its tag instead of looking up its
            // views again.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.further_datalist_item, null);
                viewHolder = new ViewHolder();
                viewHolder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
                viewHolder.txt_hosname = (TextView) convertView.findViewById(R.id.txt_hosname);
                convertView.setTag(viewHolder);
            }

            // Dashes are stripped before parsing as yyyyMMddHHmmss. The row then shows the date
            // with its weekday and an HH:mm-HH:mm time span.
            String txt_date = DateUtils.formatDate(userVisitList.get(position).getVisitStartTime().replace("-", ""), "yyyyMMddHHmmss", "yyyy-MM-dd");
            String DAY_OF_WEEK = DateUtils.getDayOfWeek(userVisitList.get(position).getVisitStartTime().replace("-", ""));
            String start_time = DateUtils.formatDate(userVisitList.get(position).getVisitStartTime().replace("-", ""), "yyyyMMddHHmmss", "HH:mm");
            String end_time = DateUtils.formatDate(userVisitList.get(position).getVisitEndTime().replace("-", ""), "yyyyMMddHHmmss", "HH:mm");
            String txt_hosname = userVisitList.get(position).getVisitPlaceName();


            viewHolder.txt_date.setText(txt_date + " " + DAY_OF_WEEK);
            viewHolder.txt_time.setText(start_time + "-" + end_time);
            viewHolder.txt_hosname.setText(txt_hosname);

            return convertView;
        }

    }


    /**
     * Caches a row's three text views so getView can skip findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView txt_date;
        TextView txt_time;
        TextView txt_hosname;
    }

    final void setRefreshing() {
        ll_no_data.setVisibility(View.GONE);
        list_further.setVisibility(View.VISIBLE);
        // Only a fresh load switches to pull-from-start mode, which turns off pull-up, and starts
        // the refresh. Otherwise only the visibility changes.
        if (lastid == 0) {
            list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            list_further.setRefreshing();
        }


    }

    /**
     * 弹出日期选择框
     */
    final void showDateDialog(final TextView view, final String minDate, final String maxDate) {

        // Closes any open dialog first, so only one picker is on screen at a time.
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
        dateDialog = new DateDialog(FurtherConsultationOrderActivity.this, R.style.dialog);

        dateDialog.setMinDate(minDate);
        dateDialog.setMaxDate(maxDate);

        // The bounds and current value are set before initDatePicker is called.
        dateDialog.setCurrentDate(view.getText().toString().trim());
        dateDialog.initDatePicker();
        dateDialog.setDatePickerListener(new DatePickerListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String date, int dateLong, int weekIndex, int hour) {
                // The picker returns yyyyMMdd; it is shown as yyyy-MM-dd, the format getData
                // parses back.
                String txt_time = DateUtils.formatDate(date, "yyyyMMdd", "yyyy-MM-dd");
                view.setText(txt_time);
            }
        });

        dateDialog.show();

    }


    class PatientVisitUpdateView extends CommonUpdateViewAsyncCallback<GetPatientVisitList> {

        @Override
        public void onException(IException exception) {
            exception.printStackTrace();
            showErrorToast(exception);
            txt_time_query.setEnabled(true);
            list_further.onRefreshComplete();
            // The empty panel appears only when nothing is loaded, so a failed page load keeps the
            // rows already shown. A missing network gets its own message.
            if (userVisitList.isEmpty()) {
                update4fail();
                if(exception instanceof NoNetworkException){
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看预约记录");
                }else{
                    txt_no_data_content.setText(getResources().getString(R.string.further_consult_no_data));
                }

            }

        }

        @Override
        public void onPostExecute(GetPatientVisitList result) {
            txt_time_query.setEnabled(true);
            //listView下拉刷新的时候清除此前数据然后在加载
            if (lastid == 0) {
                userVisitList.clear();
            }
            // An empty answer on a fresh load shows the empty panel. During paging it keeps the
            // rows and turns off pull-up, because nothing more came back.
            if (result == null || result.getUserVisitList() == null || result.getUserVisitList().isEmpty()) {
                if (userVisitList.isEmpty()) {
                    update4fail();
                } else {
                    update4success();
                    list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                userVisitList.addAll(result.getUserVisitList());
                // Moves the cursor to the visit id of the last row now held.
                lastid = userVisitList.get(userVisitList.size()-1).getVisitId();


                update4success();
                // Pull-up is allowed until the loaded count reaches the total from the server. For
                // example, with a total of 20, the first page of 15 leaves mode BOTH, and the next
                // page of 5 makes 20 ≥ 20, which falls back to pull-from-start.
                list_further.setMode(PullToRefreshBase.Mode.BOTH);

                if(userVisitList.size()>=result.getCount()){
                    list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }
        }


    }

    /**
     * 列表为空的时候调用该方法
     */
    final void update4fail() {
        ll_no_data.setVisibility(View.VISIBLE);
        list_further.setVisibility(View.GONE);

        // A header count of one is treated as the baseline. headerView is removed only above that
        // count, and update4success adds it only at or below it, so it is never added twice.
        if (list_further.getRefreshableView().getHeaderViewsCount() > 1) {
            list_further.getRefreshableView().removeHeaderView(headerView);
        }

        mMyListAdapter.notifyDataSetChanged();
        list_further.onRefreshComplete();
    }

    /**
     * 列表非空的时候调用该方法
     */
    final void update4success() {
        ll_no_data.setVisibility(View.GONE);
        list_further.setVisibility(View.VISIBLE);

        if (list_further.getRefreshableView().getHeaderViewsCount() <= 1) {
            list_further.getRefreshableView().addHeaderView(headerView);
        }

        mMyListAdapter.notifyDataSetChanged();
        list_further.onRefreshComplete();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back at the start of onCreate when the screen is recreated.
        outState.putSerializable("patient_entity", patientEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the controller's outstanding requests when the screen is destroyed.
        mPatientVisitController.cancelAll();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001:
                //添加复诊预约界面返回后重新加载
                switch (resultCode) {
                    // Only a successful add reloads. It also clears both date filters, so the new
                    // appointment is not hidden by an old range.
                    case Activity.RESULT_OK:
                        lastid=0;
                        txt_start_time.setText("");
                        txt_end_time.setText("");
                        setRefreshing();
                        break;
                }
                break;
        }
    }
}
