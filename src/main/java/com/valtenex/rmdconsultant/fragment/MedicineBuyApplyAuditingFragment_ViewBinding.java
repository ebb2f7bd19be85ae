/*
 * Fills the fragment's bound view fields and tab click handlers from a layout, and undoes them in
 * unbind. The constructor finds each required view by id and casts it to the field's type. The two
 * tab buttons also get click listeners that forward to the fragment's onClick, and their views are
 * kept so that unbind can detach those listeners later.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MedicineBuyApplyAuditingFragment_ViewBinding<T extends MedicineBuyApplyAuditingFragment>
    implements Unbinder {
  protected T target;

  private View contactZhengfuView;

  private View contactYingjiView;

  /**
   * The quoted field and method names go into the exception raised when a view is missing or has
   * the wrong type.
   */
  public MedicineBuyApplyAuditingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvWaitReponse = finder.findRequiredViewAsType(source, R.id.tv_wait_reponse, "field 'tvWaitReponse'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_zhengfu, "field 'contactZhengfu' and method 'onClick'");
    target.contactZhengfu = finder.castView(view, R.id.contact_zhengfu, "field 'contactZhengfu'", RadioButton.class);
    contactZhengfuView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_yingji, "field 'contactYingji' and method 'onClick'");
    target.contactYingji = finder.castView(view, R.id.contact_yingji, "field 'contactYingji'", RadioButton.class);
    contactYingjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XRecyclerView.class);
    target.mViewNoList = finder.findRequiredViewAsType(source, R.id.layout_nolist, "field 'mViewNoList'", RelativeLayout.class);
    target.mTextNoList = finder.findRequiredViewAsType(source, R.id.txt_nolist, "field 'mTextNoList'", TextView.class);
    target.mBtnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last, after fields and listeners, so a
    // second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWaitReponse = null;
    target.contactZhengfu = null;
    target.contactYingji = null;
    target.mListView = null;
    target.mViewNoList = null;
    target.mTextNoList = null;
    target.mBtnRefresh = null;

    // Detaching the listeners releases their references to target, which the anonymous listeners
    // would otherwise keep alive.
    contactZhengfuView.setOnClickListener(null);
    contactZhengfuView = null;
    contactYingjiView.setOnClickListener(null);
    contactYingjiView = null;

    this.target = null;
  }
}
