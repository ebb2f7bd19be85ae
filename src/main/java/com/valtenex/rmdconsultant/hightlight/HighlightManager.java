/*
 * Queues views to spotlight and shows them one at a time in a HighlightDialogFragment. addView
 * posts showNext to the view's message queue, so the view's position is read after layout;
 * showNext then drains the queue while no dialog is up, the activity is not finishing and its
 * fragment state is not saved. Each shown tip is recorded in SharedPreferences under its activity,
 * view id and type, and the dialog's dismissal clears the showing flag and shows the next entry.
 */
package com.valtenex.rmdconsultant.hightlight;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 新手引导：把要高亮的控件排进队列，控件布局完成后依次用 HighlightDialogFragment 盖住屏幕、
 * 只露出该控件并显示 type 对应的提示图；点掉一个再显示下一个。
 * 每个提示（界面 + 控件 id + type）只显示一次，reshowAllHighlights() 忘掉已显示的记录。
 */
public class HighlightManager implements HighlightDialogFragment.HighlightDismissedListener {

    private static final String PREFS = "highlight_manager";
    private static final String TAG = "highlight";

    private final FragmentActivity activity;
    private final SharedPreferences shown;
    private final LinkedList<Entry> queue = new LinkedList<Entry>();
    /**
     * Entry that setType changes; null when the latest addView had no view.
     */
    private Entry last;
    private boolean showing;

    public HighlightManager(Context context) {
        // The context has to be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
        shown = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 清除已显示的记录，之后加入的提示都会再显示 */
    public void reshowAllHighlights() {
        shown.edit().clear().apply();
    }

    /** 高亮本界面中 id 为 viewId 的控件，type 用 setType 设置 */
    public HighlightManager addView(int viewId) {
        return addView(activity.findViewById(viewId), 0);
    }

    public HighlightManager addView(View view) {
        return addView(view, 0);
    }

    /** 高亮列表 parent 第 position 个子项中 id 为 viewId 的控件 */
    public HighlightManager addView(ViewGroup parent, int position, int viewId, int type) {
        View item = parent.getChildAt(position);
        return addView(item == null ? null : item.findViewById(viewId), type);
    }

    public HighlightManager addView(View view, int type) {
        // A null view queues nothing and clears last, so a following setType is ignored.
        last = view == null ? null : new Entry(view, type);
        if (last != null) {
            queue.add(last);
            // 等控件布局完成后再量位置
            view.post(new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            });
        }
        return this;
    }

    /** 设置最近加入的提示的类型（见 HighlightDialogFragment） */
    public HighlightManager setType(int type) {
        if (last != null) {
            // Takes effect because the entry stays queued until its posted showNext runs.
            last.type = type;
        }
        return this;
    }

    @Override
    public void onHighlightDismissed() {
        showing = false;
        showNext();
    }

    private void showNext() {
        FragmentManager fm = activity.getSupportFragmentManager();
        while (!showing && !queue.isEmpty() && !activity.isFinishing() && !fm.isStateSaved()) {
            Entry entry = queue.poll();
            // The key joins the activity class name, view id and type with colons; views without
            // an id share View.NO_ID, -1.
            String key = activity.getClass().getName() + ":" + entry.view.getId() + ":" + entry.type;
            // A view with zero width, for example not laid out or gone, is dropped, not retried.
            if (shown.getBoolean(key, false) || entry.view.getWidth() == 0) {
                continue;
            }
            int[] loc = new int[2];
            entry.view.getLocationOnScreen(loc);
            HighlightDialogFragment dialog = new HighlightDialogFragment();
            dialog.setHighlightItem(new HighlightItem(entry.type, loc[0], loc[1],
                    loc[0] + entry.view.getWidth(), loc[1] + entry.view.getHeight()));
            dialog.setListener(this);
            dialog.show(fm, TAG);
            shown.edit().putBoolean(key, true).apply();
            showing = true;
        }
    }

    private static class Entry {
        final View view;
        int type;

        Entry(View view, int type) {
            this.view = view;
            this.type = type;
        }
    }
}
