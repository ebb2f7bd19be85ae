/*
 * Shows a paged list of patients' medicine purchase applications whose review is finished. The
 * list is fetched from the remote API and shown in a pull-to-refresh XRecyclerView. onInitView
 * sets up the list, adapter and listeners, then puts the list in its refreshing state.
 * Pull-to-refresh, the retry button and a result of 1 from the detail screen each reload from the
 * start through loadData. Load-more instead passes the last loaded item's sort id as a cursor.
 * sendGetLiveActivityList fills mArrayLiveActivity, which the adapter holds by reference, and then
 * chooses between the list, empty and error views.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**购药申请审核界面-审核完成
 */
public class MedicineBuyApplyAuditCompletedActivity extends BaseActivity {
    /**
     * Request code for opening the detail screen; onActivityResult matches on it and reloads the
     * list when the result code is 1.
     */
    public final static int INTO_AUDITE_RESULT = 1002;
    /**
     * Shared with MyListAdapter: the same instance is passed to its constructor and to refresh, so
     * changes here are what the adapter draws. A refresh clears it and a load-more appends to it.
     */
    private ArrayList<UserApplyMedicineEntity> mArrayLiveActivity = new ArrayList<>();
    @BindView(R.id.list_view)
    XRecyclerView mListView;
    @BindView(R.id.layout_nolist)
    RelativeLayout mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    /**
     * Passed to loadData, which maps 1 to API type 1 and any other value to type 2, so the default
     * requests type "2". It is also stored as the list view's tag.
     */
    private int index = 2; //审核完成
    private LinearLayoutManager mLayoutManager;
    private MyListAdapter myAdapter;
    /**
     * Set true when the latest successful response held at least one entry, and false when it held
     * none or a null list.
     */
    private boolean mHasNextPage = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_apply_audit_completed;
    }

    /**
     * initView must run first, because requestData and showRequesting use the list view that
     * initView configures.
     */
    @Override
    protected void onInitView() {
        initView();
        requestData();
    }
    @Override
    protected void onInitData() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the detail screen triggers a full reload with an empty
        // cursor; every other request or result code is ignored.
        switch (requestCode) {
            case INTO_AUDITE_RESULT:
                switch (resultCode) {
                    case 1:
                        loadData(index, true,"");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        mListView.setTag(index);
        mListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());
        //加入线条间隔
        mListView.addItemDecoration(new SpaceItemDecoration(2));
        myAdapter = new MyListAdapter(this, mArrayLiveActivity);
        mListView.setAdapter(myAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(index, true,"");
            }

            @Override
            public void onLoadMore() {
                // The cursor is the last_sort_id of the last loaded entry, so each page continues
                // after the previous one. When nothing has loaded yet, no request is made.
                if (null != mArrayLiveActivity && mArrayLiveActivity.size() > 0) {
                    String aLastSortId = mArrayLiveActivity.get(mArrayLiveActivity.size() - 1).getLast_sort_id();
                    loadData(index, false,aLastSortId);
                }
            }
        });

        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the list back into its refreshing state before reloading the first page,
                // because the error view that holds this button hid the list.
                showRequesting();
                loadData(index, true,"");
            }
        });
    }
    /**
     * Shows the list at once if entries are already held; otherwise shows the refreshing state
     * while the first page is awaited.
     */
    private void requestData() {
        if (null != mArrayLiveActivity && mArrayLiveActivity.size() > 0) {
            mViewNoList.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            showRequesting();
        }
    }

    /**
     * isRefresh true makes the response replace the current entries; false appends them.
     * aLastSortId is empty for a first page and a sort id for later pages.
     */
    private void loadData(int index, boolean isRefresh,String aLastSortId) {
        if (index == 1) {
            sendGetLiveActivityList(isRefresh, 1,aLastSortId);
        } else {
            sendGetLiveActivityList(isRefresh, 2,aLastSortId);
        }
    }
    /**
     * The empty view uses INVISIBLE here rather than GONE, so it keeps its place in the layout
     * while hidden.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setRefreshing(true);
    }

    /**
     * Empty result: the message shows, the retry button is hidden, and the list is removed from
     * layout with GONE.
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        if (index == 1) {
            mTextNoList.setText("暂无患者申请开药");
        } else {
            mTextNoList.setText("暂无患者申请开药");
        }
        mBtnRefresh.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }
    /**
     * Unlike the empty state, the error state shows the retry button, so the user can request the
     * first page again.
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }
    /**
     * The adapter already holds this same list, so the refresh call mainly triggers a full redraw.
     */
    private void showData() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        myAdapter.refresh(mArrayLiveActivity);
    }
    /**
     * 刷新listView
     */
    private void refreshListView() {
        // Called after every successful response, so the view reflects the list size after the
        // clear or append.
        if (mArrayLiveActivity.size() > 0) {
            showData();
        } else {
            showNoList();
        }
    }
    /**
     * Requests one page of at most 10 entries. The parameters are the app code, a key derived from
     * the current time, that time, the app version, the doctor id, the type, the page size and the
     * cursor.
     */
    private void sendGetLiveActivityList(boolean isRefresh, int aType,String aLastSortId) {
        String mDrid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // Each response string is parsed with GsonUtils before Http delivers the result to the
        // subscriber below.
        Http(RetrofitSingleton.getApiService()
                .getuserapplymedicinelist("YOUR_APP_CODE", VKey.getVkey(nowtime), nowtime, Constants.VERSION,String.valueOf(mDrid),String.valueOf(aType),String.valueOf(10),String.valueOf(aLastSortId))
                .map(s -> GsonUtils.fromJson(s,UserApplyMedicineBean.class)),
                new Subscriber<BaseBean<UserApplyMedicineBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh and load-more indicators are stopped, because the
                        // subscriber does not know which kind of request failed. The error view
                        // appears only when nothing is loaded, so entries already shown stay
                        // visible after a failed load-more.
                        Log.e("===","onError"+e.toString());
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                        if (mArrayLiveActivity.size() == 0) {
                            showError();
                        }
                    }

                    @Override
                    public void onNext(BaseBean<UserApplyMedicineBean> bean) {
                        Log.e("===","消息类型");
                        // Stops both indicators for the same reason as in onError, before the
                        // response code is checked.
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                        // Code 0 means success. Any other code shows the server's message as a
                        // toast and leaves the list and views unchanged.
                        if (bean.getCode() == 0) {
                            if (isRefresh) {
                                mArrayLiveActivity.clear();
                            }
                            if (null != bean.getData().getUserapplymedicinelist()) {
                                mArrayLiveActivity.addAll(bean.getData().getUserapplymedicinelist());
                            }
                            // 判断是否还有下一页
                            if (null == bean.getData().getUserapplymedicinelist() || bean.getData().getUserapplymedicinelist().size() == 0) {
                                mHasNextPage = false;
                            } else {
                                mHasNextPage = true;
                            }
                            refreshListView();
                        } else {
                            ToastUtil.showShort(mContext, bean.getMessage());
                        }
                    }
                });
    }
    /**
     * Draws the activity's application list. Each row's view button opens the detail screen
     * through the outer activity's startActivityForResult.
     */
    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder> {
        private LayoutInflater mInflater = null;
        private ArrayList<UserApplyMedicineEntity> mList = null;
        private Context mContext;
        public MyListAdapter(Context context, ArrayList<UserApplyMedicineEntity> AList) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
            this.mList = AList;
        }
        /**
         * Swaps in the given list and redraws every row, without item-level change notifications.
         */
        public void refresh(ArrayList<UserApplyMedicineEntity> aList) {
            this.mList = aList;
            this.notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return (null != mList ? mList.size() : 0);
        }
        @Override
        public long getItemId(int aPosition) {
            return aPosition;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.item_medicine_audit_completed, null);
            return new MyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // All patient fields are filled only when patient info is present. The review, mode
            // and time fields below are filled either way.
            UserApplyMedicineEntity userApplyMedicineEntity = mList.get(position);
            if (userApplyMedicineEntity != null) {
                if (null!=userApplyMedicineEntity.getPatient_info()){
                    // The sex value is compared as text, so "1" selects the male avatar and label.
                    // Any other value, including null, selects the female ones.
                    if ("1".equals(""+userApplyMedicineEntity.getPatient_info().getSex())) { //男
                        ImageUtils.loadImageHeaderMan(mContext,userApplyMedicineEntity.getPatient_info().getHeadImg(),holder.iv_head);
                        holder.tv_sex.setText("男");
                    } else { //女
                        ImageUtils.loadImageHeaderWomen(mContext,userApplyMedicineEntity.getPatient_info().getHeadImg(),holder.iv_head);
                        holder.tv_sex.setText("女");
                    }
                    holder.tv_name.setText(userApplyMedicineEntity.getPatient_info().getPatientName());
                    holder.tv_age.setText(""+AgeUtil.getAge(userApplyMedicineEntity.getPatient_info().getBirthday()));
                    holder.tv_area.setText(userApplyMedicineEntity.getPatient_info().getLocation());
                    // Only the first disease's name is shown; an empty or null list leaves the
                    // field blank.
                    if (userApplyMedicineEntity.getPatient_info().getDisease_simple_list()!=null
                            &&userApplyMedicineEntity.getPatient_info().getDisease_simple_list().size()>0){
                        holder.tv_disease.setText(userApplyMedicineEntity.getPatient_info().getDisease_simple_list().get(0).getDisease_name());
                    }else {
                        holder.tv_disease.setText("");
                    }
                    holder.tv_pathology.setText(userApplyMedicineEntity.getPatient_info().getDisease_course());
                }
                
                // A review status of "2" shows the audited icon; every other status shows the
                // failed icon.
                if (userApplyMedicineEntity.getReview_stauts().equals("2")) { //审核完成
                    holder.iv_audit.setImageResource(R.drawable.icon_medi_audited);
                } else { //审核拒绝
                    holder.iv_audit.setImageResource(R.drawable.icon_medi_audit_failed);
                }
                // A mode of "1" shows "是" in the prescription field; any other mode shows "否".
                if (userApplyMedicineEntity.getMode().equals("1")){
                    holder.tv_prescription.setText("是");
                }else {
                    holder.tv_prescription.setText("否");
                }
                if (!TextUtils.isEmpty(userApplyMedicineEntity.getApply_time())) {
                    // Turns the 14-digit yyyyMMddHHmmss apply time into yyyy-MM-dd HH:mm, dropping
                    // the seconds. An empty or null time leaves the field blank.
                    String applyTime = DateUtils.dateConvert(userApplyMedicineEntity.getApply_time(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
                    holder.tv_date.setText(applyTime);
                } else {
                    holder.tv_date.setText("");
                }

                // The position is stored as the tag, so the click reads the entry at that position
                // when it happens. Rebinding a recycled holder overwrites the tag.
                holder.tv_show.setTag(position);
                holder.tv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();
                        UserApplyMedicineEntity userApplyMedicineEntity = mList.get(tag);
                        Intent intent = new Intent(mContext, MedicineBuyApplyAuditDetalilActivity3.class);
                        Bundle bundle = new Bundle();
                        // The patient id is null when the entry has no patient info. The whole
                        // entry travels as a Serializable extra.
                        bundle.putString("patient_id", null != userApplyMedicineEntity.getPatient_info() ? userApplyMedicineEntity.getPatient_info().getPatientId() : null);
                        bundle.putSerializable("user_apply_medicine_info",userApplyMedicineEntity);
                        intent.putExtras(bundle);
                        // Uses the outer activity's startActivityForResult, so the result returns
                        // to its onActivityResult under INTO_AUDITE_RESULT.
                        startActivityForResult(intent, INTO_AUDITE_RESULT);
                    }
                });
            }
        }
        /**
         * Looks up all row views once per inflated row, so onBindViewHolder only sets their
         * contents.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            //头像、名称、性别、年龄、地区、疾病、简单病史、审核结果图片、处方、日期、查看
            private View ll_info;
            private ImageView iv_head;
            private TextView tv_name;
            private TextView tv_sex;
            private TextView  tv_age;
            private TextView tv_area;
            private TextView  tv_disease;
            private TextView tv_pathology;
            private ImageView iv_audit;
            private TextView tv_prescription;
            private TextView tv_date;
            private TextView  tv_show;
            public MyViewHolder(View itemView) {
                super(itemView);
                ll_info=itemView.findViewById(R.id.ll_info);
                iv_head=(ImageView) itemView.findViewById(R.id.iv_head);
                tv_name=(TextView) itemView.findViewById(R.id.tv_name);
                tv_sex=(TextView) itemView.findViewById(R.id.tv_sex);
                tv_age=(TextView) itemView.findViewById(R.id.tv_age);
                tv_area=(TextView) itemView.findViewById(R.id.tv_area);
                tv_disease=(TextView) itemView.findViewById(R.id.tv_disease);
                tv_pathology=(TextView) itemView.findViewById(R.id.tv_pathology);
                iv_audit=(ImageView) itemView.findViewById(R.id.iv_audit);
                tv_prescription=(TextView) itemView.findViewById(R.id.tv_prescription);
                tv_date=(TextView) itemView.findViewById(R.id.tv_date);
                tv_show=(TextView) itemView.findViewById(R.id.tv_show);
            }
        }
    }

}
