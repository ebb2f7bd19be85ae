/*
 * Shows a patient's full disease list in a dialog-styled window that is 80% of the display's width
 * and height. The list arrives as a serialized ArrayList under KEY_PATIENT_ENTITY in the intent
 * extras, or from saved state after recreation, and is written back in onSaveInstanceState. Each
 * row shows the free-text name for DISEASE_TYPE_OTHER entries and the standard name for all
 * others. Pull-to-refresh is turned off, and the close button finishes the window.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AllDiseaseActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * The value does not match the constant's name, but both sender and receiver use this
	 * constant, so only the constant needs to stay in sync.
	 */
	public static final String KEY_PATIENT_ENTITY = "disease_simple_list";
	private PullToRefreshListView list_view;
	private ImageButton btn_close;

	private ArrayList<UserDiseaseEntity> mAdverseList;
	private AdverseAdapter mAdverseAgapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before any content is set, so this order must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(R.style.play_audio_dialog);
		setContentView(R.layout.all_disease_info);
		//设置dialog宽度和高度
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// For example, a 1080 by 1920 display gives a window 864 wide and 1536 high, since the int
		// cast drops fractions.
		p.height = (int) (d.getHeight() * 0.8);
		p.width = (int) (d.getWidth() * 0.8);
		getWindow().setAttributes(p);
		if (savedInstanceState == null) {
			// getExtras() must be non-null here; BasePatientActivity always puts this key, with an
			// empty list when the patient has none.
			mAdverseList = (ArrayList<UserDiseaseEntity>) getIntent().getExtras().getSerializable(KEY_PATIENT_ENTITY);
		} else {
			mAdverseList = (ArrayList<UserDiseaseEntity>) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
		}

		init();
		setListener();
	}

	private void init() {
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		btn_close = (ImageButton) findViewById(R.id.btn_close);

		list_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mAdverseAgapter = new AdverseAdapter(this, mAdverseList);
		list_view.setAdapter(mAdverseAgapter);
		// Mode DISABLED makes the pull-to-refresh list act as a plain list, since the data is
		// fixed.
		list_view.setMode(PullToRefreshBase.Mode.DISABLED);

	}

	private void setListener() {
		btn_close.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_PATIENT_ENTITY, mAdverseList);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close:
				finish();
				break;
		}
	}

	private class AdverseAdapter extends ArrayAdapter<UserDiseaseEntity> {
		public AdverseAdapter(Context context, List<UserDiseaseEntity> objects) {
			// Resource id 0 is passed because getView always inflates its own row layout.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder mHolder;
			// Recycled rows reuse the Holder stored in the tag, so findViewById runs only once per
			// new row.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.disease, null);
				mHolder = new Holder();
				mHolder.disease_name = (TextView) convertView.findViewById(R.id.disease_name);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			UserDiseaseEntity entity = getItem(position);
			// Other-type entries keep their name in a separate field, so both names must be
			// handled here.
			if (entity.getDisease_type() == Constants.DISEASE_TYPE_OTHER) {
				mHolder.disease_name.setText(entity.getOther_disease_name());
			} else {
				mHolder.disease_name.setText(entity.getDisease_name());
			}
			return convertView;
		}

		private class Holder {
			TextView disease_name;
		}
	}
}
