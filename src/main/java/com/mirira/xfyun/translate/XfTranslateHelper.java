/*
 * Wraps an iFlytek SpeechRecognizer as one shared instance for cloud dictation in Mandarin with
 * JSON results. getInstance stores the application context, and only the first call builds the
 * recognizer and dialog and applies parameters. start stores the caller's listener and mode and
 * then listens without the dialog; stop and cancel end the session. Each JSON chunk goes through
 * printResult, which stores the chunk's text in an ordered map keyed by its sn field. It then
 * reports either each chunk's own text or, in only-last mode, the joined text at the final chunk.
 */
package com.mirira.xfyun.translate;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.xfyun.translate.util.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XfTranslateHelper {
    private static XfTranslateHelper instance;
    // 语音识别对象
    private SpeechRecognizer mIat;
    // 语音识别听写UI
    private RecognizerDialog mIatDialog;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * resultType must stay "json", or onResult parses nothing.
     */
    private String language = "zh_cn";
    private String resultType = "json";
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private OnRecordListener onRecordListener;
    /**
     * True means only the joined text is reported, when the last chunk arrives. False means every
     * chunk's own text is reported.
     */
    private boolean isOnlyLast;

    private static Context mContext;

    private XfTranslateHelper() {
        mIat = SpeechRecognizer.createRecognizer(mContext, null);
        mIatDialog = new RecognizerDialog(mContext, null);

        setParams();
    }

    public static XfTranslateHelper getInstance(Context mContext) {
        // The application context is kept in a static field; only the first call builds the recognizer,
        // dialog and audio path.
        XfTranslateHelper.mContext = mContext.getApplicationContext();
        synchronized (XfTranslateHelper.class) {
            if (instance == null) {
                instance = new XfTranslateHelper();
            }
        }
        return instance;
    }

    public void setParams() {
        mIat.setParameter("params", null);
        mIat.setParameter("engine_type", mEngineType);
        mIat.setParameter("result_type", resultType);
        mIat.setParameter("language", language);
        mIat.setParameter("vad_bos", "10000");
        mIat.setParameter("vad_eos", "10000");
        mIat.setParameter("asr_ptt", "0");
        mIat.setParameter("audio_format",
                "wav");
        // The audio path is computed once here, so every session writes the same file.
        mIat.setParameter("asr_audio_path", getFilePath());
        mIat.setParameter("nunum", "0");
    }

    public String getFilePath() {
        String tempPath = "/msc/iat.wav";

        // Uses app-internal storage. With a files directory of /x/files, the path is
        // /x/files/msc/iat.wav.
        return mContext.getFilesDir().getAbsolutePath() + tempPath;
    }

    // 是否显示听写对话框
    private boolean isShowDialog = false;

    public interface OnRecordListener {

        /**
         * 录音失败
         */
        void onError(String message);

        /**
         * 停止录音
         */
        void onEndOfSpeech();


        /**
         * 录音开始
         */
        void onBeginOfSpeech();

        void onResult(String message);
    }

    /**
     * The listener must be non-null, because the recognizer callbacks call it without a check.
     */
    public void start(boolean isOnlyLast, OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
        this.isOnlyLast = isOnlyLast;
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            showTip("请开始说话");
        } else {
            // 不显示听写对话框
            mIat.startListening(mRecognizerListener);
        }
    }

    public void cancel() {
        mIat.cancel();
    }

    public void stop() {
        mIat.stopListening();
    }


    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Logger.i("----------开始说话---------");
            // Cleared when speech begins, so each session's joined text starts empty. The dialog
            // path has no such reset.
            mIatResults.clear();
            onRecordListener.onBeginOfSpeech();
        }

        @Override
        public void onError(SpeechError error) {
            // Errors reach the caller as a plain description string rather than as the
            // SpeechError.
            onRecordListener.onError(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            Logger.i("----------结束说话---------");
            onRecordListener.onEndOfSpeech();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (resultType.equals("json")) {
                printResult(results, isLast);
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Dialog errors are shown as a toast and do not reach onRecordListener.
            showTip(error.getPlainDescription(true));
        }

    };

    public boolean isListening() {
        return mIat.isListening();
    }

    private void showTip(final String str) {
        ToastUtils.showCenterToast(str);
    }


    /**
     * 解析json格式的听写结果，按sn拼接后回调
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String resultSingle = JsonParser.parseIatResult(results.getResultString());
        Logger.i("----------原始结果---------" + results.getResultString() + "-----");
        Logger.i("----------原始结果,解析后---------" + resultSingle + "-----");
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when sn is missing. If parsing fails, sn stays null,
            // which the map also accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, resultSingle);

        StringBuffer resultBuffer = new StringBuffer();
        // Rejoins every stored chunk in insertion order. For sn 1 "你好" and sn 2 "世界", the joined
        // text is "你好世界".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Logger.i("----------最终结果---------" + resultBuffer.toString() + "-----");

        // With isOnlyLast true, non-final chunks report nothing and the last chunk reports the
        // joined text. With it false, each chunk, including the last, reports only its own text.
        if (isOnlyLast && isLast) {
            onRecordListener.onResult(resultBuffer.toString());
        } else if (!isOnlyLast) {
            onRecordListener.onResult(resultSingle);
        }
    }
}
