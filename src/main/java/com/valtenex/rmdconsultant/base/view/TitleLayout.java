/*
 * Builds a title bar by inflating R.layout.title into this LinearLayout. The back area finishes
 * the hosting activity, and the status view is shown only on Android 4.4 (KITKAT) and later. The
 * centre text, right-hand text and back visibility come from the MyTitle XML attributes, and
 * setTitle can replace the centre text later.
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

public class TitleLayout extends LinearLayout {
    LinearLayout titleBack;
    TextView rightTitle;
    private TextView titleEdit;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title, this);
        View status = findViewById(R.id.status);
        titleBack = (LinearLayout) findViewById(R.id.back);
        titleEdit = (TextView) findViewById(R.id.title);
        rightTitle = (TextView) findViewById(R.id.right_title);


        // The back listener is attached only if the back view is not already selected after
        // inflation. finish() needs the view's context to be an Activity; any other context makes
        // the click throw ClassCastException.
        if (!titleBack.isSelected()) {
            titleBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
        titleEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //android4.4及以上显示status视图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }


        // The attributes are read once and the TypedArray is then recycled. An absent or empty
        // text keeps the layout's own text. backVisible defaults to false, so the back area is
        // hidden unless the XML sets it to true.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        String name = array.getString(R.styleable.MyTitle_titleText);
        boolean visible = array.getBoolean(R.styleable.MyTitle_backVisible, false);
        String rightName = array.getString(R.styleable.MyTitle_rightTitleText);
        array.recycle();


        if (!StringUtils.isEmpty(name)) {
            titleEdit.setText(name);
        }
        if (!StringUtils.isEmpty(rightName)) {
            rightTitle.setText(rightName);
        }


        titleBack.setVisibility(visible ? View.VISIBLE : View.GONE);


    }

    public void setTitle(String title) {
        titleEdit.setText(title);
    }
}
