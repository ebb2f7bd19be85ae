/*
 * Assigns the activity's four @BindView fields by finding each id in the given source and casting
 * the view to the field's type, and clears them on unbind. Each lookup is given a field
 * description for its error message when a view is missing or has the wrong type.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MedicineBuyApplyAuditCompletedActivity_ViewBinding<T extends MedicineBuyApplyAuditCompletedActivity> implements Unbinder {
  protected T target;

  public MedicineBuyApplyAuditCompletedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XRecyclerView.class);
    target.mViewNoList = finder.findRequiredViewAsType(source, R.id.layout_nolist, "field 'mViewNoList'", RelativeLayout.class);
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
    target.mBtnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it drops the target reference at the end, so a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewNoList = null;
    target.mTextNoList = null;
    target.mBtnRefresh = null;

    this.target = null;
  }
}
