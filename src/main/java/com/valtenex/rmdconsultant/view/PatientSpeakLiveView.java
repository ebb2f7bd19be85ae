package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.LiveSpeakAdapter;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface PatientSpeakLiveView extends BaseView {

    XRecyclerView getXRecyclerView();
    LiveSpeakAdapter getLiveSpeakAdapter();
    void sendFinsh();
    /**
     * Reports an entity together with its position in the list, and sendFinsh is a separate
     * callback.
     */
    void success(LiveActivityEntity field, int position);

}
