/*
 * View contract exposing an XRecyclerView and a LiveSpeakAdapter, with a sendFinsh callback and a
 * success callback carrying a UserApplyMedicineEntity and an int position.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.LiveSpeakAdapter;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface MedicineBuyApplyAuditingView extends BaseView{

    XRecyclerView getXRecyclerView();
    LiveSpeakAdapter getLiveSpeakAdapter();
    void sendFinsh();
    void success(UserApplyMedicineEntity field, int position);

}
