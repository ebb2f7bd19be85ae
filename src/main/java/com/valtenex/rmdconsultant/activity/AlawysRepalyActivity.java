/*
 * Shows the user's saved quick replies in a pull-to-refresh list and lets the user delete, edit or
 * create entries. AlwaysReplayPresenter makes the list and delete requests. It reaches back into
 * this screen through the AlwaysReplayView getters for the adapter, the XRecyclerView and the
 * empty-data label, and through showToast. The list is requested at setup, on pull-to-refresh, on
 * load-more when a cursor is set, and again on every resume, each time with 1 as the second
 * argument.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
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
 * 常用回复界面
 */
public class AlawysRepalyActivity extends BaseActivity implements AlwaysReplayView {

    @BindView(R.id.right_title)
    TextView rightText;
    @BindView(R.id.recyclerView_replay)
    XRecyclerView recyclerViewReplay;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    /**
     * Paging cursor passed to getPhraseList. It starts at "0" and this class never reassigns it,
     * but because it is public it can be changed from outside. While it equals "0", load-more
     * sends no request.
     */
    public String last_sort_id = "0";
    private LinearLayoutManager mLayoutManager;
    private AlawysReplayAdapter alawysReplayAdapter;
    /**
     * Backing list handed to the adapter when the adapter is built; it starts empty.
     */
    private List<AlwaysRepalyBean> list;
    private AlwaysReplayPresenter alwaysReplayPresenter;
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_always_reply;
    }

    @Override
    protected void onInitView() {
        rightText.setText("新建");
        recyclerViewReplay.setHasFixedSize(true);
        // A vertical LinearLayoutManager shows the replies as a single scrolling column.
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewReplay.setLayoutManager(mLayoutManager);
        recyclerViewReplay.setItemAnimator(new DefaultItemAnimator());
        recyclerViewReplay.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always passes cursor "0" and ignores last_sort_id, so it repeats the
                // same request the screen makes on first load.
                alwaysReplayPresenter.getPhraseList("0",1);
            }

            @Override
            public void onLoadMore() {
                // With the cursor still "0", a load-more would only repeat the refresh request, so
                // nothing is sent.
                if (!last_sort_id.equals("0")) {
                    alwaysReplayPresenter.getPhraseList(last_sort_id,1);
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        // The presenter is created here; the loading listener set in onInitView and onResume both
        // call it.
        alwaysReplayPresenter = new AlwaysReplayPresenter(this);
        list = new ArrayList<>();
        // The first request uses last_sort_id, which is still "0" at this point, so it matches a
        // refresh.
        alwaysReplayPresenter.getPhraseList(last_sort_id,1);
        alawysReplayAdapter = new AlawysReplayAdapter(mContext, list);
        recyclerViewReplay.setAdapter(alawysReplayAdapter);
        //删除回复Item
        alawysReplayAdapter.setOnItemClickListener(new AlawysReplayAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final AlwaysRepalyBean alwaysRepalyBean) {
                // Deletion asks for confirmation first. Only the confirm button sends a delete,
                // keyed by the bean's getLast_sort_id value, and the cancel callback does nothing.
                DialogUtils.showDialog(mContext, "确认删除此条常用回复？", "确定", "取消",
                        new DialogUtils.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                alwaysReplayPresenter.deletePhrase(alwaysRepalyBean.getLast_sort_id());
                            }

                            @Override
                            public void noListener() {

                            }
                        });

            }
        });
        alawysReplayAdapter.setOnItemEditClickListener(new AlawysReplayAdapter.OnRecyclerViewItemEditClickListener() {
            @Override
            public void onItemClick(View view, String data, String id) {
                // Opens the edit screen with the reply text under the key "contect" and its id
                // under "id"; the receiving screen must read those exact keys.
                Intent intent = new Intent(mContext, EditRepalyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contect", data);
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * 确认删除弹出框
     *
     * @param alwaysRepalyBean
     */
    private void showDialog(final AlwaysRepalyBean alwaysRepalyBean) {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        final TextView yes = (TextView) window.findViewById(R.id.yes);
        final TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        yes.setBackgroundResource(R.drawable.btn_sss_right);
        yes.setTextColor(getResources().getColor(R.color.white));
        no.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setTextColor(getResources().getColor(R.color.text_3));
        title.setText("确认删除此条常用回复？");
        yes.setText("确定");
        no.setText("取消");
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alwaysReplayPresenter.deletePhrase(alwaysRepalyBean.getLast_sort_id());
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setBackgroundColor(mContext.getResources().
                        getColor(R.color.btnEnd));
                no.setTextColor(mContext.getResources().getColor(R.color.white));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // Opens the create-reply screen; when the user comes back, onResume reloads the
                // list.
                Intent intent = new Intent(mContext, BuildRepalyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * These getters make up the AlwaysReplayView contract and give the presenter access to the
     * adapter, the list widget and the empty-data label.
     */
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
        // Reloads from cursor "0" each time the screen becomes visible again, so replies added or
        // edited on the other screens appear in the list.
        alwaysReplayPresenter.getPhraseList("0",1);
    }
}
