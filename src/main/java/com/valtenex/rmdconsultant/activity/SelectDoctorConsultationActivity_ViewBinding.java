/*
 * Fills the activity's view fields from its layout and sends clicks on six of those views to the
 * activity's single onClick, then undoes both on unbind. The constructor looks up each view by id
 * in source and casts it to the field's type. For each clickable view it keeps its own reference,
 * so unbind can still detach the listener after the activity's fields are cleared. unbind may run
 * only once per binding: a second call throws.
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

public class SelectDoctorConsultationActivity_ViewBinding<T extends SelectDoctorConsultationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind can remove it; the
   * activity's own fields are nulled before that happens.
   */
  private View view_btn_ok_yisheng;

  private View view_et_search2;

  private View view_et_search1;

  private View view_rll_city;

  private View view_rll_hospital;

  private View view_tv_huanzhe_search2;

  /**
   * Butter Knife's findRequiredView and findRequiredViewAsType throw if the id is missing from
   * source, so a layout lacking any of these ids fails here rather than leaving a null field.
   */
  public SelectDoctorConsultationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // The view is looked up once and then cast in a separate step, so the uncast reference can be
    // kept for unbinding.
    view = finder.findRequiredView(source, R.id.btn_ok_yisheng, "field 'btnOkYisheng' and method 'onClick'");
    target.btnOkYisheng = finder.castView(view, R.id.btn_ok_yisheng, "field 'btnOkYisheng'", Button.class);
    view_btn_ok_yisheng = view;
    // Butter Knife's DebouncingOnClickListener drops a click that follows another too closely, so
    // one tap reaches onClick only once; the activity tells the views apart by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although this is an EditText, a tap on it is routed to onClick like a button.
    view = finder.findRequiredView(source, R.id.et_search2, "field 'etSearch2' and method 'onClick'");
    target.etSearch2 = finder.castView(view, R.id.et_search2, "field 'etSearch2'", EditText.class);
    view_et_search2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search1, "field 'etSearch1' and method 'onClick'");
    target.etSearch1 = finder.castView(view, R.id.et_search1, "field 'etSearch1'", EditText.class);
    view_et_search1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_city, "field 'rllCity' and method 'onClick'");
    target.rllCity = finder.castView(view, R.id.rll_city, "field 'rllCity'", RelativeLayout.class);
    view_rll_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_hospital, "field 'rllHospital' and method 'onClick'");
    target.rllHospital = finder.castView(view, R.id.rll_hospital, "field 'rllHospital'", RelativeLayout.class);
    view_rll_hospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end, views other than tv_huanzhe_search2 are only assigned to fields; no
    // click listener is attached to them.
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
    view_tv_huanzhe_search2 = view;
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
    // Guards against a second unbind, which would otherwise fail on the listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after it is unbound.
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

    // Listeners are removed through the saved references, because the activity's matching fields
    // were nulled just above.
    view_btn_ok_yisheng.setOnClickListener(null);
    view_btn_ok_yisheng = null;
    view_et_search2.setOnClickListener(null);
    view_et_search2 = null;
    view_et_search1.setOnClickListener(null);
    view_et_search1 = null;
    view_rll_city.setOnClickListener(null);
    view_rll_city = null;
    view_rll_hospital.setOnClickListener(null);
    view_rll_hospital = null;
    view_tv_huanzhe_search2.setOnClickListener(null);
    view_tv_huanzhe_search2 = null;

    this.target = null;
  }
}
