// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers:
// the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
