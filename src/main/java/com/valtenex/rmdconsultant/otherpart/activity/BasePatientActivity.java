/*
 * Abstract base for patient pages. It builds a shared header (title, avatar, name, star, sex, age,
 * location, diseases and disease course) from base_patient_info, and overrides setContentView so
 * that a subclass's layout goes inside layout_body. The avatar loads through an ImageFetcher
 * backed by a "head" cache capped at 20% of memory, flushed on pause and closed on destroy.
 * Subclasses call setPatientInfo after super.onCreate, and may show the reservation button, the
 * reply group and the unreplied count. The back arrow finishes the page, and the all-diseases link
 * opens AllDiseaseActivity with the stored disease list.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragmentActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;

import java.util.ArrayList;

public abstract class BasePatientActivity extends BaseFragmentActivity implements View.OnClickListener {

	public LinearLayout layout_head;

	private LinearLayout layout_body;
	protected RadioGroup group_reply;
	private TextView title_txt;
	private ImageView img_head;
	private TextView txt_name;
	private ImageView img_star;
	protected Button btn_new_reservation;
	protected TextView txt_unreply;
	private TextView txt_sex;
	private TextView txt_age;
	private TextView txt_location;
	private TextView txt_diseases;
	private TextView txt_disease_course;

	protected ImageCache.ImageCacheParams cacheParams;
	protected ImageFetcher imgFetcher = null;
	private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The super version sets the real window layout; the override below cannot be used yet
		// because layout_body is still null at this point.
		super.setContentView(R.layout.base_patient_info);
		// The fetcher is created before any subclass code runs, so setPatientInfo, onPause and
		// onDestroy can use it.
		initImgCache();

		ImageButton button = (ImageButton) findViewById(R.id.title_back);
		button.setOnClickListener(this);
		group_reply = (RadioGroup) findViewById(R.id.group_reply);
		title_txt = (TextView) findViewById(R.id.title);
		img_head = (ImageView) findViewById(R.id.img_head);
		txt_name = (TextView) findViewById(R.id.txt_name);
		img_star = (ImageView) findViewById(R.id.img_star);
		btn_new_reservation = (Button) findViewById(R.id.btn_new_reservation);
		txt_unreply = (TextView) findViewById(R.id.txt_unreply);

		txt_sex = (TextView) findViewById(R.id.txt_sex);
		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_location = (TextView) findViewById(R.id.txt_location);
		txt_diseases = (TextView) findViewById(R.id.txt_diseases);
		txt_disease_course = (TextView) findViewById(R.id.txt_disease_course);
		layout_body = (LinearLayout) findViewById(R.id.layout_body);
		layout_head = (LinearLayout) findViewById(R.id.ll_head);
		findViewById(R.id.txt_all_disease).setOnClickListener(this);
	}

	/**
	 * Works only after this class's onCreate has found layout_body. Each call adds another child
	 * filling the body rather than replacing what is there.
	 */
	public void setContentView(int layoutResID) {
		View child = getLayoutInflater().inflate(layoutResID, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout_body.addView(child, lp);
	}

	@Override
	protected void onPause() {
		super.onPause();
		imgFetcher.flushCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imgFetcher.closeCache();
	}

	private void initImgCache() {
		cacheParams = new ImageCache.ImageCacheParams(this, "head");
		cacheParams.setMemCacheSizePercent(this, 0.2f);
		imgFetcher = new ImageFetcher(this, 500);
		imgFetcher.addImageCache(cacheParams);
		imgFetcher.setImageFadeIn(false);
	}

	public void setTitle(String title) {
		title_txt.setText(title);
	}

	public void showNewReservationButton() {
		btn_new_reservation.setVisibility(View.VISIBLE);
	}

	public void showReplyButton() {
		group_reply.setVisibility(View.VISIBLE);
	}

	public void showUnReply(int unReplyNum) {
		// Zero or a negative count hides the badge.
		if (unReplyNum > 0) {
			txt_unreply.setVisibility(View.VISIBLE);
			txt_unreply.setText(getString(R.string.consult_reply_head_notes, unReplyNum));
		} else {
			txt_unreply.setVisibility(View.GONE);
		}
	}

	public void setPatientInfo(PatientEntity pe) {
		// Kept for the all-diseases link; it may be null.
		mUserDiseaseEntity = pe.getDisease_simple_list();
		//头像显示调整
		if (pe.getSex() == Constants.SEX_MALE) {
			imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_male);
		} else {
			imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_female);
		}
		imgFetcher.loadImage(pe.getHeadImg(), img_head, true);
		txt_name.setText(pe.getPatientName());
		// Only a star value of exactly 1 shows the star.
		img_star.setVisibility(pe.getStar() == 1 ? View.VISIBLE : View.GONE);
		txt_sex.setText(pe.getSex() == Constants.SEX_MALE ? "男" : "女");
		txt_age.setText(AgeUtil.getAge(pe.getBirthday()) + "岁");
		txt_location.setText(pe.getLocation());
		StringBuilder sb = new StringBuilder();
		if (pe.getDisease_simple_list() != null) {
			for (UserDiseaseEntity ude2 : pe.getDisease_simple_list()) {
				if (ude2.getDisease_type() == Constants.DISEASE_TYPE_NORMAL) {
					sb.append(ude2.getDisease_name());
					sb.append(",  ");
				} else {
					sb.append("其他");
					sb.append(",  ");
				}
			}
		}
		// Entries for a normal disease "A" and an other-type disease become "A,  其他,  ". trim()
		// leaves "A,  其他," and the trailing comma is then cut, giving "A,  其他". An empty or null
		// list gives "".
		String disease = sb.toString().trim();
		if (disease.endsWith(",")) {
			disease = disease.substring(0, disease.length() - 1);
		}
		txt_diseases.setText(disease);
		txt_disease_course.setText(pe.getDisease_course());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.txt_all_disease:
				Intent intent = new Intent(BasePatientActivity.this, AllDiseaseActivity.class);
				// The list is passed under AllDiseaseActivity's own key, which it reads in
				// onCreate. Before patient info is set, or without a disease list, an empty list goes.
				intent.putExtra(AllDiseaseActivity.KEY_PATIENT_ENTITY, mUserDiseaseEntity != null ? mUserDiseaseEntity : new ArrayList<UserDiseaseEntity>());
				startActivityForResult(intent, 0);
		}
	}
}
