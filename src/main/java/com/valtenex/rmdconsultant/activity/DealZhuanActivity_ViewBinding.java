/*
 * Stores the process, agreed and refused buttons, the title text and the back layout in the
 * activity's fields. All three buttons report clicks to one onClick, which receives the clicked
 * view and must branch on its id. The button views are also kept here, because unbind() empties
 * the activity's fields before it detaches their listeners. After unbind() target is null, so a
 * repeated unbind() throws IllegalStateException.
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
 * Binds the fields that DealZhuanActivity marks with @BindView and sends clicks on the three tab
 * buttons to onClick; unbind() clears them once.
 */
public class DealZhuanActivity_ViewBinding<T extends DealZhuanActivity> implements Unbinder {
  protected T target;

  private View btnProcessView;

  private View btnAgreedView;

  private View btnRefusedView;

  public DealZhuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If btn_process is missing or is not a Button, binding fails here, before any later view is
    // looked up.
    view = finder.findRequiredView(source, R.id.btn_process, "field 'btnProcess' and method 'onClick'");
    target.btnProcess = finder.castView(view, R.id.btn_process, "field 'btnProcess'", Button.class);
    btnProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agreed, "field 'btnAgreed' and method 'onClick'");
    target.btnAgreed = finder.castView(view, R.id.btn_agreed, "field 'btnAgreed'", Button.class);
    btnAgreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refused, "field 'btnRefused' and method 'onClick'");
    target.btnRefused = finder.castView(view, R.id.btn_refused, "field 'btnRefused'", Button.class);
    btnRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is found but given no listener in this binding.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnProcess = null;
    target.btnAgreed = null;
    target.btnRefused = null;
    target.title = null;
    target.back = null;

    // Each listener is removed from the kept view, not from the activity field, which is already
    // null at this point.
    btnProcessView.setOnClickListener(null);
    btnProcessView = null;
    btnAgreedView.setOnClickListener(null);
    btnAgreedView = null;
    btnRefusedView.setOnClickListener(null);
    btnRefusedView = null;

    this.target = null;
  }
}
