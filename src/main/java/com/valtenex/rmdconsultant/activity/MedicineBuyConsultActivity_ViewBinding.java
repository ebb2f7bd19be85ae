/*
 * Assigns the activity's fourteen view fields by looking each id up in source through Finder and
 * casting it to the field's type, and clears them all again on unbind. findRequiredViewAsType
 * throws when an id is not found, using the quoted field name in its message, so every id must
 * exist in the inflated layout. The binding holds the target only between construction and unbind,
 * and can be unbound only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

public class MedicineBuyConsultActivity_ViewBinding<T extends MedicineBuyConsultActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null once unbind has run.
   */
  protected T target;

  public MedicineBuyConsultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the expected class.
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
    target.lvDrug = finder.findRequiredViewAsType(source, R.id.lv_drug, "field 'lvDrug'", MyListView.class);
    target.tvAddOtherMedi = finder.findRequiredViewAsType(source, R.id.tv_add_other, "field 'tvAddOtherMedi'", TextView.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.btn_send = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound view so the activity keeps no view references after unbinding.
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
    target.lvDrug = null;
    target.tvAddOtherMedi = null;
    target.etMessage = null;
    target.btn_send = null;

    this.target = null;
  }
}
