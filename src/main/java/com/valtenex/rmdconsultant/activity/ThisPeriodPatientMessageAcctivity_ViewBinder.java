/*
 * Binds a ThisPeriodPatientMessageAcctivity by creating its
 * ThisPeriodPatientMessageAcctivity_ViewBinding for the given source and returning it as the
 * unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThisPeriodPatientMessageAcctivity_ViewBinder implements ViewBinder<ThisPeriodPatientMessageAcctivity> {
  @Override
  public Unbinder bind(Finder finder, ThisPeriodPatientMessageAcctivity target, Object source) {
    return new ThisPeriodPatientMessageAcctivity_ViewBinding<>(target, finder, source);
  }
}
