/*
 * Screen that lists patient orders in a pull-to-refresh list. Its package-private fields are
 * shared state: OrderAdapter reads arrOrder and the two image fetchers,
 * PatientOrderRefreshListener sends page requests through mPatientController, and
 * OrderUpdateCallback fills arrOrder and totalCount and sets the list mode. onCreate ends with
 * setRefreshing, which starts the first page load through the refresh listener.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.entity.PatientOrderInfoEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 患者订单记录
 */
public class PatientOrderActivity extends BaseActivity implements View.OnClickListener {

	PatientController mPatientController;
	PullToRefreshListView list_order;
	View layout_no_data;
	/**
	 * Holds the total reported by the last first-page response; it is compared with arrOrder's
	 * size to decide whether more pages can be pulled.
	 */
	int totalCount = 0;
	ArrayList<PatientOrderInfoEntity> arrOrder;
	TextView txt_no_data_content;
	OrderAdapter orderAdapter;
	

	ImageFetcher imgFetcherMale = null;
	ImageFetcher imgFetcherFemale = null;

	/**
	 * Both fetchers share one cache parameter set named "head" with a 0.2 memory fraction and
	 * differ only in the placeholder shown while an avatar loads.
	 */
	private void initImgCache() {
		ImageCacheParams cacheParams = new ImageCacheParams(this, "head");
		cacheParams.setMemCacheSizePercent(this, 0.2f);

		imgFetcherMale = new ImageFetcher(this, 500);
		imgFetcherMale.addImageCache(cacheParams);
		imgFetcherMale.setImageFadeIn(false);
		imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male);
		
		imgFetcherFemale = new ImageFetcher(this, 500);
		imgFetcherFemale.addImageCache(cacheParams);
		imgFetcherFemale.setImageFadeIn(false);
		imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.btn_refresh:
			// Refresh brings the list back from the no-data panel and starts a first-page load,
			// with pull-up off until a page arrives.
			list_order.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
			list_order.setMode(Mode.PULL_FROM_START);
			list_order.setRefreshing();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.patient_order);

		ImageButton title_back = (ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(this);

		TextView txt_title = (TextView) findViewById(R.id.title_txt);
		txt_title.setText("患者订单");
		list_order = (PullToRefreshListView) findViewById(R.id.list_order);
		layout_no_data = findViewById(R.id.layout_no_data);
		txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
		((Button) findViewById(R.id.btn_refresh)).setOnClickListener(this);

		initImgCache();

		list_order.setVisibility(View.VISIBLE);
		layout_no_data.setVisibility(View.GONE);

		mPatientController = new PatientController();
		// arrOrder must exist before the adapter is set, because getCount reads its size as soon
		// as the list asks for rows.
		arrOrder = new ArrayList<PatientOrderInfoEntity>();
		orderAdapter = new OrderAdapter(this);
		list_order.setAdapter(orderAdapter);
		list_order.setMode(Mode.PULL_FROM_START);
		list_order.setOnRefreshListener(new PatientOrderRefreshListener(this));
		// This triggers onPullDownToRefresh, so the first page is requested only after the
		// adapter, fetchers and refresh listener are in place.
		list_order.setRefreshing();

	}

	/** Lets this screen's request callbacks show an error as the base class does. */
	@Override
	public void showErrorToast(IException e) {
		super.showErrorToast(e);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPatientController.cancelAllTasks();
		imgFetcherMale.closeCache();
		imgFetcherFemale.closeCache();
	}

	@Override
	public void onPause() {
		super.onPause();
		// While the screen is hidden, image work is paused and both caches are flushed; onResume
		// lets both fetchers continue.
		imgFetcherMale.setPauseWork(true);
		imgFetcherMale.flushCache();
		imgFetcherFemale.setPauseWork(true);
		imgFetcherFemale.flushCache();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		imgFetcherMale.setPauseWork(false);
		imgFetcherFemale.setPauseWork(false);
	}
}
