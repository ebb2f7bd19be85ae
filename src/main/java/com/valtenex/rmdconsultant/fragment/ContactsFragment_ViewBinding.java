/*
 * Binds the ContactsFragment's title bar, the right-hand image, the pager, the radio group and two
 * radio buttons to the target's fields, and sends clicks on the image and on both buttons to
 * target.onClick. The constructor does all binding at once. unbind() undoes it in reverse: it
 * clears the target's fields, detaches the three click listeners through the views this object
 * stored, and then drops the target so a second call fails.
 */
package com.valtenex.rmdconsultant.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.TitleLayoutV1;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  /**
   * Stays non-null while bindings are live; unbind() sets it to null and checks it first, which is
   * how it detects a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, because unbind() nulls the target's fields before it
   * removes the listeners.
   */
  private View view_right_text;

  private View view_contact_zhengfu;

  private View view_contact_yingji;

  public ContactsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayoutV1.class);
    // findRequiredView fails when the layout lacks the id, so a missing view shows up here at bind
    // time and not later as a null field.
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", ImageView.class);
    view_right_text = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so quick taps do not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.queryViewpager = finder.findRequiredViewAsType(source, R.id.query_viewpager, "field 'queryViewpager'", ViewPager.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() throws instead of dereferencing the views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rightText = null;
    target.queryViewpager = null;
    target.contactZhengfu = null;
    target.contactYingji = null;
    target.contactGroup = null;

    // The listeners are removed through the stored views so the views no longer hold a reference
    // to the target.
    view_right_text.setOnClickListener(null);
    view_right_text = null;
    view_contact_zhengfu.setOnClickListener(null);
    view_contact_zhengfu = null;
    view_contact_yingji.setOnClickListener(null);
    view_contact_yingji = null;

    this.target = null;
  }
}
