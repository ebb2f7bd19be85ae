// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// loads one banner image into its ImageView.
package com.bannerlayout.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderManage {
    void display(Context context, ImageView imageView, Object path, Object model);
}
