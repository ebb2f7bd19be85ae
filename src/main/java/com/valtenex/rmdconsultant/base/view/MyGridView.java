package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valtenex.rmdconsultant.view.AutoHeightGridView;

/**
 * The photo grid inside a ScrollView that is as tall as all its rows: AutoHeightGridView under
 * the name the screens use.
 */
public class MyGridView extends AutoHeightGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
