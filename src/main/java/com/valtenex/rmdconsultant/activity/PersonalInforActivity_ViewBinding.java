/*
 * Wires a PersonalInforActivity to its layout with Butter Knife. The constructor looks up each
 * required view by id, casts it to the declared widget type and stores it in the matching target
 * field. It also attaches click handlers to two of those views. unbind reverses this: it nulls
 * every field the constructor set, detaches both click listeners and drops the target reference.
 * The constructor must run before the activity reads these fields, and unbind can succeed only
 * once per binding instance.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.view.MyListView;

public class PersonalInforActivity_ViewBinding<T extends PersonalInforActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks for that null and refuses a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the right-title view, since the target
   * field for it is cleared separately.
   */
  private View view_right_title;

  /**
   * Kept for the same reason as view_right_title, for the head-image view.
   */
  private View view_img_head;

  public PersonalInforActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception whose message includes the quoted
    // field description when the id is absent from source or the view is not of the given class,
    // so a layout missing any of these ids stops binding at that line.
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    View view;
    // The right-title view is both a field and a click source, so it is looked up once as a plain
    // View, then cast for the field and kept for the listener.
    view = finder.findRequiredView(source, R.id.right_title, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_title, "field 'titleRight'", TextView.class);
    view_right_title = view;
    // The debouncing wrapper forwards the click to the activity's onClick with the clicked view,
    // so onClick can tell the two click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.evName = finder.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    // Same pattern as the right-title view: the head image is the second and last view here that
    // forwards clicks to onClick.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view_img_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgNext = finder.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.evHospitalName = finder.findRequiredViewAsType(source, R.id.ev_hospital_name, "field 'evHospitalName'", EditText.class);
    target.tvHospitalName = finder.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.evKeshi = finder.findRequiredViewAsType(source, R.id.ev_keshi, "field 'evKeshi'", EditText.class);
    target.tvKeshi = finder.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.evZhicheng = finder.findRequiredViewAsType(source, R.id.ev_zhicheng, "field 'evZhicheng'", EditText.class);
    target.tvZhicheng = finder.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tvZhicheng'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.evPersonIntro = finder.findRequiredViewAsType(source, R.id.ev_person_intro, "field 'evPersonIntro'", EditText.class);
    target.tvPersonIntro = finder.findRequiredViewAsType(source, R.id.tv_person_intro, "field 'tvPersonIntro'", TextView.class);
    target.evGood = finder.findRequiredViewAsType(source, R.id.ev_good, "field 'evGood'", EditText.class);
    target.tvGood = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    // Weekly grid: seven days with three text views each (Am, Pm, Mn), so 21 fields are bound in
    // day order.
    target.mondayAm = finder.findRequiredViewAsType(source, R.id.monday_am, "field 'mondayAm'", TextView.class);
    target.mondayPm = finder.findRequiredViewAsType(source, R.id.monday_pm, "field 'mondayPm'", TextView.class);
    target.mondayMn = finder.findRequiredViewAsType(source, R.id.monday_mn, "field 'mondayMn'", TextView.class);
    target.tuesdayAm = finder.findRequiredViewAsType(source, R.id.tuesday_am, "field 'tuesdayAm'", TextView.class);
    target.tuesdayPm = finder.findRequiredViewAsType(source, R.id.tuesday_pm, "field 'tuesdayPm'", TextView.class);
    target.tuesdayMn = finder.findRequiredViewAsType(source, R.id.tuesday_mn, "field 'tuesdayMn'", TextView.class);
    target.wednesdayAm = finder.findRequiredViewAsType(source, R.id.wednesday_am, "field 'wednesdayAm'", TextView.class);
    target.wednesdayPm = finder.findRequiredViewAsType(source, R.id.wednesday_pm, "field 'wednesdayPm'", TextView.class);
    target.wednesdayMn = finder.findRequiredViewAsType(source, R.id.wednesday_mn, "field 'wednesdayMn'", TextView.class);
    target.thursdayAm = finder.findRequiredViewAsType(source, R.id.thursday_am, "field 'thursdayAm'", TextView.class);
    target.thursdayPm = finder.findRequiredViewAsType(source, R.id.thursday_pm, "field 'thursdayPm'", TextView.class);
    target.thursdayMn = finder.findRequiredViewAsType(source, R.id.thursday_mn, "field 'thursdayMn'", TextView.class);
    target.fridayAm = finder.findRequiredViewAsType(source, R.id.friday_am, "field 'fridayAm'", TextView.class);
    target.fridayPm = finder.findRequiredViewAsType(source, R.id.friday_pm, "field 'fridayPm'", TextView.class);
    target.fridayMn = finder.findRequiredViewAsType(source, R.id.friday_mn, "field 'fridayMn'", TextView.class);
    target.saturdayAm = finder.findRequiredViewAsType(source, R.id.saturday_am, "field 'saturdayAm'", TextView.class);
    target.saturdayPm = finder.findRequiredViewAsType(source, R.id.saturday_pm, "field 'saturdayPm'", TextView.class);
    target.saturdayMn = finder.findRequiredViewAsType(source, R.id.saturday_mn, "field 'saturdayMn'", TextView.class);
    target.sundayAm = finder.findRequiredViewAsType(source, R.id.sunday_am, "field 'sundayAm'", TextView.class);
    target.sundayPm = finder.findRequiredViewAsType(source, R.id.sunday_pm, "field 'sundayPm'", TextView.class);
    target.sundayMn = finder.findRequiredViewAsType(source, R.id.sunday_mn, "field 'sundayMn'", TextView.class);
    target.etBeizhu = finder.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleRight = null;
    target.tvName = null;
    target.evName = null;
    target.imgHead = null;
    target.imgNext = null;
    target.evHospitalName = null;
    target.tvHospitalName = null;
    target.evKeshi = null;
    target.tvKeshi = null;
    target.evZhicheng = null;
    target.tvZhicheng = null;
    target.listView = null;
    target.evPersonIntro = null;
    target.tvPersonIntro = null;
    target.evGood = null;
    target.tvGood = null;
    target.mondayAm = null;
    target.mondayPm = null;
    target.mondayMn = null;
    target.tuesdayAm = null;
    target.tuesdayPm = null;
    target.tuesdayMn = null;
    target.wednesdayAm = null;
    target.wednesdayPm = null;
    target.wednesdayMn = null;
    target.thursdayAm = null;
    target.thursdayPm = null;
    target.thursdayMn = null;
    target.fridayAm = null;
    target.fridayPm = null;
    target.fridayMn = null;
    target.saturdayAm = null;
    target.saturdayPm = null;
    target.saturdayMn = null;
    target.sundayAm = null;
    target.sundayPm = null;
    target.sundayMn = null;
    target.etBeizhu = null;

    // The listeners are removed so the views no longer hold the anonymous handlers, which capture
    // target.
    view_right_title.setOnClickListener(null);
    view_right_title = null;
    view_img_head.setOnClickListener(null);
    view_img_head = null;

    // Clearing target last means any later unbind call fails the check above.
    this.target = null;
  }
}
