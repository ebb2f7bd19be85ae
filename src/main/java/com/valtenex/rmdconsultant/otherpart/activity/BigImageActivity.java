/*
 * Shows a swipeable full-screen pager of images. The image sources, either local names or URLs
 * depending on the islocal flag, arrive as a string list in the launching intent along with a
 * starting index. onCreate reads the extras, initView binds the pager adapter and the dot
 * indicator, and setListener keeps the indicator on the selected page. Each page is a MyFragment
 * that receives one string through its arguments and loads it into a zoomable image view. The
 * adapter, the page listener and deleteLocalPic all share dataList and currentPosition, so
 * deletion re-sets the adapter to rebuild the pages.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragmentActivity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.view.CirclePageIndicator;
import com.valtenex.rmdconsultant.view.NoPreloadViewPager;
import com.valtenex.rmdconsultant.view.ZoomImageView;

import java.util.ArrayList;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * @title 图片浏览
 */
public class BigImageActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	
	/**
	 * Intent extra keys. Callers put the list under KEY_NAME or KEY_URL to match the KEY_ISLOCAL
	 * flag.
	 */
	public static String KEY_NAME = "key_name";
	public static String KEY_URL = "key_url";
	public static String KEY_POSITION = "key_position";
	public static String KEY_ISLOCAL= "key_islocal";
	
	/**
	 * Static, so it holds the flag of the most recently created instance; dialog and its confirm
	 * listener read it.
	 */
	protected static boolean islocal;
	
	/**
	 * Must be supplied by the caller, because initView reads its size without a null check.
	 */
	private ArrayList<String> dataList;
	private NoPreloadViewPager view_pager;
	private CirclePageIndicator circlePageIndicator;
	private MyAdapter mMyAdapter;
	/**
	 * Index of the page on screen. onPageSelected updates it and deleteLocalPic reads and rewrites
	 * it.
	 */
	private int currentPosition;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppBaseTheme_Light);
		// A translucent status bar is requested only from API 19 on. The OR keeps the window flags
		// already set.
		if(Build.VERSION.SDK_INT >= 19){
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		setContentView(R.layout.activity_big_image);
		
		islocal = getIntent().getBooleanExtra(KEY_ISLOCAL, false);
		
		// 调用方需通过 putStringArrayListExtra 传入图片列表
		if(islocal){
		    dataList = getIntent().getStringArrayListExtra(KEY_NAME);
		}else{
			dataList = getIntent().getStringArrayListExtra(KEY_URL);
		}
		
	    // Defaults to the first image when no position is passed.
	    currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
	    
        initView();
        setListener();
	}
	
	private void initView() {
		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
		view_pager = (NoPreloadViewPager) findViewById(R.id.view_pager);
		
		mMyAdapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(mMyAdapter);
		
		view_pager.setCurrentItem(currentPosition);
		circlePageIndicator.setTotalCount(dataList.size());
		circlePageIndicator.setCurrentItem(currentPosition);
		circlePageIndicator.setFillColor(0xff00deb2);
		// Converts a 10dp gap to pixels for the current screen density.
		circlePageIndicator.setSpacing(dip2px(this,10));// 圆点之间的间距
	
	}
	
	@Override
	public int dip2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}

	/*****************************************************************Listener**************************************************************/
	private void setListener() {
		
		view_pager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
			/**
			 * 切换到新页面时调用，position 为新页面的索引，同步指示器
			 */
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				circlePageIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
			}
		});
		
	}
	/*****************************************************************Listener**************************************************************/
	
	
	
	protected void dialog() {
        // Builds a confirmation dialog whose message depends on islocal. The positive button acts
        // only for local images; the negative button just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(islocal){
        	builder.setMessage("确认删除本张照片吗？");
        }else{
        	builder.setMessage("确认删除本条记录吗？");
        }
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(islocal){
                	deleteLocalPic();
                }
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
	}
	
	// 删除本地照片
	private void deleteLocalPic(){
		// After removal, the new index is picked by three cases. Take 3 items: removing index 0
		// moves to 1, removing index 2 leaves size 2 equal to the index and wraps to 0, and
		// removing index 1 steps back to 0. finish() does not return, so an emptied list still
		// runs the rebind below.
		dataList.remove(currentPosition);
		
		if(currentPosition == 0){
			currentPosition = dataList.size() - 1;
		}else if(currentPosition == dataList.size()){
			currentPosition = 0;
		}else{
			--currentPosition;
		}
		
		if(dataList.isEmpty()){
			finish();
		}
		
		// Setting the same adapter again makes the pager re-query getCount and rebuild pages for
		// the shortened list.
		view_pager.setAdapter(mMyAdapter);
		view_pager.setCurrentItem(currentPosition);
		circlePageIndicator.setTotalCount(dataList.size());
		circlePageIndicator.setCurrentItem(currentPosition);
	}
	
	/**********************************************************************onClick******************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:break;
		}
	}
	/**********************************************************************onClick******************************************************************/
	
	
	private class MyAdapter extends FragmentStatePagerAdapter{

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Creates a new fragment on each call, carrying only the string at that index.
			return MyFragment.newInstance(dataList.get(position));
		}

		@Override
		public int getCount() {
			return dataList.size();
		}
	    
		/**
		 * 返回 POSITION_NONE，使数据变化后各页面的 Fragment 重新创建
		 */
		@Override
		public int getItemPosition(Object object)
		{
		    return PagerAdapter.POSITION_NONE;
		}
    }
	
	/**
	 * One page of the pager. It holds a single image source string taken from its arguments.
	 */
	public static class MyFragment extends Fragment {

		private ImageFetcher mImageFetcher;
		
		private String data;
		
		/**
		 * The string travels in the arguments bundle so it is still present when the
		 * FragmentManager recreates the fragment.
		 */
		public static MyFragment newInstance(String data) {
			MyFragment fragment = new MyFragment();

			Bundle bundle = new Bundle();
			bundle.putString("data", data);

			fragment.setArguments(bundle);
			return fragment;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			data = getArguments().getString("data");
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_big_image, container, false);
			ZoomImageView img_pic = (ZoomImageView) v.findViewById(R.id.img_pic);
			// Passes the same drawable for both trailing resource arguments of the loader.
			ImageUtils.loadImageNetworkDrawable(MyFragment.this.getActivity(),data,img_pic,R.drawable.banner_defaulter,R.drawable.banner_defaulter);
			
			return v;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		// 创建ImageFetcher,构建缓存
		private void initImgCache() {
			// The 400 is handed to the fetcher as its size for the long side of loaded images.
			final int longSide = 400;
			mImageFetcher = new ImageFetcher(getActivity(), longSide);
			// ImageCacheParams 第一个参数（context上下文对象 ），第二个参数（分组名 ）
			ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(),"thumb");
			cacheParams.setMemCacheSizePercent(getActivity(), 0.1f); // 设置内存的使用率为10%
			mImageFetcher.addImageCache(cacheParams);
			mImageFetcher.setImageFadeIn(false);
			mImageFetcher.setLoadingImage(R.mipmap.con_bg_bigloading);
		}

		@Override
		public void onResume() {
			super.onResume();
		}

		@Override
		public void onPause() {
			super.onPause();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}
	}
}
