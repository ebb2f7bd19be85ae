/*
 * Fills each @BindView field of a TitleLayoutV1 by looking up its id in source through the Finder,
 * and sets all those fields back to null on unbind.
 */
package com.valtenex.rmdconsultant.base.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

public class TitleLayoutV1_ViewBinding<T extends TitleLayoutV1> implements Unbinder {
  protected T target;

  public TitleLayoutV1_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing. The AsType
    // variants also check that the view has the expected class.
    target.status = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.contactZhengfu = finder.findRequiredViewAsType(source, R.id.contact_zhengfu, "field 'contactZhengfu'", RadioButton.class);
    target.contactYingji = finder.findRequiredViewAsType(source, R.id.contact_yingji, "field 'contactYingji'", RadioButton.class);
    target.contactGroup = finder.findRequiredViewAsType(source, R.id.contact_group, "field 'contactGroup'", RadioGroup.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", ImageView.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind can run only once. The target is cleared at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status = null;
    target.contactZhengfu = null;
    target.contactYingji = null;
    target.contactGroup = null;
    target.rightText = null;
    target.llTitle = null;

    this.target = null;
  }
}
