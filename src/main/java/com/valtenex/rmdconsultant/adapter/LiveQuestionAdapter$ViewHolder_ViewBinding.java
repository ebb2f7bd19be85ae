/*
 * Fills the six view fields of a LiveQuestionAdapter.ViewHolder from a source view by resource id,
 * and clears them again on unbind. Each lookup requires the view to exist and to have the given
 * type; the quoted field name goes into the error raised when it does not.
 */
package com.valtenex.rmdconsultant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class LiveQuestionAdapter$ViewHolder_ViewBinding<T extends LiveQuestionAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * Binding happens in the constructor, so the target's fields are set as soon as this object
   * exists.
   */
  public LiveQuestionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPatitentHeadPic = finder.findRequiredViewAsType(source, R.id.iv_patitent_head_pic, "field 'ivPatitentHeadPic'", ImageView.class);
    target.tvQuestionQueryDetail = finder.findRequiredViewAsType(source, R.id.tv_question_query_detail, "field 'tvQuestionQueryDetail'", TextView.class);
    target.tvQuestionPatitentName = finder.findRequiredViewAsType(source, R.id.tv_question_patitent_name, "field 'tvQuestionPatitentName'", TextView.class);
    target.tvQuestionTime = finder.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.tvQuestionContent = finder.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvQuestionIsShow = finder.findRequiredViewAsType(source, R.id.tv_question_is_show, "field 'tvQuestionIsShow'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPatitentHeadPic = null;
    target.tvQuestionQueryDetail = null;
    target.tvQuestionPatitentName = null;
    target.tvQuestionTime = null;
    target.tvQuestionContent = null;
    target.tvQuestionIsShow = null;

    this.target = null;
  }
}
