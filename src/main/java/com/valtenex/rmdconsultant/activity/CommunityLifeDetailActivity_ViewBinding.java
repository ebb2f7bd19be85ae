/*
 * Connects CommunityLifeDetailActivity's fields to views in its layout through ButterKnife's
 * Finder and routes four of those views' clicks to the activity. The constructor looks up each
 * required id and stores the view on the target, so a missing or wrongly typed view fails while
 * binding rather than later. The share card, the comment icon, the like count and the delete text
 * all forward to the same target.onClick, which must tell them apart by view id. unbind reverses
 * this: it nulls every target field, detaches the four listeners and clears target, so it can
 * succeed only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.base.view.MyListView;

/**
 * T lets a subclass of the activity reuse this binding; target is held until unbind sets it to
 * null.
 */
public class CommunityLifeDetailActivity_ViewBinding<T extends CommunityLifeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the clickable views, kept so unbind can remove their listeners after the
   * matching target fields have already been nulled.
   */
  private View rllH5View;

  private View ivCommentView;

  private View tvZanCountView;

  private View tvDeleteView;

  public CommunityLifeDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imageIcon = finder.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textviewName = finder.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewHospital = finder.findRequiredViewAsType(source, R.id.textview_hospital, "field 'textviewHospital'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageIconH5 = finder.findRequiredViewAsType(source, R.id.image_icon_h5, "field 'imageIconH5'", ImageView.class);
    target.tvTitleH5 = finder.findRequiredViewAsType(source, R.id.tv_title_h5, "field 'tvTitleH5'", TextView.class);
    // The view is fetched uncast first because the same instance is needed both for the typed
    // field and for attaching the listener; the description string names both uses for the error
    // raised when the id is absent.
    View view = finder.findRequiredView(source, R.id.rll_h5, "field 'rllH5' and method 'onClick'");
    target.rllH5 = finder.castView(view, R.id.rll_h5, "field 'rllH5'", RelativeLayout.class);
    rllH5View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its next queued task, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridviewPhotos = finder.findRequiredViewAsType(source, R.id.gridview_photos, "field 'gridviewPhotos'", MyGridView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zan_count, "field 'tvZanCount' and method 'onClick'");
    target.tvZanCount = finder.castView(view, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    tvZanCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZanName = finder.findRequiredViewAsType(source, R.id.tv_zan_name, "field 'tvZanName'", TextView.class);
    target.listviewComment = finder.findRequiredViewAsType(source, R.id.listview_comment, "field 'listviewComment'", MyListView.class);
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is bound as a plain View, so no cast or type check is applied to it.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field llLikeBg is bound to the ll_like_comment id, so the field name and the id differ
    // here.
    target.llLikeBg = finder.findRequiredViewAsType(source, R.id.ll_like_comment, "field 'llLikeBg'", LinearLayout.class);
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.ff = finder.findRequiredViewAsType(source, R.id.ff, "field 'ff'", LinearLayout.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", FrameLayout.class);
    target.flTemp = finder.findRequiredViewAsType(source, R.id.fl_temp, "field 'flTemp'", FrameLayout.class);
    target.llBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textviewName = null;
    target.textviewHospital = null;
    target.tvContent = null;
    target.imageIconH5 = null;
    target.tvTitleH5 = null;
    target.rllH5 = null;
    target.gridviewPhotos = null;
    target.tvTime = null;
    target.ivComment = null;
    target.tvZanCount = null;
    target.tvZanName = null;
    target.listviewComment = null;
    target.tvDelete = null;
    target.line = null;
    target.llLikeBg = null;
    target.editSend = null;
    target.btnSend = null;
    target.ff = null;
    target.editLayout = null;
    target.flTemp = null;
    target.llBg = null;

    // Listeners are removed before the references are dropped, so the views, if still alive, no
    // longer call back into the released activity.
    rllH5View.setOnClickListener(null);
    rllH5View = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    tvZanCountView.setOnClickListener(null);
    tvZanCountView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    // Clearing target last marks this binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
