/*
 * Butter Knife binder for ProcessZhuanFragment: bind returns a new
 * ProcessZhuanFragment_ViewBinding for the target and source as its Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcessZhuanFragment_ViewBinder implements ViewBinder<ProcessZhuanFragment> {
    @Override public Unbinder bind(Finder finder, ProcessZhuanFragment target, Object source) {
        return new ProcessZhuanFragment_ViewBinding<>(target, finder, source);
    }
}
