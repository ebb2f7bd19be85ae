/*
 * Shows a single horizontal row of group chat entries backed by ChatInforListAdapter. onInitView
 * seeds the list with two ADDIMAGE entries and configures the RecyclerView. onInitData then
 * creates the adapter over that list, so it depends on onInitView having run first.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.GroupChatBean;
import com.valtenex.rmdconsultant.fragment.chat.adapter.ChatInforListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatInforActivity extends BaseActivity {
    /**
     * Marker stored as the first GroupChatBean value of the entries seeded in onInitView.
     */
    public static final String ADDIMAGE="addimage";
    @BindView(R.id.recyclerView_headlist)
    RecyclerView recyclerViewHeadlist;
    @BindView(R.id.tv_shanchang)
    TextView tvShanchang;
    private List<GroupChatBean> list;
    private LinearLayoutManager mLayoutManager;
    private ChatInforListAdapter chatInforListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_infor;
    }

    @Override
    protected void onInitView() {
        list = new ArrayList<>();
        // Two seed entries, each holding ADDIMAGE and an empty second value, so the row has items
        // when the adapter is attached.
        list.add(new GroupChatBean(ADDIMAGE,""));
        list.add(new GroupChatBean(ADDIMAGE,""));
        recyclerViewHeadlist.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewHeadlist.setLayoutManager(mLayoutManager);
        recyclerViewHeadlist.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHeadlist.addItemDecoration(new SpaceItemDecoration(2));
        // Each setLayoutManager call replaces the previous one, so only the last, a one-row
        // horizontal StaggeredGridLayoutManager, decides the layout.
        recyclerViewHeadlist.setLayoutManager(new GridLayoutManager(this,4));
        recyclerViewHeadlist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }

    @Override
    protected void onInitData() {
        chatInforListAdapter = new ChatInforListAdapter(mContext,list);
        recyclerViewHeadlist.setAdapter(chatInforListAdapter);
    }
}
