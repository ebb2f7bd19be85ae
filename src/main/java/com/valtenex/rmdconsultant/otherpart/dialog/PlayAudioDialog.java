/*
 * Plays one audio clip from a URL in a dialog with a play button and a close button. The
 * constructor creates the MediaPlayer, onCreate shows a spinner in place of the play button, and
 * setAudioUrl starts an asynchronous prepare whose listener swaps the spinner for the button and
 * shows the total length. Pressing play starts the clip from the beginning, and a Handler ticks
 * once a second to advance the elapsed-time text until the clip completes or the dialog is
 * cancelled. Cancelling stops the ticks and releases the player.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;

import java.io.IOException;

public class PlayAudioDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Message code for the handler's once-a-second tick that advances the elapsed-time label.
     */
    private static final int MSG_UPDATE_POSITION = 10;
    private Button btn_close;
    private Button btn_play;
    private ProgressBar pb_play;
    private TextView txt_current_time;
    private TextView txt_total_time;
    private MediaPlayer player;
    /**
     * Elapsed seconds counted by the handler's ticks, not read from the player; set back to 0 on
     * play, completion and cancel.
     */
    private int currentSecond = 0;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_POSITION:
                    // Each tick adds one second and schedules the next one 1000 ms later, so the
                    // chain runs until removeMessages is called.
                    currentSecond = currentSecond + 1;
                    txt_current_time.setText(secToTime(currentSecond * 1000));
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_POSITION,1000);
                    break;
            }
        }
    };

    public PlayAudioDialog(Context context) {
        super(context, R.style.play_audio_dialog);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        player = new MediaPlayer();
        player.setLooping(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // onPrepared uses views that are assigned in onCreate, so the dialog must be shown before
        // preparation finishes.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pb_play.setVisibility(View.INVISIBLE);
                btn_play.setVisibility(View.VISIBLE);
                currentSecond = 0;
                Loger.i("duration:"+player.getDuration());
                // getDuration is in milliseconds, so 65000 shows as "01:05".
                txt_total_time.setText(secToTime(player.getDuration()));
            }
        });
        // When the clip ends, the ticks stop and the elapsed label returns to 00:00, while the
        // total time stays.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentSecond = 0;
                mHandler.removeMessages(MSG_UPDATE_POSITION);
                txt_current_time.setText("00:00");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_audio);
        txt_current_time = (TextView) findViewById(R.id.txt_current_time);
        txt_total_time = (TextView) findViewById(R.id.txt_total_time);
        pb_play = (ProgressBar) findViewById(R.id.pb_play);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_close = (Button) findViewById(R.id.btn_close);
        btn_play.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        // Play stays hidden until onPrepared reveals it, so it can't be pressed before the clip is
        // ready.
        pb_play.setVisibility(View.VISIBLE);
        btn_play.setVisibility(View.INVISIBLE);
    }

    /**
     * prepareAsync returns at once and onPrepared reveals the play button. An IOException is
     * printed and reported to the user with a toast.
     */
    public void setAudioUrl(String url){
        Loger.i("audio url:"+url);
        try {
            Uri uri = Uri.parse(url);
            player.setDataSource(mContext,uri);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "语音加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats milliseconds as mm:ss below an hour and hh:mm:ss from an hour up: 125000 gives
     * "02:05"; 3725000 gives 3725 s, 62 minutes, so 1 hour, 2 minutes, 5 seconds, "01:02:05";
     * under one second or negative gives "00:00", and over 99 hours "99:59:59".
     */
    private String secToTime(int ms) {
        String retStr;
        int hour = 0, minute = 0, second = 0;
        retStr = "00:00";
        int seconds = ms / 1000;
        if (seconds <= 0) {
            return retStr;
        } else {
            minute = seconds / 60;
            if (minute < 60) {//不足一小时
                second = seconds % 60;
                retStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {//大于一小时
                hour = minute / 60;
                if (hour > 99)//大于99小时
                    return "99:59:59";
                minute = minute % 60;
                second = seconds - hour * 3600 - minute * 60;
                retStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return retStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; negative and larger numbers are written as they are.
     */
    private String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    public void cancel() {
        mHandler.removeMessages(MSG_UPDATE_POSITION);
        currentSecond = 0;
        // stop is called only while playing, but release is always called, so the player can't be
        // used after this.
        if(player.isPlaying()){
            player.stop();
        }
        player.release();
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                // cancel() releases the player, so this instance cannot play again after being closed.
                cancel();
                break;
            case R.id.btn_play:
                // Any pending tick is removed first so that two tick chains never run at once; a
                // clip that is playing is paused and rewound to 0, so every press plays from the
                // beginning.
                mHandler.removeMessages(MSG_UPDATE_POSITION);
                currentSecond = 0;
                txt_current_time.setText("00:00");
                if(player.isPlaying()){
                    player.pause();
                    player.seekTo(0);
                }
                player.start();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_POSITION,1000);
                break;
        }
    }
}
