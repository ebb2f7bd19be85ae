/*
 * An ImageView measured as a square whose side equals the width it is given.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * class name：RectImageView
 * Class description:  * 是一个正方形的imageview，高和宽一样
 */

public class RectImageView extends ImageView {
    public RectImageView(Context context) {
        super(context);
        initView();
    }

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 0 as the default, getDefaultSize yields the spec size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The width becomes an exact spec for both axes, so a 300 px width with a 500 px height
        // limit measures 300 by 300.
        int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpecNew, widthMeasureSpecNew);
    }
}
