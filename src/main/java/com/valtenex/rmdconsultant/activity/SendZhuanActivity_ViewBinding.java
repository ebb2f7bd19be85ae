/*
 * Connects the views of a SendZhuanActivity layout to fields on that activity, sends clicks on
 * four of those views to the activity's onClick, and later undoes all of it. The constructor looks
 * up every view by id in source through the Finder and assigns it to the target, while keeping its
 * own reference to each clickable view. unbind reverses this by clearing the target's fields,
 * detaching the listeners and dropping the target. Binding happens once, in the constructor, and
 * unbind may run only once after it.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class SendZhuanActivity_ViewBinding<T extends SendZhuanActivity> implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept separately from the target's field so unbind can still remove this view's click listener
   * after the target's fields are nulled; the next three fields serve the same role.
   */
  private View view_img_reason_first;

  private View view_img_reason_seconde;

  private View view_image_carema;

  private View view_btn_send_zhuan;

  /**
   * Every lookup is a required one, so a layout missing any of these ids, or holding one of the
   * wrong widget class, makes construction throw, with the quoted field description in the
   * message.
   */
  public SendZhuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCheng = finder.findRequiredViewAsType(source, R.id.tv_disease_course, "field 'tvCheng'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.imageIconHuanZhuan = finder.findRequiredViewAsType(source, R.id.image_icon_huan_zhuan, "field 'imageIconHuanZhuan'", ImageView.class);
    target.textviewNameHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_name_huan_zhuan, "field 'textviewNameHuanZhuan'", TextView.class);
    target.textviewHasHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_has_huan_zhuan, "field 'textviewHasHuanZhuan'", TextView.class);
    target.textviewSexHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_sex_huan_zhuan, "field 'textviewSexHuanZhuan'", TextView.class);
    target.textviewAgeHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_age_huan_zhuan, "field 'textviewAgeHuanZhuan'", TextView.class);
    target.textviewAddressHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_address_huan_zhuan, "field 'textviewAddressHuanZhuan'", TextView.class);
    target.textviewJibingHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_jibing_huan_zhuan, "field 'textviewJibingHuanZhuan'", TextView.class);
    target.rllSendHuanZhuan = finder.findRequiredViewAsType(source, R.id.rll_send_huan_zhuan, "field 'rllSendHuanZhuan'", RelativeLayout.class);
    target.imageIconYiSheng = finder.findRequiredViewAsType(source, R.id.image_icon_yi_sheng, "field 'imageIconYiSheng'", ImageView.class);
    target.textviewNameYishengZhuan = finder.findRequiredViewAsType(source, R.id.textview_name_yisheng_zhuan, "field 'textviewNameYishengZhuan'", TextView.class);
    target.textviewYiyuanYishengZhuan = finder.findRequiredViewAsType(source, R.id.textview_yiyuan_yisheng_zhuan, "field 'textviewYiyuanYishengZhuan'", TextView.class);
    target.textviewKeshiYishengZhuan = finder.findRequiredViewAsType(source, R.id.textview_keshi_yisheng_zhuan, "field 'textviewKeshiYishengZhuan'", TextView.class);
    target.textviewZhichengYishengZhuan = finder.findRequiredViewAsType(source, R.id.textview_zhicheng_yisheng_zhuan, "field 'textviewZhichengYishengZhuan'", TextView.class);
    target.rllSendYiSheng = finder.findRequiredViewAsType(source, R.id.rll_send_yi_sheng, "field 'rllSendYiSheng'", RelativeLayout.class);
    // Views that both fill a field and receive clicks are first found as plain Views, then cast
    // for the field, so the same View object can also receive the listener and be stored for
    // unbind.
    view = finder.findRequiredView(source, R.id.img_reason_first, "field 'imgReasonFirst' and method 'onClick'");
    target.imgReasonFirst = finder.castView(view, R.id.img_reason_first, "field 'imgReasonFirst'", ImageView.class);
    view_img_reason_first = view;
    // ButterKnife's debouncing listener drops a further click that arrives before it re-enables
    // clicks on the main thread, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the activity's single onClick, which must tell them apart
        // by the View passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_reason_seconde, "field 'imgReasonSeconde' and method 'onClick'");
    target.imgReasonSeconde = finder.castView(view, R.id.img_reason_seconde, "field 'imgReasonSeconde'", ImageView.class);
    view_img_reason_seconde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editReason = finder.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    view = finder.findRequiredView(source, R.id.image_carema, "field 'imageCarema' and method 'onClick'");
    target.imageCarema = finder.castView(view, R.id.image_carema, "field 'imageCarema'", ImageView.class);
    view_image_carema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the RecyclerView itself is bound here; its adapter and layout manager are left to the
    // activity.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_send_zhuan_carema, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btn_send_zhuan, "field 'btnSendZhuan' and method 'onClick'");
    target.btnSendZhuan = finder.castView(view, R.id.btn_send_zhuan, "field 'btnSendZhuan'", Button.class);
    view_btn_send_zhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id ll_temp_all is bound as a ScrollView, so the layout must declare a
    // ScrollView under that id or the cast fails.
    target.llAll = finder.findRequiredViewAsType(source, R.id.ll_temp_all, "field 'llAll'", ScrollView.class);
    target.tvTempReason = finder.findRequiredViewAsType(source, R.id.tv_temp_reason, "field 'tvTempReason'", TextView.class);
    target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = finder.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references so the views are not reachable through it after
   * teardown.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than failing later on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Field clearing goes first; the listener removals below use this object's own view
    // references, not the target's fields, so they are unaffected by it.
    target.title = null;
    target.tvCheng = null;
    target.back = null;
    target.imageIconHuanZhuan = null;
    target.textviewNameHuanZhuan = null;
    target.textviewHasHuanZhuan = null;
    target.textviewSexHuanZhuan = null;
    target.textviewAgeHuanZhuan = null;
    target.textviewAddressHuanZhuan = null;
    target.textviewJibingHuanZhuan = null;
    target.rllSendHuanZhuan = null;
    target.imageIconYiSheng = null;
    target.textviewNameYishengZhuan = null;
    target.textviewYiyuanYishengZhuan = null;
    target.textviewKeshiYishengZhuan = null;
    target.textviewZhichengYishengZhuan = null;
    target.rllSendYiSheng = null;
    target.imgReasonFirst = null;
    target.imgReasonSeconde = null;
    target.editReason = null;
    target.imageCarema = null;
    target.mRecyclerView = null;
    target.btnSendZhuan = null;
    target.llAll = null;
    target.tvTempReason = null;
    target.llFirst = null;
    target.llSecond = null;

    // Removing each listener drops the anonymous listener, which holds the target, from the view
    // before the reference is cleared.
    view_img_reason_first.setOnClickListener(null);
    view_img_reason_first = null;
    view_img_reason_seconde.setOnClickListener(null);
    view_img_reason_seconde = null;
    view_image_carema.setOnClickListener(null);
    view_image_carema = null;
    view_btn_send_zhuan.setOnClickListener(null);
    view_btn_send_zhuan = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
