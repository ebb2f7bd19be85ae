/*
 * Binds the three images imageUp, imageMid and imageDown. The rows item1, item2 and item3 each get
 * a debouncing listener that passes the clicked row to the activity's onClick, which must tell the
 * rows apart by view. The rows are not stored in the activity; only this binding holds them, so
 * that unbind() can detach their listeners. unbind() throws IllegalStateException if the bindings
 * are already cleared.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Binds the fields that HuiZhengActivity marks with @BindView and sends clicks on the three choice
 * rows to onClick; unbind() clears them once.
 */
public class HuiZhengActivity_ViewBinding<T extends HuiZhengActivity> implements Unbinder {
  protected T target;

  private View item1View;

  private View item2View;

  private View item3View;

  public HuiZhengActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The three image lookups are required, so a layout lacking any of these ids fails at bind
    // time.
    target.imageUp = finder.findRequiredViewAsType(source, R.id.image_up, "field 'imageUp'", ImageView.class);
    target.imageMid = finder.findRequiredViewAsType(source, R.id.image_mid, "field 'imageMid'", ImageView.class);
    target.imageDown = finder.findRequiredViewAsType(source, R.id.image_down, "field 'imageDown'", ImageView.class);
    view = finder.findRequiredView(source, R.id.item1, "method 'onClick'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'onClick'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'onClick'");
    item3View = view;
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

    // The images are cleared first and the listeners after; once target is null, a later unbind()
    // throws.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;

    this.target = null;
  }
}
