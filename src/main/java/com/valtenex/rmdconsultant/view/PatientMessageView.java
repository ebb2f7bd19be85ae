package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.LiveQuestionAdapter;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface PatientMessageView extends BaseView{
    XRecyclerView getXRecyclerView();
    LiveQuestionAdapter getLiveQuestionAdapter();
    /**
     * Reports the joined live activity; tag is the mode the live screen opens in (passed on as
     * its mIndex extra).
     */
    void success(LiveActivityEntity live_detail, int tag);
}
