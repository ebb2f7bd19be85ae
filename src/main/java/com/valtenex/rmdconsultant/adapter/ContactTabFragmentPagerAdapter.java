/*
 * Backs a view pager with a fixed list of fragments, giving the fragment at each position and the
 * list size as the page count.
 */
package com.valtenex.rmdconsultant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;

public class ContactTabFragmentPagerAdapter extends FragmentPagerAdapter {

    public static final String ARGUMENTS_NAME = "EXPERTQUERY";
    private List<Fragment> Fragments;

    public ContactTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        // Starts with an empty list, so this pager has zero pages.
        this.Fragments = new ArrayList<Fragment>();
    }

    public ContactTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        PLog.i("ss", "查看调构造器 listsize（）：" + fragments.size());
        // The caller's list is kept as the same reference, and its size gives the page count.
        this.Fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        PLog.i("ss", "查看调用 fragments: " + Fragments.get(position) + "");
        return Fragments.get(position);
    }

    @Override
    public int getCount() {
        return Fragments.size();
    }
}
