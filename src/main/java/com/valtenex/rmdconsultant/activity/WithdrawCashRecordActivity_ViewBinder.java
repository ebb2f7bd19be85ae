/*
 * Lets ButterKnife bind WithdrawCashRecordActivity by returning a
 * WithdrawCashRecordActivity_ViewBinding built over the given source, which serves as the Unbinder
 * that releases the bindings later.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawCashRecordActivity_ViewBinder implements ViewBinder<WithdrawCashRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, WithdrawCashRecordActivity target, Object source) {
        return new WithdrawCashRecordActivity_ViewBinding<>(target, finder, source);
    }
}
