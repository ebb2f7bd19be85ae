/*
 * Looks up ten views of the chat detail screen by id and stores them in the activity's fields.
 * Five of them (send, detail, speech, lvsetongdao and tv_lways_replay) also get a debouncing click
 * listener that calls the activity's single onClick, which must tell them apart by the view passed
 * in. Each clickable view is kept in its own private field so that unbind can detach its listener.
 * Every lookup is required, so a layout missing any of these ids fails at bind time instead of
 * leaving a field null.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class ChatDetailManagerActivity_ViewBinding<T extends ChatDetailManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the listener; the same holds for the four view fields below.
   */
  private View btnSendView;

  private View btnDetailView;

  private View layoutSpeechView;

  private View lvsetongdaoView;

  private View tvLwaysReplayView;

  public ChatDetailManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable lookup, and each listener is attached to the view found
    // just above it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.edit_send = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'edit_send'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = finder.castView(view, R.id.btn_detail, "field 'btnDetail'", Button.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chat_detil and scroll_view are stored without listeners.
    target.chat_detil = finder.findRequiredViewAsType(source, R.id.chat_detil, "field 'chat_detil'", LinearLayout.class);
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.layout_speech, "field 'lvSpeech' and method 'onClick'");
    target.lvSpeech = finder.castView(view, R.id.layout_speech, "field 'lvSpeech'", LinearLayout.class);
    layoutSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvsetongdao, "field 'lvsetongdao' and method 'onClick'");
    target.lvsetongdao = finder.castView(view, R.id.lvsetongdao, "field 'lvsetongdao'", LinearLayout.class);
    lvsetongdaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lways_replay, "field 'tv_lways_replay' and method 'onClick'");
    // tv_lways_replay is bound as a LinearLayout, so the layout must put a LinearLayout or a
    // subclass under this id.
    target.tv_lways_replay = finder.castView(view, R.id.tv_lways_replay, "field 'tv_lways_replay'", LinearLayout.class);
    tvLwaysReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten fields first, then removes each of the five listeners, then drops target.
   * Calling it twice throws IllegalStateException because target is null after the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSend = null;
    target.avatar = null;
    target.name = null;
    target.edit_send = null;
    target.btnDetail = null;
    target.chat_detil = null;
    target.scroll_view = null;
    target.lvSpeech = null;
    target.lvsetongdao = null;
    target.tv_lways_replay = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    layoutSpeechView.setOnClickListener(null);
    layoutSpeechView = null;
    lvsetongdaoView.setOnClickListener(null);
    lvsetongdaoView = null;
    tvLwaysReplayView.setOnClickListener(null);
    tvLwaysReplayView = null;

    this.target = null;
  }
}
