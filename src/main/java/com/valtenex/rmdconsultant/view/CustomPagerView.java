/*
 * ViewPager whose swiping can be switched off with setCanScroll(false). While it is off, both
 * onTouchEvent and onInterceptTouchEvent return false. The pager then neither consumes touches nor
 * intercepts them from its children, so dragging no longer changes the page. Passing true restores
 * the normal ViewPager behaviour.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomPagerView extends ViewPager {
    /**
     * Defaults to true, so a new pager swipes like a plain ViewPager until setCanScroll(false) is
     * called.
     */
    private boolean mIsCanScroll = true;

    public CustomPagerView(Context context) {
        super(context);
    }

    public CustomPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.mIsCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsCanScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsCanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
