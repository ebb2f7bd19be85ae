/*
 * Binds the activity's tvBuild edit field and its rightText title view, and sends clicks on
 * right_title to the activity's onClick through a debouncing listener. unbind() clears the fields
 * and the listener and may be called only once; a second call throws IllegalStateException.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

public class BuildRepalyActivity_ViewBinding<T extends BuildRepalyActivity> implements Unbinder {
  protected T target;

  private View view_right_title;

  public BuildRepalyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvBuild = finder.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", EditText.class);
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightText' and method 'onClick'");
    // castView checks that right_title is a TextView. The same view is kept in view_right_title so
    // unbind can remove its listener after the target's field is cleared.
    target.rightText = finder.castView(view, R.id.right_title, "field 'rightText'", TextView.class);
    view_right_title = view;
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

    target.tvBuild = null;
    target.rightText = null;

    view_right_title.setOnClickListener(null);
    view_right_title = null;

    this.target = null;
  }
}
