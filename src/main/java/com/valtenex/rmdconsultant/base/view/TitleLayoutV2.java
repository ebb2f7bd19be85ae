/*
 * Title bar that inflates R.layout.title_v2 into itself. It shows its status view on Android 4.4
 * (KITKAT) and later, and uses GONE on older versions so the view takes no space.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;

public class TitleLayoutV2 extends LinearLayout {

    public TitleLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_v2, this);

        View status = findViewById(R.id.status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }

    }


}
