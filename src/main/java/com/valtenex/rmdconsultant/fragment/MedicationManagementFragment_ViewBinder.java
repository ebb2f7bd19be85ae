/*
 * Binds a MedicationManagementFragment by returning a new MedicationManagementFragment_ViewBinding
 * for the target, using the given finder and source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicationManagementFragment_ViewBinder implements ViewBinder<MedicationManagementFragment> {
  @Override public Unbinder bind(Finder finder, MedicationManagementFragment target, Object source)
  {
    return new MedicationManagementFragment_ViewBinding<>(target, finder, source);
  }
}
