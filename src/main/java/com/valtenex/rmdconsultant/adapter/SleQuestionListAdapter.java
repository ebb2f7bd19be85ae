/*
 * Backs a ListView of SleGestationQuestion rows. Each row shows an optional header, the question
 * name with its unit in parentheses when a unit is set, and the content of the first
 * UserSleGestation in getAnswer(). Two question ids, read from string resources, are handled
 * specially: answers to the id-card question pass through IdcardUtils.getVisibleIdCard, and the
 * stop-times question always shows tv_stop. Data is swapped in through
 * setmArrayDiagnosisForShowInfo, and refresh must then be called to redraw.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.SleGestationQuestion;
import com.valtenex.rmdconsultant.bean.UserSleGestation;
import com.valtenex.rmdconsultant.utils.IdcardUtils;
import com.yyl.videolist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SleQuestionListAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Starts empty, so getCount returns 0 before any list is set.
	 */
	private List<SleGestationQuestion> questionList = new ArrayList<>();

	private Context context;

	public SleQuestionListAdapter(Context context, boolean isEdit) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public List<SleGestationQuestion> getmArrayDiagnosisForShowInfo() {
		return questionList;
	}

	/**
	 * Stores the reference without redrawing; call refresh afterwards. A null list is allowed,
	 * because getCount treats it as 0 rows.
	 */
	public void setmArrayDiagnosisForShowInfo(List<SleGestationQuestion> mArrayDiagnosisForShowInfo) {
		this.questionList = mArrayDiagnosisForShowInfo;
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so the ListView never asks for an item.
		return questionList != null ? questionList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Standard view recycling: a new view gets a Holder stored in its tag, and a reused view
		// gets its Holder back from that tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.item_sle_question, parent, false);
			holder.ll_pre_title = (LinearLayout) convertView.findViewById(R.id.ll_pre_title);
			holder.tv_pre_title = (TextView) convertView.findViewById(R.id.tv_pre_title);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
			holder.tv_stop = (TextView) convertView.findViewById(R.id.tv_stop);
			holder.rl_question = (LinearLayout) convertView.findViewById(R.id.rl_question);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		SleGestationQuestion item_question = questionList.get(position);
		// Visibility is set in both branches because a recycled view keeps whatever visibility it
		// had for its earlier row.
		if (!StringUtils.isEmpty(item_question.getPreTitle())) {
			holder.ll_pre_title.setVisibility(View.VISIBLE);
			holder.tv_pre_title.setText(item_question.getPreTitle());
		} else {
			holder.ll_pre_title.setVisibility(View.GONE);
		}
		// The catch covers, for example, an empty answer list, where get(0) throws
		// IndexOutOfBoundsException. It then resets the row the same way as the branch for no
		// answer.
		try {
			if (item_question != null && item_question.getAnswer() != null) {
				UserSleGestation item_answer = item_question.getAnswer().get(0);
				// tv_stop is hidden first and shown again only for the stop-times question, so
				// recycled rows do not keep it.
				holder.tv_stop.setVisibility(View.GONE);
				// The question id is compared with the id held in a string resource. For a match,
				// the answer is passed through IdcardUtils.getVisibleIdCard before it is shown.
				if (item_question.getId().equals(context.getResources().getString(R.string.sle_renshen_idcard_id))) {
					holder.tv_answer.setText(IdcardUtils.getVisibleIdCard(item_answer.getContent()));
				} else if (item_question.getId().equals(context.getResources().getString(R.string.sle_renshen_stop_times_id))) {
					holder.tv_stop.setVisibility(View.VISIBLE);
					holder.tv_answer.setText(item_answer.getContent());
				} else {
					holder.tv_answer.setText(item_answer.getContent());
				}
			} else {
				holder.tv_stop.setVisibility(View.GONE);
				if (item_question.getId().equals(context.getResources().getString(R.string.sle_renshen_stop_times_id))) {
					holder.tv_stop.setVisibility(View.VISIBLE);
				}
				// Clearing the answer stops a recycled row from showing another question's answer.
				holder.tv_answer.setText("");
			}
		} catch (Exception e) {
			holder.tv_stop.setVisibility(View.GONE);
			if (item_question.getId().equals(context.getResources().getString(R.string.sle_renshen_stop_times_id))) {
				holder.tv_stop.setVisibility(View.VISIBLE);
			}
			holder.tv_answer.setText("");
			e.printStackTrace();
		}

		// Adds "(unit)" only when a unit is set. For example, name "Weight" with unit "kg" gives
		// "Weight(kg)", and with no unit gives "Weight".
		holder.tv_title.setText(item_question.getQuestion_name() + (StringUtils.isEmpty(item_question.getQuestion_unit()) ? "" : "(" + item_question.getQuestion_unit() + ")"));

		return convertView;
	}

	/**
	 * Keeps the child views found for one row, reached again through the view's tag.
	 */
	private class Holder {
		LinearLayout ll_pre_title;
		TextView tv_stop, tv_pre_title, tv_title, tv_answer;
		LinearLayout rl_question;
	}

}
