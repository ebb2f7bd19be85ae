package com.valtenex.rmdconsultant;

/**
 * The ids of a reply's four picture slots (layout reply_pic_view), under the names img_0 to img_3
 * by which ReplyPicView looks them up.
 */
public final class ImageViewIds {
    public static final int img_0 = R.id.img_0;
    public static final int img_1 = R.id.img_1;
    public static final int img_2 = R.id.img_2;
    public static final int img_3 = R.id.img_3;

    private ImageViewIds() {
    }
}
