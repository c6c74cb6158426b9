// Stand-in for the iFlytek MSC SDK's SpeechEvaluator (vendor Msc.jar), which no registry serves.
// No speech engine: nothing is recorded or scored. The "recording" is half a second of silence,
// saved as WAV where "ise_audio_path" says, and the evaluation reports the text as read in full
// (every score 5 out of 5).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates reading aloud. startEvaluating calls onBeginOfSpeech; stopEvaluating then posts
 * onEndOfSpeech and one final onResult, on the main thread. The result is the engine's XML for the
 * "category" set ("read_word" or "read_sentence", English):
 * <pre>
 * xml_result / read_word|read_sentence (lan, type, version) / rec_paper /
 *   read_word|read_chapter (content, beg_pos, end_pos, time_len, total_score, accuracy_score,
 *   fluency_score, integrity_score, standard_score, except_info, is_rejected, word_count) /
 *     sentence (content, beg_pos, end_pos, time_len, index, word_count, total_score) /
 *       word (content, beg_pos, end_pos, time_len, index, global_index, dp_message, total_score) /
 *         syll (content, beg_pos, end_pos, time_len, dp_message, rec_node_type, serr_msg,
 *         syll_accent, syll_score)
 * </pre>
 * Positions are 10 ms frames; each word takes 50.
 */
public class SpeechEvaluator {

    private static final int WORD_FRAMES = 50;
    private static final String SCORE = "5.000000";

    private final Map<String, String> params = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String text;
    private EvaluatorListener listener;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            listener.onInit(0);
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /**
     * @param text the text to read; its first line may be a section tag such as "[word]"
     */
    public void startEvaluating(String text, String grammar, EvaluatorListener listener) {
        this.text = text;
        this.listener = listener;
        listener.onBeginOfSpeech();
    }

    public boolean isEvaluating() {
        return listener != null;
    }

    public void stopEvaluating() {
        EvaluatorListener listener = this.listener;
        if (listener == null) {
            return;
        }
        String category = params.get("category");
        EvaluatorResult result = new EvaluatorResult(buildResult("read_sentence".equals(category), text));
        this.listener = null;
        writeSilence(params.get("ise_audio_path"));
        mainHandler.post(() -> {
            listener.onEndOfSpeech();
            listener.onResult(result, true);
        });
    }

    private static String buildResult(boolean sentenceMode, String text) {
        List<String[]> sentences = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("[")) {
                continue;
            }
            List<String> words = new ArrayList<>();
            for (String word : line.split("\\s+")) {
                word = word.replaceAll("[^\\p{L}\\p{N}'-]", "");
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
            if (!words.isEmpty()) {
                sentences.add(words.toArray(new String[0]));
            }
        }

        StringBuilder body = new StringBuilder();
        StringBuilder paperContent = new StringBuilder();
        int frame = 0;
        int globalIndex = 0;
        for (int s = 0; s < sentences.size(); s++) {
            String[] words = sentences.get(s);
            String content = String.join(" ", words);
            int sentenceBegin = frame;
            StringBuilder wordXml = new StringBuilder();
            for (int w = 0; w < words.length; w++) {
                int begin = frame;
                frame += WORD_FRAMES;
                wordXml.append("<word beg_pos=\"").append(begin).append("\" content=\"").append(escape(words[w]))
                        .append("\" dp_message=\"0\" end_pos=\"").append(frame).append("\" global_index=\"").append(globalIndex++)
                        .append("\" index=\"").append(w).append("\" time_len=\"").append(WORD_FRAMES)
                        .append("\" total_score=\"").append(SCORE).append("\">")
                        .append("<syll beg_pos=\"").append(begin).append("\" content=\"").append(escape(words[w]))
                        .append("\" dp_message=\"0\" end_pos=\"").append(frame).append("\" rec_node_type=\"paper\" serr_msg=\"0\" syll_accent=\"0\" syll_score=\"")
                        .append(SCORE).append("\" time_len=\"").append(WORD_FRAMES).append("\"/>")
                        .append("</word>");
            }
            body.append("<sentence beg_pos=\"").append(sentenceBegin).append("\" content=\"").append(escape(content))
                    .append("\" end_pos=\"").append(frame).append("\" index=\"").append(s)
                    .append("\" time_len=\"").append(frame - sentenceBegin).append("\" total_score=\"").append(SCORE)
                    .append("\" word_count=\"").append(words.length).append("\">")
                    .append(wordXml).append("</sentence>");
            if (paperContent.length() > 0) {
                paperContent.append(' ');
            }
            paperContent.append(content);
        }

        String category = sentenceMode ? "read_sentence" : "read_word";
        String paper = sentenceMode ? "read_chapter" : "read_word";
        return "<?xml version=\"1.0\" ?>"
                + "<xml_result>"
                + "<" + category + " lan=\"en\" type=\"study\" version=\"7,0,0,1026\">"
                + "<rec_paper>"
                + "<" + paper + " accuracy_score=\"" + SCORE + "\" beg_pos=\"0\" content=\"" + escape(paperContent.toString())
                + "\" end_pos=\"" + frame + "\" except_info=\"0\" fluency_score=\"" + SCORE
                + "\" integrity_score=\"" + SCORE + "\" is_rejected=\"false\" standard_score=\"" + SCORE
                + "\" time_len=\"" + frame + "\" total_score=\"" + SCORE + "\" word_count=\"" + globalIndex + "\">"
                + body
                + "</" + paper + ">"
                + "</rec_paper>"
                + "</" + category + ">"
                + "</xml_result>";
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Half a second of 16 kHz, 16-bit mono silence as a WAV file; nothing is written without a path.
     */
    private static void writeSilence(String path) {
        if (path == null) {
            return;
        }
        int sampleRate = 16000;
        int dataSize = sampleRate; // 0.5 s of 2-byte samples
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            out.write(new byte[dataSize]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
