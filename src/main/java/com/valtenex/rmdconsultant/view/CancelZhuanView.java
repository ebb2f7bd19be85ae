/*
 * View contract that adds a single method, getContent, which returns an Android Context.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;

import com.hyphenate.easeui.view.BaseView;

public interface CancelZhuanView extends BaseView {
    Context getContent();
}
