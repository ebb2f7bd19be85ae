/*
 * Shows a list of DialogDataListEntity values as radio buttons in a dialog meant to rise from the
 * bottom of the screen. Tapping a row makes it the only selected entry, dismisses the dialog and
 * passes the row's position to the registered listener. The selection lives in each entity's
 * isSelected flag, so the caller's own list objects are changed. The views and the adapter are
 * built in onCreate, so setDataList and the title must be set with that order in mind.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.DialogDataListEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonButtomDrawDataListDialog extends Dialog {

	private Context context;

	private TextView btn_cancel;

	private ListView list_content;

	private TextView txt_title;

	private List<DialogDataListEntity> dataList = new ArrayList<DialogDataListEntity>();

	private String titleStr;

	private MyListAdapter mListAdapter;

	private OnItemCickLinstener onItemCickLinstener;

	public CommonButtomDrawDataListDialog(Context context) {
		super(context, R.style.choose_photo_dialog);

		this.context = context;

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * get title str
	 * 
	 * @return
	 */
	public String getTitleStr() {
		return titleStr;
	}

	/**
	 * set title str
	 * 
	 * @param titleStr
	 */
	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public void setOnItemListener(OnItemCickLinstener linstener) {
		this.onItemCickLinstener = linstener;
	}

	/**
	 * set List data
	 * 
	 * @param list
	 */
	public void setDataList(List<DialogDataListEntity> list) {

		// The adapter reads this field directly, so assigning it and notifying rebinds the rows.
		// mListAdapter and list_content exist only after onCreate, so a call made before the
		// dialog is created throws a NullPointerException.
		this.dataList = list;
		mListAdapter.notifyDataSetChanged();

		// Scrolls to the first entry flagged as selected. With flags false, true, true it scrolls
		// to index 1; with no flags set, the list stays where it is.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelected) {
				list_content.setSelection(i);
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list_radio_button_v);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is the shorter screen side, so in landscape the dialog does not span the whole
		// width. On a 1080x2340 screen it is 1080 in both orientations.
		lp.width = Math.min(dm.widthPixels, dm.heightPixels) * 1;
		getWindow().setAttributes(lp);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);

		txt_title = (TextView) findViewById(R.id.txt_title);

		list_content = (ListView) findViewById(R.id.list_content);

		mListAdapter = new MyListAdapter(context);

		list_content.setAdapter(mListAdapter);
		// The title is read only here, so calling setTitleStr after onCreate does not change the
		// text on screen.
		txt_title.setText(titleStr);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The settings go to the window of the dialog passed in, which may not be this one. Gravity
	 * and the slide animation are set before show so that they apply to the first display.
	 */
	public void showDialogByBottom(Dialog dialog) {
		Window window = dialog.getWindow();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.FilterBottmToTopDialogStyle);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			RadioButton radio_value;

			LinearLayout lay_Item;
		}

		/**
		 * Marks the entry as the only selected one. If it is already selected, no flags change,
		 * but the list is still refreshed.
		 */
		public void select(int position) {

			if (!dataList.get(position).isSelected) {
				dataList.get(position).isSelected = true;

				for (int i = 0; i < dataList.size(); i++) {
					if (i != position) {
						dataList.get(i).isSelected = false;
					}
				}

			}

			notifyDataSetChanged();

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Recycled rows reuse the ViewHolder kept in their tag. Only newly inflated rows look
			// up their child views.
			ViewHolder holder = null;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.dialog_list_radio_button_item_v, null);
				holder = new ViewHolder();

				holder.lay_Item = (LinearLayout) convertView
						.findViewById(R.id.lay_Item);

				holder.radio_value = (RadioButton) convertView
						.findViewById(R.id.radio_value);
				convertView.setTag(holder);
			}

			DialogDataListEntity entity = dataList.get(position);

			holder.radio_value.setChecked(entity.isSelected);
			holder.radio_value.setText(entity.value);

			// The radio button and the row container get the same handler, so tapping either one
			// selects the row. The listener is called after dismiss and receives the index into
			// dataList.
			holder.radio_value.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					select(position);

					dismiss();
					if (onItemCickLinstener != null) {
						onItemCickLinstener.onItemClick(position);
					}

				}
			});

			holder.lay_Item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					select(position);

					dismiss();
					if (onItemCickLinstener != null) {
						onItemCickLinstener.onItemClick(position);
					}

				}
			});

			return convertView;
		}
	}

	public interface OnItemCickLinstener {
		void onItemClick(int position);
	}
}
