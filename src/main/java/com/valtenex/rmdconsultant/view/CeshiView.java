/*
 * Marker view contract that declares no methods of its own beyond BaseView.
 */
package com.valtenex.rmdconsultant.view;

import com.hyphenate.easeui.view.BaseView;

public interface CeshiView extends BaseView{
}
