/*
 * Binds three text views of QuxnXianActivity, tvFriend, tvZhuanzheng and tvHuizheng, each of which
 * is both a stored field and a clickable view. The constructor fetches each view from source once,
 * casts it to TextView for the field, keeps a private reference, and attaches a debouncing
 * listener that calls the activity's onClick with the clicked view. unbind() must run at most
 * once: it nulls the three fields, detaches the listeners through the kept references, and clears
 * target.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.valtenex.rmdconsultant.R;

/** Binds the views of QuxnXianActivity (found in source) to its fields and click methods. */
public class QuxnXianActivity_ViewBinding<T extends QuxnXianActivity> implements Unbinder {
  /**
   * Set to null by unbind(); a non-null value means the bindings are still live.
   */
  protected T target;

  /**
   * Private reference that stays valid after unbind() nulls target.tvFriend, so the listener can
   * still be removed.
   */
  private View view_tv_friend;
  private View view_tv_zhuanzheng;
  private View view_tv_huizheng;

  public QuxnXianActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The single lookup feeds both the field and the listener; castView fails if the view under
    // tv_friend is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = finder.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    view_tv_friend = view;
    // All three views route to one onClick, so the activity must branch on the clicked view, for
    // example on its id R.id.tv_friend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuanzheng, "field 'tvZhuanzheng' and method 'onClick'");
    target.tvZhuanzheng = finder.castView(view, R.id.tv_zhuanzheng, "field 'tvZhuanzheng'", TextView.class);
    view_tv_zhuanzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_huizheng, "field 'tvHuizheng' and method 'onClick'");
    target.tvHuizheng = finder.castView(view, R.id.tv_huizheng, "field 'tvHuizheng'", TextView.class);
    view_tv_huizheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFriend = null;
    target.tvZhuanzheng = null;
    target.tvHuizheng = null;

    // Listener removal comes after the fields are nulled and uses only the private references kept
    // here.
    view_tv_friend.setOnClickListener(null);
    view_tv_friend = null;
    view_tv_zhuanzheng.setOnClickListener(null);
    view_tv_zhuanzheng = null;
    view_tv_huizheng.setOnClickListener(null);
    view_tv_huizheng = null;

    this.target = null;
  }
}
