/*
 * Binds TestActivity's views: bind passes target, finder and source to TestActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestActivity_ViewBinder implements ViewBinder<TestActivity> {

    public TestActivity_ViewBinder() {

    }

    @Override
    public Unbinder bind(Finder finder, final TestActivity target, Object source) {
        return new TestActivity_ViewBinding<>(target, finder, source);
    }

}
