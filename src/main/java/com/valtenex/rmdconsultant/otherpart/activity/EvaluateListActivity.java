/*
 * Shows a doctor a paged list of one patient's evaluation reports, and opens the matching detail
 * screen when a row is tapped. onCreate finds the patient in one of two ways: from a patient_id
 * extra, which first fetches the patient's details over the network, or from a serialized
 * PatientEntity. After that, getData asks EvaluateReportController for ten records after the
 * cursor lastid. EvaluateListUpdateView merges each page into the shared evaluateresultlist, keeps
 * only the report types goDetail can open, advances lastid and switches the pull-to-refresh mode.
 * MyListAdapter renders that same list. Pulling down resets lastid to 0 so the next page replaces
 * the list, while pulling up appends to it.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientValuateResultList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.DoubleUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaGoutTwoUtil;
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
import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class EvaluateListActivity extends BasePatientActivity {

    /**
     * Extra keys under which goDetail passes the report id, as a string, and the current patient
     * entity to every detail screen it starts.
     */
    public static String KEY_EVA_ID = "key_eva_id";
    public static String KEY_PATIENT_ENTITY = "key_patient_entity";

    /**
     * Pull-to-refresh list. Its mode decides whether pulling up can load another page: BOTH allows
     * it, PULL_FROM_START does not.
     */
    private PullToRefreshListView list_evaluate_record;
    /**
     * Panel shown instead of the list when nothing could be loaded. Its text is
     * txt_no_data_content.
     */
    private LinearLayout ll_no_data;
    private Button btn_refresh;
    /**
     * Rows rendered by MyListAdapter. It is cleared when a page arrives while lastid is 0, and it
     * is re-filtered by deleteNotExistEvaluateReport after every merge.
     */
    private List<EvaluateResultEntity> evaluateresultlist;
    private MyListAdapter mMyListAdapter;
    private ImageButton title_back;
    /**
     * Plain doctor id taken from AppObjectBank and sent with every list request.
     * getPatinetInfoById uses its own encrypted local copy instead.
     */
    private String dr_id = "";
    private String patient_id = "";
    /**
     * Paging cursor: the evaluateresult_id of the last record in the most recent non-empty page. 0
     * means the request starts from the first page.
     */
    private int lastid = 0;
    private EvaluateReportController mEvaluateReportController;// 评估报告控制器类
    /**
     * Patient whose reports are listed. It is handed to every detail screen and saved across
     * recreation under "patient_entity".
     */
    private PatientEntity patientEntity;

    private TextView txt_no_data_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the patient is resolved because getData and the callbacks below use
        // the views and the list it creates.
        setContentView(R.layout.activity_evaluatelist);
        setTitle("评估报告");
        initView();
        // On recreation the entity saved by onSaveInstanceState takes precedence over the one in
        // the starting intent.
        if (savedInstanceState != null) {
            patientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
        } else {
            patientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");
        }
        // The doctor id is read once here, so every later page request uses the same value.
        dr_id = AppObjectBank.getInstances().getDoctorEntity().getId();
        // A patient_id extra takes priority. The patient is then fetched by id, and the list loads
        // only after that fetch succeeds. Without the extra, the id comes from the serialized
        // entity. If that is missing too, an empty PatientEntity is created, patient_id stays null
        // and no list request is sent from here.
        patient_id = getIntent().getStringExtra("patient_id");
        if (patient_id == null) {
            if (patientEntity != null) {
                patient_id = patientEntity.getPatientId();
                setPatientInfo(patientEntity);
                getData();//获取数据
            } else {
                patientEntity = new PatientEntity();
            }
        } else {
            getPatinetInfoById(patient_id);
        }
        // lastid is still 0 at this point, so the list is put into pull-from-start mode and shows
        // its refreshing indicator.
        setRefreshing();
    }

    private void initView() {
        // The list and controller must exist before the adapter is attached, because getCount
        // reads evaluateresultlist directly.
        evaluateresultlist = new ArrayList<EvaluateResultEntity>();
        mEvaluateReportController = new EvaluateReportController();
        list_evaluate_record = (PullToRefreshListView) findViewById(R.id.list_evaluate_record);
        mMyListAdapter = new MyListAdapter(this);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        list_evaluate_record.setAdapter(mMyListAdapter);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        // Default empty-state text. onException swaps in a no-network message when the failure is
        // a NoNetworkException.
        txt_no_data_content.setText(EvaluateListActivity.this.getResources().getString(R.string.eva_no_data));
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resetting the cursor makes the next load fetch the first page again and replace
                // the current rows, instead of appending to them.
                lastid = 0;
                setRefreshing();
            }
        });
        list_evaluate_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // lastid 0 makes onPostExecute clear the list before adding the new page, so a
                // pull-down replaces everything already shown.
                lastid = 0;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The cursor is left unchanged, so the request continues after the last record
                // received and the page is appended.
                getData();
            }
        });
        // The reservation button comes from the base screen and is hidden on this one.
        btn_new_reservation.setVisibility(View.GONE);
    }

    private void setRefreshing() {
        // Shows the list and hides the empty panel first, so a retry started from the empty state
        // makes the list visible again.
        ll_no_data.setVisibility(View.GONE);
        list_evaluate_record.setVisibility(View.VISIBLE);
        // The mode is forced back to pull-from-start only for a first-page load. This prevents a
        // pull-up while the list is being reloaded.
        if (lastid == 0) {
            list_evaluate_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            list_evaluate_record.setRefreshing();
        }
    }

    //获取数据
    private void getData() {
        // Requests a page of 10 records after lastid for this doctor and patient. The result
        // arrives through a new EvaluateListUpdateView.
        mEvaluateReportController.getPatientValuateResultList(new EvaluateListUpdateView(), dr_id, patient_id, lastid, Integer.valueOf("10"));
    }

    /**
     * Callback that merges one page into evaluateresultlist and decides between the list and the
     * empty panel.
     */
    private class EvaluateListUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientValuateResultList> {
        @Override
        public void onPostExecute(GetPatientValuateResultList result) {
            // With lastid 0 this is a first-page load, so the old rows are dropped before the new
            // page is added.
            if (lastid == 0)
                evaluateresultlist.clear();
            // A non-empty page is appended and then filtered, and the cursor moves to that page's
            // last record.
            if (result != null && result.getEvaluateresultlist() != null && !result.getEvaluateresultlist().isEmpty()) {
                evaluateresultlist.addAll(result.getEvaluateresultlist());
                deleteNotExistEvaluateReport();
                // The cursor comes from the raw server page, not the filtered list, so records of
                // dropped types still move paging forward. Example: a page whose last record has
                // id 57 sets lastid to 57, even if that record's type is filtered out.
                lastid = result.getEvaluateresultlist().get(result.getEvaluateresultlist().size() - 1).evaluateresult_id;
                update4success();
                // Pull-up is enabled first, then disabled again once the accumulated rows reach
                // the count the response reports. Example: with count 23, pages of 10 and 20 rows
                // keep mode BOTH, and reaching 23 rows switches to pull-from-start only.
                list_evaluate_record.setMode(PullToRefreshBase.Mode.BOTH);
                if (evaluateresultlist.size() >= result.getCount())
                    list_evaluate_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (evaluateresultlist.isEmpty()) {
                // An empty page with nothing already loaded shows the empty panel.
                update4fail();
            } else {
                // An empty page after earlier pages keeps the rows already shown and turns off
                // pull-up, because no further page came back.
                deleteNotExistEvaluateReport();
                update4success();
                list_evaluate_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        @Override
        public void onException(IException ie) {
            // Every error shows a toast and ends the refresh animation. The empty panel is only
            // shown when no rows are on screen; otherwise the existing rows stay.
            ie.printStackTrace();
            showErrorToast(ie);
            list_evaluate_record.onRefreshComplete();
            if (evaluateresultlist.isEmpty()) {
                update4fail();
                if (ie instanceof NoNetworkException) {
                    // Without a network connection the empty panel explains that, instead of
                    // saying there are no records.
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看评估记录");
                } else {
                    txt_no_data_content.setText(EvaluateListActivity.this.getResources().getString(R.string.eva_no_data));
                }
            }
        }
    }

    /**
     * Shows the list, redraws the rows and ends the pull-to-refresh animation. The animation must
     * end here, or the refreshing indicator stays on screen.
     */
    private void update4success() {
        ll_no_data.setVisibility(View.GONE);
        list_evaluate_record.setVisibility(View.VISIBLE);
        mMyListAdapter.notifyDataSetChanged();
        list_evaluate_record.onRefreshComplete();
    }

    /**
     * Hides the list and shows the empty panel. It still notifies the adapter and ends the refresh
     * animation, so a later successful load starts from a settled state.
     */
    private void update4fail() {
        ll_no_data.setVisibility(View.VISIBLE);
        list_evaluate_record.setVisibility(View.GONE);
        mMyListAdapter.notifyDataSetChanged();
        list_evaluate_record.onRefreshComplete();
    }

    // Keeps only report types that have a detail page
    private void deleteNotExistEvaluateReport() {
        // Rebuilds the whole list from scratch, so calling it again after each page re-checks
        // earlier rows with the same result. Types 9, 16 and 17, and any type below 1 or above 23,
        // fall through the switch and are removed. These listed types are exactly the ones
        // goDetail has a screen for.
        ArrayList<EvaluateResultEntity> mTempArrayEvaluateReportInfo = new ArrayList<EvaluateResultEntity>();
        for (EvaluateResultEntity itemEvaluateReport : evaluateresultlist) {
            switch (itemEvaluateReport.evaluate_type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // The logging only reports each kept type and the type of its first answer
                    // score, if there is one. It does not affect filtering.
                    PLog.e("evaluate_type=" + itemEvaluateReport.evaluate_type);
                    if (itemEvaluateReport.answerscore != null && itemEvaluateReport.answerscore.size() > 0) {
                        PLog.e("evaluate_type=" + itemEvaluateReport.answerscore.get(0).getType());
                    } else {
                        PLog.e("evaluate_type=" + (null));
                    }
                    mTempArrayEvaluateReportInfo.add(itemEvaluateReport);
                    break;
            }
        }
        evaluateresultlist.clear();
        evaluateresultlist.addAll(mTempArrayEvaluateReportInfo);
    }

    /**
     * Adapter over the activity's evaluateresultlist. It holds no copy, so notifyDataSetChanged is
     * needed after each change to that list.
     */
    class MyListAdapter extends BaseAdapter {

        private Context mContext;

        public MyListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return evaluateresultlist.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluateresultlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position. No record id is exposed through the adapter.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag. New rows are inflated and
            // their views looked up once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.eval_record_item, null);
                holder = new ViewHolder();
                holder.txt_datetime = (TextView) convertView.findViewById(R.id.txt_datetime);
                holder.txt_des = (TextView) convertView.findViewById(R.id.txt_des);
                holder.btn_goto_detail = (Button) convertView.findViewById(R.id.btn_goto_detail);
                holder.txt_value1 = (TextView) convertView.findViewById(R.id.txt_value1);
                holder.txt_value2 = (TextView) convertView.findViewById(R.id.txt_value2);
                holder.txt_value3 = (TextView) convertView.findViewById(R.id.txt_value3);
                holder.txt_value4 = (TextView) convertView.findViewById(R.id.txt_value4);
                holder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
                convertView.setTag(holder);
            }
            // createdate is converted from yyyyMMddHHmmss to a yyyy-MM-dd date followed by two
            // spaces, which drops the time part.
            holder.txt_datetime.setText(DateUtils.dateConvert(evaluateresultlist.get(position).createdate, "yyyyMMddHHmmss", "yyyy-MM-dd  "));
            // Every field is reset before filling because rows are recycled. Without this, a row
            // could keep text or visibility from the report it showed before.
            holder.txt_value1.setVisibility(View.VISIBLE);
            holder.txt_value2.setVisibility(View.VISIBLE);
            holder.txt_value3.setVisibility(View.GONE);
            holder.txt_value4.setVisibility(View.GONE);
            holder.txt_des.setText("");
            holder.txt_value1.setText("");
            holder.txt_value2.setText("");
            holder.txt_value3.setText("");
            holder.txt_value4.setText("");
            // Scores fill the value slots by answer type, but each answer type only counts for its
            // own evaluate_type. A null answerscore is treated as empty and leaves the reset
            // values.
            for (AnswerScoreEntity itemScoreAnswer : evaluateresultlist.get(position).answerscore != null ? evaluateresultlist.get(position).answerscore : new ArrayList<AnswerScoreEntity>()) {
                // For type 1, DAS28 goes into value1 and hides value2, while an HAQ score then
                // fills value2 and shows it again. So the result depends on the order of the
                // scores: with DAS28 then HAQ both lines show, and with HAQ then DAS28 value2 ends
                // up hidden.
                if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_DAS28) {
                    if (evaluateresultlist.get(position).evaluate_type == 1) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_das28_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HAQ) {
                    if (evaluateresultlist.get(position).evaluate_type == 1) {
                        holder.txt_value2.setText(mContext.getResources().getString(R.string.eva_haq_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.VISIBLE);
                    }
                    // A type 4 report shows only its HAQ score, in value1, with value2 hidden.
                    if (evaluateresultlist.get(position).evaluate_type == 4) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_haq_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SDAI) {
                    if (evaluateresultlist.get(position).evaluate_type == 1) {
                        // SDAI and CDAI lines appear only for a score above zero. A score of 0 or
                        // less keeps the line hidden.
                        if (itemScoreAnswer.getScore() > 0) {
                            holder.txt_value3.setText(mContext.getResources().getString(R.string.eva_sdai_title)
                                    + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                            holder.txt_value3.setVisibility(View.VISIBLE);
                        } else {
                            holder.txt_value3.setVisibility(View.GONE);
                        }
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CDAI) {
                    if (evaluateresultlist.get(position).evaluate_type == 1) {
                        if (itemScoreAnswer.getScore() > 0) {
                            holder.txt_value4.setText(mContext.getResources().getString(R.string.eva_cdai_title)
                                    + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                            holder.txt_value4.setVisibility(View.VISIBLE);
                        } else {
                            holder.txt_value4.setVisibility(View.GONE);
                        }
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_ASDAS) {
                    if (evaluateresultlist.get(position).evaluate_type == 3) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_asdas_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SLE) {
                    if (evaluateresultlist.get(position).evaluate_type == 5) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_sledai_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT) {
                    if (evaluateresultlist.get(position).evaluate_type == 2) {
                        // The gout score is mapped to a label by bands. Scores in [1,3) and [7,9)
                        // both get the have-risk text, [3,5) the high-risk text and [5,7) the
                        // low-risk text. Anything below 1 or from 9 upward gets a fixed no-data
                        // message.
                        if (itemScoreAnswer.getScore() >= 1 && itemScoreAnswer.getScore() < 3) {
                            holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_have_risk));
                        } else if (itemScoreAnswer.getScore() >= 3 && itemScoreAnswer.getScore() < 5) {
                            holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_high_risk));
                        } else if (itemScoreAnswer.getScore() >= 5 && itemScoreAnswer.getScore() < 7) {
                            holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_low_risk));
                        } else if (itemScoreAnswer.getScore() >= 7 && itemScoreAnswer.getScore() < 9) {
                            holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_have_risk));
                        } else {
                            holder.txt_value1.setText("暂无痛风数据");
                        }
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_LN) {
                    if (evaluateresultlist.get(position).evaluate_type == 6) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_ln));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EGFR
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CEGFR
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_CCR) {
                    if (evaluateresultlist.get(position).evaluate_type == 7) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_egfr));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {
                    if (evaluateresultlist.get(position).evaluate_type == 8) {
                        // The urine protein score is shown with a fixed mg/24h unit appended.
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_upr_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()) + "mg/24h");
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO) {
                    if (evaluateresultlist.get(position).evaluate_type == 10) {
                        if (evaluateresultlist.get(position).answerscore != null &&
                                evaluateresultlist.get(position).answerscore.size() > 0) {
                            // A score below 8 gives the not-yet-confirmed text, and 8 or more the
                            // confirmed text. The text is stored on the entity's gouttworesult
                            // field before it is shown.
                            if (itemScoreAnswer.getScore() < 8) {
                                evaluateresultlist.get(position).gouttworesult = "您尚无法确诊患有痛风。";
                            } else {
                                evaluateresultlist.get(position).gouttworesult = "您已确诊患有痛风。";
                            }
                        } else {
                            EvaGoutTwoUtil.setGoutResult(evaluateresultlist.get(position));
                        }
                        holder.txt_value1.setText(evaluateresultlist.get(position).gouttworesult);
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_PF
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RP
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_RE
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_VT
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_MH
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_SF
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_BP
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_GH
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_SF36_HT) {
                    if (evaluateresultlist.get(position).evaluate_type == 11) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_sf36));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_ANX
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_HADS_DEP) {
                    if (evaluateresultlist.get(position).evaluate_type == 12) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_hads));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_BDCAF
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVABD_EMRAI) {
                    if (evaluateresultlist.get(position).evaluate_type == 13) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_bd));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAOA) {
                    if (evaluateresultlist.get(position).evaluate_type == 14) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_oa_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_WOMAC) {
                    if (evaluateresultlist.get(position).evaluate_type == 15) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_womac_title)
                                + ": " + DoubleUtils.doubleTrans(itemScoreAnswer.getScore()));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_L
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TH
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_CH
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_TABP_TOTAL) {
                    if (evaluateresultlist.get(position).evaluate_type == 18) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_tabp));
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                } else if (itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_PASI
                        || itemScoreAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAPSA_BSA) {
                    if (evaluateresultlist.get(position).evaluate_type == 19) {
                        holder.txt_value1.setText(mContext.getResources().getString(R.string.evatype_psadia) + "pasi");
                        holder.txt_value2.setVisibility(View.GONE);
                    }
                }
            }
            // This second pass runs after the score loop, so any value1, value2 or visibility it
            // sets overrides what the loop produced. Every type also gets its description line
            // here.
            if (evaluateresultlist.get(position).evaluate_type == 1) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_das28));
            } else if (evaluateresultlist.get(position).evaluate_type == 4) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_haq));
            } else if (evaluateresultlist.get(position).evaluate_type == 3) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_asdas));
            } else if (evaluateresultlist.get(position).evaluate_type == 2) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_gout));
            } else if (evaluateresultlist.get(position).evaluate_type == 5) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_sledai));
            } else if (evaluateresultlist.get(position).evaluate_type == 6) {
                // Types 6, 7, 11, 12, 13, 18 and 19 get an empty description and a fixed summary
                // text in value1, whatever the scores are.
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_ln));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 7) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_egfr));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 8) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_upr));
            } else if (evaluateresultlist.get(position).evaluate_type == 10) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_gout_two2));
            } else if (evaluateresultlist.get(position).evaluate_type == 11) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_sf36));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 12) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_hads));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 13) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_bd));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 14) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_oa));
            } else if (evaluateresultlist.get(position).evaluate_type == 15) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.eva_womac));
            } else if (evaluateresultlist.get(position).evaluate_type == 18) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.eva_tabp));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 19) {
                holder.txt_des.setText("");
                holder.txt_value1.setText(mContext.getResources().getString(R.string.evatype_psadia));
                holder.txt_value2.setVisibility(View.GONE);
            } else if (evaluateresultlist.get(position).evaluate_type == 21) {
                // Type 21 shows only an ESSPRI line, taken from the first answer score and
                // formatted to two decimals.
                holder.txt_des.setText(mContext.getResources().getString(R.string.evatype_pss));
                holder.txt_value1.setText("");
                holder.txt_value2.setVisibility(View.GONE);
                holder.txt_value3.setVisibility(View.VISIBLE);
                holder.txt_value4.setVisibility(View.GONE);
                holder.txt_value3.setText("ESSPRI评分：" + String.format("%.2f", evaluateresultlist.get(position).answerscore.get(0).getScore()));
            } else if (evaluateresultlist.get(position).evaluate_type == 20) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.evatype_psa));
                holder.txt_value1.setText("");
                holder.txt_value2.setVisibility(View.GONE);
                holder.txt_value3.setVisibility(View.VISIBLE);
                // Type 20 reads its PASI and BAS scores by position, the first and second answer
                // scores, and does not check their types.
                holder.txt_value3.setText("PASI评分：" + String.format("%.2f", evaluateresultlist.get(position).answerscore.get(0).getScore()));
                holder.txt_value4.setVisibility(View.VISIBLE);
                holder.txt_value4.setText("BAS评分：" + String.format("%.2f", evaluateresultlist.get(position).answerscore.get(1).getScore()));
            } else if (evaluateresultlist.get(position).evaluate_type == 22) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.evatype_as));
                holder.txt_value1.setText("");
                holder.txt_value2.setVisibility(View.GONE);
                holder.txt_value3.setVisibility(View.VISIBLE);
                for (AnswerScoreEntity as : evaluateresultlist.get(position).answerscore) {
                    // 77: BASDAI, 78: BASFI
                    switch (as.getType()) {
                        case 77:
                            holder.txt_value3.setText("BASDAI评分：" + String.format("%.2f", as.getScore()));
                            break;
                        case 78:
                            holder.txt_value4.setText("BASFI评分：" + String.format("%.2f", as.getScore()));
                            break;
                    }
                }
                // value4 is made visible whether or not a 78 score was found. Without one it shows
                // the empty text set by the reset.
                holder.txt_value4.setVisibility(View.VISIBLE);
            } else if (evaluateresultlist.get(position).evaluate_type == 23) {
                holder.txt_des.setText(mContext.getResources().getString(R.string.evatype_igg4));
                holder.txt_value1.setText(mContext.getResources().getString(R.string.evatype_igg4_title));
                // The IgG4 score is printed with no decimals, so a score of 6.7 shows as 7. value2
                // is still visible from the reset above.
                holder.txt_value2.setText(String.format("%.0f", evaluateresultlist.get(position).answerscore.get(0).getScore()));
            } else {
                holder.txt_des.setText("");
                holder.txt_value1.setVisibility(View.INVISIBLE);
                holder.txt_value2.setVisibility(View.INVISIBLE);
            }
            // Listeners are attached again on every bind because views are recycled. The captured
            // position makes a tap open the report this row currently shows.
            holder.btn_goto_detail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    goDetail(evaluateresultlist.get(position));
                }
            });
            holder.lay_all.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    goDetail(evaluateresultlist.get(position));
                }
            });
            return convertView;
        }

        /**
         * Cache of one row's views, stored as the row's tag so recycled rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            TextView txt_datetime;
            TextView txt_des;
            TextView txt_value1;
            TextView txt_value2;
            TextView txt_value3;
            TextView txt_value4;
            Button btn_goto_detail;
            RelativeLayout lay_all;
        }
    }

    /**
     * Chooses the detail screen from evaluate_type and passes it the report id as a string
     * together with the current patient entity.
     */
    private void goDetail(EvaluateResultEntity mEvaluateResultEntity) {
        if (mEvaluateResultEntity.evaluate_type == 1) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateDAS28DetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 4) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateHAQDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 3) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateASDASDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 2) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateGOUTDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 5) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateSLEDAIDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 6) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateLNDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 7) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateEGFRDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 8) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateUPRDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 10) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateGOUTTWODetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 11) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateSF36DetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 12) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateHadsDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 13) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateBDDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 14) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateOADetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 15) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateWOMACDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 18) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateTABPDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 19) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluatePsaPasiDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 20) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluatePsaDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 21) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluatePssDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 22) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateAsDetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else if (mEvaluateResultEntity.evaluate_type == 23) {
            Intent intent = new Intent(EvaluateListActivity.this, EvaluateIgG4DetailActivity.class);
            intent.putExtra(KEY_EVA_ID, mEvaluateResultEntity.evaluateresult_id + "");
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivity(intent);
        } else {
            // Types with no branch above only show a toast. Rows that passed
            // deleteNotExistEvaluateReport all have a branch.
            showMsgToast("暂时不支持查看该类报告详情");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the patient across recreation. onCreate reads it back under the same key before
        // falling back to the intent.
        outState.putSerializable("patient_entity", patientEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the controller's pending list requests when the screen goes away.
        mEvaluateReportController.cancelAllTasks();
    }

    /**
     * 获取患者信息
     */
    private void getPatinetInfoById(String patient_id) {
        // This local dr_id hides the field of the same name. It holds the DES-encrypted doctor id
        // from MyApp and is used only for this request.
        String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        // One timestamp is used both as a request parameter and as the input to VKey, so the two
        // always match.
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // The detail request is passed to the base screen's Http helper together with the
        // subscriber below, which receives the raw JSON as a string.
        Http(RetrofitSingleton.getApiService().getPatientDetail("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION
                , dr_id, patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed request only shows a toast. The list is not loaded on this path.
                onPatientInfoFailed();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // A code of 0 means success. Any other code shows the server's message
                    // instead.
                    int code = jsonObject.getInt("code");
                    // Reading message here makes a response without that field throw
                    // JSONException, which is handled as a failed fetch.
                    jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);
                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();
                        patientEntity = new PatientEntity();
                        patientEntity.setPatientId(detail.getPatient_id());
                        patientEntity.setHeadImg(detail.getHeadimg());
                        patientEntity.setPatientName(detail.getName());
                        // Sex and star arrive as strings. A value that cannot be parsed throws
                        // NumberFormatException, which is caught below as a failure.
                        patientEntity.setSex(Integer.parseInt(detail.getSex()));
                        patientEntity.setBirthday(detail.getBirthday());
                        patientEntity.setLocation(detail.getLocation());
                        ArrayList<UserDiseaseEntity> list = new ArrayList<UserDiseaseEntity>();
                        // The response's disease entries are copied field by field into
                        // UserDiseaseEntity objects, which is the type PatientEntity stores.
                        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
                            UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
                            list.add(userDiseaseEntity);
                        }
                        patientEntity.setDisease_simple_list(list);
                        patientEntity.setDisease_course(detail.getDisease_course());
                        patientEntity.setStar(Integer.parseInt(detail.getStar()));
                        // The header is filled and the first list page is requested only after the
                        // patient has been built. This is the only place the list loads when a
                        // patient_id extra was supplied.
                        setPatientInfo(patientEntity);
                        getData();//获取数据
                    } else {
                        // The toast uses the application context, so it does not depend on this
                        // screen still being shown.
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPatientInfoFailed();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    onPatientInfoFailed();
                }
            }
        });
    }

    /**
     * Shared failure path for network, JSON and number-parsing errors while fetching the patient.
     * It shows a toast and does nothing else.
     */
    private void onPatientInfoFailed() {
        ToastUtil.showShort(MyApp.getInstance(), "获取患者信息失败");
    }
}
