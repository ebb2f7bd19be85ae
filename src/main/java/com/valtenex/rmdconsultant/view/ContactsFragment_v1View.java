/*
 * View contract that gives a presenter an Android Handler and the ContactListFragment_v1 instance
 * it works with.
 */
package com.valtenex.rmdconsultant.view;

import android.os.Handler;

import com.valtenex.rmdconsultant.fragment.chat.widget.ContactListFragment_v1;
import com.hyphenate.easeui.view.BaseView;

public interface ContactsFragment_v1View extends BaseView{
    Handler getHandler();
    ContactListFragment_v1 getFragment();
}
