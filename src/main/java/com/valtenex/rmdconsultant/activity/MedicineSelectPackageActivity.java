/*
 * Shows the packaging options for one medicine and returns the one the user taps to the screen
 * that opened it. The medicine and its current package arrive as a serialized entity, from the
 * launching intent or from saved state. Their ids go to the medicine controller together with the
 * doctor id from the app instance, and results come back ten at a time. GetMedicinePriceUpdateView
 * receives each page and either replaces the list (refresh) or appends to it (load-more). A tap
 * puts the chosen entity into the result intent and closes the screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.MedicineController;
import com.valtenex.rmdconsultant.otherpart.entity.GetMedicinePriceListBase;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 描述：选择药品包装界面
 */
public class MedicineSelectPackageActivity extends BaseActivity {

	public static final int TAG = 32;
	/**
	 * Passed to setResult together with the chosen entity under the key medicine_package_info, so
	 * the caller receives this code rather than RESULT_OK.
	 */
	public static final int RESULT_BACK_SELECT_OK = 1003;	//选择完成返回

	@BindView(R.id.et_search)
	EditText et_search;
	private MedicineController mMedicineController = new MedicineController();

	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	@BindView(R.id.btn_clean)
	Button btn_clean;
	@BindView(R.id.btn_cancel)
	Button btn_cancel;
	@BindView(R.id.xrv_list)
	XRecyclerView xrvList;
	@BindView(R.id.tv_no_data_tag)
	TextView tv_no_data_tag;

	private CommonAdapter adapter;
	/**
	 * Backing list handed to the adapter when it is built; it is cleared and refilled in place, so
	 * the adapter keeps reading this same instance.
	 */
	private ArrayList<UserMedicinePackageEntity> mMedicinePackageList = new ArrayList<>();

	/**
	 * Medicine whose packages are queried: its medicine id and package id are request parameters,
	 * and this entity is what gets saved across recreation.
	 */
	private UserMedicinePackageEntity mUserMedicinePackageEntity = new UserMedicinePackageEntity();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_medicine_select_package;
	}

	@Override
	protected void onInitView() {

	}

	@Override
	protected void onInitData() {

	}

	@OnClick({R.id.rl_back, R.id.btn_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back: //返回
				finish();
				break;
			case R.id.btn_cancel: //返回
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the first request, because getDataListEvent reads the medicine and
		// package ids from the entity set here.
		getInstanceStateData(savedInstanceState);

		initXRecyclerViewAndAdapter();

		// The first load is a refresh with an empty cursor, so the first page replaces the list.
		showRequesting();
		getDataListEvent(true, "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMedicineController != null) {
			// Outstanding controller requests are stopped so they are not left running once the
			// screen is gone.
			mMedicineController.cancelAllTasks();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every close path uses the slide-down exit animation, including back, cancel and closing
		// after a selection.
		overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_bottom);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mUserMedicinePackageEntity != null) {
			outState.putSerializable("medicine_package_info", mUserMedicinePackageEntity);
		}
	}

	/**
	 * 获取传入参数
	 *
	 * @param savedInstanceState savedInstanceState
	 */
	private void getInstanceStateData(Bundle savedInstanceState) {
		// On a fresh start the entity comes from the launching intent, with an empty entity as
		// fallback; on recreation it is the copy written by onSaveInstanceState.
		if (savedInstanceState == null) {
			mUserMedicinePackageEntity = (UserMedicinePackageEntity) getIntent().getSerializableExtra("medicine_package_info");
			if (mUserMedicinePackageEntity == null) {
				mUserMedicinePackageEntity = new UserMedicinePackageEntity();
			}
		} else {
			mUserMedicinePackageEntity = (UserMedicinePackageEntity) savedInstanceState.getSerializable("medicine_package_info");
		}
	}

	private void initXRecyclerViewAndAdapter() {
		xrvList.setLayoutManager(new LinearLayoutManager(mContext));
		xrvList.setHasFixedSize(true);

		adapter = new CommonAdapter<UserMedicinePackageEntity>(mContext, R.layout.item_drug_select, mMedicinePackageList, 1) {
			@Override
			public void convert(ViewHolder holder, UserMedicinePackageEntity bean) {

				ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
				TextView tv_name = (TextView) holder.getView(R.id.tv_name);
				TextView tv_package = (TextView) holder.getView(R.id.tv_package);
				TextView view = (TextView) holder.getView(R.id.tv_source);

				ImageUtils.loadImage(mContext, bean.getMedicinePic(), iv_icon, R.drawable.banner_defaulter);

				tv_name.setText(bean.getMedicineName());
				tv_package.setText(bean.getMedicinePackageName());

			}
		};

		xrvList.setAdapter(adapter);
		xrvList.addItemDecoration(new SpaceItemDecoration(4));

		adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				// The listener's position is shifted by one before indexing, so position 1 picks
				// the first entity in mMedicinePackageList.
				UserMedicinePackageEntity userMedicinePackageEntity = mMedicinePackageList.get(position - 1);

				//在这里进行选择操作包装操作
				sendActivityResult(userMedicinePackageEntity);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}
		});

		// 设置加载更多事件
		xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				getDataListEvent(true, "");
			}

			@Override
			public void onLoadMore() {
				// Load-more continues from the sort id of the last loaded entity; with an empty
				// list it sends an empty cursor, the same as the first page.
				if (mMedicinePackageList.size() > 0) {
					getDataListEvent(false, mMedicinePackageList.get(mMedicinePackageList.size() - 1).getLastSortId());
				} else {
					getDataListEvent(false, "");
				}
			}
		});
	}

	/**
	 * 正常结束界面
	 */
	private void sendActivityResult(UserMedicinePackageEntity userMedicinePackageEntity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("medicine_package_info", userMedicinePackageEntity);
		intent.putExtras(bundle);
		setResult(RESULT_BACK_SELECT_OK, intent);
		finish();
	}

	/**
	 * 获取更多数据事件
	 *
	 * @param isRefresh true 刷新， false 分页
	 */
	private void getDataListEvent(boolean isRefresh, String lastSortId) {
		if (mMedicineController == null) {
			mMedicineController = new MedicineController();
		}
		// Tasks the controller still holds are cancelled before a new request starts, so a refresh
		// and a page request are not both left pending.
		mMedicineController.cancelAllTasks();
		String drid = MyApp.getInstance().getDrId();
		// Asks for a page of 10 entries after lastSortId; the callback keeps isRefresh to decide
		// between replacing and appending.
		mMedicineController.getMedicinePrice(new GetMedicinePriceUpdateView(isRefresh), String.valueOf(drid), mUserMedicinePackageEntity.getMedicineId()
				, mUserMedicinePackageEntity.getMedicinePackageId(), lastSortId, "10");
	}

	//======================= UI =================================================================
	private void showRequesting() {
		tv_no_data_tag.setVisibility(View.GONE);
		xrvList.setRefreshing(true);
	}

	public void setListData(ArrayList<UserMedicinePackageEntity> listData) {
		//刷新列表
		if (mMedicinePackageList == null) {
			mMedicinePackageList = new ArrayList<>();
		}
		// Clearing and refilling the list the adapter was built over keeps the adapter and the
		// click handler indexing the same data.
		mMedicinePackageList.clear();
		mMedicinePackageList.addAll(listData);
		adapter.notifyDataSetChanged();
		tv_no_data_tag.setVisibility(View.GONE);
	}

	public void addListData(ArrayList<UserMedicinePackageEntity> listData) {
		//刷新列表
		if (mMedicinePackageList == null) {
			mMedicinePackageList = new ArrayList<>();
		}
		mMedicinePackageList.addAll(listData);
		adapter.notifyDataSetChanged();

		// An empty page means the end was reached: the list stays as it was and the user is told
		// there is nothing more to load.
		if (listData.size() == 0) {
			ToastUtil.showShort(mContext, R.string.no_more_load);
		}
	}

	private void showNoData() {
		tv_no_data_tag.setVisibility(View.VISIBLE);
		tv_no_data_tag.setText("~暂无~");
	}

	private void showError() {
		tv_no_data_tag.setVisibility(View.VISIBLE);
		tv_no_data_tag.setText("加载失败");
	}

	//=================== 事件 ==================================================================
	private class GetMedicinePriceUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetMedicinePriceListBase> {

		private boolean isRefresh = false;

		public GetMedicinePriceUpdateView(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}

		@Override
		public void onPostExecute(GetMedicinePriceListBase result) {
			if (isRefresh) {
				xrvList.refreshComplete();

				// On refresh, a missing result or an empty package list clears what was shown and
				// shows the no-data label.
				if (result == null || result.getData().getMedicinePackageList() == null || result.getData().getMedicinePackageList().isEmpty() ||
						result.getData().getMedicinePackageList().size() == 0 ) {
					mMedicinePackageList.clear();
					adapter.notifyDataSetChanged();
					showNoData();
				} else {
					setListData((ArrayList<UserMedicinePackageEntity>) result.getData().getMedicinePackageList());
				}

			} else {
				xrvList.loadMoreComplete();
				// On load-more, a missing result is treated as an empty page, which makes
				// addListData show the no-more toast.
				if (result == null || result.getData().getMedicinePackageList() == null) {
					addListData(new ArrayList<UserMedicinePackageEntity>());
				} else {
					addListData((ArrayList<UserMedicinePackageEntity>) result.getData().getMedicinePackageList());
				}
			}
		}

		@Override
		public void onException(IException ie) {
			ie.printStackTrace();
			ToastUtil.showShort(mContext, ie.getMessage());
			// Both indicators are stopped whatever isRefresh was, so whichever one was spinning
			// ends.
			xrvList.refreshComplete();
			xrvList.loadMoreComplete();
			showError();
		}
	}
}
