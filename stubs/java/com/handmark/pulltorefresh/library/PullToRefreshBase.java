// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this
// project from its callers: a vertical layout holding a label above and below the wrapped
// (refreshable) view. Pulling down at the top of the content (or up at its end), as the Mode
// allows, or setRefreshing(), starts a refresh and calls the refresh listener; the label shows the
// refreshing text until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Labels headerLabels;
    private final Labels footerLabels;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLabels = new Labels(context);
        footerLabels = new Labels(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLabels.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLabels.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** true when the wrapped view shows its first row at the top */
    protected abstract boolean isReadyForPullStart();

    /** true when the wrapped view shows its last row at the bottom */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        this.currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the refreshing state and, once laid out, calls the refresh listener. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored here; the library scrolls the header or footer into view when it is
        // true and not when it is false.
        if (!refreshing) startRefresh();
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLabels.hide();
        footerLabels.hide();
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final Labels start = includeStart ? headerLabels : null;
        final Labels end = includeEnd ? footerLabels : null;
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (start != null) start.lastUpdated = label;
                if (end != null) end.lastUpdated = label;
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (start != null) start.pull = pullLabel;
                if (end != null) end.pull = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (start != null) start.refreshing = refreshingLabel;
                if (end != null) end.refreshing = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (start != null) start.release = releaseLabel;
                if (end != null) end.release = releaseLabel;
            }
        };
    }

    private void startRefresh() {
        refreshing = true;
        if (currentMode == Mode.PULL_FROM_END) footerLabels.showRefreshing();
        else headerLabels.showRefreshing();
        // The library calls the listener once its scroll to the refreshing header ends; here the
        // call is posted to the main looper and dropped if onRefreshComplete() runs first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing) callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Pulls are only watched here and every event still goes on to the children, so the list keeps
     * scrolling during a pull; the library takes over the gesture once a pull starts and moves its
     * header with the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    float dy = ev.getY() - downY;
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) headerLabels.showPull(dy > threshold());
                    else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) footerLabels.showPull(-dy > threshold());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !refreshing) {
                    float dy = ev.getY() - downY;
                    headerLabels.hide();
                    footerLabels.hide();
                    // A refresh starts here even when no listener is set; the library only
                    // refreshes on release when a refresh listener has been set.
                    if (dy > threshold() && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        startRefresh();
                    } else if (-dy > threshold() && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        startRefresh();
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    headerLabels.hide();
                    footerLabels.hide();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float threshold() {
        // The release distance is a fixed 48 dp here; the library compares the pull with the size
        // of its loading layout instead.
        return 48 * getResources().getDisplayMetrics().density;
    }

    /** The text shown above or below the content while it is pulled or refreshing. */
    private static final class Labels {
        final TextView view;
        CharSequence pull = "";
        CharSequence release = "";
        CharSequence refreshing = "";
        CharSequence lastUpdated;

        Labels(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setVisibility(GONE);
        }

        void showPull(boolean released) {
            show(released ? release : pull);
        }

        void showRefreshing() {
            show(refreshing);
        }

        private void show(CharSequence text) {
            CharSequence shown = lastUpdated == null || lastUpdated.length() == 0 ? text : text + "\n" + lastUpdated;
            view.setText(shown);
            view.setVisibility(shown.length() == 0 ? GONE : VISIBLE);
        }

        void hide() {
            view.setVisibility(GONE);
        }
    }
}
