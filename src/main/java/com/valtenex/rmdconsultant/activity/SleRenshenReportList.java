/*
 * Shows one patient's pregnancy report list under a header whose labels are colored by how
 * complete each questionnaire section is. onInitView reads the patient from the intent, builds the
 * header and an adapter over the shared data list, and connects pull-to-refresh and load-more to
 * getReportListData through page_index. onInitData then asks the presenter for the section status,
 * which recolors the header and unlocks its three buttons, and for page 1 of the reports. Header
 * buttons and report rows each open SleQuestionListActivity with the patient and a type from 1 to
 * 4.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivityHead;
import com.valtenex.rmdconsultant.bean.SleGestationClassPerfect;
import com.valtenex.rmdconsultant.bean.SleRenShenProcess;
import com.valtenex.rmdconsultant.bean.SleReportListBean;
import com.valtenex.rmdconsultant.bean.UserSleGestationPerfect;
import com.valtenex.rmdconsultant.bean.UserSlePregnancy;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.presenter.SleRenShenPresenter;
import com.valtenex.rmdconsultant.upload.MyCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * Acts as the click listener both for its three header buttons (onClick) and for report rows
 * (OnItemClickListener).
 */
public class SleRenshenReportList extends BaseActivityHead implements OnItemClickListener {
    private CommonAdapter<UserSlePregnancy> adapter;
    /**
     * Backing list for the adapter; only the report-list callback clears or fills it, and
     * onItemClick reads from it by index.
     */
    private List<UserSlePregnancy> data = new ArrayList<>();

    /**
     * Page to request next: set to 1 on first load and on refresh, raised by one on each
     * load-more.
     */
    private int page_index = 1;
    /**
     * Rows requested per page, sent unchanged with every list request.
     */
    private int page_size = 20;
    //----------head  view
    private Button btn_basic_info;
    private Button btn_sle_history;
    private Button btn_renshen_history;
    private TextView tv_1_1;
    private TextView tv_1_2;
    private TextView tv_2_1;
    private TextView tv_2_2;
    private TextView tv_2_3;
    private TextView tv_2_4;
    private TextView tv_3_1;
    private TextView tv_3_2;
    private TextView tv_3_3;
    private TextView tv_3_4;
    private TextView tv_date1;
    private TextView tv_date2;
    private TextView tv_date3;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private SleRenShenPresenter presenter;

    private PatientEntity patientEntity;
    /**
     * Extra key under which the patient is passed on to SleQuestionListActivity.
     */
    public static String KEY_PATIENT_ENTITY = "key_patient_entity";
    /**
     * Patient id taken from patientEntity in onInitView and sent with every presenter request.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field recyclerview from this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sle_report_list;
    }

    @Override
    protected void onInitView() {
        presenter = new SleRenShenPresenter(this);
        // Reads the patient under the literal key "patient_entity"; if that extra is absent
        // patientEntity is null and the next line throws.
        patientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");
        user_id = patientEntity.getPatientId();
        setPatientInfo(patientEntity);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The header is inflated without a parent and added to the XRecyclerView above the report
        // rows, which is why onItemClick has to offset positions.
        View headerView = LayoutInflater.from(this).inflate(R.layout.sle_list_head, null);
        initHeadView(headerView);
        recyclerview.addHeaderView(headerView);

        // Each row shows the creation time, blank when StringUtils.isEmpty reports it empty, and
        // the cycle number formatted into the week string resource.
        adapter = new CommonAdapter<UserSlePregnancy>(mContext, R.layout.item_sle_report_list, data, 2) {
            @Override
            public void convert(ViewHolder holder, UserSlePregnancy bean) {
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_week = holder.getView(R.id.tv_week);
                tv_date.setText(StringUtils.isEmpty(bean.getCreatetime()) ? "" : bean.getCreatetime());
                tv_week.setText(String.format(getResources().getString(R.string.sle_renshen_report_item_week), bean.getCycle() + ""));
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Refresh restarts at page 1, which the callback treats as a replace; load-more asks for
        // the next page, which the callback appends.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_index = 1;
                getReportListData();
            }

            @Override
            public void onLoadMore() {
                page_index++;
                getReportListData();
            }
        });
    }

    /**
     * Looks up the header's three buttons and status labels; the buttons start unclickable and
     * only setUI turns them on, so they do nothing until the section status has arrived.
     */
    private void initHeadView(View headerView) {
        btn_basic_info = (Button) headerView.findViewById(R.id.btn_basic_info);
        btn_sle_history = (Button) headerView.findViewById(R.id.btn_sle_history);
        btn_renshen_history = (Button) headerView.findViewById(R.id.btn_renshen_history);
        tv_1_1 = (TextView) headerView.findViewById(R.id.tv_1_1);
        tv_1_2 = (TextView) headerView.findViewById(R.id.tv_1_2);
        tv_2_1 = (TextView) headerView.findViewById(R.id.tv_2_1);
        tv_2_2 = (TextView) headerView.findViewById(R.id.tv_2_2);
        tv_2_3 = (TextView) headerView.findViewById(R.id.tv_2_3);
        tv_2_4 = (TextView) headerView.findViewById(R.id.tv_2_4);
        tv_3_1 = (TextView) headerView.findViewById(R.id.tv_3_1);
        tv_3_2 = (TextView) headerView.findViewById(R.id.tv_3_2);
        tv_3_3 = (TextView) headerView.findViewById(R.id.tv_3_3);
        tv_3_4 = (TextView) headerView.findViewById(R.id.tv_3_4);
        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        tv_date2 = (TextView) findViewById(R.id.tv_date2);
        tv_date3 = (TextView) findViewById(R.id.tv_date3);

        btn_basic_info.setClickable(false);
        btn_sle_history.setClickable(false);
        btn_renshen_history.setClickable(false);
        // This activity's onClick handles all three buttons, switching on the view id.
        btn_basic_info.setOnClickListener(this);
        btn_sle_history.setOnClickListener(this);
        btn_renshen_history.setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        getInitData();
    }

    /**
     * Starts both requests without waiting for either, so header status and list rows can arrive
     * in either order; they touch separate views. page_index is reset so the first list response
     * replaces the rows.
     */
    private void getInitData() {
        getSleProcess();
        page_index = 1;
        getReportListData();
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null result leaves the rows and the
     * loading indicator unchanged. A failure leaves the rows, ends the loading indicator and steps a
     * load-more back to the page it came from.
     */
    private void getReportListData() {
        presenter.getSleReportList(user_id, page_index, page_size, new MyCallBack<SleReportListBean>() {
            @Override
            public void callback(SleReportListBean obj) {
                if (obj != null) {
                    if (page_index == 1) {
                        data.clear();
                        // Notifies right after clearing so the adapter never shows rows that are
                        // no longer in data, even when nothing is appended below.
                        adapter.notifyDataSetChanged();
                        recyclerview.refreshComplete();
                    } else {
                        recyclerview.loadMoreComplete();
                    }
                    // Appends only while the server's total is above the rows held: with count 45
                    // and 40 rows after two pages, page 3 is added; with count 40 and 40 rows
                    // nothing is added, so a load-more past the end changes nothing.
                    if (obj.getCount() > data.size()) {
                        // Adds the whole page as returned; it is not trimmed to count.
                        data.addAll(obj.getUser_sle_pregnancy_list());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed() {
                if (page_index == 1) {
                    recyclerview.refreshComplete();
                } else {
                    page_index--;
                    recyclerview.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Fetches per-section completion status; a null result or a failure leaves the header labels
     * as laid out and the buttons unclickable.
     */
    private void getSleProcess() {
        presenter.getSleProcess(user_id, new MyCallBack<SleRenShenProcess>() {
            @Override
            public void callback(SleRenShenProcess obj) {
                if (obj != null) {
                    setUI(obj.getUser_sle_gestation_perfect());
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Each entry's type picks a header row: type 1 reads entries 0 and 1, types 2 and 3 read
     * entries 0 to 3, and any other type is skipped. A perfect value of "0" gets color_101010 and
     * anything else color_259B24; alllist and each read getPerfect() must be non-null. The buttons
     * are enabled after the loop even when alllist is empty.
     */
    private void setUI(List<UserSleGestationPerfect> alllist) {
        for (int i = 0; i < alllist.size(); i++) {
            UserSleGestationPerfect bean = alllist.get(i);
            List<SleGestationClassPerfect> list = bean.getSle_gestation_class_list();
            switch (bean.getType()) {
                case 1:
                    if (list != null && list.size() > 0) {
                        if (list.get(0).getPerfect().equals("0")) {
                            tv_1_1.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_1_1.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(1).getPerfect().equals("0")) {
                            tv_1_2.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_1_2.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                    }
                    break;
                case 2:
                    if (list != null && list.size() > 0) {
                        if (list.get(0).getPerfect().equals("0")) {
                            tv_2_1.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_2_1.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(1).getPerfect().equals("0")) {
                            tv_2_2.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_2_2.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(2).getPerfect().equals("0")) {
                            tv_2_3.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_2_3.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(3).getPerfect().equals("0")) {
                            tv_2_4.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_2_4.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                    }
                    break;
                case 3:
                    if (list != null && list.size() > 0) {
                        if (list.get(0).getPerfect().equals("0")) {
                            tv_3_1.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_3_1.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(1).getPerfect().equals("0")) {
                            tv_3_2.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_3_2.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(2).getPerfect().equals("0")) {
                            tv_3_3.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_3_3.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                        if (list.get(3).getPerfect().equals("0")) {
                            tv_3_4.setTextColor(getResources().getColor(R.color.color_101010));
                        } else {
                            tv_3_4.setTextColor(getResources().getColor(R.color.color_259B24));
                        }
                    }
                    break;
            }
        }
        btn_basic_info.setClickable(true);
        btn_sle_history.setClickable(true);
        btn_renshen_history.setClickable(true);
    }


    @Override
    public void onClick(View view) {
        // All three header buttons share this intent; only the type extra differs between them.
        Intent intent = new Intent(this, SleQuestionListActivity.class);
        intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
        switch (view.getId()) {
            case R.id.btn_basic_info:
                //------基础资料
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_sle_history:
                //------系统性狼疮病史
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_renshen_history:
                //------妊娠史
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            // Any other id starts nothing.
            default:
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        //减去刷新头和headview
        int i = position - 2;
        Intent intent = new Intent(this, SleQuestionListActivity.class);
        intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
        // Type 4 marks a single report; its id, cycle and creation time travel with it.
        intent.putExtra("type", 4);
        intent.putExtra("pregnancy_id", data.get(i).getId());
        intent.putExtra("cycle", data.get(i).getCycle());
        intent.putExtra("createtime", data.get(i).getCreatetime());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Long presses are not consumed.
        return false;
    }
}
