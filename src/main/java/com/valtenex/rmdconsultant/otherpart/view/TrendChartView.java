/*
 * Draws a day-based trend chart as an Android view: axes, a grid of 6.5 by 5.5 cells, three date
 * labels along x, three value labels along y, a stroked and filled polyline of scored entries, and
 * a touch readout for the entry nearest the finger. Callers set the slot count with setTotalPoint,
 * the last day with updateEndDate and the y scale with setMode or setModeAndMaxValue.
 * filtratePoint then keeps one entry per day, gives each a day slot through dateToIndex and sets
 * the y maximum from the scores. onMeasure and reMeasure turn the view size into the plot
 * rectangle and the per-slot and per-unit pixel steps that getPointF uses to place entries. onDraw
 * reads this shared state; touch events only record the finger's x and whether it is down, and a
 * Handler ends the brief all-points highlight after 500 ms.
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

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class TrendChartView extends View implements GestureDetector.OnGestureListener {
    // Format mSdf uses to parse entity dates and mEndDate; because the strings are fixed width,
    // their text order matches time order.
    private final String PATTEN              = "yyyyMMddHHmmss";
    private final String PATTEN_DATE         = "yyyy.MM.dd";
    private final String PATTEN_DATE_MINUTE  = "yyyy.MM.dd HH:mm";

    // reMeasure divides the plot width by ROW_NUM + 1, so the x axis spans 6.5 cells; day slots
    // fill the first six of them.
    private final float  ROW_NUM             = 5.5f;        // X轴的格数
    // reMeasure divides the plot height by COLUMN_NUM - 1, so the y axis spans 5.5 cells.
    private final float  COLUMN_NUM          = 6.5f;        // Y轴的格数

    // A score equal to mMaxValue is drawn this many cells above the x axis, and the three y labels
    // sit on cells 5, 3 and 1.
    private final int    ROW_TOTAL_ITEM      = 5;            // Y轴刻度份数
    /** 数值项目 */
    public static final int MODE_INTERVAL    = 1;
    /** 阴阳项目 */
    public static final int MODE_YINYANG     = 2;
    /** 特殊阴阳项目 */
    public static final int MODE_SPECIAL_YINYANG     = 3;
    /** 除以上三种其他项目 */
    public static final int MODE_OTHER = 9;

    public static final int DECIMAL_0=0;
    public static final int DECIMAL_2=2;

    private GestureDetector mGestureDetector;
    private TextPaint       mTextPaint;
    private TextPaint       mTextYPaint;
    private Paint           mPaint;
    // These sizes and the plot bounds derived from them below are only starting values; onMeasure
    // and reMeasure replace them from the real view size.
    private int             mViewWidth       = 800;            // 控件总宽度
    private int             mViewHeight      = 800;            // 控件总高度
    // 显示主图部分的位置尺寸
    private float           mPadding         = getResources().getDimensionPixelOffset(R.dimen.padding_10);     // 边距
    private float           mTextYWidth      = 150f;        // Y轴文字宽度
    private float           mTextHeight      = 50f;         // X轴文字高度
    private float           mTextYHeight     = 50f;         // Y轴文字高度
    private float           mXStart          = 150f;        // X轴起始x坐标
    private float           mXEnd            = mViewWidth - mPadding; // X轴结束x坐标
    private float           mYStart          = 100f + mPadding; // Y轴起始y坐标
    private float           mYEnd            = mViewHeight - mPadding; // Y轴结束y坐标
    private float           mItemWidth       = (mXEnd - mXStart) / ROW_NUM; // X轴一格的长度
    private float           mItemHeight      = (mYEnd - mYStart) / COLUMN_NUM; // Y轴一格的长度
    // 相关的颜色类型
    private int             mTextSize        = getResources().getDimensionPixelOffset(R.dimen.chart_view_text_size_default); // X轴文字的大小
    private int             mTextYSize       = getResources().getDimensionPixelOffset(R.dimen.chart_view_y_text_size_default); // Y轴文字的大小
    private int             mXYLineWidth     = getResources().getDimensionPixelOffset(R.dimen.chart_view_xy_line_width); // 坐标线的宽度
    private int             mDataLineWidth   = getResources().getDimensionPixelOffset(R.dimen.chart_view_data_line_width); // 数据线的宽度
    private int             mGridLineWidth   = getResources().getDimensionPixelOffset(R.dimen.chart_view_grid_line_width); // 网格线的宽度
    private int             mPromptLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_line_width); // 提示框的线宽度
    private int             mXYLineColor             = Color.WHITE;  // 坐标颜色
    public int             mDataLineColor     = Color.WHITE;  // 数据线颜色
    private int             mGridLineColor = Color.WHITE;  // 网格线颜色
    public int             mDataBgColor    = Color.argb(120, 255, 255, 255); // 数据区域填充色
    private int             mPromptBgColor         = Color.argb(150, 255, 255, 255);
    private int             mPromptTxtColor              = Color.WHITE;
    private float           mPromptBgRadius  = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_bg_radius);
    private String[]        mXValues         = {"", "", ""};
    private String[]        mYValues        = {"", "", ""};
    private int             mMode            = MODE_INTERVAL;             // 设置风格（MODE_INTERVAL、MODE_YINYANG、MODE_SPECIAL_YINYANG）
    // Value drawn on the fifth grid line; filtratePoint and setModeAndMaxValue replace it, and
    // MODE_INTERVAL turns it into five one-decimal steps.
    private float           mMaxValue        = 5f;
    // Pixel distance between neighbouring day slots; setPieceWidth recomputes it as six cells
    // divided by the slot count.
    private float           mPieceWidth      = mItemWidth * 6 / 30;   // X轴的每一个份数竖线距离
    // Pixels per score unit: five cells divided by mMaxValue.
    private float           mPieceHeight     = mItemHeight * 5 / mMaxValue;              // Y轴的每一个份数横线距离
    private boolean         isShowUnit       = false;
    // Number of day slots across the x axis; setPieceWidth, dateToIndex, updateEndDate and both
    // filtratePoint overloads read it through getTotalPointByType.
    private int             mTotalPoint      = 0;//总天数
    // When false, onTouchEvent hands events to the default View handling, so touches no longer
    // move or toggle the readout.
    private boolean         isGetPoint       = true;
    // True while a finger is down or moving; onDraw draws the readout only then, and only once
    // isInit is set.
    private boolean         isOnTouch        = false;
    // Set by the two-argument filtratePoint and cleared by reset; gates the touch readout.
    private boolean         isInit           = false;
    // Last touch x in view pixels; the readout line is drawn there.
    private float           mTouchX          = -1;
    // ENTRY_DISEASE selects minute-precision dates and its own prompt strings; any other value
    // gets day precision.
    private int             mEntry           = 1;
    // Last day on the x axis in PATTEN form, cut to midnight by updateEndDate;
    // getLastTomorrowDateLong parses it, so it has to be set before filtering or indexing.
    private String          mEndDate         = null;
    // One parser shared by dateToIndex, getLastTomorrowDateLong and both filtratePoint overloads;
    // SimpleDateFormat is not safe for concurrent use.
    private SimpleDateFormat mSdf            = new SimpleDateFormat(PATTEN);
    private DecimalFormat   mDF2             = new DecimalFormat("0.00");

    // With DECIMAL_0, getResultByScore drops the fraction by an integer cast, so 3.7 reads 3; any
    // other value keeps two decimals.
    private int             mDecimal             = 2;

    // Set by the two-argument filtratePoint; the next onDraw marks every entry with a dot and then
    // clears it.
    private boolean isShowAllPoint=false;
    // Chooses the loading text over the empty-data text when there are no entries.
    private boolean isShowLoading=false;

    public TrendChartView(Context context) {
        super(context);
        init();
    }

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrendChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Builds the gesture detector and the two text paints, then takes text heights from the font
    // metrics; reMeasure reads these sizes, so they exist before the first measure.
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

        mTextYPaint = new TextPaint();
        mTextYPaint.setColor(mPromptTxtColor);
        mTextYPaint.setTextSize(mTextYSize);
        // Right alignment lets drawXY pass the label's right edge as its x coordinate.
        mTextYPaint.setTextAlign(Paint.Align.RIGHT);
        mTextYPaint.setAntiAlias(true);

        // Full line height from the top to the bottom of the font metrics; it sizes the top margin
        // and the prompt boxes.
        mTextHeight = mTextPaint.getFontMetrics().bottom
                - mTextPaint.getFontMetrics().top;
        mTextYHeight = mTextYPaint.getFontMetrics().bottom
                - mTextYPaint.getFontMetrics().top;

        // The width of five digits fixes the y-label column; reMeasure starts the plot after it,
        // and drawXY ellipsizes longer labels.
        mTextYWidth = mTextYPaint.measureText("00000");
    }

    // Takes the width the parent offers and forces the height to two thirds of it, so 900 px wide
    // gives 600 px high, then rebuilds the plot geometry from that size.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        mViewWidth = this.getMeasuredWidth();
        mViewHeight = mViewWidth * 4 / 6;
        super.onMeasure(MeasureSpec.makeMeasureSpec(mViewWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY));

        reMeasure();
    }

    // The plot starts after the y-label column, leaves two text lines on top for the unit caption
    // and one y-text line below. For a 520 px wide plot, mItemWidth is 520 / 6.5 = 80 px. The slot
    // width and unit height are then redone so points follow the new size.
    private void reMeasure() {
        mXStart = mTextYWidth + mPadding;
        mXEnd = mViewWidth - mPadding;
        mYStart = (mTextHeight * 2) + mPadding / 2;
        mYEnd = mViewHeight - mTextYHeight - mPadding;
        mItemWidth = (mXEnd - mXStart) / (ROW_NUM + 1f);
        mItemHeight = (mYEnd - mYStart) / (COLUMN_NUM - 1f);
        setPieceWidth();
        mPieceHeight = mItemHeight * 5 / mMaxValue;
    }

    // The gesture detector sees every event first; its onDown returns true, which keeps the
    // following moves coming to this view. Each event then records the finger x and down state and
    // triggers a redraw, so onDraw can show or hide the readout.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isReslut = false;
        if (!isGetPoint) {
            return super.onTouchEvent(event);
        }
        isReslut = mGestureDetector.onTouchEvent(event);

        int action = event.getAction();
        mTouchX = event.getX();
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
            // Cancel and any other action hide the readout.
            default:
                isOnTouch = false;
                break;
        }
        this.invalidate();
        return isReslut;
    }

    // Layers are drawn in this order: grid and labels, optional unit caption, data line and fill,
    // touch readout, and last the one-shot all-points dots.
    @Override
    protected void onDraw(Canvas canvas) {
        long start=System.currentTimeMillis();
        super.onDraw(canvas);
        drawXY(canvas);
        if (isShowUnit) {
            drawUnit(canvas);
        }
        drawLine(canvas);
        if (isOnTouch && isInit) {
            drawTouchXAndPormpt(canvas);
        }
        // The flag is cleared at once, so the dots last only until the next redraw, which message
        // 1000 forces after 500 ms; removing a pending message first leaves only the newest timer.
        if(isShowAllPoint){
            mHandler.removeMessages(1000);
            drawAllPoint(canvas);
            isShowAllPoint=false;
            mHandler.sendEmptyMessageDelayed(1000,500);
        }
        Loger.d("**************> "+(System.currentTimeMillis()-start));
    }

    private void drawXY(Canvas canvas) {
        // 画横纵坐标线
        mPaint.setColor(mXYLineColor);
        mPaint.setStrokeWidth(mXYLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // 下横坐标线
        canvas.drawLine(mXStart, mYEnd, mXEnd, mYEnd, mPaint);
        // 左纵坐标
        canvas.drawLine(mXStart, mYStart, mXStart, mYEnd, mPaint);
        // 计算X轴文字Y坐标轴位置
        float textXCenter = mYEnd + mTextYHeight / 2 + mPadding;
        // index runs 1, 3, 5, so with an 80 px cell the x labels are centred 80, 240 and 400 px
        // right of the y axis.
        int size = mXValues.length;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < size; i++) {
            int index = (i + 1) * 2 - 1;
            float x = mXStart + index * mItemWidth;
            canvas.drawText(mXValues[i], x, textXCenter, mTextPaint);
        }
        size = mYValues.length;
        // 画Y轴文字
        float textYBottom = mTextYPaint.getFontMetrics().bottom;
        // Labels end a third of a padding left of the y axis and are ellipsized to the space left
        // of that, so long text ends in an ellipsis instead of running into the plot.
        float textYRight = mXStart - mPadding/3;
        float textYWidth = mXStart - 2 * mPadding/3;
        for (int i = 0; i < size; i++) {

            // mYValues[0], [1] and [2] go on cells 5, 3 and 1, matching the values
            // setModeAndMaxValue produces; adding half the text height and subtracting the descent
            // centres each label on its grid line.
            int index = ROW_TOTAL_ITEM - i * 2;
            float y = mYEnd - index * mItemHeight + mTextYHeight / 2 - textYBottom;
            String ellipsizeStr= (String) TextUtils.ellipsize(mYValues[i], mTextYPaint, textYWidth, TextUtils.TruncateAt.END);
            canvas.drawText(ellipsizeStr, textYRight, y, mTextYPaint);
        }

        // 画网格线，竖线
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);
        // Lines step one cell from the axes, so the 6.5 by 5.5 cell grid gets seven vertical and
        // six horizontal lines and leaves the last half cell on each axis open.
        for (float x = mXStart; x < mXEnd; x += mItemWidth) {
            canvas.drawLine(x, mYStart, x, mYEnd, mPaint);
        }
        // 画网格线，横线
        for (float y = mYEnd; y > mYStart; y -= mItemHeight) {
            canvas.drawLine(mXStart, y, mXEnd, y, mPaint);
        }
    }

    // Uses the top margin that reMeasure reserves: the caption goes on the first text line and the
    // unit, when set, on the second.
    private void drawUnit(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("单位：", mPadding, mTextHeight, mTextPaint);
        if (!TextUtils.isEmpty(mUnit)) {
            canvas.drawText(mUnit, mPadding, mTextHeight * 2, mTextPaint);
        }
    }

    // Entries in ascending date order with their slots already set; null until setDataList or
    // filtratePoint runs, and again after reset.
    private List<TrendViewEntity> mDataList;

    // Strokes the segment between each pair of consecutive entries, then fills the area under
    // them, all clipped to the plot rectangle so negative slots do not spill past the y axis. With
    // zero or one entry no line is drawn, and the centred prompt shows a message or that single
    // entry's value instead.
    private void drawLine(Canvas canvas) {
        if (mDataList == null) {
            return;
        }

        canvas.save();
        RectF rectF = new RectF(mXStart, mYStart, mXEnd, mYEnd);
        canvas.clipRect(rectF);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDataLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mDataLineColor);

        int size = mDataList.size();

        Path path = new Path();
        if (size <= 1) {
            TrendViewEntity bean = size == 0 ? null : mDataList.get(0);
            drawPrompt(canvas, bean);
        } else {
            for (int i = 0; i < size; i++) {
                TrendViewEntity bean = mDataList.get(i);
                int index = bean.getIndex();
                PointF pointF = getPointF(index, bean.getScore());
                // The fill path starts on the x axis under the first point, and the last segment
                // drops it back to the axis under the final point, closing the area under the
                // curve.
                if (i == 0) {
                    path.moveTo(pointF.x, mYEnd);
                    path.lineTo(pointF.x, pointF.y);
                }
                if (i + 1 < size) {
                    TrendViewEntity nextBean = mDataList.get(i + 1);
                    int nextIndex = nextBean.getIndex();
                    PointF pointF1 = getPointF(nextIndex, nextBean.getScore());
                    canvas.drawLine(pointF.x, pointF.y, pointF1.x, pointF1.y, mPaint);
                    path.lineTo(pointF1.x, pointF1.y);
                    if (i + 1 == size - 1) {
                        path.lineTo(pointF1.x, mYEnd);
                    }
                }
            }
            // The translucent fill is painted after the strokes, so it lies over them.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDataBgColor);
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
    }

    private void drawAllPoint(Canvas canvas) {
        if (mDataList == null) {
            return;
        }
        int size = mDataList.size();
        for (int i = 0; i < size; i ++) {
            TrendViewEntity bean = mDataList.get(i);
            drawPoint(canvas,getPointF(bean.getIndex(), bean.getScore()));
        }
    }

    // Created without a looper argument, so it posts to the looper of the thread that builds the
    // view; message 1000 ends the all-points highlight by clearing the flag and redrawing.
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    isShowAllPoint=false;
                    invalidate();
                    break;
            }
        }
    };

    // When false, the centred prompt for zero or one entry is skipped; the touch readout is not
    // affected.
    public boolean mIsShowPrompt  = true;//设置是否显示提示框

    // A null entry gets either the loading text or an empty-data text that depends on mEntry. A
    // single entry fills trend_result_1 with its date, in minute form for ENTRY_DISEASE and day
    // form otherwise, and with its value from getResultByScore.
    private void drawPrompt(Canvas canvas, TrendViewEntity bean) {
        if (!mIsShowPrompt) {
            return;
        }
        if (bean == null) {
            if(isShowLoading){
                drawPromptText(canvas, "正在加载…");
            }else{
                drawPromptText(canvas, mEntry==ENTRY_DISEASE?"最近还未评估过":"最近还未填写过检验项目");
            }
        } else {
            String value = getResultByScore(bean.getScore());
            String txtString = getResources().getString(R.string.trend_result_1);
            txtString = String.format(txtString,
                    DateUtils.dateConvert(bean.getDate(), PATTEN, mEntry==ENTRY_DISEASE?PATTEN_DATE_MINUTE:PATTEN_DATE), value);
            if (!TextUtils.isEmpty(txtString)) {
                drawPromptText(canvas, txtString);
            }
        }
    }

    private void drawTouchXAndPormpt(Canvas canvas) {
        canvas.save();
        RectF rectF = new RectF(mXStart, mYStart, mXEnd, mYEnd);
        canvas.clipRect(rectF);
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);
        canvas.drawLine(mTouchX, mYStart, mTouchX, mYEnd, mPaint);
        canvas.restore();

        if (mDataList == null) {
            return;
        }
        int size = mDataList.size();
        TrendViewEntity selectedBean = null;
        // Left of the first point picks the first entry, right of the last picks the last, and
        // strictly between two neighbours picks the closer one. For points at 100 and 160 px, a
        // touch at 125 picks the first; a touch at 130, exactly halfway, picks the second.
        for (int i = 0; i < size; i++) {
            TrendViewEntity bean = mDataList.get(i);
            int index = bean.getIndex();
            PointF pointF = getPointF(index, bean.getScore());
            if (i == 0) {
                if (mTouchX < pointF.x) {
                    selectedBean = bean;
                    break;
                }
            }
            if (i == size - 1) {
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
                    if (Math.abs(pointF1.x - mTouchX) > Math
                            .abs(pointF.x - mTouchX)) {
                        selectedBean = bean;
                    } else {
                        selectedBean = nextBean;
                    }
                    break;
                }
            }
        }
        if (selectedBean != null) {
            drawPoint(canvas, getPointF(selectedBean.getIndex(), selectedBean.getScore()));
            int gap = 6;
            // The box sits in the top margin with its bottom one padding above the plot; it is one
            // text line plus the 6 px gap tall and inset three paddings from each side.
            float y = (mYStart - mTextHeight - gap) - mPadding;
            float padding=mPadding*3;
            rectF = new RectF(mXStart + padding, y, mXEnd - padding, mTextHeight + y + gap);
            String value = getResultByScore(selectedBean.getScore());
            String txt;
            if(mEntry==ENTRY_DISEASE){
                txt = getResources().getString(
                        R.string.trend_prompt_date_score,
                        DateUtils.dateConvert(selectedBean.getDate(), PATTEN, mEntry==ENTRY_DISEASE?PATTEN_DATE_MINUTE:PATTEN_DATE),
                        value);
            }else{
                txt = getResources().getString(
                        R.string.trend_prompt_date_result,
                        DateUtils.dateConvert(selectedBean.getDate(), PATTEN, mEntry==ENTRY_DISEASE?PATTEN_DATE_MINUTE:PATTEN_DATE),
                        value);
            }
            drawTextAndBg(canvas, rectF, txt);
        }
    }

    // Formats a score with two decimals, or as a truncated integer for DECIMAL_0, so 3.7 gives
    // 3.70 or 3. MODE_YINYANG then replaces the codes 1 and 2 with text, and MODE_SPECIAL_YINYANG
    // replaces 1 to 5; other scores stay numeric.
    private String getResultByScore(float score) {
        String value = mDF2.format(score);

        if(mDecimal==DECIMAL_0){
            value=String.valueOf((int)score);
        }

        switch (mMode) {
            case TrendChartView.MODE_YINYANG:
                if (score == 1) {
                    value = "阴性";
                } else if (score == 2) {
                    value = "阳性";
                }
                break;
            case TrendChartView.MODE_SPECIAL_YINYANG:
                if (score == 1) {
                    value = "阴性";
                } else if (score == 2) {
                    value = "+";
                } else if (score == 3) {
                    value = "++";
                } else if (score == 4) {
                    value = "+++";
                } else if (score == 5) {
                    value = "++++";
                }
                break;
        }
        return value;
    }

    // Filled dot with a fixed 12 px radius in the prompt background colour.
    private void drawPoint(Canvas canvas, PointF pointF) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPromptBgColor);
        canvas.drawCircle(pointF.x, pointF.y, 12, mPaint);
    }

    // The box is two text lines plus 6 px tall, its bottom edge at the vertical middle of the
    // plot, and it is inset three paddings from each side.
    private void drawPromptText(Canvas canvas, String strText) {
        int gap = 6;
        float y = mYStart + (mYEnd - mYStart) / 2;
        float padding=mPadding*3;
        RectF rectF = new RectF(mXStart + padding,
                y - mTextHeight * 2 - gap, mXEnd - padding, y);
        drawTextAndBg(canvas, rectF, strText);
    }

    // Wraps the text to the box width with centred lines, draws the rounded outline in the axis
    // colour, then fills it with the translucent prompt colour before drawing the text.
    @SuppressWarnings("deprecation")
    private void drawTextAndBg(Canvas canvas, RectF rectF, String content) {
        // StaticLayout does its own centring, so the paint's alignment, which drawXY leaves at
        // CENTER, is reset to LEFT.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = new StaticLayout(content, mTextPaint,
                (int) (rectF.right - rectF.left), Layout.Alignment.ALIGN_CENTER, 1, 0,
                true);
        int tHeight = layout.getHeight();

        mPaint.setColor(mXYLineColor);
        mPaint.setStrokeWidth(mPromptLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);

        mPaint.setColor(mPromptBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, mPromptBgRadius, mPromptBgRadius, mPaint);

        canvas.save();
        // The vertical offset is (top + bottom - layoutHeight) / 2: for a box from 20 to 80 px and
        // a 40 px layout, drawing starts at 30.
        canvas.translate(rectF.left, (rectF.bottom + rectF.top - tHeight) / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    // x is slot × mPieceWidth right of the y axis, and y is score × mPieceHeight above the x axis;
    // with 30 slots and 80 px cells, slot 29 lands 464 px right of the axis. In MODE_YINYANG a
    // score of 2 goes to the top line and any other score to one unit up, matching the 阳性 and 阴性
    // labels.
    private PointF getPointF(int index, float score) {
        PointF pointF = new PointF();
        pointF.x = mXStart + mPieceWidth * index;
        if (mMode == MODE_YINYANG) {
            pointF.y = mYEnd - mPieceHeight * (score == 2 ? 5 : 1);
        } else {
            pointF.y = mYEnd - mPieceHeight * score;
        }
        return pointF;
    }

    public boolean isShowUnit() {
        return isShowUnit;
    }

    public void setIsGetPoint(boolean isGetPoint) {
        this.isGetPoint = isGetPoint;
    }

    public void setIsShowUnit(boolean isShowUnit) {
        this.isShowUnit = isShowUnit;
        this.invalidate();
    }

    public void setDecimal(int decimal){
        mDecimal=decimal;
        this.invalidate();
    }

    private String mUnit;

    // Also turns the unit caption on; reset turns it off and clears the unit.
    public void setUnit(String unit) {
        isShowUnit = true;
        mUnit = unit;
        this.invalidate();
    }

    // Spreads the slots over six cells: with 80 px cells and 30 slots, each slot is 16 px. It also
    // rebuilds the x labels when an end date is known, because their spacing depends on the slot
    // count.
    public void setPieceWidth() {
        int totalNum = getTotalPointByType();
        mPieceWidth = mItemWidth * 6 / totalNum;
        if (!TextUtils.isEmpty(mEndDate)) {
            updateEndDate(mEndDate);
        }
    }

    // Does not redraw; the new entry type shows on the next draw.
    public void setEntry(int entry){
        mEntry = entry;
    }

    // Cuts the end date to midnight and writes the three x labels in place. With totalPoint 30,
    // days is 5, so the labels read 24, 14 and 4 days before the end date. The label array must
    // hold at least three entries, and an array passed to setXValues is written into directly.
    public void updateEndDate(String date) {
        // Values shorter than eight characters, or empty, are stored unchanged.
        mEndDate = !TextUtils.isEmpty(date) && date.length() >= 8 ? (date.substring(0,8) + "000000") : date;
        int days = (getTotalPointByType() * getDayPoint()) / 6;
        int index = 0;
        for (int i = 0; i < 3; i++) {
            index = (i * 2) + 1;
            // The minus one lines each label up with a slot: with 30 slots, the date four days
            // before the end maps to slot 25, which is exactly cell 5.
            long milliseconds = 24 * 60 * 60 * 1000L * (index * days - 1);// 计算结束日期之前多少天时间的时间戳
            String tempDate = DateUtils.dateAddMilliseconds(PATTEN, mEndDate,
                    -milliseconds);
            mXValues[2 - i] = DateUtils.dateConvert(tempDate, PATTEN,
                    PATTEN_DATE);
        }
        this.invalidate();
    }

    public void setXValues(String[] values) {
        mXValues = values;
        this.invalidate();
    }

    public void setMode(int mode) {
        setModeAndMaxValue(mode, mMaxValue);
    }

    public void setMaxValue(float maxValue) {
        setModeAndMaxValue(mMode, maxValue);
    }

    // MODE_INTERVAL picks a one-decimal step near maxValue / 5, nudged up by 0.04 before rounding,
    // and puts five steps on the top line: 7.3 gives a step of 1.5, labels 7.5, 4.5 and 1.5, and
    // mMaxValue 7.5. Both yin-yang modes fix the top at 5; MODE_OTHER keeps the current labels and
    // the given maximum.
    public void setModeAndMaxValue(int mode, float maxValue) {
        mMode = mode;
        mMaxValue = maxValue;
        // US symbols keep the decimal separator a dot, which Float.valueOf needs to read the
        // formatted step back.
        DecimalFormat df=new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        switch (mMode) {
            case MODE_INTERVAL:
                float yAverage = Float.valueOf(df.format(mMaxValue/ROW_TOTAL_ITEM+0.04));
                if (yAverage == 0) {
                    // A zero maximum rounds to a 0.0 step, so it becomes 0.1, giving labels 0.5,
                    // 0.3 and 0.1.
                    yAverage = 0.1f; // smallest step the one-decimal format can show
                }
                mYValues = new String[]{
                        df.format(yAverage*ROW_TOTAL_ITEM),
                        df.format(yAverage*(ROW_TOTAL_ITEM-2)),
                        df.format(yAverage),
                };
                mMaxValue = yAverage*ROW_TOTAL_ITEM;
                break;
            case MODE_YINYANG:
                mYValues = new String[]{"阳性", "", "阴性"};
                mMaxValue = ROW_TOTAL_ITEM;
                break;
            case MODE_SPECIAL_YINYANG:
                mYValues = new String[]{"++++", "++", "阴性"};
                mMaxValue = ROW_TOTAL_ITEM;
                break;
        }
        mPieceHeight = mItemHeight * ROW_TOTAL_ITEM / mMaxValue;
        this.invalidate();
    }

    // Gives every entry a slot from its date and sorts them, without the one-per-day filtering or
    // the y rescaling that filtratePoint does.
    @Deprecated
    public void setDataList(List<TrendViewEntity> list) {
        if (mDataList == null) {
            mDataList = new ArrayList<TrendViewEntity>();
        } else {
            mDataList.clear();
        }
        for (TrendViewEntity bean : list) {
            bean.setIndex(dateToIndex(bean.getDate()));
            mDataList.add(bean);
        }
        Collections.sort(mDataList);
        this.invalidate();
    }

    // Counts whole days back from the last millisecond of the end date and subtracts them from the
    // last slot. With 30 slots, an entry at 09:00 two days before the end date lies just under 2
    // days 15 hours back, so it gets slot 27. Entries after the end date, and unparsable dates,
    // keep slot 29; dates before the window give negative slots.
    private int dateToIndex(String date) {
        long temp = 24 * 60 * 60 * 1000L * getDayPoint();
        int index = getTotalPointByType() - 1;
        try {
            long now = getLastTomorrowDateLong() - 1;// 先-1ms
            long dateLong = mSdf.parse(date).getTime();
            index -= now < dateLong ? 0 : (int) ((now - dateLong) / temp);
            Loger.d(index + " " + (int) ((now - dateLong) / temp) + "  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return index;
    }

    // mEndDate plus one day in epoch milliseconds, which is the midnight after the end day once
    // updateEndDate has cut it; 0 when it cannot be parsed.
    public long getLastTomorrowDateLong(){
        long result = 0;
        try {
            result = mSdf.parse(mEndDate).getTime() + 24 * 60 * 60 * 1000L;// 最后一天+1天
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Only stores the count; the slot width and x labels follow on the next setPieceWidth, which
    // reMeasure also calls.
    public void setTotalPoint(int totalPoint) {
        mTotalPoint = totalPoint;
    }

    //设置是否显示所有点
    public void setIsShowAllPoint(boolean isShowAllPoint){
        this.isShowAllPoint = isShowAllPoint;
    }

    //设置是否在加载数据
    public void setIsShowLoading(boolean isShowLoading){
        this.isShowLoading=isShowLoading;
    }

    private int getTotalPointByType() {
        return mTotalPoint;
    }

    // Days per slot, fixed at 1, so every slot is one day.
    private int getDayPoint() {
        return 1;
    }

    // Drops the entries, y labels and unit, and disables the touch readout until the next
    // two-argument filtratePoint; x labels, mode, maximum and end date are kept.
    public void reset() {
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

    public static final int ENTRY_DISEASE=1;
    public static final int ENTRY_REPORT=2;

    // Walks entries newest first through one-day windows running back from the midnight after the
    // end date, keeping the newest entry of each day across mTotalPoint - 1 days. A window
    // includes its later midnight but not its earlier one, so an entry exactly at midnight counts
    // for the day before. Kept entries are inserted at the front, so the list stays ascending.
    // Unlike the other overload, it leaves isInit and the all-points highlight unchanged.
    public void filtratePoint(List<TrendViewEntity> list) {
        mMaxValue = 0;
        long da=System.currentTimeMillis();
        int dayCount = getDayPoint();
        int totalCount = dayCount * (getTotalPointByType() - 1);// 总天数相差
        long difValue = dayCount * 24 * 60 * 60 * 1000L;// 每日相差毫秒
        if (mDataList == null) {
            mDataList = new ArrayList<TrendViewEntity>();
        } else {
            mDataList.clear();
        }
        // Sorts the caller's list in place by date string, so the backward index walk goes newest
        // first.
        Collections.sort(list);
        int size = list.size();
        long dataTemp;
        long startDate = getLastTomorrowDateLong();
        long minStartDate = startDate - totalCount * 24 * 60 * 60 * 1000L;// 最小时间
        long endDate = startDate - difValue;// 最后一天
        for (int i = size - 1; i >= 0 && startDate > minStartDate; i--) {
            if (endDate <= minStartDate) {
                endDate = minStartDate;
            }
            TrendViewEntity bean = list.get(i);
            try {
                dataTemp = mSdf.parse(bean.getDate()).getTime();
                while (dataTemp <= endDate) {
                    startDate = endDate;
                    endDate -= difValue;// 前一天
                    if (startDate <= minStartDate) {
                        break;
                    }
                    if (endDate <= minStartDate) {
                        endDate = minStartDate;
                    }
                }
                if (startDate >= dataTemp && dataTemp > endDate) {
                    bean.setIndex(dateToIndex(bean.getDate()));
                    if(mMaxValue<bean.getScore()){
                        mMaxValue=bean.getScore();
                    }
                    // After a hit the window moves back a day, so older entries from the same day
                    // fall outside it and are skipped.
                    mDataList.add(0, bean);
                    startDate = endDate;
                    endDate -= difValue;
                    if (startDate > minStartDate) {
                        if (endDate <= minStartDate) {
                            endDate = minStartDate;
                        }
                    } else {
                        break;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // setMaxValue reapplies the current mode, so in MODE_INTERVAL the raw maximum becomes five
        // one-decimal steps.
        setMaxValue(mMaxValue);
        invalidate();
        Loger.d("filtratePoint time > "+(System.currentTimeMillis()-da));
    }

    // Walks entries oldest first and keeps the earliest entry of each day, from midnight
    // mTotalPoint days before the end date up to, but not including, the midnight after it. The
    // first kept entry moves the window start to that entry's midnight. Each hit then jumps the
    // window to the following day, so later entries from the same day fail the lower bound.
    // Afterwards isInit enables the touch readout and the next draw shows every point.
    public void filtratePoint(List<TrendViewEntity> list,float maxScore) {
        isInit = true;
        mMaxValue = 0;
        long da=System.currentTimeMillis();
        int dayCount = getDayPoint();
        int totalCount = dayCount * getTotalPointByType();// 总天数相差
        long difValue = dayCount * 24 * 60 * 60 * 1000L;// 每日相差毫秒
        if (mDataList != null) {
            mDataList.clear();
        }
        mDataList = new ArrayList<TrendViewEntity>();
        Collections.sort(list);
        int size = list.size();

        boolean isFindFirst=false;
        long endDate=getLastTomorrowDateLong();
        long startDate = endDate - (totalCount + 1) * 24 * 60 * 60 * 1000L;// 最小时间
        Calendar calendar=Calendar.getInstance();
        long startDateTemp= startDate+difValue;
        for (int i = 0; i < size && startDate <= endDate; i++) {
            if (startDateTemp > endDate) {
                startDateTemp = endDate;
            }
            TrendViewEntity bean = list.get(i);
            try {
                long dataTemp= mSdf.parse(bean.getDate()).getTime();
                if(dataTemp>=startDate){
                    if(!isFindFirst){
                        calendar.clear();
                        calendar.setTimeInMillis(dataTemp);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        startDate=calendar.getTimeInMillis();
                        startDateTemp = startDate + difValue;// 以第一个点当天零点为基点加一天
                        isFindFirst=true;
                    }
                    Loger.d(mSdf.format(new Date(startDate))+" "+mSdf.format(new Date(dataTemp))+" "+mSdf.format(new Date(startDateTemp)));
                    // Moves past empty days until the window holds the entry; the window end is
                    // clamped to the midnight after the end date, so entries on or after it never
                    // match.
                    while(dataTemp >= startDateTemp && startDate < endDate){
                        startDate=startDateTemp;
                        startDateTemp += difValue;// 后一天
                        if (startDate > endDate) {
                            break;
                        }
                        if (startDateTemp > endDate) {
                            startDateTemp = endDate;
                        }
                    }
                    if(startDate<=dataTemp&&dataTemp<startDateTemp){
                        bean.setIndex(dateToIndex(bean.getDate()));
                        if(mMaxValue<bean.getScore()){
                            mMaxValue=bean.getScore();
                        }
                        mDataList.add(bean);
                        calendar.clear();
                        calendar.setTimeInMillis(dataTemp);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // The next window starts at the midnight after this entry's day; once that
                        // passes the end bound, the walk stops.
                        startDate=calendar.getTimeInMillis()+difValue;
                        startDateTemp = startDate + difValue;
                        if (startDate <= endDate) {
                            if (startDateTemp > endDate) {
                                startDateTemp = endDate;
                            }
                        }else{
                            break;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A positive maxScore takes precedence over the highest kept score as the scale.
        if(maxScore>0){
            mMaxValue=maxScore;
        }
        setMaxValue(mMaxValue);
        isShowAllPoint=true;
        invalidate();
        Loger.d("filtratePoint time > "+(System.currentTimeMillis()-da));
    }

    // Returning true claims the gesture, so the detector keeps receiving the moves that follow.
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

    // Once a drag is recognised, the parent is told not to intercept, so an enclosing scrolling
    // container does not take over the horizontal scrub.
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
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

    // Appends mEntry to View's default description.
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("mEntry=").append(mEntry).append(" ");
        return buffer.toString();
    }

    // One scored record: date is a PATTEN timestamp string, score is the plotted value, and index
    // is the day slot the chart assigns in filtratePoint or setDataList.
    public static class TrendViewEntity implements
            Comparable<TrendViewEntity> {
        private float score;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        private String date;
        private int index;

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

        /**
         * Orders by date string, which matches time order for fixed-width timestamps; both dates
         * have to be non-null.
         */
        @Override
        public int compareTo(TrendViewEntity another) {
            return this.getDate().compareTo(another.getDate());
        }

    }
}
