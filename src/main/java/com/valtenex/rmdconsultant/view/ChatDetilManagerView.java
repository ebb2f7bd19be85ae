/*
 * Marker view contract with no methods beyond those inherited from BaseView.
 */
package com.valtenex.rmdconsultant.view;

import com.hyphenate.easeui.view.BaseView;

public interface ChatDetilManagerView extends BaseView {
}
