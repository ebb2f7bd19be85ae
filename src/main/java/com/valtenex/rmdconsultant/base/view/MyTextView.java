/*
 * Draws a block of text wrapped to the view's width minus its padding, through one cached
 * StaticLayout. Text and size changes drop the cached layout and ask for a new measure and a
 * redraw; a colour change only redraws. onMeasure and onDraw both get the layout from layoutFor,
 * which rebuilds it only when it is missing or its width differs, so the layout built while
 * measuring is normally reused for drawing.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A block of explaining text, wrapped to the view's width. Its colour and size are given as
 * resource ids (R.color.*, R.dimen.*), so callers can pass the app's values directly.
 */
public class MyTextView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private StaticLayout layout;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default size is 14 scaled pixels, for example 28 px when scaledDensity is 2.0;
        // setTextSize replaces it.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(CharSequence text) {
        // Null becomes an empty string, so the layout is always built from non-null text.
        this.text = text == null ? "" : text;
        changed();
    }

    /** colorRes: a colour resource id. */
    public void setTextColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        // Colour does not change line breaks or height, so the cached layout is kept and only a
        // redraw is asked for.
        invalidate();
    }

    /** dimenRes: a dimension resource id. */
    public void setTextSize(int dimenRes) {
        paint.setTextSize(getResources().getDimension(dimenRes));
        changed();
    }

    private void changed() {
        // Clearing the cache makes layoutFor rebuild even when the width is unchanged, since new
        // text or size changes the line breaks.
        layout = null;
        requestLayout();
        invalidate();
    }

    private StaticLayout layoutFor(int width) {
        if (layout == null || layout.getWidth() != width) {
            layout = new StaticLayout(text, paint, Math.max(width, 0), Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = layoutFor(inner).getHeight() + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an exact height and caps at an AT_MOST limit: a 100 px layout with 8
        // px padding top and bottom wants 116, and an AT_MOST of 80 gives 80.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The layout draws from its own top-left corner, so the canvas is moved to the padding
        // corner first and restored afterwards.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        layoutFor(getWidth() - getPaddingLeft() - getPaddingRight()).draw(canvas);
        canvas.restore();
    }
}
