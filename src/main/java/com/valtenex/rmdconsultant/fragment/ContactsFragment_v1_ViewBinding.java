/*
 * Binds a single view, the FrameLayout under R.id.content, into the fragment's content field.
 * unbind() sets that field back to null and drops the fragment.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

/** Binds the views of ContactsFragment_v1 (found in source) to its fields and click methods. */
public class ContactsFragment_v1_ViewBinding<T extends ContactsFragment_v1> implements Unbinder {
  protected T target;


  public ContactsFragment_v1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws IllegalStateException, since the first call leaves target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;


    this.target = null;
  }
}
