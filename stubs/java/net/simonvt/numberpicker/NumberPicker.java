// Stand-in for the android-numberpicker backport (net.simonvt.numberpicker), served only as an
// apklib, written for this project from its callers: the platform NumberPicker with the backport's
// own value listener type and its switch for typing into the picker's text field.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /** false: the value can only be picked by scrolling, not typed */
    public void setEditTextFocusable(boolean focusable) {
        setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
