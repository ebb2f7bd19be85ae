// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this
// project from its callers: pull-to-refresh around a GridView. The android:numColumns,
// android:horizontalSpacing and android:verticalSpacing given in the layout go to the grid.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context);
        grid.setId(android.R.id.list);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing, android.R.attr.numColumns});
            grid.setHorizontalSpacing(a.getDimensionPixelSize(0, 0));
            grid.setVerticalSpacing(a.getDimensionPixelSize(1, 0));
            grid.setNumColumns(a.getInt(2, 1));
            a.recycle();
        }
        return grid;
    }
}
