package com.valtenex.rmdconsultant.base;

import android.view.View;

/**
 * The base of the screens that do not route clicks through the activity itself (they bind their
 * handlers with Butter Knife or set their own listeners): everything of BaseActivity, with the
 * activity's own onClick left empty instead of required.
 */
public abstract class BaseActivity_v1 extends BaseActivityHead {

    @Override
    public void onClick(View v) {
    }
}
