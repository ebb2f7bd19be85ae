/*
 * Hands the target, finder and source to a new MedicationRecordFragment2_ViewBinding, which
 * ButterKnife then uses as the unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicationRecordFragment2_ViewBinder implements ViewBinder<MedicationRecordFragment2> {
  @Override public Unbinder bind(Finder finder, MedicationRecordFragment2 target, Object source) {
    return new MedicationRecordFragment2_ViewBinding<>(target, finder, source);
  }
}
