/*
 * Pulls the evaluator's result XML through one XmlPullParser pass into a Result tree of sentences,
 * words and syllables. The loop keeps three cursors: inRecPaper, and the sentence and word
 * currently open. Each start tag is tested against them in order, so a child is attached only
 * while its parent is open, and each matching end tag clears its cursor. The first read_ element
 * outside rec_paper creates the Result, and the read_ element inside rec_paper fills in its
 * totals. intValue and floatValue turn absent or empty attributes into 0.
 */
package com.mirira.xfyun.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.mirira.xfyun.Result;
import com.mirira.xfyun.entity.Sentence;
import com.mirira.xfyun.entity.Syll;
import com.mirira.xfyun.entity.Word;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the evaluator's result XML (result_level "complete") into a Result:
 * <pre>
 * &lt;xml_result&gt;
 *   &lt;read_word lan="en"&gt;                       category element: read_word or read_sentence
 *     &lt;rec_paper&gt;
 *       &lt;read_word content=".." total_score="4.2" beg_pos end_pos time_len except_info is_rejected&gt;
 *         &lt;sentence content index word_count total_score beg_pos end_pos time_len&gt;
 *           &lt;word content index global_index symbol dp_message total_score beg_pos end_pos time_len&gt;
 *             &lt;syll content symbol dp_message syll_score beg_pos end_pos time_len/&gt;
 * </pre>
 * Inside rec_paper the element holding the whole reading is read_word, read_sentence or
 * read_chapter. A missing attribute keeps the field's default.
 */
public class XmlResultParser {

    /**
     * Null when the text is not such XML.
     */
    public Result parse(String xml) {
        // Stays null, and so is returned as null, when no read_ element comes before rec_paper,
        // even if the XML itself is well formed.
        Result result = null;
        Sentence sentence = null;
        Word word = null;
        boolean inRecPaper = false;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new StringReader(xml));
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = pullParser.getName();
                    if ("rec_paper".equals(name)) {
                        inRecPaper = true;
                    } else if (result == null && !inRecPaper && name.startsWith("read_")) {
                        result = new Result();
                        result.category = name;
                        result.language = pullParser.getAttributeValue(null, "lan");
                    } else if (result != null && inRecPaper && name.startsWith("read_")) {
                        result.content = pullParser.getAttributeValue(null, "content");
                        result.beg_pos = intValue(pullParser, "beg_pos");
                        result.end_pos = intValue(pullParser, "end_pos");
                        result.time_len = intValue(pullParser, "time_len");
                        result.total_score = floatValue(pullParser, "total_score");
                        result.except_info = pullParser.getAttributeValue(null, "except_info");
                        // parseBoolean gives true only for "true" in any letter case; a missing
                        // attribute (null) gives false.
                        result.is_rejected = Boolean.parseBoolean(pullParser.getAttributeValue(null, "is_rejected"));
                    } else if (result != null && "sentence".equals(name)) {
                        sentence = new Sentence();
                        sentence.content = pullParser.getAttributeValue(null, "content");
                        sentence.beg_pos = intValue(pullParser, "beg_pos");
                        sentence.end_pos = intValue(pullParser, "end_pos");
                        sentence.time_len = intValue(pullParser, "time_len");
                        sentence.total_score = floatValue(pullParser, "total_score");
                        sentence.index = intValue(pullParser, "index");
                        sentence.word_count = intValue(pullParser, "word_count");
                        sentence.words = new ArrayList<>();
                        // Each sentence is added when it opens, before its words are read, so the
                        // list keeps document order.
                        result.sentences.add(sentence);
                    } else if (sentence != null && "word".equals(name)) {
                        word = new Word();
                        word.content = pullParser.getAttributeValue(null, "content");
                        word.symbol = pullParser.getAttributeValue(null, "symbol");
                        word.global_index = intValue(pullParser, "global_index");
                        word.index = intValue(pullParser, "index");
                        word.dp_message = intValue(pullParser, "dp_message");
                        word.beg_pos = intValue(pullParser, "beg_pos");
                        word.end_pos = intValue(pullParser, "end_pos");
                        word.time_len = intValue(pullParser, "time_len");
                        word.total_score = floatValue(pullParser, "total_score");
                        word.sylls = new ArrayList<>();
                        sentence.words.add(word);
                    } else if (word != null && "syll".equals(name)) {
                        Syll syll = new Syll();
                        syll.content = pullParser.getAttributeValue(null, "content");
                        syll.symbol = pullParser.getAttributeValue(null, "symbol");
                        syll.dp_message = intValue(pullParser, "dp_message");
                        syll.syll_score = floatValue(pullParser, "syll_score");
                        syll.beg_pos = intValue(pullParser, "beg_pos");
                        syll.end_pos = intValue(pullParser, "end_pos");
                        syll.time_len = intValue(pullParser, "time_len");
                        word.sylls.add(syll);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String name = pullParser.getName();
                    if ("rec_paper".equals(name)) {
                        inRecPaper = false;
                    } else if ("sentence".equals(name)) {
                        // Clearing the cursors on close is what keeps a later word or syll from
                        // attaching to a parent that has already closed.
                        sentence = null;
                    } else if ("word".equals(name)) {
                        word = null;
                    }
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    private int intValue(XmlPullParser pullParser, String attribute) {
        String value = pullParser.getAttributeValue(null, attribute);
        // TextUtils.isEmpty is true for both null (attribute absent) and "", so either yields 0.
        // "12" gives 12, while "12.5" throws and ends the whole parse.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    private float floatValue(XmlPullParser pullParser, String attribute) {
        String value = pullParser.getAttributeValue(null, attribute);
        // total_score="4.2" gives 4.2f; an absent or empty attribute gives 0f.
        return TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value);
    }
}
