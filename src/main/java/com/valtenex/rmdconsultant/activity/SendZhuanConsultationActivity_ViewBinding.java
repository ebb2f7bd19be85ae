/*
 * Looks up the activity's views by resource id and stores them in its fields. It also routes
 * clicks on five of those views to the activity's single onClick method through debounced
 * listeners. The constructor fills every target field and keeps its own reference to each
 * clickable view. unbind reverses this: it nulls the target's fields, detaches the listeners and
 * drops its references. Because every lookup is a required one, a layout that lacks any of these
 * ids, or holds one with a different view type, fails while binding instead of later when the
 * field is used.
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

public class SendZhuanConsultationActivity_ViewBinding<T extends SendZhuanConsultationActivity> implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses its
   * null value to detect a repeat call.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener after the target's matching field has
   * already been set to null. The four fields below serve the same purpose for the other clickable
   * views.
   */
  private View imgReasonFirstView;

  private View imgReasonSecondeView;

  private View imageCameraView;

  private View btnSendZhuanView;

  private View imgCopyPatientInfoView;

  /**
   * Each quoted string is only the description ButterKnife puts in its error message when a view
   * is missing or of the wrong type. Each clickable view is first fetched as a plain View so that
   * the same object can be cast into the target field, remembered for unbind, and given a
   * listener.
   */
  public SendZhuanConsultationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvReasonTemp = finder.findRequiredViewAsType(source, R.id.tv_temp_reason, "field 'tvReasonTemp'", TextView.class);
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
    // The same four steps (find, cast, remember, attach listener) repeat below for
    // imgReasonSeconde, imageCarema, btnSendZhuan and imgCopyPatientInfo. All five of these views
    // end up calling the same target.onClick.
    view = finder.findRequiredView(source, R.id.img_reason_first, "field 'imgReasonFirst' and method 'onClick'");
    target.imgReasonFirst = finder.castView(view, R.id.img_reason_first, "field 'imgReasonFirst'", ImageView.class);
    imgReasonFirstView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once. doClick passes on the clicked view, so
    // onClick receives the view that was actually tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_reason_seconde, "field 'imgReasonSeconde' and method 'onClick'");
    target.imgReasonSeconde = finder.castView(view, R.id.img_reason_seconde, "field 'imgReasonSeconde'", ImageView.class);
    imgReasonSecondeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editReason has no listener, so it is bound with a single typed lookup like the plain display
    // fields above.
    target.editReason = finder.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    view = finder.findRequiredView(source, R.id.image_carema, "field 'imageCarema' and method 'onClick'");
    target.imageCarema = finder.castView(view, R.id.image_carema, "field 'imageCarema'", ImageView.class);
    imageCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_send_zhuan_carema, "field 'mRecyclerView'", RecyclerView.class);
    // The send button uses the same onClick as the image views, so one handler receives clicks
    // from all five sources.
    view = finder.findRequiredView(source, R.id.btn_send_zhuan, "field 'btnSendZhuan' and method 'onClick'");
    target.btnSendZhuan = finder.castView(view, R.id.btn_send_zhuan, "field 'btnSendZhuan'", Button.class);
    btnSendZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a ScrollView, so castView-style type checking fails if the view with this id is a
    // LinearLayout or any other type.
    target.llAll = finder.findRequiredViewAsType(source, R.id.ll_temp_all, "field 'llAll'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.img_copy_patient_info, "field 'imgCopyPatientInfo' and method 'onClick'");
    target.imgCopyPatientInfo = finder.castView(view, R.id.img_copy_patient_info, "field 'imgCopyPatientInfo'", ImageView.class);
    imgCopyPatientInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSavePatientInfo = finder.findRequiredViewAsType(source, R.id.ll_save_patient_info, "field 'llSavePatientInfo'", LinearLayout.class);
    target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = finder.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.tvDesTemp = finder.findRequiredViewAsType(source, R.id.tv_des_temp, "field 'tvDesTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance stops here, because target was cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvReasonTemp = null;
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
    target.imgCopyPatientInfo = null;
    target.llSavePatientInfo = null;
    target.llFirst = null;
    target.llSecond = null;
    target.tvDesTemp = null;

    // Each anonymous listener holds a reference to target. If a view outlived the activity without
    // this step, it would keep the activity reachable.
    imgReasonFirstView.setOnClickListener(null);
    imgReasonFirstView = null;
    imgReasonSecondeView.setOnClickListener(null);
    imgReasonSecondeView = null;
    imageCameraView.setOnClickListener(null);
    imageCameraView = null;
    btnSendZhuanView.setOnClickListener(null);
    btnSendZhuanView = null;
    imgCopyPatientInfoView.setOnClickListener(null);
    imgCopyPatientInfoView = null;

    // Clearing target last is what makes the guard at the top of unbind reject any later call.
    this.target = null;
  }
}
