/*
 * Butter Knife's entry point for EditRepalyActivity, whose bind builds the generated _ViewBinding
 * that fills the activity's annotated view fields.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditRepalyActivity_ViewBinder implements ViewBinder<com.valtenex.rmdconsultant.activity.EditRepalyActivity> {
  @Override public Unbinder bind(Finder finder, com.valtenex.rmdconsultant.activity.EditRepalyActivity target, Object source) {
    return new com.valtenex.rmdconsultant.activity.EditRepalyActivity_ViewBinding<>(target, finder, source);
  }
}
