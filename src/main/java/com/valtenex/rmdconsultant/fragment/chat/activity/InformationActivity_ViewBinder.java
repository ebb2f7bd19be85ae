/*
 * Hands ButterKnife binding for InformationActivity to a new InformationActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationActivity_ViewBinder implements ViewBinder<InformationActivity> {
  @Override public Unbinder bind(Finder finder, InformationActivity target, Object source) {
    return new InformationActivity_ViewBinding<>(target, finder, source);
  }
}
