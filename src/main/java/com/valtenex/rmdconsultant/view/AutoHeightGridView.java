/*
 * GridView that measures to the full height of all its cells instead of a height bounded by its
 * parent.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoHeightGridView extends GridView {
    private int maxHeight = 1024 * 1024 * 1024 - 1;

    public AutoHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1024*1024*1024-1 is the largest size the 30 size bits of a MeasureSpec can hold, so
        // AT_MOST with it sets no practical cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
