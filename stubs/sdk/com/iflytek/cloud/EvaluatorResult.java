// Stand-in for the iFlytek MSC SDK's EvaluatorResult (vendor Msc.jar), which no registry serves.
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    /**
     * The evaluation as XML.
     */
    public String getResultString() {
        return resultString;
    }
}
