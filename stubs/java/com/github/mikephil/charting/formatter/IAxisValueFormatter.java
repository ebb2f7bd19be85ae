// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// turns an axis label value into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
