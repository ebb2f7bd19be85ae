/*
 * Looks up the list and the empty-list note of DuringConsultationFragment by id, writing them into
 * its fields. unbind() nulls them once and then releases the fragment.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the fields that DuringConsultationFragment marks with @BindView: its list and its empty-
 * list note; unbind() clears them once.
 */
public class DuringConsultationFragment_ViewBinding<T extends DuringConsultationFragment> implements Unbinder {
  protected T target;

  public DuringConsultationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The list is found under recyclerview_doing. A missing view or a view of another class makes
    // this lookup throw at once.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doing, "field 'mRecyclerView'", XRecyclerView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this check turns a repeated unbind() into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_no_data_tag = null;

    this.target = null;
  }
}
