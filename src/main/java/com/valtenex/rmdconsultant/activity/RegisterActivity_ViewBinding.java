/*
 * Binds the registration screen's views into fields of a RegisterActivity through a ButterKnife
 * Finder, and routes clicks on seven of them to the activity's single onClick(View). The
 * constructor looks up each view by resource id and casts it to the field's type. Views that also
 * take clicks get a debouncing listener and are kept in private fields of this binder. unbind
 * reverses the binding: it nulls every target field, detaches those seven listeners and drops the
 * target, so a second unbind call fails fast.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set once in the constructor and cleared by unbind,
   * which uses null here as its "already unbound" marker.
   */
  protected T target;

  /**
   * The seven private View fields exist only so unbind can remove the click listeners; views
   * without a click handler are not kept here.
   */
  private View rbRegisterFastView;

  private View rbRegisterAuthView;

  private View tvVerifyCodeGetView;

  private View tvJobView;

  private View ivQualificationCertificateView;

  private View btnRegisterView;

  private View llServiceAgreementView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is what
    // appears in that error, naming the field and the handler that needed the view.
    view = finder.findRequiredView(source, R.id.rb_register_fast, "field 'rb_register_fast' and method 'onClick'");
    target.rb_register_fast = finder.castView(view, R.id.rb_register_fast, "field 'rb_register_fast'", RadioButton.class);
    rbRegisterFastView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // dispatched, so a quick double tap does not run onClick twice. Every clickable view here
    // forwards to the same target.onClick, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_register_auth, "field 'rb_register_auth' and method 'onClick'");
    target.rb_register_auth = finder.castView(view, R.id.rb_register_auth, "field 'rb_register_auth'", RadioButton.class);
    rbRegisterAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as fields are looked up and cast in one step and get no listener, so unbind
    // has nothing to detach for them.
    target.tv_register_info = finder.findRequiredViewAsType(source, R.id.tv_register_info, "field 'tv_register_info'", TextView.class);
    target.et_phone_number = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_verify_code = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_verify_code_get, "field 'tv_verify_code_get' and method 'onClick'");
    target.tv_verify_code_get = finder.castView(view, R.id.tv_verify_code_get, "field 'tv_verify_code_get'", TextView.class);
    tvVerifyCodeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_password_new = finder.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
    target.et_password_cofirm = finder.findRequiredViewAsType(source, R.id.et_password_cofirm, "field 'et_password_cofirm'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_hospital = finder.findRequiredViewAsType(source, R.id.et_hospital, "field 'et_hospital'", EditText.class);
    target.et_department = finder.findRequiredViewAsType(source, R.id.et_department, "field 'et_department'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'onClick'");
    target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'", TextView.class);
    tvJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qualification_certificate, "field 'iv_qualification_certificate' and method 'onClick'");
    target.iv_qualification_certificate = finder.castView(view, R.id.iv_qualification_certificate, "field 'iv_qualification_certificate'", ImageView.class);
    ivQualificationCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_job_qualification_certificate = finder.findRequiredViewAsType(source, R.id.ll_job_qualification_certificate, "field 'll_job_qualification_certificate'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service_agreement, "field 'll_service_agreement' and method 'onClick'");
    target.ll_service_agreement = finder.castView(view, R.id.ll_service_agreement, "field 'll_service_agreement'", LinearLayout.class);
    llServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_remark = finder.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException rather than silently doing nothing, because
    // target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view hierarchy be collected while the activity object
    // lives on; code in the activity that touches these fields after unbind will see null.
    target.rb_register_fast = null;
    target.rb_register_auth = null;
    target.tv_register_info = null;
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.tv_verify_code_get = null;
    target.et_password_new = null;
    target.et_password_cofirm = null;
    target.et_name = null;
    target.et_hospital = null;
    target.et_department = null;
    target.tv_job = null;
    target.iv_qualification_certificate = null;
    target.ll_job_qualification_certificate = null;
    target.btn_register = null;
    target.ll_service_agreement = null;
    target.ll_remark = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    rbRegisterFastView.setOnClickListener(null);
    rbRegisterFastView = null;
    rbRegisterAuthView.setOnClickListener(null);
    rbRegisterAuthView = null;
    tvVerifyCodeGetView.setOnClickListener(null);
    tvVerifyCodeGetView = null;
    tvJobView.setOnClickListener(null);
    tvJobView = null;
    ivQualificationCertificateView.setOnClickListener(null);
    ivQualificationCertificateView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    llServiceAgreementView.setOnClickListener(null);
    llServiceAgreementView = null;

    this.target = null;
  }
}
