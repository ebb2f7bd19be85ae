package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife uses this as the entry point to bind FamousDoctorFaceToFaceActivity. The returned
 * _ViewBinding sets and clears the fields.
 */
public final class FamousDoctorFaceToFaceActivity_ViewBinder implements ViewBinder<com.valtenex.rmdconsultant.activity.FamousDoctorFaceToFaceActivity> {
  @Override public Unbinder bind(Finder finder,
      com.valtenex.rmdconsultant.activity.FamousDoctorFaceToFaceActivity target, Object source) {
    return new com.valtenex.rmdconsultant.activity.FamousDoctorFaceToFaceActivity_ViewBinding<>(target, finder, source);
  }
}
