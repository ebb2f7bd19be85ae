/*
 * Lists patient consultations in a pull-to-refresh, load-more list split into two tabs: index 1
 * requests answer_status "0" and index 2 requests "1". Every request goes through
 * DetailMangerPresenter with the current key, tag, status, a start cursor and the page size. The
 * activity exposes its adapter, list and empty-data label to the presenter through
 * DetailMangerView. Rows live in datas, which setListData replaces and addListData extends. A
 * search screen opened for a result supplies a keyword and a condition list that narrow later
 * requests until a tab switch clears them.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.bean.ConsultEntity;
import com.valtenex.rmdconsultant.presenter.DetailMangerPresenter;
import com.valtenex.rmdconsultant.view.DetailMangerView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class DetailManagerActivity extends BaseActivity implements DetailMangerView {
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    public static final int TAG = 32;

    @BindView(R.id.contact_zhengfu) RadioButton contactZhengfu;
    @BindView(R.id.contact_yingji) RadioButton contactYingji;
    @BindView(R.id.contact_group) RadioGroup contactGroup;

    private CommonAdapter adapter;

    @BindView(R.id.xrv_list) XRecyclerView xrvList;
    @BindView(R.id.tv_wait_reponse) TextView tvWaitReponse;
    @BindView(R.id.tv_no_data_tag) TextView tv_no_data_tag;
    @BindView(R.id.right_title) TextView rightTitle;
    @BindView(R.id.ll_search1) LinearLayout search;

    /**
     * Backing list handed to the adapter; this class only clears and refills it in place, so the
     * adapter keeps seeing the same list.
     */
    List<ConsultEntity> datas = new ArrayList<>();
    /**
     * Condition set last returned by the search screen; it is null before any search and after a
     * tab switch.
     */
    ConditionBean param;
    /**
     * Current tab, 1 or 2. It is read by the row binder, the loading listener, setCountWaitNumber
     * and the tab clicks.
     */
    int index=1;
    /**
     * tag holds the search conditions as JSON, or empty for none, and key holds the search
     * keyword; both are sent with every request.
     */
    private String tag = "";
    private String key = "";
    private DetailMangerPresenter detailMangerPresenter = new DetailMangerPresenter(this);
    private String patient_id = "";
    /**
     * Status sent to the presenter, kept in step with index by the loading listener and the tab
     * clicks.
     */
    private String answer_status = "0";
    private String pagesize = "10";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_manager;
    }

    @Override
    protected void onInitView() {
        rightTitle.setText("常用回复");
        // Requests the first page for tab 1 with no filters; cursor "0" asks for the start of the
        // list.
        detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
        setIndex(1);
        xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        xrvList.setHasFixedSize(true);
        adapter = new CommonAdapter<ConsultEntity>(mContext, R.layout.item_detail_manager, datas, 1) {
            @Override
            public void convert(ViewHolder holder, ConsultEntity bean) {
                ImageView avatar = (ImageView) holder.getView(R.id.avatar);
                TextView name = (TextView) holder.getView(R.id.name);
                TextView msg_state = (TextView) holder.getView(R.id.msg_state);
                Button btn_reply = (Button) holder.getView(R.id.btn_reply);
                Button btn_detail = (Button) holder.getView(R.id.btn_detail);
                // Tab 1 rows show the reply button and tab 2 rows the detail button. index is read
                // at bind time, so a tab switch followed by notifyDataSetChanged updates every
                // visible row.
                if (index == 1) {
                    btn_detail.setVisibility(View.GONE);
                    btn_reply.setVisibility(View.VISIBLE);
                }else if (index == 2){
                    btn_detail.setVisibility(View.VISIBLE);
                    btn_reply.setVisibility(View.GONE);
                }
                name.setText("姓名:" + bean.getUser_name());
                // Parses create_datetime and reformats it for display before the suffix is
                // appended.
                msg_state.setText(Time.getNowYMDHMSDate(Time.getYMDHMSDate(bean.getCreate_datetime())) + "提问");
                // Sex "1" uses loadImageHeaderMan; any other value, including null, falls to
                // loadImageHeaderWomen.
                if ("1".equals(bean.getSex())) {
                    ImageUtils.loadImageHeaderMan(mContext, bean.getUser_head_path(), avatar);
                } else {
                    ImageUtils.loadImageHeaderWomen(mContext, bean.getUser_head_path(), avatar);
                }
            }
        };
        xrvList.setAdapter(adapter);
        xrvList.addItemDecoration(new SpaceItemDecoration(4));
        adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ChatDetailManagerActivity.class);
                Bundle bundle = new Bundle();
                // The listener's position runs one ahead of datas, so position 1 opens
                // datas.get(0). The consult id is the only data the chat screen receives.
                bundle.putString("consult_id", datas.get(position-1).getConsult_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Status is derived again from index before each request instead of relying on the
                // field's last value.
                if (index == 1) {
                    answer_status = "0";
                }else {
                    answer_status = "1";
                }
                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
            }

            @Override
            public void onLoadMore() {
                if (index == 1) {
                    answer_status = "0";
                }else {
                    answer_status = "1";
                }
                // Pages by cursor: the last row's sort id marks where the next page starts. For
                // example, after 10 rows the 10th row's last_sort_id is sent. An empty list falls
                // back to cursor "0".
                if (datas.size() > 0) {
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, datas.get(datas.size() - 1).getLast_sort_id(), pagesize);
                }else {
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                }
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.ll_search1, R.id.contact_zhengfu, R.id.contact_yingji, R.id.right_title})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Sends the current conditions and keyword so the search screen starts from them; the
            // answer returns under TAG.
            case R.id.ll_search1:
                intent = new Intent(mContext, PaitentSearchWebView.class);
                intent.putExtra("param", param);
                intent.putExtra("key", key);
                startActivityForResult(intent, TAG);
                break;
            case R.id.contact_zhengfu:
                // Clicking the active tab does nothing. A switch resets status, conditions and
                // keyword, reloads from cursor "0" and rebinds rows so their buttons follow the
                // new tab.
                if (index!=1) {
                    setIndex(1);
                    answer_status = "0";
                    tag = "";
                    key = "";
                    param = null;
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.contact_yingji:
                if (index!=2) {
                    setIndex(2);
                    answer_status = "1";
                    tag = "";
                    key = "";
                    param = null;
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.right_title:
                startActivity(new Intent(mContext, AlawysRepalyActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes the search state. param and key are replaced by
        // whatever the extras hold.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAG:
                    if (data != null) {
                        param = (ConditionBean) data.getSerializableExtra("param");
                        key = data.getStringExtra("key");
                        int tagType = data.getIntExtra("tag", 0);
                        if (param != null) {
                            // tagType 11 searches by key alone and clears the tag field, so
                            // refresh and paging send an empty tag too.
                            if (tagType == 11) {
                                tag = "";
                                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                            } else {
                                // Field names are written in lower case with underscores, so a
                                // field named conditionName appears as condition_name in the JSON
                                // sent as tag.
                                Gson mGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                                tag = mGson.toJson(param.getCondition_list());
                                Log.e("===", "tag--" + tag);
                                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                            }
                        } else {
                            // With no conditions returned, an empty key triggers no request, and
                            // tag keeps its previous value.
                            if (!"".equals(key)) {
                                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores the tab and mirrors it in the two radio buttons' selected state. A value other than 1
     * or 2 is stored but changes neither button.
     */
    public void setIndex(int index) {
        this.index = index;
        if (index == 1) {
            contactZhengfu.setSelected(true);
            contactYingji.setSelected(false);
        }else if (index == 2){
            contactZhengfu.setSelected(false);
            contactYingji.setSelected(true);
        }
    }

    @Override
    public CommonAdapter getAdapter() {
        return adapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return xrvList;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    /**
     * Shows the total with a label chosen by the tab: the pending-reply wording for 1 and the
     * replied wording otherwise.
     */
    @Override
    public void setCountWaitNumber(int total_count) {
        if (index == 1) {
            tvWaitReponse.setText(total_count +"条咨询待回复");
        }else {
            tvWaitReponse.setText(total_count +"条咨询已回复");
        }

    }

    /**
     * Replaces all rows, as for a first page or a refresh.
     */
    public void setListData(List<ConsultEntity> listData) {
        datas.clear();
        datas.addAll(listData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page. An empty page still refreshes the list and then shows the no-more-data
     * toast.
     */
    public void addListData(List<ConsultEntity> listData) {
        datas.addAll(listData);
        adapter.notifyDataSetChanged();
        if (listData.size() == 0) {
            ToastUtil.showShort(mContext, R.string.no_more_load);
        }
    }
}
