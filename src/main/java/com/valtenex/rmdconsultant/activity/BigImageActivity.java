/*
 * Shows a swipeable full-screen gallery of images passed in the launching intent. The images are
 * either local image names or remote URLs, chosen by a boolean extra. onCreate reads the extras
 * into dataList and currentPosition, then initView builds a ViewPager and a circle indicator, and
 * setListener keeps the two in step. The adapter creates one MyFragment per list entry, and each
 * fragment loads its own image. When the static islocal flag is set, confirming the delete dialog
 * removes the current entry and rebuilds the pager.
 */
package com.valtenex.rmdconsultant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.util.image.LocalImageLoader;
import com.valtenex.rmdconsultant.otherpart.view.CirclePageIndicator;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragmentActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 图片放大查看界面
 */
public class BigImageActivity extends BaseFragmentActivity implements View.OnClickListener {
	public static String KEY_NAME = "key_name";
	public static String KEY_URL = "key_url";
	public static String KEY_POSITION = "key_position";
	ArrayList<String> dataList;
	int currentPosition;
	private MyAdapter mMyAdapter;
	private ViewPager view_pager;
	/**
	 * Static so that the static nested MyFragment can read it without an activity reference;
	 * onCreate sets it before any fragment is created, and every fragment reads the same value.
	 */
	protected static boolean islocal;
	public static String KEY_ISLOCAL = "key_islocal";

	CirclePageIndicator circlePageIndicator;

	private void initView() {

		TextView tvTitle = (TextView) findViewById(R.id.title_txt);

		tvTitle.setText("查看图片");

		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		mMyAdapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(mMyAdapter);
		// initView runs before setListener, so this first selection does not pass through the
		// page-change listener; the indicator is therefore set by hand two lines below.
		view_pager.setCurrentItem(currentPosition);
		circlePageIndicator.setTotalCount(dataList.size());
		circlePageIndicator.setCurrentItem(currentPosition);
		circlePageIndicator.setFillColor(0xff00deb2);
		// Converts 10dp to pixels with dip2px, so the dot spacing scales with screen density.
		circlePageIndicator.setSpacing(dip2px(this, 10));

		findViewById(R.id.title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.title_back).setOnClickListener(this);

	}

	private void setListener() {
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Kept up to date because deleteLocalPic removes the entry at this index.
				currentPosition = position;
				circlePageIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return MyFragment.newInstance(dataList.get(position));
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public int getItemPosition(Object object) {

			// Reporting POSITION_NONE for every page makes the pager drop and recreate all its
			// fragments when the adapter is reset after a deletion, so no removed image stays on
			// screen.
			return POSITION_NONE;
		}

	}

	public static class MyFragment extends Fragment {
		/**
		 * 图片URL或本地图片名
		 **/
		private String data;

		private ImageFetcher mImageFetcher;

		private void initImgCache() {
			// Each fragment owns its own fetcher and its own memory cache, limited to 10% of the
			// app's memory; onDestroy closes that cache, and onPause/onResume pause and resume
			// loading.
			mImageFetcher = new ImageFetcher(this.getActivity(), 400);
			ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumb");

			cacheParams.setMemCacheSizePercent(getActivity(), 0.10f);

			mImageFetcher.addImageCache(cacheParams);
			mImageFetcher.setImageFadeIn(false);
			mImageFetcher.setLoadingImage(R.mipmap.con_bg_bigloading);

		}

		public static MyFragment newInstance(String data) {
			MyFragment mf = new MyFragment();

			Bundle bundle = new Bundle();
			bundle.putString("data", data);
			mf.setArguments(bundle);

			return mf;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mImageFetcher.closeCache();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Read from the arguments rather than from a constructor, so the value survives when
			// FragmentStatePagerAdapter recreates the fragment from saved state.
			data = getArguments().getString("data");
			initImgCache();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_big_image, container, false);

			ImageView img_pic = (ImageView) v.findViewById(R.id.img_pic);
			// A failed or null local load is only logged, and the image view is left empty.
			if (islocal) {// 本地图片的显示
				try {
					Bitmap bm = LocalImageLoader.loadBitmap(data);
					if (bm != null) {
						img_pic.setImageBitmap(bm);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {// 远程图片的显示
				mImageFetcher.loadImage(data, img_pic, true);
			}

			return v;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onPause() {
			super.onPause();
			mImageFetcher.setPauseWork(true);
			mImageFetcher.flushCache();
		}

		@Override
		public void onResume() {
			super.onResume();
			mImageFetcher.setPauseWork(false);
		}
	}

	/**
	 * Removes the current entry and picks the page to show next. For example, with 3 images: at
	 * index 1 the list shrinks to 2 and the index becomes 0 (the previous image); at index 0 it
	 * becomes 1 (the new last image); at index 2 it equals the new size of 2, so it wraps to 0.
	 * Only the delete dialog calls this, and only for local images.
	 */
	final void deleteLocalPic() {
		dataList.remove(currentPosition);
		if (currentPosition == 0) { // 当前page为第一个，显示图片要定位到最后一张了
			currentPosition = dataList.size() - 1;
		} else if (currentPosition == dataList.size()) { // 当前page为最后一个，显示图片要定位到第一张了
			currentPosition = 0;
		} else { // 显示图片要定位到当前page的前一张
			currentPosition = currentPosition - 1;
		}
		// finish() only requests that the activity close, so the steps below still run on the
		// empty list.
		if (dataList.isEmpty()) { // 如果dataList为空了，直接退出
			finish();
		}
		// 刷新，否则不会进getItemPosition的对比
		view_pager.setAdapter(mMyAdapter);

		// The indicator is given the new count and position because resetting the adapter does not
		// update it.
		view_pager.setCurrentItem(currentPosition);
		circlePageIndicator.setTotalCount(dataList.size());
		circlePageIndicator.setCurrentItem(currentPosition);
	}

	/**
	 * The message depends on islocal, but the confirm button only acts for local images; for
	 * remote entries, confirming just closes the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (islocal) {
			builder.setMessage("确认删除本张照片吗？");
		} else {
			builder.setMessage("确认删除本条记录吗？");
		}
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (islocal) {
					deleteLocalPic();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	@Override
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10dp at density 1.5 gives
		// 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_image);
		// Without the extra, entries are treated as remote URLs read from KEY_URL; with it, they
		// are local names read from KEY_NAME.
		islocal = getIntent().getBooleanExtra(KEY_ISLOCAL, false);
		if (islocal) {
			dataList = getIntent().getStringArrayListExtra(KEY_NAME);
		} else {
			dataList = getIntent().getStringArrayListExtra(KEY_URL);
		}
		// Index of the image shown first; it defaults to the first image.
		currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
		initView();
		setListener();
	}
}
