package com.valtenex.rmdconsultant.otherpart.view;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a {@link BlockListView}: a subclass builds each block's view; displayBlocks hands
 * over a new list and has the view rebuild its blocks.
 */
public abstract class BlockListAdapter<T> {
    private final List<T> mItems = new ArrayList<>();
    private BlockListView mView;

    /** Builds the block for the item at position. */
    public abstract View getView(LayoutInflater layoutInflater, int position);

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** Shows these items, in this order, in place of the earlier ones. */
    public void displayBlocks(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mView != null) {
            mView.refreshBlocks();
        }
    }

    void attach(BlockListView view) {
        mView = view;
    }
}
