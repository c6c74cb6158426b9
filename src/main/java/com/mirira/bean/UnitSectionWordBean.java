/*
 * Word tree for one unit, three levels deep: the unit itself, its lessons in ChildrenBeanX, and
 * each lesson's word entries in ChildrenBeanX.ChildrenBean. Field names match the keys in the
 * sample payloads shown in the comments. Only the outer class extends BaseBean; the two nested
 * levels are plain static classes.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

public class UnitSectionWordBean extends BaseBean{


    /**
     * id : 493
     * word_num : 1200
     * title : 第五单元
     * is_open : 1
     * children : [{"id":494,"word_num":60,"title":"第1课","is_open":1,"children":[{"id":101,"node_id":701606,"entry_text":"+","definition":"加，正","main_pos":9,"main_pos_title":"数学~符号","entry_type":1,"bre_pron":"plus","ame_pron":"plus","bre_audio_url":"unit_s/breUK/plus.mp3","ame_audio_url":"unit_s/ameUS/plus.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":102,"node_id":701607,"entry_text":"-","definition":"减；负；减号","main_pos":4,"main_pos_title":"介词","entry_type":1,"bre_pron":"mi:nəs","ame_pron":"mayn\"əs","bre_audio_url":"unit_s/breUK/minus.mp3","ame_audio_url":"unit_s/ameUS/minus.mp3","has_other_pron":17,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":103,"node_id":701608,"entry_text":"±","definition":"正负号","main_pos":10,"main_pos_title":"数学","entry_type":1,"bre_pron":"ˌplʌs,maɪnəs","ame_pron":"ˌplʌs,maɪ1nəs","bre_audio_url":"unit_s/breUK/plus,minus.mp3","ame_audio_url":"unit_s/ameUS/plus,minus.mp3","has_other_pron":8,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":104,"node_id":701609,"entry_text":"multiply","definition":"乘，成倍增加","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"ˈmʌltɪplaɪ","ame_pron":"1mʌltɪplaɪ","bre_audio_url":"unit_s/breUK/multiply.mp3","ame_audio_url":"unit_s/ameUS/multiply.mp3","has_other_pron":18,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":105,"node_id":701613,"entry_text":"divide","definition":"除","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"dɪˈvaɪd","ame_pron":"də1vaɪd","bre_audio_url":"unit_s/breUK/divide.mp3","ame_audio_url":"unit_s/ameUS/divide.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":106,"node_id":701618,"entry_text":"subtract","definition":"减去","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"səbˈtrækt","ame_pron":"səb1trækt","bre_audio_url":"unit_s/breUK/subtract.mp3","ame_audio_url":"unit_s/ameUS/subtract.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":107,"node_id":701620,"entry_text":"equal","definition":"（数量、大小、价值等）相等","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"ˈi:kwəl","ame_pron":"1ikwəl","bre_audio_url":"unit_s/breUK/equal.mp3","ame_audio_url":"unit_s/ameUS/equal.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":108,"node_id":701624,"entry_text":"square","definition":"平方的；边长为一平方…的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"skweə*","ame_pron":"skwer","bre_audio_url":"unit_s/breUK/square.mp3","ame_audio_url":"unit_s/ameUS/square.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":109,"node_id":701627,"entry_text":"ratio","definition":"比率","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈreɪʃiəʊ","ame_pron":"1reɪʃiˌoʊ","bre_audio_url":"unit_s/breUK/ratio.mp3","ame_audio_url":"unit_s/ameUS/ratio.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":111,"node_id":701629,"entry_text":"factor","definition":"因子，乘数","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈfæktə*","ame_pron":"1fæktər","bre_audio_url":"unit_s/breUK/factor.mp3","ame_audio_url":"unit_s/ameUS/factor.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":112,"node_id":701631,"entry_text":"product","definition":"乘积，产物","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈprɒdʌkt","ame_pron":"1prɑdʌkt","bre_audio_url":"unit_s/breUK/product.mp3","ame_audio_url":"unit_s/ameUS/product.mp3","has_other_pron":3,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":113,"node_id":701633,"entry_text":"quotient","definition":"商","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈkwəʊʃnt","ame_pron":"1kwoʊʃnt","bre_audio_url":"unit_s/breUK/quotient.mp3","ame_audio_url":"unit_s/ameUS/quotient.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":114,"node_id":701635,"entry_text":"reciprocal","definition":"倒数","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"rɪˈsɪprəkl","ame_pron":"rɪ1sɪprəkl","bre_audio_url":"unit_s/breUK/reciprocal.mp3","ame_audio_url":"unit_s/ameUS/reciprocal.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":115,"node_id":701637,"entry_text":"add","definition":"增加，增添；加","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"æd","ame_pron":"æd","bre_audio_url":"unit_s/breUK/add.mp3","ame_audio_url":"unit_s/ameUS/add.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":116,"node_id":701639,"entry_text":"count","definition":"点数，计数","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"kaʊnt","ame_pron":"1kaʊnt","bre_audio_url":"unit_s/breUK/count.mp3","ame_audio_url":"unit_s/ameUS/count.mp3","has_other_pron":10,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":117,"node_id":701642,"entry_text":"squared","definition":"平方的；方形的；恰好的；形成直角的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"skweə*","ame_pron":"skwer","bre_audio_url":"unit_s/breUK/square.mp3","ame_audio_url":"unit_s/ameUS/square.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":118,"node_id":701643,"entry_text":"rounded","definition":"圆的，圆滑的；四舍五入的；完美的；圆形的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"raʊnd","ame_pron":"1raʊnd","bre_audio_url":"unit_s/breUK/round.mp3","ame_audio_url":"unit_s/ameUS/round.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":119,"node_id":701644,"entry_text":"divided","definition":"分开的，被分割的，有分歧的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"dɪˈvaɪdɪd","ame_pron":"də1vaɪdɪd","bre_audio_url":"unit_s/breUK/divide.mp3","ame_audio_url":"unit_s/ameUS/divide.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":120,"node_id":701645,"entry_text":"minus","definition":"负的","main_pos":4,"main_pos_title":"介词","entry_type":1,"bre_pron":"mi:nəs","ame_pron":"mayn\"əs","bre_audio_url":"unit_s/breUK/minus.mp3","ame_audio_url":"unit_s/ameUS/minus.mp3","has_other_pron":2,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0}]}]
     */

    public int id;
    /**
     * word_num is a stored count with no link to children in this class: the sample gives 1200 for
     * the unit and 60 for its one lesson, whose list holds 19 entries, so it cannot stand in for
     * children.size().
     */
    public int word_num;
    public String title;
    /**
     * is_open is an int flag, 1 at both sample levels; this class attaches no meaning to any
     * value.
     */
    public int is_open;
    /**
     * Holds the lessons; if the key is absent the field stays null, the Java default, rather than
     * an empty list, so iterate it only after a null check.
     */
    public List<ChildrenBeanX> children;

    /**
     * Lesson level, repeating the unit's id, word_num, title and is_open fields and holding the
     * word entries; it does not extend BaseBean, unlike the enclosing class.
     */
    public static class ChildrenBeanX {
        /**
         * id : 494
         * word_num : 60
         * title : 第1课
         * is_open : 1
         * children : [{"id":101,"node_id":701606,"entry_text":"+","definition":"加，正","main_pos":9,"main_pos_title":"数学~符号","entry_type":1,"bre_pron":"plus","ame_pron":"plus","bre_audio_url":"unit_s/breUK/plus.mp3","ame_audio_url":"unit_s/ameUS/plus.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":102,"node_id":701607,"entry_text":"-","definition":"减；负；减号","main_pos":4,"main_pos_title":"介词","entry_type":1,"bre_pron":"mi:nəs","ame_pron":"mayn\"əs","bre_audio_url":"unit_s/breUK/minus.mp3","ame_audio_url":"unit_s/ameUS/minus.mp3","has_other_pron":17,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":103,"node_id":701608,"entry_text":"±","definition":"正负号","main_pos":10,"main_pos_title":"数学","entry_type":1,"bre_pron":"ˌplʌs,maɪnəs","ame_pron":"ˌplʌs,maɪ1nəs","bre_audio_url":"unit_s/breUK/plus,minus.mp3","ame_audio_url":"unit_s/ameUS/plus,minus.mp3","has_other_pron":8,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":104,"node_id":701609,"entry_text":"multiply","definition":"乘，成倍增加","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"ˈmʌltɪplaɪ","ame_pron":"1mʌltɪplaɪ","bre_audio_url":"unit_s/breUK/multiply.mp3","ame_audio_url":"unit_s/ameUS/multiply.mp3","has_other_pron":18,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":105,"node_id":701613,"entry_text":"divide","definition":"除","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"dɪˈvaɪd","ame_pron":"də1vaɪd","bre_audio_url":"unit_s/breUK/divide.mp3","ame_audio_url":"unit_s/ameUS/divide.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":106,"node_id":701618,"entry_text":"subtract","definition":"减去","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"səbˈtrækt","ame_pron":"səb1trækt","bre_audio_url":"unit_s/breUK/subtract.mp3","ame_audio_url":"unit_s/ameUS/subtract.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":107,"node_id":701620,"entry_text":"equal","definition":"（数量、大小、价值等）相等","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"ˈi:kwəl","ame_pron":"1ikwəl","bre_audio_url":"unit_s/breUK/equal.mp3","ame_audio_url":"unit_s/ameUS/equal.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":108,"node_id":701624,"entry_text":"square","definition":"平方的；边长为一平方…的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"skweə*","ame_pron":"skwer","bre_audio_url":"unit_s/breUK/square.mp3","ame_audio_url":"unit_s/ameUS/square.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":109,"node_id":701627,"entry_text":"ratio","definition":"比率","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈreɪʃiəʊ","ame_pron":"1reɪʃiˌoʊ","bre_audio_url":"unit_s/breUK/ratio.mp3","ame_audio_url":"unit_s/ameUS/ratio.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":111,"node_id":701629,"entry_text":"factor","definition":"因子，乘数","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈfæktə*","ame_pron":"1fæktər","bre_audio_url":"unit_s/breUK/factor.mp3","ame_audio_url":"unit_s/ameUS/factor.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":112,"node_id":701631,"entry_text":"product","definition":"乘积，产物","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈprɒdʌkt","ame_pron":"1prɑdʌkt","bre_audio_url":"unit_s/breUK/product.mp3","ame_audio_url":"unit_s/ameUS/product.mp3","has_other_pron":3,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":113,"node_id":701633,"entry_text":"quotient","definition":"商","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"ˈkwəʊʃnt","ame_pron":"1kwoʊʃnt","bre_audio_url":"unit_s/breUK/quotient.mp3","ame_audio_url":"unit_s/ameUS/quotient.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":114,"node_id":701635,"entry_text":"reciprocal","definition":"倒数","main_pos":3,"main_pos_title":"名词","entry_type":1,"bre_pron":"rɪˈsɪprəkl","ame_pron":"rɪ1sɪprəkl","bre_audio_url":"unit_s/breUK/reciprocal.mp3","ame_audio_url":"unit_s/ameUS/reciprocal.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":115,"node_id":701637,"entry_text":"add","definition":"增加，增添；加","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"æd","ame_pron":"æd","bre_audio_url":"unit_s/breUK/add.mp3","ame_audio_url":"unit_s/ameUS/add.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":116,"node_id":701639,"entry_text":"count","definition":"点数，计数","main_pos":7,"main_pos_title":"动词","entry_type":1,"bre_pron":"kaʊnt","ame_pron":"1kaʊnt","bre_audio_url":"unit_s/breUK/count.mp3","ame_audio_url":"unit_s/ameUS/count.mp3","has_other_pron":10,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":117,"node_id":701642,"entry_text":"squared","definition":"平方的；方形的；恰好的；形成直角的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"skweə*","ame_pron":"skwer","bre_audio_url":"unit_s/breUK/square.mp3","ame_audio_url":"unit_s/ameUS/square.mp3","has_other_pron":0,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":118,"node_id":701643,"entry_text":"rounded","definition":"圆的，圆滑的；四舍五入的；完美的；圆形的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"raʊnd","ame_pron":"1raʊnd","bre_audio_url":"unit_s/breUK/round.mp3","ame_audio_url":"unit_s/ameUS/round.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":119,"node_id":701644,"entry_text":"divided","definition":"分开的，被分割的，有分歧的","main_pos":12,"main_pos_title":"形容词","entry_type":1,"bre_pron":"dɪˈvaɪdɪd","ame_pron":"də1vaɪdɪd","bre_audio_url":"unit_s/breUK/divide.mp3","ame_audio_url":"unit_s/ameUS/divide.mp3","has_other_pron":1,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0},{"id":120,"node_id":701645,"entry_text":"minus","definition":"负的","main_pos":4,"main_pos_title":"介词","entry_type":1,"bre_pron":"mi:nəs","ame_pron":"mayn\"əs","bre_audio_url":"unit_s/breUK/minus.mp3","ame_audio_url":"unit_s/ameUS/minus.mp3","has_other_pron":2,"phonics_audio_whole_url":"","phonics_audio_split_url":"","have_collected":0}]
         */

        public int id;
        public int word_num;
        public String title;
        public int is_open;
        /**
         * Its element type is UnitSectionWordBean.ChildrenBeanX.ChildrenBean, distinct from
         * UnitWordTreeBean.ChildrenBean despite the shared simple name, so imports and casts must
         * name the right one.
         */
        public List<ChildrenBean> children;

        /**
         * One dictionary entry. id and node_id are separate identifiers, 101 and 701606 in the
         * sample, so a lookup must use whichever one the receiving call expects.
         */
        public static class ChildrenBean {
            /**
             * id : 101
             * node_id : 701606
             * entry_text : +
             * definition : 加，正
             * main_pos : 9
             * main_pos_title : 数学~符号
             * entry_type : 1
             * bre_pron : plus
             * ame_pron : plus
             * bre_audio_url : unit_s/breUK/plus.mp3
             * ame_audio_url : unit_s/ameUS/plus.mp3
             * has_other_pron : 0
             * phonics_audio_whole_url :
             * phonics_audio_split_url :
             * have_collected : 0
             */

            public int id;
            public int node_id;
            /**
             * entry_text is not limited to words: the sample includes the symbols +, - and ± as
             * entries.
             */
            public String entry_text;
            public String definition;
            /**
             * main_pos is a numeric code and main_pos_title carries its display text, as the
             * sample pairs 7 with 动词, so the title can be shown without a code table.
             */
            public int main_pos;
            public String main_pos_title;
            public int entry_type;
            /**
             * bre_pron and ame_pron hold the British and American pronunciation text matching the
             * breUK and ameUS audio paths; in the sample some are plain spellings, such as plus,
             * rather than phonetic symbols.
             */
            public String bre_pron;
            public String ame_pron;
            /**
             * Audio URLs in the sample are relative paths with no scheme or host, and they are not
             * unique per entry: square and squared share the same pair of files.
             */
            public String bre_audio_url;
            public String ame_audio_url;
            /**
             * has_other_pron is an int whose sample values run from 0 to 18; this class defines no
             * meaning for them.
             */
            public int has_other_pron;
            public String phonics_audio_whole_url;
            public String phonics_audio_split_url;
            /**
             * have_collected is an int, not a boolean, and is 0 for every sample entry, so compare
             * it against a number rather than treating it as true or false.
             */
            public int have_collected;
        }
    }
}
