/*
 * Marker view contract that declares no methods beyond those of BaseView.
 */
package com.valtenex.rmdconsultant.view;

import com.hyphenate.easeui.view.BaseView;

public interface SendView extends BaseView {
}
