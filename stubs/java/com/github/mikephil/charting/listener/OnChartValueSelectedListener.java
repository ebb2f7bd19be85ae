// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// told when a tap selects a value of a chart, or selects none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
