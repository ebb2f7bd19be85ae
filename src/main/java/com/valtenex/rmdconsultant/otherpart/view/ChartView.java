/*
 * Draws a dated score trend as a line with a translucent fill over a one-, three- or six-month
 * window ending today, with three date labels, three value labels and a prompt box. setType picks
 * the window, the mode/max setters fix the vertical scale, and filtratePoint (or setDataList)
 * turns each date into a column index. onMeasure and reMeasure size the plot and the per-index and
 * per-unit steps that getPointF turns into pixels. onDraw paints the grid and the data, then the
 * touch guide with the nearest entry while a finger is down, and briefly every point after a load.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.content.res.Resources;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 趋势图
 */
public class ChartView extends View implements GestureDetector.OnGestureListener {

    // 数据录入入口
    public static final int ENTRY_DISEASE = 1; // 疾病评估
    public static final int ENTRY_REPORT = 2; // 报告单

    //日期类型
    public static final int TYPE_ONE_MONTH = 1;//一月
    public static final int TYPE_THREE_MONTH = 3;//三月
    public static final int TYPE_SIX_MONTH = 6;//半年

    // 小数位
    public static final int DECIMAL_0 = 0;
    /**
     * Only DECIMAL_0 changes the text in getResultByScore (integer truncation); any other value,
     * DECIMAL_2 included, gives two decimals.
     */
    public static final int DECIMAL_2 = 2;

    /**
     * MODE_INTERVAL plots scores linearly with rounded labels; the two yin-yang modes fix the
     * scale at five rows and swap exact scores for text; MODE_OTHER matches no case in
     * setModeAndMaxValue or getResultByScore, so it plots linearly with the caller's max as given
     * and keeps the current Y labels.
     */
    public static final int MODE_INTERVAL = 1;
    public static final int MODE_YINYANG = 2; // 阴阳
    public static final int MODE_SPECIAL_YINYANG = 3; // 特殊的阴阳 (阴 + ++++)
    public static final int MODE_OTHER = 9; // 其他模式

    /**
     * Entity dates use this fixed-width pattern, so comparing them as strings orders them in time;
     * mSdf parses and formats with it.
     */
    private final String PATTEN = "yyyyMMddHHmmss";
    private final String PATTEN_DATE = "yyyy.MM.dd";
    private final String PATTEN_DATE_MINUTE = "yyyy.MM.dd HH:mm";

    private final float ROW_NUM = 5.5f; // 行数
    private final float COLUMN_NUM = 6.5f;// 列数
    private final int ROW_TOTAL_ITEM = 5; // Y显示项

    private Paint mPaint;

    private TextPaint mTextPaint;
    private TextPaint mTextYPaint;

    /**
     * When false, the centred no-data or single-entry text is skipped; the touch prompt does not
     * check it.
     */
    public boolean mIsShowPrompt = true;

    private float mPadding; // 整体padding
    private int mViewWidth;
    private int mViewHeight;

    private float mTextYWidth;
    private float mTextHeight;
    private float mTextYHeight; // Y轴文字占用高度

    /**
     * Plot rectangle edges in pixels; Y grows downward, so mYEnd is the baseline and values rise
     * from it.
     */
    private float mXStart; // 坐标系起始点
    private float mXEnd; // X轴结束点
    private float mYStart; // Y轴起始点,由mPadding和mTextHeight决定
    private float mYEnd; // Y轴结束点(文字放不下可以通过此域控制大小)

    /**
     * One grid cell; reMeasure splits the plot into 6.5 columns and 5.5 rows, leaving half a cell
     * after the last column line and above the top label.
     */
    private float mItemWidth;  // 每项长度
    private float mItemHeight;  // 每项高度

    private int mTextSize;
    private int mTextYSize;
    private int mXYLineWidth;
    private int mDataLineWidth;
    private int mGridLineWidth;
    private int mPromptLineWidth;

    // 颜色
    private int mXYLineColor;
    public int mDataLineColor;
    private int mGridLineColor;
    public int mDataBgColor;
    private int mPromptBgColor;
    private int mPromptTxtColor;

    private float mPromptBgRadius;

    /**
     * Three date labels drawn under columns 1, 3 and 5; updateCurrentDate writes slots 0 to 2, so
     * the array needs at least three.
     */
    private String[] mXValues; // X轴文字显示
    /**
     * Three labels drawn 5, 3 and 1 rows above the baseline, top label first.
     */
    private String[] mYValues; // Y轴文字显示
    private String mUnit;

    // info
    private int mMode; // 阴阳/非阴阳
    /**
     * A score equal to this sits five rows above the baseline, because mPieceHeight is five rows
     * divided by it.
     */
    private float mMaxValue; // 最大值(非阴阳模式下有用,用于计算每个点的偏移量,请保证使用前放入了DataList)

    /**
     * Pixels between consecutive indices: six columns divided by the index count, so for one month
     * index 29 lands 0.2 columns short of column 6.
     */
    private float mPieceWidth; // 格外注意,请使用dateToIndex()
    private float mPieceHeight;

    private boolean isShowUnit;
    /**
     * Also decides the index count (30, or 45 for three and six months) and the days per index (1,
     * 2 or 4).
     */
    private int mType; // 类型(一月，三月，半年)
    /**
     * True after a down or move and false after any other action; onDraw shows the guide only
     * while this and isInit are both true.
     */
    private boolean isOnTouch;

    /**
     * Set by filtratePoint and cleared by reset.
     */
    private boolean isInit; // 是否显示手势

    /**
     * Last touch x; -1 until the first touch.
     */
    private float mTouchX; // 手势X位置

    /**
     * Picks the no-data text and the touch prompt resource; any value other than ENTRY_DISEASE
     * gets the report wording.
     */
    private int mEntry; // 入口 一般评估 或者 报告单
    /**
     * Null until updateCurrentDate runs; setType refreshes the date labels only once it is set.
     */
    private String mCurrentDate;
    /**
     * Uses the default time zone, like the Calendar midnights it is compared with.
     */
    private SimpleDateFormat mSdf;

    private DecimalFormat mDF2;
    private int mDecimal = 2;

    /**
     * Set by filtratePoint and consumed by the next onDraw.
     */
    private boolean isShowAllPoint;

    private GestureDetector mGestureDetector;

    /**
     * Entries kept for drawing, sorted by date, each with its index set; null before any load and
     * again after reset.
     */
    private List<TrendViewEntity> mDataList; // 数据

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // initdata
    private void init() {
        // onDown returning true makes onTouchEvent report the down as handled, so the view keeps
        // receiving the rest of the gesture.
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setIsLongpressEnabled(true);

        mPadding = getResources().getDimensionPixelOffset(R.dimen.padding_10);
        // These sizes only seed the fields: init1 measures the text from the paints and reMeasure
        // lays out from the measured size.
        mTextYWidth = 150;
        mTextHeight = 50;
        mTextYHeight = 50;

        mViewWidth = 800;
        mViewHeight = 800;

        mXStart = 150;
        mXEnd = mViewWidth - mPadding;
        mYStart = mTextHeight * 2 + mPadding;
        mYEnd = mViewHeight - mPadding;

        mItemWidth = (mXEnd - mXStart) / 5.5f;
        mItemHeight = (mYEnd - mYStart) / 6.5f;

        mTextSize = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_text_size_default);
        mTextYSize = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_y_text_size_default);
        mXYLineWidth = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_xy_line_width);
        mDataLineWidth = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_data_line_width);
        mGridLineWidth = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_grid_line_width);
        mPromptLineWidth = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_prompt_line_width);
        mXYLineColor = Color.WHITE;
        mDataLineColor = Color.WHITE;
        mGridLineColor = Color.WHITE;
        mDataBgColor = Color.argb(120, 255, 255, 255);
        mPromptBgColor = Color.argb(150, 255, 255, 255);
        mPromptTxtColor = Color.WHITE;

        mPromptBgRadius = getResources().getDimensionPixelOffset(
                R.dimen.chart_view_prompt_bg_radius);

        mXValues = new String[]{"", "", ""};
        mYValues = new String[]{"", "", ""};

        // info
        mMode = MODE_INTERVAL;
        mMaxValue = 5;
        mPieceWidth = mItemWidth * 6 / 30;
        mPieceHeight = mItemHeight * ROW_TOTAL_ITEM / mMaxValue;
        isShowUnit = false;
        mType = TYPE_ONE_MONTH;
        isOnTouch = false;
        isInit = false;

        //手动触摸的X坐标
        mTouchX = -1;
        mEntry = ENTRY_DISEASE;

        mCurrentDate = null;
        mSdf = new SimpleDateFormat(PATTEN);
        mDF2 = new DecimalFormat("0.00");
        mDecimal = 2;

        isShowAllPoint = false;

        // Needs the colours and text sizes set above, since the paints are built from them.
        init1();
    }

    private void init1() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(1000);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mPromptTxtColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);

        mTextYPaint = new TextPaint();
        mTextYPaint.setColor(mPromptTxtColor);
        mTextYPaint.setTextSize(mTextYSize);
        mTextYPaint.setTextAlign(Paint.Align.RIGHT);
        mTextYPaint.setAntiAlias(true);

        // Line height from font metrics; mYStart reserves two of these above the plot for the unit
        // text and the touch prompt.
        mTextHeight = mTextPaint.getFontMetrics().bottom
                - mTextPaint.getFontMetrics().top;
        mTextYHeight = mTextYPaint.getFontMetrics().bottom
                - mTextYPaint.getFontMetrics().top;
        // The Y label column is as wide as six zeros in the Y font; longer labels are ellipsized
        // in drawXY.
        mTextYWidth = mTextYPaint.measureText("000000");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is what the parent offers; height is forced to two thirds of it, e.g. 1080 wide
        // gives 720 high, and both are passed on as exact.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        mViewWidth = getMeasuredWidth();
        mViewHeight = mViewWidth * 4 / 6;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY));
        reMeasure();
    }

    private void reMeasure() {
        // The left edge leaves the Y label column, the top two text lines for unit and prompt, the
        // bottom one X label line.
        mXStart = mTextYWidth + mPadding;
        mXEnd = mViewWidth - mPadding;
        mYStart = mTextHeight * 2 + mPadding / 2f;
        mYEnd = mViewHeight - mTextYHeight - mPadding;

        // E.g. a 650 px wide plot gives 100 px columns, and the grid stops half a column before
        // mXEnd.
        mItemWidth = (mXEnd - mXStart) / 6.5f;
        mItemHeight = (mYEnd - mYStart) / 5.5f;

        // setType recomputes mPieceWidth from the new column width; mPieceHeight likewise follows
        // the new row height.
        setType(mType);

        mPieceHeight = mItemHeight * 5 / mMaxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so onScroll can stop the parent intercepting; the switch below
        // only toggles the guide.
        boolean retValue = mGestureDetector.onTouchEvent(event);

        // 手势
        int action = event.getAction();
        // Every action records x and redraws, so the guide follows the finger; the redraw after an
        // up or cancel hides it.
        mTouchX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isOnTouch = true;
                break;

            case MotionEvent.ACTION_MOVE:
                isOnTouch = true;
                break;

            case MotionEvent.ACTION_UP:
                isOnTouch = false;
                break;

            default:
                isOnTouch = false;
                break;
        }

        invalidate();
        return retValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long a = System.currentTimeMillis();
        super.onDraw(canvas);
        // Grid first, then data, so the line and fill sit on top and the point and prompt come
        // last.
        drawXY(canvas);

        if (isShowUnit) {
            drawUnit(canvas);
        }

        drawLine(canvas);
        if (isOnTouch && isInit) {
            drawTouchXAndPormpt(canvas);
        }

        // Right after filtratePoint every point is drawn once; the flag is cleared and message
        // 1000, replacing any pending one, is queued for 500 ms, so the next redraw of any cause
        // omits the dots and they flash for about half a second.
        if (isShowAllPoint) {
            mHandler.removeMessages(1000);// 延时0.5秒在画点线
            drawAllPoint(canvas);
            isShowAllPoint = false;
            mHandler.sendEmptyMessageDelayed(1000, 500);
        }
    }

    /**
     * Handles only message 1000: clears the flag again and redraws without the points.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    // ~ 画坐标系 START
    private void drawXY(Canvas canvas) {
        mPaint.setColor(mXYLineColor);
        mPaint.setStrokeWidth(mXYLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(mXStart, mYEnd, mXEnd, mYEnd, mPaint); // x
        canvas.drawLine(mXStart, mYStart, mXStart, mYEnd, mPaint); // y

        // Baseline for the X labels: half a text line plus padding below the axis.
        float textXCenter = mYEnd + mTextYHeight / 2f + mPadding; // 文字Y居中
        // x centre
        int size = mXValues.length;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < size; i++) {
            // Labels 0, 1 and 2 sit on columns 1, 3 and 5, i.e. index 2i+1.
            int index = (i + 1) * 2 - 1;
            float x = mXStart + index * mItemWidth;
            canvas.drawText(mXValues[i], x, textXCenter, mTextPaint);
        }

        // y
        float fontBottom = mTextYPaint.getFontMetrics().bottom;
        float textYRight = mXStart - mPadding / 3f;
        float textYWidth = mXStart - mPadding * 2 / 3f; // 2/3 * mPadding

        size = mYValues.length;
        for (int i = 0; i < size; i++) {
            // Labels 0, 1 and 2 sit 5, 3 and 1 rows up, where scores of the max, three fifths and
            // one fifth of it land; the shift by half a line minus the font bottom centres the
            // text on the row line.
            int index = 5 - i * 2;
            float y = mYEnd - (index * mItemHeight) + mTextYHeight / 2f
                    - fontBottom;
            // Right-aligned just left of the axis and cut with an ellipsis to fit the label
            // column.
            String ellipsizeStr = (String) TextUtils.ellipsize(mYValues[i],
                    mTextYPaint, textYWidth, TextUtils.TruncateAt.END);
            canvas.drawText(ellipsizeStr, textYRight, y, mTextYPaint);
        }

        // grid line
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);
        // With 6.5 columns this gives vertical lines at columns 0 to 6; the horizontal loop steps
        // up from the baseline through rows 0 to 5.
        for (float x = mXStart; x < mXEnd; x += mItemWidth) {
            canvas.drawLine(x, mYStart, x, mYEnd, mPaint);
        }
        for (float y = mYEnd; y > mYStart; y -= mItemHeight) {
            canvas.drawLine(mXStart, y, mXEnd, y, mPaint);
        }
    }

    // 画超出padding的单位
    private void drawUnit(Canvas canvas) {
        // Drawn from the left padding in the band above mYStart: the fixed label on the first text
        // line, the unit on the second when present.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        String unitStr = "单位：";
        canvas.drawText(unitStr, mPadding, mTextHeight, mTextPaint);

        if (!TextUtils.isEmpty(mUnit)) {
            canvas.drawText(mUnit, mPadding, mTextHeight * 2, mTextPaint);
        }
    }

    // ~ 画坐标系

    // ~ 画图 START
    private void drawLine(Canvas canvas) {
        // Nothing is drawn, not even the no-data text, while mDataList is null, before any load
        // and after reset.
        if (mDataList != null) {
            canvas.save();
            // Clip to the plot so entries with a negative index or above the max are cut at the
            // edges.
            canvas.clipRect(new RectF(mXStart, mYStart, mXEnd, mYEnd));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDataLineWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(mDataLineColor);
            int size = mDataList.size();
            Path path = new Path();

            // With zero or one entries no line is drawn; the centred prompt shows the no-data text
            // or that single entry's date and result.
            if (size <= 1) {
                TrendViewEntity bean = null;
                if (size == 0) {
                    // 无数据
                } else {
                    bean = mDataList.get(0);
                }
                drawPrompt(canvas, bean);
            } else {

                PointF pointF;
                for (int i = 0; i < size; i++) {
                    TrendViewEntity bean = mDataList.get(i);
                    int index = bean.getIndex();
                    pointF = getPointF(index, bean.getScore());

                    // The fill outline rises from the baseline under the first point, follows each
                    // point and drops to the baseline after the last; FILL closes it along the
                    // baseline.
                    if (i == 0) {
                        // 底部
                        path.moveTo(pointF.x, mYEnd);
                        path.lineTo(pointF.x, pointF.y);
                    }

                    if (i + 1 < size) {
                        TrendViewEntity nextBean = mDataList.get(i + 1);
                        int nextIndex = nextBean.getIndex();
                        PointF pointF1 = getPointF(nextIndex,
                                nextBean.getScore());
                        canvas.drawLine(pointF.x, pointF.y, pointF1.x,
                                pointF1.y, mPaint);
                        path.lineTo(pointF1.x, pointF1.y);

                        if (i + 1 == size - 1) {
                            // 结束
                            path.lineTo(pointF1.x, mYEnd);
                        }
                    }

                }

                // Fill goes over the strokes in translucent mDataBgColor, so the line still shows
                // through.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mDataBgColor);
                canvas.drawPath(path, mPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Dots for each entry at the same positions drawLine uses.
     */
    private void drawAllPoint(Canvas canvas) {
        if (mDataList != null) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                TrendViewEntity bean = mDataList.get(i);
                drawPoint(canvas,
                        getPointF(bean.getIndex(), bean.getScore()));
            }
        }
    }

    private void drawPrompt(Canvas canvas, TrendViewEntity bean) {
        // One-month charts use a format taking the date and result; longer ranges use one that
        // also takes the days per index, 2 or 4.
        if (mIsShowPrompt) {
            if (bean == null) {
                // 无数据
                String noRecordTxt = "";

                if (mEntry == ENTRY_DISEASE) {
                    noRecordTxt = "最近还未评估过";
                } else {
                    noRecordTxt = "最近还未填写过检验项目";
                }
                drawPromptText(canvas, noRecordTxt);
            } else {
                String result = getResultByScore(bean.getScore());
                String txt;
                if (mType == TYPE_ONE_MONTH) {
                    txt = getResources().getString(R.string.trend_result_1);
                    txt = String.format(
                            txt,
                            DateUtils.dateConvert(bean.getDate(), PATTEN,
                                    PATTEN_DATE),
                            result);
                } else {
                    txt = getResources().getString(R.string.trend_result_start_1);
                    txt = String.format(
                            txt,
                            DateUtils.dateConvert(bean.getDate(), PATTEN,
                                    PATTEN_DATE),
                            getDayPoint(mType), result);
                }
                if (!TextUtils.isEmpty(txt))
                    drawPromptText(canvas, txt);
            }
        }
    }

    private void drawTouchXAndPormpt(Canvas canvas) {
        // 绘制手势线
        canvas.save();
        // The guide is clipped to the plot, so touches in the margins draw nothing outside it.
        canvas.clipRect(new RectF(mXStart, mYStart, mXEnd, mYEnd));
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);

        canvas.drawLine(mTouchX, mYStart, mTouchX, mYEnd, mPaint); // x touch point

        canvas.restore();

        // 区别最近的点
        TrendViewEntity selectedBean = null;
        if (mDataList != null) {
            int size = mDataList.size();
            PointF pointF;
            for (int i = 0; i < size; i++) {
                TrendViewEntity bean = mDataList.get(i);
                int index = bean.getIndex();
                pointF = getPointF(index, bean.getScore());
                if (i == 0) {
                    if (mTouchX < pointF.x) {
                        // set first touch
                        selectedBean = bean;
                        break;
                    }
                }

                if (i == size - 1) {
                    // 已经到了最后一个点 断开
                    if (pointF.x < mTouchX) {
                        selectedBean = bean;
                        break;
                    }
                }

                if (i + 1 < size) {
                    TrendViewEntity nextBean = mDataList.get(i + 1);
                    int nextIndex = nextBean.getIndex();
                    PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                    if (mTouchX > pointF.x && mTouchX < pointF1.x) {
                        if (Math.abs(pointF1.x - mTouchX) > Math.abs(pointF.x
                                - mTouchX)) {
                            selectedBean = bean;

                        } else {
                            selectedBean = nextBean;
                        }
                        break;
                    }
                }
            }

            if (selectedBean != null) {
                // 侦测到一个点,画点,画提示框
                drawPoint(canvas, getPointF(selectedBean.getIndex(),
                        selectedBean.getScore()));

                // The prompt box sits in the band above the plot, its bottom one padding above
                // mYStart, inset three paddings from each side.
                int spcace = 6;
                float bottom = mYStart - mTextHeight - spcace - mPadding;
                float hPadding = mPadding * 3;
                RectF rectF = new RectF(mXStart + hPadding, bottom, mXEnd
                        - hPadding, bottom + mTextHeight + spcace);
                String result = getResultByScore(selectedBean.getScore());
                String txt;
                if (mEntry == ENTRY_DISEASE) {
                    txt = getResources().getString(
                            R.string.trend_prompt_date_score,
                            DateUtils.dateConvert(selectedBean.getDate(), PATTEN,
                                    PATTEN_DATE), result);
                } else {
                    txt = getResources().getString(
                            R.string.trend_prompt_date_result,
                            DateUtils.dateConvert(selectedBean.getDate(), PATTEN,
                                    PATTEN_DATE), result);
                }
                drawTextAndBg(canvas, rectF, txt);
            }
        }
    }

    private String getResultByScore(float score) {
        // Two decimals by default, e.g. 3.456 gives "3.46"; DECIMAL_0 truncates, so 3.9 gives "3";
        // the yin-yang modes then swap exact scores 1 to 2, or 1 to 5, for text and leave other
        // scores numeric.
        String result = mDF2.format(score);

        if (mDecimal == DECIMAL_0) {
            result = "" + (int) score;
        }
        switch (mMode) {
            case MODE_YINYANG:
                if (score == 1) {
                    result = "阴性";
                } else if (score == 2) {
                    result = "阳性";
                }
                break;

            case MODE_SPECIAL_YINYANG:
                if (score == 1) {
                    result = "阴性";
                } else if (score == 2) {
                    result = "+";
                } else if (score == 3) {
                    result = "++";
                } else if (score == 4) {
                    result = "+++";
                } else if (score == 5) {
                    result = "++++";
                }
                break;
        }
        return result;
    }

    private void drawPoint(Canvas canvas, PointF pointF) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPromptBgColor);
        // Fixed 12 px radius in the prompt background colour.
        canvas.drawCircle(pointF.x, pointF.y, 12, mPaint);
    }

    private void drawPromptText(Canvas canvas, String txt) {
        // Box two text lines (plus 6 px) tall whose bottom is the vertical middle of the plot,
        // inset four paddings from each side.
        int spcace = 6;
        float top = mYStart + (mYEnd - mYStart) / 2;
        float hPadding = mPadding * 4;
        RectF rectF = new RectF(mXStart + hPadding, top - mTextHeight * 2
                - spcace, mXEnd - hPadding, top);
        drawTextAndBg(canvas, rectF, txt);
    }

    private void drawTextAndBg(Canvas canvas, RectF rectF, String txt) {
        // Text wraps at the box width and is centred in it; the box gets an outline in the axis
        // colour, then a translucent fill, and the layout is shifted so its height is centred
        // between top and bottom.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        StaticLayout sl = new StaticLayout(txt, mTextPaint,
                (int) (rectF.right - rectF.left), Layout.Alignment.ALIGN_CENTER, 1.0F,
                0.0F, true);
        int stringHeight = sl.getHeight();
        // bg
        mPaint.setColor(mXYLineColor);
        mPaint.setStrokeWidth(mPromptLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);

        mPaint.setColor(mPromptBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);

        canvas.save();
        canvas.translate(rectF.left, (rectF.bottom + rectF.top - stringHeight) / 2f);
        sl.draw(canvas);
        canvas.restore();
    }

    private PointF getPointF(int index, float score) {
        PointF pointF = new PointF();
        // x steps mPieceWidth per index from the left edge. In MODE_YINYANG a score of 2 sits five
        // pieces up (the top label) and anything else one piece; other modes rise score pieces,
        // e.g. max 7.5 with 60 px rows gives 40 px pieces, so score 3 sits 120 px above the
        // baseline.
        pointF.x = mXStart + mPieceWidth * index;
        if (mMode == MODE_YINYANG) {
            int s_MultipleNum = score == 2f ? 5 : 1;
            pointF.y = mYEnd - s_MultipleNum * mPieceHeight;
        } else {
            pointF.y = mYEnd - mPieceHeight * score;
        }

        return pointF;
    }

    // ~ 画图 END

    // ~~~ func begin
    public boolean isShowUnit() {
        return isShowUnit;
    }

    public void setIsShowUnit(boolean isShowUnit) {
        this.isShowUnit = isShowUnit;
        invalidate();
    }

    public void setDecimal(int decimal) {
        this.mDecimal = decimal;
        invalidate();
    }

    public void setUnit(String unit) {
        // Setting a unit also turns the unit band on.
        isShowUnit = true;
        this.mUnit = unit;
        invalidate();
    }

    public void setType(int type) {
        // Only mPieceWidth and the date labels change; indices already stored on entries are not
        // recomputed, so call this before loading data.
        mType = type;
        // update piece width
        int totalPoint = getTotalPointByType(mType);
        // E.g. 100 px columns: one month gives 600/30 = 20 px per index, three or six months
        // 600/45 ≈ 13.3 px.
        mPieceWidth = mItemWidth * 6 / totalPoint;

        if (!TextUtils.isEmpty(mCurrentDate)) {
            updateCurrentDate();
        }
    }

    public void setEntry(int entry) {
        this.mEntry = entry;
    }

    public void updateCurrentDate() {
        // 取得"今天过完24H"
        mCurrentDate = mSdf.format(getTomorrowDateLong());
        int totalRows = getTotalPointByType(mType) * getDayPoint(mType) / 6;
        for (int i = 0; i < 3; i++) {
            // Label i moves back 2i+1 columns and is stored from the right: one month gives
            // tomorrow minus 25, 15 and 5 days in slots 0, 1 and 2, under columns 1, 3 and 5.
            long count = 24l * 3600l * 1000l * (i * 2 + 1) * totalRows;
            String item = DateUtils.dateAddMilliseconds(PATTEN, mCurrentDate,
                    -count);
            mXValues[2 - i] = DateUtils.dateConvert(item, PATTEN, PATTEN_DATE);
        }
        invalidate();
    }

    public void setXValues(String[] xValues) {
        mXValues = xValues;
        invalidate();
    }

    public void setMode(int mode) {
        // Keeps the current max and only re-applies the scale for the new mode.
        setModeAndMaxValue(mode, mMaxValue);
    }

    public void setMaxValue(float maxValue) {
        setModeAndMaxValue(mMode, maxValue);
    }

    public void setModeAndMaxValue(int mode, float maxValue) {
        mMode = mode;
        mMaxValue = maxValue;
        // US symbols keep '.' as the decimal point, so the formatted text parses back with
        // Float.valueOf in any locale.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        switch (mMode) {
            case MODE_INTERVAL:
                // One fifth of the max plus 0.04, rounded to one decimal, is one labelled step and
                // the top becomes five steps. E.g. max 7.3: 1.46 + 0.04 = 1.50 gives 1.5, top 7.5,
                // labels 7.5, 4.5, 1.5. A max of 0 yields 0.0, hence the 0.1 fallback and a top of
                // 0.5.
                float perValue = Float.valueOf(df.format(mMaxValue / 5f + 0.04));
                if (perValue == 0) {
                    perValue = 0.1f; // smallest step the one-decimal format can show
                }
                mMaxValue = 5.0f * perValue;
                mYValues = new String[]{df.format(mMaxValue),
                        df.format(3.0f * perValue),
                        df.format(perValue)};
                break;
            case MODE_YINYANG:
                // Score 2's label sits on row 5 and score 1's on row 1, matching getPointF's
                // five-or-one placement; a max of 5 makes one piece one row.
                mYValues = new String[]{"阳性", "", "阴性"};
                mMaxValue = 5.0f;
                break;
            case MODE_SPECIAL_YINYANG:
                // Scores 1 to 5 land on rows 1 to 5, so the labels for 5, 3 and 1 sit on rows 5, 3
                // and 1.
                mYValues = new String[]{"++++", "++", "阴性"};
                //线图是五格的高度所以是5
                mMaxValue = 5.0f;
                break;
        }

        // Recomputed for every mode; for MODE_OTHER the max is used as given.
        mPieceHeight = mItemHeight * 5 / mMaxValue;
        invalidate();
    }

    // ~~~ func end

    // ~ bl logic begin
    @Deprecated
    public void setDataList(List<TrendViewEntity> dataList) {
        // Every entry is re-indexed with the current type and added, then sorted by date; unlike
        // filtratePoint it neither thins entries nor updates the max, nor starts the point flash
        // or enables the touch guide.
        if (mDataList == null) {
            mDataList = new ArrayList<TrendViewEntity>();
        } else {
            mDataList.clear();
        }

        for (TrendViewEntity bean : dataList) {
            bean.setIndex(dateToIndex(bean.getDate()));
            mDataList.add(bean);
        }
        Collections.sort(mDataList);// sort
        invalidate();
    }

    private int dateToIndex(String date) {
        // 把所有日期转换成合适的第几天(下标)
        long dayCount = getDayPoint(mType) * 24L * 3600 * 1000;
        long todayEnd = getTomorrowDateLong() - 1;
        int index = getTotalPointByType(mType) - 1;
        try {
            long current = todayEnd;
            long bigS = mSdf.parse(date).getTime();
            index -= current < bigS ? 0
                    : (int) ((current - bigS) / dayCount);
            Loger.d(index + " " + ((int) ((current - bigS) / dayCount)) + "  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return index;
    }

    public long getTomorrowDateLong() {
        // Local midnight at the start of tomorrow, i.e. the end of today; Calendar.add rolls over
        // into the next month or year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // 上面是获取今天0：00的时刻
        calendar.add(Calendar.DAY_OF_YEAR, +1);
        // 下面是获取明天0：00的时刻
        return calendar.getTimeInMillis();// 通过calendar对象的getTimeInMillis()方法获得long类型数值,这个值表示calendar对象所表示的时间，它的单位是毫秒。
    }

    private int getTotalPointByType(int type) {
        // Three and six months both use 45 indices; only the days per index differ.
        switch (type) {
            case TYPE_SIX_MONTH:
                return 45;

            case TYPE_THREE_MONTH:
                return 45;
            default:
                return 30;
        }
    }

    private int getDayPoint(int type) {
        // Days covered by one index.
        switch (type) {
            case TYPE_SIX_MONTH:
                return 4;

            case TYPE_THREE_MONTH:
                return 2;
            default:
                return 1;
        }
    }

    public void reset() {
        // Empties the data so nothing is plotted and the touch guide is off; mode, max, type and X
        // labels keep their values.
        isInit = false;
        isShowUnit = false;
        if (mDataList != null) {
            mDataList.clear();
        }
        mDataList = null;

        mYValues = new String[]{"", "", ""};

        mUnit = null;

        invalidate();
    }

    public void filtratePoint(List<TrendViewEntity> list, float defaultMaxValue) {
        // Keeps at most one entry per dayCount-long bucket in a window ending at tomorrow 00:00
        // and reaching back totalDays days (30, 90 or 180); as the list is sorted ascending in
        // place, the first entry met in each bucket wins, and the largest kept score becomes the
        // max.
        isInit = true;
        // Starts at 0 so the largest kept score wins.
        mMaxValue = 0;
        long a = System.currentTimeMillis();
        long dayCount = getDayPoint(mType) * 24L * 3600 * 1000;
        int totalDays = getTotalPointByType(mType) * getDayPoint(mType);
        if (mDataList != null) {
            mDataList.clear();
        }
        mDataList = new ArrayList<TrendViewEntity>();

        Collections.sort(list);// sort
        int size = list.size();

        // 以今天00:00为最大
        boolean isFirst = false;
        long last = getTomorrowDateLong();
        // E.g. three months: 45 × 2 = 90 days before tomorrow 00:00.
        long first = last - totalDays * 24L * 3600 * 1000;
        long butt = first + dayCount;
        Calendar calendar = Calendar.getInstance();
        TrendViewEntity bean;
        long current;
        for (int i = 0; i < size; i++) {
            if (first > last) {
                break;
            }
            // Clamped so the last bucket ends at the window end.
            if (butt > last) {
                // 为了进循环,必须
                butt = last;
            }
            bean = list.get(i);
            try {
                current = mSdf.parse(bean.getDate()).getTime();

                // Entries before the window are skipped; the first one inside it anchors the
                // buckets at its own midnight instead of the window start.
                if (current >= first) {
                    if (!isFirst) {
                        // 是现在时间,以现在时间为主点
                        calendar.clear();

                        calendar.setTimeInMillis(current);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        first = calendar.getTimeInMillis();

                        butt = first + dayCount;
                        isFirst = true;
                    }

                    // must while
                    Loger.d(mSdf.format(new Date(first)) + " "
                            + mSdf.format(new Date(current)) + " "
                            + mSdf.format(new Date(butt)));
                    // Steps the bucket forward until it contains current or reaches the window
                    // end, clamping butt to that end.
                    while (current >= butt && butt < last) {
                        first = butt;
                        butt += dayCount;
                        if (first > last) {
                            break;
                        }

                        if (butt > last) {
                            butt = last;
                        }
                    }

                    // Only an entry inside the current bucket is kept; later ones from the same
                    // bucket fall before the next bucket's start and are skipped. E.g. three
                    // months (2-day buckets), entries day 1 09:00, day 1 18:00, day 3 10:00: the
                    // first is kept, the next bucket starts day 3 00:00, day 1 18:00 is skipped,
                    // day 3 10:00 is kept.
                    if (first <= current && current < butt) {
                        bean.setIndex(dateToIndex(bean.getDate()));
                        if (mMaxValue < bean.getScore()) {
                            mMaxValue = bean.getScore();
                        }
                        mDataList.add(bean);
                        calendar.clear();

                        calendar.setTimeInMillis(current);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        // The next bucket starts one dayCount after the kept entry's midnight;
                        // once that passes the window end the rest of the list is ignored.
                        first = calendar.getTimeInMillis() + dayCount;
                        butt = first + dayCount;

                        if (first <= last) {
                            if (butt > last) {
                                butt = last;
                            }
                        } else {
                            break;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A positive default replaces the largest score; setMaxValue then rounds it in
        // MODE_INTERVAL and updates the labels and the row scale.
        if (defaultMaxValue > 0) {
            mMaxValue = defaultMaxValue;
        }

        setMaxValue(mMaxValue);

        // Makes the next onDraw flash every kept point.
        isShowAllPoint = true;

        invalidate();
    }

    // ~ bl logic end

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Once a drag is recognised the parent is asked not to intercept, so a scrolling container
        // does not take over while the guide follows the finger.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return true;
    }

    @Override
    public String toString() {
        // Appends type and entry to the default description.
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(" > ").append("mType=").append(mType).append(" ");
        sb.append("mEntry=").append(mEntry).append(" ");
        return sb.toString();
    }

    /**
     * One dated score; the date must follow PATTEN, so that compareTo's string comparison sorts
     * entries chronologically.
     */
    public static class TrendViewEntity implements
            Comparable<TrendViewEntity> {
        private float score;
        private String date; // "yyyyMMddHHmmss"
        /**
         * Column position set by dateToIndex when loading, based on the type at that moment.
         */
        private int index;// 临时的

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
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

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int compareTo(TrendViewEntity another) {
            return this.getDate().compareTo(another.getDate());
        }

    }
}
