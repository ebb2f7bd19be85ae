/*
 * Fills MassMessageHistorRecordActivity's list, overlay and overlay-text fields from the layout,
 * and fails at once if an id is missing or has the wrong type. unbind nulls the same three fields
 * and may run only once: it clears target and throws on a second call.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MassMessageHistorRecordActivity_ViewBinding<T extends MassMessageHistorRecordActivity> implements Unbinder {
  protected T target;

  public MassMessageHistorRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListViewMassMessageHistorRecordList = finder.findRequiredViewAsType(source, R.id.lv_mass_message_list, "field 'mListViewMassMessageHistorRecordList'", PullToRefreshListView.class);
    // The overlay is bound as a plain View, so no type check is made.
    target.mViewNoList = finder.findRequiredView(source, R.id.layout_nolist, "field 'mViewNoList'");
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListViewMassMessageHistorRecordList = null;
    target.mViewNoList = null;
    target.mTextNoList = null;

    this.target = null;
  }
}
