/*
 * Shows a dialog with three wheel pickers for year, month and day, limited to an optional
 * inclusive range of dates given as yyyyMMdd strings, with slashes and dashes removed first. Each
 * constructor inflates the layout and wires the listeners, then seeds the selection with today's
 * date and applies the default bounds. The setters parse into shared bound and selection fields
 * through one scratch Calendar, and resetDate then rebuilds each picker from those fields, year
 * first, because the month and day ranges depend on the year and month chosen. The confirm and
 * cancel buttons dismiss the dialog and report to the single DialogCallBack.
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

public class DialogDateView extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    private final int MIN_DAY = 1;
    /**
     * Inclusive outer bounds of the selectable dates, with months 1-based. setMaxDate and
     * setMinDate overwrite them, and the defaults span 1900-01-01 to 2100-12-31.
     */
    private int mScopeMaxYear = 2100;
    private int mScopeMaxMonth = 12;
    private int mScopeMaxDay = 31;
    private int mScopeMinYear = 1900;
    private int mScopeMinMonth = 1;
    private int mScopeMinDay = 1;
    /**
     * Ranges now applied to the month and day pickers, recomputed by resetMonths and resetDays.
     * They are narrower than 1-12 and 1-length only in the bound year or month.
     */
    private int mMaxMonth = 12;
    private int mMinMonth = 1;
    private int mMaxDay = 30;
    private int mMinDay = 1;
    /**
     * Current selection, month 1-based. initData replaces these defaults with today's date.
     */
    private int mSelectYear = 1980;
    private int mSelectMonth = 1;
    private int mSelectDay = 1;
    /**
     * Scratch calendar shared by every parse. Each use clears it first so that no field from an
     * earlier date leaks into the next.
     */
    private Calendar mCalendar;
    private String[] mYears;
    private String[] mMonths;
    private String[] mDays;
    private View root;
    private NumberPicker np_year, np_month, np_day;
    /**
     * Parsing is lenient by default, so a day past the end of its month, such as 20230231, rolls
     * into the next month (March 3) instead of throwing.
     */
    SimpleDateFormat mSdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Normalised copies of the last strings given to the setters. initData feeds them back through
     * the setters, so at construction only minDate has an effect.
     */
    private String date;
    private String maxDate = null;
    private String minDate = "19000101";

    public DialogDateView(Context context) {
        super(context);
        // init must run before initData because initData ends in resetDate, which reads and sets
        // the pickers.
        init();
        initData();
    }

    public DialogDateView(Context context, int theme) {
        super(context, theme);
        init();
        initData();
    }

    public DialogDateView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
        initData();
    }

    private void init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.select_date_view, null);
        setContentView(root);
        np_year = (NumberPicker) root.findViewById(R.id.np_year);
        np_month = (NumberPicker) root.findViewById(R.id.np_month);
        np_day = (NumberPicker) root.findViewById(R.id.np_day);
        np_year.setOnValueChangedListener(this);
        np_month.setOnValueChangedListener(this);
        np_day.setOnValueChangedListener(this);
        root.findViewById(R.id.img_cancel).setOnClickListener(this);
        root.findViewById(R.id.img_confirm).setOnClickListener(this);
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
        // Bounds are applied before setDate so that the selection is clamped against them.
        setMaxDate(maxDate);
        setMinDate(minDate);
        setDate(date);
        resetDate();
    }

    /**
     * Updates only the fields. The pickers show the new bound after resetDate is called. A string
     * that does not parse leaves the old bound in place, and null or empty keeps it too.
     */
    public void setMaxDate(String maxDate) {
        this.maxDate = (maxDate == null) ? null : maxDate.replace("/", "").replace("-", "");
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

    public void setMinDate(String minDate) {
        this.minDate = (minDate == null) ? null : minDate.replace("/", "").replace("-", "");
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
     * Clamps against the bounds set so far, so call it after setMaxDate and setMinDate. With max
     * 20240615, the date 20241120 becomes year 2024, month min(11,6)=6, and since that month
     * equals the bound month, day min(20,15)=15.
     */
    public void setDate(String date) {
        this.date = (date == null) ? null : date.replace("/", "").replace("-", "");
        if (!TextUtils.isEmpty(this.date)) {
            try {
                mCalendar.clear();
                mCalendar.setTime(mSdf.parse(this.date));
                mSelectYear = mCalendar.get(Calendar.YEAR);
                mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
                mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);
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
     * Each picker's labels are cleared before its range changes, so an old label array never pairs
     * with a range of a different length. The new labels are set after the value.
     */
    public void resetDate() {
        if (resetYears()) {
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

    private boolean resetYears() {
        boolean change = true;
        // The label array is rebuilt only when the year bounds differ from the picker's range.
        // Otherwise the method reports a change only when the picker's value differs from the
        // selection.
        if (np_year == null || np_year.getMaxValue() != mScopeMaxYear || np_year.getMinValue() != mScopeMinYear) {

            if (mSelectYear > mScopeMaxYear) {
                mSelectYear = mScopeMaxYear;
            }
            if (mSelectYear < mScopeMinYear) {
                mSelectYear = mScopeMinYear;
            }
            // One label per year, indexed from the minimum: 1900 to 2100 gives 201 entries.
            mYears = new String[mScopeMaxYear + 1 - mScopeMinYear];
            for (int i = mScopeMinYear; i <= mScopeMaxYear; i++) {
                mYears[i - mScopeMinYear] = "" + (i);
            }
        } else {
            if (np_year.getValue() == mSelectYear) {
                change = false;
            }
        }
        return change;
    }

    private boolean resetMonths() {
        boolean change = true;
        int max = MAX_MONTH;
        int min = MIN_MONTH;
        // Months narrow only in a bound year. With a minimum of 20190315 and year 2019 selected,
        // months run 03 to 12.
        if (mSelectYear >= mScopeMaxYear) {
            max = mScopeMaxMonth;
        }
        if (mSelectYear <= mScopeMinYear) {
            min = mScopeMinMonth;
        }
        if (np_month == null || np_month.getMaxValue() != max || np_month.getMinValue() != min) {
            mMaxMonth = max;
            mMinMonth = min;
            if (mSelectMonth > max) {
                mSelectMonth = max;
            }
            if (mSelectMonth < min) {
                mSelectMonth = min;
            }
            // Labels are zero-padded to two digits, matching the day labels.
            mMonths = new String[max - min + 1];
            for (int i = min; i <= max; i++) {
                if (i < 10) {
                    mMonths[i - min] = "0" + (i);
                } else {
                    mMonths[i - min] = "" + (i);
                }
            }
        } else {
            if (np_month.getValue() == mSelectMonth) {
                change = false;
            }
        }
        return change;
    }

    private boolean resetDays() {
        boolean change = true;
        try {

            mCalendar.clear();
            // Parses the first day of the selected month so getActualMaximum returns that month's
            // real length, for example 29 for 202402.
            String date = mSelectYear + "" + (mSelectMonth < 10 ? "0" + mSelectMonth : mSelectMonth) + "01";
            mCalendar.setTime(mSdf.parse(date));
            int max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int min = MIN_DAY;

            // The day range narrows only when both year and month sit on a bound.
            if (mSelectYear == mScopeMaxYear && mSelectMonth == mScopeMaxMonth) {
                max = mScopeMaxDay;
            }
            if (mSelectYear == mScopeMinYear && mSelectMonth == mScopeMinMonth) {
                min = mScopeMinDay;
            }
            if (np_day == null || np_day.getMaxValue() != max || np_day.getMinValue() != min) {
                mMaxDay = max;
                mMinDay = min;
                if (mSelectDay > max) {
                    mSelectDay = max;
                }
                if (mSelectDay < min) {
                    mSelectDay = min;
                }
                mDays = new String[max - min + 1];
                for (int i = min; i <= max; i++) {
                    if (i < 10) {
                        mDays[i - min] = "0" + (i);
                    } else {
                        mDays[i - min] = "" + (i);
                    }
                }
                // The range was rebuilt, so the picker always needs updating. The code below runs
                // only when the range is unchanged or the parse failed.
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
        // A change of year or month can change the ranges below it, so resetDate runs again.
        // Moving from March 31 to February clamps the day to 28 or 29. A change of day affects no
        // other range, so it is only recorded.
        switch (picker.getId()) {
            case R.id.np_year:
                mSelectYear = newVal;
                resetDate();
                break;
            case R.id.np_month:
                mSelectMonth = newVal;
                resetDate();
                break;
            case R.id.np_day:
                mSelectDay = newVal;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed before the listener runs. The date string is zero-padded, so
            // 2024, 3, 5 becomes "20240305".
            case R.id.img_confirm:
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.confirm(mSelectYear + "" + (mSelectMonth < 10 ? ("0" + mSelectMonth)
                            : mSelectMonth) + (mSelectDay < 10 ? ("0" + mSelectDay) : mSelectDay), mSelectYear,
                            mSelectMonth, mSelectDay);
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
        }
    }

    /**
     * Receives the outcome of the dialog. confirm gets the selection both as a yyyyMMdd string and
     * as its 1-based parts, and cancel runs only for the cancel button.
     */
    public interface DialogCallBack {
        public void confirm(String date, int year, int month, int day);

        public void cancel();
    }

    private DialogCallBack mListener;

    /**
     * Replaces any earlier listener. Null is allowed, since both button handlers check for it.
     */
    public void setDialogCallBack(DialogCallBack callBack) {
        this.mListener = callBack;
    }
}
