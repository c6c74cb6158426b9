/*
 * Wraps the iFlytek SpeechEvaluator as one shared instance for English pronunciation scoring.
 * getInstance stores the application context in a static field before the first construction,
 * because the constructor builds the evaluator from it and applies fixed parameters once.
 * startRecord picks word or sentence mode, tags the text to match and starts evaluating.
 * stopRecord ends recording so scoring can finish. The evaluator listener parses the final XML
 * result with XmlResultParser and hands it, or any error, to each non-null listener field.
 */
package com.mirira.xfyun;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirira.xfyun.xml.XmlResultParser;

/**
 * 使用讯飞评测的辅助类
 */
public class XfYunHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static XfYunHelper instance;

    /**
     * Set on every getInstance call. It must be set before the constructor runs, since the
     * evaluator and the audio path are built from it.
     */
    private static Context mContext;

    private RecordListener listener;
    /**
     * Replaced on each startRecord call, so results and errors from the shared evaluator go to the
     * most recent caller.
     */
    private RecordListener recordListener;

    /**
     * 评测监听器。
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Logger.d("evaluator result :" + isLast);
            // Non-final callbacks are only logged. The result is parsed and delivered only when
            // isLast is true.
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                builder.append(result.getResultString());

                String resultString = builder.toString();
                if (!TextUtils.isEmpty(builder)) {
                    Logger.i("----" + resultString);
                }

                // An empty final result string is dropped, so neither listener is called for it.
                if (!TextUtils.isEmpty(resultString)) {
                    // 解析xml
                    XmlResultParser resultParser = new XmlResultParser();
                    Result result1 = resultParser.parse(resultString);

                    Logger.i("解析结果---" + result1);

                    // Both listener fields receive the same parsed Result, listener first and then
                    // recordListener.
                    if (listener != null) {
                        listener.onResult(result1);
                    }

                    if (recordListener != null) {
                        recordListener.onResult(result1);
                    }

                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (listener != null) {
                listener.onError(error);
            }

            if (recordListener != null) {
                recordListener.onError(error);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // 开始录音
            Logger.d("evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            // 结束录音
            Logger.d("evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Logger.d("返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    // 语音评测
    private final SpeechEvaluator mIse;

    private XfYunHelper() {
        mIse = SpeechEvaluator.createEvaluator(mContext, null);

        // Parameters are applied once here. Later calls change only category, so every other
        // setting stays fixed for the instance.
        setParams();
    }

    public static XfYunHelper getInstance(Context context) {
        mContext = context.getApplicationContext();

        // The lock is on AudioPlayerManager's class object, so concurrent first calls build only
        // one instance. The context assignment above runs outside the lock.
        synchronized (AudioPlayerManager.class) {
            if (instance == null) {
                instance = new XfYunHelper();
            }
        }
        return instance;
    }

    public interface RecordListener {
        /**
         * 录音失败
         */
        void onError(SpeechError error);

        /**
         * 停止录音
         */
        void onEndOfSpeech();

        void onResult(Result result);
    }

    /**
     * @param evaText        评测文本
     * @param evaluatingType 评测类型 1：单词评测
     *                       其他：句子评测
     */
    public void startRecord(String evaText, String evaluatingType, RecordListener recordListener) {
        // Any value other than "1", including null, selects sentence mode. For example, type "1"
        // with text "apple" sets read_word and sends "[word]", then the platform line separator,
        // then "apple".
        if ("1".equals(evaluatingType)) {
            mIse.setParameter("category", "read_word");
            mIse.startEvaluating("[word]" + System.getProperty("line.separator") + evaText, null, mEvaluatorListener);
        } else {
            mIse.setParameter("category", "read_sentence");
            mIse.startEvaluating("[content]" + System.getProperty("line.separator") + evaText, null, mEvaluatorListener);
        }

        // Stored so the shared evaluator listener can forward this session's result or error to
        // this caller.
        this.recordListener = recordListener;
    }

    /**
     * 录音完成，执行评测
     */
    public void stopRecord() {
        // Checked first, so calling stopRecord when no evaluation is running does nothing.
        if (mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    /**
     * 参数设置
     */
    private void setParams() {
        // 设置评测语言
        mIse.setParameter("language", "en_us");

        // 设置评测题型
        mIse.setParameter("category", "read_word");

        mIse.setParameter("text_encoding", "utf-8");

        // 设置语音前端点、后端点及超时时间
        mIse.setParameter("vad_bos", "15000");
        mIse.setParameter("vad_eos", "1800");
        mIse.setParameter("speech_timeout", "-1");

        // 设置结果等级
        mIse.setParameter("result_level", "complete");

        // 设置录音方式
        mIse.setParameter("aue", "opus");
        mIse.setParameter("audio_format", "wav");
        // 设置音频保存路径
        mIse.setParameter("ise_audio_path", getFilePath());

    }

    /**
     * Appends /msc/ise.wav to the external cache directory, and setParams computes this path once,
     * so every session writes the same file. For a cache directory of /x/cache, the path is
     * /x/cache/msc/ise.wav.
     */
    public String getFilePath() {
        String tempPath = "/msc/ise.wav";
        return mContext.getExternalCacheDir().getAbsolutePath() + tempPath;
    }

}
