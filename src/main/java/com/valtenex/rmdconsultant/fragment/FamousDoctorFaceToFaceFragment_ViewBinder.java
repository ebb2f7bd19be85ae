/*
 * Connects the view-binding library to FamousDoctorFaceToFaceFragment: bind creates a
 * FamousDoctorFaceToFaceFragment_ViewBinding that fills the fragment's view fields from source and
 * returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamousDoctorFaceToFaceFragment_ViewBinder
        implements ViewBinder<com.valtenex.rmdconsultant.fragment.FamousDoctorFaceToFaceFragment> {
    @Override
    public Unbinder bind(Finder finder,
                         com.valtenex.rmdconsultant.fragment.FamousDoctorFaceToFaceFragment target,
                         Object source) {
        return new com.valtenex.rmdconsultant.fragment.FamousDoctorFaceToFaceFragment_ViewBinding<>
                (target, finder, source);
    }
}
