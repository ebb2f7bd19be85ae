/*
 * Looks up the new-message count text and its container in the source view and stores them on the
 * holder, then clears both fields again on unbind.
 */
package com.valtenex.rmdconsultant.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class CommunityLifeAdapter$NewMessageHolder_ViewBinding<T extends CommunityLifeAdapter.NewMessageHolder> implements Unbinder {
  protected T target;

  public CommunityLifeAdapter$NewMessageHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNewMessageCount = finder.findRequiredViewAsType(source, R.id.tv_new_message_count, "field 'tvNewMessageCount'", TextView.class);
    target.llNewMessage = finder.findRequiredViewAsType(source, R.id.ll_new_message, "field 'llNewMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once per binding; a second call finds target already nulled and throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewMessageCount = null;
    target.llNewMessage = null;

    this.target = null;
  }
}
