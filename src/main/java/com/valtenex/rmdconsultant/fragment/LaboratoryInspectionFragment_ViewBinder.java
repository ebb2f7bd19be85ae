/*
 * Lets the view-binding library bind a LaboratoryInspectionFragment by constructing its binding
 * object, which does every lookup and listener setup.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LaboratoryInspectionFragment_ViewBinder implements ViewBinder<LaboratoryInspectionFragment> {
    @Override
    public Unbinder bind(Finder finder, LaboratoryInspectionFragment target, Object source) {
        return new LaboratoryInspectionFragment_ViewBinding<>(target, finder, source);
    }
}
