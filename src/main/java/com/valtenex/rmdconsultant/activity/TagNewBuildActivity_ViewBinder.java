/*
 * Binds TagNewBuildActivity's views: bind passes target, finder and source to
 * TagNewBuildActivity_ViewBinding and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagNewBuildActivity_ViewBinder implements ViewBinder<TagNewBuildActivity> {

    public TagNewBuildActivity_ViewBinder() {

    }

    @Override
    public Unbinder bind(Finder finder, final TagNewBuildActivity target, Object source) {
        return new TagNewBuildActivity_ViewBinding<>(target, finder, source);
    }

}
