/*
 * Shows the profile of the doctor held by SessionManager, with an avatar loaded through an
 * ImageFetcher. onCreate must run init before setListener and initImgCache before setDoctorInfo,
 * because the later steps use the views and the fetcher that the earlier ones create. No network
 * request is made here: the refresh button only re-reads the session's doctor and redraws.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.entity.DoctorEntity;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements
		View.OnClickListener {
    private LinearLayout info;
    private LinearLayout img;
    private LinearLayout ll_no_data;
    private TextView txt_no_data_content;
    private TextView title_txt;
    private ImageButton title_back;
    private DoctorEntity mDoctorEntity;
    private TextView txt_person_name, txt_hospital_name, txt_sections_name,
            txt_job_name, txt_job_info, txt_good_at_disease;
    private ImageView dr_img;
	protected ImageFetcher imgFetcher = null;

    /**
     * Hides both the profile layouts and the no-data layout until setDoctorInfo picks which one to
     * show.
     */
    private void init() {
        info = (LinearLayout) this.findViewById(R.id.info);
		info.setVisibility(View.GONE);
        img = (LinearLayout) this.findViewById(R.id.img);
		img.setVisibility(View.GONE);
        ll_no_data = (LinearLayout) this.findViewById(R.id.ll_no_data);
		txt_no_data_content = (TextView) this.findViewById(R.id.txt_no_data_content);
		ll_no_data.setVisibility(View.GONE);
		
		title_txt = (TextView) this.findViewById(R.id.title_txt);
		title_back = (ImageButton) this.findViewById(R.id.title_back);
		title_txt.setText(R.string.person_info);
		title_back.setVisibility(View.VISIBLE);
        txt_person_name = (TextView) this.findViewById(R.id.txt_person_name); // 姓名
        txt_hospital_name = (TextView) this.findViewById(R.id.txt_hospital_name); // 医院
        txt_sections_name = (TextView) this.findViewById(R.id.txt_sections_name); // 科室
        txt_job_name = (TextView) this.findViewById(R.id.txt_job_name); // 职位
        txt_job_info = (TextView) this.findViewById(R.id.txt_job_info); // 医生信息
        txt_good_at_disease = (TextView) this.findViewById(R.id.txt_good_at_disease); // 擅长疾病
        dr_img = (ImageView) this.findViewById(R.id.dr_img); // 头像
	}
	
	private void initImgCache() {
		ImageCacheParams cacheParams = new ImageCacheParams(this, "head");
		// Uses the same "head" cache name as the order screen but with a 0.1 memory fraction; the
		// default doctor icon is the placeholder while loading.
		cacheParams.setMemCacheSizePercent(this, 0.1f);

		imgFetcher = new ImageFetcher(this, 500);
		imgFetcher.addImageCache(cacheParams);
		imgFetcher.setImageFadeIn(false);
		imgFetcher.setLoadingImage(R.mipmap.info_dr_defaulticon);
	}

    private void setListener() {
		title_back.setOnClickListener(this);
		this.findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:// 头部左边返回键
            finish();
            break;
		case R.id.btn_refresh:
			// Refresh re-reads the doctor from SessionManager, so the screen can switch between
			// the profile and the no-data message without being recreated.
			setDoctorInfo();
			break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_person);
        init();
        setListener();
		initImgCache();
        setDoctorInfo();
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imgFetcher.closeCache();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// On pause this only flushes the cache; image loading is not paused as it is on the order
		// screen.
		imgFetcher.flushCache();

	}


    public void setDoctorInfo() {
        // The doctor is read on every call, so a change in the session appears on the next
        // refresh.
        mDoctorEntity = SessionManager.getInstance().getDoctor();
        // A non-null doctor shows the profile layouts and fills each field. A null doctor hides
        // them and shows the no-data panel with a cannot-view message.
        if (null != mDoctorEntity) {
			ll_no_data.setVisibility(View.GONE);
			info.setVisibility(View.VISIBLE);
			img.setVisibility(View.VISIBLE);
        	mDoctorEntity.getHead_img_path();
			// With no head image path, the placeholder is set back to the default icon before
			// loadImage is called with that null path.
			if(null == mDoctorEntity.getHead_img_path()){
				imgFetcher.setLoadingImage(R.mipmap.info_dr_defaulticon);
			}
			imgFetcher.loadImage(mDoctorEntity.getHead_img_path(),
					dr_img, true);
        	txt_person_name.setText(mDoctorEntity.getName());
        	txt_hospital_name.setText(mDoctorEntity.getPlace_name());
        	txt_sections_name.setText(mDoctorEntity.getDepartment_name());
        	txt_job_name.setText(mDoctorEntity.getTitle());
        	txt_job_info.setText(mDoctorEntity.getQmd());
        	txt_good_at_disease.setText(mDoctorEntity.getSkill());
		}else{
			ll_no_data.setVisibility(View.VISIBLE);
			info.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			
			txt_no_data_content.setText("暂时无法查看个人信息");
			
		}
    }
}
