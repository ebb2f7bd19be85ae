/*
 * Assigns each bound view field of MedicineBuyConsultDetailActivity from the source by resource
 * id, and clears those fields again on unbind. The constructor looks up all twelve views, and
 * unbind nulls the same twelve fields. Because unbind also clears target at its end, a second
 * unbind call throws instead of running twice.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class MedicineBuyConsultDetailActivity_ViewBinding<T extends MedicineBuyConsultDetailActivity>
    implements Unbinder {
  /**
   * The activity whose fields this binding writes; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  public MedicineBuyConsultDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view has another
    // type; the quoted field name only serves to name the field in that error.
    target.imageIconHuanZhuan = finder.findRequiredViewAsType(source, R.id.image_icon_huan_zhuan, "field 'imageIconHuanZhuan'", ImageView.class);
    target.textviewNameHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_name_huan_zhuan, "field 'textviewNameHuanZhuan'", TextView.class);
    target.textviewHasHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_has_huan_zhuan, "field 'textviewHasHuanZhuan'", TextView.class);
    target.textviewSexHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_sex_huan_zhuan, "field 'textviewSexHuanZhuan'", TextView.class);
    target.textviewAgeHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_age_huan_zhuan, "field 'textviewAgeHuanZhuan'", TextView.class);
    target.textviewAddressHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_address_huan_zhuan, "field 'textviewAddressHuanZhuan'", TextView.class);
    target.textviewJibingHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_jibing_huan_zhuan, "field 'textviewJibingHuanZhuan'", TextView.class);
    target.tvDiseaseCourse = finder.findRequiredViewAsType(source, R.id.tv_disease_course, "field 'tvDiseaseCourse'", TextView.class);
    target.tvAllDisease = finder.findRequiredViewAsType(source, R.id.tv_all_disease, "field 'tvAllDisease'", TextView.class);
    target.rllSendHuanZhuan = finder.findRequiredViewAsType(source, R.id.rll_send_huan_zhuan, "field 'rllSendHuanZhuan'", RelativeLayout.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIconHuanZhuan = null;
    target.textviewNameHuanZhuan = null;
    target.textviewHasHuanZhuan = null;
    target.textviewSexHuanZhuan = null;
    target.textviewAgeHuanZhuan = null;
    target.textviewAddressHuanZhuan = null;
    target.textviewJibingHuanZhuan = null;
    target.tvDiseaseCourse = null;
    target.tvAllDisease = null;
    target.rllSendHuanZhuan = null;
    target.etMessage = null;
    target.rlBottom = null;

    // Clearing target last is what makes any later unbind hit the exception above.
    this.target = null;
  }
}
