// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// told as the banner pages scroll and change.
package com.bannerlayout.Interface;

public interface OnBannerPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
