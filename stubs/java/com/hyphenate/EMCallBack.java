/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack: the result callback of the in-process chat
 * store (login, logout, message sending). No registry serves the Hyphenate SDK.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
