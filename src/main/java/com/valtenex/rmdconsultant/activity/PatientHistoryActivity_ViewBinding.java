/*
 * Binds the single LinearLayout field content of PatientHistoryActivity from source; unbind()
 * nulls it and then target, so a second call throws. No click listeners are attached here.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

/** Binds the views of PatientHistoryActivity (found in source) to its fields and click methods. */
public class PatientHistoryActivity_ViewBinding<T extends PatientHistoryActivity> implements Unbinder {
  protected T target;


  public PatientHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup that throws naming field 'content' when the id is absent from source.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;


    // Clearing target makes any later unbind() fail at the null check.
    this.target = null;
  }
}
