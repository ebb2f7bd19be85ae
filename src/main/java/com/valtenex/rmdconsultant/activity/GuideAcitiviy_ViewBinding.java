/*
 * Fills the banner and countdown label fields of GuideAcitiviy from the view source and clears
 * them on unbind. A missing view or a wrong view type makes the constructor fail.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bannerlayout.widget.BannerLayout;
import com.valtenex.rmdconsultant.R;

public class GuideAcitiviy_ViewBinding<T extends GuideAcitiviy> implements Unbinder {
  protected T target;

  public GuideAcitiviy_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bannerGuide = finder.findRequiredViewAsType(source, R.id.banner_guide, "field 'bannerGuide'", BannerLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerGuide = null;
    target.tvTime = null;

    this.target = null;
  }
}
