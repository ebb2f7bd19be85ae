/*
 * Butter Knife binding that looks up the six annotated views of CommunityLifeActivity by id and
 * assigns them to its fields, then nulls them all on unbind.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class CommunityLifeActivity_ViewBinding<T extends CommunityLifeActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * Each lookup is required and type-checked, so a missing id or a view of the wrong class fails
   * here, naming the field.
   */
  public CommunityLifeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.right = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right'", TextView.class);
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", FrameLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_community_life, "field 'mRecyclerView'", XRecyclerView.class);
    target.flTemp = finder.findRequiredViewAsType(source, R.id.fl_temp, "field 'flTemp'", FrameLayout.class);
  }

  /**
   * Releases the activity's view references; it may be called only once.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.editSend = null;
    target.btnSend = null;
    target.editLayout = null;
    target.mRecyclerView = null;
    target.flTemp = null;

    this.target = null;
  }
}
