/*
 * Butter Knife binding for FamousDoctorFaceToFaceActivity. The constructor looks up each of its
 * seven annotated views by id and stores them in the target's fields. unbind nulls them all.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.CustomPagerView;

public class FamousDoctorFaceToFaceActivity_ViewBinding<T extends com.valtenex.rmdconsultant.activity.FamousDoctorFaceToFaceActivity> implements Unbinder {
  protected T target;

  public FamousDoctorFaceToFaceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is not in the
    // layout or the view has another type. A wrong layout therefore fails at bind time, not on
    // first use.
    target.rllBar1 = finder.findRequiredViewAsType(source, R.id.layout_bar_1, "field 'rllBar1'", RelativeLayout.class);
    target.rllBar2 = finder.findRequiredViewAsType(source, R.id.layout_bar_2, "field 'rllBar2'", RelativeLayout.class);
    target.mTextTitle1 = finder.findRequiredViewAsType(source, R.id.txt_title_1, "field 'mTextTitle1'", TextView.class);
    target.mTextTitle2 = finder.findRequiredViewAsType(source, R.id.txt_title_2, "field 'mTextTitle2'", TextView.class);
    target.mImgLine1 = finder.findRequiredViewAsType(source, R.id.img_line_1, "field 'mImgLine1'", ImageView.class);
    target.mImgLine2 = finder.findRequiredViewAsType(source, R.id.img_line_2, "field 'mImgLine2'", ImageView.class);
    target.mCustomPagerView = finder.findRequiredViewAsType(source, R.id.pagerview_custom, "field 'mCustomPagerView'", CustomPagerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rllBar1 = null;
    target.rllBar2 = null;
    target.mTextTitle1 = null;
    target.mTextTitle2 = null;
    target.mImgLine1 = null;
    target.mImgLine2 = null;
    target.mCustomPagerView = null;

    // Clearing the target marks this binding as spent and drops its reference to the activity.
    this.target = null;
  }
}
