// Stand-in for the CC (bokecc) SDK: the answer statistics of an in-class practice question.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeStatisInfo {

    public static class OptionStatis {

        private final int index;
        private final int count;
        private final String percent;

        public OptionStatis(int index, int count, String percent) {
            this.index = index;
            this.count = count;
            this.percent = percent;
        }

        /**
         * Position of the option, from 0.
         */
        public int getIndex() {
            return index;
        }

        /**
         * How many viewers chose this option.
         */
        public int getCount() {
            return count;
        }

        public String getPercent() {
            return percent;
        }
    }
}
