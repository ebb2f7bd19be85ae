/*
 * Abstract base for patient screens. Its onCreate inflates a shared layout with a title bar and a
 * patient header. Its setContentView override adds the subclass layout inside layout_body instead
 * of replacing the whole content. setPatientInfo fills the header from a PatientEntity and keeps
 * its disease list for the all-diseases screen opened from the header. An ImageFetcher built in
 * onCreate loads the head image; it is flushed in onPause and released in onDestroy. Subclasses
 * must call super.onCreate before setContentView, setTitle or setPatientInfo, since those use
 * views looked up there.
 */
package com.valtenex.rmdconsultant.activity;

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
import com.valtenex.rmdconsultant.util.AgeUtil;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 基类
 */
public abstract class BasePatientActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView title_txt;// 标题

	/**
	 * Shown by showUnReply only when the count is above zero.
	 */
	protected TextView txt_unreply;// 未回复点：个数提示

	protected RadioGroup group_reply;// 处方单，病历单，回复

	private ImageView img_head; // 用户头像

	private TextView txt_name;// 患者名称

	private ImageView img_star;// 明星患者

	private TextView txt_sex, txt_age, txt_location;// 患者性别，年龄，地址

	private TextView txt_diseases;// 展示的疾病

	protected Button btn_new_reservation; // 新增复诊预约

	private LinearLayout layout_body; // 主体布局

	/**
	 * Set by setPatientInfo and passed to the all-diseases screen; it stays null until then or if
	 * the patient has none.
	 */
	private ArrayList<UserDiseaseEntity> mUserDiseaseEntity;

	/**
	 * 加载图片
	 */
	protected ImageFetcher imgFetcher = null;
	protected ImageCacheParams cacheParams;

	/**
	 * 初始化图片缓存
	 */
	private void initImgCache() {
		cacheParams = new ImageCacheParams(this, "head");
		// A fifth of the app's memory is given to the image memory cache.
		cacheParams.setMemoryCachePercent(this, 0.2f);// 图片缓存运用手机内存比例
		// 初始化ImageFetcher
		imgFetcher = new ImageFetcher(this, 500);
		imgFetcher.addImageCache(cacheParams);
		// Fade-in is turned off, so head images appear at once.
		imgFetcher.setImageFadeIn(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base implementation is called directly because this class's override adds to
		// layout_body, which has not been looked up yet.
		super.setContentView(R.layout.base_patient_info);
		// Must run before any setPatientInfo call, which uses imgFetcher.
		initImgCache();
		ImageButton title_back = (ImageButton) findViewById(R.id.title_back); // 返回
		group_reply = (RadioGroup) findViewById(R.id.group_reply);
		title_txt = (TextView) findViewById(R.id.title_txt);
		// 获取布局id
		img_head = (ImageView) findViewById(R.id.img_head);
		txt_name = (TextView) findViewById(R.id.txt_name);
		img_star = (ImageView) findViewById(R.id.img_star);
		btn_new_reservation = (Button) findViewById(R.id.btn_new_reservation);
		txt_unreply = (TextView) findViewById(R.id.txt_unreply);
		txt_sex = (TextView) findViewById(R.id.txt_sex);
		txt_age = (TextView) findViewById(R.id.txt_age);
		txt_location = (TextView) findViewById(R.id.txt_location);
		txt_diseases = (TextView) findViewById(R.id.txt_diseases);
		layout_body = (LinearLayout) findViewById(R.id.layout_body);
		// 设置事件监听
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(this);
		findViewById(R.id.txt_all_disease).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imgFetcher.release(); // 释放图片
	}

	@Override
	protected void onPause() {
		super.onPause();
		imgFetcher.flushCache();
	}

	/**
	 * 将布局添加到主体布局中
	 * 
	 * @param layoutResID
	 *            布局文件
	 */
	public void setContentView(int layoutResID) {
		// Inflated without a parent; the match-parent params are applied when it is added to
		// layout_body.
		View view = getLayoutInflater().inflate(layoutResID, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout_body.addView(view, param);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitle(String title) {
		title_txt.setText(title);
	}

	/**
	 * 设置患者信息
	 */
	public void setPatientInfo(PatientEntity patientEntity) {
		mUserDiseaseEntity = patientEntity.getDisease_simple_list();
		// 病患头像-根据男女设置默认头像
		if (patientEntity.getSex() == 1) {
			imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_male);
		} else {
			imgFetcher.setLoadingImage(R.mipmap.icon_patienthead_female);
		}
		imgFetcher.loadImage(patientEntity.getHeadImg(), img_head, true);
		txt_name.setText(patientEntity.getPatientName());// 名称
		img_star.setVisibility(patientEntity.getStar() == 1 ? View.VISIBLE
				: View.GONE);
		txt_sex.setText(patientEntity.getSex() == 1 ? "男" : "女");
		txt_age.setText(AgeUtil.getAge(patientEntity.getBirthday()) + "岁");
		txt_location.setText(patientEntity.getLocation());
		StringBuilder sb = new StringBuilder();
		// Named diseases (type 1) use their name, while all other types show "其他"; each entry is
		// followed by ",  ". For example, "A,  其他,  " trims to "A,  其他," and then loses its final
		// comma. A null or empty list gives an empty text.
		if (patientEntity.getDisease_simple_list() != null) {
			for (UserDiseaseEntity mUserDiseaseEntity : patientEntity
					.getDisease_simple_list()) {
				if (mUserDiseaseEntity.getDisease_type() == 1) {
					sb.append(mUserDiseaseEntity.getDisease_name());
					sb.append(",  ");
				} else {
					sb.append("其他");
					sb.append(",  ");
				}
			}
		}
		String str = sb.toString().trim();
		if (str.endsWith(",")) {
			str = str.substring(0, str.length() - 1);
		}
		txt_diseases.setText(str);
	}

	/**
	 * 展示新增复诊预约按钮
	 */
	public void showNewReservationButton() {
		btn_new_reservation.setVisibility(View.VISIBLE);
	}

	/**
	 * 展示病历单、处方单、回复按钮
	 */
	public void showReplyButton() {
		group_reply.setVisibility(View.VISIBLE);
	}

	/**
	 * 病历单、处方单、回复未未读数量
	 * 
	 * @param count
	 *            未读数量
	 */
	public void showUnReply(int count) {
		// Zero or a negative count hides the badge.
		if (count > 0) {
			txt_unreply.setVisibility(View.VISIBLE);
			txt_unreply
					.setText(getString(R.string.consult_reply_head_notes_already,
							count));
		} else {
			txt_unreply.setVisibility(View.GONE);
		}
	}

	/**
	 * 用户点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 后退按钮
			finish();
			break;
		case R.id.txt_all_disease:
			Intent intent = new Intent(this, AllDiseaseActivity.class);
			// The list kept by setPatientInfo is passed on. If the patient had no disease list, or
			// setPatientInfo has not run, an empty list is passed instead.
			intent.putExtra("disease_simple_list", mUserDiseaseEntity != null ? mUserDiseaseEntity : new ArrayList<UserDiseaseEntity>());
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
}
