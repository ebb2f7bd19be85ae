/*
 * Lets the user tick contacts taken from the locally stored chat users, filter them by name, and
 * post them on save. Contacts are loaded from ChatDBManager into list, which backs the adapter,
 * sorted, and snapshotted into copy. The filter rebuilds list from copy on every edit. Intent
 * extras can preselect entries through "select" and lock entries through "cannotTouchList"; taps
 * on locked entries are ignored. Saving posts the current list, with its select flags, under the
 * "CONTECTLIST" tag on EventBus and finishes.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ContectInformation;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.adapter.SelectContectAdapter;
import com.hyphenate.easeui.bean.ChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectContectActivity extends BaseActivity {
	@BindView(R.id.right_title)
	TextView right;
	@BindView(R.id.query)
	EditText query;
	@BindView(R.id.search_clear)
	ImageButton searchClear;
	@BindView(R.id.lv)
	ListView lv;
	List<ContectInformation> list = new ArrayList<>();
	/**
	 * Holds the preselected entries passed in by the caller; selectList refills it on each call.
	 */
	List<ContectInformation> slist = new ArrayList<>();
	/**
	 * Full sorted contact list, holding the same objects as list, so selection flags survive
	 * filtering.
	 */
	List<ContectInformation> copy = new ArrayList<>();
	List<ContectInformation> cannotTouchList;
	SelectContectAdapter mAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_contect;
	}

	@Override
	protected void onInitView() {
		right.setText("保存");
		List<ChatBean> contectList= ChatDBManager.getInstance().getAllChatUser();
		if(contectList.size() != 0){
			for (int i = 0; i < contectList.size(); i++) {
				// The friend doctor id becomes the entry id, which is what matching against
				// "select" and "cannotTouchList" compares.
				list.add(new ContectInformation(contectList.get(i).getFriend_name(),null,contectList.get(i).getHead_img_path(),
						false,""+contectList.get(i).getFriend_doctor_id(),""+contectList.get(i).getSex()));
			}
			compare(list);
		}


		mAdapter = new SelectContectAdapter(mContext, list);
		lv.setAdapter(mAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// cannotTouchList is only set when the intent carried extras; a tapped entry whose
				// id appears in it cannot be toggled.
				if (cannotTouchList != null) {
					for (ContectInformation c : cannotTouchList) {
						if (list.get(position).getId().equals(c.getId())) {
							return;
						}
					}
				}
				if (list.get(position).isSelect()) {
					list.get(position).setSelect(false);
				} else {
					list.get(position).setSelect(true);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		// The snapshot is taken after sorting, so filtered results keep their alphabetical order.
		if (list.size() !=0) {
			copy.clear();
			copy.addAll(list);
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			List<ContectInformation> alist = bundle.getParcelableArrayList("select");
			selectList(alist);
			cannotTouchList = bundle.getParcelableArrayList("cannotTouchList");
		}
	}

	@Override
	protected void onInitData() {
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit restores the full snapshot, then removes entries whose name lacks the
				// query text. The loop walks backwards so that removals don't shift indices still
				// to be checked. An empty query matches every name.
				if (copy.size() != 0){
					list.clear();
					list.addAll(copy);
					for (int i = list.size() - 1;i > -1;i--){
						if (!list.get(i).getVillageName().contains(query.getText().toString())){
							list.remove(i);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@OnClick({R.id.right_title, R.id.query})
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.right_title:
				// The posted list is the current, possibly filtered one; when it is empty, for
				// example after a filter that matches no names, nothing is posted but the screen
				// still closes.
				if (list.size() != 0) {
					EventBus.getDefault().post(list, "CONTECTLIST");
				}
				finish();
				break;
		}
	}

	/**
	 * Sorts the field list, not the parameter. Entries are grouped by first letter, "#" sorts
	 * after every other letter, and equal letters fall back to name order; for example, first
	 * letters B, #, A come out as A, B, #.
	 */
	public void compare(List<ContectInformation> list) {
		Collections.sort(this.list, new Comparator<ContectInformation>() {
			@Override
			public int compare(ContectInformation lhs, ContectInformation rhs) {
				if (lhs.getFirstLetter().equals(rhs.getFirstLetter())) {
					return lhs.getVillageName().compareTo(rhs.getVillageName());
				} else {
					if ("#".equals(lhs.getFirstLetter())) {
						return 1;
					} else if ("#".equals(rhs.getFirstLetter())) {
						return -1;
					} else {
						return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
					}
				}
			}
		});
    }

    /**
     * Sets the select flag on each entry of list whose id matches a given entry; it never clears
     * existing flags. The cost is list size times selection size.
     */
    public void selectList(List<ContectInformation> list) {
        slist.clear();
        slist.addAll(list);
        for (int i = 0; i < this.list.size(); i++) {
            for (int j = 0; j < slist.size(); j++) {
				if (this.list.get(i).getId().equals(slist.get(j).getId())) {
                    this.list.get(i).setSelect(true);
                }
            }
        }
		mAdapter.notifyDataSetChanged();
	}
}
