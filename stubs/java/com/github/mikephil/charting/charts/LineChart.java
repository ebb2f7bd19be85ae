// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// a line chart: each data set a line through its points, with a circle and the value at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = set.getEntryCount();
            // the x animation draws the first part of the line
            int shown = Math.max(1, Math.round(count * mPhaseX));
            Path path = new Path();
            for (int i = 0; i < shown && i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(animatedY(e.getY()));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < shown && i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(animatedY(e.getY()));
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor(i));
                    // Circle and hole radii are fixed at 4dp and 2dp, and the hole is always
                    // white. MPAndroidChart reads all three from the data set, with these as its
                    // defaults.
                    canvas.drawCircle(x, y, dp(4), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(2), mPaint);
                    }
                }
                if (isHighlighted(s, e)) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(1));
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    // Only the vertical line is drawn, while MPAndroidChart also draws a
                    // horizontal highlight line by default.
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
                if (set.isDrawValuesEnabled() && drawValues()) {
                    drawValueText(canvas, set, s, e, x, y - dp(6));
                }
            }
        }
    }
}
