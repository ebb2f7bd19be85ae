/*
 * Base for fragments that reload their data when they become visible. After onCreate has run,
 * setUserVisibleHint calls onBaseResume or onBasePause, then asks onLoading to start a loading
 * indicator; once onLoading returns true, it is never asked again. initRefresh binds a shared
 * no-data panel whose button calls refresh. showNoData and setNoDataPrompt do nothing until that
 * binding exists.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;

/**
 * 带刷新的Fragment
 * 
 * @category 主要用于统一刷新UI
 * 
 */
public abstract class BaseWithRefreshFragment extends BaseFragment {
	private boolean isCreated = false; // 标识是否已经创建，因为Fragment不同与Activity，它比Activity多了setUserVisibleHint的方法
	private boolean isVisibleToUser = false; // 缓存Fragment是否显示
	private boolean isLoadingData = false; // 是否已经开始加载数据

	/**
	 * 初始化调用
	 * 
	 * @param savedInstanceState
	 *            数据缓存对象
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreated = true;
	}

	/**
	 * 当Fragment显示和隐藏时调用
	 * 
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.isVisibleToUser = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);

		// Hints that arrive before onCreate are only stored in isVisibleToUser, and no callback
		// runs for them.
		if (isCreated) {
			if (isVisibleToUser) {
				onBaseResume();

				isShowLoading();
			} else {
				onBasePause();
			}
		}
	}

	/**
	 * 初始化Refresh组件/<br/>
	 * 注意前提：调用此方法时，关联的布局中必须包括如下控件<br/>
	 * R.id.ll_no_data<br/>
	 * R.id.txt_no_data_content<br/>
	 * R.id.btn_refresh
	 * 
	 * @param view 包含上述控件的布局
	 */
	public void initRefresh(View view) {
		// A failed lookup or cast is printed and swallowed, leaving the later fields null, so
		// showNoData and setNoDataPrompt quietly skip their work.
		try {
			ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
			txt_no_data_content = (TextView) view
					.findViewById(R.id.txt_no_data_content);
			btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
			btn_refresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					refresh();
				}
			});

			// The no-data panel starts hidden until a subclass reports an empty result.
			showNoData(false);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void showNoData(boolean isShow) {
		if (ll_no_data != null) {
			ll_no_data.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public void setNoDataPrompt(String prompt) {
		if (txt_no_data_content != null) {
			txt_no_data_content.setText(prompt);
		}
	}

	public void isShowLoading() {
		// isLoadingData becomes true only when onLoading reports that it started, so a subclass
		// whose list isn't built yet is asked again on the next visible hint.
		if (!isLoadingData && isVisibleToUser) {
			isLoadingData = onLoading();
		}
	}

	/**
	 * 刷新UI Content
	 */
	public abstract void refresh();

	public abstract void onBaseResume();

	public abstract void onBasePause();

	public abstract boolean onLoading();

	private LinearLayout ll_no_data; // 无数据时显示的区域
	private TextView txt_no_data_content; // 无数据时的提示内容
	private Button btn_refresh; // 无数据时刷新
}
