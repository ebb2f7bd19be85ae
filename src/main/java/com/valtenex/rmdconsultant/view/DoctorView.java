/*
 * View contract that hands a presenter two XRecyclerViews, one from getXRecyclerView and one from
 * getXRecyclerViewCan. It also supplies separate ChengshiAdapter, HospitalAdapter and
 * SelectDoctorAdapter instances and a no-data TextView.
 */
package com.valtenex.rmdconsultant.view;

import android.widget.TextView;

import com.valtenex.rmdconsultant.adapter.ChengshiAdapter;
import com.valtenex.rmdconsultant.adapter.HospitalAdapter;
import com.valtenex.rmdconsultant.adapter.SelectDoctorAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface DoctorView extends BaseView {
    XRecyclerView getXRecyclerView();
    ChengshiAdapter getCityAdapter();
    HospitalAdapter getHospitalAdapter();
    SelectDoctorAdapter getDoctorAdapter();
    TextView getNoDataTag();
    XRecyclerView getXRecyclerViewCan();
}
