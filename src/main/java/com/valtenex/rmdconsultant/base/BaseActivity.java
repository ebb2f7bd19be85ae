package com.valtenex.rmdconsultant.base;

import android.view.View;

/**
 * The base of the app's screens: a layout id, onInitView and onInitData, Butter Knife binding,
 * EventBus registration, the request helpers (Http) with their progress dialog, the wait and
 * progress dialogs, permission checks and hiding the keyboard on an outside touch. All of that
 * stands in BaseActivityHead, which adds the patient header views a layout may hold; a screen
 * without them gets null header views and never calls setPatientInfo.
 */
public abstract class BaseActivity extends BaseActivityHead {

    /** Screens whose views have no click handler of their own inherit this one, which does nothing. */
    @Override
    public void onClick(View v) {
    }
}
