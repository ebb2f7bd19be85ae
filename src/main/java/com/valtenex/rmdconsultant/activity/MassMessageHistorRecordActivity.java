/*
 * Shows the mass-message history for the doctor id from MyApp as a pull-to-refresh list, loading
 * ten records per request. A pull-down resets the paging state and calls getDataList. A pull-up
 * calls it again only while mHasNextPage is set, passing last_sort_id so the next batch follows
 * the last row shown. Each response is parsed and appended to doctorMassHistoryRecordList, which
 * is cleared first for a fresh first page. The adapter reads that same list directly. The outcome
 * of each request switches the overlay between requesting, error, no-data and hidden, and decides
 * whether pulling up is allowed.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.DoctorMassHistoryRecordListBean;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class MassMessageHistorRecordActivity extends BaseActivity {

    /**
     * Set by MassMessageHistorRecordActivity_ViewBinding, which throws if any of these ids is
     * missing from the layout.
     */
    @BindView(R.id.lv_mass_message_list)
    PullToRefreshListView mListViewMassMessageHistorRecordList;
    @BindView(R.id.layout_nolist)
    View mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;

    private MassMessageHistorRecordAdapter massMessageHistorRecordAdapter;

    /**
     * While true, the next successful response replaces the list instead of appending to it. It is
     * turned off right after that clear.
     */
    private boolean mIsFirstPage = true;

    /**
     * Read only on pull-up. A pull-down sets it to true, and each non-empty response recomputes it
     * from total_count.
     */
    private boolean mHasNextPage = false;

    /**
     * Paging cursor sent with each request. It is empty for the first page, then holds the
     * last_sort_id of the last loaded row.
     */
    private String last_sort_id = "";

    /**
     * Backing list that the adapter's getCount and getView read directly.
     */
    private ArrayList<DoctorMassHistoryRecordListBean.DoctorMassHistoryRecordEntity> doctorMassHistoryRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAdapter's setRefreshing loads the first page through the refresh listener; a second
        // request here would add its rows after that page's
        initAdapter();
        // The requesting text stays until a response replaces it with data, the no-data text or
        // the error text.
        showRequesting();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mass_message_histor_record;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    private void initView() {
        mListViewMassMessageHistorRecordList = (PullToRefreshListView) findViewById(R.id.lv_mass_message_list);
        mViewNoList = findViewById(R.id.layout_nolist);
        mTextNoList = (TextView) findViewById(R.id.txt_nolist);
    }

    private void initAdapter() {
        massMessageHistorRecordAdapter = new MassMessageHistorRecordAdapter();
        mListViewMassMessageHistorRecordList.setAdapter(massMessageHistorRecordAdapter);
        // Starts with pull-down only; onPullDownToRefresh and each non-empty response then decide
        // whether pull-up is offered.
        mListViewMassMessageHistorRecordList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListViewMassMessageHistorRecordList.setRefreshing();
        setGridViewOnRefreshListenerEvent();
    }

    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
    }

    /**
     * Ends the refresh animation as well, because every failure path returns through here and
     * would otherwise leave the indicator spinning.
     */
    private void showError() {
        mListViewMassMessageHistorRecordList.onRefreshComplete();
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
    }

    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }

    private void showNoList() {

        mViewNoList.setVisibility(View.GONE);
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("暂无历史记录");
    }

    private void setGridViewOnRefreshListenerEvent() {
        mListViewMassMessageHistorRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is enabled at once. A response that shows every record loaded switches
                // it back to PULL_FROM_START.
                mListViewMassMessageHistorRecordList.setMode(PullToRefreshBase.Mode.BOTH);
                mIsFirstPage = true;
                mHasNextPage = true;
                // Resetting the cursor together with mIsFirstPage makes the coming response
                // replace the list rather than append to it.
                last_sort_id = "";

                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stops requests past the end. Pull-up mode is switched off at the same point
                // mHasNextPage turns false.
                if (mHasNextPage) {
                    getDataList();
                }
            }
        });
    }

    private void intoMassMessageHistorRecord() {
        Intent intent = new Intent(MassMessageHistorRecordActivity.this, MassMessageHistorRecordActivity.class);
        startActivity(intent);
    }

    public void getDataList() {
        _isVisible=false;
        // The doctor id is DES-encrypted through EncryptUtil before it goes into the request.
        String encrypt = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
        // One clock reading feeds both VKey.getVkey and the request's own time argument, so the
        // two always match.
        String nowtime = Time.getNowtime();

        // Asks for up to 10 records after last_sort_id. The Subscriber below handles the String
        // body.
        Http(RetrofitSingleton.getInstance().getApiService().patientListCareHistoryRecord("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encrypt, last_sort_id, "10"), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures show the exception's message and fall back to the error
                // overlay.
                ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                showError();
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s.toString());
                    // getInt and getString throw JSONException if code or message is absent, which
                    // sends control to the catch below.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Only code 0 is parsed further. Any other code shows the response's message
                    // and the error overlay.
                    if (code == 0) {
                        Gson gson = new Gson();
                        DoctorMassHistoryRecordListBean doctorMassHistoryRecordListBean = gson.fromJson(s, DoctorMassHistoryRecordListBean.class);
                        if (doctorMassHistoryRecordListBean != null) {
                            if (doctorMassHistoryRecordList == null) {
                                doctorMassHistoryRecordList = new ArrayList<DoctorMassHistoryRecordListBean.DoctorMassHistoryRecordEntity>();
                            }
                            // Clearing here, rather than at pull-down time, keeps the old rows
                            // visible until the new data has arrived.
                            if (mIsFirstPage) {
                                doctorMassHistoryRecordList.clear();
                                mIsFirstPage = false;
                            }
                            doctorMassHistoryRecordList.addAll(doctorMassHistoryRecordListBean.getHistory_record());//获取服务器返回数据
                            // The list is empty here only when this response added nothing to an
                            // empty or just-cleared list.
                            if (doctorMassHistoryRecordList == null || doctorMassHistoryRecordList.size() == 0) {
                                showNoList();
                                mListViewMassMessageHistorRecordList.onRefreshComplete();
                            } else {
                                showData();
                                // The cursor comes from the last row overall, so the next pull-up
                                // continues after everything already shown.
                                last_sort_id = doctorMassHistoryRecordList.get(doctorMassHistoryRecordList.size() - 1).getLast_sort_id(); //用于分页加载
                                massMessageHistorRecordAdapter.notifyDataSetChanged();
                                mListViewMassMessageHistorRecordList.onRefreshComplete();

                                // Example: 10 loaded of a total_count of 25 keeps pull-up on.
                                // After pages of 10, 10 and 5, the size reaches 25, so
                                // mHasNextPage turns false and pull-up is switched off.
                                if (doctorMassHistoryRecordList.size() < doctorMassHistoryRecordListBean.getTotal_count()) {
                                    mHasNextPage = true;
                                    mListViewMassMessageHistorRecordList.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    mHasNextPage = false;
                                    mListViewMassMessageHistorRecordList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }

                            }
                        }
                    } else {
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


    /**
     * Draws doctorMassHistoryRecordList, so its count and rows match that list whenever the
     * ListView asks.
     */
    private class MassMessageHistorRecordAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MassMessageHistorRecordAdapter() {
            inflater = MassMessageHistorRecordActivity.this.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return doctorMassHistoryRecordList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Holder holder;
            // Rows are recycled. A new row is inflated and its child views are cached in a Holder
            // tag; a recycled row reuses that Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.item_mass_message_histor_record, parent, false);
                holder.layout_message = convertView.findViewById(R.id.layout_message);
                holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
                holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            DoctorMassHistoryRecordListBean.DoctorMassHistoryRecordEntity doctorMassHistoryRecordEntity = doctorMassHistoryRecordList.get(position);
            holder.txt_content.setText(doctorMassHistoryRecordEntity.getSend_content());
            // send_time is parsed with the pattern yyyyMMddHHmmss and shown as yyyy-MM-dd, which
            // drops the time of day.
            holder.txt_date.setText(DateUtils.dateConvert(doctorMassHistoryRecordEntity.getSend_time(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
            holder.txt_count.setText(doctorMassHistoryRecordEntity.getSend_number());
            // The label and the single-line state are reset on every bind, so a recycled row never
            // keeps another record's expanded state.
            holder.txt_state.setText("详情");
            holder.txt_content.setSingleLine(true);

            // The listener is replaced on each bind and captures this row's holder. The label text
            // is the only record of whether the row is expanded, so the toggle reads it instead of
            // a flag.
            holder.layout_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.txt_state.getText().toString().trim().equals("详情")) {
                        holder.txt_state.setText("收起");
                        holder.txt_content.setSingleLine(false);
                    } else {
                        holder.txt_state.setText("详情");
                        holder.txt_content.setSingleLine(true);
                    }

                }
            });

            return convertView;
        }

        private class Holder {
            TextView txt_content;
            View layout_message;
            TextView txt_date;
            TextView txt_count;
            TextView txt_state;
        }
    }

}
