/*
 * Factory that builds the view binding for MeetingDongtaiActivity from the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingDongtaiActivity_ViewBinder implements ViewBinder<MeetingDongtaiActivity> {
    @Override public Unbinder bind(Finder finder, MeetingDongtaiActivity target, Object source) {
    
        return new com.valtenex.rmdconsultant.activity.MeetingDongtaiActivity_ViewBinding<>(target, finder, source);
    }
}
