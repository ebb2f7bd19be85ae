// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers:
// the screen WeChat returns to after a share; with no WeChat here it has nothing to handle and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
