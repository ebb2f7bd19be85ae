package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.LiveQuestionAdapter;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface PatientMessageView extends BaseView{
    XRecyclerView getXRecyclerView();
    LiveQuestionAdapter getLiveQuestionAdapter();
    /**
     * Reports an entity together with its position in the adapter's list.
     */
    void success(LiveActivityEntity gif, int position);
}
