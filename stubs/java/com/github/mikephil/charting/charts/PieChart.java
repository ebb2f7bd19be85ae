// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// a pie chart: one slice per entry in proportion to its value, an optional hole, each slice's
// value (as a percentage when asked) and label inside it or outside on a line; a tap selects the
// slice under it and a drag turns the pie where rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** radius of the hole, in percent of the pie's radius */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** radius of the see-through ring around the hole, in percent of the pie's radius */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** where the first slice starts, in degrees clockwise from 3 o'clock */
    public void setRotationAngle(float angle) {
        // The angle is stored as given, so setting 450 reads back 450 here. MPAndroidChart
        // normalizes it into 0 to 360, so the same call reads back 90 there.
        mRotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** true: the values are shown as the percentage of the whole */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** size in dp */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    private boolean outside(PieDataSet set) {
        return set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0f) return;
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (outside(set)) radius /= 1f + set.getValueLinePart1Length() + 0.3f;
        if (radius <= 0) return;
        float cx = content.centerX();
        float cy = content.centerY();
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 360f * mPhaseX * mPhaseY;
        float space = set.getSliceSpace();
        float angle = mRotationAngle;
        // Only the first highlight pushes its slice out here, while MPAndroidChart shifts every
        // highlighted slice.
        Highlight high = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * total;
            if (sweep > 0) {
                RectF r = mCircle;
                if (high != null && (int) high.getX() == i) {
                    double mid = Math.toRadians(angle + sweep / 2);
                    float ox = (float) Math.cos(mid) * shift;
                    float oy = (float) Math.sin(mid) * shift;
                    r = new RectF(mCircle.left + ox, mCircle.top + oy, mCircle.right + ox, mCircle.bottom + oy);
                }
                // The slice space is taken here as degrees cut from the sweep, half at each edge,
                // and a slice under twice that size keeps its full sweep. MPAndroidChart takes the
                // slice space in dp.
                float gap = sweep > 2 * space ? space : 0f;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(r, angle + gap / 2, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
            if (mDrawCenterText && mCenterText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(Color.BLACK);
                mTextPaint.setTextSize(dp(12f));
                canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            }
        }
        drawTexts(canvas, set, sum, cx, cy, radius, total);
    }

    private void drawTexts(Canvas canvas, PieDataSet set, float sum, float cx, float cy, float radius, float total) {
        float angle = mRotationAngle;
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * total;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float value = mUsePercentValues ? e.getY() / sum * 100f : e.getY();
            String valueText = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            String insideLabel = set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE ? label : null;
            String outsideLabel = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? label : null;
            String insideValue = set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE ? valueText : null;
            String outsideValue = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? valueText : null;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (insideLabel != null || insideValue != null) {
                float r = (radius + inner) / 2f;
                float x = cx + cos * r;
                float y = cy + sin * r;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                if (insideLabel != null) {
                    drawText(canvas, insideLabel, x, y, mEntryLabelColor, mEntryLabelTextSize);
                    y += mTextPaint.getFontSpacing();
                }
                if (insideValue != null) drawText(canvas, insideValue, x, y, set.getValueTextColor(), set.getValueTextSize());
            }
            if (outsideLabel != null || outsideValue != null) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + cos * start, y1 = cy + sin * start;
                float x2 = cx + cos * bend, y2 = cy + sin * bend;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x3 + (cos >= 0 ? dp(2) : -dp(2));
                float ty = y2;
                if (outsideValue != null) {
                    drawText(canvas, outsideValue, tx, ty, set.getValueTextColor(), set.getValueTextSize());
                    ty += mTextPaint.getFontSpacing();
                }
                // An outside label takes the value text colour and size here. MPAndroidChart draws
                // entry labels, inside or outside, with the entry label colour and size.
                if (outsideLabel != null) drawText(canvas, outsideLabel, tx, ty, set.getValueTextColor(), set.getValueTextSize());
            }
        }
        mTextPaint.setTypeface(null);
    }

    private void drawText(Canvas canvas, String text, float x, float y, int color, float sizeDp) {
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(dp(sizeDp));
        canvas.drawText(text, x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    private float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - mCircle.centerY(), x - mCircle.centerX()));
        return (float) ((a + 360) % 360);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0 || mCircle.width() <= 0) return null;
        float dx = x - mCircle.centerX(), dy = y - mCircle.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > mCircle.width() / 2f) return null;
        float a = ((angleOf(x, y) - mRotationAngle) % 360 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
            if (a >= start && a < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected boolean onDrag(float x, float y, float dx, float dy) {
        if (!mRotationEnabled || mCircle.width() <= 0) return false;
        float before = angleOf(x - dx, y - dy);
        float after = angleOf(x, y);
        mRotationAngle = ((mRotationAngle + after - before) % 360 + 360) % 360;
        invalidate();
        return true;
    }
}
