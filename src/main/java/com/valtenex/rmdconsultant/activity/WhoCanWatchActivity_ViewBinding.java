/*
 * Binds the who-can-watch screen's views onto its activity with ButterKnife and sends clicks on
 * its two option rows to the activity's onClick. The constructor looks up each view in source and
 * assigns it to the target's field. It also keeps the two clickable rows in private fields so
 * unbind can later detach their listeners. unbind reverses this work and may run only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class WhoCanWatchActivity_ViewBinding<T extends WhoCanWatchActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can still reach this row to remove its click listener after the target's
     * field has been cleared.
     */
    private View view_rll_all_can_watch;

    private View view_rll_only_friends_can_watch;

    public WhoCanWatchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.checkBox1 = finder.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
        target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        // The description names both the field and the method, so a lookup failure reports every
        // binding that depends on this id. The same view object then serves both the field and the
        // listener.
        View view = finder.findRequiredView(source, R.id.rll_all_can_watch, "field 'rllAllCanWatch' and method 'onClick'");
        target.rllAllCanWatch = finder.castView(view, R.id.rll_all_can_watch, "field 'rllAllCanWatch'", RelativeLayout.class);
        view_rll_all_can_watch = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkBox2 = finder.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
        view = finder.findRequiredView(source, R.id.rll_only_friends_can_watch, "field 'rllOnlyFriendsCanWatch' and method 'onClick'");
        target.rllOnlyFriendsCanWatch = finder.castView(view, R.id.rll_only_friends_can_watch, "field 'rllOnlyFriendsCanWatch'", RelativeLayout.class);
        view_rll_only_friends_can_watch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is nulled only at the end, so a second call stops here with an exception
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkBox1 = null;
        target.back = null;
        target.rllAllCanWatch = null;
        target.checkBox2 = null;
        target.rllOnlyFriendsCanWatch = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the activity reachable.
        view_rll_all_can_watch.setOnClickListener(null);
        view_rll_all_can_watch = null;
        view_rll_only_friends_can_watch.setOnClickListener(null);
        view_rll_only_friends_can_watch = null;

        this.target = null;
    }
}
