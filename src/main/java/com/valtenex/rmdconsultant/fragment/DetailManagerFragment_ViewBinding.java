/*
 * Binds DetailManagerFragment's header text, search bar, count label, tab group and buttons, list
 * and empty-state label to its fields, and sends clicks on four of those views to target.onClick.
 * The constructor looks up every view at once. unbind() clears the target's eight fields, removes
 * the four listeners through the views this object kept, and then nulls the target so a repeated
 * call fails.
 */
package com.valtenex.rmdconsultant.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DetailManagerFragment_ViewBinding<T extends DetailManagerFragment> implements Unbinder {
  /**
   * This is non-null while the bindings exist. unbind() checks it before doing anything else and
   * clears it at the end.
   */
  protected T target;

  /**
   * These four stored views let unbind() remove the click listeners even after the target's own
   * fields have been set to null.
   */
  private View view_right_title;

  private View view_ll_search1;

  private View view_contact_zhengfu;

  private View view_contact_yingji;

  public DetailManagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, the lookup fails here, which names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view_right_title = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search1, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.ll_search1, "field 'search'", LinearLayout.class);
    view_ll_search1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are bound without a click handler are looked up and cast in one step, and no
    // reference to them is kept here.
    target.tvWaitReponse = finder.findRequiredViewAsType(source, R.id.tv_wait_reponse, "field 'tvWaitReponse'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_zhengfu, "field 'contactZhengfu' and method 'onClick'");
    target.contactZhengfu = finder.castView(view, R.id.contact_zhengfu, "field 'contactZhengfu'", RadioButton.class);
    view_contact_zhengfu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_yingji, "field 'contactYingji' and method 'onClick'");
    target.contactYingji = finder.castView(view, R.id.contact_yingji, "field 'contactYingji'", RadioButton.class);
    view_contact_yingji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contactGroup = finder.findRequiredViewAsType(source, R.id.contact_group, "field 'contactGroup'", RadioGroup.class);
    // The list and the empty-state label are bound last, and the fragment hands both of them to
    // the presenter through its getters.
    target.xrvList = finder.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() throws instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTitle = null;
    target.search = null;
    target.tvWaitReponse = null;
    target.contactZhengfu = null;
    target.contactYingji = null;
    target.contactGroup = null;
    target.xrvList = null;
    target.tv_no_data_tag = null;

    // Removing each listener breaks the link from the view back to the fragment.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_ll_search1.setOnClickListener(null);
    view_ll_search1 = null;
    view_contact_zhengfu.setOnClickListener(null);
    view_contact_zhengfu = null;
    view_contact_yingji.setOnClickListener(null);
    view_contact_yingji = null;

    // Setting this to null makes the next unbind() call fail at the check above.
    this.target = null;
  }
}
