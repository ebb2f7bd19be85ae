/*
 * Binds MedicineDetailsActivity's views: eight category text views that are also clickable, a
 * count label tv_num, and a list view. For each tab the constructor finds the view in source,
 * casts it to TextView, stores it in the activity, keeps its own reference, and attaches a
 * debouncing listener that passes the clicked view to the activity's OnClick. unbind() runs once:
 * it nulls the ten activity fields, detaches the eight listeners through the kept references, and
 * clears target so a second call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * Fills MedicineDetailsActivity's bound fields and routes the eight category tabs to OnClick.
 */
public class MedicineDetailsActivity_ViewBinding<T extends MedicineDetailsActivity> implements Unbinder {
  /**
   * Null after unbind(); the check at the start of unbind() depends on this.
   */
  protected T target;

  /**
   * One of eight private references, one per tab; unbind() needs them because it nulls the
   * activity's fields before removing listeners.
   */
  private View medicineOneView;

  private View medicineTwoView;

  private View medicineThreeView;

  private View medicineFourView;

  private View medicineFiveView;

  private View medicineSixView;

  private View medicineSevenView;

  private View medicineEightView;


  public MedicineDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception thrown when the id is missing from source,
    // naming both the field and the OnClick method tied to it.
    view = finder.findRequiredView(source, R.id.medicine_one, "field 'medicineOne' and method 'OnClick'");
    target.medicineOne = finder.castView(view, R.id.medicine_one, "field 'medicineOne'", TextView.class);
    medicineOneView = view;
    // Every tab calls the same method, capital-O OnClick, so the activity tells the tabs apart by
    // the view it receives; a tap on medicine_three, for example, arrives as OnClick(view) with
    // view.getId() equal to R.id.medicine_three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_two, "field 'medicineTwo' and method 'OnClick'");
    target.medicineTwo = finder.castView(view, R.id.medicine_two, "field 'medicineTwo'", TextView.class);
    medicineTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_three, "field 'medicineThree' and method 'OnClick'");
    target.medicineThree = finder.castView(view, R.id.medicine_three, "field 'medicineThree'", TextView.class);
    medicineThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_four, "field 'medicineFour' and method 'OnClick'");
    target.medicineFour = finder.castView(view, R.id.medicine_four, "field 'medicineFour'", TextView.class);
    medicineFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_five, "field 'medicineFive' and method 'OnClick'");
    target.medicineFive = finder.castView(view, R.id.medicine_five, "field 'medicineFive'", TextView.class);
    medicineFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_six, "field 'medicineSix' and method 'OnClick'");
    target.medicineSix = finder.castView(view, R.id.medicine_six, "field 'medicineSix'", TextView.class);
    medicineSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_seven, "field 'medicineSeven' and method 'OnClick'");
    target.medicineSeven = finder.castView(view, R.id.medicine_seven, "field 'medicineSeven'", TextView.class);
    medicineSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicine_eight, "field 'medicineEight' and method 'OnClick'");
    target.medicineEight = finder.castView(view, R.id.medicine_eight, "field 'medicineEight'", TextView.class);
    medicineEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_num and listBigDetail are looked up after all eight tabs, so a layout missing a tab fails
    // before these two fields are set.
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.listBigDetail = finder.findRequiredViewAsType(source, R.id.list_big_detail, "field 'listBigDetail'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.medicineOne = null;
    target.medicineTwo = null;
    target.medicineThree = null;
    target.medicineFour = null;
    target.medicineFive = null;
    target.medicineSix = null;
    target.medicineSeven = null;
    target.medicineEight = null;
    target.tv_num = null;
    target.listBigDetail = null;

    // Each tab view gives up its listener, and so its hold on the captured activity, before the
    // private reference is dropped; the eight pairs may run in any order.
    medicineOneView.setOnClickListener(null);
    medicineOneView = null;
    medicineTwoView.setOnClickListener(null);
    medicineTwoView = null;
    medicineThreeView.setOnClickListener(null);
    medicineThreeView = null;
    medicineFourView.setOnClickListener(null);
    medicineFourView = null;
    medicineFiveView.setOnClickListener(null);
    medicineFiveView = null;
    medicineSixView.setOnClickListener(null);
    medicineSixView = null;
    medicineSevenView.setOnClickListener(null);
    medicineSevenView = null;
    medicineEightView.setOnClickListener(null);
    medicineEightView = null;

    // Cleared last so a second unbind() hits the null check and throws.
    this.target = null;
  }
}
