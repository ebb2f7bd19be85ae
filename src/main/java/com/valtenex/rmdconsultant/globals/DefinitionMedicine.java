/*
 * Holds the drawable ids of the medicine line colors in a fixed order.
 */
package com.valtenex.rmdconsultant.globals;

import com.valtenex.rmdconsultant.R;

/**
 * 用药记录的图标颜色，与用药趋势图（RangeBarChartView）各条线的颜色同序：
 * 蓝、黄、浅绿、深橘、天蓝、紫、紫红、草绿、中蓝、鲜红、卡其、深紫
 */
public class DefinitionMedicine {

    /**
     * Twelve entries, indexes 0 to 11; records are matched to chart lines by position here, so the
     * order matters as much as the colors.
     */
    public static final int[] mDataLineColorList = new int[]{
            R.drawable.medicine_line_blue,
            R.drawable.medicine_line_yellow,
            R.drawable.medicine_line_light_green,
            R.drawable.medicine_line_dark_orange,
            R.drawable.medicine_line_skyblue,
            R.drawable.medicine_line_purple,
            R.drawable.medicine_line_purple_red,
            R.drawable.medicine_line_grass_green,
            R.drawable.medicine_line_medium_blue,
            R.drawable.medicine_line_bright_red,
            R.drawable.medicine_line_khaki,
            R.drawable.medicine_line_dark_purple,
    };
}
