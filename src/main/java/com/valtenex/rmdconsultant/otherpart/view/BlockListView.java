/*
 * Lays out one child per adapter item inside a LinearLayout and reports clicks with the item's
 * position. setAdapter links the adapter back to this view, so the adapter's displayBlocks can
 * call refreshBlocks. refreshBlocks removes every child and builds all the blocks again, with no
 * view reuse.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of blocks (a menu) built from a {@link BlockListAdapter}; a click on a block reports its
 * position.
 */
public class BlockListView extends LinearLayout {

    /** Told which block was clicked. */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private BlockListAdapter<?> mAdapter;
    private OnItemClickListener mListener;

    public BlockListView(Context context) {
        super(context);
    }

    public BlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BlockListAdapter<?> adapter) {
        mAdapter = adapter;
        // Without this back link, a later displayBlocks would change the items but leave the old
        // blocks on screen.
        adapter.attach(this);
        refreshBlocks();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    void refreshBlocks() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A final copy is made on each pass because the click listener must capture a fixed
            // position.
            final int position = i;
            View block = mAdapter.getView(inflater, position);
            block.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after the blocks exist
                    // still receives clicks.
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            addView(block);
        }
    }
}
