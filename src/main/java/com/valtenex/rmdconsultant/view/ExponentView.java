/*
 * Builds a horizontal title-and-value pair from an inflated layout of two TextViews. The XML
 * constructor reads four colours from styled attributes and applies them, along with a bordered
 * value background and equal padding. setStrTitle and setStrValue fill in the text at runtime. The
 * one-argument constructor skips attribute reading, so this class then sets no colours, background
 * or padding.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.StyleableAttrs;

public class ExponentView extends LinearLayout {

    private TextView titleView, valueView;
    private String titleText, valueText;

    private int titleTextColor;// 左侧标题文字颜色
    private int titleBackgroundColor;// 左侧标题背景颜色
    private int secondaryColor;// 读取后未使用
    private int valueTextColor;// 右侧数值文字颜色


    public ExponentView(Context context) {
        super(context);
        initView();
    }

    public ExponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(attrs);
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this (true) makes the layout's views children of this LinearLayout, which
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.view_exponent, this, true);

        titleView = (TextView) findViewById(R.id.txt_title);
        valueView = (TextView) findViewById(R.id.txt_value);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ExponentView);

        // Indexes 0 to 3 follow the order of entries in StyleableAttrs.ExponentView, and each
        // default applies when that attribute is absent from the XML.
        titleBackgroundColor = a.getColor(0, Color.parseColor("#4cc1d2"));
        secondaryColor = a.getColor(1, Color.WHITE);
        titleTextColor = a.getColor(2, Color.WHITE);
        valueTextColor = a.getColor(3, Color.BLACK);

        // The TypedArray must be recycled once read and not touched afterwards.
        a.recycle();

        applyStyle();
    }

    private void applyStyle() {
        titleView.setBackgroundColor(this.titleBackgroundColor);
        valueView.setBackgroundResource(R.drawable.shape_blue_line);

        // getDimension returns pixels as a float, and the int cast truncates, so 7.5 becomes 7.
        int px = (int) getResources().getDimension(R.dimen.padding_5);
        titleView.setPadding(px, px, px, px);
        valueView.setPadding(px, px, px, px);

        titleView.setTextColor(this.titleTextColor);
        valueView.setTextColor(this.valueTextColor);
    }

    public void setStrTitle(String titleText) {
        this.titleText = titleText;
        titleView.setText(titleText);
    }

    public void setStrValue(String valueText) {
        this.valueText = valueText;
        valueView.setText(valueText);
    }
}
