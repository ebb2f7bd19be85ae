/*
 * ButterKnife binder that returns an AgreedConsultationFragment_ViewBinding, which binds the
 * fragment's @BindView fields from the given source.
 */
package com.valtenex.rmdconsultant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


    public final class AgreedConsultationFragment_ViewBinder implements ViewBinder<AgreedConsultationFragment> {
       @Override
        public Unbinder bind(Finder finder, AgreedConsultationFragment target, Object source) {
             return new AgreedConsultationFragment_ViewBinding<>(target, finder, source);
        }
   }
