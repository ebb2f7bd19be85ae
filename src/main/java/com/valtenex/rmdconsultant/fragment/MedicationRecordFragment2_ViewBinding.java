/*
 * Looks up four views in source by id and assigns them straight into the fragment's fields.
 * unbind() sets the same four to null and then drops the target.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

/**
 * Fills MedicationRecordFragment2's bound fields: the advised medicine list, add, remark and send.
 */
public class MedicationRecordFragment2_ViewBinding<T extends MedicationRecordFragment2> implements Unbinder {
  protected T target;

  public MedicationRecordFragment2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class. So the layout must
    // contain lv_drug, tv_add_other, et_message and btn_send.
    target.lvDrug = finder.findRequiredViewAsType(source, R.id.lv_drug, "field 'lvDrug'", MyListView.class);
    target.tvAddOther = finder.findRequiredViewAsType(source, R.id.tv_add_other, "field 'tvAddOther'", TextView.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDrug = null;
    target.tvAddOther = null;
    target.etMessage = null;
    target.btnSend = null;

    this.target = null;
  }
}
