/*
 * Fills the HomePageFragment fields marked @BindView with views found in the given source, and
 * clears them again on unbind. The constructor looks up each id through the Finder and casts the
 * result to the field's type. A missing view or a wrong type makes the lookup fail, so the layout
 * must contain every id. unbind sets the same fields to null and may be called only once per
 * binding.
 */
package com.valtenex.rmdconsultant.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bannerlayout.widget.BannerLayout;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayoutV4;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  public HomePageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'linearLayout'", LinearLayout.class);
    // The status view is stored as a plain View, so findRequiredView is used and no cast is
    // applied.
    target.view = finder.findRequiredView(source, R.id.status, "field 'view'");
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", ImageView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_xi, "field 'tvMessage'", TextView.class);
    target.tv_medicine_apply_news = finder.findRequiredViewAsType(source, R.id.tv_medicine_apply_news, "field 'tv_medicine_apply_news'", TextView.class);
    target.gridviewHome = finder.findRequiredViewAsType(source, R.id.gridview_home, "field 'gridviewHome'", GridView.class);
    target.bannerLayout = finder.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", BannerLayout.class);
    target.tlTemp = finder.findRequiredViewAsType(source, R.id.tl_temp, "field 'tlTemp'", TitleLayoutV4.class);
    target.rl_home_medi_apply = finder.findRequiredViewAsType(source, R.id.rl_home_medi_apply, "field 'rl_home_medi_apply'", RelativeLayout.class);
    target.ll_home_statistical_report = finder.findRequiredViewAsType(source, R.id.ll_home_statistical_report, "field 'll_home_statistical_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so double unbinding surfaces as an
    // IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.linearLayout = null;
    target.view = null;
    target.rightText = null;
    target.tvMessage = null;
    target.tv_medicine_apply_news = null;
    target.gridviewHome = null;
    target.bannerLayout = null;
    target.tlTemp = null;
    target.rl_home_medi_apply = null;
    target.ll_home_statistical_report = null;

    // Dropping the reference releases this binding's hold on the fragment and arms the check
    // above.
    this.target = null;
  }
}
