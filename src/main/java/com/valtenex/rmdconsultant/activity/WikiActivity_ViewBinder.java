/*
 * Hands ButterKnife a WikiActivity_ViewBinding for the given activity and view source; the
 * returned Unbinder is what later releases those bindings.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WikiActivity_ViewBinder implements ViewBinder<WikiActivity> {
    @Override
    public Unbinder bind(Finder finder, WikiActivity target, Object source) {
        return new WikiActivity_ViewBinding<>(target, finder, source);
    }
}
