/*
 * Implements ButterKnife's ViewBinder for PatientSpeakLiveingActivity by returning a new
 * PatientSpeakLiveingActivity_ViewBinding built from the target, finder and view source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 患者-直播中
 */
public final class PatientSpeakLiveingActivity_ViewBinder implements ViewBinder<PatientSpeakLiveingActivity> {
  @Override public Unbinder bind(Finder finder, PatientSpeakLiveingActivity target, Object source) {
    return new PatientSpeakLiveingActivity_ViewBinding<>(target, finder, source);
  }
}
