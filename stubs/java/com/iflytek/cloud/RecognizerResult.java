// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written for this project from its callers:
// the text of one recognition result, as JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
