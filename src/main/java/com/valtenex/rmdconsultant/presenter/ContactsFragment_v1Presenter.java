/*
 * Presenter for the contacts list that keeps the view it is constructed with in a package-visible
 * field.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.view.ContactsFragment_v1View;
import com.hyphenate.easeui.presenter.BasePresenter;

//联系人列表的数据层
public class ContactsFragment_v1Presenter extends BasePresenter {

    ContactsFragment_v1View view;
    public ContactsFragment_v1Presenter(ContactsFragment_v1View view){
        this.view=view;
    }

    public void initDatas(String last_sort_id) {
    }
}
