/*
 * Butter Knife's entry point for EditAndSendRepalyActivity: bind hands the activity, the finder
 * and the view source to its generated _ViewBinding, which does the lookups.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditAndSendRepalyActivity_ViewBinder implements ViewBinder<com.valtenex.rmdconsultant.activity.EditAndSendRepalyActivity> {
  @Override public Unbinder bind(Finder finder,
      com.valtenex.rmdconsultant.activity.EditAndSendRepalyActivity target, Object source) {
    // The returned binding is the Unbinder that later clears these view references.
    return new com.valtenex.rmdconsultant.activity.EditAndSendRepalyActivity_ViewBinding<>(target, finder, source);
  }
}
