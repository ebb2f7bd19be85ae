/*
 * Wires seven TextView fields of an InformationActivity to views looked up by resource id in the
 * constructor, and clears them again in unbind. The binding holds the target between the two
 * calls. unbind can succeed only once: it drops the target reference, and a second call throws
 * IllegalStateException.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  public InformationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view makes findRequiredViewAsType fail, and its error
    // names the quoted field.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHospitalName = finder.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvZhicheng = finder.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tvZhicheng'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvShanchang = finder.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvHospitalName = null;
    target.tvDepartment = null;
    target.tvZhicheng = null;
    target.tvTime = null;
    target.tvIntro = null;
    target.tvShanchang = null;

    this.target = null;
  }
}
