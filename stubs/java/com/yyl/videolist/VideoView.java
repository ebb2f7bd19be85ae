// Stand-in for the videolist VLC player (com.yyl.videolist), written for this project from its callers:
// a plain view that keeps the player state (source, playing or not); it decodes and shows no video.
package com.yyl.videolist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
    private String path;
    private boolean playing;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        playing = path != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onStop() {
        playing = false;
    }

    public void onDestory() {
        playing = false;
        path = null;
    }
}
