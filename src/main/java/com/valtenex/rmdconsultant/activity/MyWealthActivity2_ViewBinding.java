/*
 * The constructor finds each view of MyWealthActivity2 by id in source, casts it, and writes it
 * into the activity's public fields. For the seven clickable views it also attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling the fields, detaching
 * the listeners and dropping target, and a second unbind throws. Each lookup is "required", so a
 * layout that lacks one of these ids, or gives it another view type, makes binding throw, and the
 * description string names the field in that message.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class MyWealthActivity2_ViewBinding<T extends MyWealthActivity2> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is also kept here because unbind nulls the activity's fields before it
   * detaches the listeners, and it needs these references to do so.
   */
  private View rllWithdrawCashView;

  private View healthMallView;

  private View rightView;

  private View consultFeeView;

  private View patientThanksgivingView;

  private View activityAwardView;

  private View medicationReviewView;

  public MyWealthActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Views without a click handler are found and cast in one call.
    target.tv_amount_withdrawal_totle = finder.findRequiredViewAsType(source, R.id.tv_amount_withdrawal_totle, "field 'tv_amount_withdrawal_totle'", TextView.class);
    target.tv_amount_withdrawal_desirable = finder.findRequiredViewAsType(source, R.id.tv_amount_withdrawal_desirable, "field 'tv_amount_withdrawal_desirable'", TextView.class);
    target.tv_amount_withdrawal_has = finder.findRequiredViewAsType(source, R.id.tv_amount_withdrawal_has, "field 'tv_amount_withdrawal_has'", TextView.class);
    target.tv_amount_withdrawal_processing = finder.findRequiredViewAsType(source, R.id.tv_amount_withdrawal_processing, "field 'tv_amount_withdrawal_processing'", TextView.class);
    target.tv_amount_grand_total_consult = finder.findRequiredViewAsType(source, R.id.tv_amount_grand_total_consult, "field 'tv_amount_grand_total_consult'", TextView.class);
    target.tv_amount_grand_total_thanksgiving = finder.findRequiredViewAsType(source, R.id.tv_amount_grand_total_thanksgiving, "field 'tv_amount_grand_total_thanksgiving'", TextView.class);
    target.tv_amount_grand_total_activity = finder.findRequiredViewAsType(source, R.id.tv_amount_grand_total_activity, "field 'tv_amount_grand_total_activity'", TextView.class);
    target.tv_amount_grand_total_medication = finder.findRequiredViewAsType(source, R.id.tv_amount_grand_total_medication, "field 'tv_amount_grand_total_medication'", TextView.class);
    View view;
    // A clickable view is found first and cast afterwards, because the same View is both stored in
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.rll_withdraw_cash, "field 'rllWithdrawCash' and method 'onClick'");
    target.rllWithdrawCash = finder.castView(view, R.id.rll_withdraw_cash, "field 'rllWithdrawCash'", RelativeLayout.class);
    rllWithdrawCashView = view;
    // The debouncing listener drops a click that arrives before the previous one's dispatch has
    // finished, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped. onClick switches on its id to pick the screen to open.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_health_mall, "field 'iv_health_mall' and method 'onClick'");
    target.iv_health_mall = finder.castView(view, R.id.iv_health_mall, "field 'iv_health_mall'", ImageView.class);
    healthMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The red dot is bound only as a field and gets no listener.
    target.mRedPointMyWealth = finder.findRequiredViewAsType(source, R.id.red_point_my_wealth, "field 'mRedPointMyWealth'", ImageView.class);
    view = finder.findRequiredView(source, R.id.right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right, "field 'titleRight'", LinearLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consult_fee, "field 'll_consult_fee' and method 'onClick'");
    target.ll_consult_fee = finder.castView(view, R.id.ll_consult_fee, "field 'll_consult_fee'", LinearLayout.class);
    consultFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_patient_thanksgiving, "field 'll_patient_thanksgiving' and method 'onClick'");
    target.ll_patient_thanksgiving = finder.castView(view, R.id.ll_patient_thanksgiving, "field 'll_patient_thanksgiving'", LinearLayout.class);
    patientThanksgivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_activity_award, "field 'll_activity_award' and method 'onClick'");
    target.ll_activity_award = finder.castView(view, R.id.ll_activity_award, "field 'll_activity_award'", LinearLayout.class);
    activityAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_medication_review, "field 'll_medication_review' and method 'onClick'");
    target.ll_medication_review = finder.castView(view, R.id.ll_medication_review, "field 'll_medication_review'", LinearLayout.class);
    medicationReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed clear, throws instead of touching null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_amount_withdrawal_totle = null;
    target.tv_amount_withdrawal_desirable = null;
    target.tv_amount_withdrawal_has = null;
    target.tv_amount_withdrawal_processing = null;
    target.tv_amount_grand_total_consult = null;
    target.tv_amount_grand_total_thanksgiving = null;
    target.tv_amount_grand_total_activity = null;
    target.tv_amount_grand_total_medication = null;
    target.rllWithdrawCash = null;
    target.iv_health_mall = null;
    target.mRedPointMyWealth = null;
    target.titleRight = null;
    target.ll_consult_fee = null;
    target.ll_patient_thanksgiving = null;
    target.ll_activity_award = null;
    target.ll_medication_review = null;

    // Detaching the listeners matters because each anonymous listener captures target, so the
    // views would otherwise keep the activity reachable.
    rllWithdrawCashView.setOnClickListener(null);
    rllWithdrawCashView = null;
    healthMallView.setOnClickListener(null);
    healthMallView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    consultFeeView.setOnClickListener(null);
    consultFeeView = null;
    patientThanksgivingView.setOnClickListener(null);
    patientThanksgivingView = null;
    activityAwardView.setOnClickListener(null);
    activityAwardView = null;
    medicationReviewView.setOnClickListener(null);
    medicationReviewView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
