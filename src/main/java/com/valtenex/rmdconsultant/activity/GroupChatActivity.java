/*
 * Lists the chat groups known to the Hyphenate client in a vertical RecyclerView. onInitView sets
 * up the list view, title and back button. onInitData builds one GroupChatBean per EMGroup and
 * attaches a GroupChatAdapter over them. The list is built once per onInitData call and is not
 * refreshed on this screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.GroupChatAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.GroupChatBean;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊
 */

public class GroupChatActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recyclerView_group)
    RecyclerView recyclerViewGroup;
    private LinearLayoutManager mLayoutManager;
    private List<GroupChatBean> list;
    private GroupChatAdapter groupChatAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.group_chat);
        back.setVisibility(View.VISIBLE);
        // Fixed size tells RecyclerView that content changes do not resize the view itself, which
        // lets it skip relayout of the parent.
        recyclerViewGroup.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewGroup.setLayoutManager(mLayoutManager);
        recyclerViewGroup.setItemAnimator(new DefaultItemAnimator());
        recyclerViewGroup.addItemDecoration(new SpaceItemDecoration(2));

    }

    @Override
    protected void onInitData() {
        list = new ArrayList<>();
        // The groups come from the client's group manager as currently held in memory, and no
        // fetch is started here.
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            // Each row gets the group's name and an empty second value.
            list.add(new GroupChatBean(group.getGroupName(), ""));
        }
        groupChatAdapter=new GroupChatAdapter(mContext,list);
        recyclerViewGroup.setAdapter(groupChatAdapter);
    }
}
