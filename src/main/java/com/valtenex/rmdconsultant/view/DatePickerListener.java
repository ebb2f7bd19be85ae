package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;

/**
 * What DateDialog reports: confirm(date as yyyyMMdd, year, month, day) or cancel().
 */
public interface DatePickerListener extends DialogDateView.DialogCallBack {
}
