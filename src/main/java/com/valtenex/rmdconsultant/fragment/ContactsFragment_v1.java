/*
 * Hosts a contact list as a child fragment and fills it from the local chat database. onInitView
 * creates the presenter, the handler and the child fragment. onInitData then schedules the first
 * load. Later reloads come from "contacts" events carrying 1 or 2, and refresh() passes through to
 * the child list.
 */
package com.valtenex.rmdconsultant.fragment;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.widget.ContactListFragment_v1;
import com.valtenex.rmdconsultant.presenter.ContactsFragment_v1Presenter;
import com.valtenex.rmdconsultant.view.ContactsFragment_v1View;
import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.bean.Friend;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ContactsFragment_v1 extends BaseFragment implements ContactsFragment_v1View {
    ContactsFragment_v1Presenter presenter;
    @BindView(R.id.content)
    FrameLayout content;
    Handler mHandler;
    ContactListFragment_v1 contactListFragment;

    @Override
    protected void onInitView(View view) {
        // The presenter gets this fragment as its view, so it can reach the child list and the
        // handler through getFragment() and getHandler().
        presenter = new ContactsFragment_v1Presenter(this);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        contactListFragment = new ContactListFragment_v1();
        // The commit is asynchronous, so the child may not be attached yet when this method
        // returns.
        transaction.add(R.id.content, contactListFragment);
        transaction.commit();
        mHandler = new Handler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_v1;
    }

    @Override
    protected void onInitData() {
        // The first load runs 500 ms later on mHandler. onInitView must run first, because it
        // creates mHandler.
        mHandler.postDelayed(() -> onInitNetData(), 500);

    }

    /**
     * Wraps every stored chat user in a Friend and hands the whole list to the child fragment,
     * with null as the first argument. An empty database gives an empty list.
     */
    private void onInitNetData() {
        List<ChatBean> list = ChatDBManager.getInstance().getAllChatUser();
        List<Friend> friend_list = new ArrayList<>();
        for (ChatBean bean : list) {
            friend_list.add(new Friend(bean));
        }
        contactListFragment.setListData(null, friend_list);
    }

    @Override
    public ContactListFragment_v1 getFragment() {
        return contactListFragment;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Runs on the posting thread for events tagged "contacts". The values 1 and 2 both reload from
     * the database, and any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "contacts")
    private void updoctorWithMode(Integer o) {
        switch (o) {
            case 1:
                onInitNetData();
                break;
            case 2:
                onInitNetData();
                break;
        }
    }

    public void refresh() {
        // The check lets refresh() be called before onInitView has created the child list.
        if (contactListFragment != null) {
            contactListFragment.refresh();
        }
    }
}
