/*
 * Sets up the same title bar as TitleLayoutV5 but inflates title_bg, with all setup running once
 * in the constructor. It wires the back area to finish the host Activity and shows a status-bar
 * spacer only on API 19 and above. Title texts and back visibility come from the MyTitle
 * attributes.
 */
package com.valtenex.rmdconsultant.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * desc   : 带背景的标题布局  包括返回键和右键标题
 */
public class TitleLayout_BG extends LinearLayout {

    public TitleLayout_BG(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_bg, this);
        View v_status = findViewById(R.id.status);
        LinearLayout ll_back = ((LinearLayout) findViewById(R.id.back));
        TextView tv_title = ((TextView) findViewById(R.id.title));
        TextView tv_right_title = ((TextView) findViewById(R.id.right_title));
        // The click casts getContext() to Activity, so this view needs an Activity context.
        if (!ll_back.isSelected()) {
            ll_back.setOnClickListener(new OnClickListener() {//默认点击返回关闭当前activity
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
        // An empty listener still makes the title clickable, so taps on it are consumed here
        // instead of passing to the parent.
        tv_title.setOnClickListener(new OnClickListener() {//title不做操作
            @Override
            public void onClick(View v) {

            }
        });
        if (Build.VERSION.SDK_INT >= 19) {// 4.4及以上显示状态栏占位
            v_status.setVisibility(VISIBLE);
        } else {
            v_status.setVisibility(GONE);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        String title = typedArray.getString(R.styleable.MyTitle_titleText);//左标题
        boolean isShow = typedArray.getBoolean(R.styleable.MyTitle_backVisible, false);//是否展示返回键
        String right_title = typedArray.getString(R.styleable.MyTitle_rightTitleText);//右标题
        typedArray.recycle();
        // A null or empty attribute leaves whatever text the inflated layout already holds.
        if(!StringUtils.isEmpty(title))
            tv_title.setText(title);
        if(!StringUtils.isEmpty(right_title))
            tv_right_title.setText(right_title);
        ll_back.setVisibility(isShow?VISIBLE:GONE);//是否显示返回键
    }
}
