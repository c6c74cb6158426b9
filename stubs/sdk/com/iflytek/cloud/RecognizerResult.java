// Stand-in for the iFlytek MSC SDK's RecognizerResult (vendor Msc.jar), which no registry serves.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /**
     * One piece of the dictation as JSON.
     */
    public String getResultString() {
        return resultString;
    }
}
