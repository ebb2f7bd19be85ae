/*
 * Both constructors end in the two-argument one, which sets the offscreen page limit to 1, so
 * pagers from layouts and from code keep only the neighbouring pages built.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览的 ViewPager：只保留当前页两侧各一页（ViewPager 允许的最少），大图不多占内存。
 * 翻页监听用本类的 OnPageChangeListener。
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }

    /** 翻页监听：选中新页、滚动中、滚动状态变化 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
