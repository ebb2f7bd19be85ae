/*
 * Gives ButterKnife a binder for MedicineAdviseActivity that builds a
 * MedicineAdviseActivity_ViewBinding from the finder and source it is handed.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 用药建议
 */
public final class MedicineAdviseActivity_ViewBinder implements ViewBinder<MedicineAdviseActivity> {
  @Override
  public Unbinder bind(Finder finder, MedicineAdviseActivity target, Object source) {
    return new MedicineAdviseActivity_ViewBinding<>(target, finder, source);
  }
}
