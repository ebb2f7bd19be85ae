/*
 * Shows a dialog of hour, minute and optional second NumberPickers and reports the chosen time to
 * a DialogCallBack. The chosen time is kept between a minimum and a maximum time of day. Bounds
 * and the starting time are parsed from HH:mm:ss or HH:mm strings into the mScope* and mSelect*
 * fields. resetTime turns those fields into picker ranges and labels, hour first, then minute,
 * then second. The minute range narrows only when the selected hour sits on a bound, and the
 * second range only when hour and minute both do, so each hour or minute change re-runs resetTime.
 * The public setters only change fields, and the pickers change only when resetTime runs.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

/**
 * @Description: 时间选择控件
 */

public class DialogTimeView extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    /**
     * Full-day limits; they seed the range fields and are the minute and second ranges used
     * whenever the selection is not on a bound.
     */
    private final int  MIN_HOUR     = 0;
    private final int  MAX_HOUR     = 23;

    private final int  MIN_MINUTE   = 0;
    private final int  MAX_MINUTE   = 59;

    private final int  MIN_SECOND   = 0;
    private final int  MAX_SECOND   = 59;

    /**
     * Last string passed to setTime; it is null until then, so initData starts from the current
     * clock time.
     */
    private String     time;             // 当前时间
    private String     maxTime         = "23:59:59";  // 最大时间
    private String     minTime         = "00:00:00";  // 最小时间
    private boolean    isShowSecond    = false;  // 显示秒

    /**
     * Picker labels; index 0 matches the picker's min value, and each array is rebuilt only when
     * its range changes.
     */
    private String[]   mHours;           // 小时
    private String[]   mMinutes;         // 分钟
    private String[]   mSeconds;         // 秒


    /**
     * These start values are replaced in initData, first by the current clock and then by
     * setTime's clamped result.
     */
    private int        mSelectHour     = 12;  // 选中的小时
    private int        mSelectMinute   = 30;  // 选中的分钟
    private int        mSelectSecond   = 30;  // 选中的秒

    private Calendar   mCalendar;
    /**
     * The setters try the HH:mm:ss format first, then HH:mm, whose seconds come out as 0.
     */
    SimpleDateFormat   mSdf                   = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat   mSdf1                  = new SimpleDateFormat("HH:mm");
    /**
     * Bounds parsed from maxTime and minTime. They limit the hour picker directly, and the minute
     * and second pickers only at a boundary hour or minute.
     */
    private int        mScopeMaxHour          = MAX_HOUR;
    private int        mScopeMaxMinute        = MAX_MINUTE;
    private int        mScopeMaxSecond        = MAX_SECOND;
    private int        mScopeMinHour          = MIN_HOUR;
    private int        mScopeMinMinute        = MIN_MINUTE;
    private int        mScopeMinSecond        = MIN_SECOND;

    private int        mMaxHour               = MAX_HOUR;
    private int        mMinHour               = MIN_HOUR;

    /**
     * Minute and second ranges last applied to the pickers; resetMinute and resetSecond write them
     * and resetTime reads them.
     */
    private int        mMaxMinute             = MAX_MINUTE;
    private int        mMinMinute             = MIN_MINUTE;

    private int        mMaxSecond             = MAX_SECOND;
    private int        mMinSecond             = MIN_SECOND;

    private DialogCallBack mListener;
    private View       root;
    private NumberPicker np_hour;
    private NumberPicker np_minute;
    private NumberPicker np_second;
    private TextView   tv_second;


    /**
     * Receives the result of the confirm and cancel buttons; confirm gets the zero-padded text
     * plus the three numeric fields.
     */
    public interface DialogCallBack {

        public void confirm(String time, int hour, int minute, int second);

        public void cancel();

    }

    /**
     * Each constructor inflates the views before initData, because initData ends in resetTime,
     * which configures those pickers.
     */
    public DialogTimeView(Context context) {
        super(context);
        init();
        initData();
    }

    public DialogTimeView(Context context, int theme) {
        super(context, theme);
        init();
        initData();
    }

    protected DialogTimeView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
        initData();
    }


    /**
     * @Title: init
     * @Description: 初始化对话框布局
     * @return: void
     */
    private void init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.select_time_view, null);
        setContentView(root);

        np_hour = (NumberPicker) root.findViewById(R.id.np_hour);
        np_minute = (NumberPicker) root.findViewById(R.id.np_minute);
        np_second = (NumberPicker) root.findViewById(R.id.np_second);
        tv_second = (TextView) root.findViewById(R.id.tv_second);

        // The dialog itself handles value changes of all three pickers and tells them apart by
        // view id in onValueChange.
        np_hour.setOnValueChangedListener(this);
        np_minute.setOnValueChangedListener(this);
        np_second.setOnValueChangedListener(this);

        root.findViewById(R.id.img_cancel).setOnClickListener(this);
        root.findViewById(R.id.img_confirm).setOnClickListener(this);

        // The pickers' text fields are made unfocusable, so values are chosen on the wheel rather
        // than typed.
        np_hour.setEditTextFocusable(false);
        np_minute.setEditTextFocusable(false);
        np_second.setEditTextFocusable(false);
        np_hour.setEnabled(true);
        np_minute.setEnabled(true);
        np_second.setEnabled(true);
    }

    /**
     * @Title: initData
     * @Description: 初始数据
     * @return: void
     */
    private void initData() {
        // mCalendar must exist before setMaxTime and setMinTime run, because both clear it.
        mCalendar = Calendar.getInstance();
        mSelectHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mSelectMinute = mCalendar.get(Calendar.MINUTE);
        mSelectSecond = mCalendar.get(Calendar.SECOND);
        // The bounds are set before setTime because setTime clamps against them. Here time is
        // still null, so the current clock time is selected.
        setMaxTime(maxTime);
        setMinTime(minTime);
        setTime(time);
        resetTime();
    }

    /**
     * @Title: setMaxTime
     * @Description: 设置最大的时间，传入格式HH:mm:ss或HH:mm
     * @param maxTime
     * @return: void
     */
    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
        // An empty or null string is stored, but the previous bounds stay unchanged.
        if (!TextUtils.isEmpty(maxTime)) {
            mCalendar.clear();
            // If neither format parses, the bound falls back to the current clock time, and
            // mCalendar is replaced by that new instance.
            try {
                mCalendar.setTime(mSdf.parse(maxTime));
            } catch (ParseException e) {
                e.printStackTrace();
                try {
                    mCalendar.setTime(mSdf1.parse(maxTime));
                } catch (ParseException e1) {
                    mCalendar = Calendar.getInstance();
                }
            }
            // Only time-of-day fields are read, so the date part of the parsed value does not
            // matter. A new bound shows only after resetTime runs.
            mScopeMaxHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            mScopeMaxMinute = mCalendar.get(Calendar.MINUTE);
            mScopeMaxSecond = mCalendar.get(Calendar.SECOND);
        }
    }

    /**
     * @Title: setMinTime
     * @Description: 设置最小时间，传入格式HH:mm:ss或HH:mm
     * @param minTime
     * @return: void
     */
    public void setMinTime(String minTime) {
        this.minTime = minTime;
        // Uses the same parsing and fallback as setMaxTime, filling the lower bounds; empty input
        // keeps the old bounds, and resetTime must follow.
        if (!TextUtils.isEmpty(minTime)) {
            mCalendar.clear();
            try {
                mCalendar.setTime(mSdf.parse(minTime));
            } catch (ParseException e) {
                e.printStackTrace();
                try {
                    mCalendar.setTime(mSdf1.parse(minTime));
                } catch (ParseException e1) {
                    mCalendar = Calendar.getInstance();
                }
            }
            mScopeMinHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            mScopeMinMinute = mCalendar.get(Calendar.MINUTE);
            mScopeMinSecond = mCalendar.get(Calendar.SECOND);
        }
    }

    /**
     * @Title: setTime
     * @Description: 设置时间，超出设置的时间范围时显示最大或最小时间，设置的格式为HH:mm:ss或HH:mm
     * @param time
     * @return: void
     */
    public void setTime(String time) {
        this.time = time;
        // Unlike the bound setters, an empty or null time selects the current clock time.
        if (!TextUtils.isEmpty(time)) {
            mCalendar.clear();
            try {
                mCalendar.setTime(mSdf.parse(time));
            } catch (ParseException e) {
                // Parse failures are silent here, with the same HH:mm fallback and current-time
                // default.
                try {
                    mCalendar.setTime(mSdf1.parse(time));
                } catch (ParseException e1) {
                    mCalendar = Calendar.getInstance();
                }
            }
        } else {
            mCalendar.clear();
            mCalendar = Calendar.getInstance();
        }

        // Example with a max of 18:30:00: 20:15:40 lies past the bound hour, so minute and second
        // jump to 30 and 00 and the hour becomes 18. 18:45:10 keeps its hour, but the minute is
        // cut to 30; the second is cut to 00 only when seconds are shown.
        mSelectHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mSelectMinute = mCalendar.get(Calendar.MINUTE);
        mSelectSecond = mCalendar.get(Calendar.SECOND);

        // 最大选中时间
        if (mSelectHour >= mScopeMaxHour) {
            if (mSelectHour > mScopeMaxHour) {
                mSelectMinute = mScopeMaxMinute;
                mSelectSecond = mScopeMaxSecond;
            }
            mSelectHour = mScopeMaxHour;
            mSelectMinute = Math.min(mSelectMinute, mScopeMaxMinute);
            if (isShowSecond && mSelectMinute == mScopeMaxMinute) {
                mSelectSecond = Math.min(mSelectSecond, mScopeMaxSecond);
            }
        }

        // 最小选中时间
        if (mSelectHour <= mScopeMinHour) {
            // Mirrors the maximum clamp. It runs second, so if the minimum is later than the
            // maximum, the lower bound wins.
            if (mSelectHour < mScopeMinHour) {
                mSelectMinute = mScopeMinMinute;
                mSelectSecond = mScopeMinSecond;
            }
            mSelectHour = mScopeMinHour;
            mSelectMinute = Math.max(mSelectMinute, mScopeMinMinute);
            if (isShowSecond && mSelectMinute == mScopeMinMinute) {
                mSelectSecond = Math.max(mSelectSecond, mScopeMinSecond);
            }
        }
    }

    /**
     * @Title: isShowSecond
     * @Description: 是否显示秒
     * @param isShowSecond
     * @return: void
     */
    public void isShowSecond(boolean isShowSecond) {
        // Only toggles visibility. resetSecond and setTime read this flag, so turn seconds on
        // before setTime and resetTime to give the second picker a clamped value, a range and
        // labels.
        this.isShowSecond = isShowSecond;
        np_second.setVisibility(isShowSecond ? View.VISIBLE : View.GONE);
        tv_second.setVisibility(isShowSecond ? View.VISIBLE : View.GONE);
    }

    /**
     * @Title: resetTime
     * @Description: 重设时间，用于动态更新上下限
     * @return: void
     */
    public void resetTime() {
        // Hour, minute and second are refreshed in this order because each reset clamps its own
        // selection. The next reset then derives its range from the clamped values above it.
        if (resetHour()) {
            // Labels are cleared before the range changes, so the old array, sized for the
            // previous range, is never paired with the new min and max. They are reattached once
            // the range and value are set.
            np_hour.setDisplayedValues(null);
            np_hour.setMinValue(mScopeMinHour);
            np_hour.setMaxValue(mScopeMaxHour);
            np_hour.setValue(mSelectHour);
            np_hour.setDisplayedValues(mHours);
        }
        if (resetMinute()) {
            np_minute.setDisplayedValues(null);
            np_minute.setMaxValue(mMaxMinute);
            np_minute.setMinValue(mMinMinute);
            np_minute.setValue(mSelectMinute);
            np_minute.setDisplayedValues(mMinutes);
        }
        if (resetSecond()) {
            np_second.setDisplayedValues(null);
            np_second.setMaxValue(mMaxSecond);
            np_second.setMinValue(mMinSecond);
            np_second.setValue(mSelectSecond);
            np_second.setDisplayedValues(mSeconds);
        }
    }

    /**
     * @Title: resetHour
     * @Description: 重设小时
     * @return
     * @return: boolean
     */
    private boolean resetHour() {
        // Returns true when the hour picker needs new bounds or a new value. When the bounds
        // differ, the selection is clamped and the labels rebuilt. For example, an 08:00 to 18:00
        // scope gives 11 unpadded labels, "8" to "18".
        boolean changed = true;

        // 小时的上下限变化时，重建显示值
        if (np_hour == null || np_hour.getMaxValue() != mScopeMaxHour || np_hour.getMinValue() != mScopeMinHour) {
            if (mSelectHour >= mScopeMaxHour) {
                mSelectHour = mScopeMaxHour;
            }
            if (mSelectHour <= mScopeMinHour) {
                mSelectHour = mScopeMinHour;
            }
            mHours = new String[mScopeMaxHour + 1 - mScopeMinHour];
            for (int i = mScopeMinHour; i <= mScopeMaxHour; i++) {
                mHours[i - mScopeMinHour] = i + "";
            }
        } else {
            // 上下限未变化，且选中的小时值未变化时，无需更新
            changed = !(np_hour != null && np_hour.getValue() == mSelectHour);
        }

        return changed;
    }

    /**
     * @Title: resetMinute
     * @Description: 重设分钟
     * @return
     * @return: boolean
     */
    private boolean resetMinute() {
        // At the max hour, minutes end at the bound's minute; at the min hour, they start at its
        // minute. If both bounds share one hour, both limits apply. For example, max 18:30 with
        // hour 18 gives a range of 0..30 with 31 labels, "00" to "30".
        boolean changed = true;

        // 选中的小时达到上下限时，分钟的上下限随之更新，否则为默认的0~59
        int maxMinute = MAX_MINUTE;
        int minMinute = MIN_MINUTE;

        if (mSelectHour >= mScopeMaxHour) {
            maxMinute = mScopeMaxMinute;
        }

        if (mSelectHour <= mScopeMinHour) {
            minMinute = mScopeMinMinute;
        }

        // 分钟的上下限变化时，重建显示值
        if (np_minute == null || np_minute.getMaxValue() != maxMinute || np_minute.getMinValue() != minMinute) {
            mMaxMinute = maxMinute;
            mMinMinute = minMinute;
            // Clamping keeps the later setValue in resetTime inside the new range. It also fixes
            // the minute that resetSecond compares with the bounds.
            if (mSelectMinute > maxMinute) {
                mSelectMinute = maxMinute;
            }
            if (mSelectMinute < minMinute) {
                mSelectMinute = minMinute;
            }
            mMinutes = new String[maxMinute - minMinute + 1];
            for (int i = minMinute; i <= maxMinute; i++) {
                if (i < 10) {
                    mMinutes[i - minMinute] = "0" + i;
                } else {
                    mMinutes[i - minMinute] = i + "";
                }
            }
        } else {
            // 上下限未变化，且选中的分钟值未变化时，无需更新
            changed = !(np_minute != null && np_minute.getValue() == mSelectMinute);
        }
        return changed;
    }

    /**
     * @Title: resetSecond
     * @Description: 重设秒
     * @return
     * @return: boolean
     */
    private boolean resetSecond() {
        // Stays false while seconds are hidden, so resetTime leaves the second picker untouched.
        boolean changed = false;
        if (isShowSecond) {
            changed = true;

            int max_second = MAX_SECOND;
            int min_second = MIN_SECOND;

            // The second range narrows only when hour and minute both sit on the same bound. For
            // example, 18:30 under a max of 18:30:15 gives a range of 0..15.
            if (mSelectHour == mScopeMaxHour) {
                if (mSelectMinute == mScopeMaxMinute) {
                    max_second = mScopeMaxSecond;
                }
            }
            if (mSelectHour == mScopeMinHour) {
                if (mSelectMinute == mScopeMinMinute) {
                    min_second = mScopeMinSecond;
                }
            }

            // 秒的上下限变化时，重建显示值
            if (np_second == null || np_second.getMaxValue() != max_second || np_second.getMinValue() != min_second) {
                mMaxSecond = max_second;
                mMinSecond = min_second;
                if (mSelectSecond > max_second) {
                    mSelectSecond = max_second;
                }
                if (mSelectSecond < min_second) {
                    mSelectSecond = min_second;
                }
                mSeconds = new String[max_second - min_second + 1];
                for (int i = min_second; i <= max_second; i++) {
                    if (i < 10) {
                        mSeconds[i - min_second] = "0" + i;
                    } else {
                        mSeconds[i - min_second] = i + "";
                    }
                }
            } else {
                // 上下限未变化，且选中的秒值未变化时，无需更新
                changed = !(np_second != null && np_second.getValue() == mSelectSecond);
            }
        }
        return changed;
    }

    /**
     *  数值变化监听器
     * @param numberPicker
     * @param oldVal
     * @param newVal
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Hour and minute changes re-run resetTime because they can move the narrower ranges below
        // them. A second change affects no other range, so it is only stored.
        int id = numberPicker.getId();
        switch (id) {
            case R.id.np_hour:
                mSelectHour = newVal;
                resetTime();
                break;
            case R.id.np_minute:
                mSelectMinute = newVal;
                resetTime();
                break;
            case R.id.np_second:
                mSelectSecond = newVal;
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_confirm:
                // The dialog closes before the callback runs.
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    // Builds zero-padded text: 9, 5, 7 gives "09:05", or "09:05:07" with seconds
                    // shown. The numeric second is passed even when seconds are hidden.
                    StringBuffer sb = new StringBuffer();
                    if (mSelectHour < 10) {
                        sb.append("0");
                    }
                    sb.append(mSelectHour).append(":");

                    if (mSelectMinute < 10) {
                        sb.append("0");
                    }
                    sb.append(mSelectMinute);

                    if (isShowSecond) {
                        sb.append(":");
                        if (mSelectSecond < 10) {
                            sb.append("0");
                        }
                        sb.append(mSelectSecond);
                    }

                    mListener.confirm(sb.toString(), mSelectHour, mSelectMinute, mSelectSecond);
                }
                break;
            case R.id.img_cancel:
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.cancel();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 按钮点击事件监听器
     */
    public void setDialogCallBack(DialogCallBack callBack) {
        // Without a callback, the buttons only close the dialog.
        mListener = callBack;
    }

}
