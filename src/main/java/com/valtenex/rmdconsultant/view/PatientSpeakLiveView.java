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
     * Reports the live activity's details; tag is the mode the live screen opens in (passed on
     * as its mIndex extra). sendFinsh is a separate callback.
     */
    void success(LiveActivityEntity live_detail, int tag);

}
