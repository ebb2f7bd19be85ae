// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// a vertical axis (left or right) of a bar or line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency side) {
        this.mAxisDependency = side;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** true: the axis starts at 0; false: it starts from the data again */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
        else resetAxisMinimum();
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        // ten percent room above and below the data where the range is not fixed
        super.calculate(mCustomAxisMin ? dataMin : dataMin - range * 0.1f, mCustomAxisMax ? dataMax : dataMax + range * 0.1f);
    }
}
