/*
 * A ScrollView that keeps its position when a child gains focus or asks to be brought on screen.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * class name：ForbitChildViewScrollView
 * Class description: 子控件获取焦点时不自动滚动的ScrollView
 */
public class ForbitChildViewScrollView extends ScrollView {

    public ForbitChildViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means no scrolling happens to reveal the requested child rectangle.
        return 0;
    }
}
