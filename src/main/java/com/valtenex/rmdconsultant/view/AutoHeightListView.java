/*
 * ListView that measures to the full height of its rows, capped by maxHeight, instead of the
 * height its parent offers.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListView extends ListView {
    private int maxHeight = 1024 * 1024 * 1024 - 1;

    public AutoHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect on the next measure pass, since no layout is requested here; values above
     * 1024*1024*1024-1 do not fit a MeasureSpec size.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
