// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written for this project from its callers:
// a recognizer with no speech service behind it: it never recognizes anything. startListening()
// accepts the session and then reports an error through the listener (on the main thread), unless
// the session is stopped or cancelled first.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** the error reported for every session: no speech service is present */
    public static final int ERROR_NO_SERVICE = 21001;

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) listener.onInit(ERROR_NO_SERVICE);
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Starts a session (0); its only outcome is an error sent to the listener. */
    public int startListening(final RecognizerListener listener) {
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onError(new SpeechError(ERROR_NO_SERVICE, "Speech recognition is not available"));
            }
        };
        handler.post(pending);
        return 0;
    }

    public boolean isListening() {
        return pending != null;
    }

    public void stopListening() {
        // the pending error still reaches the listener, as the session has no result
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
