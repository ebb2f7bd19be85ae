/*
 * Wires the audit-detail screen's views into fields of the activity and later clears them. The
 * constructor looks up each view by resource id in the given source through the Finder and stores
 * it, cast to the field's type, in the matching target field. unbind sets each of those fields
 * back to null and drops the binding's own reference to the target. One instance covers one cycle:
 * construct once, then unbind once.
 */
package com.valtenex.rmdconsultant.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

public class MedicineBuyApplyAuditDetalilActivity3_ViewBinding<T extends MedicineBuyApplyAuditDetalilActivity3> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and checks it to reject a repeated
   * call.
   */
  protected T target;

  /**
   * Runs as soon as bind creates the binding; source is the object the Finder searches for views,
   * and target receives the results.
   */
  public MedicineBuyApplyAuditDetalilActivity3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if source has no view with the id or
    // the view is not of the given class, and the quoted field text goes into that error message.
    // Fields are filled top to bottom, so a failure midway leaves the earlier fields set and the
    // later ones untouched.
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.btnDetail = finder.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", Button.class);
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
    target.mViewNoList = finder.findRequiredViewAsType(source, R.id.layout_nolist, "field 'mViewNoList'", LinearLayout.class);
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
    target.mBtnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);

    // The list uses the program's own MyListView class, so the layout's view with this id must be
    // that class or a subclass for the typed lookup to pass.
    target.lv_medi_apply = finder.findRequiredViewAsType(source, R.id.lv_medi_apply, "field 'lv_medi_apply'", MyListView.class);
    target.tv_apply_time = finder.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.sv_drug = finder.findRequiredViewAsType(source, R.id.sv_drug, "field 'sv_drug'", ScrollView.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.btn_not_use = finder.findRequiredViewAsType(source, R.id.btn_not_use, "field 'btn_not_use'", Button.class);
    target.btn_use = finder.findRequiredViewAsType(source, R.id.btn_use, "field 'btn_use'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so code in the activity must not touch
    // them after unbinding.
    target.avatar = null;
    target.name = null;
    target.btnDetail = null;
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
    target.mViewNoList = null;
    target.mTextNoList = null;
    target.mBtnRefresh = null;

    target.lv_medi_apply = null;
    target.tv_apply_time = null;
    target.sv_drug = null;
    target.layout_bottom = null;
    target.btn_not_use = null;
    target.btn_use = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
