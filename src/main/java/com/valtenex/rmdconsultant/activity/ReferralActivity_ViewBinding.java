/*
 * Binds ReferralActivity: the back bar, two clickable buttons, a FrameLayout container and the
 * title are stored in its fields. Both buttons get debouncing listeners that pass the clicked view
 * to the activity's onClick, and the button views are kept privately for unbind(). unbind() nulls
 * the five fields, removes the two listeners and clears target; a second call throws
 * IllegalStateException.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Binds the fields that ReferralActivity marks with @BindView and sends clicks on the two tab
 * buttons to onClick; unbind() clears them once.
 */
public class ReferralActivity_ViewBinding<T extends ReferralActivity> implements Unbinder {
  /**
   * Cleared by unbind(); the null check there depends on it.
   */
  protected T target;

  /**
   * Held separately because unbind() nulls target.btnZhuan before it removes this view's listener.
   */
  private View btnZhuanView;

  private View btnHuiView;

  public ReferralActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // castView checks the view found under btn_zhuan is a Button before it is stored.
    view = finder.findRequiredView(source, R.id.btn_zhuan, "field 'btnZhuan' and method 'onClick'");
    target.btnZhuan = finder.castView(view, R.id.btn_zhuan, "field 'btnZhuan'", Button.class);
    btnZhuanView = view;
    // Both buttons call onClick, so the activity distinguishes them by the view passed in,
    // R.id.btn_zhuan or R.id.btn_hui.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_hui, "field 'btnHui' and method 'onClick'");
    target.btnHui = finder.castView(view, R.id.btn_hui, "field 'btnHui'", Button.class);
    btnHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up after the buttons, so if a button is missing the exception comes before
    // frameReferral and title are set.
    target.frameReferral = finder.findRequiredViewAsType(source, R.id.frame_referral, "field 'frameReferral'", FrameLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.btnZhuan = null;
    target.btnHui = null;
    target.frameReferral = null;
    target.title = null;

    // Detaching each listener drops the view's reference to the captured activity.
    btnZhuanView.setOnClickListener(null);
    btnZhuanView = null;
    btnHuiView.setOnClickListener(null);
    btnHuiView = null;

    this.target = null;
  }
}
