/*
 * Lets the user pick one level of a medicine record (common name, medicine, specification, dose
 * frequency, single dose or way of taking) from a catalog, and writes the choice into a shared
 * UserMedicineEntity. On first show, onCreate wires the views and loads the category tree, first
 * from the ResourceController's local copy and otherwise through a remote request, then flattens
 * it into one list of common names. loadCurShowInfoList follows the ids already stored in the
 * entity through that tree to build the list for mCurShowType, and MyAdapter draws that list with
 * the current choice highlighted. Item clicks update the entity and clear the fields below a level
 * whose value changed. Frequency and single-dose picks move on to the next level inside the same
 * dialog; other picks report the entity through OnSubmitCickLinstener and close the dialog.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.GetMedicineCategoryResource;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCategoryEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCommonEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineSpecificationsEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineTakeWayEntity;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineUseRateEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.ViewHelper;
import com.yyl.videolist.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bottom-anchored selection dialog. Callers set the type, entity, title, tag and listener before
 * the first showDialog, because onCreate reads the title, tag and type when it builds the views
 * and loads the first list.
 */
@SuppressLint("InflateParams")
public class MedicineSelectInfoDialog extends Dialog {

	/** Buttons **/
	private Button mBtnSubmit;
	private Button mBtnCancel;
	/**
	 * Receives mUserMedicineInfo from the submit button, from the final item pick of a step and
	 * from the custom-name editors; each call site checks it for null first.
	 */
	private OnSubmitCickLinstener mPositiveButtonListener;

	/** Views **/
	private TextView mTextTitle;
	private View mViewNoList;
	private TextView mTextNoList;
	private Button mBtnRefresh;
	private ListView mListView = null;
	/**
	 * Only stored here; onCreate copies it into mTextTitle, and the frequency and single-dose
	 * steps replace it when the list moves on to the next level.
	 */
	private String title;

	private LinearLayout lay_other;

	/**
	 * The six values of mCurShowType; each one selects the list built in loadCurShowInfoList and
	 * the element cast used in getView and onItemClick.
	 */
	public static final int TYPE_COMMONNAME = 1;
	public static final int TYPE_NAME = 2;
	public static final int TYPE_SPECIFICATION = 3;
	public static final int TYPE_RATE = 4;
	public static final int TYPE_RATEONCE = 5;
	public static final int TYPE_TAKEWAY = 6;
	private View mViewDataDefault;
	private Button mBtnDataDefault;
	private Button mBtnDefaultInfo;
	private View mViewRateDefault;
	private View mViewRateDaily;
	private ImageView mIconDaily;
	private View mViewRateWeekly;
	private ImageView mIconWeekly;
	private View mViewRateMonthly;
	private ImageView mIconMonthly;
	private View mViewRateOnceDefault;
	private View mViewTakewayNameOther;

	/**
	 * With the initial 0 no case matches, so mArrayCurShowInfo stays null and getCount reports an
	 * empty list.
	 */
	private int mCurShowType = 0;//当前ListView数据所显示的分类，1：药品通用名 2：药品名 3：规格 4：服药频率 5：单次剂量 6：服用方式
	/**
	 * Raw list whose element type follows mCurShowType: MedicineCommonEntity, MedicineEntity,
	 * MedicineSpecificationsEntity, MedicineUseRateEntity (frequency and single dose) or
	 * MedicineTakeWayEntity.
	 */
	private List mArrayCurShowInfo = null;

	/**
	 * Starts as an empty, non-null list so that the first load reads the local copy; after that it
	 * is replaced by the local or remote category list.
	 */
	private List<MedicineCategoryEntity> mArrayMedicineCategoryInfoToShow = new ArrayList<MedicineCategoryEntity>();// 药品分类信息
	/**
	 * Every category's common names joined into one list; loadCurShowInfoList searches all deeper
	 * levels through this list.
	 */
	private ArrayList<MedicineCommonEntity> mArrayMedicineCommonInfo;// 所有分类下的药品通用名列表
	private MyAdapter myAdapter;// 显示分类信息的adapter

	private ResourceController mResourceController = new ResourceController();
	/**
	 * Set once a load finishes with data (local) or any result (remote); showDialog uses it to
	 * rebuild the list on later shows without loading again.
	 */
	private boolean mIsGotFilterList = false;// 当前是否已经获得过筛选的分类信息

	private Context context;

	/**
	 * The selection being edited, shared with the caller through setmUserMedicineInfo and passed
	 * back by the listener. Unset ids are "0" and unset names are "".
	 */
	public UserMedicineEntity mUserMedicineInfo;
	protected ViewHelper viewHelper = null;
	/**
	 * True once the "Other" button has been chosen for the current step; any item pick that
	 * changes a value sets it back to false.
	 */
	public boolean mIsSelectedDefault = false;
	/**
	 * 1, 2 or 3 for the daily, weekly or monthly row of the custom-frequency area, switched by the
	 * three row listeners and reset to 1 by resetDefaultView.
	 */
	public int mSelectRateType = 1;
	private View mViewSpecificationsOther;
	public EditText mEditSpecificationsOther;
	public EditText mEditRateCount;
	public EditText mEditRateOnceCount;
	public EditText mEditTakewayNameOther;
	/**
	 * onCreate copies this onto the submit button's view tag, so a setTag call after the first
	 * show does not reach the button.
	 */
	public int mTag;//要影响外界数据的话，记录对方需要记录的位置信息

	public void setTag(int aTag){
		mTag = aTag;
	}
	public int getTag(){
		return mTag;
	}

	public UserMedicineEntity getmUserMedicineInfo() {
		return mUserMedicineInfo;
	}

	public void setmUserMedicineInfo(UserMedicineEntity mUserMedicineInfo) {
		this.mUserMedicineInfo = mUserMedicineInfo;
	}

	public int getmCurShowType() {
		return mCurShowType;
	}

	public void setmCurShowType(int mCurShowType) {
		this.mCurShowType = mCurShowType;
	}

	/**
	 * Gives the dialog an empty UserMedicineEntity so the list and click code can read ids before
	 * a caller supplies its own through setmUserMedicineInfo.
	 */
	public MedicineSelectInfoDialog(Context aContext) {
		super(aContext, R.style.choose_photo_dialog);
		context = aContext;

		if(mUserMedicineInfo == null){
			mUserMedicineInfo = new UserMedicineEntity();
		}

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_medicine_selectinfo_v);

		// 设置宽度为屏幕较短边的长度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Uses the shorter screen side so the width is the same in either orientation; for
		// example, 1080x1920 and 1920x1080 both give 1080.
		int mScreenWidthLandscape = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
		WindowManager.LayoutParams wmlp = MedicineSelectInfoDialog.this.getWindow().getAttributes();
		wmlp.width = mScreenWidthLandscape;
		wmlp.width = wmlp.width * 1;

		getWindow().setAttributes(wmlp);

		mTextTitle = (TextView) findViewById(R.id.txt_title);
		mTextTitle.setText(title);

		mViewNoList = findViewById(R.id.layout_nolist);
		mTextNoList = (TextView) findViewById(R.id.txt_nolist);
		lay_other = (LinearLayout) findViewById(R.id.lay_other);
		lay_other.setVisibility(View.INVISIBLE);
		mBtnRefresh = (Button) findViewById(R.id.btn_refresh);
		// Shown only after a failed request; it runs the whole load again, starting from the local
		// copy.
		mBtnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMedicineResourceRequest();
			}
		});

		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		// Carries the caller's position value on the button view as it was when onCreate ran.
		mBtnSubmit.setTag(mTag);
		// Reports the entity exactly as it is now, including values typed into the "Other" areas,
		// and then closes.
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mPositiveButtonListener != null){
					mPositiveButtonListener.onClick(mUserMedicineInfo);
				}
				cancelDialog();
			}
		});
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelDialog();
			}
		});
		// Back-key and outside-touch cancels take the same path as the cancel button.
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				cancelDialog();
			}
		});

		// The order matters. The local load path calls loadCurShowInfoList and myAdapter.refresh
		// at once, so the adapter and the "Other" views must already exist. The click handlers set
		// up here refer to buttons from initDefaultData, but they only run after all three calls
		// have returned.
		initListView();

		initDefaultData();

		getMedicineResourceRequest();
	}

	/**
	 * 设置确认按钮的点击事件
	 */
	public void setPositiveButton(OnSubmitCickLinstener aListener) {
		// Only one listener is kept; a later call replaces the earlier one.
		mPositiveButtonListener = aListener;
	}

	/**
	 * This String overload only stores the text. The window title is not touched, and a call after
	 * onCreate changes the header only when a later step sets it again.
	 */
	public void setTitle(String aTitle) {
		title = aTitle;
	}
	
	/**
	 * 显示从下往上的弹框
	 */
	public void showDialog () {
		// On later shows, rebuild the list for the current type and entity, since the caller may
		// have changed them while the dialog was hidden. The first show loads through onCreate
		// instead.
		if (mIsGotFilterList) {
			loadCurShowInfoList();
			myAdapter.refresh();
		}

		showDialogByBottom(this);
	}
	
	private void showDialogByBottom(Dialog dialog) {
		Window window = dialog.getWindow();

		// Gravity and animation are set again on every show. showEditCommonNameDialog and
		// showEditNameDialog reuse this helper for their editors as well.
		window.setGravity(Gravity.BOTTOM); // 底部
		window.setWindowAnimations(R.style.FilterBottmToTopDialogStyle); // 添加动画

		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		dialog.show();
	}

	/**
	 * 取消该弹框
	 */
	public void cancelDialog() {
		// Submit, cancel, back-key and final item picks all close the dialog through this method.
		cancel();
	}

	/**
	 * 销毁该弹框
	 */
	public void destroyDialog() {

		// Stops the controller's pending tasks, such as the remote request started by
		// getMedicineResourceFromRemote. The dialog itself is not dismissed here.
		if (null != mResourceController) {
			mResourceController.cancelAllTasks();
		}
	}

	/**
	 * 初始化listview
	 */
	private void initListView(){

		// A row tap either moves the dialog to the next level or ends the selection. Which one
		// happens depends on mCurShowType when the tap arrives.
		mListView = (ListView) findViewById(R.id.gv_medicine_list);

		myAdapter = new MyAdapter(context);
		mListView.setAdapter(myAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// Common name, medicine and specification picks break out to the shared tail
				// below, which reports and closes. Frequency and single dose return after
				// switching to the next level. Way of taking reports and closes inside its own
				// case.
				switch (mCurShowType) {
				case TYPE_COMMONNAME:// 药品通用名
					MedicineCommonEntity medicineCommonInfo = (MedicineCommonEntity)mArrayCurShowInfo.get(position);
					// Choosing a different common name clears every lower level to "0" or "",
					// because the old medicine, specification and rate ids belong to the previous
					// name. Picking the same name leaves the entity unchanged.
					if(!medicineCommonInfo.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
						mUserMedicineInfo.setCommonname(medicineCommonInfo.getMedicineCommonName());
						mUserMedicineInfo.setMedicine_id("0");
						mUserMedicineInfo.setMedicineNameOther("");
						mUserMedicineInfo.setSpecifications_id("0");
						mUserMedicineInfo.setSpecificationsname("");
						mUserMedicineInfo.setSpecifications_others("");
						mUserMedicineInfo.setUserate_id("0");
						mUserMedicineInfo.setUseratename("");
						mUserMedicineInfo.setUserate_others("");
						mUserMedicineInfo.setUserateonce_id("0");
						mUserMedicineInfo.setUserateoncename("");
						mUserMedicineInfo.setUserateonce_others("");
						mUserMedicineInfo.setTakeway("0");
						mUserMedicineInfo.setTakewayname("");
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
					}
					break;
				case TYPE_NAME:// 药品名
					MedicineEntity medicineInfo = (MedicineEntity)mArrayCurShowInfo.get(position);
					if(!medicineInfo.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
						mUserMedicineInfo.setMedicine_id(medicineInfo.getMedicineId());
						mUserMedicineInfo.setName(medicineInfo.getMedicineName());
						// For a new medicine, the entity is pre-filled from its first
						// specification: the first use-rate entry whatever its type, the first
						// entry of type "2" as the single dose, and the first way of taking. For
						// example, with entries [type "1" A, type "2" B, type "2" C], A becomes
						// the frequency and B the single dose.
						if (medicineInfo.getMedicineSpecificationsList() != null && !medicineInfo.getMedicineSpecificationsList().isEmpty()){
							mUserMedicineInfo.setSpecifications_id(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineSpecId());
							mUserMedicineInfo.setSpecificationsname(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineSpecName());

							if (medicineInfo.getMedicineSpecificationsList().get(0).getMedicineUseRateList() != null && !medicineInfo.getMedicineSpecificationsList().get(0).getMedicineUseRateList().isEmpty()){
								mUserMedicineInfo.setUserate_id(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineUseRateList().get(0).getMedicineUseRateId());
								mUserMedicineInfo.setUseratename(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineUseRateList().get(0).getMedicineUseRateName());
							}
							// Stops at the first entry of type "2"; if there is none, the
							// single-dose fields keep their earlier values.
							for (MedicineUseRateEntity itemuseonce : medicineInfo.getMedicineSpecificationsList().get(0).getMedicineUseRateList()){
								if (itemuseonce.getMedicineUseRateType().equals("2")){
									mUserMedicineInfo.setUserateonce_id(itemuseonce.getMedicineUseRateId());
									mUserMedicineInfo.setUserateoncename(itemuseonce.getMedicineUseRateName());
									break;
								}
							}

							if (medicineInfo.getMedicineSpecificationsList().get(0).getMedicineTakeWayList() != null && !medicineInfo.getMedicineSpecificationsList().get(0).getMedicineTakeWayList().isEmpty()){
								mUserMedicineInfo.setTakeway(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineTakeWayList().get(0).getMedicineTakeWayId());
								mUserMedicineInfo.setTakewayname(medicineInfo.getMedicineSpecificationsList().get(0).getMedicineTakeWayList().get(0).getMedicineTakeWayName());
							}
						}
						// Custom frequency and dose text is cleared even when the new medicine has
						// no specifications to pre-fill from.
						mUserMedicineInfo.setUserate_others("");
						mUserMedicineInfo.setUserateonce_others("");
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
					}
					break;
				case TYPE_SPECIFICATION:// 规格
					MedicineSpecificationsEntity specificationsInfo = (MedicineSpecificationsEntity)mArrayCurShowInfo.get(position);
					if(!specificationsInfo.getMedicineSpecId().equals(mUserMedicineInfo.getSpecifications_id())){
						mUserMedicineInfo.setSpecifications_id(specificationsInfo.getMedicineSpecId());
						mUserMedicineInfo.setSpecificationsname(specificationsInfo.getMedicineSpecName());
						mUserMedicineInfo.setSpecifications_others("");
						mUserMedicineInfo.setUserate_id("0");
						mUserMedicineInfo.setUseratename("");
						mUserMedicineInfo.setUserate_others("");
						mUserMedicineInfo.setUserateonce_id("0");
						mUserMedicineInfo.setUserateoncename("");
						mUserMedicineInfo.setUserateonce_others("");
						mUserMedicineInfo.setTakeway("0");
						mUserMedicineInfo.setTakewayname("");
						// A new specification invalidates the lower levels and any "Other" state,
						// so the custom-specification area and the "Other" info button are hidden.
						mIsSelectedDefault = false;
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
						mViewSpecificationsOther.setVisibility(View.INVISIBLE);
						mBtnDefaultInfo.setVisibility(View.INVISIBLE);
					}
					
					break;
				case TYPE_RATE:// 服药频率
					MedicineUseRateEntity userateInfo = (MedicineUseRateEntity)mArrayCurShowInfo.get(position);
					if(!userateInfo.getMedicineUseRateId().equals(mUserMedicineInfo.getUserate_id())){
						mUserMedicineInfo.setUserate_id(userateInfo.getMedicineUseRateId());
						mUserMedicineInfo.setUseratename(userateInfo.getMedicineUseRateName());
						mUserMedicineInfo.setUserate_others("");
						mIsSelectedDefault = false;
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
						mViewRateDefault.setVisibility(View.INVISIBLE);
						mBtnDefaultInfo.setVisibility(View.INVISIBLE);
					}
					// The dialog always moves on to single dose, even when the tapped frequency
					// was already selected. This lets the user step through frequency, dose and
					// way of taking in one dialog.
					setmCurShowType(TYPE_RATEONCE);
					setTitle("每次剂量");
					mTextTitle.setText(title);
					loadCurShowInfoList();
					myAdapter.refresh();
					return;
				case TYPE_RATEONCE:// 单次剂量
					MedicineUseRateEntity userateOnceInfo = (MedicineUseRateEntity)mArrayCurShowInfo.get(position);
					if(!userateOnceInfo.getMedicineUseRateId().equals(mUserMedicineInfo.getUserateonce_id())){
						mUserMedicineInfo.setUserateonce_id(userateOnceInfo.getMedicineUseRateId());
						mUserMedicineInfo.setUserateoncename(userateOnceInfo.getMedicineUseRateName());
						mUserMedicineInfo.setUserateonce_others("");
						mIsSelectedDefault = false;
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
						mViewRateOnceDefault.setVisibility(View.INVISIBLE);
						mBtnDefaultInfo.setVisibility(View.INVISIBLE);
					}
					// Same chaining: single dose always leads to the way-of-taking list.
					setmCurShowType(TYPE_TAKEWAY);
					setTitle("服用方式");
					mTextTitle.setText(title);
					loadCurShowInfoList();
					myAdapter.refresh();
					return;
				case TYPE_TAKEWAY:// 服用方式
					MedicineTakeWayEntity takewayInfo = (MedicineTakeWayEntity)mArrayCurShowInfo.get(position);
					if(!takewayInfo.getMedicineTakeWayId().equals(mUserMedicineInfo.getTakeway())){
						mUserMedicineInfo.setTakeway(takewayInfo.getMedicineTakeWayId());
						mUserMedicineInfo.setTakewayname(takewayInfo.getMedicineTakeWayName());
						mIsSelectedDefault = false;
						mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
						mViewTakewayNameOther.setVisibility(View.INVISIBLE);
						mBtnDefaultInfo.setVisibility(View.INVISIBLE);
					}
					// Way of taking is the last level, so the pick is reported and the dialog
					// closes here instead of at the shared tail.
					myAdapter.refresh();
				    if(mPositiveButtonListener != null){
						mPositiveButtonListener.onClick(mUserMedicineInfo);
					}
					cancelDialog();
					return;
				default:
					break;
				}

				// Reached only from the common name, medicine and specification cases and from the
				// default case, each of which ends the selection here.
				myAdapter.refresh();
			    if(mPositiveButtonListener != null){
					mPositiveButtonListener.onClick(mUserMedicineInfo);
				}
				cancelDialog();
			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initDefaultData(){
		mViewDataDefault = findViewById(R.id.layout_data_default);
		mViewDataDefault.setVisibility(View.GONE);
		mBtnDataDefault = (Button) findViewById(R.id.btn_default);
		// The label is chosen once, using the type in effect at onCreate. Later changes to
		// mCurShowType do not relabel the button.
		if(mCurShowType == TYPE_COMMONNAME || mCurShowType == TYPE_NAME){
			mBtnDataDefault.setText("其他（没有找到？点击添加）");
		}else{
			mBtnDataDefault.setText("其他");
		}
		mBtnDataDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first press marks "Other" as chosen. For common name and medicine it opens a
				// free-text editor and closes this dialog. For the other levels it reveals the
				// matching inline input and clears that level's stored value.
				if(!mIsSelectedDefault){
					mIsSelectedDefault = true;
					mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_turquoise));
					if(mCurShowType == TYPE_COMMONNAME){
						showEditCommonNameDialog();
						cancelDialog();
					}else if(mCurShowType == TYPE_NAME){
						showEditNameDialog();
						cancelDialog();
					}else{
						// Only the field of the current level is cleared; levels above and below
						// keep their values.
						if(mCurShowType == TYPE_RATE){
							mViewRateDefault.setVisibility(View.VISIBLE);
							mUserMedicineInfo.setUserate_id("0");
							mUserMedicineInfo.setUseratename("");
							mUserMedicineInfo.setUserate_others("");
						}else if (mCurShowType == TYPE_RATEONCE){
							mViewRateOnceDefault.setVisibility(View.VISIBLE);
							mUserMedicineInfo.setUserateonce_id("0");
							mUserMedicineInfo.setUserateoncename("");
							mUserMedicineInfo.setUserateonce_others("");
						}else if (mCurShowType == TYPE_SPECIFICATION){
							mViewSpecificationsOther.setVisibility(View.VISIBLE);
							mUserMedicineInfo.setSpecifications_id("0");
							mUserMedicineInfo.setSpecificationsname("");
							mUserMedicineInfo.setSpecifications_others("");
						}else if (mCurShowType == TYPE_TAKEWAY){
							mViewTakewayNameOther.setVisibility(View.VISIBLE);
							mUserMedicineInfo.setTakeway("0");
							mUserMedicineInfo.setTakewayname("");
							mUserMedicineInfo.setTakewayNameOther("");
						}
					}
					// This runs after the clear, so the inputs are refilled from empty values and
					// start blank; for frequency, the daily row is also reselected.
					resetDefaultView();
					
					myAdapter.refresh();
				}else{
					if(mCurShowType == TYPE_COMMONNAME){
						showEditCommonNameDialog();
						cancelDialog();
					}else if(mCurShowType == TYPE_NAME){
						showEditNameDialog();
						cancelDialog();
					}
				}
			}
		});

		mBtnDefaultInfo = (Button) findViewById(R.id.btn_default_info);
		mBtnDefaultInfo.setVisibility(View.INVISIBLE);
		// Shows the inline input again for the current level and refills it from the entity,
		// without clearing the stored value as the "Other" button does.
		mBtnDefaultInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurShowType == TYPE_RATE){
					mViewRateDefault.setVisibility(View.VISIBLE);
				}else if (mCurShowType == TYPE_RATEONCE){
					mViewRateOnceDefault.setVisibility(View.VISIBLE);
				}else if (mCurShowType == TYPE_SPECIFICATION){
					mViewSpecificationsOther.setVisibility(View.VISIBLE);
				}else if (mCurShowType == TYPE_TAKEWAY){
					mViewTakewayNameOther.setVisibility(View.VISIBLE);
				}
				resetDefaultView();
			}
		});

		mViewRateDefault = findViewById(R.id.layout_rate_default);
		mViewRateDefault.setVisibility(View.INVISIBLE);
		mViewRateDaily = findViewById(R.id.layout_daily);
		// The three rows act as a radio group. Each listener sets the code and swaps all three
		// icons, and the icon fields are assigned a few lines later, before any click can arrive.
		mViewRateDaily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectRateType = 1;
				mIconDaily.setImageResource(R.drawable.btn_encircle);
				mIconWeekly.setImageResource(R.drawable.btn_uncircle);
				mIconMonthly.setImageResource(R.drawable.btn_uncircle);
			}
		});
		mIconDaily = (ImageView) findViewById(R.id.icon_daily);
		mViewRateWeekly = findViewById(R.id.layout_weekly);
		mViewRateWeekly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectRateType = 2;
				mIconDaily.setImageResource(R.drawable.btn_uncircle);
				mIconWeekly.setImageResource(R.drawable.btn_encircle);
				mIconMonthly.setImageResource(R.drawable.btn_uncircle);
			}
		});
		mIconWeekly = (ImageView) findViewById(R.id.icon_weekly);
		mViewRateMonthly = findViewById(R.id.layout_monthly);
		mViewRateMonthly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectRateType = 3;
				mIconDaily.setImageResource(R.drawable.btn_uncircle);
				mIconWeekly.setImageResource(R.drawable.btn_uncircle);
				mIconMonthly.setImageResource(R.drawable.btn_encircle);
			}
		});
		mIconMonthly = (ImageView) findViewById(R.id.icon_monthly);
		mEditRateCount = (EditText) findViewById(R.id.edit_rate_count);
		// Each text field hides its cursor until touched and hides it again on Done. onTouch
		// returns false so the field still receives the touch normally.
		mEditRateCount.setCursorVisible(false);
		mEditRateCount.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mEditRateCount.setCursorVisible(true);
				}
				return false;
			}
		});
		
		mEditRateCount.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mEditRateCount.setCursorVisible(false);
				}
				return false;
			}

		});

		mViewRateOnceDefault = findViewById(R.id.layout_rateonce_default);
		mViewRateOnceDefault.setVisibility(View.INVISIBLE);
		mEditRateOnceCount = (EditText) findViewById(R.id.edit_rateonce);
		mEditRateOnceCount.setCursorVisible(false);
		mEditRateOnceCount.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mEditRateOnceCount.setCursorVisible(true);
				}
				return false;
			}
		});
		
		mEditRateOnceCount.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mEditRateOnceCount.setCursorVisible(false);
				}
				return false;
			}

		});

		mViewSpecificationsOther = findViewById(R.id.layout_specifications_other);
		mViewSpecificationsOther.setVisibility(View.INVISIBLE);
		mEditSpecificationsOther = (EditText) findViewById(R.id.edit_specifications_other);
		mEditSpecificationsOther.setCursorVisible(false);
		mEditSpecificationsOther.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mEditSpecificationsOther.setCursorVisible(true);
				}
				return false;
			}
		});
			
		mEditSpecificationsOther.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mEditSpecificationsOther.setCursorVisible(false);
					
					// The text is trimmed before the check, so leading or trailing spaces are
					// accepted while inner spaces are rejected by the pattern.
					String str_content = mEditSpecificationsOther.getText().toString().trim();
					if (! validataEditSpecificationsOther(str_content)){
						Toast.makeText(context, "仅可输入中文、字母、数字、()/", Toast.LENGTH_LONG).show();
						return true;// 返回true，保留软键盘。false，隐藏软键盘
					}
				}
				return false;
			}
			
		});
		
		mViewTakewayNameOther = findViewById(R.id.layout_takeway_name_other);
		mViewTakewayNameOther.setVisibility(View.INVISIBLE);
		mEditTakewayNameOther = (EditText) findViewById(R.id.edit_takeway_name_other);
		mEditTakewayNameOther.setCursorVisible(false);
		mEditTakewayNameOther.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mEditTakewayNameOther.setCursorVisible(true);
				}
				return false;
			}
		});
		
		mEditTakewayNameOther.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mEditTakewayNameOther.setCursorVisible(false);
					
					String str_content = mEditTakewayNameOther.getText().toString().trim();
					// The same Done handling as the specification field, but the check uses
					// Utils.validataChinese and its own message.
					if (! Utils.validataChinese(str_content)){
						Toast.makeText(context, "仅可输入中文", Toast.LENGTH_LONG).show();
						return true;// 返回true，保留软键盘。false，隐藏软键盘
					}
				}
				return false;
			}
			
		});
		
	}

	private void getMedicineResourceRequest() {
		// The placeholder shows the requesting text while loading. showError relies on this
		// placeholder still being visible when it swaps in the error text.
		mViewNoList.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.INVISIBLE);
		mTextNoList.setText(context.getResources().getString(R.string.oper_requesting));
		mBtnRefresh.setVisibility(View.INVISIBLE);
		
		getMedicineResourceFromLocal();
	}

	/**
	 * 优先从本地获取此文件,没有则再从网络获取
	 */
	private void getMedicineResourceFromLocal(){

		// The local copy is read only while the category list is empty. After a successful load,
		// later calls reuse the list held in memory.
		if(mResourceController == null){
			mResourceController = new ResourceController();
		}
		// Drops any earlier request so that two callbacks cannot both rebuild the lists.
		mResourceController.cancelAllTasks();

		if(mArrayMedicineCategoryInfoToShow == null || mArrayMedicineCategoryInfoToShow.size() == 0){
			mArrayMedicineCategoryInfoToShow = mResourceController.getMedicineResourceFromLocal();
		}
		
		// A missing or empty local result falls through to the remote request; the placeholder
		// stays visible until it answers.
		if(mArrayMedicineCategoryInfoToShow == null || mArrayMedicineCategoryInfoToShow.isEmpty() || mArrayMedicineCategoryInfoToShow.size() == 0){
			getMedicineResourceFromRemote();
		}else{
			mIsGotFilterList = true;
			
			if(mArrayMedicineCommonInfo == null){
				mArrayMedicineCommonInfo = new ArrayList<MedicineCommonEntity>();
			}
			mArrayMedicineCommonInfo.clear();
			// Category order decides common-name order. For example, categories holding [a, b] and
			// [c] give the list a, b, c.
			for(int i=0;i<mArrayMedicineCategoryInfoToShow.size();i++){
				mArrayMedicineCommonInfo.addAll(mArrayMedicineCategoryInfoToShow.get(i).getMedicineCommonList());
			}
			mViewNoList.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			
			loadCurShowInfoList();
			myAdapter.refresh();
		}
	}

	/**
	 * 从网络重新获取筛选类别信息列表
	 */
	private void getMedicineResourceFromRemote() {
		if(mResourceController == null){
			mResourceController = new ResourceController();
		}
		mResourceController.cancelAllTasks();
		mResourceController.getMedicineResourceFromRemote2(new GetMedicineResourceUpdateView());
	}
	/**
	 * 网络获取药品资源完毕后的回调
	 */
	private class GetMedicineResourceUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetMedicineCategoryResource>{
		@Override
		public void onPostExecute(GetMedicineCategoryResource resource) {
			// Accepts whatever list the server returned and sets the loaded flag even when that
			// list is empty or null. In that case the common-name list stays empty and the user
			// sees an empty list, not the error view.
			mArrayMedicineCategoryInfoToShow = resource.getMedicineCategoryList();
			mIsGotFilterList = true;
			
			if(mArrayMedicineCommonInfo == null){
				mArrayMedicineCommonInfo = new ArrayList<MedicineCommonEntity>();
			}
			mArrayMedicineCommonInfo.clear();
			// The flattening is skipped when there are no categories, leaving
			// mArrayMedicineCommonInfo cleared but non-null.
			if(mArrayMedicineCategoryInfoToShow != null && !mArrayMedicineCategoryInfoToShow.isEmpty() && mArrayMedicineCategoryInfoToShow.size() != 0){
				for(int i=0;i<resource.getMedicineCategoryList().size();i++){
					mArrayMedicineCommonInfo.addAll(resource.getMedicineCategoryList().get(i).getMedicineCommonList());
				}
			}
			mViewNoList.setVisibility(View.GONE);// 隐藏没有数据的提示
			mListView.setVisibility(View.VISIBLE);

			loadCurShowInfoList();
			myAdapter.refresh();
		}

		@Override
		public void onException(IException ie) {
			// Any remote failure leads to the retry state.
			ie.printStackTrace();
			showError();
		}
	}


	/**
	 * 请求数据失败后调用
	 */
	private void showError() {
		// Only the list is hidden and the text changed; the placeholder set visible at request
		// start is still showing.
		mListView.setVisibility(View.INVISIBLE);
		mTextNoList.setText(context.getResources().getString(R.string.oper_error_request));
		mBtnRefresh.setVisibility(View.VISIBLE);
	}

	/**
	 * ListView的Adapter
	 */
	public class MyAdapter extends BaseAdapter{

		/**
		 * Reads mArrayCurShowInfo and mCurShowType from the dialog, so refresh must follow any
		 * change to either.
		 */
		private LayoutInflater mInflater = null;

		// 初始化变量
		public MyAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}

		public void refresh(){
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null current list counts as empty, which covers the time before data arrives and
			// the default type.
			return mArrayCurShowInfo != null ? mArrayCurShowInfo.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mArrayCurShowInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;

			// Reuses row views through the Holder stored in the view tag, so each branch must set
			// both the text and the color to overwrite the recycled row's state.
			if (convertView == null) {
				holder = new Holder();

				convertView = mInflater.inflate(R.layout.item_gridfilter, null);
				holder.viewFrame = convertView.findViewById(R.id.layout_item);
				holder.textName = (TextView) convertView.findViewById(R.id.txt_name);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			switch (mCurShowType) {
			case TYPE_COMMONNAME:// 药品通用名
				MedicineCommonEntity medicineCommonInfo = (MedicineCommonEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(medicineCommonInfo.getMedicineCommonName());

				if(medicineCommonInfo.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}

				// The custom editors store the "其他" marker as the common name. When it is set, the
				// "Other" button is tinted as the active choice; every row repaints the button to
				// the same result.
				if("其他".equals(mUserMedicineInfo.getCommonname())){
					mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}
				break;
			case TYPE_NAME:// 药品名
				MedicineEntity medicineInfo = (MedicineEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(medicineInfo.getMedicineName());
				if(medicineInfo.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}

				// A custom medicine is recognised by medicine id "0" together with a non-empty
				// custom name, the state the editors leave behind.
				if(mUserMedicineInfo.getMedicine_id().equals("0") && !TextUtils.isEmpty(mUserMedicineInfo.getMedicineNameOther())){
					mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					mBtnDataDefault.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}

				break;
			case TYPE_SPECIFICATION:// 规格
				MedicineSpecificationsEntity specificationsInfo = (MedicineSpecificationsEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(specificationsInfo.getMedicineSpecName());
				if(specificationsInfo.getMedicineSpecId().equals(mUserMedicineInfo.getSpecifications_id())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}
				break;
			case TYPE_RATE:// 服药频率
				MedicineUseRateEntity userateInfo = (MedicineUseRateEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(userateInfo.getMedicineUseRateName());
				if(userateInfo.getMedicineUseRateId().equals(mUserMedicineInfo.getUserate_id())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}
				break;
			case TYPE_RATEONCE:// 单次剂量
				MedicineUseRateEntity userateOnceInfo = (MedicineUseRateEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(userateOnceInfo.getMedicineUseRateName());
				if(userateOnceInfo.getMedicineUseRateId().equals(mUserMedicineInfo.getUserateonce_id())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}
				break;
			case TYPE_TAKEWAY:// 服用方式
				MedicineTakeWayEntity takewayInfo = (MedicineTakeWayEntity)mArrayCurShowInfo.get(position);
				holder.textName.setText(takewayInfo.getMedicineTakeWayName());
				if(takewayInfo.getMedicineTakeWayId().equals(mUserMedicineInfo.getTakeway())){
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_turquoise));
				}else{
					holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				}
				break;
			default:
				holder.textName.setText("");
				holder.textName.setTextColor(context.getResources().getColor(R.color.font_darkgray));
				break;
			}

			return convertView;
		}

		class Holder{
			public View viewFrame;
			public TextView textName;
		}
	}

	/**
	 * 根据当前的mCurShowType值，来载入相应的ListView数组。
	 */
	private void loadCurShowInfoList(){
		// Finds each level by matching the entity's stored common name, medicine id and
		// specification id from the top of the tree down. It must run only after a load has
		// created mArrayMedicineCommonInfo.
		switch (mCurShowType) {
		case TYPE_COMMONNAME:// 药品通用名
			// The flattened list itself is shared, not copied, so a later reload's clear and
			// addAll change what the adapter shows.
			mArrayCurShowInfo = mArrayMedicineCommonInfo;
			break;
		case TYPE_NAME:// 药品名
			// When no common name matches, such as the "其他" marker, mArrayCurShowInfo is left as
			// it was before the call.
			for(MedicineCommonEntity itemMedicineCommon:mArrayMedicineCommonInfo){
				if(itemMedicineCommon.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					mArrayCurShowInfo = itemMedicineCommon.getMedicineList();
					break;
				}
			}
			break;
		case TYPE_SPECIFICATION:// 规格
			// Adds the specifications of the first medicine with the stored id under each matching
			// common name; with no matching medicine the list is empty.
			mArrayCurShowInfo = new ArrayList<MedicineSpecificationsEntity>();
			for(MedicineCommonEntity itemMedicineCommon:mArrayMedicineCommonInfo){
				if(itemMedicineCommon.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					for(MedicineEntity itemMedicine:itemMedicineCommon.getMedicineList()){
						if(itemMedicine.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
							mArrayCurShowInfo.addAll(itemMedicine.getMedicineSpecificationsList());
							break;
						}
					}
				}
			}
			break;
		case TYPE_RATE:// 服药频率
			mArrayCurShowInfo = new ArrayList<MedicineUseRateEntity>();
			for(MedicineCommonEntity itemMedicineCommon:mArrayMedicineCommonInfo){
				if(itemMedicineCommon.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					for(MedicineEntity itemMedicine:itemMedicineCommon.getMedicineList()){
						if(itemMedicine.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
							for(MedicineSpecificationsEntity itemSpec:itemMedicine.getMedicineSpecificationsList()){
								if(itemSpec.getMedicineSpecId().equals(mUserMedicineInfo.getSpecifications_id())){
									for(MedicineUseRateEntity itemUserrate:itemSpec.getMedicineUseRateList()){
										// Frequency entries are the use-rate entries of type "1";
										// entries of type "2" from the same list form the
										// single-dose step below.
										if(itemUserrate.getMedicineUseRateType().equals("1")){
											mArrayCurShowInfo.add(itemUserrate);
										}
									}
									break;
								}
							}
							break;
						}
					}
				}
			}
			break;
		case TYPE_RATEONCE:// 单次剂量
			mArrayCurShowInfo = new ArrayList<MedicineUseRateEntity>();
			for(MedicineCommonEntity itemMedicineCommon:mArrayMedicineCommonInfo){
				if(itemMedicineCommon.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					for(MedicineEntity itemMedicine:itemMedicineCommon.getMedicineList()){
						if(itemMedicine.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
							for(MedicineSpecificationsEntity itemSpec:itemMedicine.getMedicineSpecificationsList()){
								if(itemSpec.getMedicineSpecId().equals(mUserMedicineInfo.getSpecifications_id())){
									for(MedicineUseRateEntity itemUserrate:itemSpec.getMedicineUseRateList()){
										if(itemUserrate.getMedicineUseRateType().equals("2")){
											mArrayCurShowInfo.add(itemUserrate);
										}
									}
									break;
								}
							}
							break;
						}
					}
				}
			}
			break;
		case TYPE_TAKEWAY:// 服用方式
			mArrayCurShowInfo = new ArrayList<MedicineTakeWayEntity>();
			for(MedicineCommonEntity itemMedicineCommon:mArrayMedicineCommonInfo){
				if(itemMedicineCommon.getMedicineCommonName().equals(mUserMedicineInfo.getCommonname())){
					for(MedicineEntity itemMedicine:itemMedicineCommon.getMedicineList()){
						if(itemMedicine.getMedicineId().equals(mUserMedicineInfo.getMedicine_id())){
							for(MedicineSpecificationsEntity itemSpec:itemMedicine.getMedicineSpecificationsList()){
								if(itemSpec.getMedicineSpecId().equals(mUserMedicineInfo.getSpecifications_id())){
									// All specifications with the stored id add their ways of
									// taking, and the search ends after the first matching common
									// name.
									mArrayCurShowInfo.addAll(itemSpec.getMedicineTakeWayList());
								}
							}
							break;
						}
					}
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 复位“其他”输入区域，并填入当前已选的值
	 */
	private void resetDefaultView(){
		// Hides the info button and fills the visible "Other" input of the current level from the
		// entity's stored name.
		mBtnDefaultInfo.setVisibility(View.INVISIBLE);
		if(mCurShowType == TYPE_RATE){
			mSelectRateType = 1;
			mIconDaily.setImageResource(R.drawable.btn_encircle);
			mIconWeekly.setImageResource(R.drawable.btn_uncircle);
			mIconMonthly.setImageResource(R.drawable.btn_uncircle);

			String rateName = mUserMedicineInfo.getUseratename();
			String rateCount = "";
			// Collects only the digits, in order. For example, a name such as "take 2 per 8 h"
			// yields "28".
			if (!TextUtils.isEmpty(rateName) && rateName.length() > 0){
				for (int i=0; i<rateName.length(); i++){
					char curCharacter = rateName.charAt(i);
					if (curCharacter >= '0' && curCharacter <= '9'){
						rateCount += curCharacter;
					}
				}
			}

			mEditRateCount.setText(rateCount);
		}else if (mCurShowType == TYPE_RATEONCE){
			String rateName = mUserMedicineInfo.getUserateoncename();
			String rateCount = "";
			if (!TextUtils.isEmpty(rateName) && rateName.length() > 0){
				for (int i=0; i<rateName.length(); i++){
					char curCharacter = rateName.charAt(i);
					// The decimal point is kept here, so a dose name such as "0.5 unit" yields
					// "0.5".
					if ((curCharacter >= '0' && curCharacter <= '9') || curCharacter == '.'){
						rateCount += curCharacter;
					}
				}
			}

			mEditRateOnceCount.setText(rateCount);
		}else if (mCurShowType == TYPE_SPECIFICATION){
			mEditSpecificationsOther.setText(mUserMedicineInfo.getSpecificationsname());
		}else if (mCurShowType == TYPE_TAKEWAY){
			mEditTakewayNameOther.setText(mUserMedicineInfo.getTakewayname());
		}
	}
	
	/**
	 * 验证输入的其他规格，是否只包含字母、数字、汉字、()/
	 */
	private boolean validataEditSpecificationsOther (String text){
		// Requires at least one character from slash, parentheses, ASCII letters, digits or the
		// CJK range. An empty string fails, "5mg/(10ml)" passes and "5 mg" fails because of the
		// space.
		Pattern pattern = Pattern.compile("^[/()a-zA-Z0-9\\u4e00-\\u9fa5]+$");
		Matcher matcher = pattern.matcher(text);

		return matcher.matches();
	}

	/**
	 * 填写自定义的药品名：对话框
	 */
	private void showEditCommonNameDialog(){

		// Opens a free-text editor limited to 10 characters. On a non-empty entry it turns the
		// whole entity into a custom medicine and reports it. This dialog has already been
		// cancelled by then, so the listener is the only way the result leaves.
		viewHelper = new ViewHelper(context);

		final EditTextDialogV dialog = new EditTextDialogV(context);
		dialog.setTitleStr("自定义添加");
		dialog.setContentHintStr("请输入药品名称");
		dialog.setMaxLength(10);
		dialog.setOnCancelbtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnCompletebtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty entry shows a toast and keeps the editor open.
				if(TextUtils.isEmpty(dialog.getEditContentStr())){
					viewHelper.showMsgToast("输入药品名不能为空");
				}else{
					// The "其他" common name plus medicine id "0" is the state getView later shows
					// as "Other" selected. All lower levels are cleared because no catalog data
					// exists for a custom name.
					mUserMedicineInfo.setMedicine_id("0");
					mUserMedicineInfo.setMedicineNameOther(dialog.getEditContentStr());
					mUserMedicineInfo.setCommonname("其他");
					mUserMedicineInfo.setSpecifications_id("0");
					mUserMedicineInfo.setSpecificationsname("");
					mUserMedicineInfo.setSpecifications_others("");
					mUserMedicineInfo.setUserate_id("0");
					mUserMedicineInfo.setUseratename("");
					mUserMedicineInfo.setUserate_others("");
					mUserMedicineInfo.setUserateonce_id("0");
					mUserMedicineInfo.setUserateoncename("");
					mUserMedicineInfo.setUserateonce_others("");
					mUserMedicineInfo.setTakeway("0");
					mUserMedicineInfo.setTakewayname("");
					
				    if(mPositiveButtonListener != null){
						mPositiveButtonListener.onClick(mUserMedicineInfo);
					}
					
					dialog.dismiss();
				}
			}
		});
		showDialogByBottom(dialog);
	}

	/**
	 * 填写自定义的药品名：对话框
	 */
	private void showEditNameDialog(){

		// Same editor and same entity update as showEditCommonNameDialog, used when the "Other"
		// button is pressed at the medicine level.
		viewHelper = new ViewHelper(context);

		final EditTextDialogV dialog = new EditTextDialogV(context);
		dialog.setTitleStr("自定义添加");
		dialog.setContentHintStr("请输入药品名称");
		dialog.setMaxLength(10);
		dialog.setOnCancelbtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnCompletebtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(dialog.getEditContentStr())){
					viewHelper.showMsgToast("输入药品名不能为空");
				}else{
					mUserMedicineInfo.setMedicine_id("0");
					mUserMedicineInfo.setMedicineNameOther(dialog.getEditContentStr());
					mUserMedicineInfo.setCommonname("其他");
					mUserMedicineInfo.setSpecifications_id("0");
					mUserMedicineInfo.setSpecificationsname("");
					mUserMedicineInfo.setSpecifications_others("");
					mUserMedicineInfo.setUserate_id("0");
					mUserMedicineInfo.setUseratename("");
					mUserMedicineInfo.setUserate_others("");
					mUserMedicineInfo.setUserateonce_id("0");
					mUserMedicineInfo.setUserateoncename("");
					mUserMedicineInfo.setUserateonce_others("");
					mUserMedicineInfo.setTakeway("0");
					mUserMedicineInfo.setTakewayname("");
					
				    if(mPositiveButtonListener != null){
						mPositiveButtonListener.onClick(mUserMedicineInfo);
					}
					
					dialog.dismiss();
				}
			}
		});
		showDialogByBottom(dialog);
	}

	/**
	 * 点击确认按钮时，可调用的回调函数接口
	 */
	public interface OnSubmitCickLinstener {
		/**
		 * Receives the same entity object the dialog edits, not a copy, so later edits in the
		 * dialog also show up in the caller's reference.
		 */
		public void onClick(UserMedicineEntity userMedicineInfo);
	}
}
