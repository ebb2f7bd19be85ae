/*
 * Butter Knife's factory for SelectPatientActivity, returning the binding that fills its view
 * fields and can later undo them.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPatientActivity_ViewBinder implements ViewBinder<SelectPatientActivity> {
    @Override
    public Unbinder bind(Finder finder, SelectPatientActivity target, Object source) {
        return new SelectPatientActivity_ViewBinding<>(target, finder, source);
    }
}
