/*
 * A line chart for Android that draws dated values inside a fixed grid, with a 2:3 height-to-width
 * ratio, and shows the value of the point nearest a touch. setData filters and indexes the points
 * against a window that ends at tomorrow's midnight, and setYAxis rounds the Y scale. onMeasure
 * and updateLayout turn the view size into chart bounds and the per-index and per-value pixel
 * steps. onDraw then draws the axes, the unit, the line and its fill, the touch prompt and, once
 * after each setData, the dots. Touch state reaches onDraw through touchX and touching, which
 * onTouchEvent sets before it calls invalidate.
 */
package com.valtenex.rmdconsultant.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.util.DateUtils;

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

public class ChartView extends View implements OnGestureListener {

	/**
	 * updateLayout divides the chart width by xScale + 1 (6.5 steps) and the height by yScale - 1
	 * (5.5 steps), so the last half step on each axis has no grid line.
	 */
	private final float xScale = 5.5F;
	private final float yScale = 6.5F;
	private final int yLabelCount = 5;
	/**
	 * Pattern of every ChartPoint date string; dateTimeParser and the DateUtils calls read dates
	 * with it.
	 */
	private final String dateTimeFormat = "yyyyMMddHHmmss";
	private final String dateFormat = "yyyy.MM.dd";
	private final String dateTimeShortFormat = "yyyy.MM.dd HH:mm";
	/**
	 * Placeholders until onMeasure replaces them; viewHeight then becomes two thirds of viewWidth.
	 */
	private int viewWidth = 800;
	private int viewHeight = 800;
	private float padding = getResources()
			.getDimensionPixelOffset(R.dimen.padding_10);
	/**
	 * initPaints replaces this with the width of six zeros in the Y label font, but only after the
	 * chart bounds below were set from 150, so they are stale until updateLayout runs.
	 */
	private float leftMargin = 150;
	private float textHeight = 50;
	private float yTextHeight = 50;
	private float chartLeft = leftMargin; // 图表边框位置
	private float chartRight = viewWidth - padding; // 图表边框位置
	private float chartTop = padding + textHeight * 2; // 图表边框位置
	private float chartBottom = viewHeight - padding; // 图表边框位置
	/**
	 * Pixel width of one grid column; the three X labels sit at 1, 3 and 5 columns from chartLeft.
	 */
	private float xStep = (chartRight - chartLeft)
			/ xScale;
	private float yStep = (chartBottom - chartTop)
			/ yScale;
	private Paint paint;
	private TextPaint textPaint;
	private TextPaint yTextPaint;
	private GestureDetector gestureDetector;

	// display size config
	private int textSize = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_text_size_default);
	private int yTextSize = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_y_text_size_default);
	private int axisLineWidth = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_xy_line_width);
	private int dataLineWidth = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_data_line_width);
	private int gridLineWidth = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_grid_line_width);
	private int promptLineWidth = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_prompt_line_width);

	// display color config
	private int axisColor = Color.WHITE;
	public int dataColor = Color.WHITE;
	private int gridColor = Color.WHITE;
	/**
	 * Public so callers can restyle the line and the area below it; both are read on every draw.
	 */
	public int dataFillColor = Color.argb(120, 255, 255, 255);
	private int promptColor = Color.argb(150, 255, 255, 255);
	private int textColor = Color.WHITE;
	private float promptRadius = getResources().getDimensionPixelOffset(
			R.dimen.chart_view_prompt_bg_radius);

	/**
	 * updateXValues writes indexes 0 to 2 in place, so any array passed to setXValues needs at
	 * least three entries.
	 */
	private String[] xValues = { "", "", "" };
	private String[] yValues = { "", "", "" };
	/**
	 * 1 plots numbers, 2 places value 2 on the top line and anything else on the bottom, 3 plots
	 * values 1 to 5 as plus grades.
	 */
	private int mode = 1;
	/**
	 * The value drawn on the fifth horizontal grid line; yPointStep is derived from it.
	 */
	private float maxValue = 5F;
	/**
	 * Points kept by setData, each carrying the X index from getIndexForDate; null means no data
	 * is drawn at all.
	 */
	private List<ChartPoint> dataList;
	/**
	 * 显示的数据类型，默认为1（30天）
	 */
	private int dataType = 1;
	/**
	 * Pixels per X index: six grid columns span the day count of the type, so with 30 days one
	 * index is a fifth of a column.
	 */
	private float xPointStep = xStep * 6.0F / 30.0F;
	private float yPointStep = yStep * 5.0F / maxValue;
	private boolean showUnit = false;
	private String unit; // 单位内容
	private boolean touching = false;
	private boolean hasData = false; // 是否已设置数据
	/**
	 * X of the latest touch event; the vertical touch line is drawn here while touching is true.
	 */
	private float touchX = -1;
	/**
	 * 录入类型，为1时显示时间
	 */
	private int entryType = 1;
	/**
	 * 明天的起始时间
	 */
	private String tomorrowDate = null;
	/**
	 * 日期时间解析<br/>
	 */
	private SimpleDateFormat dateTimeParser = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	/**
	 * 小数位格式
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * 小数位数
	 */
	private int decimals = 2;

	/**
	 * 是否显示最新评估结果信息<br/>
	 */
	public boolean showResult = true;
	/**
	 * 是否需要更新<br/>
	 */
	boolean needsUpdate = false;
	/**
	 * 数据点显示后发送延时消息的处理器<br/>
	 */
	private Handler handler = new ChartHandler(this);

	/**
	 * Types 3 and 6 use 45 X indexes and every other type uses 30.
	 */
	private int getDaysPerType(int type) {
		int days = 30;
		switch (type) {
		case 1:
			days = 30;
			break;
		case 3:
			days = 45;
			break;
		case 6:
			days = 45;
			break;
		}
		return days;
	}

	/**
	 * 获取时间点对应的位置<br/>
	 * 
	 * @param dateStr
	 *            时间点<br/>
	 * @return 时间点的位置<br/>
	 */
	private int getIndexForDate(String dateStr) {
		// The period count is measured from the last millisecond of today, so a point from today
		// gets index days - 1. For type 1, a point from yesterday at noon is 36 hours earlier, one
		// whole day period, giving index 28. A future point or an unparsable date keeps days - 1.
		long start = getTomorrowDateLong() - 1;
		long period = 86400000L * getPeriodMonths(dataType);
		int days = getDaysPerType(dataType);
		int index = days - 1;
		try {
			long pointTime = dateTimeParser.parse(dateStr).getTime();
			if (start >= pointTime) {
				index -= (int) ((start - pointTime) / period);
			}
			com.valtenex.rmdconsultant.otherpart.framework.util.Loger.d("" + index + " "+ (int) ((start - pointTime) / period) + "  " + dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return index;
	}

	/**
	 * With decimals 0 the value is cut, not rounded: 3.7 becomes 3; any other decimals value keeps
	 * two places, so 3.7 becomes 3.70. Modes 2 and 3 then swap exact whole values for the
	 * negative, positive or plus labels.
	 */
	private String formatValue(float value) {
		String dataStr = decimalFormat.format(value);
		if (decimals == 0) {
			dataStr = String.valueOf((int) value);
		}
		switch (mode) {
		case 2:
			if (value == 1) {
				dataStr = "阴性";
			} else if (value == 2) {
				dataStr = "阳性";
			}
			break;
		case 3:
			if (value == 1) {
				dataStr = "阴性";
			} else if (value == 2) {
				dataStr = "+";
			} else if (value == 3) {
				dataStr = "++";
			} else if (value == 4) {
				dataStr = "+++";
			} else if (value == 5) {
				dataStr = "++++";
			}
			break;
		
		}
		return dataStr;
	}

	/**
	 * 画表格、X、Y轴<br/>
	 * 
	 * @param canvas
	 * 
	 */
	private void drawAxes(Canvas canvas) {
		// The paint is shared by every draw step, so style, width and colour are set again here
		// before use.
		paint.setColor(axisColor);
		paint.setStrokeWidth(axisLineWidth);
		paint.setStyle(Style.STROKE);

		// X, Y
		canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, paint); // X
		canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, paint); // Y

		// 坐标值
		float textY = chartBottom + yTextHeight / 2 + padding / 1;
		int len = xValues.length;
		textPaint.setTextAlign(Align.CENTER);
		// X labels are centred on columns 1, 3 and 5.
		for (int i = 0; i < len; i++) {
			float textX = chartLeft + xStep * (i * 2 + 1);
			canvas.drawText(xValues[i], textX, textY, textPaint);
		}

		// Subtracting the font's bottom metric from the baseline lifts each Y label so that it
		// sits centred on its grid line.
		float fontYHeight = yTextPaint.getFontMetrics().bottom;

		// yTextPaint is right-aligned, so labels end just left of the Y axis and are shortened
		// with an ellipsis to fit the margin.
		float textXY1 = chartLeft - padding / 3;
		float expectLen = chartLeft - padding * 2 / 3;
		len = yValues.length;
		for (int i = 0; i < len; i++) {
			float textYY = chartBottom - yStep * (5 - i * 2)+ yTextHeight / 2 - fontYHeight;

			canvas.drawText(
					(String) TextUtils.ellipsize(yValues[i], yTextPaint,
							expectLen, TruncateAt.END), textXY1, textYY,
					yTextPaint);
		}

		// 网格线
		paint.setColor(gridColor);
		paint.setStrokeWidth(gridLineWidth);
		// With xStep a 6.5th of the width this draws lines at steps 0 to 6; the floats add up, so
		// the count depends on that margin.
		for (float x = chartLeft; x < chartRight; x += xStep) {
			canvas.drawLine(x, chartTop, x, chartBottom, paint);
		}
		for (float y = chartBottom; y > chartTop; y -= yStep) {
			canvas.drawLine(chartLeft, y, chartRight, y, paint);
		}
	}

	/**
	 * 画点<br/>
	 * 
	 * @param canvas
	 * @param position
	 */
	private void drawPoint(Canvas canvas, PointF position) {
		// A fixed 12-pixel dot in the translucent prompt colour.
		paint.setStyle(Style.FILL);
		paint.setColor(promptColor);
		canvas.drawCircle(position.x, position.y, 12, paint);
	}

	/**
	 * 画提示浮层<br/>
	 * 
	 * @param canvas
	 * @param rectF
	 * @param dataStr
	 */
	private void drawPrompt(Canvas canvas, RectF rectF, String dataStr) {
		/** 使用StaticLayout可以实现绘制多行文字 */
		textPaint.setTextAlign(Align.LEFT);
		// The layout is as wide as the box and centres each line itself, which is why the paint is
		// reset to left alignment just above; drawAxes leaves it centred.
		StaticLayout layout = new StaticLayout(dataStr, textPaint,
				(int) (rectF.right - rectF.left), Alignment.ALIGN_CENTER, 1.0F,
				0.0F, true);
		int h = layout.getHeight();
		paint.setColor(axisColor);
		paint.setStrokeWidth(promptLineWidth);
		paint.setStyle(Style.STROKE);
		canvas.drawRoundRect(rectF, promptRadius, promptRadius, paint);
		paint.setColor(promptColor);
		paint.setStyle(Style.FILL);
		canvas.drawRoundRect(rectF, promptRadius, promptRadius, paint);
		canvas.save();
		// Moves the origin so the text block's height h sits centred vertically in the box;
		// restore undoes the move.
		canvas.translate(rectF.left, (rectF.bottom + rectF.top - h) / 2);
		layout.draw(canvas);
		canvas.restore();
	}

	/**
	 * 画最近一次评估结果<br/>
	 * 
	 * @param canvas
	 * @param point
	 */
	private void drawLatestResult(Canvas canvas, ChartPoint point) {
		// This prompt is only used when at most one point is kept, because drawDataLine draws a
		// line otherwise.
		if (showResult) {
			if(point == null){
				drawCenterText(canvas, entryType == 1 ? "最近还未评估过" : "最近还未填写过检验项目");
			} else {
				String resultStr = formatValue(point.getValue());
				String resultText = "";
				// Type 1 shows the date, with the time when entryType is 1; other types add the
				// days-per-point count from getPeriodMonths before the value.
				if(dataType == 1){
					resultText = String
							.format(getResources().getString(
									R.string.trend_result_1),DateUtils.formatDate(point.getDate(), dateTimeFormat, entryType == 1 ? dateTimeShortFormat
													: dateFormat),resultStr);
				} else {
					resultText = String
							.format(getResources().getString(
									R.string.trend_result_start_1),DateUtils.formatDate(point.getDate(), dateTimeFormat, dateFormat),getPeriodMonths(dataType),resultStr);
				}
				if(!TextUtils.isEmpty(resultText)){
					drawCenterText(canvas, resultText);
				}
			}
		}
	}



	private void drawCenterText(Canvas canvas, String text) {
		float midY = chartTop + (chartBottom - chartTop) / 2;
		float offX = padding * 4;
		// The box is 2 * textHeight + 6 tall, ends at the chart's vertical middle and is inset
		// four paddings from each side.
		RectF rectF = new RectF(chartLeft + offX, midY - textHeight * 2 - 6,
				chartRight - offX, midY);
		drawPrompt(canvas, rectF, text);
		
	}

	/**
	 * 获取间隔時間
	 * 
	 * @param type
	 *            間隔類型
	 * @return 每个点间隔的天数
	 */
	private int getPeriodMonths(int type) {
		// Days between points: 2 for type 3, 4 for type 6, otherwise 1.
		int periodMonth = 1;
		switch (type) {
		case 3:
			periodMonth = 2;
			break;
		case 6:
			periodMonth = 4;
			break;
		}
		return periodMonth;
	}

	/**
	 * X grows by xPointStep per index from chartLeft; Y rises from chartBottom by yPointStep per
	 * unit of value.
	 */
	private PointF getPointPosition(int index, float value) {
		PointF position = new PointF();
		position.x = chartLeft + xPointStep * index;
		// In mode 2 only value 2 reaches the top label line (5 units); every other value lands on
		// the bottom line at 1 unit.
		if (mode == 2) {
			position.y = chartBottom
					- (value == 2 ? 5
							: 1) * yPointStep;
		} else {
			position.y = chartBottom - yPointStep * value;
		}
		return position;
	}

	/**
	 * 画单位<br/>
	 * 
	 * @param canvas
	 */
	private void drawUnit(Canvas canvas) {
		textPaint.setTextAlign(Align.LEFT);
		canvas.drawText("单位：", padding, textHeight, textPaint);
		if(!TextUtils.isEmpty(unit)) {
			canvas.drawText(unit, padding, textHeight * 2, textPaint);
		}
	}

	/**
	 * Runs after the field initialisers, so the sizes read from resources are available; the chart
	 * bounds still use placeholder sizes until onMeasure.
	 */
	private void initPaints() {
		gestureDetector = new GestureDetector(getContext(), this);
		gestureDetector.setIsLongpressEnabled(true);

		paint = new Paint();
		paint.setAntiAlias(true); // 去掉锯齿.
		paint.setTextSize(1000);

		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		yTextPaint = new TextPaint();
		yTextPaint.setColor(textColor);
		yTextPaint.setTextSize(yTextSize);
		yTextPaint.setTextAlign(Align.RIGHT);
		yTextPaint.setAntiAlias(true);

		// Line heights from font metrics drive the space above the chart and below it.
		textHeight = textPaint.getFontMetrics().bottom
				- textPaint.getFontMetrics().top;
		yTextHeight = yTextPaint.getFontMetrics().bottom
				- yTextPaint.getFontMetrics().top;
		leftMargin = yTextPaint.measureText("000000");
	}

	public ChartView(Context context) {
		super(context);
		initPaints();
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Keeps the current mode; the new maximum is rounded by setYAxis.
	 */
	public void setMaxValue(float maxValue) {
		setYAxis(mode, maxValue);
	}

	/**
	 * 设置Y轴模式<br/>
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		// Keeps the current maximum, which setYAxis then rounds or replaces for the new mode.
		setYAxis(mode, maxValue);
	}

	/**
	 * @param mode
	 *            1-数值模式 2-阴阳模式 3-加号模式
	 */
	public void setYAxis(int mode, float maxValue) {
		this.mode = mode;
		this.maxValue = maxValue;
		// Locale.US keeps the decimal point a dot, so Float.valueOf can parse what the format
		// produced.
		DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
		float step;
		switch (mode) {
		case 1:
			// Adding 0.04 before rounding to one decimal mostly rounds the label step up: maxValue
			// 8.4 gives 1.68 + 0.04 = 1.72, then step 1.7 and labels 8.5, 5.1, 1.7; maxValue 8
			// gives 1.64, then step 1.6 and labels 8.0, 4.8, 1.6.
			step = Float.valueOf(decimalFormat.format(this.maxValue
					/ 5 + 0.04));
			yValues = new String[] {
					decimalFormat.format(step
							* 5),
					decimalFormat.format(step
							* 3),
					decimalFormat.format(step) };
			// The rounded maximum replaces the requested one, so data and labels share the same
			// scale.
			this.maxValue = step * 5;
			break;
		case 2:
			yValues = new String[] { "阳性", "", "阴性" };
			this.maxValue = 5F;
			break;
		case 3:
			yValues = new String[] { "++++", "++", "阴性" };
			this.maxValue = 5F;
			break;
		}
		// Maps maxValue to the fifth grid line; a mode other than 1 to 3 keeps the old labels and
		// the given maximum.
		yPointStep = yStep * 5
				/ this.maxValue;

		invalidate();
	}

	/**
	 * Setting a unit also turns showUnit on; clearData turns it off again.
	 */
	public void setUnit(String unit) {
		this.showUnit = true;
		this.unit = unit;
		invalidate();
	}

	public void setIsShowUnit(boolean isShowUnit) {
		this.showUnit = isShowUnit;
		invalidate();
	}

	/**
	 * Labels are refreshed only after updateXValues has run once, since that call is what sets
	 * tomorrowDate.
	 */
	public void setType(int type) {
		this.dataType = type;
		int days = getDaysPerType(dataType);
		xPointStep = xStep * 6.0F / days;
		if (!TextUtils.isEmpty(tomorrowDate)) {
			updateXValues();
		}
	}

	/**
	 * 设置录入类型<br/>
	 * 
	 * @param entry
	 */
	public void setEntry(int entry) {
		// No redraw is requested; the new type shows at the next draw.
		this.entryType = entry;
	}

	public void setXValues(String[] xValues) {
		this.xValues = xValues;
		invalidate();
	}

	/**
	 * 更新横坐标显示时间<br/>
	 */
	public void updateXValues() {
		// sets is the number of days one grid column stands for: 30*1/6 = 5 for type 1, 45*2/6 =
		// 15 for type 3, 45*4/6 = 30 for type 6.
		tomorrowDate = dateTimeParser.format(getTomorrowDateLong());
		int sets = getDaysPerType(dataType) * getPeriodMonths(dataType)
				/ 6;
		for (int i = 0; i < 3; i++) {
			String dateTimeStr = DateUtils
					.offsetDate(dateTimeFormat, tomorrowDate, -(86400000L * (i * 2 + 1) * sets));
			// Filled right to left: for type 1, xValues[2], [1] and [0] show tomorrow minus 5, 15
			// and 25 days.
			xValues[2 - i] = DateUtils
					.formatDate(dateTimeStr, dateTimeFormat, dateFormat);
		}
		invalidate();
	}

	/**
	 * 获取外部调用传递过来的图表数据<br/>
	 * 
	 * @param list
	 *            外部结果数据<br/>
	 * @param maxValue
	 *            大于0时作为Y轴最大值<br/>
	 */
	@SuppressLint("SimpleDateFormat")
	public void setData(List<ChartPoint> list, float maxValue) {
		// Resets the maximum so it can track the largest kept value; the previous list is cleared
		// and replaced.
		hasData = true;
		this.maxValue = 0;
		long nnnn = System.currentTimeMillis();
		int periodMonth = getPeriodMonths(dataType);
		int totalDays = getDaysPerType(dataType) * periodMonth;
		long period = periodMonth * 86400000L;
		if (dataList != null) {
			dataList.clear();
		}
		dataList = new ArrayList<ChartPoint>();
		// Sorts the caller's list in place; windows below only move forward, so the loop expects
		// points in ascending time.
		Collections.sort(list);
		int size = list.size();
		boolean started = false;
		long tomorrowLong = getTomorrowDateLong();
		// The window first opens totalDays before tomorrow's midnight (30 days for type 1, 90 for
		// type 3) and later points are placed in period-long windows.
		long lastStartLong = tomorrowLong - totalDays * 86400000L;
		Calendar instance = Calendar.getInstance();
		long endLong = lastStartLong + period;
		points: for (int i = 0; i < size && lastStartLong <= tomorrowLong; i++) {
			if (endLong > tomorrowLong) {
				endLong = tomorrowLong;
			}
			ChartPoint chartPoint = list.get(i);
			try {
				long pointLong = dateTimeParser.parse(chartPoint.getDate()).getTime();
				if (pointLong >= lastStartLong) {
					// The first point in range realigns the windows to start at that point's own
					// midnight.
					if (!started) {
						instance.clear();
						instance.setTimeInMillis(pointLong);
						instance.set(Calendar.HOUR_OF_DAY, 0);
						instance.set(Calendar.MINUTE, 0);
						instance.set(Calendar.SECOND, 0);
						instance.set(Calendar.MILLISECOND, 0);
						lastStartLong = instance.getTimeInMillis();
						endLong = lastStartLong + period;
						started = true;
					}
					com.valtenex.rmdconsultant.otherpart.framework.util.Loger.d(dateTimeParser.format(new Date(lastStartLong)) + " "+dateTimeParser.format(new Date(pointLong)) + " "+dateTimeParser.format(new Date(endLong)));
					// 向后移动区间，直到区间包含该时间点
					while (pointLong >= endLong) {
						// Skips empty windows; once a window would start at or after tomorrow, the
						// remaining points are ignored.
						lastStartLong = endLong;
						endLong = lastStartLong + period;
						if (lastStartLong >= tomorrowLong) {
							break points;
						}
						if (endLong > tomorrowLong) {
							endLong = tomorrowLong;
						}
					}
					// At most one point is kept per window. With type 3 (2-day windows) and points
					// Monday 9:00, Monday 18:00, Tuesday 10:00 and Wednesday 8:00, Monday 9:00 is
					// kept. The next window starts Wednesday at midnight, so the Monday and
					// Tuesday points fail the start test, and Wednesday 8:00 is kept.
					if (lastStartLong <= pointLong && pointLong < endLong) {
						chartPoint.setIndex(getIndexForDate(chartPoint.getDate()));
						if (this.maxValue < chartPoint.getValue()) {
							this.maxValue = chartPoint.getValue();
						}
						dataList.add(chartPoint);

						// 下一个区间从该点所在日期的下一个间隔开始
						instance.clear();
						instance.setTimeInMillis(pointLong);
						instance.set(Calendar.HOUR_OF_DAY, 0);
						instance.set(Calendar.MINUTE, 0);
						instance.set(Calendar.SECOND, 0);
						instance.set(Calendar.MILLISECOND, 0);
						lastStartLong = instance.getTimeInMillis() + period;
						endLong = lastStartLong + period;
						if (lastStartLong > tomorrowLong) {
							break points;
						}
						if (endLong > tomorrowLong) {
							endLong = tomorrowLong;
						}
					}
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		// A positive argument overrides the data maximum; with no positive data the scale falls
		// back to 5. setMaxValue then rounds the scale and sets yPointStep.
		if (maxValue > 0) {
			this.maxValue = maxValue;
		} else if (this.maxValue <= 0) {
			this.maxValue = 5F;
		}

		setMaxValue(this.maxValue);
		this.needsUpdate = true;
		invalidate();
	}
	
	/**
	 * Midnight at the start of tomorrow in the default time zone; Calendar.add rolls over month
	 * and year ends.
	 */
	public long getTomorrowDateLong() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return calendar.getTimeInMillis();
	}

	/**
	 * 使图标恢复无数据前状态<br/>
	 */
	public void clearData() {
		// maxValue and the X labels are kept; only points, Y labels and unit are reset.
		hasData = false;
		showUnit = false;
		if (dataList != null)
			dataList.clear();
		dataList = null;
		yValues = new String[] { "", "", "" };
		unit = null;
		invalidate();
	}

	/**
	 * 设置数据列表<br/>
	 * 
	 * @deprecated
	 * @param list
	 */
	@Deprecated
	public void setDataList(List<ChartPoint> list) {
		// Unlike setData, every point is kept and indexed, and the maximum and dot redraw are left
		// unchanged.
		if (dataList == null) {
			dataList = new ArrayList<ChartPoint>();
		} else {
			dataList.clear();
		}
		for (ChartPoint p : list) {
			p.setIndex(getIndexForDate(p.getDate()));
			dataList.add(p);
		}
		Collections.sort(dataList);
		invalidate();
	}

	/**
	 * 绘制数据线及填充区域<br/>
	 * 
	 * @param canvas
	 */
	private void drawDataLine(Canvas canvas) {
		if (dataList == null) {
			return;
		}
		canvas.save();
		RectF rectF = new RectF(chartLeft, chartTop, chartRight, chartBottom);
		// Clipping hides points plotted outside the grid, such as negative indexes or values above
		// maxValue.
		canvas.clipRect(rectF);

		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(dataLineWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(dataColor);
		int size = dataList.size();
		Path path = new Path();
		// With zero or one kept point no line is drawn; the centre prompt shows the single result
		// or the empty message.
		if (size <= 1) {
			drawLatestResult(canvas, size == 0 ? null : dataList.get(0));
		} else {
			for (int i = 0; i < size; i++) {
				ChartPoint point = dataList.get(i);
				PointF pe = getPointPosition(point.getIndex(), point.getValue());
				if (i == 0) {
					// The fill path starts on the baseline under the first point, follows every
					// point and drops to the baseline under the last one, so the fill closes along
					// the X axis.
					path.moveTo(pe.x, chartBottom);
					path.lineTo(pe.x, pe.y);
				}
				if (i + 1 < size) {
					ChartPoint point2 = dataList.get(i + 1);
					PointF pe2 = getPointPosition(point2.getIndex(), point2.getValue());
					canvas.drawLine(pe.x, pe.y, pe2.x, pe2.y, paint);
					path.lineTo(pe2.x, pe2.y);
					if (i + 1 == size - 1) {
						path.lineTo(pe2.x, chartBottom);
					}
				}
			}
			// Style stays FILL after this draw; later steps set whatever they need.
			paint.setStyle(Style.FILL);
			paint.setColor(dataFillColor);

			canvas.drawPath(path, paint);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		viewWidth = getMeasuredWidth();
		// Height is fixed at two thirds of the measured width, e.g. 900 gives 600, whatever the
		// height spec asked for.
		viewHeight = viewWidth * 4
				/ 6;
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
		updateLayout();
	}

	private void updateLayout() {
		chartLeft = leftMargin + padding; // 图表边框位置
		chartRight = viewWidth - padding; // 图表边框位置
		chartTop = textHeight * 2 + padding / 2; // 图表边框位置
		chartBottom = viewHeight - yTextHeight - padding; // 图表边框位置
		// The initial field values used xScale and yScale directly; these divisors replace them
		// once the size is known.
		xStep = (chartRight - chartLeft) / (xScale + 1);
		yStep = (chartBottom - chartTop) / (yScale - 1);
		// Recomputes xPointStep from the new xStep; yPointStep is then rebuilt for the new yStep.
		setType(dataType);
		yPointStep = yStep * 5
				/ maxValue;
	}

	/**
	 * Draw order matters: the grid is first, the fill covers it, and the touch prompt and dots are
	 * drawn on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		long nnnn = System.currentTimeMillis();
		super.onDraw(canvas);
		drawAxes(canvas);

		if (showUnit) {
			drawUnit(canvas);
		}
		drawDataLine(canvas);
		// 画触摸时的提示
		if (touching && hasData) {
			drawTouchPrompt(canvas);
		}

		// Dots are drawn only on the first draw after setData; later redraws, such as those from
		// touches, show the line without them. Any pending message 1000 is removed first, so only
		// one waits for 500 ms.
		if (needsUpdate) {
			handler.removeMessages(1000);
			drawDataPoints(canvas);
			needsUpdate = false;
			handler.sendEmptyMessageDelayed(
					1000,
					500L);
		}
	}

	/**
	 * 画出所有数据点<br/>
	 * 
	 * @param canvas
	 */
	private void drawDataPoints(Canvas canvas) {
		if (dataList != null) {
			int size = dataList.size();
			for (int i = 0; i < size; i++) {
				ChartPoint point = dataList.get(i);
				PointF pe = getPointPosition(point.getIndex(), point.getValue());
				drawPoint(canvas, pe);
			}
		}
	}

	/**
	 * 画出Touch时的提示浮框和相应的点<br/>
	 * 
	 * @param canvas
	 */
	private void drawTouchPrompt(Canvas canvas) {
		// The guide line is clipped to the grid so it never crosses the labels.
		canvas.save();
		RectF rectF2 = new RectF(chartLeft, chartTop, chartRight, chartBottom);
		canvas.clipRect(rectF2);

		paint.setColor(gridColor);
		paint.setStrokeWidth(gridLineWidth);
		canvas.drawLine(touchX, chartTop, touchX, chartBottom, paint);
		canvas.restore();

		if (dataList != null) {
			ChartPoint result = null;
			int size = dataList.size();
			for (int i = 0; i < size; i++) {
				ChartPoint point = dataList.get(i);
				PointF pe = getPointPosition(point.getIndex(), point.getValue());

				// 左右轴边，选择时，都是自己
				if ((i == 0 && touchX < pe.x) || (i == size - 1 && pe.x < touchX)) {
					result = point;
					break;
				}

				if (i + 1 < size) {
					ChartPoint point2 = dataList.get(i + 1);
					PointF pe2 = getPointPosition(point2.getIndex(), point2.getValue());
					// Between two neighbours the nearer one wins; on an exact tie the right-hand
					// point is chosen.
					if (touchX > pe.x && touchX < pe2.x) {
						// 判断谁更近
						if (Math.abs(pe2.x - touchX) > Math.abs(pe.x - touchX)) {
							result = point;
						} else {
							result = point2;
						}
						break;
					}
				}
			}

			if (result != null) {
				PointF pe = getPointPosition(result.getIndex(), result.getValue());
				drawPoint(canvas, pe); // 点
				// The prompt box sits above the grid, in the header band, one padding above
				// chartTop.
				float top = chartTop - textHeight - 6 - padding;
				float offset = padding * 3;
				RectF rectF = new RectF(chartLeft + offset, top, chartRight
						- offset, top + textHeight + 6);
				String dataStr = formatValue(result.getValue());
				// entryType 1 uses the score text with date and time; any other entry uses the
				// result text with the date only.
				drawPrompt(
						canvas,
						rectF,
						entryType == 1 ? getResources().getString(
								R.string.trend_prompt_date_score,
								DateUtils.formatDate(result.getDate(), dateTimeFormat, entryType == 1
												? dateTimeShortFormat
												: dateFormat), dataStr)
								: getResources()  
										.getString(
												R.string.trend_prompt_date_result,
												DateUtils.formatDate(result.getDate(), dateTimeFormat, entryType == 1
																? dateTimeShortFormat
																: dateFormat),
												dataStr));
			}
		}
	}

	/**
	 * Returning true claims the down event, so the view receives the rest of the gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Once a drag starts, the parent is asked not to take over the touch, so a scrolling container
	 * cannot steal the drag.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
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
	public boolean onTouchEvent(MotionEvent event) {
		boolean gestureAction = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// touchX follows every event, and each one triggers a redraw that moves the guide line.
		touchX = event.getX();

		switch (action) {
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			touching = true;
			break;
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		// Any other action, such as a cancel, hides the prompt just as a release does.
		default:
			touching = false;
		}

		invalidate();
		return gestureAction;
	}

	/**
	 * Adds the data and entry types to the default description for logging.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(" > ");
		buf.append("mType=").append(dataType).append(" ");
		buf.append("mEntry=").append(entryType).append(" ");
		return buf.toString();
	}

	/**
	 * 设置是否保留小数<br/>
	 * 
	 * @param decimal
	 *            <br/>
	 */
	public void setDecimal(int decimal) {
		// Only 0 changes formatting (values are cut to whole numbers); every other value keeps two
		// decimals.
		decimals = decimal;
		invalidate();
	}
}
