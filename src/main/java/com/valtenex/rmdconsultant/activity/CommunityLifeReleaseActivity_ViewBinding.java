/*
 * Assigns CommunityLifeReleaseActivity's eight view fields from their layout ids through
 * ButterKnife's Finder and nulls them again on unbind. No click listeners are set here; the
 * activity attaches its own. Each lookup is required, so a missing id or a view of another type
 * fails while binding.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;

public class CommunityLifeReleaseActivity_ViewBinding<T extends CommunityLifeReleaseActivity> implements Unbinder {
  protected T target;

  public CommunityLifeReleaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.right = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right'", TextView.class);
    target.etCotent = finder.findRequiredViewAsType(source, R.id.et_cotent, "field 'etCotent'", EditText.class);
    target.imageCaremaRelease = finder.findRequiredViewAsType(source, R.id.image_carema_release, "field 'imageCaremaRelease'", ImageView.class);
    target.gridviewRelease = finder.findRequiredViewAsType(source, R.id.gridview_release, "field 'gridviewRelease'", MyGridView.class);
    target.llPhoto = finder.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    // rll_h5 is cast to LinearLayout here, matching the field type declared in the activity.
    target.rllH5 = finder.findRequiredViewAsType(source, R.id.rll_h5, "field 'rllH5'", LinearLayout.class);
    target.imageIconH5 = finder.findRequiredViewAsType(source, R.id.image_icon_h5, "field 'imageIconH5'", ImageView.class);
    target.tvTitleH5 = finder.findRequiredViewAsType(source, R.id.tv_title_h5, "field 'tvTitleH5'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has succeeded throws, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.etCotent = null;
    target.imageCaremaRelease = null;
    target.gridviewRelease = null;
    target.llPhoto = null;
    target.rllH5 = null;
    target.imageIconH5 = null;
    target.tvTitleH5 = null;

    // Dropping target releases the reference to the activity and marks this binding as spent.
    this.target = null;
  }
}
