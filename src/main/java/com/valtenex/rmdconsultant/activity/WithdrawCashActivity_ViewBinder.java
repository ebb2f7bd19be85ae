/*
 * Lets ButterKnife bind WithdrawCashActivity by building a WithdrawCashActivity_ViewBinding over
 * the given source; the returned Unbinder later clears those fields and click listeners.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawCashActivity_ViewBinder implements ViewBinder<WithdrawCashActivity> {
    @Override
    public Unbinder bind(Finder finder, WithdrawCashActivity target, Object source) {
        return new WithdrawCashActivity_ViewBinding<>(target, finder, source);
    }
}
