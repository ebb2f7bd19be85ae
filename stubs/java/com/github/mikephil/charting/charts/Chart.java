// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// the base of every chart view: holds the data, the legend and the description, draws them plainly
// with Canvas (a text when there is no data), runs the appear animations and turns a tap into a
// selected value for the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTap = true;
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private OnChartValueSelectedListener mSelectionListener;
    private float mDownX, mDownY;
    private boolean mTap;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDescription.setEnabled(true);
    }

    protected float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** extra room around the chart, in dp */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Marks the given values as selected; null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // BarChart's drawing reads only mPhaseY, so on a bar chart this x animation
                // changes nothing that is drawn. In MPAndroidChart, animateX reveals the bars from
                // left to right.
                mPhaseX = easing.apply((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        a.start();
    }

    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = easing.apply((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        a.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** the label and colour of each legend row */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** draws the data inside the content area */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** the value under a tap at (x, y), or null */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** the entry a highlight stands for */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** a drag by dx, dy since the last move; true when the chart used it */
    protected boolean onDrag(float x, float y, float dx, float dy) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mOffsetLeft), getPaddingTop() + dp(mOffsetTop),
                getWidth() - getPaddingRight() - dp(mOffsetRight), getHeight() - getPaddingBottom() - dp(mOffsetBottom));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLegend.isEnabled()) collectLegend(labels, colors);
        RectF legendArea = layoutLegend(content, labels);
        mViewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom);
        canvas.save();
        drawData(canvas, content);
        canvas.restore();
        if (legendArea != null) drawLegend(canvas, legendArea, labels, colors);
        if (mDescription.isEnabled() && mDescription.getText().length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), mTextPaint);
        }
    }

    private float legendRowHeight() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        return Math.max(dp(mLegend.getFormSize()), mTextPaint.getFontSpacing()) + dp(mLegend.getYEntrySpace());
    }

    private float legendEntryWidth(String label) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        return dp(mLegend.getFormSize()) + dp(3) + (label == null ? 0 : mTextPaint.measureText(label)) + dp(mLegend.getXEntrySpace());
    }

    /** Takes the room the legend needs from the content area (unless drawn inside) and returns its area. */
    private RectF layoutLegend(RectF content, List<String> labels) {
        if (labels.isEmpty()) return null;
        float row = legendRowHeight();
        RectF area = new RectF(content);
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float w = 0;
            for (String l : labels) w = Math.max(w, legendEntryWidth(l));
            w = Math.min(w, content.width() * mLegend.getMaxSizePercent());
            float h = row * labels.size();
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    area.right = area.left + w;
                    if (!mLegend.isDrawInsideEnabled()) content.left += w;
                    break;
                case RIGHT:
                    area.left = area.right - w;
                    if (!mLegend.isDrawInsideEnabled()) content.right -= w;
                    break;
                default:
                    area.left = content.centerX() - w / 2;
                    area.right = area.left + w;
            }
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) area.top = content.centerY() - h / 2;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) area.top = content.bottom - h;
            area.bottom = area.top + h;
        } else {
            int rows = 1;
            float x = 0;
            for (String l : labels) {
                float ew = legendEntryWidth(l);
                if (x > 0 && x + ew > content.width() * mLegend.getMaxSizePercent()) {
                    rows++;
                    x = 0;
                }
                x += ew;
            }
            float h = rows * row;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.bottom = area.top + h;
                if (!mLegend.isDrawInsideEnabled()) content.top += h;
            } else {
                area.top = area.bottom - h;
                if (!mLegend.isDrawInsideEnabled()) content.bottom -= h;
            }
        }
        return area;
    }

    private void drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        float row = legendRowHeight();
        float form = dp(mLegend.getFormSize());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTypeface(mLegend.getTypeface());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float total = 0;
        for (String l : labels) total += legendEntryWidth(l);
        float startX = area.left;
        if (!vertical && total < area.width()) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) startX = area.centerX() - total / 2;
            else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) startX = area.right - total;
        }
        float x = startX;
        float y = area.top;
        for (int i = 0; i < labels.size(); i++) {
            float ew = legendEntryWidth(labels.get(i));
            if (vertical) {
                x = area.left;
            } else if (x > startX && x + ew > area.left + area.width() * mLegend.getMaxSizePercent()) {
                x = startX;
                y += row;
            }
            float cy = y + row / 2;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            switch (mLegend.getForm()) {
                case NONE:
                case EMPTY:
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + form / 2, cy, form / 2, mPaint);
                    break;
                case LINE:
                    mPaint.setStrokeWidth(dp(2));
                    canvas.drawLine(x, cy, x + form, cy, mPaint);
                    break;
                default:
                    canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, mPaint);
            }
            mTextPaint.setColor(mLegend.getTextColor());
            if (labels.get(i) != null) {
                canvas.drawText(labels.get(i), x + form + dp(3), cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            }
            if (vertical) y += row;
            else x += ew;
        }
        mTextPaint.setTypeface(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTap = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) mTap = false;
                if (!mTap && onDrag(event.getX(), event.getY(), event.getX() - mDownX, event.getY() - mDownY)) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTap) {
                    performClick();
                    if (mHighlightPerTap) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        Highlight[] current = mIndicesToHighlight;
                        boolean same = h != null && current != null && current[0].getX() == h.getX()
                                && current[0].getDataSetIndex() == h.getDataSetIndex();
                        if (h == null || same) {
                            highlightValues(null);
                            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
                        } else {
                            highlightValues(new Highlight[]{h});
                            if (mSelectionListener != null) mSelectionListener.onValueSelected(getEntryForHighlight(h), h);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
