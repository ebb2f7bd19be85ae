// Stand-in for the videolist VLC player (com.yyl.videolist), written for this project from its callers:
// a plain frame holding the VideoView and its controller; playVideo(url) hands the url to the
// VideoView and marks it playing. No video is decoded or shown.
package com.yyl.videolist.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yyl.videolist.VideoView;

public class VlcVideoView extends FrameLayout {
    private final VideoView videoView;
    private final VlcMediaController controller = new VlcMediaController();
    private Activity activity;

    public VlcVideoView(Context context) {
        this(context, null);
    }

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** the activity the player belongs to (for fullscreen) */
    public void onAttached(Activity activity) {
        this.activity = activity;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public VlcMediaController getController() {
        return controller;
    }

    public boolean isFullState() {
        return controller.isFullscreen();
    }

    public void playVideo(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }
}
