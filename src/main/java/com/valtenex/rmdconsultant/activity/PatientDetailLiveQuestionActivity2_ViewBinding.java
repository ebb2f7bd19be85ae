/*
 * Sets PatientDetailLiveQuestionActivity2's @BindView fields to the views found by id in the given
 * source, and sets them back to null on unbind.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Holds the target so that unbind can clear its fields; each instance serves one bind and one
 * unbind.
 */
public class PatientDetailLiveQuestionActivity2_ViewBinding<T extends PatientDetailLiveQuestionActivity2> implements Unbinder {
  protected T target;

  /**
   * All views are looked up in the constructor, so the activity's fields are usable as soon as
   * this object exists.
   */
  public PatientDetailLiveQuestionActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong type, makes
    // findRequiredViewAsType fail with a message that names the field.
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
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each view to null drops the activity's references to the view tree, so no field may
    // be used after unbind.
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
    target.tabLayout = null;
    target.viewpage = null;

    // Clearing target marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
