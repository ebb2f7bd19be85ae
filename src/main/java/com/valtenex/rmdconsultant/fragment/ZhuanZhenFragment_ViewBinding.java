/*
 * Injects ZhuanZhenFragment's views and wires its click handler. The constructor looks up each
 * view by id in the source, casts it and stores it in the target's fields. It gives each of the
 * four rows a DebouncingOnClickListener that forwards to target.onClick. It keeps its own
 * reference to each clickable view. unbind must run at most once: it nulls the target's fields,
 * detaches the listeners through those kept references and clears the target.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyTextView;

public class ZhuanZhenFragment_ViewBinding<T extends ZhuanZhenFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and that null then marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * These four kept references let unbind remove the click listeners even after the target's
   * fields are nulled.
   */
  private View sendZhenView;

  private View listZhenView;

  private View dealZhenView;

  private View settingZhenView;

  public ZhuanZhenFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that needed it.
    view = finder.findRequiredView(source, R.id.rll_send_zhen, "field 'rllSendZhen' and method 'onClick'");
    target.rllSendZhen = finder.castView(view, R.id.rll_send_zhen, "field 'rllSendZhen'", RelativeLayout.class);
    sendZhenView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, then passes the view to the fragment's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_list_zhen, "field 'rllListZhen' and method 'onClick'");
    target.rllListZhen = finder.castView(view, R.id.rll_list_zhen, "field 'rllListZhen'", RelativeLayout.class);
    listZhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_deal_zhen, "field 'rllDealZhen' and method 'onClick'");
    target.rllDealZhen = finder.castView(view, R.id.rll_deal_zhen, "field 'rllDealZhen'", RelativeLayout.class);
    dealZhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_setting_zhen, "field 'rllSettingZhen' and method 'onClick'");
    target.rllSettingZhen = finder.castView(view, R.id.rll_setting_zhen, "field 'rllSettingZhen'", RelativeLayout.class);
    settingZhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views carry no click handler, so each is found and cast in a single call and no
    // reference is kept.
    target.textviewWeichuli = finder.findRequiredViewAsType(source, R.id.textview_weichuli, "field 'textviewWeichuli'", TextView.class);
    target.imagePoint = finder.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.myTextView = finder.findRequiredViewAsType(source, R.id.metextview, "field 'myTextView'", MyTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rllSendZhen = null;
    target.rllListZhen = null;
    target.rllDealZhen = null;
    target.rllSettingZhen = null;
    target.textviewWeichuli = null;
    target.imagePoint = null;
    target.myTextView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so a view
    // outliving the fragment does not hold it.
    sendZhenView.setOnClickListener(null);
    sendZhenView = null;
    listZhenView.setOnClickListener(null);
    listZhenView = null;
    dealZhenView.setOnClickListener(null);
    dealZhenView = null;
    settingZhenView.setOnClickListener(null);
    settingZhenView = null;

    this.target = null;
  }
}
