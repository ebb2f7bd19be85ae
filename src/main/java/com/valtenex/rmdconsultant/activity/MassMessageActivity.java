/*
 * Shows the patients that match name, disease, tag and consumption-status filters in a paged grid,
 * and lets the doctor write one message to send to all of them. The filters come from the
 * launching Intent's extras or, after recreation, from the saved state, and the same four values
 * feed both the list request and the send request. getDataList appends pages of twelve keyed by
 * the last held patient's sort id, then updates the total, the next-page flag and the grid's pull
 * mode. Tapping a cell's delete icon drops that patient locally and adds its id to a comma-joined
 * exclusion list sent with the message. Text can be appended by speech dictation or from a
 * template dialog, and a successful send opens the history screen and closes this one.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.PatientListBean;
import com.valtenex.rmdconsultant.otherpart.dialog.MassMessageTemplateDialog;
import com.valtenex.rmdconsultant.otherpart.dialog.SpeechDictationDialog;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 功能：群发消息页面
 */
public class MassMessageActivity extends BaseActivity implements
        AbsListView.OnScrollListener {

    /**
     * Right-hand title, relabelled in onInitView and routed by onClick to the send history screen.
     */
    @BindView(R.id.right_title)
    TextView mTxtRight;

    /**
     * Patient grid; pulling up from the end loads another page only while mHasNextPage is set.
     */
    @BindView(R.id.gv_patient_list)
    PullToRefreshGridView mGridViewPatientList;
    /**
     * Shows count, which is the first page's total minus local removals.
     */
    @BindView(R.id.txt_count)
    TextView mTxtCount;
    /**
     * Placeholder panel for the loading, error and empty states; showData hides it.
     */
    @BindView(R.id.layout_nolist)
    View mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    /**
     * Message body; dictation and template results are appended to its trimmed text.
     */
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.layout_speech)
    RelativeLayout mViewSpeech;
    @BindView(R.id.txt_message_template_more)
    TextView mTxtMessageTemplateMore;
    @BindView(R.id.layout_message_template)
    RelativeLayout mViewMessageTemplate;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    private PatientAdapter patientAdapter;
    /**
     * Stays true until the first successful page, which clears the list and takes count from the
     * response; later pages only append.
     */
    private boolean mIsFirstPage = true;
    /**
     * Set while fewer patients are held than count; it gates both pull-up loading and the refill
     * after the last visible cell is removed.
     */
    private boolean mHasNextPage = false;
    private String patient_name_like = "";// 患者姓名
    private String patient_disease = "";// 患者疾病
    private String patient_tag_list = "";// 患者标签
    private String patient_consumption_status = "";// 消费状态
    /**
     * Comma-joined ids of patients removed from the grid, growing like "17" then "17,42"; sent as
     * the exclusion list with the message.
     */
    private String patient_id_list = "";// 被移除的患者ID列表
    /**
     * Paging cursor: the last_sort_id of the last held patient, with "0" for the first request.
     */
    private String lastid = "0";
    /**
     * Total from the first page response, decremented once per removal.
     */
    private int count = 0;

    /**
     * Backing list for PatientAdapter; pages are appended and removals happen by position.
     */
    private ArrayList<PatientEntity> patientList = new ArrayList<PatientEntity>();

    private SpeechDictationDialog mSpeechDictationDialog = null;// 语音识别Dialog对象
    private MassMessageTemplateDialog mMassMessageTemplateDialog = null;// 消息模版Dialog对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filters are set before any request or dialog reads them.
        getInstanceStateData(savedInstanceState);
        super.onCreate(savedInstanceState);

        // The views and adapter must exist before getDataList so its response has a grid, count
        // text and placeholder to update.
        initView();
        initAdapter();

        // The loading text stays until the first response replaces it.
        showRequesting();
        getDataList();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the four filters survive recreation; the list, cursor and removals start over from
        // their defaults and the first page is fetched again in onCreate.
        outState.putString("patient_name_like", patient_name_like);
        outState.putString("patient_disease", patient_disease);
        outState.putString("patient_tag_list", patient_tag_list);
        outState.putString("patient_consumption_status", patient_consumption_status);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mass_message;
    }

    @Override
    protected void onInitView() {
        mTxtRight.setText("历史记录");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created lazily, so either may still be null here.
        if (mSpeechDictationDialog != null)
            mSpeechDictationDialog.cancelDialog();
        if (mMassMessageTemplateDialog != null)
            mMassMessageTemplateDialog.cancel();
    }

    /**
     * One handler for the dictation area, send button, template area and history title.
     */
    @OnClick({R.id.layout_speech, R.id.btn_send, R.id.layout_message_template, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_speech:
                showSpeechDictationDialog();
                break;
            case R.id.btn_send:
                sendPatientListCare();
                break;
            case R.id.layout_message_template:
                showMessageTemplateDialog();
                break;
            case R.id.right_title:
                intoMassMessageHistorRecord();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Looks the views up again by id and makes this activity the grid's scroll listener, whose
        // callbacks below are empty.
        mTxtCount = (TextView) findViewById(R.id.txt_count);
        mGridViewPatientList = (PullToRefreshGridView) findViewById(R.id.gv_patient_list);
        mGridViewPatientList.setOnScrollListener(this);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mViewNoList = findViewById(R.id.layout_nolist);
        mTextNoList = (TextView) findViewById(R.id.txt_nolist);
    }

    private void initAdapter() {
        patientAdapter = new PatientAdapter();
        mGridViewPatientList.getRefreshableView().setAdapter(patientAdapter);
        // Pulling starts disabled; getDataList switches to PULL_FROM_END once fewer than count
        // patients are held.
        mGridViewPatientList.setMode(PullToRefreshBase.Mode.DISABLED);
        mGridViewPatientList.setOnScrollListener(this);
        mGridViewPatientList.setRefreshing();
        setGridViewOnRefreshListenerEvent();
    }

    @SuppressWarnings("deprecation")
    private void initIndicator() {
        // Sets the header and footer loading labels; only the header gets the current date and
        // time as its last-updated text.
        String label = DateUtils.formatDateTime(
                mContext, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        ILoadingLayout startLabels = mGridViewPatientList
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("松开刷新...");
        startLabels.setLastUpdatedLabel(label);
        ILoadingLayout endLabels = mGridViewPatientList.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉载入更多...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("松开载入更多...");
    }

    /**
     * 获取之前保存的数据
     *
     * @param savedInstanceState
     */
    private void getInstanceStateData(Bundle savedInstanceState) {
        // Without saved state the filters come from the Intent, so getExtras() must be non-null;
        // absent keys fall back to empty strings.
        if (savedInstanceState == null) {
            patient_name_like = getIntent().getExtras().getString("patient_name_like", "");
            patient_disease = getIntent().getExtras().getString("patient_disease", "");
            patient_tag_list = getIntent().getExtras().getString("patient_tag_list", "");
            patient_consumption_status = getIntent().getExtras().getString("patient_consumption_status", "");
        } else {
            // Recreated activity: values written by onSaveInstanceState, empty when absent.
            patient_name_like = savedInstanceState.getString("patient_name_like", "");
            patient_disease = savedInstanceState.getString("patient_disease", "");
            patient_tag_list = savedInstanceState.getString("patient_tag_list", "");
            patient_consumption_status = savedInstanceState.getString("patient_consumption_status", "");
        }
    }

    /**
     * 【获取数据中】
     */
    private void showRequesting() {
        // The placeholder doubles as the loading indicator by showing the requesting text.
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
    }

    /**
     * 【网络错误】
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        // Also used when a send fails, so it can cover a grid that already shows patients.
        mTextNoList.setText(R.string.oper_error_request);
    }

    /**
     * 【获取成功】
     */
    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }

    /**
     * 【没有任何数据】
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有患者");
    }

    /**
     * 语音识别录入
     */
    private void showSpeechDictationDialog() {
        // The dialog is only built and shown inside this callback, passed to perssionCheckAndDo
        // together with RECORD_AUDIO.
        perssionCheckAndDo(new MyCallBack() {
            @Override
            public void callback() {
                // The dialog is reused, but its complete listener is set again on every open.
                if (mSpeechDictationDialog == null)
                    mSpeechDictationDialog = new SpeechDictationDialog(MassMessageActivity.this);
                mSpeechDictationDialog.setCompleteRecordButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is joined to the trimmed current text with no separator, e.g.
                        // "Hello " plus "world" gives "Helloworld".
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(mEditText.getText().toString()
                                .trim());
                        resultBuffer.append(mSpeechDictationDialog.getResult());
                        mEditText.setText(resultBuffer.toString());
                    }
                });
                mSpeechDictationDialog.showDialog();
            }
        }, android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 群发消息模板
     */
    private void showMessageTemplateDialog() {
        // Built once with the filter values of this moment and reused on later opens.
        if (mMassMessageTemplateDialog == null)
            mMassMessageTemplateDialog = new MassMessageTemplateDialog(MassMessageActivity.this,
                    patient_name_like,
                    patient_disease,
                    patient_consumption_status,
                    patient_tag_list);
        mMassMessageTemplateDialog
                .setPositiveButton(new MassMessageTemplateDialog.OnSubmitCickLinstener() {
                    @Override
                    public void onClick(String template) {
                        // Same joining rule as dictation: trimmed current text plus the chosen
                        // template.
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(mEditText.getText().toString()
                                .trim());
                        resultBuffer.append(template);
                        mEditText.setText(resultBuffer.toString());
                        // Picking a template clears the selected state set when the dialog was
                        // shown.
                        mTxtMessageTemplateMore.setSelected(false);
                    }
                });
        mMassMessageTemplateDialog.show();
        mTxtMessageTemplateMore.setSelected(true);
    }

    private void setGridViewOnRefreshListenerEvent() {
        mGridViewPatientList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<GridView> refreshView) {
                        // Pulling down only refreshes the last-updated label and ends the refresh;
                        // it does not refetch.
                        String label = DateUtils.formatDateTime(mContext,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy(true, false)
                                .setLastUpdatedLabel(label);
                        mGridViewPatientList.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<GridView> refreshView) {
                        // Without a next page the pull ends with no request.
                        if (mHasNextPage) {
                            getDataList();
                        }
                    }
                });
    }

    private void intoMassMessageHistorRecord() {
        Intent intent = new Intent(this, MassMessageHistorRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 发送病患的随访
     */
    private void sendPatientListCare() {
        // 发送的内容
        String content = mEditText.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(MyApp.getInstance(), "您发送的内容不能为空");
        } else {
            // The limit counts UTF-16 chars of the trimmed text, so 501 is rejected.
            if (content.length() > 500) {
                ToastUtil.showShort(MyApp.getInstance(), "您发送的内容不能超过500个字符");
                return;
            }
            // Sending sets _isVisible true with a sending prompt, while getDataList sets it false.
            _isVisible = true;
            setmPrompt("发送中…");
            // The send request gets the doctor id DES-encrypted through EncryptUtil, while the
            // list request passes it unencrypted.
            String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
            // One timestamp feeds both VKey.getVkey and the request so the two match.
            String nowtime = Time.getNowtime();
            RetrofitSingleton.getInstance();
            // The recipients are given as the four filters plus patient_id_list, not as the
            // patients now in the grid.
            Http(RetrofitSingleton.getApiService()
                            .patientListCare(
                                    "VALTENEX",
                                    VKey.getVkey(nowtime),
                                    nowtime,
                                    Constants.VERSION,
                                    drid,
                                    patient_name_like,
                                    patient_disease,
                                    patient_consumption_status,
                                    patient_tag_list,
                                    patient_id_list,
                                    content),
                    new Subscriber<String>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                            showError();
                        }

                        @Override
                        public void onNext(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response
                                        .toString());
                                int code = jsonObject.getInt("code");
                                // getString throws JSONException when "message" is missing, which
                                // lands in the catch below.
                                jsonObject.getString("message");
                                // Code 0 means success; any other code shows the server's message
                                // and the screen stays open.
                                if (code == 0) {
                                    intoMassMessageHistorRecord();
                                    finish();
                                } else {
                                    ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 获取列表数据
     */
    public void getDataList() {
        _isVisible = false;
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // Requests up to "12" patients after the cursor lastid.
        Http(RetrofitSingleton.getApiService()
                        .getpatientlist(
                                "VALTENEX",
                                VKey.getVkey(nowtime),
                                nowtime,
                                Constants.VERSION,
                                MyApp.getInstance().getDrId(),
                                patient_name_like,
                                patient_disease,
                                patient_consumption_status,
                                patient_tag_list,
                                lastid,
                                "12"
                        ),
                new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                        showError();
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.getInt("code");
                            // A missing "message" key throws here and ends in showError through
                            // the catch.
                            jsonObject.getString("message");
                            if (code == 0) {
                                Gson gson = new Gson();
                                // The whole response is mapped to PatientListBean for the total
                                // and this page's patients.
                                PatientListBean patientListBean = gson.fromJson(response, PatientListBean.class);

                                if (patientListBean != null) {
                                    if (patientList == null)
                                        patientList = new ArrayList<PatientEntity>();
                                    // The total is read only from the first page, so later pages
                                    // cannot reset count or undo local removals.
                                    if (mIsFirstPage) {
                                        patientList.clear();
                                        mIsFirstPage = false;
                                        // 只在第一次获取总数
                                        count = patientListBean.getCount();
                                    }
                                    // Pages are appended in arrival order; the grid shows them in
                                    // that order.
                                    patientList.addAll(patientListBean.getPatientlist());
                                    // Set even when the list is empty, so an empty result shows
                                    // its total.
                                    mTxtCount.setText(String.valueOf(count));
                                    if (patientList != null
                                            && patientList.size() != 0) {
                                        showData();

                                        // The next cursor comes from the last held patient, so the
                                        // next request continues after this page.
                                        lastid = patientList.get(patientList.size() - 1)
                                                .getLast_sort_id();
                                        patientAdapter.notifyDataSetChanged();
                                        mGridViewPatientList.onRefreshComplete();
                                        // E.g. count 30: after 12 and 24 held pulling stays on;
                                        // after 30 held it is turned off.
                                        if (patientList.size() < count) {
                                            mHasNextPage = true;
                                            mGridViewPatientList
                                                    .setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                        } else {
                                            // 说明已经处理了最后一页了
                                            mHasNextPage = false;
                                            mGridViewPatientList
                                                    .setMode(PullToRefreshBase.Mode.DISABLED);
                                        }
                                    } else {
                                        // An empty list after a successful response is reported as
                                        // having no patients.
                                        showNoList();
                                    }
                                    // Ends any refresh in progress, including the empty case,
                                    // which skips the call above.
                                    mGridViewPatientList.onRefreshComplete();
                                }
                            } else {
                                // A non-zero code shows the server message and the error
                                // placeholder.
                                ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                                showError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                            showError();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Grid adapter over patientList; each cell shows a name and a delete icon that removes that
     * patient.
     */
    private class PatientAdapter extends BaseAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        public PatientAdapter() {

        }

        @Override
        public int getCount() {
            // Reads the outer list directly, so notifyDataSetChanged must follow every change to
            // it.
            return patientList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the PatientEntity; the shown code reads patients from
            // patientList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder = null;
            // View holder pattern: cells are inflated once and their child views cached in the
            // tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(
                        R.layout.item_patient_selected,
                        parent, false);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.img_delect = (ImageView) convertView.findViewById(R.id.img_delect);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            PatientEntity patient = patientList.get(position);
            holder.txt_name.setText(patient.getPatientName());
            // The position is stored on the icon so the listener reads the position of the cell's
            // current binding, not a reused view's old one.
            holder.img_delect.setTag(position);
            holder.img_delect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // A comma is added only when ids are already present, e.g. "" gives "17" and
                    // "17" gives "17,42".
                    if (!TextUtils.isEmpty(patient_id_list) && patient_id_list.length() != 0) {
                        patient_id_list = patient_id_list + "," + patientList.get(position).getPatientId();
                    } else {
                        patient_id_list = patient_id_list + patientList.get(position).getPatientId();
                    }
                    // The patient is removed from the list and grid, and count drops by one, e.g.
                    // 30 to 29.
                    patientList.remove(position);
                    patientAdapter.notifyDataSetChanged();
                    count--;
                    mTxtCount.setText(String.valueOf(count));
                    // When every held patient is removed and more exist, the next page is fetched;
                    // lastid still points after the removed ones and mIsFirstPage is false, so it
                    // is appended.
                    if (patientList.size() <= 0) {
                        // 这里先请求网络下一组数据，然后再刷新
                        if (mHasNextPage) {
                            getDataList();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the name text and delete icon of one inflated cell.
         */
        private class Holder {

            TextView txt_name;
            ImageView img_delect;
        }
    }
}
