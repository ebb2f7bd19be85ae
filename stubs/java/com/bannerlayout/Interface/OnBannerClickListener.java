// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// told which banner page was tapped, with its model.
package com.bannerlayout.Interface;

public interface OnBannerClickListener {
    void onBannerClick(int position, Object model);
}
