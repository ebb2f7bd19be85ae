/*
 * Fills and clears the four @BindView fields of FamousDoctorFaceToFaceFragment: the constructor
 * looks up each view by id in source and checks its type, and unbind sets the fields back to null.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FamousDoctorFaceToFaceFragment_ViewBinding<T extends
        FamousDoctorFaceToFaceFragment> implements
        Unbinder {
    /**
     * Kept until unbind, so that a second unbind call can be detected.
     */
    protected T target;

    public FamousDoctorFaceToFaceFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.mListView = finder.findRequiredViewAsType(source, R.id.list_famous_doctor,
                "field 'mListView'", XRecyclerView.class);
        target.mViewNoList = finder.findRequiredViewAsType(source, R.id.layout_nolist,
                "field 'mViewNoList'", RelativeLayout.class);
        target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist,
                "field 'mTextNoList'", TextView.class);
        target.mBtnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh,
                "field 'mBtnRefresh'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mViewNoList = null;
        target.mTextNoList = null;
        target.mBtnRefresh = null;

        this.target = null;
    }
}
