/*
 * View contract exposing an XRecyclerView and a CommunityLifeAdapter to a presenter, plus addHint
 * and finshActivity callbacks that the view implements.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.adapter.CommunityLifeAdapter;
import com.hyphenate.easeui.view.BaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface CommunityLifeView extends BaseView {
    XRecyclerView getXRecyclerView();
    CommunityLifeAdapter getCommunityLifeAdapter();
    void addHint();
    void finshActivity();


}
