/*
 * Butter Knife binding for the activity: the constructor looks up five required views, assigns
 * them to the activity's fields and routes title clicks to onClick. unbind undoes this by clearing
 * the fields and the title listener.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MedicineBuyApplyAuditWaitingActivity_ViewBinding<T extends MedicineBuyApplyAuditWaitingActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  public MedicineBuyApplyAuditWaitingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this view; the view is
    // kept so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'onClick'");
    target.right_title = finder.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly before it forwards the
    // click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XRecyclerView.class);
    target.mViewNoList = finder.findRequiredViewAsType(source, R.id.layout_nolist, "field 'mViewNoList'", RelativeLayout.class);
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
    target.mBtnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right_title = null;
    target.mListView = null;
    target.mViewNoList = null;
    target.mTextNoList = null;
    target.mBtnRefresh = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
