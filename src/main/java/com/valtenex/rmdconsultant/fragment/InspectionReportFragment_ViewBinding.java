/*
 * Connects an InspectionReportFragment to its layout: the constructor looks up the report list and
 * the "more" row by id, stores them in the fragment's fields, and routes taps on the row to
 * onViewClicked. unbind later reverses all of this.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersListView;

public class InspectionReportFragment_ViewBinding<T extends InspectionReportFragment> implements Unbinder {
    protected T target;

    private View rllLiveCheckMoreView;

    public InspectionReportFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mListView = finder.findRequiredViewAsType(source, R.id.list_report, "field 'mListView'", StickyListHeadersListView.class);
        View view;
        // The row view is also kept in its own field so unbind can still detach its listener after
        // the fragment's field has been cleared.
        view = finder.findRequiredView(source, R.id.rll_live_check_more, "field 'rllLiveCheckMore' and method 'onViewClicked'");
        target.rllLiveCheckMore = finder.castView(view, R.id.rll_live_check_more, "field 'rllLiveCheckMore'", RelativeLayout.class);
        rllLiveCheckMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.rllLiveCheckMore = null;

        rllLiveCheckMoreView.setOnClickListener(null);
        rllLiveCheckMoreView = null;

        this.target = null;
    }
}
