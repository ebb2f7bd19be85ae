// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written for this project from its callers:
// told when a recognizer has started up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
