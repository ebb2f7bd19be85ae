/*
 * View contract for delivering SearchDoctor results, setting the current page number and
 * signalling when loading has completed.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.SearchDoctor;
import com.hyphenate.easeui.view.BaseView;

public interface ChatAddContactView extends BaseView {
    void setPage(int page);
    void setSearchData(SearchDoctor model);

    void loadComplete();
}
