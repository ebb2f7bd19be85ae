/*
 * View contract exposing a TextView from getTextviewWeichuli and an ImageView from getImagePoint.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.view.BaseView;

public interface ZhuanzhenView extends BaseView{
    TextView getTextviewWeichuli();
    ImageView getImagePoint();
}
