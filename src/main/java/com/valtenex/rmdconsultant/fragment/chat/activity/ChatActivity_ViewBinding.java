/*
 * Fills ChatActivity's @BindView fields from the layout and sends clicks on the right title and
 * the send button to its one onClick, which tells them apart by view id. The two clickable views
 * are kept in fields so that unbind can clear the activity's fields first and then detach those
 * listeners.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayout;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View rightTitleView;

  private View btnSendView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleLayout.class);
    // Looked up once as a View so the same instance can both be cast into the field and receive
    // the listener. The description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.right_title, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right_title, "field 'right'", TextView.class);
    rightTitleView = view;
    // Debouncing drops rapid repeated clicks, and it applies across both bound buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    // Bound the same way as the right title: one lookup, one cast, one shared debounced handler.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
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
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.right = null;
    target.listView = null;
    target.editSend = null;
    target.btnSend = null;

    // Removing the listeners stops the views from calling a finished activity, and dropping the
    // references lets them be collected.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
