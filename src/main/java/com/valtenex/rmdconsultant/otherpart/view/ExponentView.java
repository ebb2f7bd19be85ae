/*
 * A horizontal title/value pair built from an inflated layout with two TextViews. The two-argument
 * constructor reads colours from XML attributes and applies them through show(). The setters only
 * change the displayed text.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

public class ExponentView extends LinearLayout {
	private TextView txtTitle, txtValue;
	private String strTitle, strValue;
	private int titleBg, valueBg;
	private int titleColor, valueColor;


	public ExponentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Only this constructor calls initAttrs, so a view built in code never runs show() and
		// keeps the layout's own styling.
		initAttrs(attrs);
	}

	public ExponentView(Context context) {
		super(context);
		init();
	}

	private void initAttrs(AttributeSet attrs) {
		// Defaults when the attribute is absent are a green title background, white title text and
		// black value text.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExponentView);
		// valueBg is read but not used by show(), which gives the value a drawable background
		// instead.
		titleBg = typedArray.getColor(R.styleable.ExponentView_bgTitle, Color.parseColor("#009c44"));
		valueBg = typedArray.getColor(R.styleable.ExponentView_bgValue, Color.WHITE);
		titleColor = typedArray.getColor(R.styleable.ExponentView_colorTitle, Color.WHITE);
		valueColor = typedArray.getColor(R.styleable.ExponentView_colorValue, Color.BLACK);
		typedArray.recycle();
		show();
	}

	private void init() {
		this.setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_exponent, this, true);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtValue = (TextView) findViewById(R.id.txt_value);
	}

	private void show() {
		txtTitle.setBackgroundColor(titleBg);
		txtValue.setBackgroundResource(R.drawable.shape_turquoise_line);
		// Padding is set after the backgrounds because setting a drawable background can replace a
		// view's padding.
		int padding = (int) getResources().getDimension(R.dimen.padding_5);
		txtTitle.setPadding(padding,padding,padding,padding);
		txtValue.setPadding(padding,padding,padding,padding);
		txtTitle.setTextColor(titleColor);
		txtValue.setTextColor(valueColor);

	}

	/**
	 * strTitle and strValue are kept but not read back in this class; the TextView is what shows
	 * the text.
	 */
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
		txtTitle.setText(strTitle);
	}

	public void setStrValue(String strValue) {
		this.strValue = strValue;
		txtValue.setText(strValue);
	}
}
