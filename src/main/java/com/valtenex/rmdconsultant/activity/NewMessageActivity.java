/*
 * Shows a paged list of messages in an XRecyclerView, fetched from the API service with an
 * encrypted doctor id, a timestamp with its vkey, and a cursor. onInitView configures the list,
 * and onInitData creates the adapter over an empty list and loads the first page. Pull-to-refresh
 * and load-more both go through getData. A cursor of "0" asks for the first page, whose result
 * replaces the adapter data; any other cursor appends. The cursor for the next page is held in
 * last_sort_id, which changes only when an event tagged "newmessage" arrives.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.NewMessageAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.NewMessageEntity;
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

/**
 * 最新消息
 */
public class NewMessageActivity extends BaseActivity {
    @BindView(R.id.recyclerview_message)
    XRecyclerView mRecyclerView;
    /**
     * Handed to the adapter at construction; afterwards the shown code changes the list only
     * through the adapter's setData and addData.
     */
    private List<NewMessageEntity.DataBean.MessageListBean> message_list;
    private NewMessageAdapter newMessageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Cursor sent by load-more. Until a "newmessage" event changes it, load-more sends "0" and so
     * takes the first-page path: the result replaces the list and refreshComplete is called rather
     * than loadMoreComplete.
     */
    private String last_sort_id="0";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void onInitView() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
    }

    @Override
    protected void onInitData() {
        message_list = new ArrayList<>();
        newMessageAdapter = new NewMessageAdapter(mContext, message_list);
        // The adapter is attached before the first request is sent, so the first response has
        // somewhere to go.
        mRecyclerView.setAdapter(newMessageAdapter);
        getData("0");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData("0");
            }

            @Override
            public void onLoadMore() {
                getData(last_sort_id);
            }
        });
    }
    /**
     * The parameter shadows the field, so the replace-or-append choice below follows the argument
     * passed in, not the field's value when the response arrives.
     */
    public void getData(String last_sort_id){
        // The doctor id is DES-encrypted, and the vkey is computed from the same nowtime that is
        // sent alongside it, so both values must come from this one timestamp.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        //当前时间
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().getCommunityLifeNewMessageList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid,last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNext(String s) {
                try {
                    // The body is parsed twice: JSONObject reads code and message first, and Gson
                    // maps the whole body into NewMessageEntity only when code is "0". getString
                    // throws if either key is missing, which the catch below handles.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        NewMessageEntity newMessageEntity = gson.fromJson(s, NewMessageEntity.class);
                        if (newMessageEntity != null) {
                            // A first-page response replaces the list and shows a notice when it
                            // is empty; any later page is appended.
                            if("0".equals(last_sort_id)){
                                newMessageAdapter.setData(newMessageEntity.getData().getMessage_list());
                                if(newMessageEntity.getData().getMessage_list().size()==0){
                                    ToastUtil.showShort(mContext,"您还没收到任何消息");
                                }
                                mRecyclerView.refreshComplete();
                            }else {
                                newMessageAdapter.addData(newMessageEntity.getData().getMessage_list());
                                mRecyclerView.loadMoreComplete();
                            }

                        }
                    }else{
                        // For a non-zero code the server's message is shown, and both indicators
                        // are stopped.
                        ToastUtil.showShort(mContext, msg);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Receives the cursor posted under the "newmessage" tag; the next onLoadMore sends whichever
     * value arrived last.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "newmessage")
    private void upDefaultWithMode(NewMessageEntity.DataBean.MessageListBean messageListBean) {
        last_sort_id = messageListBean.getLast_sort_id();
    }
}
