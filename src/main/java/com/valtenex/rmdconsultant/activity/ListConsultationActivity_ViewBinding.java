/*
 * Connects ListConsultationActivity to its layout. The constructor looks up the back bar, the
 * title and three buttons in source and stores them in the activity's fields. Each button gets a
 * debouncing listener that passes the clicked view to the activity's onClick. The button views are
 * also kept here so unbind() can detach those listeners later. unbind() may run once after
 * construction: it nulls the activity's fields, removes the listeners, then drops target, so a
 * second call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Binds the fields that ListConsultationActivity marks with @BindView and sends clicks on the
 * three tab buttons to onClick; unbind() clears them once.
 */
public class ListConsultationActivity_ViewBinding<T extends ListConsultationActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind() sets it to null, and that null is how a repeat call
   * is caught.
   */
  protected T target;

  /**
   * Kept apart from target.btnDoing because unbind() nulls the activity's field before it removes
   * the listener from this view.
   */
  private View btnDoingView;

  private View btnSuccessView;

  private View btnFailedView;

  public ListConsultationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is not in source, so one
    // missing view stops binding partway, leaving earlier fields set and later ones untouched.
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_doing, "field 'btnDoing' and method 'onClick'");
    target.btnDoing = finder.castView(view, R.id.btn_doing, "field 'btnDoing'", Button.class);
    btnDoingView = view;
    // The anonymous listener captures target, so the button keeps the activity reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onClick'");
    target.btnSuccess = finder.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_failed, "field 'btnFailed' and method 'onClick'");
    target.btnFailed = finder.castView(view, R.id.btn_failed, "field 'btnFailed'", Button.class);
    btnFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.btnDoing = null;
    target.btnSuccess = null;
    target.btnFailed = null;

    // Listeners are removed through the stored views, since the activity's button fields were set
    // to null just above.
    btnDoingView.setOnClickListener(null);
    btnDoingView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    btnFailedView.setOnClickListener(null);
    btnFailedView = null;

    this.target = null;
  }
}
