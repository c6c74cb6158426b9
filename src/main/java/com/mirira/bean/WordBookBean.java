/*
 * Describes one test entry, with its title, range text, duration, question count, status and a set
 * of set_* int options, together with a list of sheet records for that test. Each sheet carries
 * its own ids, begin and finish stamps and a finish_review value. All values are plain public
 * fields filled from the parsed response, and nothing here computes or validates them.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class WordBookBean extends BaseBean {


    /**
     * id : 320
     * class_id : 51
     * test_type : 20
     * title : Unit 1
     * range_text : 1〜8
     * last_section : 8
     * duration : 8
     * show_rank : 0
     * questions_count : 48
     * read_card : 0
     * description : 这节是第 2 讲
     * published_at : 0000-00-00 00:00:00
     * sheets : [{"id":78427,"class_id":51,"user_id":138579,"test_id":320,"test_begin_ts":1571555345,"test_finish_ts":1571555429,"finish_review":0,"created_at":null,"updated_at":null}]
     * latest_submit_at : 2019-10-20 11:10:29
     * read_nodes : []
     * status : 0
     * section_id : 49
     * info_id : 7
     * showed : true
     * set_en_to_zh : 0
     * set_zh_to_en : 0
     * set_full_spelling : 0
     * set_simple_spelling : 0
     * set_listening_selection : 0
     * set_transcription : 0
     * set_phonics : 1
     */
    public int id;
    public int class_id;
    public int test_type;
    public String title;
    public String range_text;
    /**
     * Kept as a String although the sample value is 8, so any numeric use needs parsing first.
     */
    public String last_section;
    public int duration;
    public int show_rank;
    public int questions_count;
    public int read_card;
    public String description;
    public String published_at;
    public String latest_submit_at;
    public int status;
    public int section_id;
    public int info_id;
    public boolean showed;
    public int set_en_to_zh;
    public int set_zh_to_en;
    public int set_full_spelling;
    public int set_simple_spelling;
    public int set_listening_selection;
    public int set_transcription;
    public int set_phonics;
    /**
     * id : 78427
     * class_id : 51
     * user_id : 138579
     * test_id : 320
     * test_begin_ts : 1571555345
     * test_finish_ts : 1571555429
     * finish_review : 0
     * created_at : null
     * updated_at : null
     */

    public List<SheetsBean> sheets;
    /**
     * Typed as the concrete ArrayList rather than List; the sample shows it as an empty array.
     */
    public ArrayList<String> read_nodes;

    public static class SheetsBean {

        public int id;
        public int class_id;
        public int user_id;
        public int test_id;
        public int status;
        /**
         * Stored as int, so values must stay at or below 2147483647; the sample stamp 1571555345
         * fits.
         */
        public int test_begin_ts;
        public int test_finish_ts;
        public int finish_review;

        /**
         * Typed as Object, so whatever the parser produces, null in the sample, is kept as is and
         * must be cast before use.
         */
        public Object created_at;
        public Object updated_at;
    }
}
