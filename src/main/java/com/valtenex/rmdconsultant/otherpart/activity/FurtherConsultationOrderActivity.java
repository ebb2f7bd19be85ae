/*
 * Shows the visit appointments booked for one patient by the current doctor as a paged
 * pull-to-refresh list, filtered by an optional start and end date. onCreate resolves the patient
 * (from saved state, an intent entity, or a server lookup by id), then setRefreshing starts a
 * pull-down refresh that reaches getData, which calls PatientVisitController. Results come back
 * through PatientVisitUpdateView, which fills userVisitList, advances the lastid cursor and
 * switches between the list and the empty-state panel. lastid is shared state: every path that
 * should reload from the first page sets it to 0 before refreshing, and returning from the
 * add-appointment screen with RESULT_OK does the same.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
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
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientVisitController;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientVisitList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.entity.UserVisitEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class FurtherConsultationOrderActivity extends BasePatientActivity {

    private TextView txt_start_time;
    private TextView txt_end_time;
    private TextView right_title;
    private PullToRefreshListView list_further;
    private MyListAdapter mMyListAdapter;
    private DialogDateView dtv;
    private String search_time_start = "";
    private String search_time_end = "";
    private PatientVisitController mPatientVisitController;
    private LinearLayout ll_no_data;
    private TextView txt_no_data_content;
    private Button btn_refresh;
    private TextView txt_time_query;
    /**
     * Backing list for MyListAdapter; it is cleared only when a result arrives while lastid is 0,
     * so pull-up pages are appended.
     */
    private List<UserVisitEntity> userVisitList;
    private String dr_id;
    /**
     * Paging cursor sent with each query: 0 means first page, otherwise the visit id of the last
     * loaded row.
     */
    private int lastid = 0;
    private View headerView;
    private PatientEntity mPatientEntity;
    private String patient_id;
    private TextView txt_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_consultation);
        setTitle("就诊绿色通道");
        initView();

        // A saved entity takes precedence over the intent one so a recreated activity keeps a
        // patient that was fetched from the server.
        if(savedInstanceState != null){
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
        }else{
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");
        }
        dr_id = AppObjectBank.getInstances().getDoctorEntity().getId();
        // A "patient_id" extra wins over the entity: the detail is then fetched from the server
        // and setPatientInfo runs when it arrives. With neither, an empty entity is used and
        // patient_id stays null in the list query.
        patient_id = getIntent().getStringExtra("patient_id");
        if (patient_id == null) {
            if (mPatientEntity != null) {
                patient_id = mPatientEntity.getPatientId();
                setPatientInfo(mPatientEntity);

            }else{
                mPatientEntity = new PatientEntity();
            }
        }else{
            getPatinetInfoById(patient_id);
        }
        // Runs before any patient lookup finishes, which works because the list query needs only
        // patient_id, already known here.
        setRefreshing();

    }

    private void initView() {


        // Inflated once and added to or removed from the list by update4success and update4fail,
        // never recreated.
        headerView = LayoutInflater.from(this).inflate(R.layout.further_consultation_list_title, null);
        mPatientVisitController = new PatientVisitController();
        userVisitList = new ArrayList<>();
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        txt_no_data_content.setText(getResources().getString(R.string.further_consult_no_data));
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        txt_time_query = (TextView) findViewById(R.id.txt_time_query);
        list_further = (PullToRefreshListView) findViewById(R.id.list_further);
        mMyListAdapter = new MyListAdapter(this);
        list_further.setAdapter(mMyListAdapter);

        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);
        txt_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end field's text becomes the maximum, and below the start field's text
                // becomes the minimum, so the picker keeps start no later than end.
                showDateDialog(txt_start_time, null, txt_end_time.getText().toString().trim());
            }
        });
        txt_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(txt_end_time, txt_start_time.getText().toString().trim(), null);

            }
        });

        // This button and the right title both open the add screen with request code 1001, which
        // onActivityResult checks.
        btn_new_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FurtherConsultationOrderActivity.this, AddFurtherConsultationOrderActivity.class);
                intent.putExtra("patient_entity",mPatientEntity);
                startActivityForResult(intent, 1001);
            }
        });

        right_title = (TextView)findViewById(R.id.right_title);

        right_title.setText("新增预约");
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FurtherConsultationOrderActivity.this, AddFurtherConsultationOrderActivity.class);
                intent.putExtra("patient_entity",mPatientEntity);
                startActivityForResult(intent, 1001);
            }
        });

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting lastid first makes setRefreshing start a pull-down, and makes the
                // result replace the list rather than append.
                lastid = 0;
                setRefreshing();
            }
        });
        txt_time_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastid = 0;
                setRefreshing();
            }
        });
        list_further.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads from the first page; pull-up below keeps lastid so the
                // next page is fetched after the last loaded visit.
                lastid = 0;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        txt_clear = (TextView)findViewById(R.id.txt_clear);
        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the filter text; the list is not reloaded until a query or refresh
                // is triggered.
                txt_start_time.setText("");
                txt_end_time.setText("");
            }
        });

    }

    /**
     * Shows the list and, only when lastid is 0, switches to pull-from-start mode and triggers the
     * refresh, which calls getData via onPullDownToRefresh. With a non-zero lastid nothing is
     * fetched.
     */
    private void setRefreshing() {
        ll_no_data.setVisibility(View.GONE);
        list_further.setVisibility(View.VISIBLE);
        if (lastid == 0) {
            list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            list_further.setRefreshing();
        }

    }

    private void getData() {
        // Disabled until either callback re-enables it, so the query button cannot start a second
        // request while one is pending.
        txt_time_query.setEnabled(false);

        // The displayed yyyy-MM-dd text becomes yyyyMMdd; a time suffix then makes a 14-digit
        // yyyyMMddHHmmss bound, 000000 for the start of the first day and 235959 for the end of
        // the last day, so both chosen days are fully included.
        search_time_start = DateUtils.dateConvert(txt_start_time.getText().toString().trim(), "yyyy-MM-dd", "yyyyMMdd");
        search_time_end = DateUtils.dateConvert(txt_end_time.getText().toString().trim(), "yyyy-MM-dd", "yyyyMMdd");
        // If conversion yields an empty string, no suffix is added and the empty bound is sent as
        // is.
        if(!TextUtils.isEmpty(search_time_start)){
            search_time_start += "000000";
        }
        if(!TextUtils.isEmpty(search_time_end)){
            search_time_end += "235959";
        }

        // Requests up to 15 visits after the lastid cursor; the callback updates views on
        // completion.
        mPatientVisitController.getPatientVisitList(new PatientVisitUpdateView(), dr_id, patient_id, search_time_start, search_time_end, lastid, 15);
    }


    private void update4success() {
        ll_no_data.setVisibility(View.GONE);
        list_further.setVisibility(View.VISIBLE);
        // Adds headerView only while the list has at most one header, so repeated successful loads
        // do not stack it.
        if(list_further.getRefreshableView().getHeaderViewsCount() <= 1){
            list_further.getRefreshableView().addHeaderView(headerView);
        }
        mMyListAdapter.notifyDataSetChanged();
        list_further.onRefreshComplete();

    }

    private void update4fail() {
        ll_no_data.setVisibility(View.VISIBLE);
        list_further.setVisibility(View.GONE);
        // Mirror of update4success: headerView is removed only if it was counted above one header,
        // then the empty-state panel is shown.
        if(list_further.getRefreshableView().getHeaderViewsCount() > 1){
            list_further.getRefreshableView().removeHeaderView(headerView);
        }
        mMyListAdapter.notifyDataSetChanged();
        list_further.onRefreshComplete();
    }

    /**
     * Replaces any open picker with a new one bounded by min and max, preset to the field's
     * current text.
     */
    private void showDateDialog(final TextView tv,String min,String max){
        if(dtv!=null&&dtv.isShowing()){
            dtv.dismiss();
        }
        dtv = new DialogDateView(FurtherConsultationOrderActivity.this, R.style.dialog);
        dtv.setMinDate(min);
        dtv.setMaxDate(max);
        dtv.setDate(tv.getText().toString().trim());
        dtv.resetDate();
        dtv.setDialogCallBack(new DialogDateView.DialogCallBack() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String date, int year, int month, int day) {
                // The picker reports yyyyMMdd; it is stored in the field as yyyy-MM-dd because
                // getData converts back from that format. Picking does not run a query.
                String newDate = DateUtils.dateConvert(date,"yyyyMMdd","yyyy-MM-dd");
                tv.setText(newDate);
            }
        });

        dtv.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful booking the filters are cleared and the list reloads from the first
        // page so the new appointment can appear.
        if(requestCode == 1001){
            switch (resultCode) {
                case RESULT_OK:
                    lastid = 0;
                    txt_start_time.setText("");
                    txt_end_time.setText("");
                    setRefreshing();
                    break;
            }
        }
    }

    /**
     * Renders userVisitList rows; item ids are simply positions.
     */
    class MyListAdapter extends BaseAdapter {
        private Context mContext;

        public MyListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {

            return userVisitList.size();
        }

        @Override
        public Object getItem(int i) {

            return userVisitList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the row's ViewHolder from the view tag when the list recycles a row,
            // otherwise inflates and tags a new one.
            ViewHolder holder = null;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.further_datalist_item, null);
                holder = new ViewHolder();
                holder.txt_date = (TextView) view.findViewById(R.id.txt_date);
                holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
                holder.txt_hosname = (TextView) view.findViewById(R.id.txt_hosname);
                view.setTag(holder);
            }

            // Dashes are stripped from the visit times before parsing as yyyyMMddHHmmss; the row
            // shows date plus weekday, then start and end as HH:mm-HH:mm.
            String date = DateUtils.dateConvert(userVisitList.get(i).getVisitStartTime().replace("-", ""), "yyyyMMddHHmmss", "yyyy-MM-dd");
            String week = DateUtils.getDayofweek(userVisitList.get(i).getVisitStartTime().replace("-", ""));

            String start_time = DateUtils.dateConvert(userVisitList.get(i).getVisitStartTime().replace("-", ""), "yyyyMMddHHmmss", "HH:mm");
            String end_time = DateUtils.dateConvert(userVisitList.get(i).getVisitEndTime().replace("-", ""), "yyyyMMddHHmmss", "HH:mm");

            String hosname = userVisitList.get(i).getVisitPlaceName();

            holder.txt_date.setText(date + " " + week);

            // Colors are set on every bind, so a recycled row always shows black text.
            holder.txt_date.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt_time.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt_hosname.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt_time.setText(start_time + "-" + end_time);
            holder.txt_hosname.setText(hosname);
            return view;
        }

        class ViewHolder {
            TextView txt_date;
            TextView txt_time;
            TextView txt_hosname;
        }
    }

    /**
     * Result handler for getData: merges pages, moves the cursor and picks the pull mode.
     */
    private class PatientVisitUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientVisitList> {

        @Override
        public void onPostExecute(GetPatientVisitList result) {
            txt_time_query.setEnabled(true);
            // A lastid of 0 means this response is a first page, so earlier rows are dropped
            // before adding.
            if (lastid == 0) {
                userVisitList.clear();
            }
            if (result != null && result.getUserVisitList() != null && !result.getUserVisitList().isEmpty()) {
                userVisitList.addAll(result.getUserVisitList());
                // The cursor becomes the last row's visit id so the next pull-up continues after
                // it.
                lastid = userVisitList.get(userVisitList.size() - 1).getVisitId();
                update4success();
                // Pull-up stays on only while fewer rows are loaded than result.getCount(); with a
                // count of 40 and pages of 15, sizes 15 and 30 keep BOTH, and 40 switches to
                // pull-down only.
                list_further.setMode(PullToRefreshBase.Mode.BOTH);
                if (userVisitList.size() >= result.getCount()) {
                    list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // An empty page with nothing loaded shows the empty panel; an empty page after
                // earlier pages keeps the rows and turns off pull-up.
                if (userVisitList.isEmpty()) {
                    update4fail();
                } else {
                    update4success();
                    list_further.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            showErrorToast(ie);
            txt_time_query.setEnabled(true);
            // Called here as well as inside update4fail so the refresh indicator stops even when
            // rows remain and update4fail is skipped.
            list_further.onRefreshComplete();
            if (userVisitList.isEmpty()) {
                update4fail();
                if (ie instanceof NoNetworkException) {
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看预约记录");
                }else{
                    txt_no_data_content.setText(getResources().getString(R.string.further_consult_no_data));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; patient_id itself is still read from the intent
        // after recreation.
        outState.putSerializable("patient_entity",mPatientEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending list queries so their callbacks do not update this activity's views
        // after it is destroyed.
        mPatientVisitController.cancelAllTasks();
    }

    /**
     * Fetches the patient detail and copies it into a new PatientEntity, then shows it through
     * setPatientInfo; failures only show a toast.
     */
    private void getPatinetInfoById(String patient_id) {

        // the doctor id is sent DES-encrypted
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        // The same timestamp is sent and used to compute the VKey value, so both describe one
        // request.
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // This local dr_id is the encrypted value for this call only; the dr_id field used by list
        // queries stays unencrypted.
        Http(RetrofitSingleton.getApiService()
                .getPatientDetail("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, dr_id, patient_id),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            int code = jsonObject.getInt("code");
                            // The value is unused, but getString throws JSONException when
                            // "message" is absent, which sends the response to onError.
                            jsonObject.getString("message");
                            // Code 0 is the only success case; any other code shows the server's
                            // message and leaves mPatientEntity unchanged.
                            if (code == 0) {
                                Gson gson = new Gson();
                                PatientDetailBean patientDetailBean = gson.fromJson(s,PatientDetailBean.class);
                                PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();

                                // A new entity replaces the current one, so the entity later
                                // passed to the add screen is the server's version.
                                mPatientEntity = new PatientEntity();
                                mPatientEntity.setPatientId(detail.getPatient_id());
                                mPatientEntity.setHeadImg(detail.getHeadimg());
                                mPatientEntity.setPatientName(detail.getName());
                                mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
                                mPatientEntity.setBirthday(detail.getBirthday());
                                mPatientEntity.setLocation(detail.getLocation());

                                // Copies each disease item into the app's UserDiseaseEntity, field
                                // by field, keeping the server's order.
                                ArrayList<UserDiseaseEntity> list = new ArrayList<>();
                                for (int i = 0;i<detail.getDisease_simple_list().size();i++){
                                    UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                                    PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);

                                    userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                                    userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                                    userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                                    userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());

                                    list.add(userDiseaseEntity);
                                }
                                mPatientEntity.setDisease_simple_list(list);

                                mPatientEntity.setDisease_course(detail.getDisease_course());
                                mPatientEntity.setStar(Integer.parseInt(detail.getStar()));
                                setPatientInfo(mPatientEntity);
                            } else {
                                ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {

                            // JSON parse failures reuse onError so they produce the same failure
                            // toast as a network error.
                            onError(e);
                        }
                    }
                });
    }
}
