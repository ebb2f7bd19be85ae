// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers:
// what a share carries: text, link and image.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mText;
    public String mTitle;
    public String mTargetUrl;
    public UMImage mMedia;
}
