/*
 * Shows a paged list of friend applications in an XRecyclerView and lets the user accept each one.
 * The presenter fetches pages and passes them back through setInvitateCount, which appends them to
 * the shared list behind the adapter. addResult receives the outcome of an accept request. A
 * status of "2" marks an application as accepted: its row shows the added label instead of the
 * agree button, and tapping the row does nothing. Tapping a pending row opens
 * ChatInviteDetailActivity for a result, and onActivityResult copies the returned status onto the
 * matching entries by id.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.FriendApplicationEntity;
import com.valtenex.rmdconsultant.presenter.NewFriendsMsgPresenter;
import com.valtenex.rmdconsultant.service.ChatService;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class NewFriendsMsgActivity extends BaseActivity {
	NewFriendsMsgPresenter presenter;
	XRecyclerView listView;
	/**
	 * Serves as the request code for the detail screen and as its "tag" extra, and is also passed
	 * to the adapter constructor.
	 */
	private static final int COMETODETAIL = 1;
	/**
	 * Shared by the adapter and the loading callbacks; setInvitateCount appends entries and only a
	 * refresh clears them.
	 */
	List<FriendApplicationEntity> list = new ArrayList<>();
	CommonAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.em_activity_new_friends_msg;
	}

	@Override
	protected void onInitView() {
		presenter = new NewFriendsMsgPresenter(this);
		listView = (XRecyclerView) findViewById(R.id.list);
		listView.setLayoutManager(new LinearLayoutManager(mContext));
		adapter = new CommonAdapter<FriendApplicationEntity>(this,R.layout.em_row_invite_msg_v1,list,COMETODETAIL) {
			@Override
			public void convert(ViewHolder holder, final FriendApplicationEntity bean) {
				ImageView avatar = (ImageView) holder.getView(R.id.avatar);
				TextView name = (TextView) holder.getView(R.id.name);
				Button agree = (Button) holder.getView(R.id.agree);
				TextView tv_had_add = (TextView) holder.getView(R.id.tv_had_add);
				// 2 女  1 男
				if ("2".equals(bean.getFrom_doctor_sex())){
					ImageUtils.loadImageHeaderWomen(mContext,bean.getFrom_doctor_headpic(),avatar);
				}else {
					ImageUtils.loadImageHeaderMan(mContext,bean.getFrom_doctor_headpic(),avatar);
				}

				name.setText(bean.getFrom_doctor_name());

				// Status "2" means accepted, so the agree button is hidden and the added label
				// shown; any other status shows the button.
				if ("2".equals(bean.getStatus())){
					agree.setVisibility(View.GONE);
					tv_had_add.setVisibility(View.VISIBLE);
				}else{
					agree.setVisibility(View.VISIBLE);
					tv_had_add.setVisibility(View.GONE);
				}

				agree.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The bean is passed along so that addResult can change its status in
						// place when the request succeeds.
						presenter.addFriend(bean.getFrom_id(),bean);
					}
				});
			}
		};
		listView.setAdapter(adapter);
		listView.setLoadingMoreEnabled(true);
		listView.addItemDecoration(new SpaceItemDecoration(2));
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, Object o, int position) {
				// Reported positions are one ahead of list indices, so position 1 maps to list
				// index 0.
				FriendApplicationEntity entity = list.get(position - 1);
				if (!"2".equals(entity.getStatus())) {
					Intent intent = new Intent(mContext, ChatInviteDetailActivity.class);
					intent.putExtra("tag",COMETODETAIL);
					intent.putExtra("bean",entity);
					startActivityForResult(intent,COMETODETAIL);
				}
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
				return false;
			}
		});
		listView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh empties the list first, so the page fetched with a null cursor replaces
				// the old rows instead of being appended to them.
				list.clear();
				adapter.notifyDataSetChanged();
				presenter.initUnReadFriendInvite(null);
			}

			@Override
			public void onLoadMore() {
				// The next page's cursor is the last_sort_id of the last loaded entry; with an
				// empty list it is null, the same as a first load.
				presenter.initUnReadFriendInvite(list.size() == 0 ? null : list.get(list.size() - 1).getLast_sort_id());
			}
		});
	}

	 @Override
	 protected void onInitData() {
		 // A null cursor asks for the first page.
		 presenter.initUnReadFriendInvite(null);
	 }


	public void back(View view) {
		finish();
	}

	/**
	 * Handles each fetched page. A null list leaves the data untouched, and an empty one shows a
	 * no-more toast. Both loading indicators are stopped in every case, so neither spinner is left
	 * running.
	 */
	public void setInvitateCount(List<FriendApplicationEntity> mList,String title){
		if (mList != null){
			list.addAll(mList);
			adapter.notifyDataSetChanged();
			if (mList.size() == 0){
				ToastUtil.showShort(mContext,R.string.no_more_load);
			}
		}

		listView.loadMoreComplete();
		listView.refreshComplete();
	}

	/**
	 * Code 0 counts as success. The bean is the same object the row was built from, so marking it
	 * "2" redraws that row as added; ChatService is then started.
	 */
	public void addResult(int code,FriendApplicationEntity bean){
		if (code == 0){
			bean.setStatus("2");
			adapter.notifyDataSetChanged();
			Intent intent = new Intent(mContext, ChatService.class);
			startService(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a detail screen closed any other way leaves the rows
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case COMETODETAIL:
					// The detail screen returns its own copy of the entry, so matching is by id,
					// and every list entry with that id takes the returned status.
					FriendApplicationEntity bean = data.getParcelableExtra("bean");
					for (FriendApplicationEntity b: list
							) {
						if (b.getId().equals(bean.getId())){
							b.setStatus(bean.getStatus());
						}
					}
					adapter.notifyDataSetChanged();
					break;

			}
		}
	}
}
