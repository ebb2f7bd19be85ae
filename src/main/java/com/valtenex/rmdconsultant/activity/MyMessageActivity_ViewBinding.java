/*
 * Connects seventeen views of MyMessageActivity to its fields and later clears them. The
 * constructor looks each view up by resource id in source through the finder, casts it to the
 * field's type, and keeps the activity in target. unbind then sets the same fields to null and
 * drops target. Because target shows whether bindings are live, unbind must follow the constructor
 * and can succeed only once.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that is how a second unbind is
   * caught.
   */
  protected T target;

  public MyMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor
    // throw, with the quoted field name in the error. The assignments run in order, so fields set
    // before a failing lookup stay set.
    target.tvFriends = finder.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.rllFriendsPl = finder.findRequiredViewAsType(source, R.id.rll_friends_pl, "field 'rllFriendsPl'", RelativeLayout.class);
    target.tvZhuan = finder.findRequiredViewAsType(source, R.id.tv_zhuan, "field 'tvZhuan'", TextView.class);
    target.rllZhaunPl = finder.findRequiredViewAsType(source, R.id.rll_zhaun_pl, "field 'rllZhaunPl'", RelativeLayout.class);
    target.tvHui = finder.findRequiredViewAsType(source, R.id.tv_hui, "field 'tvHui'", TextView.class);
    target.rllHuiPl = finder.findRequiredViewAsType(source, R.id.rll_hui_pl, "field 'rllHuiPl'", RelativeLayout.class);
    target.tvBing = finder.findRequiredViewAsType(source, R.id.tv_bing, "field 'tvBing'", TextView.class);
    target.rllBingPl = finder.findRequiredViewAsType(source, R.id.rll_bing_pl, "field 'rllBingPl'", RelativeLayout.class);
    target.tvXi = finder.findRequiredViewAsType(source, R.id.tv_xis, "field 'tvXi'", TextView.class);
    target.rllXitongPl = finder.findRequiredViewAsType(source, R.id.rll_xitong_pl, "field 'rllXitongPl'", RelativeLayout.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_xi, "field 'tvMessage'", TextView.class);
    target.imageHuiPl = finder.findRequiredViewAsType(source, R.id.image_hui_pl, "field 'imageHuiPl'", ImageView.class);
    target.imageBingPl = finder.findRequiredViewAsType(source, R.id.image_bing_pl, "field 'imageBingPl'", ImageView.class);
    target.tvZixun = finder.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    target.rllHuanziPl = finder.findRequiredViewAsType(source, R.id.rll_huanzi_pl, "field 'rllHuanziPl'", RelativeLayout.class);
    target.tvShuoshuo = finder.findRequiredViewAsType(source, R.id.tv_shuoshuo, "field 'tvShuoshuo'", TextView.class);
    target.rllShuoshuoPl = finder.findRequiredViewAsType(source, R.id.rll_shuoshuo_pl, "field 'rllShuoshuoPl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local so that the check and the clearing act on the same
    // object.
    T target = this.target;
    // A repeated call finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the activity no longer holds references to views from its old
    // layout.
    target.tvFriends = null;
    target.rllFriendsPl = null;
    target.tvZhuan = null;
    target.rllZhaunPl = null;
    target.tvHui = null;
    target.rllHuiPl = null;
    target.tvBing = null;
    target.rllBingPl = null;
    target.tvXi = null;
    target.rllXitongPl = null;
    target.tvMessage = null;
    target.imageHuiPl = null;
    target.imageBingPl = null;
    target.tvZixun = null;
    target.rllHuanziPl = null;
    target.tvShuoshuo = null;
    target.rllShuoshuoPl = null;

    this.target = null;
  }
}
