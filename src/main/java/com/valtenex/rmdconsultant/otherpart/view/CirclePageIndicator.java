/*
 * Draws a row of page dots, sized from screen density and centred in the view. The radius is fixed
 * at 3 dp. setTotalCount and setSpacing change the row size and so request a new layout, while
 * setCurrentItem and setFillColor only redraw. onMeasure and onDraw work out the row width the
 * same way, so the size the view asks for matches what it draws.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片浏览的页码圆点：共 totalCount 个圆点居中排成一行，当前页的圆点用 fillColor 填充，
 * 其余只画描边；spacing 是相邻圆点之间的空隙（px）。
 */
public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int totalCount;
    private int currentItem;
    private int spacing;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 this gives a 6 px radius, a default gap of 12 px and a 2 px stroke.
        radius = 3 * getResources().getDisplayMetrics().density;
        spacing = (int) (2 * radius);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(Color.WHITE);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five dots with radius 6 and gap 12 need 5*12 + 4*12 = 108 px plus padding; the height
        // adds the stroke width so the outlines are not clipped.
        int width = (int) (totalCount * 2 * radius + Math.max(0, totalCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalCount <= 0) {
            return;
        }
        float rowWidth = totalCount * 2 * radius + (totalCount - 1) * spacing;
        // x is the first dot's centre: in a 200 px wide view the 108 px row starts at 46, so x =
        // 52.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < totalCount; i++) {
            // A currentItem outside 0 to totalCount-1 leaves every dot outlined.
            canvas.drawCircle(x, y, radius, i == currentItem ? fillPaint : strokePaint);
            x += 2 * radius + spacing;
        }
    }
}
