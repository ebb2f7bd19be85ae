/*
 * Binds a LaboratoryInspectionFragment to its layout: the constructor finds each required view by
 * id, casts it, stores it in the fragment's matching field, and gives the two tab labels click
 * listeners. Both labels call the fragment's single OnClick method, which tells them apart by the
 * clicked view's id. unbind clears every field and listener, and it may be called only once.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.github.mikephil.charting.charts.LineChart;

public class LaboratoryInspectionFragment_ViewBinding<T extends LaboratoryInspectionFragment> implements Unbinder {
    protected T target;

    /**
     * These are kept apart from the fragment's fields so unbind can detach the tab listeners even
     * after those fields are nulled.
     */
    private View tvXinxiView;
    private View tvPingguView;

    public LaboratoryInspectionFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
        // message.
        target.tvMonthPerson = finder.findRequiredViewAsType(source, R.id.tv_month_person, "field 'tvMonthPerson'", TextView.class);
        target.tvPersonNum = finder.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_xinxi, "field 'tvXinxi' and method 'OnClick'");
        target.tvXinxi = finder.castView(view, R.id.tv_xinxi, "field 'tvXinxi'", TextView.class);
        tvXinxiView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap redraws the chart only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTableXinxi = finder.findRequiredViewAsType(source, R.id.tv_table_xinxi, "field 'tvTableXinxi'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_pinggu, "field 'tvPinggu' and method 'OnClick'");
        target.tvPinggu = finder.castView(view, R.id.tv_pinggu, "field 'tvPinggu'", TextView.class);
        tvPingguView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTablePinggu = finder.findRequiredViewAsType(source, R.id.tv_table_pinggu, "field 'tvTablePinggu'", TextView.class);
        target.lvCheckNorm = finder.findRequiredViewAsType(source, R.id.lv_check_norm, "field 'lvCheckNorm'", MyListView.class);
        target.chartPerson = finder.findRequiredViewAsType(source, R.id.chart_person, "field 'chartPerson'", LineChart.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMonthPerson = null;
        target.tvPersonNum = null;
        target.tvXinxi = null;
        target.tvTableXinxi = null;
        target.tvPinggu = null;
        target.tvTablePinggu = null;
        target.lvCheckNorm = null;
        target.chartPerson = null;

        // Listeners are removed so these views stop calling into a fragment whose fields are
        // already null.
        tvXinxiView.setOnClickListener(null);
        tvXinxiView = null;
        tvPingguView.setOnClickListener(null);
        tvPingguView = null;

        this.target = null;
    }
}
