// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// the base of the bar and line charts: an x axis and two y axes with their labels and grid lines,
// the mapping of values to the content area, and a visible x range that a horizontal drag scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected int mMaxVisibleCount = 100;
    protected boolean mDrawGridBackground;
    protected boolean mPinchZoom;
    protected boolean mScaleEnabled = true;
    protected boolean mDoubleTapToZoom = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mScrollX;
    // the x window and y range of the last drawing
    protected float mVisMinX, mVisMaxX, mMinY, mMaxY;
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * This flag, and the two stored by the setters below, is only kept; no gesture in this stub
     * zooms the chart. MPAndroidChart scales the chart by pinch and double tap.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** At most this x range is shown at once; a horizontal drag scrolls through the rest. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Back to the start of the data, without any scroll. */
    public void fitScreen() {
        mScrollX = 0f;
        invalidate();
    }

    /** room on each side of the x range (half a bar for bar charts) */
    protected float xPadding() {
        return 0f;
    }

    /** whether the y range always reaches 0 */
    protected boolean yIncludesZero() {
        return false;
    }

    protected abstract void drawSeries(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mVisMinX) / (mVisMaxX - mVisMinX) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }

    /** the drawn y of a value while the y animation runs */
    protected float animatedY(float y) {
        float base = Math.max(mMinY, Math.min(0f, mMaxY));
        return base + (y - base) * mPhaseY;
    }

    protected boolean drawValues() {
        return mData.getEntryCount() <= mMaxVisibleCount;
    }

    protected void drawValueText(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex, Entry e, float x, float y) {
        IValueFormatter f = set.getValueFormatter();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTypeface(set.getValueTypeface());
        canvas.drawText(f.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler), x, y, mTextPaint);
        mTextPaint.setTypeface(null);
    }

    private float fullMinX() {
        return mData.getXMin() - xPadding();
    }

    private float fullMaxX() {
        return mData.getXMax() + xPadding();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float minX = fullMinX();
        float maxX = fullMaxX();
        if (maxX - minX <= 0f) {
            minX -= 0.5f;
            maxX += 0.5f;
        }
        float range = maxX - minX;
        if (range > mVisibleXRangeMaximum) {
            mScrollX = Math.max(0f, Math.min(mScrollX, range - mVisibleXRangeMaximum));
            mVisMinX = minX + mScrollX;
            mVisMaxX = mVisMinX + mVisibleXRangeMaximum;
        } else {
            mScrollX = 0f;
            mVisMinX = minX;
            mVisMaxX = maxX;
        }
        mXAxis.calculate(mVisMinX + xPadding(), mVisMaxX - xPadding());
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (yIncludesZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        YAxis yAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        mMinY = yAxis.mAxisMinimum;
        mMaxY = yAxis.mAxisMaximum;

        // room for the axis labels
        RectF c = new RectF(content);
        float leftW = labelWidth(mAxisLeft);
        float rightW = labelWidth(mAxisRight);
        c.left += leftW;
        c.right -= rightW;
        float xh = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            xh = mTextPaint.getFontSpacing() + dp(4);
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (xBottom) c.bottom -= xh;
        if (xTop) c.top += xh;
        float pad = dp(6);
        c.top += pad;
        c.right -= rightW == 0 ? pad : 0;
        if (c.width() <= 0 || c.height() <= 0) return;
        mContent.set(c);
        mViewPortHandler.setContentRect(c.left, c.top, c.right, c.bottom);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // grid lines and labels of the y axes
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        // grid lines and labels of the x axis
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTypeface(mXAxis.getTypeface());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = px(mXAxis.mEntries[i]);
                if (x < c.left - 1 || x > c.right + 1) continue;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(dp(1));
                    canvas.drawLine(x, c.top, x, c.bottom, mPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    mTextPaint.setColor(mXAxis.getTextColor());
                    String label = mXAxis.getFormattedLabel(i);
                    if (xBottom) canvas.drawText(label, x, c.bottom + dp(2) - mTextPaint.ascent(), mTextPaint);
                    if (xTop) canvas.drawText(label, x, c.top - dp(2) - mTextPaint.descent(), mTextPaint);
                }
            }
            mTextPaint.setTypeface(null);
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                if (xBottom) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
                if (xTop) canvas.drawLine(c.left, c.top, c.right, c.top, mPaint);
            }
        }
        canvas.save();
        canvas.clipRect(c.left, c.top - dp(20), c.right, c.bottom);
        drawSeries(canvas);
        canvas.restore();
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (int i = 0; i < axis.mEntryCount; i++) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(i)));
        return w + dp(8);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        RectF c = mContent;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < axis.mEntryCount; i++) {
            float v = axis.mEntries[i];
            float y = c.bottom - (v - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * c.height();
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(1));
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(i), left ? c.left - dp(4) : c.right + dp(4),
                        y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            }
        }
        mTextPaint.setTypeface(null);
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, mPaint);
        }
    }

    @Override
    protected boolean onDrag(float x, float y, float dx, float dy) {
        if (mData == null || mContent.width() <= 0 || Math.abs(dx) < Math.abs(dy)) return false;
        float range = fullMaxX() - fullMinX();
        if (range <= mVisibleXRangeMaximum) return false;
        mScrollX -= dx / mContent.width() * (mVisMaxX - mVisMinX);
        invalidate();
        return true;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** the entry nearest in x to the tap, over all data sets */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContent.width() <= 0 || x < mContent.left || x > mContent.right) return null;
        float value = mVisMinX + (x - mContent.left) / mContent.width() * (mVisMaxX - mVisMinX);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - value);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best != null && bestDist <= Math.max(0.5f, xPadding()) ? best : null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }
}
