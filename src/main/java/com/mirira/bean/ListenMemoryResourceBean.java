/*
 * Groups string resources for a listen-memory exercise into three nested sets. abc holds three
 * entries a, b and c, start holds four entries for the countdown and timing cues, and number holds
 * digit entries in two languages. Every leaf field is a String, and nothing here checks which of
 * them are null.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ListenMemoryResourceBean extends BaseBean {

    public AbcBean abc;
    public StartBean start;
    public NumberBean number;

    public static class AbcBean {

        public String a;
        public String b;
        public String c;
    }

    public static class StartBean {

        public String count_down;
        public String start;
        public String last_one_minute;
        public String last_ten_second;
    }

    /**
     * Splits the digits by language; CnBean and EnBean have identical fields but are separate
     * types, so one cannot be assigned to the other.
     */
    public static class NumberBean {

        public CnBean cn;
        public EnBean en;

        /**
         * Ten fields, one per digit 0 to 9: digit d is read from the field number_d, since there
         * is no array or map to index.
         */
        public static class CnBean {

            public String number_0;
            public String number_1;
            public String number_2;
            public String number_3;
            public String number_4;
            public String number_5;
            public String number_6;
            public String number_7;
            public String number_8;
            public String number_9;
        }

        public static class EnBean {

            public String number_0;
            public String number_1;
            public String number_2;
            public String number_3;
            public String number_4;
            public String number_5;
            public String number_6;
            public String number_7;
            public String number_8;
            public String number_9;
        }
    }
}
