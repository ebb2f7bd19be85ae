/*
 * Marker view contract that adds no methods to BaseView.
 */
package com.valtenex.rmdconsultant.view;

import com.hyphenate.easeui.view.BaseView;

public interface ZhuanSettingView extends BaseView {
}
