/*
 * Connects the activity's annotated view fields to views in its layout and sends taps on the back
 * area and the cancel button to the activity's onClick. Each view is looked up by id. The
 * description string is used in the error if the view is missing or has the wrong type. Click
 * listeners are debounced wrappers around that call. unbind clears the fields and listeners; it
 * can succeed only once, because a second call finds target null and throws IllegalStateException.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MedicineSelectPackageActivity_ViewBinding<T extends MedicineSelectPackageActivity> implements Unbinder {

    protected T target;

    /**
     * These two views are kept so that unbind can remove the click listeners set on them.
     */
    private View rlBackView;
    private View btnCancelView;
    

    public MedicineSelectPackageActivity_ViewBinding(final T target, Finder finder, Object source) {
    
        this.target = target;
    
        target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View rl_back = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
        target.rl_back = finder.castView(rl_back, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = rl_back;
        // The tap is forwarded to onClick, which tells the two views apart by their id.
        rl_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            
                target.onClick(view);
            }
        });
        target.btn_clean = finder.findRequiredViewAsType(source, R.id.btn_clean, "field 'btn_clean'", Button.class);
        View btn_cancel = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
        target.btn_cancel = finder.castView(btn_cancel, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        btnCancelView = btn_cancel;
        btn_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            
                target.onClick(view);
            }
        });
        target.xrvList = finder.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
        target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
    }

    @Override
    public void unbind() {
    
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_search = null;
        target.rl_back = null;
        target.btn_clean = null;
        target.btn_cancel = null;
        target.xrvList = null;
        target.tv_no_data_tag = null;


        rlBackView.setOnClickListener(null);
        rlBackView = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;


        // Nulling target last is what makes a repeated unbind fail with the exception above.
        this.target = null;
    }
}
