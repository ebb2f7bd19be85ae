/*
 * Shows a doctor's list of pending patient medicine applications, loaded page by page from the
 * server and drawn by the inner adapter. onInitView wires up the list, puts it into its refreshing
 * state for the first load, and reports an apply message as read. Pull-to-refresh, the refresh
 * button, a returning detail screen and a successful approval all reload from the first page.
 * Load-more asks for the page after the last row's sort id. Every response writes into one
 * ArrayList that the adapter holds by reference, and refreshListView then picks between the data
 * layout and the empty layout.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineBean;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 用药申请待审核
 */
public class MedicineBuyApplyAuditWaitingActivity extends BaseActivity {


    /**
     * Request code for the detail screen started from a row; onActivityResult matches it to decide
     * whether to reload.
     */
    public static final int INTO_AUDITE_RESULT = 1002;

    /**
     * Assigned by MedicineBuyApplyAuditWaitingActivity_ViewBinding, which also routes clicks on
     * this title to onClick.
     */
    @BindView(R.id.right_title)
    TextView right_title;
    /**
     * Pull-to-refresh list whose loading listener and refreshing state drive every list fetch.
     */
    @BindView(R.id.list_view)
    XRecyclerView mListView;
    /**
     * Empty/error layout, shown in place of the list by showNoList and showError and hidden by
     * showRequesting and showData.
     */
    @BindView(R.id.layout_nolist)
    RelativeLayout mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    /**
     * Retry button, made visible by showError and hidden again by showNoList.
     */
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;

    private MyListAdapter myAdapter;   // 我的数据适配器

    private LinearLayoutManager mLayoutManager;  // 布局

    /**
     * The one backing list: the adapter holds this same instance, so a refresh clears it and each
     * page is appended to it before the adapter is notified.
     */
    private ArrayList<UserApplyMedicineEntity> mArrayLiveActivity = new ArrayList<>();
    private int index = 1; // 1待审核，2已审核


    /**
     * Set after every successful response: true when the returned page had rows, false when it was
     * null or empty.
     */
    private boolean mHasNextPage = false;

    /** 生命周期 **/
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
        return R.layout.activity_medicine_buy_apply_audit_waiting;
    }

    /**
     * Order matters: initView must set the adapter and loading listener before requestData puts
     * the list into its refreshing state. The apply message call does not touch the list and is
     * sent with id 0.
     */
    @Override
    protected void onInitView() {
        initView();
        requestData();
        readprescriptionapplymessage(0);
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Title action that opens the reviewed-applications screen; no result is expected back.
     */
    @OnClick({R.id.right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                Intent intent = new Intent(this, MedicineBuyApplyAuditCompletedActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1 from the detail screen started with INTO_AUDITE_RESULT reloads; the
        // reload uses an empty cursor and so replaces the whole list.
        switch (requestCode) {
            case INTO_AUDITE_RESULT:
                switch (resultCode) {
                    case 1:// 同意问诊
                        loadData(index, true, "");
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }

    }

    /***********************************************
     * listView 参数设置
     ****************************************************/
    private void initView() {
        // listView 参数设置
        mListView.setTag(index);
        // 设置固定大小,如果在adapter中知道内容不会改变界面大小，可以通过设置这个属性提高性能
        mListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        mListView.setLayoutManager(mLayoutManager);
        // 设置item动画，默认不写会有一些默认的动画，当然你也可自己写动画
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.addItemDecoration(new SpaceItemDecoration(2));
        // 加载Adapter
        myAdapter = new MyListAdapter(this, mArrayLiveActivity);
        mListView.setAdapter(myAdapter);
        // Refresh reloads from the first page with an empty cursor. Load-more pages forward from
        // the last row's last_sort_id, and when the list is empty it sends no request.
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(index, true, "");
            }

            @Override
            public void onLoadMore() {

                String aLastSortId = "";
                if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {
                    // 获取最后一条的排序id
                    aLastSortId = mArrayLiveActivity.get(mArrayLiveActivity.size() - 1).getLast_sort_id();
                    loadData(index, false, aLastSortId);
                }
            }
        });

        // Retry from the error layout switches back to the list in its refreshing state and then
        // reloads the first page.
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRequesting();
                loadData(index, true, "");
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {

        // If rows are already held, show them directly; otherwise enter the refreshing state,
        // which, with the listener set by initView, starts the first load.
        if (mArrayLiveActivity != null && mArrayLiveActivity.size() > 0) {    // 如果已经加载过一次了了
            mViewNoList.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else { // 没有加载过

            showRequesting();
        }
    }

    /**
     * Maps the tab value to the server's list type: 1 stays 1 and any other value becomes 2.
     */
    private void loadData(int index, boolean isRefresh, String aLastSortId) {
        if (index == 1) {
            sendGetLiveActivityList(isRefresh, 1, aLastSortId);
        } else {
            sendGetLiveActivityList(isRefresh, 2, aLastSortId);

        }
    }

    /**
     * 请求中的显示
     */
    private void showRequesting() {
        // Hides the empty/error layout and shows the list with its refresh header active; the
        // reload after an approval relies on this state.
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setRefreshing(true);
    }

    /**
     * 真的没数据时候的显示
     */

    private void showNoList() {
        // Both branches set the same text, so the tab value does not change the message. The retry
        // button is hidden here because an empty list comes from a successful response, unlike
        // showError.
        mViewNoList.setVisibility(View.VISIBLE);
        // 显示
        if (index == 1) {
            mTextNoList.setText("暂无患者申请开药");

        } else {
            mTextNoList.setText("暂无患者申请开药");

        }
        mBtnRefresh.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

    }

    /**
     * 错误时显示
     */
    private void showError() {
        // Reached from onError only while no rows are held, so a failed load-more keeps the
        // existing rows on screen.
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * 有数据的显示(防止数据刷新不及时)
     */
    private void showData() {
        mViewNoList.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        // Passes the same list instance the adapter already holds, so in practice this forces
        // notifyDataSetChanged.
        myAdapter.refresh(mArrayLiveActivity);
    }

    /**
     * 刷新列表
     * 判断有无数据,有无则显示显示相对应的布局
     */
    private void refreshListView() {
        if (mArrayLiveActivity.size() > 0) {
            showData();
        } else {
            showNoList();
        }
    }

    /**
     * 获取用药申请列表
     */
    private void sendGetLiveActivityList(final boolean isRefresh, int aType, String aLastSortId) {

        // Each request signs the current time with VKey.getVkey and sends that time alongside the
        // key, together with the app version and the doctor id.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // Arguments after the doctor id are the list type, a page size of 10, and the cursor
        // (empty on refresh). The raw JSON is mapped to a typed bean before it reaches the
        // subscriber.
        Http(RetrofitSingleton.getApiService().getuserapplymedicinelist("VALTENEX", VKey.getVkey(nowtime), nowtime,
                        Constants.VERSION,
                        String.valueOf(drid), String.valueOf(aType), String.valueOf(10), String.valueOf(aLastSortId))
                        .map(s -> GsonUtils.fromJson(s, UserApplyMedicineBean.class)),
                new Subscriber<BaseBean<UserApplyMedicineBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        // Both indicators are stopped because this one subscriber serves refresh
                        // and load-more alike.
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

                        // Code 0 is success. A refresh clears the list before appending, so a
                        // refresh that returns 3 rows leaves exactly 3, while a load-more that
                        // returns 3 rows after 10 leaves 13. Any other code shows the server
                        // message and leaves the list and layout as they were.
                        if (bean.getCode() == 0) {
                            if (isRefresh) {
                                mArrayLiveActivity.clear();
                            }
                            if (bean.getData().getUserapplymedicinelist() != null) {
                                mArrayLiveActivity.addAll(bean.getData().getUserapplymedicinelist());
                            }

                            if (bean.getData().getUserapplymedicinelist() == null || bean.getData()
                                    .getUserapplymedicinelist().size() == 0) {
                                mHasNextPage = false;   // 没有下一页
                            } else {
                                mHasNextPage = true;    // 有下一页
                            }
                            refreshListView();
                        } else {
                            ToastUtil.showShort(
                                    mContext, bean.getMessage()
                            );
                        }

                    }
                });
    }

    /**
     * Renders rows straight from the activity's list. Row clicks find their row from a position
     * stored as a view tag, then either open the detail screen or approve after a confirmation.
     */
    class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder> {

        private ArrayList<UserApplyMedicineEntity> mList = null;
        private LayoutInflater mInflater = null;
        private Context mContext;

        public MyListAdapter(Context context, ArrayList<UserApplyMedicineEntity> aList) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mList = aList;
        }

        /**
         * Replaces the reference and redraws every row; there is no per-item diff.
         */
        public void refresh(ArrayList<UserApplyMedicineEntity> aList) {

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
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 绑定xml
            View view = mInflater.inflate(R.layout.item_medicine_audit_waiting, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            UserApplyMedicineEntity userApplyMedicineEntity = mList.get(position);
            if (userApplyMedicineEntity != null) {
                if (userApplyMedicineEntity.getPatient_info() != null) {

                    // Sex is compared as text, so a numeric 1 and a string "1" both pick the male
                    // avatar and label. Any other value, including null (which becomes "null"),
                    // picks the female ones.
                    if ("1".equals("" + userApplyMedicineEntity.getPatient_info().getSex())) {
                        ImageUtils.loadImageHeaderMan(mContext, userApplyMedicineEntity.getPatient_info()
                                .getHeadImg(), holder.iv_head);
                        holder.tv_sex.setText("男");
                    } else {
                        ImageUtils.loadImageHeaderWomen(mContext, userApplyMedicineEntity.getPatient_info()
                                .getHeadImg(), holder.iv_head);
                        holder.tv_sex.setText("女");
                    }
                    holder.tv_name.setText(userApplyMedicineEntity.getPatient_info().getPatientName());
                    // Concatenation turns the value into text, so setText never reads it as a
                    // resource id.
                    holder.tv_age.setText(userApplyMedicineEntity.getPatient_info().getAge() + "");
                    holder.tv_area.setText(userApplyMedicineEntity.getPatient_info().getLocation());
                    // Only the first disease in the list is shown. A null or empty list clears the
                    // field, which matters because holders are reused.
                    if (userApplyMedicineEntity.getPatient_info().getDisease_simple_list() != null && userApplyMedicineEntity
                            .getPatient_info().getDisease_simple_list().size() > 0) {
                        holder.tv_disease.setText(userApplyMedicineEntity.getPatient_info()
                                .getDisease_simple_list().get(0).getDisease_name());
                    } else {
                        holder.tv_disease.setText("");
                    }

                    holder.tv_pathology.setText(userApplyMedicineEntity.getPatient_info().getDisease_course());
                }

                // The audit icon appears only when the tab value is 2 (reviewed).
                if (index == 2) {
                    holder.iv_audit.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_audit.setVisibility(View.INVISIBLE);
                }

                if (userApplyMedicineEntity.getMode().equals("1")) {
                    holder.tv_prescription.setText("是");
                } else {
                    holder.tv_prescription.setText("否");
                }

                // Apply time arrives as yyyyMMddHHmmss and is shown as yyyy-MM-dd HH:mm. An empty
                // value clears the field, so a recycled holder does not keep an old time.
                if (!TextUtils.isEmpty(userApplyMedicineEntity.getApply_time())) {
                    holder.tv_date.setText(DateUtils.dateConvert(userApplyMedicineEntity.getApply_time(),
                            "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
                } else {
                    holder.tv_date.setText("");
                }

                // 查看详情
                holder.tv_show.setTag(position);
                // The position is read back from the tag at click time and looked up in mList
                // then. The detail screen gets the patient id and the whole entity, and it is
                // started for INTO_AUDITE_RESULT so that a result of 1 reloads this list.
                holder.tv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int tag = (int) v.getTag();
                        UserApplyMedicineEntity userApplyMedicineEntity1 = mList.get(tag);
                        Intent intent = new Intent(mContext, MedicineBuyApplyAuditDetalilActivity3.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("patient_id", userApplyMedicineEntity1.getPatient_info().getPatientId());
                        bundle.putSerializable("user_apply_medicine_info", userApplyMedicineEntity1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, INTO_AUDITE_RESULT);
                    }
                });

                // 同意延续用药申请
                holder.tv_agree.setTag(position);
                // Approval asks for confirmation first. Only the yes branch sends review status 1
                // for the row at the tagged position; cancel does nothing.
                holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        DialogUtils.showDialog(mContext,
                                "确认同意延续用药申请？",
                                "同意",
                                "取消",
                                new DialogUtils.OnClickYesListener() {

                                    @Override
                                    public void yesListener() {

                                        final int tag = (int) v.getTag();
                                        UserApplyMedicineEntity userApplyMedicineEntity2 = mList.get(tag);
                                        reviewUserApplyMedicine(1, userApplyMedicineEntity2);
                                    }

                                    @Override
                                    public void noListener() {

                                    }
                                });
                    }
                });

            }
        }

        /**
         * Looks up every row view once per inflated item, so binding needs no further findViewById
         * calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            private View ll_info;// 详情
            private ImageView iv_head;// 头像
            private TextView tv_name;// 姓名
            private TextView tv_sex;// 性别
            private TextView tv_age;// 年龄
            private TextView tv_area;// 地区
            private TextView tv_disease;// 疾病
            private TextView tv_pathology;// 病史
            private ImageView iv_audit;// 同意、待审核
            private TextView tv_prescription;// 处方
            private TextView tv_date;// 申请开药时间
            private TextView tv_show, tv_agree;// 查看、同意

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_info = itemView.findViewById(R.id.ll_info);
                iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
                tv_age = (TextView) itemView.findViewById(R.id.tv_age);
                tv_area = (TextView) itemView.findViewById(R.id.tv_area);
                tv_disease = (TextView) itemView.findViewById(R.id.tv_disease);
                tv_pathology = (TextView) itemView.findViewById(R.id.tv_pathology);
                iv_audit = (ImageView) itemView.findViewById(R.id.iv_audit);
                tv_prescription = (TextView) itemView.findViewById(R.id.tv_prescription);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                tv_show = (TextView) itemView.findViewById(R.id.tv_show);
                tv_agree = (TextView) itemView.findViewById(R.id.tv_agree);


            }
        }
    }

    /**
     * 审核用药申请
     */
    private void reviewUserApplyMedicine(int review_status, UserApplyMedicineEntity userApplyMedicineEntity) {


        // Sends the review status, the application id, an empty string and an empty JSON array
        // ("[]"), with the same signed-time fields as the list request.
        JSONArray jsonArray = new JSONArray();
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();

        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService()
                .reviewuserapplymedicine("VALTENEX", VKey.getVkey(nowtime),
                        nowtime, Constants.VERSION,
                        String.valueOf(drid), String.valueOf(userApplyMedicineEntity.getId()), String.valueOf
                                (review_status), "", jsonArray.toString()), new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        // Network or conversion failures show the exception message appended to
                        // the failure text.
                        Toast.makeText(mContext, "操作失败" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onNext(String bean) {
                        Log.e("===", "消息类型");

                        String msg = "";
                        try {
                            // The reply is parsed by hand into a code and a message; a parse
                            // failure ends in a toast instead of a crash.
                            JSONObject jsonObject = new JSONObject(bean.toString());
                            int code = jsonObject.getInt("code");
                            msg = jsonObject.getString("message");

                            // On success the list is reloaded through the refresh state. Other
                            // codes show the server message.
                            if (code == 0) {
                                showRequesting();
                            } else {
                                Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Toast.makeText(mContext, "" + msg, Toast.LENGTH_LONG).show();

                        }
                    }
                });
    }

    /**
     * 读取开药申请消息
     */
    private void readprescriptionapplymessage(int apply_id) {


        // Called with apply id 0 from onInitView. The reply's code and message are read and then
        // discarded, and failures are only logged, so this call never changes the screen.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();

        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService()
                        .readprescriptionapplymessage("VALTENEX", VKey.getVkey(nowtime),
                                nowtime, Constants.VERSION,
                                String.valueOf(drid), String.valueOf(apply_id)),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                    }

                    @Override
                    public void onNext(String bean) {
                        Log.e("===", "消息类型");

                        try {
                            JSONObject jsonObject = new JSONObject(bean.toString());
                            jsonObject.getInt("code");
                            jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
