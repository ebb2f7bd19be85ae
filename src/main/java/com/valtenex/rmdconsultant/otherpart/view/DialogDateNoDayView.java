/*
 * A dialog that lets the user pick a year, month and day with three number pickers, kept within an
 * optional minimum and maximum date. The constructors build the views and then select today within
 * the default scope, which starts at 19000101. Callers set bounds with setMaxDate and setMinDate,
 * then the selection with setDate, and then call resetDate; the setters change only fields, and
 * setDate clamps against whatever bounds are set when it runs. Each year or month change
 * recomputes the dependent ranges in year, month, day order, and confirm reports the result to the
 * callback.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtenex.rmdconsultant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

public class DialogDateNoDayView extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    /**
     * 最小月份 1
     */
    private final int MIN_MONTH = 1;
    /**
     * 最大月份 12
     */
    private final int MAX_MONTH = 12;
    /**
     * 最小日期 1
     */
    private final int MIN_DAY = 1;
    /**
     * Outer bounds of the selectable range, split into parts; they change only when a bound date
     * parses.
     */
    private int mScopeMaxYear = 2100;
    private int mScopeMaxMonth = 12;
    private int mScopeMaxDay = 31;
    private int mScopeMinYear = 1900;
    private int mScopeMinMonth = 1;
    private int mScopeMinDay = 1;
    /**
     * The month and day ranges the pickers currently show, which shrink at the scope edges.
     */
    private int mMaxMonth = MAX_MONTH;
    private int mMinMonth = MIN_MONTH;
    private int mMaxDay = 30;
    private int mMinDay = MIN_DAY;
    /**
     * The current selection, with months counted from 1 rather than Calendar's 0.
     */
    private int mSelectYear = 1980;
    private int mSelectMonth = 1;
    private int mSelectDay = 1;

    SimpleDateFormat mSdf = new SimpleDateFormat("yyyyMMdd");
    private DialogCallBack mListener;
    private NumberPicker np_month, np_year, np_day;
    /**
     * A shared scratch calendar that each parse clears first, so no field from an earlier date
     * leaks into the next result.
     */
    private Calendar mCalendar;
    private String[] mYears, mMonths, mDays;
    private View root;
    /**
     * Bound and selection strings, kept with separators removed.
     */
    private String maxDate = null, minDate = "19000101", date;

    public DialogDateNoDayView(Context context) {
        super(context);
        // init must run before initData, because initData ends in resetDate, which writes to the
        // pickers.
        init();
        initData();
    }

    public DialogDateNoDayView(Context context, int theme) {
        super(context, theme);
        init();
        initData();
    }

    public DialogDateNoDayView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
        initData();
    }

    private void init() {
        // 实例化视图
        root = LayoutInflater.from(getContext()).inflate(R.layout.select_no_date_view, null);
        setContentView(root);
        np_year = root.findViewById(R.id.np_year);
        np_month = root.findViewById(R.id.np_month);
        np_day = root.findViewById(R.id.np_day);
        // 注册监听事件
        np_year.setOnValueChangedListener(this);
        np_month.setOnValueChangedListener(this);
        np_day.setOnValueChangedListener(this);
        root.findViewById(R.id.img_cancel).setOnClickListener(this);
        root.findViewById(R.id.img_confirm).setOnClickListener(this);
        // 设置内容
        np_year.setEditTextFocusable(false);
        np_month.setEditTextFocusable(false);
        np_day.setEditTextFocusable(false);
        np_year.setEnabled(true);
        np_month.setEnabled(true);
        np_day.setEnabled(true);
    }

    private void initData() {
        mCalendar = Calendar.getInstance();
        mSelectYear = mCalendar.get(Calendar.YEAR);
        mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
        mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // With maxDate still null this call changes nothing, and setDate(null) likewise leaves
        // today selected, so only the default minimum takes effect.
        setMaxDate(maxDate);
        setMinDate(minDate);
        setDate(date);
        resetDate();
    }

    /**
     * 设置可选最大日期(例 20170101 或 2017/01/01 或 2017-01-01)
     **/
    public void setMaxDate(String maxDate) {
        // Strips "/" and "-" so that 2017/01/01, 2017-01-01 and 20170101 all reach the yyyyMMdd
        // parser the same way. A null or empty value leaves the previous upper bound in place, and
        // so does an unparsable value, whose error is only printed.
        this.maxDate = maxDate == null ? null : maxDate.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(this.maxDate)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(this.maxDate));
                mScopeMaxYear = mCalendar.get(Calendar.YEAR);
                mScopeMaxMonth = mCalendar.get(Calendar.MONTH) + 1;
                mScopeMaxDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置可选最小日期(例 20170101 或 2017/01/01 或 2017-01-01)
     **/
    public void setMinDate(String minDate) {
        // Same normalisation and failure handling as setMaxDate, applied to the lower bound.
        this.minDate = minDate == null ? null : minDate.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(this.minDate)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(this.minDate));
                mScopeMinYear = mCalendar.get(Calendar.YEAR);
                mScopeMinMonth = mCalendar.get(Calendar.MONTH) + 1;
                mScopeMinDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前选择日期(例 20170101 或 2017/01/01 或 2017-01-01)
     **/
    public void setDate(String date) {
        this.date = date == null ? null : date.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(this.date)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(this.date));
                mSelectYear = mCalendar.get(Calendar.YEAR);
                mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
                mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);

                // Clamps into scope part by part. With a maximum of 20170615, the date 20180720
                // becomes year 2017, month min(7,6)=6, and since the month now equals 6 the day
                // becomes min(20,15)=15. The date 20170320 keeps day 20, because its month 3 is
                // below 6.
                if (mSelectYear >= mScopeMaxYear) {
                    mSelectYear = mScopeMaxYear;
                    mSelectMonth = Math.min(mSelectMonth, mScopeMaxMonth);
                    if (mSelectMonth == mScopeMaxMonth) {
                        mSelectDay = Math.min(mSelectDay, mScopeMaxDay);
                    }
                }
                if (mSelectYear <= mScopeMinYear) {
                    mSelectYear = mScopeMinYear;
                    mSelectMonth = Math.max(mSelectMonth, mScopeMinMonth);
                    if (mSelectMonth == mScopeMinMonth) {
                        mSelectDay = Math.max(mSelectDay, mScopeMinDay);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新设置选择范围
     */
    public void resetDate() {
        // Order matters: the month range depends on the selected year, and the day range on both
        // year and month, so each step uses values the step before has just clamped.
        if (resetYears()) {
            // Labels are cleared before min and max change, so the old labels array is not read
            // while the range no longer matches its length; the new labels go back on once the
            // range is set.
            np_year.setDisplayedValues(null);
            np_year.setMinValue(mScopeMinYear);
            np_year.setMaxValue(mScopeMaxYear);
            np_year.setValue(mSelectYear);
            np_year.setDisplayedValues(mYears);
        }
        if (resetMonths()) {
            np_month.setDisplayedValues(null);
            np_month.setMaxValue(mMaxMonth);
            np_month.setMinValue(mMinMonth);
            np_month.setValue(mSelectMonth);
            np_month.setDisplayedValues(mMonths);
        }
        if (resetDays()) {
            np_day.setDisplayedValues(null);
            np_day.setMaxValue(mMaxDay);
            np_day.setMinValue(mMinDay);
            np_day.setValue(mSelectDay);
            np_day.setDisplayedValues(mDays);
        }
    }

    /**
     * 重置年的选择范围
     */
    private boolean resetYears() {
        // Returns true when the range has to be rebuilt or when the picker's value differs from
        // mSelectYear, and false when the picker already matches.
        boolean change = true;
        if (np_year == null || np_year.getMaxValue() != mScopeMaxYear || np_year.getMinValue() != mScopeMinYear) {
            if (mSelectYear > mScopeMaxYear) {
                mSelectYear = mScopeMaxYear;
            }
            if (mSelectYear < mScopeMinYear) {
                mSelectYear = mScopeMinYear;
            }
            // One label per year; the default scope of 1900 to 2100 gives 201 entries.
            mYears = new String[mScopeMaxYear + 1 - mScopeMinYear];
            for (int i = mScopeMinYear; i <= mScopeMaxYear; i++) {
                mYears[i - mScopeMinYear] = (i + "");
            }
        } else if (np_year.getValue() == mSelectYear) {
            change = false;
        }
        return change;
    }

    /**
     * 重置月的选择范围
     */
    private boolean resetMonths() {
        boolean change = true;
        int max = MAX_MONTH;
        int min = MIN_MONTH;
        // Only the edge years narrow the range. With a maximum of 201706, selecting 2017 limits
        // months to 1..6; if the minimum and maximum fall in the same year, both limits apply.
        if (mSelectYear >= mScopeMaxYear) {
            max = mScopeMaxMonth;
        }
        if (mSelectYear <= mScopeMinYear) {
            min = mScopeMinMonth;
        }
        if (np_month == null || np_month.getMaxValue() != max || np_month.getMinValue() != min) {
            mMaxMonth = max;
            mMinMonth = min;
            if (mSelectMonth > mMaxMonth) {
                mSelectMonth = mMaxMonth;
            }
            if (mSelectMonth < mMinMonth) {
                mSelectMonth = mMinMonth;
            }
            mMonths = new String[mMaxMonth - mMinMonth + 1];
            for (int i = mMinMonth; i <= max; i++) {
                if (i < 10) {
                    // Months below 10 get a leading zero, so 1..6 shows as "01".."06".
                    mMonths[i - mMinMonth] = ("0" + i);
                } else {
                    mMonths[i - mMinMonth] = (i + "");
                }
            }
        } else if (np_month.getValue() == mSelectMonth) {
            change = false;
        }
        return change;
    }

    /**
     * 重置日的选择范围
     */
    private boolean resetDays() {
        boolean change = true;
        try {
            mCalendar.clear();
            // Parses the first day of the selected month so that getActualMaximum yields that
            // month's real length, for example 29 for 201602 and 28 for 201702.
            mCalendar.setTime(mSdf.parse(mSelectYear + "" + (mSelectMonth < 10 ? "0" + mSelectMonth : mSelectMonth) + "01"));
            int max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int min = MIN_DAY;
            // The day range is cut only in the exact boundary month, such as days 1..15 for June
            // 2017 under a maximum of 20170615.
            if (mSelectYear == mScopeMaxYear && mSelectMonth == mScopeMaxMonth) {
                max = mScopeMaxDay;
            }
            if (mSelectYear == mScopeMinYear && mSelectMonth == mScopeMinMonth) {
                min = mScopeMinDay;
            }
            if (np_day == null || np_day.getMaxValue() != max || np_day.getMinValue() != min) {
                mMaxDay = max;
                mMinDay = min;
                if (mSelectDay > mMaxDay) {
                    mSelectDay = mMaxDay;
                }
                if (mSelectDay < mMinDay) {
                    mSelectDay = mMinDay;
                }
                mDays = new String[mMaxDay - mMinDay + 1];
                for (int i = mMinDay; i <= max; i++) {
                    if (i < 10) {
                        mDays[i - mMinDay] = ("0" + i);
                    } else {
                        mDays[i - mMinDay] = (i + "");
                    }
                }
                // A rebuilt range always reports a change. If the parse fails, control falls
                // through to compare only the picker value.
                return change;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (np_day.getValue() == mSelectDay) {
            change = false;
        }
        return change;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Year and month changes rerun resetDate so the ranges below them follow; a day change
        // only stores the value, since nothing depends on it.
        switch (picker.getId()) {
            case R.id.np_year: {
                mSelectYear = newVal;
                resetDate();
            }
            break;
            case R.id.np_month: {
                mSelectMonth = newVal;
                resetDate();
            }
            break;
            case R.id.np_day: {
                mSelectDay = newVal;
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_confirm: {
                // The dialog is dismissed before the callback runs.
                if (isShowing()) {
                    this.dismiss();
                }
                if (mListener != null) {
                    // Builds a zero-padded yyyyMMdd string, so year 2016, month 1 and day 8 give
                    // "20160108"; the month passed with it is 1-based.
                    mListener.confirm((mSelectYear + "") + (mSelectMonth < 10 ? ("0" + mSelectMonth) : mSelectMonth) + (mSelectDay < 10 ? ("0" + mSelectDay) : mSelectDay), mSelectYear, mSelectMonth, mSelectDay);
                }
            }
            break;
            case R.id.img_cancel: {
                if (isShowing()) {
                    this.dismiss();
                }
                if (mListener != null) {
                    mListener.cancel();
                }
            }
            break;
        }
    }

    /**
     * 设置日期选择的回调接口
     */
    public void setDialogCallBack(DialogCallBack lis) {
        // Only one listener is kept, and a new one replaces the old; with null, the buttons just
        // close the dialog.
        mListener = lis;
    }

    /**
     * Receives the outcome of the dialog: confirm with the selected date as both a string and its
     * parts, or cancel when the cancel button is pressed.
     */
    public interface DialogCallBack {
        /**
         * @param value 例：20160108
         * @param year  例：2016
         * @param month 例：1
         * @param day 例：8
         */
        void confirm(String value, int year, int month, int day);

        void cancel();
    }
}
