/*
 * Connects CenterFragment's layout to its fields and to its click handler. The constructor finds
 * each view by id, casts it and stores it on the target. For each clickable view it also installs
 * a DebouncingOnClickListener that forwards the click to target.onClick. The clickable views are
 * kept in this object as well, so unbind can still detach their listeners after the target's
 * fields are cleared. Binding must happen before the fragment reads its fields, because onInitView
 * dereferences them without null checks.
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
import com.valtenex.rmdconsultant.base.view.TitleLayout;

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Private copies of the clickable views: unbind nulls the target's fields first, and still needs
   * these references to remove the listeners.
   */
  private View tvPersonInforView;

  private View rlPersonInforView;

  private View tvAuthView;

  private View tvCountView;

  private View tvOrderView;

  private View tvQuanxianView;

  private View tvXitongView;

  private View tvAboutUsView;

  private View tvQuitView;

  private View tvMyWealthView;

  private View tvQRcodeView;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has another type,
   * and the description string names the field in that error.
   */
  public CenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so that the same reference can be cast, stored and given a
    // listener.
    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospitalName = finder.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvItro = finder.findRequiredViewAsType(source, R.id.tv_itro, "field 'tvItro'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_person_infor, "field 'tvPersonInfor' and method 'onClick'");
    target.tvPersonInfor = finder.castView(view, R.id.tv_person_infor, "field 'tvPersonInfor'", TextView.class);
    tvPersonInforView = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables
    // clicking. A quick double tap therefore opens only one screen, and a tap on a second entry in
    // that same window is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.rl_person_infor, "field 'rlPersonInfor' and method 'onClick'");
    target.rlPersonInfor = finder.castView(view, R.id.rl_person_infor, "field 'rlPersonInfor'", RelativeLayout.class);
    rlPersonInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // The audit badge is only looked up and gets no listener, so it has no entry in unbind's
    // listener cleanup.
    target.ivAuditState = finder.findRequiredViewAsType(source, R.id.iv_audit_state, "field 'ivAuditState'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quanxian, "field 'tvQuanxian' and method 'onClick'");
    target.tvQuanxian = finder.castView(view, R.id.tv_quanxian, "field 'tvQuanxian'", TextView.class);
    tvQuanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xitong, "field 'tvXitong' and method 'onClick'");
    target.tvXitong = finder.castView(view, R.id.tv_xitong, "field 'tvXitong'", TextView.class);
    tvXitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onClick'");
    target.tvQuit = finder.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_wealth, "field 'tvMyWealth' and method 'onClick'");
    target.tvMyWealth = finder.castView(view, R.id.tv_my_wealth, "field 'tvMyWealth'", TextView.class);
    tvMyWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qr_code, "field 'tvQRcode' and method 'onClick'");
    target.tvQRcode = finder.castView(view, R.id.tv_qr_code, "field 'tvQRcode'", TextView.class);
    tvQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its view is torn down.
    target.titleBar = null;
    target.tvName = null;
    target.tvHospitalName = null;
    target.tvItro = null;
    target.imgHead = null;
    target.tvPersonInfor = null;
    target.rlPersonInfor = null;
    target.tvAuth = null;
    target.ivAuditState = null;
    target.tvCount = null;
    target.tvOrder = null;
    target.tvQuanxian = null;
    target.tvXitong = null;
    target.tvAboutUs = null;
    target.tvQuit = null;
    target.tvMyWealth = null;
    target.tvQRcode = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    tvPersonInforView.setOnClickListener(null);
    tvPersonInforView = null;
    rlPersonInforView.setOnClickListener(null);
    rlPersonInforView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvQuanxianView.setOnClickListener(null);
    tvQuanxianView = null;
    tvXitongView.setOnClickListener(null);
    tvXitongView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvMyWealthView.setOnClickListener(null);
    tvMyWealthView = null;
    tvQRcodeView.setOnClickListener(null);
    tvQRcodeView = null;

    // Marks the bindings as cleared for the check at the top of this method.
    this.target = null;
  }
}
