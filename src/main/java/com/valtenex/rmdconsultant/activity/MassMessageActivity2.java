/*
 * Lets a doctor write one message and send it to a filtered group of patients, with the filter
 * strings taken from the launching Intent or from saved state. onCreate issues two independent
 * requests: a paged patient grid (12 per request, continued by pulling up) and a list of template
 * categories, whose first entry is then selected and its templates fetched. A ViewFlipper switches
 * between the compose page (0) and the template page (1), tracked in mFlipperPage. Picking a
 * template or finishing speech dictation appends text to the edit box. Patients removed from the
 * grid are gathered as comma-separated ids and sent with the filters and content by
 * sendPatientListCare, which on success opens the history screen and finishes.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateEntity;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateRelationBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateRelationEntity;
import com.valtenex.rmdconsultant.bean.PatientListBean;
import com.valtenex.rmdconsultant.otherpart.dialog.SpeechDictationDialog;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.util.ActivityHelper;
import com.valtenex.rmdconsultant.otherpart.view.BlockListAdapter;
import com.valtenex.rmdconsultant.otherpart.view.BlockListView;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Registers itself as the grid's scroll listener, in initView and again in initAdapter; both
 * scroll callbacks near the end of the class have empty bodies.
 */
public class MassMessageActivity2 extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * The grid starts in DISABLED mode and is switched to PULL_FROM_END only while getPatientlist
     * finds that more patients remain on the server.
     */
    @BindView(R.id.gv_patient_list)
    PullToRefreshGridView mGridViewPatientList;
    /** 患者列表为空或请求出错时的提示 */
    @BindView(R.id.layout_nolist)
    View mViewNoList;
    @BindView(R.id.txt_nolist)
    TextView mTextNoList;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.layout_speech)
    RelativeLayout mViewSpeech;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.layout_message_template)
    RelativeLayout mViewMessageTemplate;
    @BindView(R.id.flipper_mass_message)
    ViewFlipper mViewFlipper;
    @BindView(R.id.txt_message_template_more)
    TextView mTxtMessageTemplateMore;
    /** 消息模板分类列表 */
    @BindView(R.id.list_message_menu)
    BlockListView mListViewMessageMenu;
    @BindView(R.id.right_title)
    TextView mTxtRight;
    @BindView(R.id.list_message_abstract)
    ListView mListViewMessageAbstract;
    @BindView(R.id.txt_count)
    TextView mTxtCount;
    @BindView(R.id.layout_nolist_mess)
    View mViewNoListMess;
    @BindView(R.id.txt_nolist_mess)
    TextView mTextNoListMess;
    /**
     * Shown only by showErrorMess; the empty-list and requesting states hide it, so a retry is
     * offered only after a failed template request.
     */
    @BindView(R.id.btn_refresh_mess)
    Button mBtnRefreshMess;
    /**
     * Its click listener consumes taps without acting, and setFlipperPage hides it when the screen
     * is first set up.
     */
    @BindView(R.id.layout_click_mask)
    View mViewClickMask;

    /**
     * Receives a copy of the category list through displayBlocks, so it must be handed a fresh
     * copy after every change to the selection flags.
     */
    private MyAdapterMessageMenuList myAdapterMessageMenuList;
    /**
     * Built over the same list object as mArrayDoctorMessageTemplateInfo, so clearing and
     * refilling that field in getDoctorMessageTemplate changes what this adapter shows.
     */
    private MyAdapterMessageAbstractList myAdapterMessageAbstractList;
    /** 请求加载第一页 */
    private boolean mIsFirstPage = true;
    /**
     * Set only in the success path of getPatientlist, from the test patientList.size() < count; it
     * gates both the pull-up load and the reload that runs when the last shown patient is removed.
     */
    private boolean mHasNextPage = false; // 是否有下一页
    // 列表传入的参数
    private String patient_name_like = "";
    /**
     * With patient_name_like and the next two fields it forms the filter sent unchanged with the
     * patient list, template category and send requests; only these four strings are written to
     * saved state.
     */
    private String patient_disease = "";
    private String patient_tag_list = "";
    private String patient_consumption_status = "";
    /** 所选患者id列表 */
    private String patient_id_list = "";
    // 返回的下一页的参数
    private String lastid = "0";
    /**
     * Taken from the first page's response only, then lowered by one for each patient the user
     * removes; it is shown in mTxtCount and compared with the loaded size to decide whether
     * another page exists.
     */
    private int count = 0;
    /**
     * Reads patientList directly rather than a copy, so every change to that list has to be
     * followed by notifyDataSetChanged.
     */
    private PatientAdapter patientAdapter;
    /** 用户列表 */
    private ArrayList<PatientEntity> patientList = new ArrayList<>();
    /** 消息模板分类列表 */
    private ArrayList<DoctorMessageTemplateRelationEntity> mArrayDoctorMessageTemplateRelationInfo = new ArrayList<>();
    /** 消息模板列表 */
    private ArrayList<DoctorMessageTemplateEntity> mArrayDoctorMessageTemplateInfo = new ArrayList<>();
    /** 语音转文字界面 */
    private SpeechDictationDialog mSpeechDictationDialog = null;
    
    /***
     * view切换页面，0 发送消息 1 消息模板列表
     */
    public int mFlipperPage = 0;

    /**
     * The filters must be restored before getDataListEvent because both requests send them, and
     * the adapters must exist before any response arrives, since onNext calls notifyDataSetChanged
     * on them. The views are used right after super.onCreate, so they must be bound by the time it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInstanceStateData(savedInstanceState);
        initView();
        initAdapter();
        setListenerEvent();
        
        // Shows the requesting text in the empty-list area so the grid has a placeholder until the
        // first patient response or error replaces it.
        showRequesting();
        getDataListEvent();
        setFlipperPage();
    }

    /**
     * 保存可以改变的数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the four filter strings are kept; on re-creation the patient list, paging cursor,
        // removed-patient ids and flipper page start again from their initial values and the data
        // is requested anew.
        outState.putString("patient_name_like", patient_name_like);
        outState.putString("patient_disease", patient_disease);
        outState.putString("patient_tag_list", patient_tag_list);
        outState.putString("patient_consumption_status", patient_consumption_status);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mass_message2;
    }

    @Override
    protected void onInitView() {
        mTxtRight.setText("历史记录");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is created lazily on the first dictation request, so it is null if the user
        // never used speech input.
        if (mSpeechDictationDialog != null) {
            mSpeechDictationDialog.cancelDialog();
        }
    }

    @OnClick({R.id.layout_speech, R.id.btn_send, R.id.layout_message_template, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_speech:
                // 语音转文字
                showSpeechDictationDialog();
                break;
            case R.id.btn_send:
                sendPatientListCare();
                break;
            case R.id.layout_message_template:
                showMessageTemplateDialog();
                break;
            case R.id.right_title:
                intoMassMessageHistorRecord();
                break;
            default:
                break;
        }

    }
    
    /**
     * 初始化View控件
     */
    private void initView(){
        mGridViewPatientList.setOnScrollListener(this);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // 患者列表
        patientAdapter = new PatientAdapter();
        // The adapter's count is patientList.size(), so the grid is empty until the first
        // successful page fills that list.
        mGridViewPatientList.getRefreshableView().setAdapter(patientAdapter);
        // Paging is off until a response shows that more patients exist than are loaded.
        mGridViewPatientList.setMode(PullToRefreshBase.Mode.DISABLED);
        mGridViewPatientList.setOnScrollListener(this);
        mGridViewPatientList.setRefreshing();
        
        // 消息模板列表
        if (myAdapterMessageMenuList == null) {
            myAdapterMessageMenuList = new MyAdapterMessageMenuList();
        }
        mListViewMessageMenu.setAdapter(myAdapterMessageMenuList);
        
        if (myAdapterMessageAbstractList == null) {
            // Passing the field's list, not a copy, is what lets getDoctorMessageTemplate update
            // this adapter by mutating the field.
            myAdapterMessageAbstractList = new MyAdapterMessageAbstractList(this, mArrayDoctorMessageTemplateInfo);
        }
        mListViewMessageAbstract.setAdapter(myAdapterMessageAbstractList);
    }

    /**
     * 初始化提示文字，下拉刷新，上拉加载
     */
    private void initIndicator() {
        // Formats the current time with date and time in abbreviated form for the last-updated
        // label of the pull-down header.
        String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // The (true, false) proxy targets the start (pull-down) layout and the (false, true) proxy
        // below targets the end (pull-up) layout, so each gets its own labels.
        ILoadingLayout startLabels = mGridViewPatientList.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("松开刷新...");
        startLabels.setLastUpdatedLabel(label);

        ILoadingLayout endLabels = mGridViewPatientList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉载入更多...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("松开载入更多...");
    }

    /**
     * 取出筛选参数，首次创建时从Intent中取，否则从保存的状态中取
     * @param savedInstanceState
     */
    private void getInstanceStateData(Bundle savedInstanceState) {
        // On first creation the launching Intent must carry extras, since getString is called on
        // the result of getExtras; missing keys fall back to the empty string.
        if (savedInstanceState == null) {
            patient_name_like = getIntent().getExtras().getString("patient_name_like", "");
            patient_disease = getIntent().getExtras().getString("patient_disease", "");
            patient_tag_list = getIntent().getExtras().getString("patient_tag_list", "");
            patient_consumption_status = getIntent().getExtras().getString("patient_consumption_status", "");
        } else {
            patient_name_like = savedInstanceState.getString("patient_name_like", "");
            patient_disease = savedInstanceState.getString("patient_disease", "");
            patient_tag_list = savedInstanceState.getString("patient_tag_list", "");
            patient_consumption_status = savedInstanceState.getString("patient_consumption_status", "");
        }
    }

    /**
     * 初始化监听事件
     */
    private void setListenerEvent() {
        /**
         * 下拉刷新、上拉加载更多监听
         */
        setGridViewOnRefreshListenerEvent();
        
        // Clearing the cached categories first makes getDoctorMessageTemplateRelation go to the
        // network instead of redrawing the old list; the successful response then reselects the
        // first category and reloads its templates.
        mBtnRefreshMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrayDoctorMessageTemplateRelationInfo == null) {
                    mArrayDoctorMessageTemplateRelationInfo = new ArrayList<DoctorMessageTemplateRelationEntity>();
                }
                mArrayDoctorMessageTemplateRelationInfo.clear();
                showRequestingMess();
                getDoctorMessageTemplateRelation();
            }
        });
        
        // Keeps exactly one category marked: every entry's selected_status is reset to 0 and the
        // tapped one set to 1.
        mListViewMessageMenu.setOnItemClickListener(new BlockListView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 更改三级标签的选中状态
                DoctorMessageTemplateRelationEntity doctorMessageTemplateEntity = mArrayDoctorMessageTemplateRelationInfo.get(position);
                int selected_status = doctorMessageTemplateEntity.getSelected_status();
                // Tapping the category that is already selected does nothing, so no repeated
                // template request is sent.
                if (selected_status != 1) {
                    for (DoctorMessageTemplateRelationEntity entity : mArrayDoctorMessageTemplateRelationInfo) {
                        entity.setSelected_status(0);
                    }
                    doctorMessageTemplateEntity.setSelected_status(1);
                    
                    // 刷新三级列表
                    showDoctorMessageTemplateRelationView();
                    // The tapped category's third_id and third_type choose which templates are
                    // fetched; the result replaces the shared template list shown on page 1.
                    int third_id = doctorMessageTemplateEntity.getThird_id();
                    int third_type = doctorMessageTemplateEntity.getThird_type();
                    getDoctorMessageTemplate(third_id, third_type);
                }
            }
        });
        // An empty handler still consumes the tap, so views under the mask get no clicks while it
        // is visible.
        mViewClickMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });
    }
    
    /***
     * 显示三级模板
     */
    private void showDoctorMessageTemplateRelationView(){
        // A copy is handed to displayBlocks, so later clear and addAll calls on the field do not
        // change the list the menu adapter holds until it is redrawn.
        if (mArrayDoctorMessageTemplateRelationInfo != null && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
            ArrayList<DoctorMessageTemplateRelationEntity> arrayTempInfo = new ArrayList<DoctorMessageTemplateRelationEntity>(mArrayDoctorMessageTemplateRelationInfo);
            myAdapterMessageMenuList.displayBlocks(arrayTempInfo);
        } else {
            // 显示没有级别列表
            showNolistMess();
        }
    }
    
    /**
     * 显示发送消息内容模板列表
     */
    private void showDoctorMessageTemplateView(){
        // Reached after getDoctorMessageTemplate has refilled the shared list; refreshData is
        // called with that same list, and an empty list shows the no-template text instead.
        if (mArrayDoctorMessageTemplateInfo != null 
                && mArrayDoctorMessageTemplateInfo.size() > 0) {
            if (myAdapterMessageAbstractList == null) {
                myAdapterMessageAbstractList = new MyAdapterMessageAbstractList(this, mArrayDoctorMessageTemplateInfo);
                mListViewMessageAbstract.setAdapter(myAdapterMessageAbstractList);
            } else {
                myAdapterMessageAbstractList.refreshData(mArrayDoctorMessageTemplateInfo);
            }
            showDataMess();
        } else {
            // 显示没有级别列表
            showNolistMess();
        }
    }
    
    /**
     * 设置页面
     */
    private void setFlipperPage() {
        // Shows the page in mFlipperPage with animations cleared, so the first display does not
        // slide; values outside 0 and 1 leave the flipper unchanged.
        if (mFlipperPage >= 0 && mFlipperPage <= 1) {
            mViewFlipper.setInAnimation(null);
            mViewFlipper.setOutAnimation(null);
            mViewFlipper.setDisplayedChild(mFlipperPage);
            mViewClickMask.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到上一页
     */
    private void gotoPreviousPage() {
        // Forces child 1 first so showPrevious always lands on child 0 with the out animation
        // sliding the template page away; mFlipperPage is updated to match.
        if (mFlipperPage > 0) {
            mViewFlipper.setInAnimation(this, R.anim.slide_no_move);
            mViewFlipper.setOutAnimation(this, R.anim.slide_out_to_top);
            mViewFlipper.setDisplayedChild(1);
            mViewFlipper.showPrevious();
            mFlipperPage = 0;
        }
    }
    
    /**
     * 跳转到下一页
     */
    private void gotoNextPage() {
        // Forces child 0 first so showNext lands on child 1, the template page, sliding in from
        // the top while the compose page stays still.
        if (mFlipperPage < 1) {
            mViewFlipper.setInAnimation(this, R.anim.slide_in_from_top);
            mViewFlipper.setOutAnimation(this, R.anim.slide_no_move);
            mViewFlipper.setDisplayedChild(0);
            mViewFlipper.showNext();
            mFlipperPage = 1;
        }
    }
    
    /**
     * 显示正在加载
     */
    private void showRequesting() {
        // 正在请求
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(getResources().getString(R.string.oper_requesting));
    }
    
    /**
     * 显示正在加载
     */
    private void showRequestingMess() {
        // 正在请求
        mViewNoListMess.setVisibility(View.VISIBLE);
        // Hides the retry button while a template request is running so it cannot start a second
        // one.
        mTextNoListMess.setText(R.string.oper_requesting);
        mBtnRefreshMess.setVisibility(View.GONE);
    }

    /**
     * 显示错误的网络请求
     */
    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        // Only the text changes here; the grid keeps whatever patients it already shows.
        mTextNoList.setText(R.string.oper_error_request);
    }
    
    /**
     * 显示错误的网络请求
     */
    private void showErrorMess() {
        mViewNoListMess.setVisibility(View.VISIBLE);
        mTextNoListMess.setText(R.string.oper_error_request);
        mBtnRefreshMess.setVisibility(View.VISIBLE);
    }

    /**
     * 显示列表数据
     */
    private void showData() {
        mViewNoList.setVisibility(View.GONE);
    }
    
    /**
     * 显示列表数据
     */
    private void showDataMess() {
        // INVISIBLE rather than GONE, unlike showData, so the template area keeps the status
        // view's space in the layout.
        mViewNoListMess.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示空列表的提示
     */
    private void showNoList() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText("您暂时没有患者");
    }
    
    /**
     * 显示空的消息列表
     */
    private void showNolistMess() {
        mViewNoListMess.setVisibility(View.VISIBLE);
        mTextNoListMess.setText(R.string.messagetemplate_nolist);
        mBtnRefreshMess.setVisibility(View.GONE);
    }

    /**
     * 显示语音转文字的界面，申请麦克风权限
     */
    private void showSpeechDictationDialog() {
        // The dialog is created and shown only in the callback, that is after RECORD_AUDIO has
        // been handled by perssionCheckAndDo.
        perssionCheckAndDo(new MyCallBack() {
            @Override
            public void callback() {
                if (mSpeechDictationDialog == null) {
                    mSpeechDictationDialog = new SpeechDictationDialog(MassMessageActivity2.this);
                }
                // The listener is set again on each call but does the same work: the trimmed
                // current text followed by the dictation result, e.g. "你好 " plus "明天" gives
                // "你好明天".
                mSpeechDictationDialog.setCompleteRecordButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(mEditText.getText().toString().trim());
                        resultBuffer.append(mSpeechDictationDialog.getResult());
                        mEditText.setText(resultBuffer.toString());
                    }
                });
                mSpeechDictationDialog.showDialog();
            }
        }, android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 显示或收起消息模板列表
     */
    private void showMessageTemplateDialog() {
        // Toggles between the two flipper pages and keeps the "more" label's selected state in
        // step with the template page being open.
        if (mFlipperPage == 0) {
            // 跳转到消息模板列表界面
            gotoNextPage();
            mTxtMessageTemplateMore.setSelected(true);
            
        } else {
            // 返回发送消息界面
            gotoPreviousPage();
            mTxtMessageTemplateMore.setSelected(false);
        }

    }

    /**
     * 设置下拉刷新及上拉加载更多的监听事件
     */
    private void setGridViewOnRefreshListenerEvent() {
        // The listener only acts in the modes set by getPatientlist, which enables pulling from
        // the end alone.
        mGridViewPatientList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 将下拉刷新显示更新最新的时间
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Pull-down only refreshes the time label and ends the animation at once; it does
                // not reload patients.
                mGridViewPatientList.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Each pull-up continues from the stored lastid; without a next page the gesture
                // only shows the footer.
                if (mHasNextPage) {
                    getPatientlist();
                }
            }
        });
    }

    /**
     * 跳转到 群发消息 历史记录界面
     */
    private void intoMassMessageHistorRecord() {
        Intent intent = new Intent(this, MassMessageHistorRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 获取患者列表及消息模板分类
     */
    private void getDataListEvent() {
        // The two requests are independent, so either may complete first and each updates its own
        // part of the screen.
        getPatientlist();
        getDoctorMessageTemplateRelation();
    }
    
    /**
     * 获取消息模板三级模板，如果之前已经加载过，则直接显示
     */
    private void getDoctorMessageTemplateRelation() {
        if (mArrayDoctorMessageTemplateRelationInfo == null) {
            mArrayDoctorMessageTemplateRelationInfo = new ArrayList<DoctorMessageTemplateRelationEntity>();
        }
        // A non-empty list means categories were already loaded in this instance, so they are
        // redrawn without a request.
        if (mArrayDoctorMessageTemplateRelationInfo != null && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
            showDoctorMessageTemplateRelationView();
        } else {
            sendGetDoctorMessageTemplateRelation();
        }
    }
    
    /**
     * 向服务器端发送消息
     */
    private void sendPatientListCare() {
        // 获取发送消息的内容
        String content = mEditText.getText().toString().trim();
        // Content is checked after trimming: an empty string is rejected, 500 characters pass, 501
        // are rejected with a toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(MyApp.getInstance(), "您发送的内容不能为空");
            return;
        } else if (content.length() > 500){
            ToastUtil.showShort(MyApp.getInstance(), "您发送的内容不能超过500个字符");
            return;
        }
        
        // Sets the base class's _isVisible flag and prompt text before the request; getPatientlist
        // sets the same flag to false.
        _isVisible = true;
        setmPrompt("发送中…");
        
        // 加密医生账号
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // The same nowtime string is passed to VKey.getVkey and as its own argument, so both
        // values come from one instant.
        Http(RetrofitSingleton.getApiService().patientListCare("YOUR_APP_ID",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                drid,
                patient_name_like,
                patient_disease,
                patient_consumption_status,
                patient_tag_list,
                patient_id_list,
                content), new Subscriber<String>() {
                    
                    @Override
                    public void onCompleted() {
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                    }
                    
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            // The message field is read before the check so a response without it
                            // throws JSONException and takes the catch branch.
                            if (code == 0) {
                                
                                // 跳转到群发消息历史记录界面
                                intoMassMessageHistorRecord();
                                
                                // 关闭群发消息界面
                                finish();
                            } else {
                                ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                        }
                    }
                });
        
    }

    /**
     * 获取患者的列表信息
     */
    public void getPatientlist() {
        _isVisible = false;

        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        // Requests 12 patients after the cursor lastid, which is "0" for the first page and later
        // the last loaded patient's last_sort_id.
        Http(RetrofitSingleton.getApiService().getpatientlist("YOUR_APP_ID",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                MyApp.getInstance().getDrId(),
                patient_name_like,
                patient_disease,
                patient_consumption_status,
                patient_tag_list,
                lastid,
                "12"), new Subscriber<String>() {
                    
                    @Override
                    public void onCompleted() {
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                        mGridViewPatientList.onRefreshComplete();
                        // The error view replaces the grid only when nothing has been loaded yet;
                        // a failed later page keeps the patients already shown.
                        if (patientList == null || patientList.isEmpty()) {
                            showError();
                        }
                    }
                    
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            if (code == 0) {
                                Gson gson = new Gson();
                                PatientListBean patientListBean = gson.fromJson(s, PatientListBean.class);
                                if (patientListBean != null) {
                                    if (patientList == null) {
                                        patientList = new ArrayList<PatientEntity>();
                                    }
                                    // Only the first successful response clears the list and sets
                                    // count; later pages append, so count then changes only by
                                    // removals.
                                    if (mIsFirstPage) {
                                        patientList.clear();
                                        mIsFirstPage = false;
                                        count = patientListBean.getCount();
                                    }
                                    patientList.addAll(patientListBean.getPatientlist());
                                    mTxtCount.setText(String.valueOf(count));
                                    
                                    
                                    if (patientList != null && patientList.size() != 0) {
                                        showData();
                                        // The last patient's last_sort_id becomes the cursor for
                                        // the next page request.
                                        lastid = patientList.get(patientList.size() - 1).getLast_sort_id();
                                        patientAdapter.notifyDataSetChanged();
                                        mGridViewPatientList.onRefreshComplete();
                                        /**  判断是否还有下一页 */
                                        if (patientList.size() < count) {
                                            mHasNextPage = true;
                                            mGridViewPatientList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                        } else {
                                            mHasNextPage = false;
                                            mGridViewPatientList.setMode(PullToRefreshBase.Mode.DISABLED);
                                        }
                                    } else {
                                        // 为空的情况
                                        showNoList();
                                    }
                                    mGridViewPatientList.onRefreshComplete();
                                }
                            } else {
                                ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                                // A non-zero code shows the server message and the error view even
                                // if earlier pages are already on screen.
                                showError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(MyApp.getInstance(), e.getMessage());
                            showError();
                        }
                    }
                });
    }
    
    /**
     * 选择消息模板
     * @param message_template_id
     */
    private void sendSelectDoctorMessageTemplate(int message_template_id) {
        // Reports the chosen template to the server; the response and any error are only logged,
        // so the compose flow does not wait on it.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().selectDoctorMessageTemplate("YOUR_APP_ID",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                String.valueOf(drid), 
                String.valueOf(message_template_id)), new Subscriber<String>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                    }
                    
                    @Override
                    public void onNext(String s) {
                        Log.e("===", "onNext" + s.toString());
                    }
                });
    }
    
    /**
     * 获取消息模板管理的三级划分
     */
    private void sendGetDoctorMessageTemplateRelation() {
        // Sends the same four filter strings as the patient list request along with the doctor id.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getDoctorMessageTemplateRelation("YOUR_APP_ID",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                String.valueOf(drid),
                String.valueOf(patient_name_like), 
                String.valueOf(patient_disease), 
                String.valueOf(patient_consumption_status),
                String.valueOf(patient_tag_list)).map(new Func1<String, BaseBean<DoctorMessageTemplateRelationBean>>() {
                    
                    @Override
                    public BaseBean<DoctorMessageTemplateRelationBean> call(String s) {
                        // The raw response is parsed into BaseBean before onNext, so a parsing
                        // failure reaches onError and shows the retry button.
                        return GsonUtils.fromJson(s, DoctorMessageTemplateRelationBean.class);
                    }
                }), new Subscriber<BaseBean<DoctorMessageTemplateRelationBean>>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        showErrorMess();
                    }
                    
                    @Override
                    public void onNext(BaseBean<DoctorMessageTemplateRelationBean> bean) {
                        Log.e("===", "消息类型");
                        if (bean.getCode() == 0) {
                            if (mArrayDoctorMessageTemplateRelationInfo == null) {
                                mArrayDoctorMessageTemplateRelationInfo = new ArrayList<DoctorMessageTemplateRelationEntity>();
                            }
                            // An empty or missing list leaves the cached categories as they were;
                            // after the retry button's clear that means an empty list and the
                            // no-template text.
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                mArrayDoctorMessageTemplateRelationInfo.clear();
                                mArrayDoctorMessageTemplateRelationInfo.addAll(bean.getData().getList());
                            }
                            
                            // 加载模板内容
                            if (mArrayDoctorMessageTemplateRelationInfo != null 
                                    && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
                                // The first category is marked selected and its templates are
                                // requested, so page 1 has content without a tap.
                                int third_id = mArrayDoctorMessageTemplateRelationInfo.get(0).getThird_id();
                                int third_type = mArrayDoctorMessageTemplateRelationInfo.get(0).getThird_type();
                                mArrayDoctorMessageTemplateRelationInfo.get(0).setSelected_status(1);
                                getDoctorMessageTemplate(third_id, third_type);
                            }
                            // Drawn after the selection flag is set so the first block appears
                            // selected.
                            showDoctorMessageTemplateRelationView();
                        } else {
                            showErrorMess();
                        }
                    }
                });
    }

    /**
     * 获取消息模板列表
     * @param third_id
     * @param third_type
     */
    private void getDoctorMessageTemplate(int third_id, int third_type) {
        // Note the argument order: third_type is sent before third_id.
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getDoctorMessageTemplate("YOUR_APP_ID",
                VKey.getVkey(nowtime),
                nowtime,
                Constants.VERSION,
                String.valueOf(drid), 
                String.valueOf(third_type), 
                String.valueOf(third_id)).map(new Func1<String, BaseBean<DoctorMessageTemplateBean>>() {
                    
                    @Override
                    public BaseBean<DoctorMessageTemplateBean> call(String s) {
                        return GsonUtils.fromJson(s, DoctorMessageTemplateBean.class);
                    }
                }), new Subscriber<BaseBean<DoctorMessageTemplateBean>>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        showErrorMess();
                    }
                    
                    @Override
                    public void onNext(BaseBean<DoctorMessageTemplateBean> bean) {
                        Log.e("===", "消息类型");
                        if (bean.getCode() == 0) {
                            if (mArrayDoctorMessageTemplateInfo == null) {
                                mArrayDoctorMessageTemplateInfo = new ArrayList<DoctorMessageTemplateEntity>();
                            }
                            // The shared list is cleared even when the response holds no
                            // templates, so an empty result shows the no-template text rather than
                            // the previous category's templates.
                            mArrayDoctorMessageTemplateInfo.clear();
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                mArrayDoctorMessageTemplateInfo.addAll(bean.getData().getList());
                            }
                            myAdapterMessageAbstractList.notifyDataSetChanged();
                            showDoctorMessageTemplateView();
                        } else {
                            showErrorMess();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

    /**
     * 消息模板摘要列表Adapter
     */
    public class MyAdapterMessageAbstractList extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private ArrayList<DoctorMessageTemplateEntity> mList = null;

        /**
         * Keeps the passed list by reference; see the activity's template list field.
         */
        public MyAdapterMessageAbstractList(Context context, ArrayList<DoctorMessageTemplateEntity> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mList = list;
        }

        public void refreshData(ArrayList<DoctorMessageTemplateEntity> list) {
            mList = list;
            // Notifies through the activity's adapter field rather than this instance.
            myAdapterMessageAbstractList.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this does not check mList for null.
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class Holder {
            TextView txt_name;
            TextView txt_select;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The usual holder pattern: a new row is inflated only when convertView is null,
            // otherwise the cached TextViews are reused.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_mass_message_abstract, null);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txt_select = (TextView) convertView.findViewById(R.id.txt_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final DoctorMessageTemplateEntity doctorMessageTemplateEntity = mList.get(position);
            if (doctorMessageTemplateEntity != null) {
                holder.txt_name.setText(doctorMessageTemplateEntity.getMessage_template_content());
                // A new listener is set on each bind, so a recycled row acts on the template it
                // currently shows, not on the one it first showed.
                holder.txt_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int message_template_id = doctorMessageTemplateEntity.getMessage_template_id();
                        String content = doctorMessageTemplateEntity.getMessage_template_content();
                        // The select request is sent, the flipper returns to the compose page, and
                        // the template text is appended to the trimmed draft, e.g. "请 " plus
                        // "按时服药" gives "请按时服药".
                        sendSelectDoctorMessageTemplate(message_template_id);
                        gotoPreviousPage();
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(mEditText.getText().toString().trim());
                        resultBuffer.append(content);
                        mEditText.setText(resultBuffer.toString());
                        mTxtMessageTemplateMore.setSelected(false);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * 消息模板管理侧边列表的Adapter
     */
    public class MyAdapterMessageMenuList extends BlockListAdapter<DoctorMessageTemplateRelationEntity> {
        @SuppressLint("InflateParams")
        @Override
        public View getView(LayoutInflater layoutInflater, int position) {
            // Inflates a new view on every call, since this getView receives no view to reuse.
            View convertView = layoutInflater.inflate(R.layout.item_mass_message_menu, null);
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
            DoctorMessageTemplateRelationEntity doctorMessageTemplateRelationEntity = (DoctorMessageTemplateRelationEntity) getItem(position);
            if (doctorMessageTemplateRelationEntity != null) {
                String name = doctorMessageTemplateRelationEntity.getShow_name();
                txtName.setText(name);
                ViewGroup.LayoutParams lp = txtName.getLayoutParams();
                // 文字超出默认宽度时按文字宽度加边距撑开
                float px = ActivityHelper.dp2px(80, getApplicationContext());
                float txtWidth = txtName.getPaint().measureText(name);
                if (px < txtWidth) {
                    px = txtWidth + 60;
                }
                lp.width = (int) px;
                txtName.setLayoutParams(lp);
                
                int selected_status = doctorMessageTemplateRelationEntity.getSelected_status();
                // Any status other than 0 counts as selected, which the item click listener keeps
                // to one entry.
                if (selected_status == 0) {
                    txtName.setSelected(false);
                } else {
                    txtName.setSelected(true);
                }
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * (选中的用户列表adapter)
     */
    private class PatientAdapter extends BaseAdapter {
        private LayoutInflater inflater = getLayoutInflater();

        public PatientAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return patientList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the patient; rows read patientList directly in
            // getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.item_patient_selected, parent, false);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.img_delect = (ImageView) convertView.findViewById(R.id.img_delect);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            PatientEntity patient = patientList.get(position);

            holder.txt_name.setText(patient.getPatientName());
            // The position is stored on the delete icon so the click handler knows which patient
            // to remove, even when the row was recycled.
            holder.img_delect.setTag(position);
            
            holder.img_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // The removed patient's id is appended to patient_id_list, comma-separated
                    // after the first, e.g. "101" then "101,205"; the whole string is sent with
                    // the message.
                    if (TextUtils.isEmpty(patient_id_list) || patient_id_list.length() == 0) {
                        patient_id_list = patient_id_list + patientList.get(tag).getPatientId();
                    } else {
                        patient_id_list = patient_id_list + "," + patientList.get(tag).getPatientId();
                    }
                    // Removing by index and then notifying shifts later rows up, and the rebind
                    // stores their new positions on their icons.
                    patientList.remove(tag);
                    patientAdapter.notifyDataSetChanged();
                    
                    // Lowering count keeps the total in step with removals, so the next page test
                    // patientList.size() < count stays valid.
                    count --;
                    mTxtCount.setText(String.valueOf(count));
                    
                    // When the last shown patient is removed and more exist, the next page is
                    // loaded from the stored cursor so the grid is not left empty.
                    if (patientList.size() <= 0) {
                        // 如果有下一页，加载下一页
                        if (mHasNextPage) {
                            getPatientlist();
                        }
                    }

                }
            });
            return convertView;
        }

        private class Holder {
            TextView txt_name;

            ImageView img_delect;
        }

    }
}
