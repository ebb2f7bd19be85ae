/*
 * Keeps one boolean and shows it through the drawable state for checked selectors and through the
 * OncheckedChangeListener. Clicks and toggle both route every change through setChecked.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is checked or not: a tap toggles it, its drawable state shows it, and the
 * listener hears each change.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;
    private OncheckedChangeListener mOncheckedChangeListener;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default, so a tap reaches performClick even when no OnClickListener is set.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means an OnClickListener already reads the new state.
        // For example, tapping an unchecked layout calls setChecked(true), the change listener
        // hears true, and then the click listener sees isChecked() return true.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so the listener hears only real changes,
        // including ones made in code.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
            if (mOncheckedChangeListener != null) {
                mOncheckedChangeListener.onCheckedChange(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into the
        // array's free space.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    public void setOncheckedChangeListener(OncheckedChangeListener listener) {
        mOncheckedChangeListener = listener;
    }

    public interface OncheckedChangeListener {
        void onCheckedChange(boolean isChecked);
    }
}
