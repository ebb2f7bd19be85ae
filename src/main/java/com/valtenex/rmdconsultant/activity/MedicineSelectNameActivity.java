/*
 * Lets the user pick a medicine name from a three-level tree of categories, common names and
 * products, or by typing a search, and returns the choice to the caller as a
 * UserMedicinePackageEntity. Loading starts by asking ResourceController for remote resource
 * timestamps and comparing the type 1 entry with the local copy. Depending on that, the medicine
 * tree is read from local storage or downloaded, and the remote timestamps are saved after a
 * successful download. The loaded categories drive three ListViews whose adapters share the
 * activity's ToShow lists, while a flattened list of all common names backs text search and the
 * lookup of a medicine's common name. Tapping a search result or a product fills the package
 * entity with defaults and ends the screen with RESULT_BACK_BUY_CONSULT; an OK result from the
 * package screen is forwarded the same way.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.GetMedicineCategoryResource;
import com.valtenex.rmdconsultant.otherpart.entity.GetResourceLastTime;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCategoryEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCommonEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineEntity;
import com.valtenex.rmdconsultant.entity.ResourceVerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 药品名称选择页面
 *
 */

public class MedicineSelectNameActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private Button mBtnCancel;
	
	/**
	 * Shown only in the error and no-data states; its click restarts the whole load through
	 * getDataListEvent.
	 */
	private Button mBtnRefresh;
	/**
	 * Overlay that covers the lists while loading, after an error or when there is no data;
	 * showData hides it.
	 */
	private View mViewRequesting;
	private TextView mTextRequesting;
	
	private EditText mEditValue;
	private Button mBtnClean;
	
	/**
	 * Arrow hints under each list, meant to show while rows remain below the last visible one;
	 * both the scroll listeners and the adapters' getView set them.
	 */
	private View mViewArrowMoreListCategory;
	private View mViewArrowMoreListCommon;
	private View mViewArrowMoreListCommodity;
	//药品搜索列表页面
	private View mViewListSearch;
	/**
	 * Shows the search results that mArrayMedicineInfo holds, through MyAdapter.
	 */
	private ListView mListView;
	//药品、分类、常用名、商品列表页面
	private View mViewListMedi;
	private ListView mListViewCategory;
	private ListView mListViewCommon;
	private ListView mListViewCommodity;
	//自定义药品名称页面
	private View mViewMediCustom;

	private MyAdapter myAdapter;
	private MyCategoryAdapter myCategoryAdapter;
	private MyCommonAdapter myCommonAdapter;
	private MyCommodityAdapter myCommodityAdapter;
	/**
	 * One controller is reused for every request; each loader calls cancelAllTasks on it before
	 * starting its own request.
	 */
	private ResourceController mResourceController = new ResourceController();
	//本页面列表要显示的数据
	private ArrayList<MedicineCategoryEntity> mArrayMedicineCategoryInfoToShow = null;
	/**
	 * The common and commodity lists are cleared and refilled in place, so their adapters keep
	 * seeing the same objects; the category list is replaced by the loaders and handed to its
	 * adapter again through refreshData.
	 */
	private ArrayList<MedicineCommonEntity> mArrayMedicineCommonInfoToShow = null;
	private ArrayList<MedicineEntity> mArrayMedicineCommodityInfoToShow = null;
	//药品信息加载到本页面后的全部数据
	private ArrayList<MedicineCommonEntity> mArrayMedicineCommonInfoOnLoad = null;
	/**
	 * Backs the search result list; MyAdapter holds this same object, and the search clears and
	 * refills it in place, so click positions index the rows on screen.
	 */
	private ArrayList<MedicineEntity> mArrayMedicineInfo = null;
	//用户选择的用药信息
	private UserMedicinePackageEntity mUserMedicinePackageEntity = null;
	//接口返回的药品单元信息
	private MedicineEntity mMedicineInfo = null;
	/**
	 * Index into mArrayMedicineCommonInfoToShow of the selected common name, which the product
	 * click reads to attach the common id and name; set to 0 when a category is tapped and to the
	 * row when a common name is tapped.
	 */
	private int mPositionCommon;
	//待药品资源下载成功后保存的资源更新时间
	private GetResourceLastTime mPendingResourceLastTime = null;
	/**
	 * Request code for the package screen; onActivityResult reacts only to this code.
	 */
	public static final int INTO_MEDI_SELECT_PACKAGE = 1001;
	/**
	 * Result code that the caller receives together with the chosen package entity.
	 */
	public static final int RESULT_BACK_BUY_CONSULT = 1002;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the package entity must exist before any click handler writes to it, and
		// the views must be found before the list setup attaches adapters; setDataToView runs
		// last, and any setText there fires the text watcher and so the search.
		super.onCreate(savedInstanceState);
		//读取实例状态数据
		getInstanceStateData(savedInstanceState);
		//初始化控件
		initView();
		//初始化搜索后药品列表控件
		initListView();
		//初始化分类列表控件
		initListViewCategory();
		//初始化常用名列表控件
		initListViewCommon();
		//初始化商品列表控件
		initListViewCommodity();
		
		//显示请求中状态
		showRequesting();
		//获取显示的数据
		getDataListEvent();
		//将数据显示到控件上
		setDataToView();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the package screen started with INTO_MEDI_SELECT_PACKAGE is
		// handled; its entity goes straight back to this screen's caller, which also closes this
		// screen, while other codes or a null entity leave the screen open.
		switch(requestCode){
			case INTO_MEDI_SELECT_PACKAGE:
				switch(resultCode){
					case MedicineSelectPackageActivity.RESULT_BACK_SELECT_OK:
						UserMedicinePackageEntity userMedicinePackageEntity = (UserMedicinePackageEntity)data.getSerializableExtra("medicine_package_info");
						if(userMedicinePackageEntity != null){
							
							sendActivityResult(userMedicinePackageEntity);
						}
						break;
				}
				break;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key the launching intent uses, so getInstanceStateData reads it
		// back from either source.
		if(mUserMedicinePackageEntity != null){
			outState.putSerializable("medicine_package_info", mUserMedicinePackageEntity);  
		}
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_medicine_select_name;
	}

	@Override
	protected void onInitData() {	
	}
	
	@Override
	protected void onInitView() {		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//取消查询任务
		if(mResourceController!=null){
			mResourceController.cancelAllTasks();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and goes through finish() to get the slide-out animation. Other
		// keys keep their default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
        return super.onKeyDown(keyCode, event);
		
	}
	@Override
	public void finish() {
		super.finish();
		// Applied right after super.finish so it replaces the default exit transition; Back, the
		// cancel button and sendActivityResult all leave through this override.
		overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_bottom);
	}
	@Override
	public void onClick(View v) {
		// btn_refresh restarts the timestamp check and load, btn_clean empties the search text and
		// returns to the three lists, and btn_cancel closes without setting a result.
		switch (v.getId()) {
			case R.id.btn_refresh:
				getDataListEvent();
				break;
			case R.id.btn_clean:
				cancelDataEditViewEvent();
				break;
			case R.id.btn_cancel:
				finish();
				break;
	
			default:
				break;
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}


	private void initView() {
		mEditValue = (EditText) findViewById(R.id.edit_value);
		// The cursor starts hidden and appears only once the field is touched, as handled in
		// setEditTextListenerEvent.
		mEditValue.setCursorVisible(false);	
		setEditTextListenerEvent(mEditValue);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(this);
		mBtnClean = (Button) findViewById(R.id.btn_clean);
		// The clear button is shown only while the trimmed search text is non-empty.
		mBtnClean.setVisibility(View.GONE);
		mBtnClean.setOnClickListener(this);
		
		mViewRequesting = findViewById(R.id.layout_requesting);
		// The overlay is visible from the start; showRequesting then fills in its text and hides
		// refresh.
		mViewRequesting.setVisibility(View.VISIBLE);
		mTextRequesting = (TextView) findViewById(R.id.txt_requesting);
		mBtnRefresh = (Button) findViewById(R.id.btn_refresh);
		mBtnRefresh.setOnClickListener(this);
		
		mViewListSearch = findViewById(R.id.layout_list);
		mListView = (ListView) findViewById(R.id.lv_medi_name);
		mViewListMedi = findViewById(R.id.layout_list_medi);
		mListViewCategory = (ListView) findViewById(R.id.lv_medi_name_category);
		mViewArrowMoreListCategory = findViewById(R.id.layout_arrow_more_list_category);
		mListViewCommon = (ListView) findViewById(R.id.lv_medi_name_common);
		mViewArrowMoreListCommon = findViewById(R.id.layout_arrow_more_list_common);
		mListViewCommodity = (ListView) findViewById(R.id.lv_medi_name_commodity);
		mViewArrowMoreListCommodity = findViewById(R.id.layout_arrow_more_list_commodity);
		
		mViewMediCustom = findViewById(R.id.layout_medi_custom);
		// The custom-name panel starts hidden; category clicks switch it on or off, and while it
		// shows, common-name taps are ignored.
		mViewMediCustom.setVisibility(View.GONE);
	}

	private void initListView() {
		if(mArrayMedicineInfo == null){
			mArrayMedicineInfo = new ArrayList<MedicineEntity>();
		}
		myAdapter = new MyAdapter(MedicineSelectNameActivity.this, mArrayMedicineInfo);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mArrayMedicineInfo directly, which matches the rows because
				// MyAdapter displays this same list object.
				MedicineEntity medicineInfo = mArrayMedicineInfo.get(position);
				// Kept so setCommonname can look up the common name that owns this medicine id.
				mMedicineInfo = medicineInfo;
				mUserMedicinePackageEntity.setMedicineId(medicineInfo.getMedicineId());
				mUserMedicinePackageEntity.setMedicineName(medicineInfo.getMedicineName());
				// Spec, package and picture are reset to empty, price to "0" and quantity to "1",
				// so from this pick only the medicine id and name carry over into the caller's
				// entity.
				mUserMedicinePackageEntity.setMedicineSpecId("");
				mUserMedicinePackageEntity.setMedicineSpecName("");
				mUserMedicinePackageEntity.setMedicinePackageId("");
				mUserMedicinePackageEntity.setMedicinePackageName("");
				mUserMedicinePackageEntity.setMedicinePic("");
				mUserMedicinePackageEntity.setMedicinePrice("0");
				//默认数量为1
				mUserMedicinePackageEntity.setMedicineLimit("1");
				mUserMedicinePackageEntity.setLastSortId("");
				
				// Must run after mMedicineInfo is set, because it scans the loaded common names
				// for this medicine's id.
				setCommonname();
				
				sendActivityResult(mUserMedicinePackageEntity);
			}
		});
	}
	/**
	 * 跳转到药品包装选择页面
	 * @param mdmicinePackageEntity
	 */
	private void intoPackageActivity(UserMedicinePackageEntity mdmicinePackageEntity) {
		// Starts the package screen for a result; onActivityResult forwards its OK answer under
		// request code INTO_MEDI_SELECT_PACKAGE.
		Intent intent = new Intent(this, MedicineSelectPackageActivity.class);
		Bundle bundle = new Bundle();   
	    bundle.putSerializable("medicine_package_info", mdmicinePackageEntity);  
		intent.putExtras(bundle);
		startActivityForResult(intent, INTO_MEDI_SELECT_PACKAGE);
	}
	/**
	 * 将数据返回上一页面
	 * @param mdmicinePackageEntity
	 */
	private void sendActivityResult(UserMedicinePackageEntity mdmicinePackageEntity){
		// The entity travels as a Serializable extra under "medicine_package_info"; the caller
		// receives RESULT_BACK_BUY_CONSULT and this screen finishes with the slide-out animation.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();   
	    bundle.putSerializable("medicine_package_info", mdmicinePackageEntity);  
		intent.putExtras(bundle);
		setResult(RESULT_BACK_BUY_CONSULT, intent);
		finish();
	}

	private void initListViewCategory() {
		if(mArrayMedicineCategoryInfoToShow == null){
			mArrayMedicineCategoryInfoToShow = new ArrayList<MedicineCategoryEntity>();
		}
		myCategoryAdapter = new MyCategoryAdapter(MedicineSelectNameActivity.this, mArrayMedicineCategoryInfoToShow);
		mListViewCategory.setAdapter(myCategoryAdapter);
		mListViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MedicineCategoryEntity medicineCategoryEntity = mArrayMedicineCategoryInfoToShow.get(position);
				if(medicineCategoryEntity != null){
					// Single selection: every category flag is cleared before the tapped row is
					// marked, and then the adapter redraws.
					for (MedicineCategoryEntity itemEntity : mArrayMedicineCategoryInfoToShow) {
						itemEntity.setIsSelect(0);
					}
					medicineCategoryEntity.setIsSelect(1);
					//刷新数据在页面显示
					refreshDataShowCategoryListToViewEvent();
					
					// A category without common names hides both dependent lists with INVISIBLE,
					// which keeps their space in the layout.
					if(medicineCategoryEntity.getMedicineCommonList() != null && medicineCategoryEntity.getMedicineCommonList().size() > 0){
						if(mArrayMedicineCommonInfoToShow == null){
							mArrayMedicineCommonInfoToShow = new ArrayList<MedicineCommonEntity>();
						}
						// Refilled in place so MyCommonAdapter, which holds this list, sees the
						// new rows.
						mArrayMedicineCommonInfoToShow.clear();
						mArrayMedicineCommonInfoToShow.addAll(medicineCategoryEntity.getMedicineCommonList());
						if(mArrayMedicineCommonInfoToShow.size() > 0){ 
							// All flags are cleared and the first common name becomes the
							// selection; mPositionCommon follows it, so a later product tap takes
							// its common id from row 0.
							for (int i=0;i<mArrayMedicineCommonInfoToShow.size();i++) {
								MedicineCommonEntity itemEntity = mArrayMedicineCommonInfoToShow.get(i);
								itemEntity.setIsSelect(0);
							}
							MedicineCommonEntity medicineCommonEntity = mArrayMedicineCommonInfoToShow.get(0);
							medicineCommonEntity.setIsSelect(1);
							//默认选中第一个常用名
							mPositionCommon = 0;
							mListViewCommon.setVisibility(View.VISIBLE);
							//刷新数据在页面显示
							refreshDataShowCommonListToViewEvent();
							
							//判断用户选中的是属于商品的还是自定义用药名称的
							if(position < mArrayMedicineCategoryInfoToShow.size()){
								if(mArrayMedicineCommodityInfoToShow == null){
									mArrayMedicineCommodityInfoToShow = new ArrayList<MedicineEntity>();
								}
								mArrayMedicineCommodityInfoToShow.clear();
								mArrayMedicineCommodityInfoToShow.addAll(medicineCommonEntity.getMedicineList());
								if(mArrayMedicineCommodityInfoToShow.size() > 0){ 
									for (int i=0;i<mArrayMedicineCommodityInfoToShow.size();i++) {
										MedicineEntity itemEntity = mArrayMedicineCommodityInfoToShow.get(i);
										itemEntity.setIsSelect(0);
									}
									mListViewCommodity.setVisibility(View.VISIBLE);
									//刷新数据在页面显示
									refreshDataShowCommodityListToViewEvent();
								}else{
									// An empty product list is hidden but keeps its space in the
									// layout.
									mListViewCommodity.setVisibility(View.INVISIBLE);
								}
								mViewMediCustom.setVisibility(View.GONE);
							}else{
								//用户选择的是自定义用药名称
								mViewMediCustom.setVisibility(View.VISIBLE);
								mListViewCommodity.setVisibility(View.GONE);
							} 
						}
					}else{
						mListViewCommon.setVisibility(View.INVISIBLE);
						mListViewCommodity.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		
		mListViewCategory.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {         
                // When scrolling stops, the arrow hides only if the last row is visible: with 10
                // rows, a last visible position of 9 equals getCount()-1 and hides it, while 7
                // leaves it shown.
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://当滚动停止时做的处理
                	if(view.getLastVisiblePosition() == (view.getCount() - 1)){
                		mViewArrowMoreListCategory.setVisibility(View.INVISIBLE);
            		}else{
            			mViewArrowMoreListCategory.setVisibility(View.VISIBLE);
            		}
                    break;
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { 
                
            }
        });
	}
	
	private void initListViewCommon() {
		if(mArrayMedicineCommonInfoToShow == null){
			mArrayMedicineCommonInfoToShow = new ArrayList<MedicineCommonEntity>();
		}
		myCommonAdapter = new MyCommonAdapter(MedicineSelectNameActivity.this, mArrayMedicineCommonInfoToShow);
		mListViewCommon.setAdapter(myCommonAdapter);
		mListViewCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While the custom-name panel is visible, taps on common names do nothing.
				if(mViewMediCustom.getVisibility() != View.VISIBLE){//未显示自定义用药名称页面时才处理
					// Recorded first so the product click can read the common name that owns the
					// products about to be shown.
					mPositionCommon = position;
					MedicineCommonEntity medicineCommonEntity = mArrayMedicineCommonInfoToShow.get(position);
					if(medicineCommonEntity != null){
						for (int i=0;i<mArrayMedicineCommonInfoToShow.size();i++) {
							MedicineCommonEntity itemEntity = mArrayMedicineCommonInfoToShow.get(i);
							itemEntity.setIsSelect(0);
						}
						medicineCommonEntity.setIsSelect(1);
						//刷新数据在页面显示
						refreshDataShowCommonListToViewEvent();
						
						// Products of the tapped common name replace the commodity list in place,
						// with every flag cleared; a name with no products hides the list instead.
						if(medicineCommonEntity.getMedicineList() != null && medicineCommonEntity.getMedicineList().size() > 0){
							if(mArrayMedicineCommodityInfoToShow == null){
								mArrayMedicineCommodityInfoToShow = new ArrayList<MedicineEntity>();
							}
							mArrayMedicineCommodityInfoToShow.clear();
							mArrayMedicineCommodityInfoToShow.addAll(medicineCommonEntity.getMedicineList());
							if(mArrayMedicineCommodityInfoToShow.size() > 0){ 
								for (int i=0;i<mArrayMedicineCommodityInfoToShow.size();i++) {
									MedicineEntity itemEntity = mArrayMedicineCommodityInfoToShow.get(i);
									itemEntity.setIsSelect(0);
								}
								mListViewCommodity.setVisibility(View.VISIBLE);
								//刷新数据在页面显示
								refreshDataShowCommodityListToViewEvent();
							}
						}else{
							mListViewCommodity.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		});
		
		mListViewCommon.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {         
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                	// Same end-of-list rule as the category arrow, applied to the common-name
                	// list.
                	if(view.getLastVisiblePosition() == (view.getCount() - 1)){
                		mViewArrowMoreListCommon.setVisibility(View.INVISIBLE);
            		}else{
            			mViewArrowMoreListCommon.setVisibility(View.VISIBLE);
            		}
                    break;
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { 
                
            }
        });
	}

	private void initListViewCommodity() {
		if(mArrayMedicineCommodityInfoToShow == null){
			mArrayMedicineCommodityInfoToShow = new ArrayList<MedicineEntity>();
		}
		myCommodityAdapter = new MyCommodityAdapter(MedicineSelectNameActivity.this, mArrayMedicineCommodityInfoToShow);
		mListViewCommodity.setAdapter(myCommodityAdapter);
		mListViewCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MedicineEntity medicineEntity = mArrayMedicineCommodityInfoToShow.get(position);
				if(medicineEntity != null){
					// Single selection: every product flag is cleared before the tapped one is
					// marked.
					for (MedicineEntity entity : mArrayMedicineCommodityInfoToShow) {
						entity.setIsSelect(0);
					}
					medicineEntity.setIsSelect(1);
					//刷新数据在页面显示
					refreshDataShowCommodityListToViewEvent();
					
					// Same defaults as a search pick: only the id and name come from the product,
					// and spec, package, picture, price and quantity are reset.
					mUserMedicinePackageEntity.setMedicineId(medicineEntity.getMedicineId());
					mUserMedicinePackageEntity.setMedicineName(medicineEntity.getMedicineName());
					mUserMedicinePackageEntity.setMedicineSpecId("");
					mUserMedicinePackageEntity.setMedicineSpecName("");
					mUserMedicinePackageEntity.setMedicinePackageId("");
					mUserMedicinePackageEntity.setMedicinePackageName("");
					mUserMedicinePackageEntity.setMedicinePic("");
					mUserMedicinePackageEntity.setMedicinePrice("0");
					//默认数量为1
					mUserMedicinePackageEntity.setMedicineLimit("1");
					mUserMedicinePackageEntity.setLastSortId("");
					
					// The common name starts as "0" / "其他" and is replaced by the common name at
					// mPositionCommon.
					mUserMedicinePackageEntity.setMedicineCommonId("0");
					mUserMedicinePackageEntity.setMedicineCommonName("其他");
					//连同常用名一起取出来重新赋值
					if(mArrayMedicineCommonInfoToShow != null && mArrayMedicineCommonInfoToShow.size() > 0 && mPositionCommon >=0 && mPositionCommon < mArrayMedicineCommonInfoToShow.size()){
						MedicineCommonEntity medicineCommonEntity = mArrayMedicineCommonInfoToShow.get(mPositionCommon);
						mUserMedicinePackageEntity.setMedicineCommonId(medicineCommonEntity.getMedicineCommonId());
						mUserMedicinePackageEntity.setMedicineCommonName(medicineCommonEntity.getMedicineCommonName());
						sendActivityResult(mUserMedicinePackageEntity);
					}
					
				}
			}
		});
		
		mListViewCommodity.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {         
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                	// Same end-of-list rule as the category arrow, applied to the product list.
                	if(view.getLastVisiblePosition() == (view.getCount() - 1)){
                		mViewArrowMoreListCommodity.setVisibility(View.INVISIBLE);
            		}else{
            			mViewArrowMoreListCommodity.setVisibility(View.VISIBLE);
            		}
                    break;
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { 
                
            }
        });
	}

	
	/**
	 * 设置输入框监听事件
	 * @param editText
	 */
	private void setEditTextListenerEvent(final EditText editText){
		editText.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the EditText still takes focus
				// and places the cursor; this listener only turns the cursor back on.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					editText.setCursorVisible(true);// 再次点击显示光标
				}   
				return false;
			}
		});
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus hides the cursor again, matching the hidden state set in initView.
				if (!hasFocus) {
					editText.setCursorVisible(false);
				}
			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {		        
		        // On the keyboard's Done action the trimmed text is checked with validataEditText;
		        // a failure only shows a toast, and the text stays in the field.
		        if (actionId == EditorInfo.IME_ACTION_DONE) {
					editText.setCursorVisible(false);
		        	String name = mEditValue.getText().toString().trim();
					if(!validataEditText(name)){
						Toast.makeText(MedicineSelectNameActivity.this, "仅可输入中文、字母、数字、()", Toast.LENGTH_LONG).show();
					}
		        }
		        // Returning false leaves the Done action to the default editor handling.
		        return false;
		    }
		});
		// Every change, including setText calls made by this class, reruns the search; text that
		// trims to empty switches back to the three lists.
		mEditValue.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				//获取要显示搜索列表页面的数据
				getDataShowListOnSearchEvent();
			}
		});
	}
	

	public static boolean validataEditText(String value){
		Pattern pattern = Pattern.compile("^[()a-zA-Z0-9\u4e00-\u9fa5]+$");
		Matcher matcher = pattern.matcher(value);
        return matcher.matches();
	}
	
	/**
	 * 显示请求中信息
	 */
	private void showRequesting(){
		mViewRequesting.setVisibility(View.VISIBLE);
		mTextRequesting.setText(getResources().getString(R.string.oper_requesting));
		mBtnRefresh.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示请求错误信息
	 */
	private void showError(){
		// Shows the refresh button so the user can retry the whole load from the timestamp check.
		mViewRequesting.setVisibility(View.VISIBLE);
		mTextRequesting.setText(R.string.oper_error_request);
		mBtnRefresh.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示请求正确，即有数据显示
	 */
	private void showData(){
		mViewRequesting.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 显示数据信息,即没有数据显示
	 */
	private void showNoData(){
		// Used when a download returns no categories; refresh stays available.
		mViewRequesting.setVisibility(View.VISIBLE);
		mTextRequesting.setText("没有可选数据");
		mBtnRefresh.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 将数据显示到控件上
	 */
	private void setDataToView() {
		// Writes the name only when mMedicineInfo holds a non-empty name; that setText then fires
		// the text watcher, which runs the search.
		if(mMedicineInfo != null && mEditValue != null){
			if(!TextUtils.isEmpty(mMedicineInfo.getMedicineName())){
				mEditValue.setText(mMedicineInfo.getMedicineName());
			}
		}
	}
	/**
	 * 完成是先设为其他，再搜索，根据选择的进行赋值。
	 */
	public void setCommonname() {
		// Defaults to "0" / "其他", then, for a real medicine (id not empty and not "0"), scans
		// every medicine of every loaded common name; the first id match supplies the common id
		// and name. Example: id "12" found under the second loaded common name writes that name's
		// id and name and stops both loops, while a placeholder built from typed text has id "0"
		// and keeps the defaults.
		mUserMedicinePackageEntity.setMedicineCommonId("0");
		mUserMedicinePackageEntity.setMedicineCommonName("其他");
		if(mMedicineInfo != null && !TextUtils.isEmpty(mMedicineInfo.getMedicineId()) && !mMedicineInfo.getMedicineId().equals("0")){
			if(!TextUtils.isEmpty(mMedicineInfo.getMedicineName())){
				for (MedicineCommonEntity itemMedicineCommon : mArrayMedicineCommonInfoOnLoad) {
					boolean isFind = false;
					//取出对应的常用名称和ID
					for (MedicineEntity itemMedicine : itemMedicineCommon.getMedicineList()) {
						if(itemMedicine.getMedicineId().equals(mMedicineInfo.getMedicineId())){
							//取出对应的常用名称
							mUserMedicinePackageEntity.setMedicineCommonId(itemMedicineCommon.getMedicineCommonId());
							mUserMedicinePackageEntity.setMedicineCommonName(itemMedicineCommon.getMedicineCommonName());
							isFind = true;
							break;
						}
					}
					// The inner break only leaves the medicine loop; this flag stops the outer
					// loop at the first match.
					if(isFind){
						break;
					}
				}
			}
		}
	}
	/**
	 * 清空输入框内容
	 */
	private void cancelDataEditViewEvent(){
		// setText("") fires the text watcher, whose empty-text branch already hides the search
		// list and the clear button.
		mEditValue.setText("");
		// With mMedicineInfo cleared, setCommonname leaves the package entity's common name at "0"
		// / "其他".
		mMedicineInfo = null;
		setCommonname();
		mViewListSearch.setVisibility(View.GONE);
		mBtnClean.setVisibility(View.GONE);
		mViewListMedi.setVisibility(View.VISIBLE);
	}
	/**
	 * 读取所有数据到列表显示数据
	 */
	private void getDataShowListOnLoadEvent() {
		// Flattens the medicines of every loaded common name, in load order, into the search list;
		// common names with a null or empty medicine list are skipped.
		if(mArrayMedicineInfo == null){
			mArrayMedicineInfo = new ArrayList<MedicineEntity>();
		}
		mArrayMedicineInfo.clear();
		if(mArrayMedicineCommonInfoOnLoad != null && mArrayMedicineCommonInfoOnLoad.size() > 0){
			for (MedicineCommonEntity itemMedicineCommon : mArrayMedicineCommonInfoOnLoad) {
				if(itemMedicineCommon.getMedicineList() != null && itemMedicineCommon.getMedicineList().size() > 0){
					mArrayMedicineInfo.addAll(itemMedicineCommon.getMedicineList());
				}
			}
		}
	}
	
	/**
	 * 读取符合搜索输入框内容的数据到列表显示数据
	 */
	private void getDataShowListOnSearchEvent() {
		// Trimmed, so text made only of spaces counts as empty and brings back the three lists.
		String search = mEditValue.getText().toString().trim();
		if(TextUtils.isEmpty(search)){
			mViewListSearch.setVisibility(View.GONE);
			mBtnClean.setVisibility(View.GONE);
			mViewListMedi.setVisibility(View.VISIBLE);
		}else{
			//判断数据中是否有此药品
			mViewListSearch.setVisibility(View.VISIBLE); 
			mBtnClean.setVisibility(View.VISIBLE);
			mViewListMedi.setVisibility(View.GONE);
			
			// Two buckets keep the order: exact medicine-name matches go into the first, while
			// every medicine of a matching common name and every partial name match go into the
			// second.
			ArrayList<MedicineEntity> mTempArrayMedicineInfo = new ArrayList<MedicineEntity>();
			ArrayList<MedicineEntity> mTempArrayMedicineInfo2 = new ArrayList<MedicineEntity>();
			boolean isLoadData = false;//输入框内容在药品数据是否存在
			if(mArrayMedicineCommonInfoOnLoad != null && mArrayMedicineCommonInfoOnLoad.size() > 0){
				for (MedicineCommonEntity itemMedicineCommon : mArrayMedicineCommonInfoOnLoad) {
					// A common name containing the text adds all its medicines without checking
					// their names, so those never count as exact. Example: searching "asp" with
					// "aspirin class" holding [A1, A2] and "pain" holding ["asp", "aspen"] gives
					// first ["asp"], second [A1, A2, "aspen"], shown as asp, A1, A2, aspen.
					if(itemMedicineCommon.getMedicineCommonName().contains(search) || itemMedicineCommon.getMedicineCommonName().equals(search)){//常用名
						//加入常用名show商品信息
						if(itemMedicineCommon.getMedicineList() != null && itemMedicineCommon.getMedicineList().size() > 0){
							mTempArrayMedicineInfo2.addAll(itemMedicineCommon.getMedicineList());
						}
					}else{
						if(itemMedicineCommon.getMedicineList() != null && itemMedicineCommon.getMedicineList().size() > 0){
							for (MedicineEntity itemMedicine : itemMedicineCommon.getMedicineList()) {
								if(itemMedicine.getMedicineName().equals(search)){//药品名称
									isLoadData = true;
									//加入最前面
									mTempArrayMedicineInfo.add(itemMedicine);
								}else if(itemMedicine.getMedicineName().contains(search)){//药品名称
									mTempArrayMedicineInfo2.add(itemMedicine);
								}
							}
						}
					}
				}
			}
			// With no exact name match, mMedicineInfo becomes a placeholder with id "0" and the
			// typed text as its name; it is not added to the list, and setCommonname treats id "0"
			// as having no common name.
			if(!isLoadData){//没有精确找到输入的名称，就将输入的名称也做为选项
				if(mMedicineInfo == null){
					mMedicineInfo = new MedicineEntity();
				}
				mMedicineInfo.setMedicineId("0");
				mMedicineInfo.setMedicineName(search);
				mMedicineInfo.setMedicineSpec("");
				mMedicineInfo.setMedicineSpecificationsList(new ArrayList<>());
				mMedicineInfo.setDiseaseSimpleList(new ArrayList<>());
			}
			// The second bucket is appended to the first, then copied into mArrayMedicineInfo in
			// place, so the adapter and the click handler keep sharing one list.
			mTempArrayMedicineInfo.addAll(mTempArrayMedicineInfo2);
			if(mArrayMedicineInfo == null){
				mArrayMedicineInfo = new ArrayList<MedicineEntity>();
			}
			mArrayMedicineInfo.clear();
			mArrayMedicineInfo.addAll(mTempArrayMedicineInfo);
			mTempArrayMedicineInfo.clear();
			mTempArrayMedicineInfo2.clear();
			
			//刷新数据在页面显示
			refreshDataShowListToViewEvent();
		}
	}

	/**
	 * 刷新数据在页面显示
	 */
	private void refreshDataShowListToViewEvent() {
		// refreshData points MyAdapter at the given list and redraws; the list object is the one
		// the adapter already holds.
		if(mArrayMedicineInfo != null){
			myAdapter.refreshData(mArrayMedicineInfo);
		}
	}
	
	/**
	 * 刷新数据在页面显示
	 */
	private void refreshDataShowCategoryListToViewEvent() {
		// This and the two methods below redraw only for a non-null, non-empty list; an empty list
		// leaves the adapter as it was.
		if(mArrayMedicineCategoryInfoToShow != null && mArrayMedicineCategoryInfoToShow.size() > 0){
			myCategoryAdapter.refreshData(mArrayMedicineCategoryInfoToShow);
		}
	}

	/**
	 * 刷新数据在页面显示
	 */
	private void refreshDataShowCommonListToViewEvent() {
		if(mArrayMedicineCommonInfoToShow != null && mArrayMedicineCommonInfoToShow.size() > 0){
			myCommonAdapter.refreshData(mArrayMedicineCommonInfoToShow);
		}
	}

	/**
	 * 刷新数据在页面显示
	 */
	private void refreshDataShowCommodityListToViewEvent() {
		if(mArrayMedicineCommodityInfoToShow != null && mArrayMedicineCommodityInfoToShow.size() > 0){
			myCommodityAdapter.refreshData(mArrayMedicineCommodityInfoToShow);
		}
	}
	

	/*
	 *	获取后台的数据到当前数据或者获取本地的数据到当前数据
	 */
	
	/**
	 * 读取实例状态数据
	 * @param savedInstanceState
	 */
	private void getInstanceStateData(Bundle savedInstanceState) {
		// On a fresh start the entity comes from the launching intent, or is a new empty one when
		// absent; on recreation it comes from saved state, which onSaveInstanceState writes only
		// when the entity was non-null.
		if (savedInstanceState == null) {
			mUserMedicinePackageEntity = (UserMedicinePackageEntity) getIntent().getSerializableExtra("medicine_package_info");
			if(mUserMedicinePackageEntity == null){
				mUserMedicinePackageEntity = new UserMedicinePackageEntity();
			}
        } else {
        	mUserMedicinePackageEntity = (UserMedicinePackageEntity) savedInstanceState.getSerializable("medicine_package_info");
        }
	}
	
	/**
	 * 获取数据列表实体
	 */
	private void getDataListEvent() {
		// Every load, the first one and each refresh, starts with the timestamp check, which
		// chooses between local and remote medicine data.
		getResourceLastUpdateTimeFromRemote();
	}
	
	/**
	 * 获取后台的资源文件最后更改时间
	 */
	private void getResourceLastUpdateTimeFromRemote() {
		if(mResourceController == null){
			mResourceController = new ResourceController();
		}
		// Any running request is cancelled before the timestamp request starts.
		mResourceController.cancelAllTasks();
		mResourceController.getResourceLastUpdateTimeFromRemote(new GetResourceLastTimeUpdateView());
	}
	/**
	 * 获取后台的资源文件最后更改时间回调函数
	 */
	private class GetResourceLastTimeUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetResourceLastTime>{
		@Override
		public void onPostExecute(GetResourceLastTime result) {
			boolean updated = false;
			// A null or empty remote list forces a download, and so do missing local timestamps;
			// the comparison below runs only when both lists have entries.
			if(result == null || result.getResourceverlist()== null || result.getResourceverlist().isEmpty() || result.getResourceverlist().size() == 0){
				updated = true;
			}
			GetResourceLastTime local = mResourceController.getResourceLastUpdateTimeFromLocal();
			if(local == null || local.getResourceverlist()== null || local.getResourceverlist().isEmpty()){
				//获取后台的数据
				updated = true;
			}
			if(!updated){
				//比较药品资源的更新时间
				for (ResourceVerEntity remoteEntity : result.getResourceverlist()) {
					// Only the first entry with type 1 is compared: indexOf finds its local
					// counterpart through ResourceVerEntity.equals, and a missing counterpart or a
					// different last_update_time forces a download. Example: remote time "T2"
					// against local "T1" downloads, equal times read local data, and a remote list
					// without a type 1 entry uses local data.
					if(remoteEntity.getType() == 1){
						int indexLocal = local.getResourceverlist().indexOf(remoteEntity);
						if(indexLocal < 0 || !remoteEntity.getLast_update_time().equals(local.getResourceverlist().get(indexLocal).getLast_update_time())){
							updated = true;
						}
						break;
					}
				}
			}
			if(updated){//更新资源文件
				// The remote timestamps are stored only after the medicine download succeeds.
				mPendingResourceLastTime = result;
				getMedicineResourceFromRemote();
			}else{
				getMedicineResourceFromLocal();
			}
		}
		@Override
		public void onException(IException ie) {
			// When the timestamp request fails, local data is used; getMedicineResourceFromLocal
			// itself falls back to a download when it finds nothing.
			ie.printStackTrace();
			getMedicineResourceFromLocal();
		}
	}


	/**
	 * 从本地获取药品资源
	 */
	private void getMedicineResourceFromLocal() {
		if(mResourceController == null){
			mResourceController = new ResourceController();
		}
		mResourceController.cancelAllTasks();
		// The loaded list replaces the category field, so the category adapter sees it only once
		// getDataShowListAddMediEvent passes it to refreshData.
		mArrayMedicineCategoryInfoToShow = mResourceController.getMedicineResourceFromLocal();
		if(mArrayMedicineCategoryInfoToShow == null || mArrayMedicineCategoryInfoToShow.isEmpty() || mArrayMedicineCategoryInfoToShow.size() == 0){
			//本地无药品资源，获取后台的数据
			getMedicineResourceFromRemote();
		}else{
			//显示数据
			showData();
			//获取药品信息加载到本页面后的全部数据
			getDataMedicineCommonInfoOnLoad();
			//获取要显示列表页面的数据
			getDataShowListAddMediEvent();
		}
	}
	/**
	 * 从远程获取药品资源
	 */
	private void getMedicineResourceFromRemote() {
		if(mResourceController == null){
			mResourceController = new ResourceController();
		}
		mResourceController.cancelAllTasks();
		// The callback stores any pending timestamps and then fills the lists or shows the no-data
		// state; a failure shows the error state with refresh.
		mResourceController.getMedicineResourceFromRemote2(new GetMedicineResourceUpdateView());
	}
	
	/**
	 * 从远程获取药品资源回调函数
	 */
	private class GetMedicineResourceUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetMedicineCategoryResource>{
		@Override
		public void onPostExecute(GetMedicineCategoryResource resource) {	
			if(mPendingResourceLastTime != null){
				mResourceController.setResourceLastUpdateTimeToLocal(mPendingResourceLastTime);
				// Cleared after writing, so one timestamp set is stored at most once.
				mPendingResourceLastTime = null;
			}
			// The downloaded categories replace the field, the same way the local load does.
			mArrayMedicineCategoryInfoToShow = resource.getMedicineCategoryList();
			if(mArrayMedicineCategoryInfoToShow == null || mArrayMedicineCategoryInfoToShow.isEmpty() || mArrayMedicineCategoryInfoToShow.size() == 0){
				//无药品数据，给出提示
				showNoData();
			}else{
				//显示数据
				showData();
				//获取药品信息加载到本页面后的全部数据
				getDataMedicineCommonInfoOnLoad();
				//获取要显示列表页面的数据
				getDataShowListAddMediEvent();
			}
		}
		@Override
		public void onException(IException ie) {
			ie.printStackTrace();
			// mPendingResourceLastTime is kept here, so a later successful download in this screen
			// still writes it.
			showError();
		}
	}
	
	/**
	 * 获取药品信息加载到本页面后的全部数据
	 */
	private void getDataMedicineCommonInfoOnLoad() {
		// Flattens every category's common names, category by category, into the list that search
		// and setCommonname scan; it must run after the categories are loaded and before any
		// search.
		if(mArrayMedicineCommonInfoOnLoad == null){
			mArrayMedicineCommonInfoOnLoad = new ArrayList<MedicineCommonEntity>();
		}
		mArrayMedicineCommonInfoOnLoad.clear();
		if(mArrayMedicineCategoryInfoToShow != null && mArrayMedicineCategoryInfoToShow.size() > 0){
			for (MedicineCategoryEntity itemMedicineCategory : mArrayMedicineCategoryInfoToShow) {
				mArrayMedicineCommonInfoOnLoad.addAll(itemMedicineCategory.getMedicineCommonList());
			}
		}
	}
	
	/**
	 * 处理获取要显示列表页面的数据
	 */
	private void getDataShowListAddMediEvent() {
		// Sets the first selection: the first category and its first common name are marked, its
		// products fill the commodity list, and each list redraws.
		if(mArrayMedicineCategoryInfoToShow != null && mArrayMedicineCategoryInfoToShow.size() > 0){
			MedicineCategoryEntity medicineCategoryEntity = mArrayMedicineCategoryInfoToShow.get(0);
			// The category adapter gets the newly loaded list through the refresh below, since the
			// loaders replaced the list object.
			medicineCategoryEntity.setIsSelect(1);
			//刷新数据在页面显示
			refreshDataShowCategoryListToViewEvent();
			
			if(mArrayMedicineCommonInfoToShow == null){
				mArrayMedicineCommonInfoToShow = new ArrayList<MedicineCommonEntity>();
			}
			mArrayMedicineCommonInfoToShow.clear();
			mArrayMedicineCommonInfoToShow.addAll(medicineCategoryEntity.getMedicineCommonList());
			if(mArrayMedicineCommonInfoToShow != null && mArrayMedicineCommonInfoToShow.size() > 0){
				//显示常用名并选中第一个
				MedicineCommonEntity medicineCommonEntity = mArrayMedicineCommonInfoToShow.get(0);
				medicineCommonEntity.setIsSelect(1);
				//刷新数据在页面显示
				refreshDataShowCommonListToViewEvent();
				//显示商品
				if(mArrayMedicineCommodityInfoToShow == null){
					mArrayMedicineCommodityInfoToShow = new ArrayList<MedicineEntity>();
				}
				mArrayMedicineCommodityInfoToShow.clear();
				mArrayMedicineCommodityInfoToShow.addAll(medicineCommonEntity.getMedicineList());
				if(mArrayMedicineCommodityInfoToShow != null && mArrayMedicineCommodityInfoToShow.size() > 0){
					//不显示商品选中
					MedicineEntity medicineEntity = mArrayMedicineCommodityInfoToShow.get(0);
					// Only the first product's flag is cleared here; the other products keep the
					// flags they were loaded with.
					medicineEntity.setIsSelect(0);
					//刷新数据在页面显示
					refreshDataShowCommodityListToViewEvent();
				}
			}
		}
	}
	

	/*
	 * 适配器
	 */
	
	class MyAdapter extends BaseAdapter {
		/**
		 * Points at the list passed in; refreshData swaps it, and getCount treats null as zero
		 * rows.
		 */
		private ArrayList<MedicineEntity> mList; 
		private LayoutInflater mInflater = null;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyAdapter(Context context, ArrayList<MedicineEntity> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		public void refreshData(ArrayList<MedicineEntity> list) {
			mList = list;
			// Redraws through the activity's myAdapter field, which holds the instance created in
			// initListView.
			myAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change whenever the list is refilled.
			return position;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			// Row recycling: a new row is inflated and its holder tagged once, and recycled rows
			// reuse the tagged holder.
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_medicine_name, null);
				holder.textName = (TextView) convertView.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Cleared first so a recycled row never keeps an earlier name when the position falls
			// outside the list.
			holder.textName.setText("");
			//显示内容
			if (mList != null && mList.size() > 0) {
				if (position >= 0 && position < mList.size()) {
					MedicineEntity medicineInfo = mList.get(position);
					holder.textName.setText(medicineInfo.getMedicineName());
				}
			}
			return convertView;
		}

		class Holder {
			TextView textName;
		}
	}
	class MyCategoryAdapter extends BaseAdapter {
		private ArrayList<MedicineCategoryEntity> mList; 
		private LayoutInflater mInflater = null;

		public MyCategoryAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyCategoryAdapter(Context context, ArrayList<MedicineCategoryEntity> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		public void refreshData(ArrayList<MedicineCategoryEntity> list) {
			mList = list;
			// Redraws through the activity's myCategoryAdapter field; after a load this is where
			// the adapter receives the replaced category list.
			myCategoryAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_medicine_name_category, null);
				holder.textName = (TextView) convertView.findViewById(R.id.txt_name);
				holder.textLine = (TextView) convertView.findViewById(R.id.txt_line);
				holder.textLine2 = (TextView) convertView.findViewById(R.id.txt_line2);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			//显示内容
			MedicineCategoryEntity medicineInfo = mList.get(position);
			holder.textName.setText(medicineInfo.getMedicineCategoryName());
			// Unselected rows use the light black colour with textLine; the selected row uses
			// turquoise with textLine2.
			if(medicineInfo.getIsSelect() == 0){
				holder.textName.setTextColor(getResources().getColor(R.color.font_black_light2));
				holder.textLine.setVisibility(View.VISIBLE);
				holder.textLine2.setVisibility(View.GONE);
			}else{
				holder.textName.setTextColor(getResources().getColor(R.color.font_turquoise));
				holder.textLine.setVisibility(View.GONE);
				holder.textLine2.setVisibility(View.VISIBLE);
			}
					
			// Each bound row also sets the category arrow: binding a row before the last shows it,
			// and binding the last hides it; with 5 rows, position 3 shows it and position 4 hides
			// it, and the scroll listener sets it again when scrolling stops.
			if(position < mList.size()-1){
				mViewArrowMoreListCategory.setVisibility(View.VISIBLE);
			}else{
				mViewArrowMoreListCategory.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class Holder {
			TextView textName;
			TextView textLine;
			TextView textLine2;
		}
	}
	
	class MyCommonAdapter extends BaseAdapter {
		private ArrayList<MedicineCommonEntity> mList;
		private LayoutInflater mInflater = null;

		public MyCommonAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyCommonAdapter(Context context, ArrayList<MedicineCommonEntity> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		public void refreshData(ArrayList<MedicineCommonEntity> list) {
			mList = list;
			// Redraws through the activity's myCommonAdapter field; callers pass the same list
			// object the adapter already holds.
			myCommonAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_medicine_name_common, null);
				holder.viewItem = convertView.findViewById(R.id.layout_item);
				holder.textName = (TextView) convertView.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			//显示内容
			MedicineCommonEntity medicineInfo = mList.get(position);
			holder.textName.setText(medicineInfo.getMedicineCommonName());
			// setSelected on both the row and its text switches their selected state, which the
			// item layout's resources can style.
			if(medicineInfo.getIsSelect() == 0){
				holder.viewItem.setSelected(false);
				holder.textName.setSelected(false);
			}else{
				holder.viewItem.setSelected(true);
				holder.textName.setSelected(true);
			}
					
			// Same last-row rule as the category adapter, applied to the common-name arrow.
			if(position < mList.size()-1){
				mViewArrowMoreListCommon.setVisibility(View.VISIBLE);
			}else{
				mViewArrowMoreListCommon.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class Holder {
			View viewItem;
			TextView textName;
		}
	}
	
	class MyCommodityAdapter extends BaseAdapter {
		private ArrayList<MedicineEntity> mList;
		private LayoutInflater mInflater = null;

		public MyCommodityAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyCommodityAdapter(Context context, ArrayList<MedicineEntity> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		public void refreshData(ArrayList<MedicineEntity> list) {
			mList = list;
			// Redraws through the activity's myCommodityAdapter field; callers pass the same list
			// object the adapter already holds.
			myCommodityAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_medicine_name_commodity, null);
				holder.viewItem = convertView.findViewById(R.id.layout_item);
				holder.textName = (TextView) convertView.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			//显示内容
			MedicineEntity medicineInfo = mList.get(position);
			holder.textName.setText(medicineInfo.getMedicineName());
			// A flag of 0 clears the selected state of the row and its text, and any other value
			// sets it.
			if(medicineInfo.getIsSelect() == 0){
				holder.viewItem.setSelected(false);
				holder.textName.setSelected(false);
			}else{
				holder.viewItem.setSelected(true);
				holder.textName.setSelected(true);
			}
					
			// Same last-row rule as the category adapter, applied to the product arrow.
			if(position < mList.size()-1){
				mViewArrowMoreListCommodity.setVisibility(View.VISIBLE);
			}else{
				mViewArrowMoreListCommodity.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class Holder {
			View viewItem;
			TextView textName;
		}
	}
	
}
