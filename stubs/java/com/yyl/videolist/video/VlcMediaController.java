// Stand-in for the videolist VLC player (com.yyl.videolist), written for this project from its callers:
// switches the player between its place in the screen and fullscreen.
package com.yyl.videolist.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

public class VlcMediaController {
    private boolean fullscreen;

    public void setFullscreen(Activity activity, boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
