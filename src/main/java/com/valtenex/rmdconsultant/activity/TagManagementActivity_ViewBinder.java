/*
 * Binds TagManagementActivity's views: bind hands target, finder and source to
 * TagManagementActivity_ViewBinding and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagManagementActivity_ViewBinder implements ViewBinder<TagManagementActivity> {

    public TagManagementActivity_ViewBinder() {

    }

    @Override
    public Unbinder bind(Finder finder, final TagManagementActivity target, Object source) {
        return new TagManagementActivity_ViewBinding<>(target, finder, source);
    }

}
