/*
 * Binds a ChartActivity's views to its fields and sends clicks on five of those views to the
 * activity's single OnClick method. The constructor uses the Finder to look up each view by id in
 * source. The required lookups are expected to fail at bind time when a view is missing. The five
 * clickable views are also kept in private fields. That lets unbind() detach their listeners after
 * it has cleared the activity's fields. unbind() is meant to run once, after the view tree is no
 * longer used.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayout;

public class ChartActivity_ViewBinding<T extends ChartActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views. unbind() needs them to remove listeners, because the
   * matching fields on target are nulled first.
   */
  private View tvXinXiView;

  private View tvPingGuView;

  private View tvGuanLiView;

  private View tvJianChaView;

  private View llView;

  /**
   * Binds every field before returning. If one required view is absent, the lookup fails and no
   * partial binding is returned.
   */
  public ChartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitleView = finder.findRequiredViewAsType(source, R.id.tv_title_View, "field 'tvTitleView'", TextView.class);
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tvUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.status = finder.findRequiredView(source, R.id.status, "field 'status'");
    // Looks the view up once, then uses it three times: cast into the typed field, kept for
    // unbind, and given a listener. The description string names both the field and the method, so
    // a failure message points at both.
    View view = finder.findRequiredView(source, R.id.tv_xinxi, "field 'tvXinXi' and method 'OnClick'");
    target.tvXinXi = finder.castView(view, R.id.tv_xinxi, "field 'tvXinXi'", TextView.class);
    tvXinXiView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps into one click. That
    // keeps a double tap from running OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_pinggu, "field 'tvPingGu' and method 'OnClick'");
    target.tvPingGu = finder.castView(view, R.id.tv_pinggu, "field 'tvPingGu'", TextView.class);
    tvPingGuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_guanli, "field 'tvGuanLi' and method 'OnClick'");
    target.tvGuanLi = finder.castView(view, R.id.tv_guanli, "field 'tvGuanLi'", TextView.class);
    tvGuanLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_jiancha, "field 'tvJianCha' and method 'OnClick'");
    target.tvJianCha = finder.castView(view, R.id.tv_jiancha, "field 'tvJianCha'", TextView.class);
    tvJianChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleLayout.class);
    target.tvTableXinxi = finder.findRequiredViewAsType(source, R.id.tv_table_xinxi, "field 'tvTableXinxi'", TextView.class);
    target.tvTablePinggu = finder.findRequiredViewAsType(source, R.id.tv_table_pinggu, "field 'tvTablePinggu'", TextView.class);
    target.tvTableGuanli = finder.findRequiredViewAsType(source, R.id.tv_table_guanli, "field 'tvTableGuanli'", TextView.class);
    target.tvTableJiancha = finder.findRequiredViewAsType(source, R.id.tv_table_jiancha, "field 'tvTableJiancha'", TextView.class);
    target.tabContent = finder.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", FrameLayout.class);
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The LinearLayout also routes to the same OnClick as the four text tabs, so OnClick must tell
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'OnClick'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleView = null;
    target.iv_select = null;
    target.tvUpdateTime = null;
    target.status = null;
    target.tvXinXi = null;
    target.tvPingGu = null;
    target.tvGuanLi = null;
    target.tvJianCha = null;
    target.titleBar = null;
    target.tvTableXinxi = null;
    target.tvTablePinggu = null;
    target.tvTableGuanli = null;
    target.tvTableJiancha = null;
    target.tabContent = null;
    target.scroll_view = null;
    target.ll = null;

    // Detaching the listeners drops the anonymous listeners' references to target. Otherwise the
    // views would keep the activity reachable.
    tvXinXiView.setOnClickListener(null);
    tvXinXiView = null;
    tvPingGuView.setOnClickListener(null);
    tvPingGuView = null;
    tvGuanLiView.setOnClickListener(null);
    tvGuanLiView = null;
    tvJianChaView.setOnClickListener(null);
    tvJianChaView = null;
    llView.setOnClickListener(null);
    llView = null;

    this.target = null;
  }
}
