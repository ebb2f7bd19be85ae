/*
 * Binds a DetailManagerActivity's layout views into the activity's fields and sends clicks on four
 * of them to its onClick. The constructor looks up each view by id in source through the Finder
 * and casts it to its field's type. It keeps the four clickable views in private fields so unbind
 * can later detach their listeners. unbind may run only once, because it clears target and a
 * second call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Generic over T, so a subclass of DetailManagerActivity can use the same binding; the activity is
 * held in target until unbind clears it.
 */
public class DetailManagerActivity_ViewBinding<T extends DetailManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view; the three view fields
   * below serve the same purpose for their views.
   */
  private View view_right_title;

  private View view_ll_search1;

  private View view_contact_zhengfu;

  private View view_contact_yingji;

  public DetailManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View, cast into the
    // target field, remembered, then given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view_right_title = view;
    // Every debouncing listener forwards to the same onClick, so the activity has to tell the four
    // views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search1, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.ll_search1, "field 'search'", LinearLayout.class);
    view_ll_search1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click handler needs no stored reference, so it is found and cast in one call.
    target.tvWaitReponse = finder.findRequiredViewAsType(source, R.id.tv_wait_reponse, "field 'tvWaitReponse'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_zhengfu, "field 'contactZhengfu' and method 'onClick'");
    target.contactZhengfu = finder.castView(view, R.id.contact_zhengfu, "field 'contactZhengfu'", RadioButton.class);
    view_contact_zhengfu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_yingji, "field 'contactYingji' and method 'onClick'");
    target.contactYingji = finder.castView(view, R.id.contact_yingji, "field 'contactYingji'", RadioButton.class);
    view_contact_yingji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contactGroup = finder.findRequiredViewAsType(source, R.id.contact_group, "field 'contactGroup'", RadioGroup.class);
    target.xrvList = finder.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after target was cleared, fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTitle = null;
    target.search = null;
    target.tvWaitReponse = null;
    target.contactZhengfu = null;
    target.contactYingji = null;
    target.contactGroup = null;
    target.xrvList = null;
    target.tv_no_data_tag = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_ll_search1.setOnClickListener(null);
    view_ll_search1 = null;
    view_contact_zhengfu.setOnClickListener(null);
    view_contact_zhengfu = null;
    view_contact_yingji.setOnClickListener(null);
    view_contact_yingji = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}
