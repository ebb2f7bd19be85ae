/*
 * Wraps a StickyListHeadersAdapter in an inner BaseAdapter whose rows stack a group header above
 * the first item of each group, so list positions stay equal to adapter positions. After the rows
 * are drawn, dispatchDraw paints one extra header on top for the group of the first visible row,
 * and reuses the view it got the last time. The list and the inner adapter share the current
 * adapter and the pinned state. A data change in the wrapped adapter clears the pinned position
 * and is passed on to the list.
 */
package com.valtenex.rmdconsultant.otherpart.view.stickylistheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 带分组头的列表：StickyListHeadersAdapter 的每一组（getHeaderId 相同的相邻条目）在第一条上方显示
 * 组头，顶部那一组的组头悬停在列表顶端，直到下一组的组头把它推上去。条目位置与适配器一一对应。
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter mAdapter;
    private SectionAdapter mSectionAdapter;
    /** 悬停的组头视图及其所属组 */
    private View mPinnedHeader;
    private int mPinnedPosition = -1;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        mPinnedHeader = null;
        mPinnedPosition = -1;
        // Unregistering the old wrapper's observer stops a replaced adapter from sending change
        // events to this list.
        if (mSectionAdapter != null) {
            mSectionAdapter.release();
        }
        // A null adapter leaves the list with no adapter at all.
        mSectionAdapter = adapter == null ? null : new SectionAdapter(adapter);
        super.setAdapter(mSectionAdapter);
    }

    public StickyListHeadersAdapter getWrappedAdapter() {
        return mAdapter;
    }

    /** 该位置是否为本组第一条（其上方要显示组头） */
    private boolean isSectionStart(int position) {
        // Groups are runs of equal header ids, so an id that comes back after a different id
        // starts a new group.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter == null || mAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first < 0 || first >= mAdapter.getCount()) {
            return;
        }
        View firstChild = getChildAt(0);
        // 第一条恰好是组的开头且完全可见时，它自己的组头已经显示在原位
        if (isSectionStart(first) && firstChild.getTop() >= getPaddingTop()) {
            return;
        }
        // The header view is requested again only when the first visible position changes, and the
        // previous view is passed back for reuse.
        if (mPinnedPosition != first || mPinnedHeader == null) {
            mPinnedHeader = mAdapter.getHeaderView(first, mPinnedHeader, this);
            mPinnedPosition = first;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The pinned header is never added as a child, so it is measured at the list's inner width
        // and laid out here by hand before each draw.
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedHeader.layout(0, 0, width, mPinnedHeader.getMeasuredHeight());
        int top = getPaddingTop();
        // 下一组的组头到达顶部时把悬停的组头推上去
        if (first + 1 < mAdapter.getCount() && isSectionStart(first + 1) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            // With a 40 px header, no top padding and the next group's row at 30 px, top becomes
            // -10, so the pinned header slides up as that row rises.
            if (nextTop < top + mPinnedHeader.getMeasuredHeight()) {
                top = nextTop - mPinnedHeader.getMeasuredHeight();
            }
        }
        // Save and restore keep the translation from moving anything drawn later.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mPinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** 把组头放在每组第一条上方的适配器 */
    private class SectionAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter delegate;
        private final DataSetObserver observer;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forgetting the pinned position makes the next draw fetch a new header for
                    // the changed data.
                    mPinnedPosition = -1;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    mPinnedPosition = -1;
                    notifyDataSetInvalidated();
                }
            };
            delegate.registerDataSetObserver(observer);
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            View oldHeader = null;
            View oldItem = null;
            // Only rows built here are reused; their old header and item go back to the wrapped
            // adapter as convertViews.
            if (convertView instanceof SectionRow) {
                row = (LinearLayout) convertView;
                oldHeader = ((SectionRow) row).header;
                oldItem = ((SectionRow) row).item;
                row.removeAllViews();
            } else {
                row = new SectionRow(parent.getContext());
            }
            SectionRow sectionRow = (SectionRow) row;
            if (isSectionStart(position)) {
                sectionRow.header = delegate.getHeaderView(position, oldHeader, row);
                row.addView(sectionRow.header);
            } else {
                // A row that does not start a group shows no header but keeps the old one, so it
                // can be reused if the row later starts a group.
                sectionRow.header = oldHeader;
            }
            // The item is always added after the header, so the header sits above it in the
            // vertical row.
            sectionRow.item = delegate.getView(position, oldItem, row);
            row.addView(sectionRow.item);
            return row;
        }
    }

    /**
     * A vertical row that keeps its header and item apart from its children, because a row that
     * does not start a group holds a header it does not show.
     */
    private static class SectionRow extends LinearLayout {
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }
}
