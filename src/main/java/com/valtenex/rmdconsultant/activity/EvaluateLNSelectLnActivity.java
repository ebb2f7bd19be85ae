/*
 * Lets the user pick answers for one evaluation question, shown as a two-level expandable list,
 * and returns the chosen answer ids to the calling screen. onCreate finds the parsed question
 * whose item_type and item_id are both 7 and regroups its flat answer list into six top-level
 * entries, with groups 2 and 3 holding sub-entries. Group and child clicks toggle select_type and
 * then call clearSelectType to enforce which choices may coexist, and the adapter redraws from the
 * same shared list. The confirm button joins the selected ids with commas, stores the string in
 * selectedLn and finishes with RESULT_CODE_BACK.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.data.LnResultParser;
import com.valtenex.rmdconsultant.entity.AnswerEntity;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.entity.QuestionEntity;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;

public class EvaluateLNSelectLnActivity extends BaseActivity {

    /**
     * Result code passed to setResult when the confirm button returns a selection; the back button
     * finishes without setting a result.
     */
    public static final int RESULT_CODE_BACK=1;
    private ArrayList<QuestionEntity> arrLnQuestionInfo;
    /**
     * Shared with the adapter, which reads it on every redraw. After onCreate it holds exactly the
     * six top-level entries, and each click handler mutates select_type on these same objects.
     */
    ArrayList<LocalAnswerEntity> arrLnAnswerInfo;

    /**
     * Result entity received from the Intent, or from saved state after recreation, and sent back
     * with the joined answer string. onCreate creates an empty one if neither source supplies it.
     */
    EvaluateResultEntity selectedLn;

    LnExpandableAdapter lnExpandableAdapter;

    /**
     * Runs after a click has already toggled an entry, and resets the entries that may not stay
     * selected alongside it; the clicked entry keeps its new value. Groups 0, 1 and 5 exclude
     * every other choice. Group 4 may coexist with one child of group 2 or 3. Group clicks pass
     * childPosition -1, which is safe because only the group 2 and 3 branch reads it, and group
     * clicks on 2 and 3 return before reaching here.
     */
    protected void clearSelectType(int groupPosition, int childPosition) {
        switch (groupPosition){
            case 0:
            case 1:
            case 5:
                //第0、1、5组,清除其他分组的选择,并将所有的子组也都设置为类型为0
                for (int i = 0; i <arrLnAnswerInfo.size() ; i++) {
                    LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(i);
                    if(i!=groupPosition){
                        localAnswerEntity.select_type=0;
                    }
                    // Also clears the clicked group's own children; groups 0, 1 and 5 get empty
                    // child lists in onCreate, so this only affects groups 2 and 3.
                    if(localAnswerEntity.child_list!=null && localAnswerEntity.child_list.size()>0){
                        for (int j = 0; j <localAnswerEntity.child_list.size() ; j++) {
                            LocalAnswerEntity childEntity = localAnswerEntity.child_list.get(j);
                            childEntity.select_type=0;
                        }
                    }
                }
                break;
            case 2:
            case 3:
                //带子分组的第2、3组,清除除第4组以外其他分组的选择
                for (int i = 0; i <arrLnAnswerInfo.size() ; i++) {
                    LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(i);
                    // Group 4 is left alone, so for example selecting a child of group 2 keeps
                    // group 4 selected.
                    if(i!=groupPosition && i!=4){
                        localAnswerEntity.select_type=0;
                    }

                }
                //子分组,只能选择一个
                for (int i = 0; i <arrLnAnswerInfo.get(groupPosition).child_list.size() ; i++) {
                    LocalAnswerEntity childEntity = arrLnAnswerInfo.get(groupPosition).child_list.get(i);
                    if(i!=childPosition){
                        childEntity.select_type=0;
                    }
                }
                //子分组,清除另一个分组的选择项
                if(groupPosition==2){
                    //选择第2组的时候，要清空第3组子分组的选择
                    for (int i = 0; i <arrLnAnswerInfo.get(3).child_list.size() ; i++) {
                        LocalAnswerEntity childEntity = arrLnAnswerInfo.get(3).child_list.get(i);
                        childEntity.select_type=0;
                    }
                }
                else{
                    //选择第3组的时候，要清空第2组子分组的选择
                    for (int i = 0; i <arrLnAnswerInfo.get(2).child_list.size() ; i++) {
                        LocalAnswerEntity childEntity = arrLnAnswerInfo.get(2).child_list.get(i);
                        childEntity.select_type=0;
                    }
                }
                break;
            // Reached for group 4, because group clicks on 2 and 3 return early and only six
            // groups exist. Children of groups 2 and 3 are not cleared here, so they can stay
            // selected together with group 4.
            default:
                //其他分组,清除第0、1、5组的选择
                for (int i = 0; i <arrLnAnswerInfo.size() ; i++) {
                    LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(i);
                    if(i==0 || i==1 || i==5){
                        localAnswerEntity.select_type=0;
                    }
                }
        }
        
    }

    /**
     * Adapter that reads the activity's arrLnAnswerInfo directly, so changes to select_type only
     * appear after notifyDataSetChanged.
     */
    static class LnExpandableAdapter extends BaseExpandableListAdapter{

        private LayoutInflater inflater;
        final EvaluateLNSelectLnActivity activity;

        public LnExpandableAdapter(EvaluateLNSelectLnActivity activity,Context context) {
            this.activity=activity;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            // Returns 0 while the list is null, so setting the adapter before data exists shows an
            // empty list.
            return activity.arrLnAnswerInfo != null ? activity.arrLnAnswerInfo.size():0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return activity.arrLnAnswerInfo.get(groupPosition).child_list!=null ? activity.arrLnAnswerInfo.get(groupPosition).child_list.size():0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return activity.arrLnAnswerInfo.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return activity.arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions only; with hasStableIds false the list does not rely on them to
            // track rows across data changes.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            HolderGroup holderGroup;
            // Reuses a recycled row and its cached views when one is available, and inflates and
            // tags a new row otherwise.
            if(convertView==null){
                holderGroup = new HolderGroup();
                convertView = inflater.inflate(R.layout.select_ln_item_group,parent,false);
                holderGroup.img_ln = (ImageView)convertView.findViewById(R.id.img_ln);
                holderGroup.txt_ln = (TextView)convertView.findViewById(R.id.txt_ln);
                convertView.setTag(holderGroup);
            }else{
                holderGroup = (HolderGroup)convertView.getTag();
            }
            LocalAnswerEntity localAnswerEntity = activity.arrLnAnswerInfo.get(groupPosition);
            // A null entry keeps its row slot but hides it, so the remaining rows do not shift
            // position.
            if(localAnswerEntity==null){
                convertView.setVisibility(View.INVISIBLE);
            }else{
                convertView.setVisibility(View.VISIBLE);
                holderGroup.txt_ln.setText(localAnswerEntity.item_name);
                // select_type 1 means selected and shows the filled circle; any other value shows
                // the empty one.
                if(localAnswerEntity.select_type==1){
                    holderGroup.img_ln.setImageResource(R.mipmap.cb_btn_circle_en);
                }else{
                    holderGroup.img_ln.setImageResource(R.mipmap.cb_btn_circle_un);
                }
                if(groupPosition==2 || groupPosition==3){
                    //带子分组的组,不显示选择图标
                    holderGroup.img_ln.setVisibility(View.INVISIBLE);
                }else{
                    holderGroup.img_ln.setVisibility(View.VISIBLE);
                }

            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            HolderChild holderChild;
            if(convertView==null){
                holderChild = new HolderChild();
                convertView = inflater.inflate(R.layout.select_ln_item_child,parent,false);
                holderChild.img_ln = (ImageView)convertView.findViewById(R.id.img_ln);
                holderChild.txt_ln = (TextView)convertView.findViewById(R.id.txt_ln);
                convertView.setTag(holderChild);
            }else{
                holderChild = (HolderChild)convertView.getTag();
            }
            // Child rows use the same selection icons as groups, but their icon is always shown.
            LocalAnswerEntity localAnswerEntity = activity.arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
            if(localAnswerEntity==null){
                convertView.setVisibility(View.INVISIBLE);
            }else{
                convertView.setVisibility(View.VISIBLE);
                holderChild.txt_ln.setText(localAnswerEntity.item_name);
                if(localAnswerEntity.select_type==1){
                    holderChild.img_ln.setImageResource(R.mipmap.cb_btn_circle_en);
                }else{
                    holderChild.img_ln.setImageResource(R.mipmap.cb_btn_circle_un);
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        static class HolderGroup{
            TextView txt_ln;
            ImageView img_ln;
        }

        static class HolderChild{
            TextView txt_ln;
            ImageView img_ln;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_ln_select);
        // On first start the entity comes from the Intent; after recreation it comes from
        // onSaveInstanceState under the same key.
        if(savedInstanceState==null){
            selectedLn = (EvaluateResultEntity)getIntent().getSerializableExtra("evaluateresultentity");
        }else{
            selectedLn = (EvaluateResultEntity)savedInstanceState.getSerializable("evaluateresultentity");
        }
        ImageButton ibn = (ImageButton)findViewById(R.id.title_back);
        ibn.setVisibility(View.VISIBLE);
        ibn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleText = (TextView)findViewById(R.id.title_txt);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("评估报告");
        TextView txtSelectLnOk = (TextView)findViewById(R.id.btn_ln_ok);
        txtSelectLnOk.setVisibility(View.VISIBLE);
        txtSelectLnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasSelected = false;
                // Selected ids are appended with a trailing comma each and trimmed later, so ids 5
                // and 8 build "5,8," and end up as "5,8".
                StringBuffer strBuffer = new StringBuffer();
                for(LocalAnswerEntity localAnswerEntity:arrLnAnswerInfo){
                    // Entries with item_id 3 or 4 are never added as ids themselves, even when
                    // their select_type is 1; their children are still checked in the loop below.
                    if(localAnswerEntity.item_id!=3 && localAnswerEntity.item_id!=4) {//跳过标识符
                        if (localAnswerEntity.select_type == 1) {
                            //选中父组
                            hasSelected = true;
                            strBuffer.append(localAnswerEntity.item_id + ",");
                        }
                    }
                    // Iterates every top-level entry's children; onCreate gives each entry a
                    // non-null child_list, and groups other than 2 and 3 have empty lists.
                    for(LocalAnswerEntity c_entity:localAnswerEntity.child_list){
                        if(c_entity.select_type==1){
                            //选中子组
                            hasSelected = true;
                            strBuffer.append(c_entity.item_id+",");
                        }
                    }
                }
                // With nothing selected a message is shown and the screen stays open without
                // setting a result.
                if(!hasSelected){
                    showMsgToast(getResources().getString(R.string.eva_ln_select_no));
                }else{
                    //删除字符串尾的逗号
                    strBuffer.deleteCharAt(strBuffer.lastIndexOf(",",strBuffer.length()));
                    //存储结果到selectedLn中
                    if(selectedLn.answerlist!=null && selectedLn.answerlist.size()>0){
                        // The same joined string is written into every answer entity; with a null
                        // or empty answerlist nothing is stored, but the entity is still returned.
                        for(AnswerEntity answerEntity:selectedLn.answerlist){
                            answerEntity.setAnswer(strBuffer.toString());
                        }
                    }
                    //返回intent
                    Intent res = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("evaluateresultentity",selectedLn);
                    res.putExtras(b);
                    setResult(RESULT_CODE_BACK,res);
                    finish();
                }
            }
        });
        // Answers are taken from the first parsed question with item_type 7 and item_id 7; the
        // loop stops at that match.
        arrLnQuestionInfo = LnResultParser.parseQuestions();
        //找到item_type和item_id都为7的问题的答案列表
        for(int i=0;i<arrLnQuestionInfo.size();i++){
            QuestionEntity qe = arrLnQuestionInfo.get(i);
            if(qe.item_type==7 && qe.item_id==7){//需要找到这个分组
                arrLnAnswerInfo = qe.answer_list;
                break;
            }
        }
        if(selectedLn==null){
            selectedLn = new EvaluateResultEntity();
        }
        //根据arrLnAnswerInfo设置分组信息
        ArrayList<LocalAnswerEntity> tmpAnswerListLN = new ArrayList<>();
        // Regroups by position: indices 0 to 5 become top-level entries with fresh empty child
        // lists, 6 to 8 go under group 2, and 9 onward under group 3. With twelve answers,
        // positions 6, 7 and 8 fall under group 2 and 9, 10 and 11 under group 3. Groups 2 and 3
        // exist before any child is added because lower indices are processed first.
        for(int i=0;i<arrLnAnswerInfo.size();i++){
            LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(i);
            if(i>=0 && i<6){
                //正常的分组和标识符
                localAnswerEntity.child_list = new ArrayList<>();
                tmpAnswerListLN.add(localAnswerEntity);
            }else if(i>=6 && i<9) {
                //第2组的子分组
                tmpAnswerListLN.get(2).child_list.add(localAnswerEntity);
            }else{
                //第3组的子分组
                tmpAnswerListLN.get(3).child_list.add(localAnswerEntity);
            }
        }
        // Replaces the contents of the question's own answer list in place, so both the activity
        // and the parsed question now hold only the six top-level entries.
        arrLnAnswerInfo.clear();
        arrLnAnswerInfo.addAll(tmpAnswerListLN);
        final ExpandableListView listView = (ExpandableListView)findViewById(R.id.list_ln);
        lnExpandableAdapter = new LnExpandableAdapter(this,this);
        listView.setAdapter(lnExpandableAdapter);
        //先展开所有的分组
        for(int i=0;i<lnExpandableAdapter.getGroupCount();i++){
            listView.expandGroup(i);
        }
        // Removes the expand and collapse arrow, so the left icon only shows the selection state.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(groupPosition);
                boolean isChecked = localAnswerEntity.select_type == 1;
                // Groups 2 and 3 are chosen only through their children; returning true consumes
                // the click, so they are not toggled or collapsed.
                if(groupPosition==2 || groupPosition==3){
                    //带子分组的组,不处理选择,并消费点击事件
                    return true;
                }else {
                    if (isChecked) {
                        localAnswerEntity.select_type = 0;
                    } else {
                        localAnswerEntity.select_type = 1;
                    }
                    // Toggling first and then clearing means a second click on a selected group
                    // deselects it without selecting anything else.
                    clearSelectType(groupPosition,-1);
                    lnExpandableAdapter.notifyDataSetChanged();
                }
                // Returning false lets the list also run its default handling of a group click.
                return false;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LocalAnswerEntity localAnswerEntity = arrLnAnswerInfo.get(groupPosition);
                // The child's own toggle comes first; clearSelectType then resets its sibling
                // children, the other sub-grouped group's children, and every top-level group
                // except group 4 and the clicked group.
                LocalAnswerEntity c_entity = arrLnAnswerInfo.get(groupPosition).child_list.get(childPosition);
                boolean isChecked = c_entity.select_type == 1;
                if(isChecked){
                    c_entity.select_type = 0;
                }else{
                    c_entity.select_type=1;
                }
                clearSelectType(groupPosition,childPosition);
                lnExpandableAdapter.notifyDataSetChanged();
                return false;
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the result entity; onCreate reads it back under the same key.
        outState.putSerializable("evaluateresultentity",selectedLn);
    }
}
