/*
 * Butter Knife view binder that hands each bind call to a new MedicineDetailsActivity_ViewBinding
 * built for the given activity and source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineDetailsActivity_ViewBinder implements ViewBinder<MedicineDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, MedicineDetailsActivity target, Object source) {
    return new MedicineDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
