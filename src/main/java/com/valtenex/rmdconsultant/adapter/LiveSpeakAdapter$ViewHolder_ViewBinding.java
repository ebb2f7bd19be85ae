/*
 * Looks up six required views in source by id and stores them in a LiveSpeakAdapter.ViewHolder's
 * fields. unbind later nulls those same fields and drops the target, so each binding can be
 * unbound once.
 */
package com.valtenex.rmdconsultant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class LiveSpeakAdapter$ViewHolder_ViewBinding<T extends LiveSpeakAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LiveSpeakAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // its error message uses the quoted field name.
    target.ivPatitentHeadPic = finder.findRequiredViewAsType(source, R.id.iv_patitent_head_pic, "field 'ivPatitentHeadPic'", ImageView.class);
    target.tvQuestionQueryDetail = finder.findRequiredViewAsType(source, R.id.tv_question_query_detail, "field 'tvQuestionQueryDetail'", TextView.class);
    target.tvQuestionPatitentName = finder.findRequiredViewAsType(source, R.id.tv_question_patitent_name, "field 'tvQuestionPatitentName'", TextView.class);
    target.tvQuestionContent = finder.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.ivLiveMessageListImage = finder.findRequiredViewAsType(source, R.id.iv_live_message_list_image, "field 'ivLiveMessageListImage'", ImageView.class);
    target.tvQuestionTime = finder.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The last step below clears target, so a second unbind on the same binding reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPatitentHeadPic = null;
    target.tvQuestionQueryDetail = null;
    target.tvQuestionPatitentName = null;
    target.tvQuestionContent = null;
    target.ivLiveMessageListImage = null;
    target.tvQuestionTime = null;

    this.target = null;
  }
}
