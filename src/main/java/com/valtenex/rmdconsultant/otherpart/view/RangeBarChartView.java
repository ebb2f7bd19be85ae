/*
 * Draws dated scores as a chart in a view: a grid, date labels under the X axis, a unit caption,
 * and one polyline per inner list, with each outer group sharing a palette color. setDataList runs
 * each non-empty line through filtratePoint, which sorts it by date and gives each entry an X
 * index counted back from the end date. getPointF maps index and score to pixels using the sizes
 * that reMeasure and setMaxValue compute. On touch, onDraw picks the group and line nearest the
 * finger, draws a crosshair and passes the nearest entry's prompt to the listener. Call
 * setTotalPoint and updateEndDate before setDataList, because dateToIndex reads both.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class RangeBarChartView extends View implements GestureDetector.OnGestureListener {

    // Fixed-width digit format for entity dates and mEndDate. Because every field has a fixed
    // width, these strings also sort chronologically as plain text, and
    // RangeBarViewEntity.compareTo depends on that.
    private final String PATTEN = "yyyyMMddHHmmss";
    // updateEndDate converts the label dates into this form, and drawPrompt uses it for the prompt
    // date.
    private final String PATTEN_DATE = "yyyy.MM.dd";//显示的时间格式
    private final String PATTEN_DATE_MINUTE = "yyyy.MM.dd HH:mm";
    // Divisor for the row height when the maximum is 5 or less: five grid rows plus half a row of
    // headroom above the top line.
    private final float ROW_NUM = 5.5f;//显示的行数
    // Divisor for the column width in reMeasure: six columns for data plus half a column at the
    // right edge, where the horizontal grid lines stop short.
    private final float COLUMN_NUM = 6.5f;//显示的列数
    // Number of rows that the range 0..mMaxValue spans when the maximum is 5 or less. It is also
    // the threshold above which one row stands for one unit.
    private final int ROW_TOTAL_ITEM = 5;//行总分成=项 5项
    // Read only by drawPrompt; false suppresses all prompt text there.
    public boolean mIsShowPrompt = true;//点击后点是否显示提示文字

    // onMeasure replaces these with the measured size; until then they feed only the field
    // initializers below.
    private int mViewWidth = 800;//控件原始宽
    private int mViewHeight = 800;//控件原始高
    private Paint mPaint;//画笔
    // Read from resources during field initialization. That runs after super(), so getResources()
    // is already usable here.
    private float mPadding = getResources().getDimensionPixelOffset(R.dimen.padding_10);
    // init overwrites this with the width of three digits, which reserves the left margin for Y
    // labels.
    private float mTextYWidth = 150;//Y轴显示数字控件宽度
    private float mTextHeight = 50;//文字高度
    private float mTextYHeight = 50;//文字高度
    // These bounds are recomputed by reMeasure once the view is measured. The plot rectangle is
    // mXStart..mXEnd by mYStart..mYEnd, and mYEnd is the zero line.
    private float mXStart = 150;//初始的X点
    private float mXEnd = mViewWidth - mPadding;//结束的X点
    private float mYStart = mPadding + 100;//开始的Y点
    private float mYEnd = mViewHeight - mPadding;//结束的Y点
    // Column width and row height; drawXY steps by these to place the grid lines and X labels.
    private float mItemWidth = (mXEnd - mXStart) / ROW_NUM;//每格的宽度
    private float mItemHeight = (mYEnd - mYStart) / COLUMN_NUM;//每格的高度
    private int mTextSize = getResources().getDimensionPixelOffset(R.dimen.chart_view_text_size_default);
    private int mTextXSize = getResources().getDimensionPixelOffset(R.dimen.chart_view_x_text_size_default);
    private int mTextYSize = getResources().getDimensionPixelOffset(R.dimen.chart_view_y_text_size_default);
    private int mXYLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_xy_line_width_1dp);
    private int mDataLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_data_line_width);
    private int mGridLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_grid_line_width);
    private int mPromptLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_line_width);
    // Also outlines the prompt box in drawTextAndBg.
    private int mXYLineColor = getResources().getColor(R.color.range_bar_chart_xy_line_color);
    // Whenever data is present, onDraw overwrites this with the current group's palette color
    // before each group, so a value set from outside does not survive the next draw.
    public int mDataLineColor = getResources().getColor(R.color.range_bar_chart_grid_line_color);
    private int mGridLineColor = getResources().getColor(R.color.range_bar_chart_grid_line_color);
    private int mPointLineColor = getResources().getColor(R.color.range_bar_chart_point_line_color);
    // Fill color for the area under each multi-point line. 0 is fully transparent ARGB, so no fill
    // shows unless a caller sets a color.
    public int mDataBgColor = 0;
    // Half-transparent white background of the prompt box.
    private int mPromptBgColor = Color.argb(150, 255, 255, 255);
    // onDraw reassigns this for each group; drawPoint(Canvas, PointF) fills its dots with it.
    private int mPointColor = Color.argb(150, 255, 255, 255);
    private int mPromptTxtColor = getResources().getColor(R.color.common_bg_turquoise);
    private int mTextXPaintColor = getResources().getColor(R.color.common_bg_turquoise);
    private int mTextYPaintColor = getResources().getColor(R.color.common_bg_turquoise);
    private float mPromptBgRadius = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_bg_radius);
    private TextPaint mTextPaint;//提示文字
    private TextPaint mTextXPaint;//X轴文字
    private TextPaint mTextYPaint;//Y轴文字
    // X labels, drawn at columns 1, 3 and 5. updateEndDate writes three entries in place, so
    // whatever array is held here needs at least three slots.
    private String[] mXValues = new String[]{"", "", ""};//X轴显示的数字
    private String[] mYValues = new String[]{"", "", ""};//Y轴显示的数字
    // Outer list: groups that share one color. Middle list: the lines in a group. Inner list: the
    // entries of one line, sorted by date.
    private List<List<List<RangeBarViewEntity>>> mListDataList = new ArrayList<List<List<RangeBarViewEntity>>>();
    // Largest Y value shown; setMaxValue explains how it sets the row scale.
    private float mMaxValue = 5;//最大值
    // Pixels per X index and per unit of score; getPointF multiplies by these. They are recomputed
    // in reMeasure, setPieceWidth and setMaxValue.
    private float mPieceWidth = mItemWidth * 6 / 30;//每格代表的数值宽度
    private float mPieceHeight = mItemHeight * ROW_TOTAL_ITEM / mMaxValue;//每格代表的数值高度
    private boolean isShowUnit = false;
    // Number of X indexes across the plot; dateToIndex gives the end day the index mTotalPoint -
    // 1. Set it to a positive count before layout, because setPieceWidth divides by it.
    private int mTotalPoint = 0;
    private String mUnit;
    // When false, onTouchEvent skips the gesture detector and all touch tracking.
    private boolean isGetPoint = true;

    // True from ACTION_DOWN through the moves, false on ACTION_UP and on any other action; it
    // gates the crosshair in onDraw.
    private boolean isOnTouch = false;
    // 延时关闭全部点的显示
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1000 is the only one handled. onDraw has already reset isShowAllPoint, so
            // this mostly supplies the redraw that removes the points about 500 ms later.
            switch (msg.what) {
                case 1000:
                    isShowAllPoint = false;
                    invalidate();
                    break;
                default:
                    break;
            }
        }
    };
    // Set by filtratePoint once data has been indexed and cleared by reset; onDraw draws the
    // crosshair only while it is true.
    private boolean isInit = false;
    // Last touch position in view pixels, -1 before any touch.
    private float mTouchX = -1;
    private float mTouchY = -1;
    private GestureDetector mGestureDetector;
    // End date in PATTEN form, cut to midnight by updateEndDate; null until that call.
    private String mEndDate = null;//数据的结束日期
    // Parses PATTEN strings in the device's default time zone for dateToIndex and
    // getLastTomorrowDateLong.
    private SimpleDateFormat mSdf = new SimpleDateFormat(PATTEN);
    // Set by setDataList so that every point is drawn once; onDraw clears it right after drawing
    // them.
    private boolean isShowAllPoint = false;
    private boolean isShowLoading = false;
    // Palette cursors for point and line colors. Each returns to 0 at the end of its onDraw pass,
    // so a given group gets the same color on every frame.
    private int mPointIndex = 0;
    private int mDataLineIndex = 0;
    // Fifteen group colors; groups after the fifteenth wrap around to the start.
    private int[] mDataLineColorList = new int[]{
            getResources().getColor(R.color.range_bar_chart_data_line_color_blue),//蓝色
            getResources().getColor(R.color.range_bar_chart_data_line_color_yellow),//黄色
            getResources().getColor(R.color.range_bar_chart_data_line_color_light_green),//浅绿色
            getResources().getColor(R.color.range_bar_chart_data_line_color_dark_orange),//深橘色
            getResources().getColor(R.color.range_bar_chart_data_line_color_skyblue),//天蓝色
            getResources().getColor(R.color.range_bar_chart_data_line_color_purple),//紫色
            getResources().getColor(R.color.range_bar_chart_data_line_color_purple_red),//紫红色
            getResources().getColor(R.color.range_bar_chart_data_line_color_grass_green),//草绿色
            getResources().getColor(R.color.range_bar_chart_data_line_color_medium_blue),//中蓝色
            getResources().getColor(R.color.range_bar_chart_data_line_color_bright_red),//鲜红色
            getResources().getColor(R.color.range_bar_chart_data_line_color_khaki),//卡其色
            getResources().getColor(R.color.range_bar_chart_data_line_color_dark_purple),//深紫色
            getResources().getColor(R.color.range_bar_chart_data_line_color_medium_yellow),//中黄色
            getResources().getColor(R.color.range_bar_chart_data_line_color_pink),//粉色
            getResources().getColor(R.color.range_bar_chart_data_line_color_medium_green),//中绿色
    };


    // All three constructors end in init, which relies on the resource-based fields already set by
    // the field initializers.
    public RangeBarChartView(Context context) {
        super(context);
        init();
    }

    public RangeBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Receives the prompt of the touched entry, or an empty string on every draw without an active
    // touch.
    private OnTouchClickListener mOnTouchClickListener = null;

    public void setOnTouchClick(OnTouchClickListener onTouchClickListener) {
        mOnTouchClickListener = onTouchClickListener;
    }

    // Builds the gesture detector and the four paints, then measures text so reMeasure can size
    // the margins. mTextHeight and mTextYHeight are full line heights from font top to bottom, and
    // mTextYWidth is the width of three digits.
    private void init() {
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setIsLongpressEnabled(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(1000);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mPromptTxtColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);

        mTextXPaint = new TextPaint();
        mTextXPaint.setColor(mTextXPaintColor);
        mTextXPaint.setTextSize(mTextXSize);
        mTextXPaint.setAntiAlias(true);
        mTextXPaint.setTextAlign(Paint.Align.CENTER);

        mTextYPaint = new TextPaint();
        mTextYPaint.setColor(mTextYPaintColor);
        mTextYPaint.setTextSize(mTextYSize);
        mTextYPaint.setTextAlign(Paint.Align.RIGHT);
        mTextYPaint.setAntiAlias(true);

        mTextHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
        mTextYHeight = mTextYPaint.getFontMetrics().bottom - mTextYPaint.getFontMetrics().top;
        mTextYWidth = mTextYPaint.measureText("000");
    }

    // Takes the size offered by the parent, which getDefaultSize turns into 0 for an unspecified
    // spec, then hands it to super as exact specs. reMeasure must follow the size update, because
    // every grid and point position derives from mViewWidth and mViewHeight.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        super.onMeasure
                (MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY));
        reMeasure();
    }

    // Lays out the plot inside the measured view. The left margin fits the Y labels, the top
    // margin leaves two text lines for the unit caption, and the bottom margin leaves one line for
    // X labels. Example: width 1000, mTextYWidth 60 and padding 20 give mXStart 80, mXEnd 980 and
    // a column width of 900 / 6.5 ≈ 138.5.
    private void reMeasure() {
        mXStart = mTextYWidth + mPadding;//初始的X点
        mXEnd = mViewWidth - mPadding;//结束的X点
        mYStart = mPadding / 2f + mTextHeight * 2;//开始的Y点
        mYEnd = mViewHeight - mTextYHeight - mPadding;//结束的Y点
        mItemWidth = (mXEnd - mXStart) / (COLUMN_NUM);//每格的宽度
        // setPieceWidth uses the new column width and also refreshes the date labels.
        setPieceWidth();
        // Same row rule as setMaxValue, repeated here because the plot height has just changed.
        if (mMaxValue > 5) {
            mItemHeight = (mYEnd - mYStart) / (mMaxValue + 0.5f);//每格的高度
            // Above 5, one row equals one unit, so mPieceHeight equals mItemHeight. For example, a
            // maximum of 8 splits the height into 8.5 rows.
            mPieceHeight = mItemHeight * mMaxValue / mMaxValue;//每格代表的数值高度
        } else {
            // Up to 5, five rows span 0..max. For example, a maximum of 2.5 gives two rows per
            // unit.
            mItemHeight = (mYEnd - mYStart) / (ROW_NUM);//每格的高度
            mPieceHeight = mItemHeight * ROW_TOTAL_ITEM / mMaxValue;//每格代表的数值高度
        }
    }

    // With point picking off, touches get the default View handling. Otherwise the gesture
    // detector decides the return value, the position is stored, isOnTouch follows the action, and
    // every event triggers a redraw in which onDraw finds the nearest line.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConcern = false;
        if (!isGetPoint) {
            isConcern = super.onTouchEvent(event);
        } else {
            isConcern = mGestureDetector.onTouchEvent(event);
            int action = event.getAction();
            mTouchX = event.getX();
            mTouchY = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isOnTouch = true;
                    break;
                case MotionEvent.ACTION_UP:
                    isOnTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isOnTouch = true;
                    break;
                default:
                    isOnTouch = false;
                    break;
            }
            invalidate();
        }
        return isConcern;
    }

    // Draws in layers, each on top of the previous: grid and labels, the unit caption, every line
    // group, every point for a single frame, and finally the touch crosshair with the highlighted
    // line. The start time feeds the log line at the end.
    @Override
    protected void onDraw(Canvas canvas) {
        long startTime = System.currentTimeMillis();
        super.onDraw(canvas);
        //画数轴
        drawXY(canvas);
        //画单位
        if (isShowUnit) {
            drawUnit(canvas);
        }
        //画线
        if (mListDataList != null && mListDataList.size() > 0) {
            for (int i = 0; i < mListDataList.size(); i++) {
                List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(i);
                if (mDataListGroup == null || mDataListGroup.size() <= 0) {
                    continue;
                }
                if (mDataLineIndex >= mDataLineColorList.length) {
                    mDataLineIndex = 0;
                }
                mDataLineColor = mDataLineColorList[mDataLineIndex];
                mDataLineIndex++;
                mDataLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_data_line_width);
                for (int j = 0; j < mDataListGroup.size(); j++) {
                    List<RangeBarViewEntity> mDataList = mDataListGroup.get(j);
                    if (mDataList == null || mDataList.size() <= 0) {
                        continue;
                    }
                    drawLine(canvas, mDataList);
                }
            }
            // Reset so the next frame starts the palette from the first color again.
            mDataLineIndex = 0;
        }
        // Drawn once after setDataList: the flag is cleared here, and message 1000, posted 500 ms
        // later, redraws without the points. Removing any pending message first restarts that
        // delay.
        if (isShowAllPoint) {
            mHandler.removeMessages(1000);
            if (mListDataList != null && mListDataList.size() > 0) {
                for (int i = 0; i < mListDataList.size(); i++) {
                    List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(i);
                    if (mDataListGroup == null || mDataListGroup.size() <= 0) {
                        continue;
                    }
                    if (mPointIndex >= mDataLineColorList.length) {
                        mPointIndex = 0;
                    }
                    mPointColor = mDataLineColorList[mPointIndex];
                    mPointIndex++;
                    for (int j = 0; j < mDataListGroup.size(); j++) {
                        List<RangeBarViewEntity> mDataList = mDataListGroup.get(j);
                        if (mDataList == null || mDataList.size() <= 0) {
                            continue;
                        }
                        drawAllPoint(canvas, mDataList);
                    }
                }
                mPointIndex = 0;
            }
            isShowAllPoint = false;
            mHandler.sendEmptyMessageDelayed(1000, 500);
        }
        // Needs both an active touch and indexed data. The group is chosen from the touch Y and
        // the line inside it from the touch X. The crosshair is drawn first, and the chosen line
        // is redrawn over it.
        if (isOnTouch && isInit) {//显示准线
            if (mListDataList != null && mListDataList.size() > 0) {//获取最接近触点的数
                int[] array = getCanLocationAndPosition2();

                int location = array[0];
                int position = array[1];
                // Wraps the group index into the palette. Example with 15 colors: location 17
                // gives 17 - 1 * 15 = 2.
                int colorIndex = location;
                if (location > mDataLineColorList.length - 1) {
                    colorIndex = location - (location / mDataLineColorList.length) * mDataLineColorList.length;
                }
                mPointColor = mDataLineColorList[colorIndex];
                mDataLineColor = mDataLineColorList[colorIndex];
                // The wider width marks the touched line; the group loop above restores the normal
                // width on the next frame.
                mDataLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_data_line_width2);
                List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(location);
                // Draws nothing more when the picked group or line is absent or empty.
                if (mDataListGroup == null || mDataListGroup.size() <= 0 || position < 0 || position >= mDataListGroup.size()) {
                } else {
                    List<RangeBarViewEntity> mDataList = mDataListGroup.get(position);
                    if (mDataList == null || mDataList.size() <= 0) {
                    } else {
                        drawTouchXAndPormpt(canvas, mDataList);
                        drawLine(canvas, mDataList);
                    }
                }
            }
        } else {//点击其他地方，隐藏点击框
            // The empty string tells the listener that nothing is touched; this runs on every draw
            // outside a touch.
            returnPrompt("");
        }
        Loger.d("**************> " + (System.currentTimeMillis() - startTime));
    }


    /**
     * 画分割线 和 X Y轴值
     */
    private void drawXY(Canvas canvas) {
        //画轴
        mPaint.setColor(mXYLineColor);
        // mPaint is shared by all drawing helpers, so each one sets its own color, width and style
        // rather than relying on what the previous call left.
        mPaint.setStrokeWidth(mXYLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // X axis along the zero line, Y axis along the left edge of the plot.
        canvas.drawLine(mXStart, mYEnd, mXEnd, mYEnd, mPaint);
        canvas.drawLine(mXStart, mYStart, mXStart, mYEnd, mPaint);

        //画轴标注
        float textXCenter = mYEnd + mTextYHeight / 2 + mPadding;
        // Labels sit at odd column boundaries, x = mXStart + (2i + 1) * column width. With a 100
        // px column they land 100, 300 and 500 px right of the Y axis, centered by mTextXPaint,
        // with the baseline half a text line plus padding below the axis.
        for (int i = 0, size = mXValues.length; i < size; i++) {
            float x = mXStart + ((i + 1) * 2 - 1) * mItemWidth;
            canvas.drawText(mXValues[i], x, textXCenter, mTextXPaint);
        }

        // 纵轴文字 居中
        float bottom = mTextYPaint.getFontMetrics().bottom;
        float labelX = mXStart - mPadding / 3;
        float textYWidth = mXStart - 2 * mPadding / 3;
        for (int i = 0, size = mYValues.length; i < size; i++) {
            float labelY = mYEnd - mItemHeight * (ROW_TOTAL_ITEM - i * 2) + mTextYHeight / 2 - bottom;
            String text = (String) TextUtils.ellipsize(mYValues[i], mTextYPaint, textYWidth, TextUtils.TruncateAt.END);
        }

        //画竖线
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);
        // Vertical lines at each column boundary up to 5.5 columns in. With 6.5 columns that gives
        // six lines, the first on the Y axis, and leaves the last half column open.
        for (float x = mXStart; x < mXEnd - mItemWidth; x += mItemWidth) {
            canvas.drawLine(x, mYStart, x, mYEnd, mPaint);
        }

        //画横线
        for (float y = mYEnd - mItemHeight; y > mYStart; y -= mItemHeight) {
            // Horizontal lines every row height above the zero line while still below mYStart,
            // each stopping half a column short of mXEnd. With 5.5 rows this gives five lines, and
            // the top one marks mMaxValue.
            canvas.drawLine(mXStart, y, mXEnd - mItemWidth / 2, y, mPaint);
        }
    }

    /**
     * 画单位
     */
    private void drawUnit(Canvas canvas) {
        // Alignment is set on each call because mTextPaint is shared with drawTextAndBg. The
        // caption baseline sits one text line down and the unit one line further, inside the top
        // margin that reMeasure reserves.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("单位：", mPadding, mTextHeight, mTextPaint);
        if (!TextUtils.isEmpty(mUnit)) {
            canvas.drawText(mUnit, mPadding, mTextHeight * 2, mTextPaint);
        }
    }

    /**
     * 画数值连线
     */
    private void drawLine(Canvas canvas, List<RangeBarViewEntity> mDataList) {
        // A null list draws nothing.
        if (mDataList == null) {
            return;
        }
        // The clip keeps negative indexes (dates older than the range) and scores above the
        // maximum from drawing over the axes and labels; restore removes it afterwards.
        canvas.save();
        canvas.clipRect(new RectF(mXStart, mYStart, mXEnd, mYEnd));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDataLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mDataLineColor);
        int size = mDataList.size();
        Path path = new Path();
        // With zero or one entry there is no segment to draw. A single entry becomes a dot in the
        // line color through the entity overload of drawPoint, and an empty list passes null,
        // which draws nothing.
        if (size <= 1) {
            RangeBarViewEntity bean = size == 0 ? null : mDataList.get(0);
            drawPoint(canvas, bean);
        } else {
            // Each pair of neighbors is stroked directly. Meanwhile path traces the area under the
            // line: from the zero line below the first point, up to that point, along every point,
            // and down to the zero line below the last point.
            for (int i = 0; i < size; i++) {
                RangeBarViewEntity bean = mDataList.get(i);
                int index = bean.getIndex();
                PointF pointF = getPointF(index, bean.getScore());
                if (i == 0) {
                    path.moveTo(pointF.x, mYEnd);
                    path.lineTo(pointF.x, pointF.y);
                }

                if (i + 1 < size) {
                    RangeBarViewEntity nextBean = mDataList.get(i + 1);
                    int nextIndex = nextBean.getIndex();
                    PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                    canvas.drawLine(pointF.x, pointF.y, pointF1.x, pointF1.y, mPaint);
                    path.lineTo(pointF1.x, pointF1.y);
                    if ((i + 1) == (size - 1)) {
                        path.lineTo(pointF1.x, mYEnd);
                    }
                }
            }
            // The fill is drawn after the strokes, so an opaque mDataBgColor would cover them;
            // with the default 0 it is invisible.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDataBgColor);
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
    }


    // Dots every entry with mPointColor, which onDraw sets per group before calling this.
    private void drawAllPoint(Canvas canvas, List<RangeBarViewEntity> mDataList) {
        if (mDataList == null) {
            return;
        }
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            RangeBarViewEntity bean = mDataList.get(i);
            drawPoint(canvas, getPointF(bean.getIndex(), bean.getScore()));
        }
    }


    /**
     * 显示点击提示信息
     */
    private void drawPrompt(Canvas canvas, RangeBarViewEntity bean) {
        // Chooses the prompt text. With no entry it shows a loading or no-record message;
        // otherwise it fills the resource format with the entry date in PATTEN_DATE form and the
        // day count from getDayPoint.
        if (mIsShowPrompt) {
            if (bean == null) {
                if (isShowLoading) {
                    drawPromptText(canvas, "正在加载…");
                } else {
                    drawPromptText(canvas, "该时间段内无用药记录");
                }
            } else {
                String txt = getResources().getString(R.string.trend_result_medi);
                txt = String.format(txt,
                        DateUtils.dateConvert(bean.getDate(), PATTEN, PATTEN_DATE),
                        getDayPoint());
                if (!TextUtils.isEmpty(txt)) {
                    drawPromptText(canvas, txt);
                }
            }
        }
    }

    /**
     * 获取最接近触点x坐标的位置
     *
     * @return
     */
    private int[] getCanLocationAndPosition() {
        // Walks every line of every group and measures the X distance from the touch to the line:
        // to its first point when the touch is left of it, to its last point when the touch is
        // right of it, or to the farther end of the segment around it. It updates location and
        // position when that distance is below the running value canValue.
        int[] array = new int[2];
        int location = 0;
        int position = 0;
        float canValue = 0;
        if (mListDataList != null && mListDataList.size() > 0) {
            for (int i = 0; i < mListDataList.size(); i++) {
                List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(i);
                if (mDataListGroup == null || mDataListGroup.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < mDataListGroup.size(); j++) {
                    List<RangeBarViewEntity> mDataList = mDataListGroup.get(j);
                    if (mDataList == null || mDataList.size() <= 0) {
                        continue;
                    }
                    int size = mDataList.size();
                    for (int k = 0; k < size; k++) {
                        RangeBarViewEntity bean = mDataList.get(k);
                        int index = bean.getIndex();
                        PointF pointF = getPointF(index, bean.getScore());
                        if (k == 0 && mTouchX < pointF.x) {
                            float xDif = Math.abs(pointF.x - mTouchX);
                            if (i == 0) {
                                if (location == 0) {
                                    location = i;
                                    position = j;
                                } else {
                                    if (xDif < canValue) {
                                        location = i;
                                    }
                                    if (xDif < canValue) {
                                        position = j;
                                    }
                                }
                                if (canValue == 0) {
                                    canValue = xDif;
                                } else if (xDif < canValue) {
                                    canValue = xDif;
                                }

                            } else {
                                if (xDif < canValue) {
                                    location = i;
                                }
                                if (xDif < canValue) {
                                    position = j;
                                }
                                if (xDif < canValue) {
                                    canValue = xDif;
                                }
                            }

                            break;
                        }

                        if (k == size - 1 && pointF.x < mTouchX) {
                            float xDif = Math.abs(mTouchX - pointF.x);
                            if (i == 0) {
                                if (location == 0) {
                                    location = i;
                                    position = j;
                                } else {
                                    if (xDif < canValue) {
                                        location = i;
                                    }
                                    if (xDif < canValue) {
                                        position = j;
                                    }
                                }
                                if (canValue == 0) {
                                    canValue = xDif;
                                } else if (xDif < canValue) {
                                    canValue = xDif;
                                }
                            } else {
                                if (xDif < canValue) {
                                    location = i;
                                }
                                if (xDif < canValue) {
                                    position = j;
                                }
                                if (xDif < canValue) {
                                    canValue = xDif;
                                }
                            }
                            break;
                        }

                        if ((j + 1) < size) {
                            RangeBarViewEntity nextBean = mDataList.get(j + 1);
                            int nextIndex = nextBean.getIndex();
                            PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                            if (mTouchX > pointF.x && mTouchX < pointF1.x) {
                                float xDif = Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x - mTouchX) ? Math.abs(pointF1.x - mTouchX) : Math.abs(pointF.x - mTouchX);
                                if (i == 0) {
                                    if (location == 0) {
                                        location = i;
                                        position = j;
                                    } else {
                                        if (xDif < canValue) {
                                            location = i;
                                        }
                                        if (xDif < canValue) {
                                            position = j;
                                        }
                                    }
                                    if (canValue == 0) {
                                        canValue = xDif;
                                    } else if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                } else {
                                    if (xDif < canValue) {
                                        location = i;
                                    }
                                    if (xDif < canValue) {
                                        position = j;
                                    }
                                    if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

        }
        array[0] = location;
        array[1] = position;
        return array;
    }

    /**
     * 获取最接近触点y坐标的位置
     *
     * @return
     */
    private int[] getCanLocationAndPosition2() {
        int[] array = new int[2];
        int location = 0;
        int position = 0;
        float canValue = 0;
        float canValue2 = 0;
        if (mListDataList != null && mListDataList.size() > 0) {
            for (int i = 0; i < mListDataList.size(); i++) {
                List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(i);
                if (mDataListGroup == null || mDataListGroup.size() <= 0) {
                    continue;
                }
                List<RangeBarViewEntity> mDataList = mDataListGroup.get(0);
                if (mDataList == null || mDataList.size() <= 0) {
                    continue;
                }

                RangeBarViewEntity bean = mDataList.get(0);
                int index = bean.getIndex();
                PointF pointF = getPointF(index, bean.getScore());
                // Touch above or level with this point; screen Y grows downward.
                if (mTouchY <= pointF.y) {
                    float yDif = Math.abs(pointF.y - mTouchY);
                    if (i == 0) {
                        if (location == 0) {
                            location = i;
                        } else if (yDif < canValue2) {
                            location = i;
                        }
                        if (canValue2 == 0) {
                            canValue2 = yDif;
                        } else if (yDif < canValue2) {
                            canValue2 = yDif;
                        }
                    } else {
                        if (yDif < canValue2) {
                            location = i;
                        }
                        if (yDif < canValue2) {
                            canValue2 = yDif;
                        }
                    }
                }

                // Touch below or level. When exactly level, both branches run with a distance of
                // 0.
                if (mTouchY >= pointF.y) {
                    float yDif = Math.abs(mTouchY - pointF.y);
                    if (i == 0) {
                        if (location == 0) {
                            location = i;
                        } else if (yDif < canValue2) {
                            location = i;
                        }
                        if (canValue2 == 0) {
                            canValue2 = yDif;
                        } else if (yDif < canValue2) {
                            canValue2 = yDif;
                        }
                    } else {
                        if (yDif < canValue2) {
                            location = i;
                        }
                        if (yDif < canValue2) {
                            canValue2 = yDif;
                        }
                    }
                }

                if ((i + 1) < mListDataList.size()) {
                    List<List<RangeBarViewEntity>> nextDataListGroup = mListDataList.get(i + 1);
                    if (nextDataListGroup == null || nextDataListGroup.size() <= 0) {
                        continue;
                    }
                    List<RangeBarViewEntity> nextDataList = nextDataListGroup.get(0);
                    if (nextDataList == null || nextDataList.size() <= 0) {
                        continue;
                    }
                    RangeBarViewEntity nextBean = nextDataList.get(0);
                    int nextIndex = nextBean.getIndex();
                    PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                    if (mTouchY > pointF.y && mTouchY < pointF1.y) {
                        float yDif = Math.abs(pointF1.y - mTouchY) > Math.abs(pointF.y - mTouchY) ? Math.abs(pointF1.y - mTouchY) : Math.abs(pointF.y - mTouchY);
                        if (i == 0) {
                            if (location == 0) {
                                location = i;
                            } else if (yDif < canValue2) {
                                location = i;
                            }
                            if (canValue2 == 0) {
                                canValue2 = yDif;
                            } else if (yDif < canValue2) {
                                canValue2 = yDif;
                            }
                        } else {
                            if (yDif < canValue2) {
                                location = i;
                            }
                            if (yDif < canValue2) {
                                canValue2 = yDif;
                            }
                        }
                    }
                }
            }

            // Second pass: X distance within the chosen group only.
            if (location < mListDataList.size()) {//获取最接近的点的位置
                List<List<RangeBarViewEntity>> mDataListGroup = mListDataList.get(location);
                if (mDataListGroup != null && mDataListGroup.size() > 0) {
                    for (int j = 0; j < mDataListGroup.size(); j++) {
                        List<RangeBarViewEntity> mDataList = mDataListGroup.get(j);
                        if (mDataList == null || mDataList.size() <= 0) {
                            continue;
                        }
                        int size = mDataList.size();
                        for (int k = 0; k < size; k++) {
                            RangeBarViewEntity bean = mDataList.get(k);
                            int index = bean.getIndex();
                            PointF pointF = getPointF(index, bean.getScore());
                            // For each line, a touch at or left of the first point measures to
                            // that point, a touch at or right of the last point measures to the
                            // last, and a touch inside a segment measures to the farther of its
                            // two ends. Example: points at x 100 and 300 with a touch at 150 score
                            // max(150, 50) = 150, so a one-point line at x 160 (score 10) wins.
                            if (k == 0 && mTouchX <= pointF.x) {
                                float xDif = Math.abs(pointF.x - mTouchX);
                                if (j == 0) {
                                    position = j;
                                    if (canValue == 0) {
                                        canValue = xDif;
                                    } else if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                } else {
                                    if (xDif < canValue) {
                                        position = j;
                                    }
                                    if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                }
                                break;
                            }

                            if (k == size - 1 && mTouchX >= pointF.x) {
                                float xDif = Math.abs(mTouchX - pointF.x);
                                if (j == 0) {
                                    position = j;
                                    if (canValue == 0) {
                                        canValue = xDif;
                                    } else if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                } else {
                                    if (xDif < canValue) {
                                        position = j;
                                    }
                                    if (xDif < canValue) {
                                        canValue = xDif;
                                    }
                                }
                                break;
                            }

                            if ((k + 1) < size) {
                                RangeBarViewEntity nextBean = mDataList.get(k + 1);
                                int nextIndex = nextBean.getIndex();
                                PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                                if (mTouchX > pointF.x && mTouchX < pointF1.x) {
                                    float xDif = Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x - mTouchX) ? Math.abs(pointF1.x - mTouchX) : Math.abs(pointF.x - mTouchX);
                                    if (j == 0) {
                                        position = j;
                                        if (canValue == 0) {
                                            canValue = xDif;
                                        } else if (xDif < canValue) {
                                            canValue = xDif;
                                        }
                                    } else {
                                        if (xDif < canValue) {
                                            position = j;
                                        }
                                        if (xDif < canValue) {
                                            canValue = xDif;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        array[0] = location;
        array[1] = position;
        return array;
    }

    /**
     * 画竖直的线 和 x轴坐标点 ，横线 和 y轴 坐标点
     *
     * @param canvas
     * @param list
     */
    private void drawTouchXAndPormpt(Canvas canvas, List<RangeBarViewEntity> list) {
        // Crosshair through the touch point, clipped to the plot so it stops at the axes.
        canvas.save();
        canvas.clipRect(new RectF(mXStart, mYStart, mXEnd, mYEnd));
        mPaint.setColor(mPointLineColor);
        mPaint.setStrokeWidth(mPromptLineWidth);
        canvas.drawLine(mTouchX, mYStart, mTouchX, mYEnd, mPaint);//画触摸的线
        canvas.drawLine(mXStart, mTouchY, mXEnd, mTouchY, mPaint);//画触摸的线
        canvas.restore();
        if (list == null) {
            return;
        }
        int size = list.size();
        RangeBarViewEntity touchBean = null;
        // Picks the entry nearest the touch in X: the first entry if the touch is left of the
        // line, the last if it is right of it, or the nearer end of the segment around the touch.
        // Both branches below yield the current entry when the next one is farther away and the
        // next entry otherwise.
        for (int i = 0; i < size; i++) {
            RangeBarViewEntity bean = list.get(i);
            int index = bean.getIndex();
            PointF pointF = getPointF(index, bean.getScore());
            if (i == 0 && mTouchX < pointF.x) {
                touchBean = bean;
                break;
            }

            if (i == size - 1 && pointF.x < mTouchX) {
                touchBean = bean;
                break;
            }

            if ((i + 1) < size) {
                RangeBarViewEntity nextBean = list.get(i + 1);
                int nextIndex = nextBean.getIndex();
                PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                if (mTouchX > pointF.x && mTouchX < pointF1.x) {
                    if (Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x - mTouchX)) {
                        touchBean = Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x - mTouchX) ? bean : nextBean;
                        break;
                    } else {
                        touchBean = Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x - mTouchX) ? bean : nextBean;
                        break;
                    }
                }
            }
        }

        // Marks the chosen entry with the larger dot in mPointColor and sends its prompt to the
        // listener.
        if (touchBean != null) {
            drawPoint(canvas, getPointF(touchBean.getIndex(), touchBean.getScore()));
            int padding = 6;
            float y = mYStart - mTextHeight - padding - mPadding;
            float xPadding = mPadding * 3;
            RectF rectF = new RectF(mXStart + xPadding, y, mXEnd - xPadding, y + mTextHeight * 2 + padding);
            String txt = touchBean.getPrompt();

            returnPrompt(txt);
        }
    }

    // Without a listener this does nothing.
    private void returnPrompt(String txt) {
        if (mOnTouchClickListener != null) {
            mOnTouchClickListener.onTouchClick(txt);
        }
    }

    /**
     * 画点
     */
    private void drawPoint(Canvas canvas, PointF point) {
        // Radius-12 marker in mPointColor, used for the all-points display and for the touched
        // entry.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPointColor);
        canvas.drawCircle(point.x, point.y, 12, mPaint);
    }

    // Radius-8 dot in the current line color, used for lines with a single entry; null draws
    // nothing.
    private void drawPoint(Canvas canvas, RangeBarViewEntity bean) {
        if (bean != null) {
            PointF point = getPointF(bean.getIndex(), bean.getScore());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDataLineColor);
            canvas.drawCircle(point.x, point.y, 8, mPaint);
        }
    }

    /**
     * 画提示信息
     */
    private void drawPromptText(Canvas canvas, String text) {
        // Box spanning the plot width inset by three paddings on each side; its bottom edge is the
        // vertical middle of the plot and its height is two text lines plus 6 px.
        int padding = 6;
        float y = mYStart + (mYEnd - mYStart) / 2;
        float xPadding = mPadding * 3;
        RectF rectF = new RectF(mXStart + xPadding, y - mTextHeight * 2 - padding, mXEnd - xPadding, y);
        drawTextAndBg(canvas, rectF, text);
    }

    /**
     * 画文字 和 文字区域背景和边框
     */
    private void drawTextAndBg(Canvas canvas, RectF rectF, String text) {
        // StaticLayout wraps the text to the box width and centers each line horizontally. The
        // outline is drawn in the axis color and then the box is filled with mPromptBgColor. The
        // canvas is shifted so the layout's height sits centered vertically in the box, and
        // restore undoes the shift.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = new StaticLayout(text, mTextPaint, (int) (rectF.right - rectF.left), Layout.Alignment.ALIGN_CENTER, 1, 0, true);
        int height = layout.getHeight();
        mPaint.setColor(mXYLineColor);
        mPaint.setStrokeWidth(mPromptLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);
        mPaint.setColor(mPromptBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);
        canvas.save();
        canvas.translate(rectF.left, (rectF.bottom + rectF.top - height) / 2);
        layout.draw(canvas);
        canvas.restore();
    }


    /**
     * @param position 对应的X轴位置
     * @param value    对应的数值
     * @return 返回要画的点
     */
    private PointF getPointF(int position, float value) {
        // Index and score scale linearly from the plot's lower-left corner. Example: mXStart 100,
        // 20 px per index, index 5 gives x 200; mYEnd 900, 50 px per unit, score 3 gives y 750.
        PointF point = new PointF();
        point.x = mXStart + mPieceWidth * (position);
        point.y = mYEnd - mPieceHeight * value;
        return point;
    }

    public boolean isShowUnit() {
        return isShowUnit;
    }

    /**
     * @param isGetPoint 设置是否取点
     */
    public void setIsGetPoint(boolean isGetPoint) {
        // Read by onTouchEvent on each event.
        this.isGetPoint = isGetPoint;
    }

    /**
     * @param isShowUnit 是否显示项目单位
     */
    public void setIsShowUnit(boolean isShowUnit) {
        // Redraws at once so the caption appears or disappears.
        this.isShowUnit = isShowUnit;
        invalidate();
    }

    /**
     * @param unit 项目单位
     */
    public void setUnit(String unit) {
        // Setting a unit also turns the caption on.
        this.isShowUnit = true;
        this.mUnit = unit;
        invalidate();
    }

    /**
     * 设置每格代表的数值宽度
     */
    public void setPieceWidth() {
        // Spreads mTotalPoint indexes over six columns. Column width 100 and 30 points give 20 px
        // per index, so index 29 lands 580 px right of the Y axis and the last half column stays
        // empty. Refreshing the end date recomputes the labels, whose spacing depends on the same
        // total.
        int total = getTotalPointByType();
        mPieceWidth = mItemWidth * 6 / total;
        if (!TextUtils.isEmpty(mEndDate)) {
            updateEndDate(mEndDate);
        }
    }

    /**
     * @param endDate 数据的结束日期，据此更新 X 轴坐标显示的字符串
     */
    public void updateEndDate(String endDate) {
        // Keeps only the yyyyMMdd part and sets the time to midnight, so the index math counts
        // whole days; inputs shorter than 8 characters are stored as given.
        mEndDate = endDate;

        if (!TextUtils.isEmpty(endDate)&&endDate.length()>=8){
            mEndDate = endDate.substring(0, 8) + "000000";
        }
        // Each label lies (2i + 1) * total days before the end date, where total = mTotalPoint / 6
        // in integer division. Example: 30 points give total 5, so the right, middle and left
        // labels show 5, 15 and 25 days before the end date.
        int total = getTotalPointByType() * getDayPoint() / 6;
        for (int i = 0; i < 3; i++) {
            long millisecond = 24L * 60 * 60 * 1000 * (i * 2 + 1) * total;
            String date = DateUtils.dateAddMilliseconds(PATTEN, mEndDate, -millisecond);
            mXValues[2 - i] = DateUtils.dateConvert(date, PATTEN, PATTEN_DATE);
        }
        invalidate();
    }

    // Replaces the label array; drawXY draws one label per entry at odd columns, and a later
    // updateEndDate or measure pass writes the first three slots of this array.
    public void setXValues(String[] values) {
        mXValues = values;
        invalidate();
    }

    /**
     * @param maxValue y轴的最大值
     */
    public void setMaxValue(float maxValue) {
        // Maxima above 5 give one row per unit plus half a row of headroom; up to 5, five rows
        // span the range. Example: max 8 on 425 px gives 50 px rows and 50 px per unit; max 2 on
        // 440 px gives 80 px rows and 80 * 5 / 2 = 200 px per unit.
        mMaxValue = maxValue;
        if (maxValue > ROW_TOTAL_ITEM) {
            mItemHeight = (mYEnd - mYStart) / (maxValue + 0.5f);//每格的高度
            mPieceHeight = mItemHeight * maxValue / mMaxValue;//每格代表的数值高度
        } else {
            mItemHeight = (mYEnd - mYStart) / (ROW_NUM);//每格的高度
            mPieceHeight = mItemHeight * ROW_TOTAL_ITEM / mMaxValue;//每格代表的数值高度
        }
        invalidate();
    }

    /**
     * @param date 将date转换为 X轴的位置
     */
    private int dateToIndex(String date) {
        // Counts whole days from the date back to the last millisecond of the end day and
        // subtracts them from the end index mTotalPoint - 1; dates after the end day get the end
        // index, and dates older than the range go negative. Example with 30 points: midnight of
        // the end day is 0 days back, index 29; midnight of the day before is 1 day back, index
        // 28.
        long day = 24 * 60 * 60 * 1000L * getDayPoint();
        int index = getTotalPointByType() - 1;
        try {
            // A ParseException in getLastTomorrowDateLong leaves it at 0, so endDate becomes -1
            // and any parsed date gets the end index. A parse failure here leaves index at
            // mTotalPoint - 1.
            long endDate = getLastTomorrowDateLong() - 1;
            long dateLong = mSdf.parse(date).getTime();
            index -= endDate < dateLong ? 0 : (int) ((endDate - dateLong) / day);
            Loger.d(index + " " + (int) ((endDate - dateLong) / day) + "  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * @return 获取 X轴右端 点数据对应的 Long类型时间
     */
    public long getLastTomorrowDateLong() {
        // Start of the day after the end date, assuming updateEndDate has cut mEndDate to
        // midnight; it adds a fixed 24 hours and returns 0 when parsing throws a ParseException.
        long lastTomorrowDate = 0;
        try {
            lastTomorrowDate = mSdf.parse(mEndDate).getTime() + 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastTomorrowDate;
    }

    // Recomputes nothing by itself. mPieceWidth changes on the next setPieceWidth call, which
    // reMeasure makes, and the labels change on the next updateEndDate.
    public void setTotalPoint(int point) {
        mTotalPoint = point;
    }

    /**
     * 显示全部的点
     *
     * @param isShowAllPoint
     */
    public void setIsShowAllPoint(boolean isShowAllPoint) {
        // Does not invalidate; the points appear on the next draw, which then clears the flag.
        this.isShowAllPoint = isShowAllPoint;
    }


    public void setIsShowLoading(boolean isShowLoading) {
        // Only changes the message drawPrompt shows when it gets no entry.
        this.isShowLoading = isShowLoading;
    }

    // Number of X indexes; also the divisor in setPieceWidth.
    private int getTotalPointByType() {
        return mTotalPoint;
    }

    // Days covered by one X index. It is fixed at 1, so the day math in dateToIndex, updateEndDate
    // and filtratePoint works per day.
    private int getDayPoint() {
        return 1;
    }

    /**
     * 重绘
     */
    public void reset() {
        // Clears the data, the unit caption and isInit, so the next draw shows only the grid and
        // sends an empty prompt; the end date and X labels stay as they are.
        isInit = false;
        isShowUnit = false;
        if (mListDataList != null) {
            mListDataList.clear();
        }
        mYValues = new String[]{"", "", ""};
        mUnit = null;
        invalidate();
    }

    /**
     * 设置趋势图数据
     */
    public void setDataList(ArrayList<List<List<RangeBarViewEntity>>> trendBeanList) {
        // Rebuilds the groups from fresh lists. Null or empty groups and lines are dropped, but a
        // group whose lines are all empty is kept as an empty group. Each kept line is sorted and
        // indexed by filtratePoint, and the new data then shows all its points once.
        if (mListDataList == null) {
            mListDataList = new ArrayList<List<List<RangeBarViewEntity>>>();
        }
        mListDataList.clear();
        if (trendBeanList == null || trendBeanList.size() <= 0) {
        } else {
            for (int i = 0; i < trendBeanList.size(); i++) {
                List<List<RangeBarViewEntity>> mDataList = new ArrayList<List<RangeBarViewEntity>>();
                List<List<RangeBarViewEntity>> dataList = trendBeanList.get(i);
                if (dataList == null || dataList.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < dataList.size(); j++) {
                    List<RangeBarViewEntity> list = dataList.get(j);
                    if (list == null || list.size() <= 0) {
                        continue;
                    }
                    mDataList.add(filtratePoint(list));
                }
                mListDataList.add(mDataList);
            }
        }
        isShowAllPoint = true;
        invalidate();
    }

    /**
     * @param list
     * @return 按时间排序后的点，每个点设置好对应的X轴位置
     */
    public List<RangeBarViewEntity> filtratePoint(List<RangeBarViewEntity> list) {
        // Marks the view ready for touch, sorts the caller's list in place by date, and sets each
        // entity's index from its date. The returned list holds the same entity objects, so the
        // caller's entities change too. Entries outside the range keep their negative or end index
        // and are clipped when drawn, and each entry needs a non-null date for the sort.
        isInit = true;
        long time = System.currentTimeMillis();

        int dayPoint = getDayPoint();
        int totalPoint = dayPoint * getTotalPointByType();
        long day = 24 * 60 * 60 * 1000;
        long onePoint = dayPoint * day;

        List<RangeBarViewEntity> mDataList = new ArrayList<RangeBarViewEntity>();
        Collections.sort(list);//升序排列 时间由远及近
        int listSize = list.size();
        long lastTomorrowDate = getLastTomorrowDateLong();
        long minTime = lastTomorrowDate - (totalPoint + 1) * day;
        Calendar cd = Calendar.getInstance();
        long maxTime = minTime + onePoint;

        for (int i = 0; i < listSize; i++) {
            if (minTime > lastTomorrowDate) {
                break;
            }
            if (maxTime > lastTomorrowDate) {
                maxTime = lastTomorrowDate;
            }
            RangeBarViewEntity bean = list.get(i);
            bean.setIndex(dateToIndex(bean.getDate()));
            mDataList.add(bean);
        }

        Loger.d("filtratePoint time > " + (System.currentTimeMillis() - time));
        return mDataList;
    }

    // Receives the touched entry's prompt, or an empty string when nothing is touched.
    public interface OnTouchClickListener {
        void onTouchClick(String txt);
    }

    // One chart point. score gives the Y value, date in PATTEN form gives the order and, through
    // filtratePoint, the X index, and prompt is the text reported on touch. compareTo compares the
    // date strings, which sort chronologically because PATTEN is fixed width.
    public static class RangeBarViewEntity implements Comparable<RangeBarViewEntity> {
        private float score;
        private String date;
        private int index;
        private String prompt;

        public float getScore() {
            return score;
        }

        public void setScore(float v) {
            this.score = v;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Set by filtratePoint; getPointF reads it as the X position.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        @Override
        public int compareTo(RangeBarViewEntity another) {
            return this.getDate().compareTo(another.getDate());
        }
    }

    // Returning true makes the detector report the down event as consumed, so the following moves
    // keep coming to onTouchEvent.
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    // These return values only mark the event consumed; taps and flings trigger nothing else.
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    // During a drag, asks the parent not to intercept, so a scrolling container does not take over
    // the gesture while the crosshair follows the finger.
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }
}
