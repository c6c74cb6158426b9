// Stand-in for the iFlytek MSC SDK's SpeechRecognizer (vendor Msc.jar), which no registry serves.
// No speech engine: nothing is recorded, so the dictation hears no words.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Dictation. startListening calls onBeginOfSpeech; stopListening then posts onEndOfSpeech and one
 * final onResult, on the main thread. The result is the engine's JSON piece, with no words heard:
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":""}]}]}
 * (ws: the words, each with its candidates cw, whose w is the text; sn: the piece's number;
 * ls: last piece).
 */
public class SpeechRecognizer {

    private static final String NOTHING_HEARD = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"\"}]}]}";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /**
     * Nothing to configure without an engine; every parameter is accepted.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * @return 0 (started)
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener listener = this.listener;
        if (listener == null) {
            return;
        }
        this.listener = null;
        mainHandler.post(() -> {
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(NOTHING_HEARD), true);
        });
    }

    /**
     * Ends the session with no further callbacks.
     */
    public void cancel() {
        listener = null;
    }
}
