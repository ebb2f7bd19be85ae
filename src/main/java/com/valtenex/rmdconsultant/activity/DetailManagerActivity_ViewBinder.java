/*
 * Binds a DetailManagerActivity by constructing its ViewBinding from the finder, target and
 * source, and returning that as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailManagerActivity_ViewBinder
    implements ViewBinder<DetailManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailManagerActivity target, Object source) {
    return new DetailManagerActivity_ViewBinding<>(target, finder, source);
  }
}
