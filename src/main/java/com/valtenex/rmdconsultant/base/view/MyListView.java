package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valtenex.rmdconsultant.view.AutoHeightListView;

/**
 * The list inside a ScrollView that is as tall as all its rows: AutoHeightListView under the
 * name some screens import.
 */
public class MyListView extends AutoHeightListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
