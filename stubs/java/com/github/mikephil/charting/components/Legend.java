// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// the key of a chart: a coloured form and a label for each data set or slice.
package com.github.mikephil.charting.components;

/**
 * Holds the legend's settings and nothing more: setPosition splits one combined position into
 * horizontal and vertical alignment, orientation and the inside flag, and the other members store
 * a field and read it back. Unlike MPAndroidChart's Legend, this stub keeps no legend entries and
 * computes no legend sizes, so it draws and measures nothing.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE,
        LEFT_OF_CHART, LEFT_OF_CHART_CENTER, LEFT_OF_CHART_INSIDE,
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER,
        ABOVE_CHART_LEFT, ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER,
        PIECHART_CENTER
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mMaxSizePercent = 0.95f;
    private boolean mWordWrap;
    private boolean mDrawInside;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;

    /** Sets alignment, orientation and inside/outside from one of the combined positions. */
    public void setPosition(LegendPosition position) {
        String name = position.name();
        if (name.startsWith("RIGHT_OF") || name.startsWith("LEFT_OF")) {
            mHorizontalAlignment = name.startsWith("RIGHT") ? LegendHorizontalAlignment.RIGHT : LegendHorizontalAlignment.LEFT;
            mVerticalAlignment = name.endsWith("CENTER") ? LegendVerticalAlignment.CENTER : LegendVerticalAlignment.TOP;
            mOrientation = LegendOrientation.VERTICAL;
        } else if (position == LegendPosition.PIECHART_CENTER) {
            mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
            mVerticalAlignment = LegendVerticalAlignment.CENTER;
            mOrientation = LegendOrientation.VERTICAL;
        } else {
            mHorizontalAlignment = name.endsWith("LEFT") ? LegendHorizontalAlignment.LEFT
                    : name.endsWith("RIGHT") ? LegendHorizontalAlignment.RIGHT : LegendHorizontalAlignment.CENTER;
            mVerticalAlignment = name.startsWith("BELOW") ? LegendVerticalAlignment.BOTTOM : LegendVerticalAlignment.TOP;
            mOrientation = LegendOrientation.HORIZONTAL;
        }
        mDrawInside = name.endsWith("INSIDE") || position == LegendPosition.PIECHART_CENTER;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    /** size in dp */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setMaxSizePercent(float percent) {
        mMaxSizePercent = percent;
    }

    public float getMaxSizePercent() {
        return mMaxSizePercent;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrap;
    }

    public void setDrawInside(boolean inside) {
        mDrawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }
}
