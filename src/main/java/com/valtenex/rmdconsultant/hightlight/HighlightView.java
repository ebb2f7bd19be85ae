package com.valtenex.rmdconsultant.hightlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the whole screen except the area of its HighlightItem, which stays clear.
 */
public class HighlightView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HighlightItem item;

    public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(170, 0, 0, 0));
    }

    public void setHighlightItem(HighlightItem item) {
        this.item = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (item != null) {
            // The item is in screen pixels; this view may start lower on the screen.
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            path.addRect(new RectF(item.screenLeft - loc[0], item.screenTop - loc[1],
                    item.screenRight - loc[0], item.screenBottom - loc[1]), Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
