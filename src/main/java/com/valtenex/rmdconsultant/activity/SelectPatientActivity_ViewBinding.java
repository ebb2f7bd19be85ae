/*
 * Fills six view fields of SelectPatientActivity from its layout and nulls them again in unbind;
 * no click listeners are attached here.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectPatientActivity_ViewBinding<T extends SelectPatientActivity> implements Unbinder {

    protected T target;

    /**
     * Each lookup throws if its id is missing from source, so the activity never gets a null field
     * from this constructor.
     */
    public SelectPatientActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_send_zhuan, "field 'mRecyclerView'", XRecyclerView.class);
        target.etSearch = finder.findRequiredViewAsType(source, R.id.ll_search1, "field 'etSearch'", LinearLayout.class);
        target.btnSendZhuan = finder.findRequiredViewAsType(source, R.id.btn_send_zhuan, "field 'btnSendZhuan'", Button.class);
        target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity holds no views after it is unbound.
        target.title = null;
        target.back = null;
        target.mRecyclerView = null;
        target.etSearch = null;
        target.btnSendZhuan = null;
        target.tv_no_data_tag = null;

        this.target = null;
    }
}
