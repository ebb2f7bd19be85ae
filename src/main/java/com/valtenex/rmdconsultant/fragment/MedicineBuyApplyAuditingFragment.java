/*
 * Shows a paged list of medicine purchase applications for the current doctor in one of two tabs,
 * index 1 or 2, chosen with the contactZhengfu and contactYingji buttons. onInitView builds the
 * XRecyclerView and its adapter over the shared list mArrayLiveActivity, then requestData fetches
 * the first page. Pull-to-refresh, a tab switch, the retry button and onActivityResult with
 * INTO_AUDITE_RESULT and result 1 all reload from scratch. Load-more instead passes the last
 * item's sort id as a cursor. Each response replaces or extends mArrayLiveActivity, then
 * refreshListView shows either the rows or the empty panel, and tapping a row's tv_show view opens
 * MedicineApplyAuditActivity for that entry.
 */
package com.valtenex.rmdconsultant.fragment;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.MedicineApplyAuditActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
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

public class MedicineBuyApplyAuditingFragment extends BaseFragment {

    @BindView(R.id.tv_wait_reponse)
    TextView tvWaitReponse;
    @BindView(R.id.contact_zhengfu)
    RadioButton contactZhengfu;
    @BindView(R.id.contact_yingji)
    RadioButton contactYingji;
    /**
     * Backing list shared by reference with the adapter and written by the network callback;
     * refresh responses clear it and load-more responses append to it, so its last element always
     * supplies the cursor for the next page.
     */
    private ArrayList<UserApplyMedicineEntity> mArrayLiveActivity = new ArrayList<UserApplyMedicineEntity>();
    @BindView(R.id.list_view)
    XRecyclerView mListView;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.layout_nolist)
    RelativeLayout mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    /**
     * Selected tab, 1 or 2; it picks the aType sent to the server, the empty-list text and whether
     * rows show iv_audit.
     */
    private int index = 1;

    private MyListAdapter myAdapter;
    /**
     * Set to true when the latest successful response held at least one item, false otherwise.
     */
    private boolean mHasNextPage = false;
    /**
     * Request code used when opening the audit screen and matched in onActivityResult.
     */
    public static final int INTO_AUDITE_RESULT = 1002;


    /**
     * The tab index is stored under the "index" argument and read back in onCreate.
     */
    public static MedicineBuyApplyAuditingFragment newInstance(int index) {
        MedicineBuyApplyAuditingFragment f = new MedicineBuyApplyAuditingFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument or a value of 0 falls back to tab 1, so newInstance(0) and a fragment
        // built without arguments both open on tab 1.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            index = mBundle.getInt("index", 0);
        }
        if (index == 0) {
            index = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medicine_buy_apply_auditing;
    }

    /**
     * View setup has to run before requestData, because the loading indicator and the response
     * callback use mListView and myAdapter; setIndex then marks the matching tab button.
     */
    @Override
    protected void onInitView(View viewContent) {
        initView(viewContent);
        requestData();

        setIndex(index);
    }

    @Override
    protected void onInitData() {

    }


    /**
     * Clicking the tab that is already selected does nothing; otherwise the index is switched, the
     * buttons are reselected and the first page of the new tab replaces the list.
     */
    @OnClick({R.id.contact_zhengfu, R.id.contact_yingji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_zhengfu: {
                if(index!=1)
                {
                    index = 1;
                    setIndex(index);
                    loadData(index, true, "");
                }

            }
            break;
            case R.id.contact_yingji: {
                if(index!=2)
                {
                    index = 2;
                    setIndex(index);
                    loadData(index, true, "");
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Only request INTO_AUDITE_RESULT with result code 1 reloads the current tab from the first
     * page; every other request or result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (INTO_AUDITE_RESULT): {
                switch (resultCode) {
                    case (1): {
                        loadData(index, true, "");
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Hooks pull-to-refresh and load-more up to loadData; the tags record the tab index as it was
     * when the view was built.
     */
    private void initView(View view) {
        view.setTag(index);
        mListView.setTag(index);
        mListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new SpaceItemDecoration(2));
        myAdapter = new MyListAdapter(getActivity(), mArrayLiveActivity);
        mListView.setAdapter(myAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(index, true, "");
            }

            @Override
            public void onLoadMore() {
                // Load-more needs at least one loaded item, because the last item's last_sort_id
                // is the cursor; with an empty list no request is sent.
                if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {
                    String aLastSortId = mArrayLiveActivity.get(mArrayLiveActivity.size() - 1).getLast_sort_id();
                    loadData(index, false, aLastSortId);
                }
            }
        });
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button switches to the loading state first, which hides the error
                // panel, and then reloads the first page.
                showRequesting();
                loadData(index, true, "");
            }
        });

    }

    /**
     * If the view is recreated while items are still held, they are shown again without a request;
     * only an empty list triggers a first load with the loading indicator.
     */
    private void requestData() {
        if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {
            mViewNoList.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            showRequesting();
            loadData(index, true, "");
        }
    }

    /**
     * Maps the tab to the request type: index 1 sends 1 and any other index sends 2. Refresh calls
     * pass an empty cursor.
     */
    private void loadData(int index, boolean isRefresh, String aLastSortId) {
        if (index == 1) {
            sendGetLiveActivityList(isRefresh, 1, aLastSortId);
        } else {
            sendGetLiveActivityList(isRefresh, 2, aLastSortId);
        }
    }

    /**
     * Values other than 1 or 2 still change the index but leave the selected state of both buttons
     * as it was.
     */
    public void setIndex(int index) {
        this.index = index;
        if (index == 1) {
            contactZhengfu.setSelected(true);
            contactYingji.setSelected(false);
        } else if (index == 2) {
            contactZhengfu.setSelected(false);
            contactYingji.setSelected(true);
        }
    }

    /**
     * Starts the XRecyclerView refresh animation while a request is in flight; the callbacks stop
     * it with refreshComplete.
     */
    private void showRequesting() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setRefreshing(true);
    }

    /**
     * The empty text differs per tab: tab 1 reads as zero requests awaiting a reply, the other as
     * zero requests replied. The retry button is hidden because an empty result is not a failure.
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        if (index == 1) {
            mTextNoList.setText("0条请求待回复");
        } else {
            mTextNoList.setText("0条请求已回复");
        }
        mBtnRefresh.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Unlike the empty state, the error state keeps the retry button visible so the user can call
     * loadData again.
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    private void showData() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        myAdapter.refresh(mArrayLiveActivity);
    }

    /**
     * Keeps the list reference it is given rather than a copy, so changes to mArrayLiveActivity
     * appear once refresh calls notifyDataSetChanged.
     */
    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder> {
        private LayoutInflater mInflater = null;
        private ArrayList<UserApplyMedicineEntity> mList = null;
        private Context mContext = null;

        public MyListAdapter(Context context, ArrayList<UserApplyMedicineEntity> aList) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
            mList = aList;
        }

        public void refresh(ArrayList<UserApplyMedicineEntity> aList) {
            mList = aList;
            MyListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_medicine_auditiing, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Rows whose patient_info is null keep whatever the recycled view last showed in the
            // patient fields.
            UserApplyMedicineEntity mUserApplyMedicineEntity = mList.get(position);
            if (mUserApplyMedicineEntity != null) {
                if (mUserApplyMedicineEntity.getPatient_info() != null) {
                    // Sex is compared as text, so a getSex value of 1 picks the male placeholder
                    // image and label; any other value, including null (which becomes "null"),
                    // picks the female ones.
                    if ("1".equals("" + mUserApplyMedicineEntity.getPatient_info().getSex())) {
                        ImageUtils.loadImageHeaderMan(mContext, mUserApplyMedicineEntity.getPatient_info().getHeadImg(), holder.iv_head);

                        holder.tv_sex.setText("男");
                    } else {
                        ImageUtils.loadImageHeaderWomen(mContext, mUserApplyMedicineEntity.getPatient_info().getHeadImg(), holder.iv_head);
                        holder.tv_sex.setText("女");
                    }
                    holder.tv_name.setText(mUserApplyMedicineEntity.getPatient_info().getPatientName());
                    holder.tv_age.setText(mUserApplyMedicineEntity.getPatient_info().getAge() + "");
                    holder.tv_area.setText(mUserApplyMedicineEntity.getPatient_info().getLocation());
                    // Only the first disease name is shown; an absent or empty list clears the
                    // field so a recycled row shows no stale name.
                    if (mUserApplyMedicineEntity.getPatient_info().getDisease_simple_list() != null && mUserApplyMedicineEntity.getPatient_info().getDisease_simple_list().size() > 0) {
                        holder.tv_disease.setText(mUserApplyMedicineEntity.getPatient_info().getDisease_simple_list().get(0).getDisease_name());
                    } else {
                        holder.tv_disease.setText("");
                    }
                    holder.tv_pathology.setText(mUserApplyMedicineEntity.getPatient_info().getDisease_course());
                }

                // The audit icon appears only on tab 2; INVISIBLE rather than GONE keeps the row
                // layout the same on both tabs.
                if(index==2)
                {
                    holder.iv_audit.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_audit.setVisibility(View.INVISIBLE);
                }

                // Mode "1" shows yes (是) in tv_prescription, and any other mode shows no (否).
                if (mUserApplyMedicineEntity.getMode().equals("1")) {
                    holder.tv_prescription.setText("是");
                } else {
                    holder.tv_prescription.setText("否");
                }
                if (!TextUtils.isEmpty(mUserApplyMedicineEntity.getApply_time())) {
                    // The apply time arrives as yyyyMMddHHmmss and is shown as yyyy-MM-dd HH:mm,
                    // so the seconds are dropped; an empty value clears the field.
                    holder.tv_date.setText(DateUtils.dateConvert(mUserApplyMedicineEntity.getApply_time(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
                } else {
                    holder.tv_date.setText("");
                }

                // The position is stored in the view's tag and read back at click time, so a click
                // opens the entry the row was last bound to.
                holder.tv_show.setTag(position);
                holder.tv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int aPosition = (Integer) v.getTag();
                        UserApplyMedicineEntity aUserApplyMedicineEntity = mList.get(aPosition);
                        Intent intent = new Intent(mContext, MedicineApplyAuditActivity.class);
                        Bundle bundle = new Bundle();
                        // The audit screen receives the patient id and the whole entry as a
                        // Serializable, and it is started from the host activity with
                        // INTO_AUDITE_RESULT.
                        bundle.putString("patient_id", aUserApplyMedicineEntity.getPatient_info().getPatientId());
                        bundle.putSerializable("user_apply_medicine_info", aUserApplyMedicineEntity);
                        intent.putExtras(bundle);
                        getActivity().startActivityForResult(intent, INTO_AUDITE_RESULT);
                    }
                });
            }
        }

        /**
         * Holds the row's child views, looked up once for each inflated row.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View ll_info;
            private ImageView iv_head;
            private TextView tv_name;
            private TextView tv_sex;
            private TextView tv_age;
            private TextView tv_area;
            private TextView tv_disease;
            private TextView tv_pathology;

            private ImageView iv_audit;
            private TextView tv_prescription;
            private TextView tv_date;
            private TextView tv_show;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.ll_info = itemView.findViewById(R.id.ll_info);
                this.iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
                this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                this.tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
                this.tv_age = (TextView) itemView.findViewById(R.id.tv_age);
                this.tv_area = (TextView) itemView.findViewById(R.id.tv_area);
                this.tv_disease = (TextView) itemView.findViewById(R.id.tv_disease);
                this.tv_pathology = (TextView) itemView.findViewById(R.id.tv_pathology);
                this.iv_audit = (ImageView) itemView.findViewById(R.id.iv_audit);
                this.tv_prescription = (TextView) itemView.findViewById(R.id.tv_prescription);
                this.tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                this.tv_show = (TextView) itemView.findViewById(R.id.tv_show);
            }
        }
    }

    /**
     * Chooses between the rows and the empty panel from the accumulated list, not from the page
     * just received, so an empty load-more page keeps the existing rows.
     */
    private void refreshListView() {
        if (mArrayLiveActivity.size() > 0) {
            showData();
        } else {
            showNoList();
        }
    }

    /**
     * Requests one page with a page size of 10 and type aType for the doctor id from MyApp. It
     * sends the current time together with a value VKey.getVkey computes from it, and parses the
     * JSON response with GsonUtils before it reaches the subscriber.
     */
    private void sendGetLiveActivityList(final boolean isRefresh, int aType, String aLastSortId) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getuserapplymedicinelist(
                "EXAMPLE_PROJECT",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                String.valueOf(drid),
                String.valueOf(aType),
                String.valueOf(10),
                String.valueOf(aLastSortId)
        )
                .map(json -> GsonUtils.fromJson(json, UserApplyMedicineBean.class)), new Subscriber<BaseBean<UserApplyMedicineBean>>() {
            @Override
            public void onCompleted() {
            }

            // Both loading indicators are stopped. The error panel appears only when nothing is
            // loaded, so a failed load-more keeps the current items on screen.
            @Override
            public void onError(Throwable e) {
                Log.e("===", "onError" + e.toString());
                mListView.refreshComplete();
                mListView.loadMoreComplete();
                if (mArrayLiveActivity.size() == 0) {
                    showError();
                }
            }

            @Override
            public void onNext(BaseBean<UserApplyMedicineBean> bean) {
                Log.e("===", "消息类型");
                mListView.refreshComplete();
                mListView.loadMoreComplete();
                // Code 0 is success: a refresh clears the list before adding, while a load-more
                // appends. Any other code only shows the server message and leaves the list as it
                // was.
                if (bean.getCode() == 0) {
                    if (isRefresh) {
                        mArrayLiveActivity.clear();
                    }
                    if (bean.getData().getUserapplymedicinelist() != null) {
                        mArrayLiveActivity.addAll(bean.getData().getUserapplymedicinelist());
                    }
                    // A page with fewer than 10 items but at least one still counts as having a
                    // next page; only an empty or missing page clears the flag.
                    if (bean.getData().getUserapplymedicinelist() != null && bean.getData().getUserapplymedicinelist().size() != 0) {
                        mHasNextPage = true;
                    } else {
                        mHasNextPage = false;
                    }
                    refreshListView();
                } else {
                    ToastUtil.showShort(mContext, bean.getMessage());
                }
            }
        });

    }


}
