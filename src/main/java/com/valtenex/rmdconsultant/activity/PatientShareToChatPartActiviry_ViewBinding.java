/*
 * Binds PatientShareToChatPartActiviry: a list and a FlowLayout go into its fields, and the
 * right-side title and group-chat views get debouncing listeners that call its onClick. Those two
 * clickable views are not stored in the activity; they are kept only in private fields here so
 * unbind() can detach their listeners. unbind() works once, nulling the two fields, removing both
 * listeners and then clearing target.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.layout.FlowLayout;

/** Binds the views of PatientShareToChatPartActiviry (found in source) to its fields and click methods. */
public class PatientShareToChatPartActiviry_ViewBinding<T extends PatientShareToChatPartActiviry> implements Unbinder {
  protected T target;

  /**
   * Sole reference to the right-title view, since the activity has no field for it; without it
   * unbind() could not reach the listener.
   */
  private View view_right_title;
  private View view_group_chat;

  public PatientShareToChatPartActiviry_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.xfclay = finder.findRequiredViewAsType(source, R.id.xfclay, "field 'xfclay'", FlowLayout.class);
    // Only the click method is bound, so findRequiredView is used without a cast and the
    // description mentions no field.
    view = finder.findRequiredView(source, R.id.right_title, "method 'onClick'");
    view_right_title = view;
    // The listener captures target, so the view keeps the activity reachable until unbind()
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_chat, "method 'onClick'");
    view_group_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.xfclay = null;

    // Detaches both listeners so neither view still refers to the activity after unbinding.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_group_chat.setOnClickListener(null);
    view_group_chat = null;

    this.target = null;
  }
}
