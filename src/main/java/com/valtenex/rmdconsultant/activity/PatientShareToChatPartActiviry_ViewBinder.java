/*
 * Implements ButterKnife's ViewBinder for PatientShareToChatPartActiviry by returning a new
 * PatientShareToChatPartActiviry_ViewBinding built from the target, finder and view source.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatientShareToChatPartActiviry_ViewBinder implements ViewBinder<PatientShareToChatPartActiviry> {
  @Override public Unbinder bind(Finder finder, PatientShareToChatPartActiviry target, Object source) {
    return new PatientShareToChatPartActiviry_ViewBinding<>(target, finder, source);
  }
}
