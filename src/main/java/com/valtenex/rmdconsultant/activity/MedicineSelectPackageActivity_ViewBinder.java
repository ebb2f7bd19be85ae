/*
 * Factory that builds the view binding for MedicineSelectPackageActivity from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedicineSelectPackageActivity_ViewBinder implements ViewBinder<MedicineSelectPackageActivity> {
    @Override public Unbinder bind(Finder finder, MedicineSelectPackageActivity target, Object source) {
    
        return new com.valtenex.rmdconsultant.activity.MedicineSelectPackageActivity_ViewBinding<>(target, finder, source);
    }
}
