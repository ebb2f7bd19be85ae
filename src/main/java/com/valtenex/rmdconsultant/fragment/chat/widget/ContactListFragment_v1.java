package com.valtenex.rmdconsultant.fragment.chat.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.easeui.bean.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's contacts as a list: the entries handed in first (may be null), then the friends,
 * each shown by its remark or, without one, its name.
 */
public class ContactListFragment_v1 extends Fragment {
    private final List<Friend> mFriends = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        refresh();
        return listView;
    }

    /** Shows top (if any) and then friends. */
    public void setListData(List<Friend> top, List<Friend> friends) {
        mFriends.clear();
        if (top != null) {
            mFriends.addAll(top);
        }
        if (friends != null) {
            mFriends.addAll(friends);
        }
        refresh();
    }

    /** Redraws the list from the data last handed in. */
    public void refresh() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clear();
        for (Friend friend : mFriends) {
            mAdapter.add(TextUtils.isEmpty(friend.getRemark()) ? friend.getFriend_name() : friend.getRemark());
        }
        mAdapter.notifyDataSetChanged();
    }
}
