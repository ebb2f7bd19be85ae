/*
 * Butter Knife binding for QRCodeActivity. The constructor fills its seven view fields by id and
 * type, and unbind nulls them again and forgets the target. It attaches no click listeners, so
 * unbind has no views of its own to release.
 */
package com.valtenex.rmdconsultant.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  public QRCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes binding fail with an exception naming the
    // quoted field.
    target.mTxtRight = finder.findRequiredViewAsType(source, R.id.right_title, "field 'mTxtRight'", TextView.class);
    target.mWebContent = finder.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
    target.mImgLoading = finder.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
    target.mTxtHospitalName = finder.findRequiredViewAsType(source, R.id.txt_hospital_name, "field 'mTxtHospitalName'", TextView.class);
    target.mTxtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtRight = null;
    target.mWebContent = null;
    target.mImgLoading = null;
    target.mTxtNoData = null;
    target.mTxtHospitalName = null;
    target.mTxtName = null;
    target.imgHead = null;

    this.target = null;
  }
}
