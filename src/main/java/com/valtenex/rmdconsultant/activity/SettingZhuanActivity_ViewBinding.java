/*
 * Fills SettingZhuanActivity's title, back bar and list from views in source, and unbind() nulls
 * all three once before dropping target, so a second call throws. No click listeners are attached
 * here.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Binds the fields that SettingZhuanActivity marks with @BindView; unbind() clears them once.
 */
public class SettingZhuanActivity_ViewBinding<T extends SettingZhuanActivity> implements Unbinder {
  protected T target;

  public SettingZhuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // Unlike several sibling screens that use XRecyclerView, this list is bound as the
    // support-library RecyclerView, so the view under recyclerView_setting_zhuan must be that type
    // or a subclass.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_setting_zhuan, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.mRecyclerView = null;

    // Clearing target last lets the null check catch a repeat call.
    this.target = null;
  }
}
