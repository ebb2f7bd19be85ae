/*
 * Binds HuiZhenFragment's view fields and routes clicks on the four consultation rows to its
 * onClick. For each of those rows, the view is found once, cast into the fragment field, kept in a
 * private field here and given a DebouncingOnClickListener. The counter, the point image and the
 * text view are only looked up and cast. unbind nulls the fragment fields, removes the four click
 * listeners through the kept references and then drops the target, so a second call throws.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyTextView;

public class HuiZhenFragment_ViewBinding<T extends HuiZhenFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment field so that unbind can still remove the listener after the
   * fragment's field has been set to null.
   */
  private View rllSendConsultationView;

  private View rllListConsultationView;

  private View rllDealConsultationView;

  private View rllSettingConsultationView;

  public HuiZhenFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The message names both the field and onClick, so a failed lookup reports every binding that
    // needed this view.
    view = finder.findRequiredView(source, R.id.rll_send_consultation, "field 'rllSendConsultation' and method 'onClick'");
    target.rllSendConsultation = finder.castView(view, R.id.rll_send_consultation, "field 'rllSendConsultation'", RelativeLayout.class);
    rllSendConsultationView = view;
    // DebouncingOnClickListener forwards to doClick only when the click is not a rapid repeat, so
    // a quick double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_list_consultation, "field 'rllListConsultation' and method 'onClick'");
    target.rllListConsultation = finder.castView(view, R.id.rll_list_consultation, "field 'rllListConsultation'", RelativeLayout.class);
    rllListConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textviewWeichuli = finder.findRequiredViewAsType(source, R.id.textview_weichuli, "field 'textviewWeichuli'", TextView.class);
    view = finder.findRequiredView(source, R.id.rll_deal_consultation, "field 'rllDealConsultation' and method 'onClick'");
    target.rllDealConsultation = finder.castView(view, R.id.rll_deal_consultation, "field 'rllDealConsultation'", RelativeLayout.class);
    rllDealConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_setting_consultation, "field 'rllSettingConsultation' and method 'onClick'");
    target.rllSettingConsultation = finder.castView(view, R.id.rll_setting_consultation, "field 'rllSettingConsultation'", RelativeLayout.class);
    rllSettingConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagePoint = finder.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.myTextView = finder.findRequiredViewAsType(source, R.id.metextview, "field 'myTextView'", MyTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rllSendConsultation = null;
    target.rllListConsultation = null;
    target.textviewWeichuli = null;
    target.rllDealConsultation = null;
    target.rllSettingConsultation = null;
    target.imagePoint = null;
    target.myTextView = null;

    // Removing each listener stops the rows from calling onClick on the fragment after its
    // bindings are gone.
    rllSendConsultationView.setOnClickListener(null);
    rllSendConsultationView = null;
    rllListConsultationView.setOnClickListener(null);
    rllListConsultationView = null;
    rllDealConsultationView.setOnClickListener(null);
    rllDealConsultationView = null;
    rllSettingConsultationView.setOnClickListener(null);
    rllSettingConsultationView = null;

    this.target = null;
  }
}
