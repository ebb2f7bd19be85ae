/*
 * Factory that builds the view binding for MessageDeatilActivity from the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.valtenex.rmdconsultant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDeatilActivity_ViewBinder implements ViewBinder<MessageDeatilActivity> {
    @Override public Unbinder bind(Finder finder, MessageDeatilActivity target, Object source) {
    
        return new com.valtenex.rmdconsultant.activity.MessageDeatilActivity_ViewBinding<>(target, finder, source);
    }
}
