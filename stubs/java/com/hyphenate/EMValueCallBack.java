/*
 * Stand-in for the Hyphenate chat SDK's EMValueCallBack: a result callback that carries a value
 * (for example the chat room that was joined). No registry serves the Hyphenate SDK.
 */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
