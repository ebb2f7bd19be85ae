/*
 * Binds the single XRecyclerView field recyclerview of SleRenshenReportList from source; unbind()
 * nulls it and then target, so it can run only once. No listeners are set.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

/** Binds the views of SleRenshenReportList (found in source) to its fields and click methods. */
public class SleRenshenReportList_ViewBinding<T extends SleRenshenReportList> implements Unbinder {
  protected T target;


  public SleRenshenReportList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws with the quoted description if the id is missing or the view is not an XRecyclerView.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;


    // After this, any further unbind() throws at the null check.
    this.target = null;
  }
}
