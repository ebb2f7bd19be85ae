/*
 * Lets the user pick lymph-node metastasis answers from a two-level list and hands them back as a
 * comma-joined id string. onCreate takes the answer list of the matching question from EvaLnUtil
 * and regroups it in place into six groups: entries 6–8 become children of group 2, and entries 9
 * onward become children of group 3. It then binds the list to an expanded ExpandableListView
 * through LnExpandableAdapter. Group and child clicks toggle select_type on the shared
 * arrLnAnswerInfo entries, and clearSelectType then enforces which picks may coexist. The OK
 * button reads those flags, writes the joined ids into each answer of selectedLn and finishes with
 * RESULT_CODE_BACK.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.util.EvaLnUtil;

import java.util.ArrayList;

/**
 * 淋巴结转移
 */
public class EvaluateLNSelectLnActivity extends BaseActivity {

	/**
	 * Result code passed to setResult when the OK button returns a selection; no other result code
	 * is set in this activity.
	 */
	public static final int RESULT_CODE_BACK        = 1;
	private ArrayList<QuestionEntity>		arrLnQuestionInfo;		// 淋巴结转移问题
	private ArrayList<LocalAnswerEntity>	arrLnAnswerInfo;		// 淋巴结转移答案
	private LnExpandableAdapter mAdapter;
	/**
	 * Entity returned to the caller, read from the intent or saved state and created empty if
	 * neither holds it; its answers are overwritten when OK succeeds.
	 */
	private EvaluateResultEntity selectedLn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// API 19 is the first level with FLAG_TRANSLUCENT_STATUS; the flag is ORed in so the
		// window's existing flags stay set.
		if (Build.VERSION.SDK_INT >= 19) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		setContentView(R.layout.activity_evaluate_ln_select);
		
		// A fresh launch reads the entity from the intent, while a recreated activity reads it
		// from onSaveInstanceState under the same key.
		if (savedInstanceState == null) {
			selectedLn  = (EvaluateResultEntity) getIntent().getSerializableExtra("evaluateresultentity");
		} else {
			selectedLn = (EvaluateResultEntity) savedInstanceState.getSerializable("evaluateresultentity");
		}
		
		TextView btn_ln_ok = (TextView) findViewById(R.id.btn_ln_ok);
		btn_ln_ok.setVisibility(View.VISIBLE);
		
		btn_ln_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isCurLNSelect = false;
				StringBuffer stringBuffer = new StringBuffer();
				// Collects every selected group id and child id, but groups whose item_id is 3 or
				// 4 are skipped even when flagged.
				for (LocalAnswerEntity answerGroupInfo : arrLnAnswerInfo) {
					if (answerGroupInfo.item_id != 3 && answerGroupInfo.item_id != 4 && answerGroupInfo.select_type == 1) {
						isCurLNSelect = true;
						stringBuffer.append(answerGroupInfo.item_id + ",");
					} 
					for (LocalAnswerEntity answerChildInfo : answerGroupInfo.child_list) {
						if (answerChildInfo.select_type == 1) {
							isCurLNSelect = true;
							stringBuffer.append(answerChildInfo.item_id + ",");
						}
					}
				}
				
				if (!isCurLNSelect) {
					showMsgToast(getResources().getString(R.string.eva_ln_select_no));
				} else {
					// At least one id was appended, so the buffer ends with a comma; removing the
					// last one turns "5,8," into "5,8".
					int location = stringBuffer.lastIndexOf(",", stringBuffer.length());
			        stringBuffer.deleteCharAt(location);
			        
					// The same joined string is set on each AnswerEntity; with a null or empty
					// answerlist the entity is still returned, just unchanged.
					if(selectedLn.answerlist != null && selectedLn.answerlist.size() > 0) {
	                    for ( AnswerEntity itmeAnswer: selectedLn.answerlist) {
	                        itmeAnswer.setAnswer(String.valueOf(stringBuffer)) ;
	                     }
					}
					
					Intent intent=new Intent();
			        Bundle bundle = new Bundle();
			        bundle.putSerializable("evaluateresultentity", selectedLn);
			        intent.putExtras(bundle);
					setResult(RESULT_CODE_BACK , intent);
					finish();
				}
			}
		});

		// Keeps the answer_list of the first question whose item_type and item_id are both 7; the
		// regrouping below mutates that very list.
		arrLnQuestionInfo = EvaLnUtil.getEvaLnQuestion();
		for (int index = 0; index < arrLnQuestionInfo.size(); index++) {
			QuestionEntity itemQuestion = arrLnQuestionInfo.get(index);
			if (itemQuestion.item_type == 7 && itemQuestion.item_id == 7) {
				arrLnAnswerInfo = itemQuestion.answer_list;
				break;
			}
		}
		if(selectedLn==null){
			selectedLn = new EvaluateResultEntity();
		}
		
		// 数组分组：淋巴结转移特殊处理
		ArrayList<LocalAnswerEntity> arrLnAnswerInfoTemp = new ArrayList<LocalAnswerEntity>();
		// Grouping is by index. With 12 answers, indexes 0–5 become groups with fresh empty child
		// lists, 6–8 go under group 2 and 9–11 under group 3. The first six entries are always
		// added before index 6, so groups 2 and 3 exist when children are attached.
		for(int i = 0; i < arrLnAnswerInfo.size(); i++){
			LocalAnswerEntity answerInfo = arrLnAnswerInfo.get(i);
			if(i>=0 && i<6){
				answerInfo.child_list = new ArrayList<LocalAnswerEntity>();
				arrLnAnswerInfoTemp.add(answerInfo);
			}else if(i>=6 && i<9){
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfoTemp.get(2);
				answerGroupInfo.child_list.add(answerInfo);
			}else{
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfoTemp.get(3);
				answerGroupInfo.child_list.add(answerInfo);
			}
		}
		// Clearing and refilling keeps the same list object, so it ends up holding only the six
		// groups. The temp list keeps its own references, so clear() loses none of them.
		arrLnAnswerInfo.clear();
		arrLnAnswerInfo.addAll(arrLnAnswerInfoTemp);
		
		ExpandableListView list_ln=(ExpandableListView) findViewById(R.id.list_ln);
		mAdapter = new LnExpandableAdapter(this);
		list_ln.setAdapter(mAdapter);
		// 打开分组
		for(int i=0;i<mAdapter.getGroupCount();i++){
			list_ln.expandGroup(i);
		}
		// 取消展开图标
		list_ln.setGroupIndicator(null);
		
		// Set ListView on Click Listener
		list_ln.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				boolean isClick = false;

				// Groups 2 and 3 act as headers: returning true consumes the click, so they
				// neither toggle nor collapse. Other groups flip their own flag, then
				// clearSelectType with child -1 applies the exclusion rules. Returning false lets
				// default handling run, which shows nothing because these groups have no children.
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfo.get(groupPosition);
				if(groupPosition == 2 || groupPosition == 3){
					isClick = true;
				}else{
					if(answerGroupInfo.select_type == 1){
						answerGroupInfo.select_type = 0;
					}else{
						answerGroupInfo.select_type = 1;
					}
					// 业务本身的相关处理
					clearSelectType(groupPosition, -1);
					
					mAdapter.notifyDataSetChanged();
				}
				return isClick;
			}
		});
		list_ln.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				LocalAnswerEntity entity = arrLnAnswerInfo.get(groupPosition);
				
				LocalAnswerEntity answerChildInfo = arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
				// The child is toggled first, and childPosition is then passed on so
				// clearSelectType keeps this child and clears its siblings. Each group therefore
				// acts as a single choice that can also be unselected.
				if(answerChildInfo.select_type == 1){
					answerChildInfo.select_type = 0;
				}else{
					answerChildInfo.select_type = 1;
				}
				// 业务本身的相关处理
				clearSelectType(groupPosition, childPosition);
				
				mAdapter.notifyDataSetChanged();
				
				return false;
			}
		});
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only selectedLn is stored, under the key that onCreate reads back.
		outState.putSerializable("evaluateresultentity", selectedLn);
	}

	/**
	 * Enforces which selections may coexist after a click. Groups 0, 1 and 5 are exclusive and
	 * clear every other group and every child. A child of group 2 or 3 clears all groups except
	 * its own and group 4, its sibling children, and all children of the other of those two
	 * groups. Group 4 clears only groups 0, 1 and 5, so it can be combined with one child of group
	 * 2 or 3.
	 */
	protected void clearSelectType(int groupPosition, int childPosition){
		if(groupPosition == 0 || groupPosition == 1 || groupPosition == 5){
			for ( int i = 0; i < arrLnAnswerInfo.size(); i++) {
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfo.get(i);
				if(i != groupPosition){
					answerGroupInfo.select_type= 0;
				}
				if(answerGroupInfo.child_list!=null && answerGroupInfo.child_list.size()>0){
					for (int j = 0; j < answerGroupInfo.child_list.size(); j++) {
						LocalAnswerEntity answerChildInfo = answerGroupInfo.child_list.get(j);
						answerChildInfo.select_type = 0;
					}
				}
			}
		}else if(groupPosition == 2 || groupPosition == 3){
			for ( int i = 0; i < arrLnAnswerInfo.size(); i++) {
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfo.get(i);
				if( i != groupPosition && i != 4){
					answerGroupInfo.select_type = 0;
				}
			}
			// A childPosition of -1 would clear every child here, but groups 2 and 3 only reach
			// this branch from child clicks because their group clicks are consumed.
			for (int j = 0; j < arrLnAnswerInfo.get(groupPosition).child_list.size(); j++) {
				LocalAnswerEntity answerChildInfo = arrLnAnswerInfo.get(groupPosition).child_list.get(j);
				if( j != childPosition){
					answerChildInfo.select_type = 0;
				}
			}
			
			if(groupPosition == 2){
				for (int j = 0; j < arrLnAnswerInfo.get(3).child_list.size(); j++) {
					LocalAnswerEntity answerChildInfo = arrLnAnswerInfo.get(3).child_list.get(j);
					answerChildInfo.select_type = 0;
				}
			}else{
				for (int j = 0; j < arrLnAnswerInfo.get(2).child_list.size(); j++) {
					LocalAnswerEntity answerChildInfo = arrLnAnswerInfo.get(2).child_list.get(j);
					answerChildInfo.select_type = 0;
				}
			}
		}else{
			for ( int i = 0; i < arrLnAnswerInfo.size(); i++) {
				LocalAnswerEntity answerGroupInfo = arrLnAnswerInfo.get(i);
				if(i == 0 || i == 1 || i == 5){
					answerGroupInfo.select_type= 0;
				}
			}
		}
	}
	
	/**
	 * Reads arrLnAnswerInfo directly, so notifyDataSetChanged after a flag change is enough to
	 * redraw the icons; ids are plain positions and not stable.
	 */
	private class LnExpandableAdapter extends BaseExpandableListAdapter{
		private LayoutInflater inflater;
		
		public LnExpandableAdapter(Context context){
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return arrLnAnswerInfo != null ? arrLnAnswerInfo.size() : 0;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			return arrLnAnswerInfo.get(groupPosition).child_list != null ? arrLnAnswerInfo.get(groupPosition).child_list.size() : 0;
		}
		@Override
		public Object getGroup(int groupPosition) {
			return arrLnAnswerInfo.get(groupPosition);
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
		}
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			HolderGroup holder = null;
			
			// Row views are recycled, and the holder tagged on first inflation saves repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new HolderGroup();
				convertView = inflater.inflate(R.layout.select_ln_item_group, parent, false);
				
				holder.img_ln = (ImageView) convertView.findViewById(R.id.img_ln);
				holder.txt_ln = (TextView) convertView.findViewById(R.id.txt_ln);
				
				convertView.setTag(holder);
			}else{
				holder = (HolderGroup) convertView.getTag();
			}
			
			LocalAnswerEntity answerInfo = arrLnAnswerInfo.get(groupPosition);
			if (answerInfo == null) {
				convertView.setVisibility(View.INVISIBLE);
			}else {
				convertView.setVisibility(View.VISIBLE);
				
				holder.txt_ln.setText(answerInfo.item_name);
				
				// A select_type of 1 shows the filled circle; any other value shows the empty one.
				if(answerInfo.select_type == 1){
					holder.img_ln.setImageResource(R.mipmap.cb_btn_circle_en);
				}else{
					holder.img_ln.setImageResource(R.mipmap.cb_btn_circle_un);
				}
				// The icon is hidden on groups 2 and 3 because clicks never select them; INVISIBLE
				// still reserves the icon's space in the row.
				if(groupPosition == 2 || groupPosition == 3){
					holder.img_ln.setVisibility(View.INVISIBLE);
				}else{
					holder.img_ln.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			HolderChild holder = null;
			if (convertView == null) {
				holder = new HolderChild();
				convertView = inflater.inflate(R.layout.select_ln_item_child, parent, false);
				
				holder.img_ln = (ImageView) convertView.findViewById(R.id.img_ln);
				holder.txt_ln = (TextView) convertView.findViewById(R.id.txt_ln);
				
				convertView.setTag(holder);
			}else{
				holder = (HolderChild) convertView.getTag();
			}
			
			// Child rows use the same two icons and never hide them, since every child can be
			// selected.
			LocalAnswerEntity answerInfo = arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
			if (answerInfo == null) {
				convertView.setVisibility(View.INVISIBLE);
			}else {
				convertView.setVisibility(View.VISIBLE);
				
				holder.txt_ln.setText(answerInfo.item_name);
				
				if(answerInfo.select_type == 1){
					holder.img_ln.setImageResource(R.mipmap.cb_btn_circle_en);
				}else{
					holder.img_ln.setImageResource(R.mipmap.cb_btn_circle_un);
				}
			}

			return convertView;
		}

		private class HolderGroup{
			ImageView img_ln;	//选择按钮
			TextView txt_ln;	//淋巴结
		}
		private class HolderChild{
			ImageView img_ln;	//选择按钮
			TextView txt_ln;	//淋巴结
		}
		
	}

}
