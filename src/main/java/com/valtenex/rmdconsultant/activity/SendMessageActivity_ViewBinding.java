/*
 * Connects each view field of a SendMessageActivity to its view in the layout, and later releases
 * those references. The constructor looks up every id in source through the Finder, casting each
 * view to its field's type. unbind sets the same fields back to null and drops the target, so a
 * binding can be cleared only once. Any field added to the activity needs a matching lookup here
 * and a matching null assignment in unbind.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SendMessageActivity_ViewBinding<T extends SendMessageActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails, naming the quoted field, when an id is missing from source or
   * its view has another type, so every bound id must exist in the layout.
   */
  public SendMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageIconHuanZhuan = finder.findRequiredViewAsType(source, R.id.image_icon_huan_zhuan, "field 'imageIconHuanZhuan'", ImageView.class);
    target.txt_name = finder.findRequiredViewAsType(source, R.id.textview_name_huan_zhuan, "field 'txt_name'", TextView.class);
    target.textviewHasHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_has_huan_zhuan, "field 'textviewHasHuanZhuan'", TextView.class);
    target.textviewSexHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_sex_huan_zhuan, "field 'textviewSexHuanZhuan'", TextView.class);
    target.textviewAgeHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_age_huan_zhuan, "field 'textviewAgeHuanZhuan'", TextView.class);
    target.textviewAddressHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_address_huan_zhuan, "field 'textviewAddressHuanZhuan'", TextView.class);
    target.textviewJibingHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_jibing_huan_zhuan, "field 'textviewJibingHuanZhuan'", TextView.class);
    target.tvDiseaseCourse = finder.findRequiredViewAsType(source, R.id.tv_disease_course, "field 'tvDiseaseCourse'", TextView.class);
    target.tvAllDisease = finder.findRequiredViewAsType(source, R.id.tv_all_disease, "field 'tvAllDisease'", TextView.class);
    target.rllSendHuanZhuan = finder.findRequiredViewAsType(source, R.id.rll_send_huan_zhuan, "field 'rllSendHuanZhuan'", RelativeLayout.class);
    target.recyclerviewSendMessage = finder.findRequiredViewAsType(source, R.id.recyclerview_send_message, "field 'recyclerviewSendMessage'", XRecyclerView.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvSendMessage = finder.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.llTemp = finder.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    target.lvSpeech = finder.findRequiredViewAsType(source, R.id.layout_speech, "field 'lvSpeech'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIconHuanZhuan = null;
    target.txt_name = null;
    target.textviewHasHuanZhuan = null;
    target.textviewSexHuanZhuan = null;
    target.textviewAgeHuanZhuan = null;
    target.textviewAddressHuanZhuan = null;
    target.textviewJibingHuanZhuan = null;
    target.tvDiseaseCourse = null;
    target.tvAllDisease = null;
    target.rllSendHuanZhuan = null;
    target.recyclerviewSendMessage = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.llTemp = null;
    target.lvSpeech = null;

    // Clearing the target last means a later unbind call hits the check above.
    this.target = null;
  }
}
