// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this
// project from its callers: the labels a pull-to-refresh view shows while pulled and refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
