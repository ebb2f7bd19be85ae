/*
 * Binds the views of a SelectDoctorActivity layout to the activity's fields, sends clicks on six
 * of them to the activity's onClick, and undoes all of this in unbind. The constructor finds each
 * view by id in source through Finder and casts it to the field's widget type. The six clickable
 * views are also kept in private fields so unbind can remove their listeners. Call unbind only
 * once after construction; a second call throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.Button;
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

public class SelectDoctorActivity_ViewBinding<T extends SelectDoctorActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is caught.
   */
  protected T target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still reach them
   * after it has nulled the activity's fields.
   */
  private View btnOkYishengView;

  private View etSearch2View;

  private View etSearch1View;

  private View rllCityView;

  private View rllHospitalView;

  private View tvHuanzheSearch2View;

  public SelectDoctorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is found untyped, cast into the
    // typed field, saved for unbind, and then given its listener.
    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_ok_yisheng, "field 'btnOkYisheng' and method 'onClick'");
    target.btnOkYisheng = finder.castView(view, R.id.btn_ok_yisheng, "field 'btnOkYisheng'", Button.class);
    btnOkYishengView = view;
    // The debouncing listener can drop a click that closely follows another, so rapid taps may
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick with the clicked view, so the activity
        // must use that view to tell the sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search2, "field 'etSearch2' and method 'onClick'");
    target.etSearch2 = finder.castView(view, R.id.et_search2, "field 'etSearch2'", EditText.class);
    etSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search1, "field 'etSearch1' and method 'onClick'");
    target.etSearch1 = finder.castView(view, R.id.et_search1, "field 'etSearch1'", EditText.class);
    etSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_city, "field 'rllCity' and method 'onClick'");
    target.rllCity = finder.castView(view, R.id.rll_city, "field 'rllCity'", RelativeLayout.class);
    rllCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_hospital, "field 'rllHospital' and method 'onClick'");
    target.rllHospital = finder.castView(view, R.id.rll_hospital, "field 'rllHospital'", RelativeLayout.class);
    rllHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor only tvHuanzheSearch2 gets a listener. The other
    // views are just assigned, so no private reference is kept for them.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_select_doctor_zhuan, "field 'mRecyclerView'", XRecyclerView.class);
    target.iamgeChengshi = finder.findRequiredViewAsType(source, R.id.iamge_jiantou_chengshi, "field 'iamgeChengshi'", ImageView.class);
    target.iamgeYiYuan = finder.findRequiredViewAsType(source, R.id.image_jiantou_yiyuan, "field 'iamgeYiYuan'", ImageView.class);
    target.tvCityName = finder.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvHospitalName = finder.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.llSearch1 = finder.findRequiredViewAsType(source, R.id.ll_search1, "field 'llSearch1'", LinearLayout.class);
    target.llSearch2 = finder.findRequiredViewAsType(source, R.id.ll_search2, "field 'llSearch2'", LinearLayout.class);
    target.llCityHospital = finder.findRequiredViewAsType(source, R.id.ll_city_hospital, "field 'llCityHospital'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_huanzhe_search2, "field 'tvHuanzheSearch2' and method 'onClick'");
    target.tvHuanzheSearch2 = finder.castView(view, R.id.tv_huanzhe_search2, "field 'tvHuanzheSearch2'", TextView.class);
    tvHuanzheSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_data_tag = finder.findRequiredViewAsType(source, R.id.tv_no_data_tag, "field 'tv_no_data_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the layout's views.
    target.title = null;
    target.back = null;
    target.btnOkYisheng = null;
    target.etSearch2 = null;
    target.etSearch1 = null;
    target.rllCity = null;
    target.rllHospital = null;
    target.mRecyclerView = null;
    target.iamgeChengshi = null;
    target.iamgeYiYuan = null;
    target.tvCityName = null;
    target.tvHospitalName = null;
    target.llSearch1 = null;
    target.llSearch2 = null;
    target.llCityHospital = null;
    target.tvHuanzheSearch2 = null;
    target.tv_no_data_tag = null;

    // Listeners are removed through the saved views because the activity's fields were nulled
    // above. Each listener holds target, so removing it breaks the link from view to activity.
    btnOkYishengView.setOnClickListener(null);
    btnOkYishengView = null;
    etSearch2View.setOnClickListener(null);
    etSearch2View = null;
    etSearch1View.setOnClickListener(null);
    etSearch1View = null;
    rllCityView.setOnClickListener(null);
    rllCityView = null;
    rllHospitalView.setOnClickListener(null);
    rllHospitalView = null;
    tvHuanzheSearch2View.setOnClickListener(null);
    tvHuanzheSearch2View = null;

    // Nulling target last marks this binder as used up for the check at the start of unbind.
    this.target = null;
  }
}
