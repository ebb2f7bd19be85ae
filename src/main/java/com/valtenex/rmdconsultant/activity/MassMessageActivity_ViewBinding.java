/*
 * Binds MassMessageActivity's views. The constructor finds each required id in source and casts it
 * into the activity's matching field. Clicks on the title, the send button, the speech layout and
 * the message-template layout go through debouncing listeners to the activity's onClick. Those
 * four views are also held here, so that unbind can strip their listeners and null every field
 * set. unbind is valid only once, after construction. This binding covers a subset of the views
 * that MassMessageActivity2_ViewBinding binds.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class MassMessageActivity_ViewBinding<T extends MassMessageActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  protected T target;

  /**
   * This field and the next three keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view_right_title;

  private View view_btn_send;

  private View view_layout_speech;

  private View view_layout_message_template;

  /**
   * Each lookup throws if its id is missing or the view has the wrong class, with the quoted field
   * name in the message. A mismatched layout therefore fails during binding.
   */
  public MassMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_title, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = finder.castView(view, R.id.right_title, "field 'mTxtRight'", TextView.class);
    view_right_title = view;
    // Repeated clicks in quick succession are filtered out. All four listeners call the same
    // onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtCount = finder.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
    target.mGridViewPatientList = finder.findRequiredViewAsType(source, R.id.gv_patient_list, "field 'mGridViewPatientList'", PullToRefreshGridView.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.mViewNoList = finder.findRequiredView(source, R.id.layout_nolist, "field 'mViewNoList'");
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_speech, "field 'mViewSpeech' and method 'onClick'");
    target.mViewSpeech = finder.castView(view, R.id.layout_speech, "field 'mViewSpeech'", RelativeLayout.class);
    view_layout_speech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message_template, "field 'mViewMessageTemplate' and method 'onClick'");
    target.mViewMessageTemplate = finder.castView(view, R.id.layout_message_template, "field 'mViewMessageTemplate'", RelativeLayout.class);
    view_layout_message_template = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtMessageTemplateMore = finder.findRequiredViewAsType(source, R.id.txt_message_template_more, "field 'mTxtMessageTemplateMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtRight = null;
    target.mTxtCount = null;
    target.mGridViewPatientList = null;
    target.mEditText = null;
    target.mBtnSend = null;
    target.mViewNoList = null;
    target.mTextNoList = null;
    target.mViewSpeech = null;
    target.mViewMessageTemplate = null;
    target.mTxtMessageTemplateMore = null;

    // The listeners hold target, so they are removed before the view references are dropped, to
    // keep the views from holding the activity.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_layout_speech.setOnClickListener(null);
    view_layout_speech = null;
    view_layout_message_template.setOnClickListener(null);
    view_layout_message_template = null;

    this.target = null;
  }
}
