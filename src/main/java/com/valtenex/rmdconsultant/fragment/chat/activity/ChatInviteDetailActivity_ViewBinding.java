/*
 * Binds ChatInviteDetailActivity's avatar, name and six clickable views. Each of detail, send,
 * delete, pass, add-to-contacts and add-tag passes the clicked view to the same target.onClick,
 * which tells them apart. Each clickable view is also kept in a field of this binding so that
 * unbind can remove its listener after clearing the activity's fields.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChatInviteDetailActivity_ViewBinding<T extends ChatInviteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener.
   */
  private View detailView;

  private View btnSendView;

  private View btnDelView;

  private View passButtonView;

  private View addToContactsView;

  private View addTagView;

  public ChatInviteDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar and name take no clicks, so each needs only a typed lookup.
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Looked up once as a View, so the same instance is cast into the field and given the
    // listener.
    view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // All six handlers are debounced together, so a fast second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_button, "field 'passButton' and method 'onClick'");
    target.passButton = finder.castView(view, R.id.pass_button, "field 'passButton'", Button.class);
    passButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_to_contacts, "field 'addToContacts' and method 'onClick'");
    target.addToContacts = finder.castView(view, R.id.add_to_contacts, "field 'addToContacts'", Button.class);
    addToContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_tag, "field 'addTag' and method 'onClick'");
    target.addTag = finder.castView(view, R.id.add_tag, "field 'addTag'", TextView.class);
    addTagView = view;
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
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.name = null;
    target.detail = null;
    target.btnSend = null;
    target.btnDel = null;
    target.passButton = null;
    target.addToContacts = null;
    target.addTag = null;

    // Detaching every listener stops the views from calling into a finished activity, and nulling
    // each reference lets it be collected.
    detailView.setOnClickListener(null);
    detailView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    passButtonView.setOnClickListener(null);
    passButtonView = null;
    addToContactsView.setOnClickListener(null);
    addToContactsView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;

    this.target = null;
  }
}
