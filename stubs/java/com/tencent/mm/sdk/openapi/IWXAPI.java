// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), written for this project from its
// callers: the WeChat app entry.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
