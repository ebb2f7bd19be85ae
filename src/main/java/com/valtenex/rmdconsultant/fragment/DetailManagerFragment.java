/*
 * Shows patient consultations in two tabs, "awaiting reply" (index 1, answer_status "0") and
 * "replied" (index 2, answer_status "1"), in a list that refreshes on pull and loads more pages.
 * Every fetch goes through DetailMangerPresenter2.getpatientconsultlist with the key, tag, status,
 * a starting sort id and the page size. The presenter reaches the list, the empty-state label and
 * the count text through the DetailMangerView getters and setCountWaitNumber. The fields index,
 * answer_status, key, tag and param hold the current query, so the tab switches, the search result
 * and the refresh and load-more listeners all change or reuse the same state.
 */
package com.valtenex.rmdconsultant.fragment;

import android.app.Activity;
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
import com.valtenex.rmdconsultant.activity.AlawysRepalyActivity;
import com.valtenex.rmdconsultant.activity.ChatDetailManagerActivity;
import com.valtenex.rmdconsultant.activity.PaitentSearchWebView;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.bean.ConsultEntity;
import com.valtenex.rmdconsultant.presenter.DetailMangerPresenter2;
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

public class DetailManagerFragment extends BaseFragment implements DetailMangerView {

    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ll_search1)
    LinearLayout search;
    @BindView(R.id.tv_wait_reponse)
    TextView tvWaitReponse;
    @BindView(R.id.contact_zhengfu)
    RadioButton contactZhengfu;
    @BindView(R.id.contact_yingji)
    RadioButton contactYingji;
    @BindView(R.id.contact_group)
    RadioGroup contactGroup;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    @BindView(R.id.xrv_list)
    XRecyclerView xrvList;
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    public final static int TAG = 32;
    /**
     * The backing list for the adapter. setListData replaces its contents and addListData appends
     * to them, so the adapter always sees the same list instance.
     */
    List<ConsultEntity> datas = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * 1 selects the awaiting-reply tab and 2 the replied tab. This value decides the row buttons,
     * the count wording and answer_status on refresh and load more.
     */
    int index = 1;
    /**
     * Either empty or the JSON of the last search's condition list, sent as a filter on each
     * fetch.
     */
    private String tag = "";
    private String key = "";
    private DetailMangerPresenter2 detailMangerPresenter;
    /**
     * Not used by any method shown here.
     */
    private String patient_id = "";
    private String answer_status = "0";
    private String pagesize = "10";
    /**
     * The last search conditions. They are passed back to the search screen so it can show them,
     * and a tab switch resets them to null.
     */
    ConditionBean param;

    /**
     * The presenter is created in the constructor, so it already exists when onInitView issues the
     * first request.
     */
    public DetailManagerFragment() {
        // Required empty public constructor
        detailMangerPresenter = new DetailMangerPresenter2(this);
    }

    public static DetailManagerFragment newInstance() {
        DetailManagerFragment fragment = new DetailManagerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_manager;
    }

    @Override
    protected void onInitView(View view) {
        rightTitle.setText("常用回复");
        // The first page is requested before the adapter exists; "0" as the sort id means start
        // from the beginning.
        detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
        setIndex(1);
        xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        xrvList.setHasFixedSize(true);
        // The adapter reads datas directly, so changing the list and calling notifyDataSetChanged
        // is enough to update the rows.
        adapter = new CommonAdapter<ConsultEntity>(mContext, R.layout.item_detail_manager, datas, 1) {

            @Override
            public void convert(ViewHolder holder, ConsultEntity bean) {
                ImageView avatar = (ImageView) holder.getView(R.id.avatar);
                TextView name = (TextView) holder.getView(R.id.name);
                TextView msg_state = (TextView) holder.getView(R.id.msg_state);
                Button btn_reply = (Button) holder.getView(R.id.btn_reply);
                Button btn_detail = (Button) holder.getView(R.id.btn_detail);
                //已回复详情，待回复回复
                if (index == 1) {
                    btn_detail.setVisibility(View.GONE);
                    btn_reply.setVisibility(View.VISIBLE);
                } else if (index == 2) {
                    btn_detail.setVisibility(View.VISIBLE);
                    btn_reply.setVisibility(View.GONE);
                }
                name.setText( "姓名:" + bean.getUser_name());
                // Parses the creation time and reformats it for display, followed by the "asked"
                // suffix.
                msg_state.setText(Time.getNowYMDHMSDate(Time.getYMDHMSDate(bean.getCreate_datetime())) + "提问");
                // Only "1" loads the male placeholder avatar; any other value, including null,
                // loads the female one.
                if ("1".equals(bean.getSex())) {
                    ImageUtils.loadImageHeaderMan(mContext, bean.getUser_head_path(), avatar);
                } else {
                    ImageUtils.loadImageHeaderWomen(mContext, bean.getUser_head_path(), avatar);
                }
            }
        };
        xrvList.setAdapter(adapter);
        xrvList.addItemDecoration(new SpaceItemDecoration(4));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(mContext, ChatDetailManagerActivity.class);
                Bundle bundle =new Bundle();
                // position is treated as one past the datas index, so the row at position 1 opens
                // datas.get(0).
                bundle.putString("consult_id",datas.get(position-1).getConsult_id());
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
                // A pull refresh recomputes the status from the current tab and reloads from "0",
                // keeping the current key and tag.
                if (index == 1) {
                    answer_status = "0";
                } else {
                    answer_status = "1";

                }
                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
            }

            @Override
            public void onLoadMore() {
                if (index == 1) {
                    answer_status = "0";
                } else {
                    answer_status = "1";
                }
                // Paging passes the last loaded item's last_sort_id as the cursor. When the list
                // is empty it starts again from "0".
                if (datas.size() > 0) {
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, datas.get(datas.size() - 1).getLast_sort_id(), pagesize);
                } else {
                    detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);

                }
            }
        });

    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.contact_zhengfu, R.id.contact_yingji, R.id.right_title, R.id.ll_search1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search1:

                // The current conditions and key go to the search screen, and its answer returns
                // under request code TAG.
                Intent intent1 = new Intent(mContext, PaitentSearchWebView.class);
                intent1.putExtra("param", param);
                intent1.putExtra("key", key);
                startActivityForResult(intent1, TAG);
                break;
            case R.id.contact_zhengfu:
                // Tapping the tab that is already selected does nothing. Switching tabs clears the
                // key, tag and conditions and requests the first page. notifyDataSetChanged
                // rebinds the old rows at once, so they show the new tab's button before the new
                // data arrives.
                if (index != 1) {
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
                if (index != 2) {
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

    //回调返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code TAG and non-null data changes the query.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAG:
                    if (data != null) {
                        param = (ConditionBean) data.getSerializableExtra("param");
                        key = data.getStringExtra("key");
                        // A type of 11 searches by key alone: it sends an empty tag but leaves the
                        // tag field unchanged, so a later refresh still uses the older tag.
                        int type = data.getIntExtra("tag", 0);
                        if (param != null){
                            if (type==11){
                                detailMangerPresenter.getpatientconsultlist( key, "", answer_status, "0", pagesize);
                            }else {
                                // The field names become lower case with underscores, so a field
                                // named conditionName would be written as condition_name in the
                                // tag JSON.
                                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                                tag = gson.toJson(param.getCondition_list());
                                Log.e("===", "tag--" + tag);
                                detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                            }

                        }else if (!"".equals(key)){
                            detailMangerPresenter.getpatientconsultlist(key, tag, answer_status, "0", pagesize);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only the selected state of the two tab buttons changes here; callers must set answer_status
     * themselves. A value other than 1 or 2 leaves both buttons as they were.
     */
    public void setIndex(int indexTag) {
        index = indexTag;
        if (index == 1) {
            contactZhengfu.setSelected(true);
            contactYingji.setSelected(false);
        } else if (index == 2) {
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

    @Override
    public void setCountWaitNumber(int total_count) {
        // The wording follows the current tab: for example 5 reads "5 consultations awaiting
        // reply" on tab 1 and "5 replied" otherwise.
        if (index == 1) {
            tvWaitReponse.setText(total_count + "条咨询待回复");
        } else {
            tvWaitReponse.setText(total_count + "条咨询已回复");
        }

    }

    /**
     * Replaces the whole list, which is used for a first page or a refreshed page.
     */
    public void setListData(List<ConsultEntity> listData) {
        datas.clear();
        datas.addAll(listData);
        adapter.notifyDataSetChanged();
    }

    public void addListData(List<ConsultEntity> listData) {
        datas.addAll(listData);
        adapter.notifyDataSetChanged();
        // An empty page still refreshes the list, then shows a "no more" toast.
        if (listData.size() == 0) {
            ToastUtil.showShort(mContext, R.string.no_more_load);
        }
    }
}
