package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list inside a ScrollView that is as tall as all its rows: AutoHeightListView under the
 * name the screens use.
 */
public class MyListView extends AutoHeightListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
