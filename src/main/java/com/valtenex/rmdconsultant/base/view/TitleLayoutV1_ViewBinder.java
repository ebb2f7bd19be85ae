/*
 * ButterKnife factory for TitleLayoutV1. bind returns a new TitleLayoutV1_ViewBinding, which does
 * the view lookups.
 */
package com.valtenex.rmdconsultant.base.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleLayoutV1_ViewBinder implements ViewBinder<TitleLayoutV1> {
  @Override public Unbinder bind(Finder finder, TitleLayoutV1 target, Object source) {
    return new TitleLayoutV1_ViewBinding<>(target, finder, source);
  }
}
