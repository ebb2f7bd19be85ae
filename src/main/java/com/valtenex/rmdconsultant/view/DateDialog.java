package com.valtenex.rmdconsultant.view;

import android.content.Context;

import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;

/**
 * The year-month-day picker dialog under the names the appointment and further-consultation
 * screens call; DialogDateView does the work.
 */
public class DateDialog extends DialogDateView {

    public DateDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCurrentDate(String date) {
        setDate(date);
    }

    public void initDatePicker() {
        resetDate();
    }

    public void setDatePickerListener(DatePickerListener listener) {
        setDialogCallBack(listener);
    }
}
