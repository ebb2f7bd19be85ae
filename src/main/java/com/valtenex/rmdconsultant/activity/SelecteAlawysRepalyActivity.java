/*
 * Lists the saved common replies and lets the user delete, edit, create or choose one to send.
 * AlwaysReplayPresenter loads pages with getPhraseList(cursor, 2). onInitData, pull-to-refresh and
 * onResume all start from "0", while load-more uses last_sort_id. Tapping the delete control asks
 * for confirmation first. The edit control opens EditRepalyActivity, and tapping the whole item
 * opens EditAndSendRepalyActivity with the patient and consult ids from the launching intent; both
 * paths close this screen. The "新建" title opens BuildRepalyActivity.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.AlawysReplayAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.AlwaysRepalyBean;
import com.valtenex.rmdconsultant.presenter.AlwaysReplayPresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.view.AlwaysReplayView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 选择常用回复
 */
public class SelecteAlawysRepalyActivity extends BaseActivity implements AlwaysReplayView  {

    @BindView(R.id.right_title)
    TextView rightText;
    @BindView(R.id.recyclerView_replay)
    XRecyclerView recyclerViewReplay;

    private LinearLayoutManager mLayoutManager;
    private AlawysReplayAdapter alawysReplayAdapter;

    private List<AlwaysRepalyBean> list;
    private AlwaysReplayPresenter alwaysReplayPresenter;
    /**
     * Cursor for the next page. "0" means the first page and also makes onLoadMore skip its
     * request; this class never assigns it after this initial value.
     */
    public String last_sort_id = "0";//加载更多参数
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    /**
     * Both ids come from the launching extras, stay null when no extras are present, and are only
     * forwarded to the send screen.
     */
    private String patient_id;
    private String consult_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_always_reply;
    }

    @Override
    protected void onInitView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            patient_id = b.getString("patient_id");
            consult_id = b.getString("consult_id");

        }

        rightText.setText("新建");
        recyclerViewReplay.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewReplay.setLayoutManager(mLayoutManager);
        recyclerViewReplay.setItemAnimator(new DefaultItemAnimator());
        recyclerViewReplay.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page.
                alwaysReplayPresenter.getPhraseList("0", 2);
            }

            @Override
            public void onLoadMore() {
                // Skips the request while the cursor is still "0".
                if (!last_sort_id.equals("0")) {
                    alwaysReplayPresenter.getPhraseList(last_sort_id, 2);
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        alwaysReplayPresenter = new AlwaysReplayPresenter(this);
        // This fetch is issued before the adapter is created a few lines below, so getAdapter
        // returns null until then.
        alwaysReplayPresenter.getPhraseList(last_sort_id,2);

        list = new ArrayList<>();
        alawysReplayAdapter = new AlawysReplayAdapter(mContext, list,1);
        recyclerViewReplay.setAdapter(alawysReplayAdapter);
        alawysReplayAdapter.setOnItemClickListener(new AlawysReplayAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final AlwaysRepalyBean alwaysRepalyBean) {

                DialogUtils.showDialog(mContext, "确认删除此条常用回复？", "确定", "取消", new DialogUtils.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        // The item's last_sort_id identifies which phrase deletePhrase removes.
                        alwaysReplayPresenter.deletePhrase(alwaysRepalyBean.getLast_sort_id());

                    }

                    @Override
                    public void noListener() {

                    }
                });
            }
        });

        //编辑
        alawysReplayAdapter.setOnItemEditClickListener(new AlawysReplayAdapter.OnRecyclerViewItemEditClickListener() {
            @Override
            public void onItemClick(View view, String data,String id) {
                Intent intent = new Intent(mContext, EditRepalyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contect", data);
                bundle.putString("id",id);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closes this screen, so backing out of the edit screen does not return here.
                finish();
            }
        });


        alawysReplayAdapter.setOnAllItemClickListener(new AlawysReplayAdapter.OnAllItemClickListener() {
            @Override
            public void onItemClick(View view, AlwaysRepalyBean alwaysRepalyBean) {
                Intent i = new Intent(mContext, EditAndSendRepalyActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("alwaysRepalyBean", alwaysRepalyBean);
                b.putString("patient_id", patient_id);
                b.putString("consult_id", consult_id);
                // Passes the chosen reply, both ids and type "2" to the send screen, then closes
                // this one.
                b.putString("type","2");
                i.putExtras(b);
                startActivity(i);
                finish();
            }
        });
    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {

        // Only the title click is bound to this method.
        switch (view.getId()) {

            case R.id.right_title:
                startActivity(new Intent(mContext, BuildRepalyActivity.class));
                break;


        }
    }

    @Override
    public AlawysReplayAdapter getAdapter() {
        return alawysReplayAdapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return recyclerViewReplay;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    @Override
    public void showToast(String content) {
        ToastUtil.showShort(mContext, content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from "0" every time the screen resumes, which refreshes the list after returning
        // from BuildRepalyActivity.
        alwaysReplayPresenter.getPhraseList("0", 2);

    }
}
