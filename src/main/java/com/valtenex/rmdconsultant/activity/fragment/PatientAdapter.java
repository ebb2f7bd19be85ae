/*
 * Binds each PatientEntity in the owning fragment's patientList to a patient_item row, reusing
 * inflated rows through a Holder kept as the view tag. The adapter keeps no list of its own:
 * getCount and getView read fragment.patientList directly, so the fragment must create that list
 * before attaching the adapter and must call notifyDataSetChanged after changing it. Head images
 * load through the fragment's two ImageFetchers, picked by sex. Tapping a row opens
 * PatientInfoActivity for a result with REQ_PATIENT_INFO, so the fragment can copy reminder flags
 * back.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;

class PatientAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	final PatientFragment fragment;

	public PatientAdapter(PatientFragment fragment) {
		this.fragment = fragment;

		// The inflater comes from the fragment's activity at construction time, so the fragment
		// must already be attached; PatientFragment builds the adapter in onCreateView.
		this.inflater = fragment.getActivity().getLayoutInflater();
	}

	@Override
	public int getCount() {
		return fragment.patientList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself rather than the entity; callers that need the patient must
		// index fragment.patientList.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		Holder holder = null;

		// A recycled row still shows the previous patient, so every text and visibility below is
		// set on each bind, never only in this branch.
		if (view == null) {
			holder = new Holder(this);
			view = inflater.inflate(R.layout.patient_item, viewgroup, false);

			holder.img_head = (ImageView) view.findViewById(R.id.img_head);
			holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
			holder.img_star = (ImageView) view.findViewById(R.id.img_star);
			holder.txt_consult = (TextView) view.findViewById(R.id.txt_consult);
			holder.txt_updated = (TextView) view.findViewById(R.id.txt_updated);
			holder.txt_sex = (TextView) view.findViewById(R.id.txt_sex);
			holder.txt_age = (TextView) view.findViewById(R.id.txt_age);
			holder.txt_location = (TextView) view.findViewById(R.id.txt_location);
			holder.txt_diseases = (TextView) view.findViewById(R.id.txt_diseases);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		final PatientEntity entity = fragment.patientList.get(i);

		// Only sex 1 counts as male; any other value uses the female placeholder fetcher and the 女
		// label.
		if (entity.getSex() == 1) {
			fragment.imgFetcherMale.loadImage(entity.getHeadImg(), holder.img_head, true);
		} else {
			fragment.imgFetcherFemale.loadImage(entity.getHeadImg(), holder.img_head, true);
		}

		holder.txt_name.setText(entity.getPatientName());
		holder.img_star.setVisibility(entity.getStar() == 1 ? View.VISIBLE : View.GONE);
		holder.txt_sex.setText(entity.getSex() == 1 ? "男" : "女");

		boolean isConsult = entity.getConsumption_status().equals("1");
		// The consult label shows only when the status string is exactly "1".
		holder.txt_consult.setVisibility(isConsult ? View.VISIBLE : View.GONE);

		// 重要事情提醒的开关，如有一项开启，则显示此标签
		boolean isVisible = (entity.getCheckreport_remind_status() == 1) || (entity.getMedicine_remind_status() == 1)
				|| (entity.getQuestionnaire_remind_status() == 1)
				|| (entity.getUntowardeffect_remind_status() == 1);
		holder.txt_updated.setVisibility(isVisible ? View.VISIBLE : View.GONE);

		holder.txt_age.setText(AgeUtil.getAge(entity.getBirthday()) + "岁");
		holder.txt_location.setText(entity.getLocation());

		// Type-1 diseases show their name and all others show 其他, each followed by ",  ". Example:
		// A (type 1) then one of type 2 gives "A,  其他,  ", which trims to "A,  其他," and loses the
		// final comma to become "A,  其他". A null or empty list gives "".
		StringBuilder diseases = new StringBuilder();
		if (entity.getDisease_simple_list() != null) {
			for (UserDiseaseEntity disease : entity.getDisease_simple_list()) {
				if (disease.getDisease_type() == 1) {
					diseases.append(disease.getDisease_name()).append(",  ");
				} else {
					diseases.append("其他").append(",  ");
				}
			}
		}

		// Trimming first is what makes the trailing comma the last character, so the endsWith
		// check can find it.
		String diseaseText = diseases.toString().trim();
		if (diseaseText.endsWith(",")) {
			diseaseText = diseaseText.substring(0, diseaseText.length() - 1);
		}

		holder.txt_diseases.setText(diseaseText);

		// The listener is replaced on every bind so the click uses this row's current entity, not
		// a patient the recycled view showed earlier.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getActivity(), PatientInfoActivity.class);
				// PatientFragment.onActivityResult reads the result back under the same
				// "patient_entity" key.
				intent.putExtra("patient_entity", entity);
				// PatientFragment.onActivityResult checks this request code to copy the reminder
				// flags back.
				fragment.startActivityForResult(intent, PatientFragment.REQ_PATIENT_INFO);
			}
		});

		return view;
	}

	/**
	 * Caches the findViewById lookups for one row view so rebinding skips the search.
	 */
	static class Holder {

		final PatientAdapter adapter;

		ImageView img_head;
		TextView txt_name;
		TextView txt_consult;
		TextView txt_diseases;
		ImageView img_star;
		TextView txt_updated;
		TextView txt_sex;
		TextView txt_age;
		TextView txt_location;

		Holder(PatientAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
