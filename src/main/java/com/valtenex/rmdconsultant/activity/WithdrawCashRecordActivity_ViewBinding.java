/*
 * Puts the required XRecyclerView found under recyclerview_takecash_record into the activity's
 * mRecyclerView, and unbind nulls it and the target, so a binding can be cleared only once. A
 * missing view fails the bind instead of leaving the field null.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

public class WithdrawCashRecordActivity_ViewBinding<T extends WithdrawCashRecordActivity> implements Unbinder {
  protected T target;

  public WithdrawCashRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_takecash_record, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
