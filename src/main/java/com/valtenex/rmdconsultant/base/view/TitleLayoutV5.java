/*
 * Builds a title bar by inflating title_v5 into this LinearLayout and configuring it once, in the
 * constructor. The back area finishes the host Activity. A status-bar spacer shows only on API 19
 * and above. Title text, right title text and back visibility come from the MyTitle attributes set
 * in XML.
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
 *    desc   :标题布局 包括返回键和右键标题
 */
public class TitleLayoutV5 extends LinearLayout {

    public TitleLayoutV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_v5, this);
        View v_status = findViewById(R.id.status);
        LinearLayout ll_back = ((LinearLayout) findViewById(R.id.back));
        TextView tv_title = ((TextView) findViewById(R.id.title));
        TextView tv_right_title = ((TextView) findViewById(R.id.right_title));
        // The back listener is attached only when the freshly inflated back area is not selected.
        // Its click casts getContext() to Activity, so the view must be inflated with an Activity
        // context.
        if (!ll_back.isSelected()) {
            ll_back.setOnClickListener(new OnClickListener() {//默认点击返回关闭当前activity
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
        tv_title.setOnClickListener(new OnClickListener() {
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
        if(!StringUtils.isEmpty(title))
            tv_title.setText(title);
        if(!StringUtils.isEmpty(right_title))
            tv_right_title.setText(right_title);
        // backVisible defaults to false, so the back area stays hidden unless the XML sets it to
        // true.
        ll_back.setVisibility(isShow?VISIBLE:GONE);
    }
}
