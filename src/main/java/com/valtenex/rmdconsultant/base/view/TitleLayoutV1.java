/*
 * Title bar that inflates R.layout.title_v1, which holds a radio group with two buttons, an image
 * on the right and a status view. It shows the status view only on Android 4.4 and later.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;

public class TitleLayoutV1 extends LinearLayout {


    /**
     * These fields are filled only when a ButterKnife binding runs through
     * TitleLayoutV1_ViewBinding. The constructor itself does not bind them.
     */
    @BindView(R.id.contact_zhengfu) RadioButton contactZhengfu;
    @BindView(R.id.contact_yingji) RadioButton contactYingji;
    @BindView(R.id.contact_group) RadioGroup contactGroup;
    @BindView(R.id.right_text) ImageView rightText;
    @BindView(R.id.ll_title) LinearLayout llTitle;
    @BindView(R.id.status) View status;


    public TitleLayoutV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_v1, this);
        // This local variable shadows the bound status field.
        View status = findViewById(R.id.status);
        //android4.4及以上显示status视图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }


    }


}
