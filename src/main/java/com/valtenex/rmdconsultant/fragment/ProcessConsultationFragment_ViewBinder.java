/*
 * Butter Knife binder for ProcessConsultationFragment: bind builds a
 * ProcessConsultationFragment_ViewBinding for the target and view source and returns it as the
 * Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcessConsultationFragment_ViewBinder implements ViewBinder<ProcessConsultationFragment> {
    @Override public Unbinder bind(Finder finder, ProcessConsultationFragment target, Object source) {
        return new ProcessConsultationFragment_ViewBinding<>(target, finder, source);
    }
}
