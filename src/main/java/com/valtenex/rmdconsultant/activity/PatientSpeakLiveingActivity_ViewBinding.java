/*
 * Fills PatientSpeakLiveingActivity's view fields from its layout and attaches click handlers,
 * then clears them again in unbind. Each clickable view is also kept in a private field, so unbind
 * can remove its listener after the target's fields are nulled. The constructor must run before
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 患者-直播中
 */
public class PatientSpeakLiveingActivity_ViewBinding<T extends PatientSpeakLiveingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which also marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewBtnAddContentStyle;

  private View viewCover;

  private View viewSwitchLiveRoom2;

  private View viewSwitchLiveRoom;

  public PatientSpeakLiveingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // Forwards the clicked view to onViewClicked(View), so one handler can tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in one step.
    target.right_title = finder.findRequiredViewAsType(source, R.id.right_title, "field 'right_title'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_patient_message, "field 'mRecyclerView'", XRecyclerView.class);
    target.editSend = finder.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_add_content_style, "field 'btnAddContentStyle' and method 'onViewClicked'");
    target.btnAddContentStyle = finder.castView(view, R.id.btn_add_content_style, "field 'btnAddContentStyle'", ImageView.class);
    viewBtnAddContentStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view alone calls the no-argument onViewClicked overload. The other four pass the
        // clicked view.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRllLiveStyleLive = finder.findRequiredViewAsType(source, R.id.rll_live_style_live, "field 'mRllLiveStyleLive'", RelativeLayout.class);
    target.ivLiveingIcon = finder.findRequiredViewAsType(source, R.id.iv_liveing_icon, "field 'ivLiveingIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_swtich_live_room2, "field 'mSwtichLiveRoom2' and method 'onViewClicked'");
    target.mSwtichLiveRoom2 = finder.castView(view, R.id.tv_swtich_live_room2, "field 'mSwtichLiveRoom2'", TextView.class);
    viewSwitchLiveRoom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRllLiveStyleVoice = finder.findRequiredViewAsType(source, R.id.rll_live_style_voice, "field 'mRllLiveStyleVoice'", RelativeLayout.class);
    target.llLiveRoom = finder.findRequiredViewAsType(source, R.id.ll_live_room, "field 'llLiveRoom'", LinearLayout.class);
    target.tvPatientMessageX = finder.findRequiredViewAsType(source, R.id.tv_patient_message_x, "field 'tvPatientMessageX'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_swtich_live_room, "field 'mSwtichLiveRoom' and method 'onViewClicked'");
    target.mSwtichLiveRoom = finder.castView(view, R.id.tv_swtich_live_room, "field 'mSwtichLiveRoom'", TextView.class);
    viewSwitchLiveRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds the views.
    target.back = null;
    target.right_title = null;
    target.mRecyclerView = null;
    target.editSend = null;
    target.btnAddContentStyle = null;
    target.cover = null;
    target.mRllLiveStyleLive = null;
    target.ivLiveingIcon = null;
    target.mSwtichLiveRoom2 = null;
    target.mRllLiveStyleVoice = null;
    target.llLiveRoom = null;
    target.tvPatientMessageX = null;
    target.mSwtichLiveRoom = null;

    // Listeners are removed because each one holds a reference to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnAddContentStyle.setOnClickListener(null);
    viewBtnAddContentStyle = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewSwitchLiveRoom2.setOnClickListener(null);
    viewSwitchLiveRoom2 = null;
    viewSwitchLiveRoom.setOnClickListener(null);
    viewSwitchLiveRoom = null;

    this.target = null;
  }
}
