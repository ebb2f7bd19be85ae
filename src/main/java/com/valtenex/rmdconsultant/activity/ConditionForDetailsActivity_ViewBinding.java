/*
 * Wires the views of a ConditionForDetailsActivity layout into the activity's fields and later
 * releases them. The constructor looks up six required views by id in the source and stores each
 * on the target. unbind nulls those same fields and drops the target, so it belongs after binding
 * and can run only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

public class ConditionForDetailsActivity_ViewBinding<T extends ConditionForDetailsActivity>
    implements Unbinder {
  protected T target;

  public ConditionForDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, so the
    // layout must contain all six views.
    target.listDetail = finder.findRequiredViewAsType(source, R.id.list_detail, "field 'listDetail'", MyListView.class);
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_percent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.lin_last = finder.findRequiredViewAsType(source, R.id.lin_last, "field 'lin_last'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.lin = finder.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listDetail = null;
    target.tv_total = null;
    target.tv_percent = null;
    target.lin_last = null;
    target.scrollView = null;
    target.lin = null;

    this.target = null;
  }
}
