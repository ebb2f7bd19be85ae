/*
 * Shows a paged list of one doctor's messages of one type, chosen by the third_type intent extra.
 * Tapping a case-discussion or consultation message opens the related screen. getMessageDetail
 * encrypts the doctor id, builds a time-based key and requests one page; the JSON reply is checked
 * for code "0" and parsed with Gson. A cursor of "0" means a first page, which replaces the
 * adapter data; any other cursor appends. The load-more cursor is last_sort_id, which changes only
 * when a string is posted on the event bus with tag messagess.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.MessageDetailAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.MessageDetailBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class MessageDeatilActivity extends BaseActivity {

    @BindView(R.id.recyclerview_message)
    XRecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;
    private LinearLayoutManager mLayoutManager;
    private List<MessageDetailBean.DataBean.MessageListBean> message_list;
    private Object messageDetail;
    private int third_type;
    private int count;
    private MessageDetailAdapter messageDetailAdapter;
    /**
     * Cursor for the next page. It starts at "0", which the reply handler treats as a first page,
     * and is replaced by upDefaultWithMode.
     */
    private String last_sort_id = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onInitView() {

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // When the extra is missing this defaults to 0, the system-message type.
        third_type = getIntent().getIntExtra("third_type", 0);

        message_list = new ArrayList<>();

        // Types 0, 4 and 5 fetch their first page here; types 1 to 3 only set the title, so their
        // list stays empty until a pull-to-refresh.
        if (third_type == 0) {
            title.setText("系统消息");
            getMessageDetail(third_type, "0");
        } else if (third_type == 1) {
            title.setText("好友申请通知");
        } else if (third_type == 2) {
            title.setText("转诊请求处理");
        } else if (third_type == 3) {
            title.setText("会诊请求处理");
        } else if (third_type == 4) {
            title.setText("病例讨论回复");
            getMessageDetail(third_type, "0");
        } else if (third_type == 5) {
            title.setText("患者咨询回复");
            getMessageDetail(third_type, "0");
        }

        messageDetailAdapter = new MessageDetailAdapter(mContext, message_list, third_type);
        mRecyclerView.setAdapter(messageDetailAdapter);
        messageDetailAdapter.setOnReclerViewItemListener(new MessageDetailAdapter.OnReclerViewItemListener() {
            @Override
            public void ItemListener(int position, int third_type, String id) {
                if (third_type == 0) {

                } else if (third_type == 1) {

                } else if (third_type == 2) {

                } else if (third_type == 3) {

                } else if (third_type == 4) {   //病例讨论
                    Intent mIntent = new Intent(mContext, WebActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The tapped message's third id becomes the caseid query parameter of the
                    // bundled discussion page opened in WebActivity.
                    mIntent.putExtra("url", "page/discussion-detail.html?caseid=" + message_list.get(position).getThird_id());
                    mIntent.putExtra("title", "病例讨论");
                    startActivity(mIntent);
                } else if (third_type == 5) {
                    Intent intent = new Intent(mContext, ChatDetailManagerActivity.class);
                    Bundle bundle = new Bundle();
                    // For consultation replies, the third id is passed to the chat screen as
                    // consult_id.
                    bundle.putString("consult_id", message_list.get(position).getThird_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //下拉刷新和上拉加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {   //下拉刷新
                getMessageDetail(third_type, "0");
            }

            @Override
            public void onLoadMore() {   //上拉下载

                // Uses the cursor the event bus last supplied. If none has arrived it is still
                // "0", and the reply replaces the list as a refresh would.
                getMessageDetail(third_type, last_sort_id);
            }
        });
    }

    @Override
    protected void onInitData() {
    }

    /**
     * 获取消息列表
     */
    public void getMessageDetail(int third_type, String last_id) {
        // 获取drid
        String drid = MyApp.getInstance().getDrId();
        // The doctor id is DES-encrypted before sending, and vkey is derived from nowtime; both
        // values go with the request.
        String encryptDRID = EncryptUtil.encryptDES(drid, "CHANGEME");
        String nowtime = Time.getNowtime();
        String vkey = VKey.getVkey(nowtime);
        Http(RetrofitSingleton.getInstance().getApiService().getDoctorMessageListByType("YOUR_APP_KEY", vkey, nowtime, Constants.VERSION, encryptDRID, third_type, last_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network failure both indicators stop, whichever was active, and the list
                // keeps its current contents.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // Only code "0" is parsed as data; any other code shows the server message and
                    // stops the indicators.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        MessageDetailBean messageDetailBean = gson.fromJson(s, MessageDetailBean.class);
                        if (messageDetailBean != null) {

                            // After this toast an empty page still goes through setData or addData
                            // below, so a refresh with no messages clears the list.
                            if (messageDetailBean.getData().getMessage_list().size() == 0) {
                                ToastUtil.showShort(getBaseContext(), "您还没收到任何消息");
                            }
                            // The cursor argument, not the view state, decides replace or append:
                            // "0" replaces and stops both indicators, and anything else appends.
                            if ("0".equals(last_id)) {
                                messageDetailAdapter.setData(messageDetailBean.getData().getMessage_list());
                                mRecyclerView.refreshComplete();
                                mRecyclerView.loadMoreComplete();
                            } else {
                                messageDetailAdapter.addData(messageDetailBean.getData().getMessage_list());
                                mRecyclerView.loadMoreComplete();
                            }
                        }

                    } else {
                        ToastUtil.showShort(mContext, msg);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a reply without a code or message field, ends up here;
                    // getString throws JSONException for a missing key, and this only stops the
                    // indicators.
                    e.printStackTrace();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    /**
     * Runs on the posting thread (ThreadMode.POST) for events tagged messagess and stores the
     * string as the next load-more cursor.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "messagess")
    private void upDefaultWithMode(String last_sort_ids) {
        last_sort_id = last_sort_ids;
    }

}
