/*
 * Shows one category of a patient's pregnancy questionnaire as a list, with each question's
 * recorded answers merged in from the server. The intent's type sets the title and which question
 * categories are kept. Type 4 switches to a read-only detail view tied to pregnancy_id, with the
 * cycle row shown. Loading is a chain of presenter calls: the question list arrives first and is
 * filtered into list_question, and only then are answers fetched and matched to it by question id,
 * so list_question is the state every callback shares with the adapter. For type 3 a third call
 * replaces the stop-times answer with the number of stop records; tapping that question opens
 * StopRenShenActivity, and answers are reloaded on return.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.SleQuestionListAdapter;
import com.valtenex.rmdconsultant.base.BaseActivityHead;
import com.valtenex.rmdconsultant.base.view.TitleLayout;
import com.valtenex.rmdconsultant.bean.SleGestationQuestion;
import com.valtenex.rmdconsultant.bean.SleGestationResource;
import com.valtenex.rmdconsultant.bean.SleQuestionListResource;
import com.valtenex.rmdconsultant.bean.SleReportDetailBean;
import com.valtenex.rmdconsultant.bean.UserSleGestation;
import com.valtenex.rmdconsultant.bean.UserSleGestationRecord;
import com.valtenex.rmdconsultant.bean.UserSleStopRenShenList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.presenter.SleRenShenPresenter;
import com.valtenex.rmdconsultant.upload.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Acts as its own listener for the keyboard action on the cycle field and for taps on list rows,
 * so both handlers work on the same fields the loading callbacks fill.
 */
public class SleQuestionListActivity extends BaseActivityHead implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key used both to read the PatientEntity in onInitView and to pass it on to
     * StopRenShenActivity; a caller must supply it, because onInitView calls getPatientId on the
     * result straight away.
     */
    public static String KEY_PATIENT_ENTITY = "key_patient_entity";
    private PatientEntity patientEntity;
    private TitleLayout title_view;
    private EditText tv_cycle;
    private TextView tv_date;
    private RelativeLayout rl_cycle;
    private Button btn_save;
    private int type = 0;//1~4 对应不同的问卷分类，4 为详情
    private ListView list_assess_list;
    private SleQuestionListAdapter mAdapter;
    private SleRenShenPresenter presenter;
    private String user_id;
    /**
     * Read from the "pregnancy_id" extra and sent only by the type 4 detail request; it stays 0
     * when the extra is absent.
     */
    private int pregnancy_id = 0;
    /**
     * Handed to the adapter once; every callback clears, refills or edits this same object in
     * place rather than replacing it, then calls notifyDataSetChanged.
     */
    List<SleGestationQuestion> list_question = new ArrayList<>();
    /**
     * Both paging values are sent as strings, and only by getSleResult for the non-detail types.
     */
    private int page_index = 1;
    private int page_size = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sle_list;
    }

    @Override
    protected void onInitView() {
        // Defaults to 0 when absent, which matches none of the title cases below, so no title is
        // set here.
        type = getIntent().getIntExtra("type", 0);
        pregnancy_id = getIntent().getIntExtra("pregnancy_id", 0);
        patientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
        user_id = patientEntity.getPatientId();
        setPatientInfo(patientEntity);
        presenter = new SleRenShenPresenter(this);
        title_view = (TitleLayout) findViewById(R.id.title_bar);
        rl_cycle = (RelativeLayout) findViewById(R.id.rl_cycle);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_cycle = (EditText) findViewById(R.id.tv_cycle);
        tv_cycle.setOnEditorActionListener(this);
        tv_date.setOnClickListener(this);
        tv_cycle.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Must run after rl_cycle, tv_date and tv_cycle are looked up, since it changes their
        // visibility, focus and text.
        initCycle();
        switch (type) {
            case 1:
                title_view.setTitle(getResources().getString(R.string.sle_renshen_basic_title));
                break;
            case 2:
                title_view.setTitle(getResources().getString(R.string.sle_renshen_sle_history_title));
                break;
            case 3:
                title_view.setTitle(getResources().getString(R.string.sle_renshen_renshen_history_title));
                break;
            case 4:
                title_view.setTitle(getResources().getString(R.string.sle_renshen_state_detail_title));
                break;
        }
        list_assess_list = (ListView) findViewById(R.id.list_assess_list);
        mAdapter = new SleQuestionListAdapter(this, true);
        mAdapter.setmArrayDiagnosisForShowInfo(list_question);
        list_assess_list.setAdapter(mAdapter);
        list_assess_list.setOnItemClickListener(this);
    }

    @Override
    protected void onInitData() {
        // Only the question request starts here; answers are requested from its callback, because
        // matching them needs list_question to be filled first.
        getQuestionData();
    }

    /**
     * The cycle row is hidden for types 1 to 3. For type 4 it is shown but greyed and made
     * non-focusable, and filled from the "createtime" and "cycle" extras, so the detail view
     * displays values it cannot edit.
     */
    private void initCycle() {
        if (type != 4) {
            rl_cycle.setVisibility(View.GONE);
        } else {
            rl_cycle.setVisibility(View.VISIBLE);
            if (type == 4) {
                tv_date.setClickable(false);
                tv_cycle.setFocusable(false);
                tv_cycle.setFocusableInTouchMode(false);
                tv_date.setBackgroundColor(Color.parseColor("#dedfe0"));
                tv_cycle.setBackgroundColor(Color.parseColor("#dedfe0"));
                tv_date.setText(getIntent().getStringExtra("createtime"));
                tv_cycle.setText(getIntent().getStringExtra("cycle"));
            }
        }
    }

    /**
     * Only the keyboard's done action is handled. A cycle from 0 to 50 reloads the question list,
     * and any other input shows the same error toast.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE://软件盘点击完成
                try {
                    // Example: "12" parses to 12 and triggers a reload; "51" or "-1" fails the
                    // range check; "abc" throws NumberFormatException, which the catch turns into
                    // the same toast.
                    int cycle = Integer.parseInt(tv_cycle.getText().toString().trim());
                    if (cycle < 0 || cycle > 50)
                        ToastUtil.showShort(this, getResources().getString(R.string.sle_renshen_err_cycle));
                    else
                        getQuestionData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(this, getResources().getString(R.string.sle_renshen_err_cycle));
                }
                break;
            default:
                break;
        }
        // Returning false leaves the action unconsumed, so the editor's default handling of done
        // still runs.
        return false;
    }

    /**
     * Rebuilds list_question from the server's categories and then chains into getAnswerData; a
     * null response or a null category list leaves the current list untouched and requests no
     * answers.
     */
    private void getQuestionData() {
        presenter.getQuestionList(new MyCallBack<SleQuestionListResource>() {
            @Override
            public void callback(SleQuestionListResource obj) {
                if (obj != null) {
                    List<SleGestationResource> questionlist = obj.getSle_gestation_list();
                    if (questionlist != null) {
                        list_question.clear();
                        int i;
                        for (i = 0; i < questionlist.size(); i++) {
                            // Categories are matched on their type string, so type 2 keeps every
                            // category whose getType is "2", in server order.
                            if ((type + "").equals(questionlist.get(i).getType())) {
                                // num is the list size before this category's questions are added.
                                // If three questions are already listed and the category adds two,
                                // index 3 gets the class name; a category with no questions adds
                                // nothing, so no title is set.
                                int num = list_question.size();
                                list_question.addAll(questionlist.get(i).getQuestion_list());
                                // 分类名显示在该分类的第一个问题上
                                if (list_question.size() > num)
                                    list_question.get(num).setPreTitle(questionlist.get(i).getClass_name());
                            }
                        }
                        // Gives every question an empty answer list before answers arrive, so each
                        // question has a non-null answer list even if the answer request fails.
                        for (i = 0; i < list_question.size(); i++) {
                            ArrayList<UserSleGestation> list = new ArrayList<>();
                            list_question.get(i).setAnswer(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        getAnswerData();
                    }
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Picks the request by type: the detail report for one pregnancy when type is 4, otherwise the
     * user's saved results for that category. Both branches then apply the same matching and
     * joining to list_question.
     */
    private void getAnswerData() {
        if (type == 4) {
            presenter.getSleReportDetail(user_id, pregnancy_id + "", new MyCallBack<SleReportDetailBean>() {
                @Override
                public void callback(SleReportDetailBean obj) {
                    if (obj != null) {
                        List<UserSleGestation> list_answer = obj.getUser_sle_gestation_list();
                        int i;
                        for (i = 0; i < list_question.size(); i++) {
                            // Any exception while matching, such as a null answer list from the
                            // server failing on size(), leaves that question with an empty answer
                            // list instead of stopping the loop.
                            try {
                                List<UserSleGestation> list = new ArrayList<>();
                                for (int j = 0; j < list_answer.size(); j++) {
                                    if (list_answer != null && list_answer.get(j) != null && list_answer.get(j).getQuestion_id().equals(list_question.get(i).getId()))
                                        list.add(list_answer.get(j));
                                }
                                list_question.get(i).setAnswer(list);
                            } catch (Exception e) {
                                list_question.get(i).setAnswer(new ArrayList<UserSleGestation>());
                                e.printStackTrace();
                            }
                        }
                        // For question types "4" and "5" the non-empty contents of all matched
                        // answers are joined with commas, and the joined string is then written
                        // back into every one of those answers.
                        for (i = 0; i < list_question.size(); i++) {
                            if (list_question.get(i).getQuestion_type().equals("4") || list_question.get(i).getQuestion_type().equals("5")) {
                                List<UserSleGestation> list = list_question.get(i).getAnswer();
                                String contents = "";
                                int j;
                                for (j = 0; j < (list == null ? 0 : list.size()); j++) {
                                    if (list.get(j) != null && !StringUtils.isEmpty(list.get(j).getContent())) {
                                        if (StringUtils.isEmpty(contents))
                                            contents += list.get(j).getContent();
                                        else
                                            contents += ("," + list.get(j).getContent());
                                    }
                                }
                                // Example: answers with contents "A", "" and "B" join to "A,B",
                                // and all three answers, including the empty one, end up holding
                                // "A,B".
                                for (j = 0; j < (list == null ? 0 : list.size()); j++) {
                                    if (list.get(j) != null) {
                                        list.get(j).setContent(contents);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void failed() {

                }
            });
        } else {
            // Page 1 with a page size of 1000 fetches the answers for this category in a single
            // request.
            presenter.getSleResult(user_id, type + "", page_index + "", page_size + "", new MyCallBack<SleReportDetailBean>() {
                @Override
                public void callback(SleReportDetailBean obj) {
                    if (obj != null) {
                        List<UserSleGestation> list_answer = obj.getUser_sle_gestation_list();
                        int i;
                        for (i = 0; i < list_question.size(); i++) {
                            try {
                                List<UserSleGestation> list = new ArrayList<>();
                                for (int j = 0; j < list_answer.size(); j++) {
                                    if (list_answer != null && list_answer.get(j) != null && list_answer.get(j).getQuestion_id().equals(list_question.get(i).getId()))
                                        list.add(list_answer.get(j));
                                }
                                list_question.get(i).setAnswer(list);
                            } catch (Exception e) {
                                list_question.get(i).setAnswer(new ArrayList<UserSleGestation>());
                                e.printStackTrace();
                            }
                        }
                        for (i = 0; i < list_question.size(); i++) {
                            if (list_question.get(i).getQuestion_type().equals("4") || list_question.get(i).getQuestion_type().equals("5")) {
                                List<UserSleGestation> list = list_question.get(i).getAnswer();
                                String contents = "";
                                int j;
                                for (j = 0; j < (list == null ? 0 : list.size()); j++) {
                                    if (list.get(j) != null && !StringUtils.isEmpty(list.get(j).getContent())) {
                                        if (StringUtils.isEmpty(contents))
                                            contents += list.get(j).getContent();
                                        else
                                            contents += ("," + list.get(j).getContent());
                                    }
                                }
                                for (j = 0; j < (list == null ? 0 : list.size()); j++) {
                                    if (list.get(j) != null) {
                                        list.get(j).setContent(contents);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The stop-record request only starts after the answers have been applied,
                        // so its count overwrites whatever content the server stored for the
                        // stop-times question.
                        if (type == 3) {
                            presenter.getSleStopRenShenList(user_id, new MyCallBack<UserSleStopRenShenList>() {
                                @Override
                                public void callback(UserSleStopRenShenList obj) {
                                    if (obj != null) {
                                        for (int i = 0; i < list_question.size(); i++) {
                                            // The stop-times question is found by comparing ids
                                            // with a string resource, so only a question whose id
                                            // equals that resource value is affected.
                                            if (list_question.get(i).getId().equals(getResources().getString(R.string.sle_renshen_stop_times_id))) {//中止次数
                                                List<UserSleGestation> answers = new ArrayList<>();
                                                UserSleGestation answer = new UserSleGestation();
                                                List<UserSleGestationRecord> list_stop = obj.getUser_sle_gestation_record_list();
                                                try {
                                                    // Example: three stop records set the content to
                                                    // "3". With no records, or a null record list, the
                                                    // question's answers are cleared.
                                                    if (list_stop != null && list_stop.size() > 0) {
                                                        if (list_question.get(i).getAnswer() != null && list_question.get(i).getAnswer().size() > 0) {
                                                            // An existing first answer is reused so its other
                                                            // fields are kept and only its content changes.
                                                            // Otherwise a fresh answer holding just the count is
                                                            // used, and in both cases that single answer becomes
                                                            // the whole answer list.
                                                            answer = list_question.get(i).getAnswer().get(0);
                                                            answer.setContent(list_stop.size() + "");
                                                        } else {
                                                            answer.setContent(list_stop.size() + "");
                                                        }
                                                        answers.add(answer);
                                                        list_question.get(i).setAnswer(answers);
                                                    } else
                                                        list_question.get(i).setAnswer(new ArrayList<UserSleGestation>());
                                                } catch (Exception e) {
                                                    list_question.get(i).setAnswer(new ArrayList<UserSleGestation>());
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            });
                        }
                    }
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * position is used directly as an index into list_question; only the stop-times question
     * reacts, opening the stop-record screen with the same patient.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SleGestationQuestion item_question = list_question.get(position);
        if (item_question.getId().equals(getResources().getString(R.string.sle_renshen_stop_times_id))) {//中止次数
            Intent intent = new Intent(this, StopRenShenActivity.class);
            intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * The request code matches the one used in onItemClick, and the reload runs whatever the
     * resultCode is, including when the user backs out without changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stop records may have changed, so the answers and the stop-times count are reloaded.
        if (requestCode == 10001)
            getAnswerData();
    }
}
