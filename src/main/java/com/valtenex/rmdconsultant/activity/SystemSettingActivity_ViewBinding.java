/*
 * Binds five clickable views of SystemSettingActivity: four ImageViews, imageUp, imageMid,
 * imageDown and imageLast, and the change-password TextView. For each one the constructor fetches
 * the view from source, casts it for the activity's field, keeps a private reference, and attaches
 * a debouncing listener that passes the clicked view to the activity's onClick. unbind() may be
 * called once: it nulls the five fields, detaches the five listeners through the private
 * references, and clears target so a second call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind(), which is how repeat calls are detected.
   */
  protected T target;

  /**
   * One private reference per clickable view, kept because unbind() nulls the activity's fields
   * before detaching listeners.
   */
  private View view_image_up;
  private View view_image_mid;
  private View view_image_down;
  private View view_image_last;
  private View view_tv_change_password;

  public SystemSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView fails if the view under image_up
    // is not an ImageView.
    view = finder.findRequiredView(source, R.id.image_up, "field 'imageUp' and method 'onClick'");
    target.imageUp = finder.castView(view, R.id.image_up, "field 'imageUp'", ImageView.class);
    view_image_up = view;
    // Every clickable view shares onClick, so the activity branches on the clicked view's id, for
    // example R.id.image_mid against R.id.tv_change_password.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_mid, "field 'imageMid' and method 'onClick'");
    target.imageMid = finder.castView(view, R.id.image_mid, "field 'imageMid'", ImageView.class);
    view_image_mid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_down, "field 'imageDown' and method 'onClick'");
    target.imageDown = finder.castView(view, R.id.image_down, "field 'imageDown'", ImageView.class);
    view_image_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any view is missing, construction throws and the views bound before it keep their
    // listeners, since unbind() is never reached for this instance.
    view = finder.findRequiredView(source, R.id.image_last, "field 'imageLast' and method 'onClick'");
    target.imageLast = finder.castView(view, R.id.image_last, "field 'imageLast'", ImageView.class);
    view_image_last = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only clickable view here bound as a TextView; the other four are ImageViews.
    view = finder.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onClick'");
    target.tvChangePassword = finder.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    view_tv_change_password = view;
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

    target.imageUp = null;
    target.imageMid = null;
    target.imageDown = null;
    target.imageLast = null;
    target.tvChangePassword = null;

    // Clearing each listener stops the view from holding the activity through the captured target.
    view_image_up.setOnClickListener(null);
    view_image_up = null;
    view_image_mid.setOnClickListener(null);
    view_image_mid = null;
    view_image_down.setOnClickListener(null);
    view_image_down = null;
    view_image_last.setOnClickListener(null);
    view_image_last = null;
    view_tv_change_password.setOnClickListener(null);
    view_tv_change_password = null;

    // Set last so that a second unbind() fails fast at the null check.
    this.target = null;
  }
}
