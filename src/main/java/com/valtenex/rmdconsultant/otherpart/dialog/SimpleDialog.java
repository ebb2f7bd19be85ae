/*
 * Shows a generic two-button message dialog configured through chained setters. The title, text,
 * button labels and click handlers are stored in fields and read only in onCreate, so they must be
 * set before the dialog is first shown. Each button closes the dialog before running its optional
 * handler.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

public class SimpleDialog extends Dialog {
	private Context context;
	private String title;
	private String strContent;

	private String leftbtnString;
	private View.OnClickListener leftbtnClickListener;

	private String rightbtnString;
	private View.OnClickListener rightbtnClickListener;

	public SimpleDialog(Context context) {
		super(context, R.style.out_dialog);
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_simple);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Only the width is forced, to 80% of the screen (e.g. 1080 px wide gives 864 px). The
		// height follows the layout.
		lp.width = (int) (dm.widthPixels * 0.8);
		getWindow().setAttributes(lp);

		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		TextView txtContent = (TextView) findViewById(R.id.txt_content);
		Button btnLeft = (Button) findViewById(R.id.btn_left);
		Button btnRight = (Button) findViewById(R.id.btn_right);

		txtTitle.setVisibility(View.VISIBLE);
		// A null title falls back to the default prompt text; the title view is made visible even
		// if the layout hides it.
		txtTitle.setText(title != null ? title : "提示");
		txtContent.setText(strContent);
		btnLeft.setText(leftbtnString);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the handler runs after the dialog is already closing, so
				// a handler may open another dialog.
				dismiss();
				if (leftbtnClickListener != null) {
					leftbtnClickListener.onClick(v);
				}
			}
		});

		btnRight.setText(rightbtnString);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (rightbtnClickListener != null) {
					rightbtnClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * Each setter returns this so calls can be chained, e.g. new
	 * SimpleDialog(ctx).setTitle(t).setContent(c).show().
	 */
	public SimpleDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public SimpleDialog setContent(String content) {
		strContent = content;
		return this;
	}

	public SimpleDialog setLeftbtn(String string, View.OnClickListener onClickListener) {
		leftbtnString = string;
		leftbtnClickListener = onClickListener;
		return this;
	}

	public SimpleDialog setRightbtn(String string, View.OnClickListener onClickListener) {
		rightbtnString = string;
		rightbtnClickListener = onClickListener;
		return this;
	}
}
