/*
 * Edits the tag set for one friend. The friend's current tags fill the upper FlowLayout, followed
 * by a free-text field, and every tag the doctor owns fills the lower one; both lists arrive from
 * SelectTagPresenter through initFriendTagViews and initChildViews. Tapping a tag in the lower
 * layout toggles it in tagList and redraws the upper layout, while the typed text is kept in tag.
 * Saving adds the typed text as one more tag when it is not empty, posts tagList under "tagList"
 * on EventBus, and finishes.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.bean.TagBean;
import com.valtenex.rmdconsultant.layout.FlowLayout;
import com.valtenex.rmdconsultant.presenter.SelectTagPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

public class SelectTagActivity extends BaseActivity {
	@BindView(R.id.xfclay)
	FlowLayout xfclay;
	@BindView(R.id.xrv_list)
	FlowLayout xrv_list;

	@BindView(R.id.right_title)
	TextView right;
	SelectTagPresenter selectTagPresenter = new SelectTagPresenter(this);
	String friend_doctor_id;
	CommonAdapter commonAdapter;
	/**
	 * Text of the free-entry field; it survives redraws because initFriendTagViews writes it back
	 * into each new field.
	 */
	String tag = "";
	List<FriendTagBean.FriendTagListBean> tagList = new ArrayList<>();
	List<FriendTagBean.FriendTagListBean> copyList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_tag;
	}

	@Override
	protected void onInitView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			friend_doctor_id = bundle.getString("friend_doctor_id");
			// The friend's own tags are fetched only when extras are present, while the doctor's
			// full tag list is always requested.
			selectTagPresenter.getFriendTagList(friend_doctor_id);
		}

		selectTagPresenter.getDoctorAllTagList();
		right.setText("保存");
	}

	@Override
	protected void onInitData() {
	}

	public void initChildViews(final List<TagBean.AllTagListBean> list) {
		xrv_list.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
			final TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(list.get(i).getTag());
			xrv_list.addView(view);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String haha = "";
					String string = ((TextView) v).getText().toString();
					// Removes tagList entries with the tapped text and records a hit in haha; if
					// nothing matched, a new entry with that text is added, so each tap toggles
					// membership.
					for (int i = 0; i < tagList.size(); i++) {
						if (string.equals(tagList.get(i).getTag())) {
							tagList.remove(i);
							haha = "haha";
						}
					}
					if (haha.isEmpty()) {
						FriendTagBean.FriendTagListBean bean = new FriendTagBean.FriendTagListBean();
						bean.setTag(string);
						tagList.add(bean);
					}
					initFriendTagViews(tagList);
				}
			});
		}
	}

	public void initFriendTagViews(List<FriendTagBean.FriendTagListBean> listBeen) {
		// The copy lets tagList itself be passed in as listBeen: its items are moved into copyList
		// before tagList is cleared, then copied back.
		copyList.clear();
		xfclay.removeAllViews();
		copyList.addAll(listBeen);
		tagList.clear();
		tagList.addAll(copyList);
		for (int i = 0; i < listBeen.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
			final TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(listBeen.get(i).getTag());
			xfclay.addView(view);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		// After the tags, one extra item is appended with its text hidden and its edit field
		// shown, as the place to type a new tag.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
		final TextView textView = (TextView) view.findViewById(R.id.text);
		final EditText editText = (EditText) view.findViewById(R.id.edit);
		editText.setVisibility(View.VISIBLE);
		textView.setVisibility(View.GONE);
		editText.setText(tag);
		xfclay.addView(view);
		// Each redraw makes a fresh field with its own listener, keeping tag in step with what is
		// typed.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				tag = editText.getText().toString();
			}
		});
	}

	@OnClick(R.id.right_title)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_title:
				// Every branch posts tagList and closes the screen; only non-empty typed text
				// changes the result, added as one extra tag. For example, tags [A] with "B" typed
				// post [A, B].
				if (tag.isEmpty() && tagList.size() == 0) {
					EventBus.getDefault().post(tagList, "tagList");
					finish();
				} else if (!tag.isEmpty()) {
					FriendTagBean.FriendTagListBean bean = new FriendTagBean.FriendTagListBean();
					bean.setTag(tag);
					tagList.add(bean);
					EventBus.getDefault().post(tagList, "tagList");
					finish();
				} else if (tag.isEmpty()) {
					EventBus.getDefault().post(tagList, "tagList");
					finish();
				}
				break;
		}
	}
}
