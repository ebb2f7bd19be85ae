/*
 * Binds the title text, the message list and the send box to the activity, and sends taps on the
 * title and on the speech image to the same onClick, passing the tapped view. The binding keeps
 * both clicked views so that unbind can take their listeners off before dropping them, after it
 * has cleared the fields and before it clears the target.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valtenex.rmdconsultant.R;

/** Binds the views of ThisPeriodPatientMessageAcctivity (found in source) to its fields and click methods. */
public class ThisPeriodPatientMessageAcctivity_ViewBinding<T extends ThisPeriodPatientMessageAcctivity> implements Unbinder {
  protected T target;

  private View view_right_title;
  private View view_img_this_period_speech;

  public ThisPeriodPatientMessageAcctivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the tvRight field and the click handler, so the view is found once
    // and then cast to TextView.
    view = finder.findRequiredView(source, R.id.right_title, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.right_title, "field 'tvRight'", TextView.class);
    view_right_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_patient_message, "field 'mRecyclerView'", XRecyclerView.class);
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    // The speech image is only clicked and never stored on the activity, so this field is the
    // binding's only reference for unbind.
    view = finder.findRequiredView(source, R.id.img_this_period_speech, "method 'onClick'");
    view_img_this_period_speech = view;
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

    target.tvRight = null;
    target.mRecyclerView = null;
    target.editSend = null;

    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_img_this_period_speech.setOnClickListener(null);
    view_img_this_period_speech = null;

    this.target = null;
  }
}
