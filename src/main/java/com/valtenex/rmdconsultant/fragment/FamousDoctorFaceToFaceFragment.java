/*
 * Shows one tab of live patient-education sessions as a paged list, and the index passed to
 * newInstance picks which server list type is requested. Loading starts when the view is set up
 * and goes through sendGetLiveActivityList. Each successful reply is merged into
 * mArrayLiveActivity, which the adapter holds by reference, and refreshListView then shows either
 * the rows or an empty panel. Pull-to-refresh and the retry button restart from an empty cursor,
 * while load-more passes the last row's sort id. Tapping a row either opens a message screen or
 * asks the presenter for session details, and success opens the live screen.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valtenex.rmdconsultant.activity.PatientSpeakLiveingActivity;
import com.valtenex.rmdconsultant.activity.ThisPeriodPatientMessageAcctivity;
import com.valtenex.rmdconsultant.adapter.LiveSpeakAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.ShareDialog;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.LiveActivityBean;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.valtenex.rmdconsultant.bean.ShareEntity;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.presenter.PatientSpeakLivePresenter;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.PatientSpeakLiveView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Acts as the PatientSpeakLiveView for the presenter created in onInitData, which receives row
 * taps on tab 1.
 */
public class FamousDoctorFaceToFaceFragment extends BaseFragment implements PatientSpeakLiveView {

    @BindView(R.id.list_famous_doctor)
    XRecyclerView mListView;
    @BindView(R.id.layout_nolist)
    RelativeLayout mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;

    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;


    private MyListAdapter myAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Tab index read from the arguments, 0 when there are none; besides the list type it decides
     * what a row tap does and whether the share label shows.
     */
    private int mIndex;
    /**
     * One list instance shared with MyListAdapter; it is only cleared and appended in place, so
     * the adapter and the load-more cursor always see the same rows.
     */
    private ArrayList<LiveActivityEntity> mArrayLiveActivity = new ArrayList<>();
    private PatientSpeakLivePresenter patientSpeakLivePresenter;

    public FamousDoctorFaceToFaceFragment() {
    }

    /**
     * Set after each successful reply; onLoadMore ends at once while it is false.
     */
    private boolean mHasNextPage = false;


    /**
     * The index goes into the arguments bundle so Android keeps it when the fragment is recreated,
     * and onCreate reads it back.
     */
    public static FamousDoctorFaceToFaceFragment newInstance(int index) {
        FamousDoctorFaceToFaceFragment f = new FamousDoctorFaceToFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();

        if (arg != null) {
            mIndex = arg.getInt("index", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_doctor_face_to_face;
    }

    @Override
    protected void onInitView(View v) {
        initView(v);
        // requestData skips the request when rows are already held, for example when the view is
        // rebuilt while the fragment keeps its list field.
        requestData();
    }

    @Override
    protected void onInitData() {
        patientSpeakLivePresenter = new PatientSpeakLivePresenter(this);
    }

    private void initView(View v) {
        v.setTag(mIndex);
        this.mListView.setTag(mIndex);
        mListView.setHasFixedSize(true);
        //layoutManager决定recyclerview的布局
        mLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());

        mListView.addItemDecoration(new SpaceItemDecoration(2));

        // The adapter gets the list itself, not a copy, so later clear and addAll calls change its
        // data directly.
        myAdapter = new MyListAdapter(getActivity(), mArrayLiveActivity);

        mListView.setAdapter(myAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh sends an empty cursor; old rows are cleared only once the reply
                // succeeds, so a failed refresh keeps what was shown.
                loadData(true,"");
            }

            @Override
            public void onLoadMore() {
                // With no next page the loading footer is closed right away instead of spinning.
                if (!mHasNextPage) {
                    mListView.loadMoreComplete();
                    return;
                }
                // The cursor is the last row's last_sort_id; with an empty list no request is
                // sent.
                if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {
                        String aEndDate = mArrayLiveActivity.get(mArrayLiveActivity.size() - 1).getLast_sort_id();
                    loadData(false,aEndDate);
                }
            }
        });

        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings the list back from the error panel with its spinner on before reloading.
                showRequesting();
                loadData(true,"");
            }
        });

    }

    private void requestData() {
        if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {
            mViewNoList.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            showRequesting();
            loadData(true,"");
        }
    }

    /**
     * 按照有没有进行过下拉刷新获取上次记录类型为空 来进行网络请求
     *
     * @param aRefresh 是否是下拉刷新
     * @param aLastSortId  上次分页标记
     */
    private void loadData(boolean aRefresh,  String aLastSortId) {
        // Maps tab index to server list type: index 0 sends type 1, index 1 sends type 2, and 2 or
        // any other value sends type 3.
        if (mIndex == 0) {
            sendGetLiveActivityList(aRefresh, 1, aLastSortId);
        } else if (mIndex == 1) {
            sendGetLiveActivityList(aRefresh, 2,  aLastSortId);
        } else {
            sendGetLiveActivityList(aRefresh, 3,  aLastSortId);
        }
    }

    //进行显示正在请求时候的显示
    private void showRequesting() {
        // Hides the empty/error panel and uses the list's own pull-refresh spinner as the loading
        // indicator.
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setRefreshing(true);
    }

    //进行显示没有列表的显示
    private void showNoList() {
        // Empty state without a retry button, used when a successful reply leaves no rows.
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("暂无更多在线患教");
        mBtnRefresh.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void showError() {
        // Error state with a retry button, reached only when a request fails and no rows are held.
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    //进行显示有数据时候的显示
    private void showData() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        // The argument is the same list the adapter already holds, so this mainly triggers a full
        // redraw.
        myAdapter.refresh(mArrayLiveActivity);
    }

    private void refreshListView() {
        // Called only after a successful reply, so an empty list here means the server returned
        // nothing, not a failure.
        if (mArrayLiveActivity.size() > 0) {
            showData();
        } else {
            showNoList();
        }
    }

    /**
     * 请求网络加载数据
     */
    private void sendGetLiveActivityList(final boolean aRefresh, final int type,  String aLastSortId) {
        // Parameters are the doctor id from the app singleton, a timestamp that is also passed to
        // VKey.getVkey, the list type, a fixed page size of 10 and the cursor; if the cursor is
        // null, String.valueOf sends the text "null".
        String drid = MyApp.getInstance().getDrId();
        String now =Time.getNowtime();
        Http(
                RetrofitSingleton.getInstance().getApiService().getDoctorLiveChatList("VALTENEX",
                        VKey.getVkey(now), now, Constants.VERSION, String.valueOf(drid), String.valueOf(type),
                        String.valueOf(10), String.valueOf(aLastSortId)).
                        map(str -> {
                            // Parses the raw response string with GsonUtils into a BaseBean before
                            // it reaches the subscriber.
                            BaseBean dataObjbean = GsonUtils.fromJson(str, LiveActivityBean.class);
                            return dataObjbean;
                        }),
                new Subscriber<BaseBean<LiveActivityBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        // Both indicators are stopped because the same subscriber serves refresh
                        // and load-more requests.
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                        // A failed request over existing rows leaves them on screen; the error
                        // panel replaces only an empty list.
                        if (mArrayLiveActivity.size() == 0) {
                            showError();
                        }
                    }

                    @Override
                    public void onNext(BaseBean<LiveActivityBean> bean) {
                        Log.e("===", "消息类型");
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                        // Code 0 means success; any other code only shows the server message and
                        // leaves the list, paging flag and panels as they were.
                        if (bean.getCode() == 0) {
                            if (aRefresh) {
                                // Clearing happens here, after success, so the new first page
                                // replaces the old rows in place.
                                mArrayLiveActivity.clear();
                            }

                            if (bean.getData().getLive_activity_list() != null) {
                                mArrayLiveActivity.addAll(bean.getData().getLive_activity_list());
                            }
                            // Any non-empty page, even one shorter than 10 rows, marks another
                            // page as available: a 3-row page sets true, and paging stops only
                            // when a later page comes back empty or null.
                            if (bean.getData().getLive_activity_list() != null && bean.getData().getLive_activity_list().size() != 0) {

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

    @Override
    public void success(LiveActivityEntity live_detail, int tag) {
        Intent intent = new Intent(mContext, PatientSpeakLiveingActivity.class);
        intent.putExtra("mLiveActivityId", live_detail.getId() + "");
        intent.putExtra("live_detail", live_detail);
        intent.putExtra("mIndex", tag);
        startActivity(intent);
    }

    @Override
    public LiveSpeakAdapter getLiveSpeakAdapter() {
        return null;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return null;
    }

    @Override
    public void sendFinsh() {
    }

    //---------------------刷新列表显示部分

    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder>

    {

        private LayoutInflater mInflater = null;
        private Context mContext;

        /**
         * Points at the fragment's mArrayLiveActivity; getItemCount treats null as zero rows.
         */
        private ArrayList<LiveActivityEntity> mList = null;

        public MyListAdapter(Context aContext, ArrayList<LiveActivityEntity> aList) {
            super();
            mContext = aContext;
            mInflater = LayoutInflater.from(aContext);
            mList = aList;
        }

        /**
         * Swaps the reference and redraws every row, since no per-item change events are sent.
         */
        public void refresh(ArrayList<LiveActivityEntity> aList) {
            mList = aList;
            notifyDataSetChanged();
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
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied against the list.
            View view = mInflater.inflate(R.layout.item_live_activity_list, null);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final LiveActivityEntity liveActivityEntity = mList.get(position);

            ImageUtils.loadImageHeaderMan(mContext,liveActivityEntity.getDoctor_info().getHeadpath(),holder.img_head);
            ImageUtils.loadImageBanner(mContext,liveActivityEntity.getLive_pic(),holder.img_info);

            holder.txt_name.setText(liveActivityEntity.getName());
            holder.txt_entry_number.setText(String.valueOf(liveActivityEntity.getCurrent_number()));
            //进行判断开始时间
            final Date liveBeginDate = DateUtils.getDataFromServerStringData(liveActivityEntity.getLive_begin_time());
            final Date liveEndDate = DateUtils.getDataFromServerStringData(liveActivityEntity.getLive_end_time());
            if (liveBeginDate != null && liveEndDate != null) {
                // Both source strings use yyyyMMddHHmmss; the begin time becomes a full date and
                // time ending in a dash and the end time only hours and minutes, so the label
                // reads as one range.
                String date = DateUtils.dateConvert(liveActivityEntity.getLive_begin_time(),
                        "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm-") + DateUtils.dateConvert
                        (liveActivityEntity.getLive_end_time(), "yyyyMMddHHmmss", "HH:mm");
                holder.txt_datetime.setText(date);
            }else {
                holder.txt_datetime.setText("");
            }

            // Set on every bind so the listener captures this row's entity. Tab 0 opens the
            // message screen with the id and the string "0", tab 1 asks the presenter for details,
            // and any other tab ignores the tap.
            holder.layout_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIndex == 0) {
                        Intent intent = new Intent(mContext, ThisPeriodPatientMessageAcctivity.class);
                        intent.putExtra("live_activity_id", liveActivityEntity.getId() + "");
                        intent.putExtra("mIndex", "0");
                        startActivity(intent);
                    } else if (mIndex == 1) {
                        patientSpeakLivePresenter.getLiveActivityDetail(liveActivityEntity.getId() + "");
                    }
                }
            });


            // The share listener below is attached on every tab, but the label is only visible on
            // tab 0.
            if (mIndex == 0) {
                holder.txt_share.setVisibility(View.VISIBLE);
            } else {
                holder.txt_share.setVisibility(View.GONE);
            }

            holder.txt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without share data the tap does nothing; otherwise the numeric ids and types
                    // become strings in a ShareEntityBean that is passed to a new ShareDialog.
                    ShareEntity shareEntity = liveActivityEntity.getShare_entity();
                    if (shareEntity != null) {
                        ShareEntityBean shareEntityBean = new ShareEntityBean();
                        shareEntityBean.setFrom_id(String.valueOf(shareEntity.getFrom_id()));
                        shareEntityBean.setFrom_type(String.valueOf(shareEntity.getFrom_type()));
                        shareEntityBean.setShare_img_url(shareEntity.getShare_img_url());
                        shareEntityBean.setShare_title(shareEntity.getShare_title());
                        shareEntityBean.setShare_url(shareEntity.getShare_url());
                        shareEntityBean.setTo_type(String.valueOf(shareEntity.getTo_type()));
                        new ShareDialog(mContext, shareEntityBean);
                    }

                }
            });

        }

        /**
         * Finds the seven row views once per inflated row so binding does not search the view tree
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View layout_info;
            private ImageView img_head;
            private TextView txt_name;
            private ImageView img_info;
            private TextView txt_share;
            private TextView txt_entry_number;
            private TextView txt_datetime;

            public MyViewHolder(View v) {
                super(v);
                layout_info = v.findViewById(R.id.layout_info);
                img_head = (ImageView) v.findViewById(R.id.img_head);
                txt_name = (TextView) v.findViewById(R.id.txt_name);
                img_info = (ImageView) v.findViewById(R.id.img_info);
                txt_share = (TextView) v.findViewById(R.id.txt_share);
                txt_entry_number = (TextView) v.findViewById(R.id.txt_entry_number);
                txt_datetime= (TextView) v.findViewById(R.id.txt_datetime);
            }
        }
    }
}
