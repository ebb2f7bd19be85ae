/*
 * Shows a dialog with a title, a text field, a clear button and cancel and complete buttons. The
 * setters store values in fields that onCreate copies into the views, so they must be called
 * before the dialog is first created; only setInputType also updates a field that already exists.
 * onCreate opens the soft keyboard after a delay, and onStop and the cancel button hide it. The
 * complete button only forwards the click, so the caller reads the text with getEditContentStr and
 * decides whether to dismiss.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;

import java.util.Timer;
import java.util.TimerTask;

public class EditTextDialogV extends Dialog {

	private Context context;

	private TextView btn_cancel;

	private View.OnClickListener cancelbtnClickListener;

	private TextView btn_complete;

	private View.OnClickListener completebtnClickListener;

	private ImageView btn_clear;
	
	private EditText edt_content;

	private TextView txt_title;

	private String titleStr;

	private String contentHintStr;

	private InputMethodManager inputManager;

	private int maxLength;
	private String contentStr;

	private int inputType = InputType.TYPE_CLASS_TEXT;

	public EditTextDialogV(Context context) {
		super(context, R.style.choose_photo_dialog);

		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onStop() {
		// Hides the keyboard while the field still has its window, before the dialog stops.
		hideSoftInput(edt_content);
		super.onStop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edittext_v);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = Math.min(dm.widthPixels, dm.heightPixels) * 1;
		getWindow().setAttributes(lp);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);
		btn_complete = (TextView) findViewById(R.id.btn_complete);
		txt_title = (TextView) findViewById(R.id.txt_title);
		edt_content = (EditText) findViewById(R.id.edt_content);
		btn_clear = (ImageView) findViewById(R.id.btn_clear);

		txt_title.setText(titleStr);
		edt_content.setInputType(inputType);
		edt_content.setHint(contentHintStr);
		edt_content.setText(contentStr);
		// Places the cursor after the preset text. It is skipped when the text is null or empty.
		if (!TextUtils.isEmpty(contentStr)) {
			edt_content.setSelection(contentStr.length());
		}

		// The default of 0 means no limit; for example, 20 caps the input at 20 characters.
		// setFilters replaces any filters the layout set.
		if (maxLength != 0) {
			InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
			filters[0] = new InputFilter.LengthFilter(maxLength);
			edt_content.setFilters(filters);
		}

		// The timer fires once after 500 ms and cancels itself, which ends its background thread.
		// inputManager is assigned only here, so hideSoftInput does nothing until this has run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(edt_content, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 500);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel hides the keyboard but does not dismiss the dialog; that is left to the
				// listener.
				hideSoftInput(v);
				if (cancelbtnClickListener != null) {
					cancelbtnClickListener.onClick(v);
				}
			}
		});

		btn_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (completebtnClickListener != null) {
					completebtnClickListener.onClick(v);
				}
			}
		});

		btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_content.setText("");
			}
		});
		
	}

	private void hideSoftInput(View v) {
		if (inputManager != null)
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void setOnCancelbtnClickListener(View.OnClickListener clickListener) {
		this.cancelbtnClickListener = clickListener;
	}

	public void setOnCompletebtnClickListener(View.OnClickListener clickListener) {
		this.completebtnClickListener = clickListener;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	/**
	 * 设置EditText的提示文字
	 * @param contentHintStr
	 */
	public void setContentHintStr(String contentHintStr) {
		this.contentHintStr = contentHintStr;
	}

	/**
	 * 设置EditText的默认文字
	 * @param contentStr
	 */
	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	/**
	 * 获取EditText中的文字
	 * @return
	 */
	public String getEditContentStr() {
		// Reads the live field, so this works only after onCreate has found edt_content.
		return edt_content.getText().toString();
	}

	/**
	 * set max length
	 */
	public void setMaxLength(int length) {
		this.maxLength = length;
	}

	/**
	 * If the field already exists, the type is applied at once; otherwise onCreate applies it.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
		if (edt_content != null)
			edt_content.setInputType(this.inputType);
	}

}
