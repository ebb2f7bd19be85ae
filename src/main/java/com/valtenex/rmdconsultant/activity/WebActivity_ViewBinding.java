/*
 * Connects a WebActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's field, and routes taps on the back bar and the send button to onClick and
 * onclick. Both clicked views are kept so unbind can remove their listeners. unbind then clears
 * every field, and after that the binding cannot be used again.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on it.
   */
  private View view_back;

  private View view_btn_send;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.right = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fetched once as a plain View and then cast for the field, so one lookup serves both the
    // field and the click listener.
    View view = finder.findRequiredView(source, R.id.back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.back, "field 'titleBack'", LinearLayout.class);
    view_back = view;
    // The debouncing listener forwards to the activity's handler and drops a repeat click that
    // arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onclick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.editLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the fields and listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.webView = null;
    target.title = null;
    target.titleBack = null;
    target.editSend = null;
    target.btnSend = null;
    target.editLayout = null;

    view_back.setOnClickListener(null);
    view_back = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;

    this.target = null;
  }
}
