/*
 * Assigns AuthenticationActivity's four input fields, the job label, the certificate image, the
 * remark label and the submit button from the given source. Clicks on the job label, the
 * certificate image and the submit button all go to the activity's single onClick, which must tell
 * them apart by view id. Every lookup is required, so a layout missing any of these ids fails
 * during binding. unbind clears the same fields and listeners and may run only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove the click listeners; views without a
   * click handler are not kept here.
   */
  private View tvJobView;

  private View ivQualificationCertificateView;

  private View btnSubmitView;

  public AuthenticationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up, cast into the activity field, saved
    // and given a listener before the next one is handled.
    View view;
    target.et_phone_number = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_hospital = finder.findRequiredViewAsType(source, R.id.et_hospital, "field 'et_hospital'", EditText.class);
    target.et_department = finder.findRequiredViewAsType(source, R.id.et_department, "field 'et_department'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'onClick'");
    target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'", TextView.class);
    tvJobView = view;
    // Each debouncing listener passes the clicked view through, so onClick receives the job label,
    // the certificate image or the submit button itself.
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
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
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
    // Guard against a double unbind; the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone_number = null;
    target.et_name = null;
    target.et_hospital = null;
    target.et_department = null;
    target.tv_job = null;
    target.iv_qualification_certificate = null;
    target.tv_remark = null;
    target.btn_submit = null;

    // Listeners are removed from the saved views because each one holds the activity through the
    // captured target.
    tvJobView.setOnClickListener(null);
    tvJobView = null;
    ivQualificationCertificateView.setOnClickListener(null);
    ivQualificationCertificateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
