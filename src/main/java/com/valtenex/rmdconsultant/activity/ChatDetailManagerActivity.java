/*
 * Shows one patient consultation as a scrolling chat transcript and lets the doctor reply, open
 * the patient's details, forward the consult, pick a stock reply or dictate by voice. The consult
 * id comes from the launch or new intent and is handed to the presenter. setData then rebuilds the
 * transcript with setUi, loads the patient record, appends the drug card with addDrugList and
 * requests the medicine status that fills that card. The text of the last question seen by setUi
 * starts a robot-answer request, whose suggestions are appended through addAloneView and
 * addTishiView. Every append removes any pending scroll and posts runnable on mHandler, so the
 * transcript ends at its newest entry.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.RobotReplayAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity_v1;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.bean.AlwaysRepalyBean;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ChatDetailManagerBeanAddGit;
import com.valtenex.rmdconsultant.bean.GiftEntity;
import com.valtenex.rmdconsultant.bean.ImageBean;
import com.valtenex.rmdconsultant.bean.PatientDetailBean;
import com.valtenex.rmdconsultant.bean.RobotReplayBean;
import com.valtenex.rmdconsultant.bean.UserMedicineCurrentBean;
import com.valtenex.rmdconsultant.bean.UserMedicinePrescriptionCreateBean;
import com.valtenex.rmdconsultant.hightlight.HighlightManager;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;
import com.valtenex.rmdconsultant.otherpart.activity.FurtherConsultationOrderActivity;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.dialog.SpeechDictationDialog;
import com.valtenex.rmdconsultant.otherpart.entity.MedicinePrescriptionEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.presenter.ChatDetilManagerPersenter;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.MediaManager;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ChatDetilManagerView;
import com.valtenex.rmdconsultant.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ChatDetailManagerActivity extends BaseActivity_v1 implements ChatDetilManagerView {

    /**
     * Send button; the watcher set up in onInitData keeps it selected exactly while edit_send
     * holds text.
     */
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_send)
    EditText edit_send;
    @BindView(R.id.btn_detail)
    Button btnDetail;
    /**
     * Holds the whole transcript. setUi clears and refills it, and the drug card, robot
     * suggestions and echoed replies are appended to its end.
     */
    @BindView(R.id.chat_detil)
    LinearLayout chat_detil;
    /**
     * Scrolled to its bottom by runnable after each append to chat_detil.
     */
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.layout_speech)
    LinearLayout lvSpeech;
    @BindView(R.id.lvsetongdao)
    LinearLayout lvsetongdao;

    @BindView(R.id.tv_lways_replay)
    LinearLayout tv_lways_replay;


    /**
     * Set from the payload's user id in setData and empty until then, so the detail and forward
     * buttons pass an empty id if tapped before the payload arrives.
     */
    private String patient_id = "";
    /**
     * Set from the "consult_id" extra in onInitView or onNewIntent; Bundle.getString gives null
     * when that key is absent.
     */
    private String consult_id = "";
    /**
     * Text of the last sent reply or ADDVIWE event; addView reads it to fill the echoed answer
     * row.
     */
    private String content = "";
    /**
     * Reply type passed to the presenter; the send button sets it to "3" before each reply.
     */
    private String type = "";
    /**
     * Never assigned in this class, so each reply carries an empty type id.
     */
    private String type_id = "";
    /**
     * Text of the last question or gift row that setUi walked over, in list order. It seeds the
     * robot-answer request and is not reset when setUi runs again.
     */
    private String question = "";
    /**
     * Medicine-registration status from the last getUserCurrentMedicineList response; the codes
     * are listed inside that method.
     */
    private String status = "0";

    /**
     * Robot answer suggestions. addAloneView replaces the whole list, and the item click handler
     * in addTishiView reads this field by position when a row is tapped.
     */
    private List<RobotReplayBean.RobotAnswerBean> data = new ArrayList<>();

    /**
     * Built only from a successful patient detail response. While it is null, the adjust link in
     * the drug card does nothing.
     */
    private PatientEntity mPatientEntity;
    /**
     * Views of the drug card, all created in addDrugList; the medicine callbacks toggle them, so
     * they must not run before that method.
     */
    private View mViewDrugList;
    private View mViewDrugListInfo;
    private TextView mTextDrugTitle;
    private MyListView mListViewDrug;
    private CommonAdapter mUserMedicineListAdapter;
    private CommonAdapter mUserPrescriptionListAdapter;
    private TextView mTextAdjust;
    private TextView mTextAdvice;
    private TextView mTextContinue;
    /**
     * Backing lists for the two drug adapters. They are cleared and refilled only when a response
     * carries a non-empty list, so an empty response keeps the earlier entries.
     */
    private List<UserMedicineEntity> mUserMedicineList = new ArrayList<>();
    private List<MedicinePrescriptionEntity> mUserMedicinePrescriptionList = new ArrayList<>();

    /**
     * Presenter that issues the consult detail, reply and robot-answer requests for this view.
     */
    private ChatDetilManagerPersenter chatDetilManagerPersenter = new ChatDetilManagerPersenter(this);
    /**
     * Current consult payload, an empty instance until setData installs the real one. The send and
     * common-reply actions read the patient's user id from it.
     */
    private ChatDetailManagerBeanAddGit chatDetailManagerBean = new ChatDetailManagerBeanAddGit();
    /**
     * Voice icon that is currently animating, or null. All question rows share it, so starting one
     * clip first resets the icon of the clip still marked as playing.
     */
    View viewanim;
    /**
     * Scrolls the transcript to its end. Callers remove any pending copy before posting, so
     * several quick appends lead to one scroll.
     */
    Runnable runnable = () -> scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
    /**
     * Created with the activity on the main thread, so posted scrolls run there and may touch
     * views.
     */
    Handler mHandler = new Handler();

    /**
     * Request code for MedicineAdviseActivity; a result code of 1 on return reloads the medicine
     * status.
     */
    private static final int SELECT_ADJUST_RESULT = 1001;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the running screen for another consult. The new id replaces consult_id and its
        // detail is requested again.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            consult_id = bundle.getString("consult_id");
            chatDetilManagerPersenter.getpatientconsultdetail(consult_id);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_detail_manager;
    }

    @Override
    protected void onInitView() {
        // Reads the consult id and starts the detail request before the guide highlights are set
        // up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consult_id = bundle.getString("consult_id");
            chatDetilManagerPersenter.getpatientconsultdetail(consult_id);
        }

        // highlightManager must be created here, because addTishiView later adds the suggestion
        // list to it and would fail on a null manager.
        highlightManager = new HighlightManager(mContext);     //建议引导
        highlightManager.reshowAllHighlights();
        // The flag is cleared before the two guide targets are added, so these highlights are
        // registered only while the stored flag is still true, which in practice means the first
        // launch.
        if (SP_AppStatus.getBoolean("ChatDetailManagerActivity12", true)) {
            SP_AppStatus.setBoolean("ChatDetailManagerActivity12", false);
            highlightManager.addView(R.id.hit1).setType(8);
            highlightManager.addView(R.id.hit2).setType(9);
        }
    }

    @Override
    protected void onInitData() {
        edit_send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one character selects the send button and deleting the last
                // one deselects it; the two empty callbacks are required by the interface.
                if (s.length() > 0) {
                    btnSend.setSelected(true);
                } else {
                    btnSend.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only SELECT_ADJUST_RESULT with result code 1 reloads the medicine status. The superclass
        // still receives every result.
        switch (requestCode) {
            case SELECT_ADJUST_RESULT:
                switch (resultCode) {
                    case 1:
                        getUserCurrentMedicineList();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by MediaManager and cancels the dictation dialog if one was
        // ever created.
        super.onDestroy();
        MediaManager.release();
        if (mSpeechDictationDialog != null) {
            mSpeechDictationDialog.cancelDialog();
        }
    }

    @OnClick({R.id.btn_send, R.id.btn_detail, R.id.lvsetongdao, R.id.tv_lways_replay,R.id.layout_speech})
    public void onClick(View view) {
        // A single handler covers the five bound controls, selected by view id.
        switch (view.getId()) {
            case R.id.btn_send://点击发送
                // Input rejected by StringUtils.isEmpty is ignored. The text is saved in content
                // before the field is cleared, and the reply is sent as type "3" with the
                // payload's user id and the current consult id.
                if (!StringUtils.isEmpty(edit_send.getText().toString())) {
                    content = edit_send.getText().toString();

                    edit_send.setText("");
                    type = "3";
                    chatDetilManagerPersenter.replypatientconsult(chatDetailManagerBean.getUser_id(), consult_id, content, type, type_id);
                }
                break;
            case R.id.btn_detail://查看患者详情
                // Opens the patient's detail screen with patient_id and a custom enter animation.
                Intent intent6 = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                intent6.putExtra("user_id", patient_id);
                startActivity(intent6);
                overridePendingTransition(R.anim.dialog_enter, 0);

                break;
            case R.id.lvsetongdao://点击转同道咨询

                Intent intent5 = new Intent(mContext, FurtherConsultationOrderActivity.class);
                intent5.putExtra("patient_id", patient_id);
                startActivity(intent5);
                break;
            case R.id.tv_lways_replay: //常用回复

                // The common-reply picker receives both the patient's user id and the consult id,
                // so a chosen reply can be sent to this consult.
                Intent intent = new Intent(mContext, SelecteAlawysRepalyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("patient_id", chatDetailManagerBean.getUser_id());
                bundle.putString("consult_id", consult_id);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.layout_speech:
                showSpeechDictationDialog();
                break;
        }

    }

    /**
     * Created lazily the first time dictation is requested, then reused, and cancelled in
     * onDestroy.
     */
    private SpeechDictationDialog mSpeechDictationDialog = null;

    /**
     * 显示听写对话框
     */
    private void showSpeechDictationDialog() {
        perssionCheckAndDo(new MyCallBack() {
            @Override
            public void callback() {
                if (mSpeechDictationDialog == null) {
                    mSpeechDictationDialog = new SpeechDictationDialog(ChatDetailManagerActivity.this);
                }
                mSpeechDictationDialog.setCompleteRecordButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer resultBuffer = new StringBuffer();
                        resultBuffer.append(edit_send.getText().toString().trim());
                        resultBuffer.append(mSpeechDictationDialog.getResult());
                        edit_send.setText(resultBuffer.toString());
                    }
                });
                mSpeechDictationDialog.showDialog();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Installs a consult payload and drives the rest of the screen in order. It sets patient_id,
     * header avatar and name, rebuilds the transcript with setUi, requests the patient record, and
     * requests the medicine status. It then appends the drug card. The medicine callbacks write to
     * the card's views, so addDrugList must have run before a response is delivered. Because setUi
     * clears chat_detil first, each call replaces the previous card instead of stacking another
     * one.
     */
    public void setData(ChatDetailManagerBeanAddGit data) {
        chatDetailManagerBean = data;
        patient_id = data.getUser_id();
        ImageUtils.loadImageHeaderMan(mContext, chatDetailManagerBean.getUser_head_path(), avatar);
        name.setText("姓名： " + chatDetailManagerBean.getUser_name());

        setUi(chatDetailManagerBean);
        getPatinetInfoById(patient_id);

        getUserCurrentMedicineList();

        addDrugList();
    }

    /**
     * 获取用户当前用药清单和用户药品处方清单
     */
    private void getUserCurrentMedicineList() {
        String drid = MyApp.getInstance().getDrId();
        // One timestamp feeds both VKey.getVkey and the time argument, so the signature and the
        // time parameter always match.
        String nowtime = Time.getNowtime();
        // getInstance is called before getApiService, and its return value is not used.
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getUserCurrentMedicineList("APP_ID_PLACEHOLDER",
                VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid),
                String.valueOf(patient_id), String.valueOf(consult_id))
                .map(json -> GsonUtils.fromJson(json, UserMedicineCurrentBean.class)), new Subscriber<BaseBean<UserMedicineCurrentBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any network or parsing error hides only the list section of the card.
                Log.e("===", "onError" + e.toString());
                cancelAddUserList();
            }

            @Override
            public void onNext(BaseBean<UserMedicineCurrentBean> bean) {
                Log.e("===", "消息类型");
                // Code 0 with status "1" shows the current-medicine list and status "2" the
                // prescription list. Status "0", any other status, or a non-zero code hides the
                // list section. For example, status "2" with three prescription entries clears the
                // old list, copies the three and calls addUserPrescriptionList.
                if (bean.getCode() == 0) {
                    /**
                     * 0：该用户未登记用药清单；
                     * 1：该用户已登记当前用药清单；
                     * 2：该用户生成用药处方
                     */
                    status = bean.getData().getStatus();
                    if (status.equals("0")) {
                        cancelAddUserList();
                    } else if (status.equals("1")) {
                        if (mUserMedicineList == null) {
                            mUserMedicineList = new ArrayList<>();
                        }
                        // A null or empty list from the server leaves the previous entries in
                        // place, so a list loaded earlier can still be shown.
                        if (bean.getData().getUserMedicineList() != null
                                && bean.getData().getUserMedicineList().size() > 0) {
                            mUserMedicineList.clear();
                            mUserMedicineList.addAll(bean.getData().getUserMedicineList());
                        }

                        if (mUserMedicineList != null && mUserMedicineList.size() > 0) {
                            addUserMedicineList();
                        } else {
                            cancelAddUserList();
                        }
                    } else if (status.equals("2")) {
                        if (mUserMedicinePrescriptionList == null) {
                            mUserMedicinePrescriptionList = new ArrayList<>();
                        }
                        // getUserPrescriptionInfo is read without a null check, so a status "2"
                        // response must include that object.
                        if (bean.getData().getUserPrescriptionInfo().getUser_medicine_list() != null
                                && bean.getData().getUserPrescriptionInfo().getUser_medicine_list().size() > 0) {
                            mUserMedicinePrescriptionList.clear();
                            mUserMedicinePrescriptionList.addAll(bean.getData().getUserPrescriptionInfo()
                                    .getUser_medicine_list());
                        }
                        if (mUserMedicinePrescriptionList != null && mUserMedicinePrescriptionList.size() > 0) {
                            addUserPrescriptionList();
                        } else {
                            cancelAddUserList();
                        }
                    } else {
                        cancelAddUserList();
                    }
                } else {
                    cancelAddUserList();
                }
            }
        });
    }

    /**
     * Runs when the continue link is tapped. It sends the same doctor, patient and consult ids to
     * the prescription-creation endpoint. When the reply has code 0 and prescription entries, the
     * card switches to them through addUserPrescriptionList; otherwise the list section is hidden.
     */
    private void createUserPrescriptionByMedicine() {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().createUserPrescriptionByMedicine("APP_ID_PLACEHOLDER",
                VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid),
                String.valueOf(patient_id), String.valueOf(consult_id))
                .map(json -> GsonUtils.fromJson(json, UserMedicinePrescriptionCreateBean.class)),
                new Subscriber<BaseBean<UserMedicinePrescriptionCreateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        cancelAddUserList();
                    }

                    @Override
                    public void onNext(BaseBean<UserMedicinePrescriptionCreateBean> bean) {
                        Log.e("===", "消息类型");
                        if (bean.getCode() == 0) {
                            if (mUserMedicinePrescriptionList == null) {
                                mUserMedicinePrescriptionList = new ArrayList<>();
                            }
                            // As in the status handler, an empty or null list keeps the earlier
                            // entries, and the prescription info object must be present.
                            if (bean.getData().getUserPrescriptionInfo().getUser_medicine_list() != null
                                    && bean.getData().getUserPrescriptionInfo().getUser_medicine_list().size() > 0) {
                                mUserMedicinePrescriptionList.clear();
                                mUserMedicinePrescriptionList.addAll(bean.getData().getUserPrescriptionInfo()
                                        .getUser_medicine_list());
                            }
                            if (mUserMedicinePrescriptionList != null && mUserMedicinePrescriptionList.size() > 0) {
                                addUserPrescriptionList();
                            } else {
                                cancelAddUserList();
                            }
                        } else {
                            cancelAddUserList();
                        }
                    }
                });
    }

    /**
     * Inflates the drug card and appends it after the transcript. The card starts with its list
     * hidden, the continue link shown and the advice label hidden, until the medicine response
     * chooses a mode.
     */
    private void addDrugList() {
        mViewDrugList = LayoutInflater.from(this)
                .inflate(R.layout.item_chat_detail_druglist, null);
        mViewDrugListInfo = mViewDrugList.findViewById(R.id.layout_drug_list);
        mListViewDrug = (MyListView) mViewDrugList.findViewById(R.id.list_drug);
        mTextDrugTitle = (TextView) mViewDrugList.findViewById(R.id.tv_drug_title);
        mTextAdjust = (TextView) mViewDrugList.findViewById(R.id.tv_adjust);
        mTextAdvice = (TextView) mViewDrugList.findViewById(R.id.tv_advice);
        mTextContinue = (TextView) mViewDrugList.findViewById(R.id.tv_continue);
        mTextAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatDetailManagerActivity.this, MedicineAdviseActivity.class);
                Bundle bundle = new Bundle();
                // Without a loaded patient record the tap is ignored, and the intent built above
                // is discarded.
                if (mPatientEntity == null) {
                    return;
                }
                bundle.putString("patient_id", mPatientEntity.getPatientId());
                bundle.putString("consult_id", consult_id);
                intent.putExtras(bundle);
                // Started for a result, so a result code 1 reloads the medicine status in
                // onActivityResult.
                startActivityForResult(intent, SELECT_ADJUST_RESULT);
            }
        });
        mTextContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createUserPrescriptionByMedicine();
            }
        });
        mViewDrugListInfo.setVisibility(View.GONE);
        mTextContinue.setVisibility(View.VISIBLE);
        mTextAdvice.setVisibility(View.GONE);
        mTextDrugTitle.setText("患者目前正在使用的药物清单：");
        chat_detil.addView(mViewDrugList);

        mHandler.removeCallbacks(runnable);
        // Posting with no delay still defers the scroll until this method has returned and the
        // card is attached.
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Builds a fresh adapter over mUserMedicineList on each call and switches the card to
     * current-medicine mode: list shown, continue link shown, advice label hidden, current-drugs
     * title.
     */
    private void addUserMedicineList() {
        mUserMedicineListAdapter = new CommonAdapter<UserMedicineEntity>(mContext,
                R.layout.item_drug, mUserMedicineList) {
            @Override
            public void convert(ViewHolder holder, UserMedicineEntity bean, int postion) {
                super.convert(holder, bean, postion);
                View ll_info = holder.getView(R.id.ll_info);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_spec = (TextView) holder.getView(R.id.tv_spec);
                TextView tv_rate = (TextView) holder.getView(R.id.tv_rate);
                TextView tv_rateonce = (TextView) holder.getView(R.id.tv_rateonce);
                TextView tv_takeway = (TextView) holder.getView(R.id.tv_takeway);
                tv_name.setText(bean.getName());
                tv_spec.setText(bean.getSpecificationsname());
                tv_rate.setText(bean.getUseratename());
                tv_rateonce.setText(bean.getUserateoncename());
                tv_takeway.setText(bean.getTakewayname());

                // Rows alternate by position: 0, 2, 4 get white40 and 1, 3, 5 get lightest_gray.
                if (postion % 2 == 0) {
                    ll_info.setBackgroundResource(R.color.white40);
                } else {
                    ll_info.setBackgroundResource(R.color.lightest_gray);
                }
            }
        };
        mListViewDrug.setAdapter(mUserMedicineListAdapter);

        mViewDrugListInfo.setVisibility(View.VISIBLE);
        mTextContinue.setVisibility(View.VISIBLE);
        mTextAdvice.setVisibility(View.GONE);
        mTextDrugTitle.setText("患者目前正在使用的药物清单：");
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Switches the card to prescription mode with a fresh adapter. The continue link is hidden,
     * the advice label is shown, and the title becomes the recommendation heading.
     */
    private void addUserPrescriptionList() {
        mUserPrescriptionListAdapter = new CommonAdapter<MedicinePrescriptionEntity>(mContext,
                R.layout.item_drug, mUserMedicinePrescriptionList) {
            @Override
            public void convert(ViewHolder holder, MedicinePrescriptionEntity bean,
                                int postion) {
                super.convert(holder, bean, postion);
                View ll_info = holder.getView(R.id.ll_info);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_spec = (TextView) holder.getView(R.id.tv_spec);
                TextView tv_rate = (TextView) holder.getView(R.id.tv_rate);
                TextView tv_rateonce = (TextView) holder.getView(R.id.tv_rateonce);
                TextView tv_takeway = (TextView) holder.getView(R.id.tv_takeway);
                tv_name.setText(bean.getMedicineName());
                tv_spec.setText(bean.getMedicineSpecName());
                tv_rate.setText(bean.getMedicineUseRateName());
                tv_rateonce.setText(bean.getMedicineUseRateOnceName());
                tv_takeway.setText(bean.getMedicineTakeWayName());

                // Uses the same even and odd row colouring as the current-medicine list.
                if (postion % 2 == 0) {
                    ll_info.setBackgroundResource(R.color.white40);
                } else {
                    ll_info.setBackgroundResource(R.color.lightest_gray);
                }
            }
        };
        mListViewDrug.setAdapter(mUserPrescriptionListAdapter);
        mViewDrugListInfo.setVisibility(View.VISIBLE);
        mTextContinue.setVisibility(View.GONE);
        mTextAdvice.setVisibility(View.VISIBLE);
        mTextDrugTitle.setText("推荐患者用药建议清单：");

        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Hides only the layout_drug_list section; the rest of mViewDrugList stays attached.
     */
    private void cancelAddUserList() {
        mViewDrugListInfo.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the transcript in list order. Type 1 details become question rows with an optional
     * voice clip and image grid. Type 2 details become answer rows with the gift area hidden.
     * Entries without a detail but with gift data and entity type 2 become gift rows, and anything
     * else is skipped. An empty consult list adds nothing and starts no robot request.
     */
    public void setUi(ChatDetailManagerBeanAddGit data) {
        //先清空
        chat_detil.removeAllViews();
        //添加数据
        if (data.getConsultlist().size() > 0) {
            for (int i = 0; i < data.getConsultlist().size(); i++) {
                if (data.getConsultlist().get(i).getConsultDetail() != null) {
                    if (data.getConsultlist().get(i).getConsultDetail().getType() == 1) {
                        View view = LayoutInflater.from(this)
                                .inflate(R.layout.item_chat_detail_question, null);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_contect = (TextView) view.findViewById(R.id.tv_contect);
                        final TextView yuying = (TextView) view.findViewById(R.id.yuying);
                        final ImageView imageVoice = (ImageView) view.findViewById(R.id.image_voice);
                        final MyGridView xrv_list = (MyGridView) view.findViewById(R.id.xrv_list);
                        final View view1 = view.findViewById(R.id.voice_layout);

                        final String url = data.getConsultlist().get(i).getConsultDetail().getVoice();
                        // The voice area stays hidden unless a url is present; its duration label
                        // is filled asynchronously by setTime.
                        if (!StringUtils.isEmpty(url)) {
                            view1.setVisibility(View.VISIBLE);
                            setTime(yuying, url);
                        }
                        if (data.getConsultlist().get(i).getConsultDetail().getImageList().size() != 0) {
                            // photo holds the picture urls in grid order. A tap on holder position
                            // p opens the viewer at p + 1, so the third thumbnail (position 2)
                            // passes 3.
                            final List<ImageBean> imageList = new ArrayList<>(data.getConsultlist().get(i).getConsultDetail().getImageList());
                            final ArrayList<String> photo = new ArrayList<>();
                            for (int j = 0; j < imageList.size(); j++) {
                                photo.add(imageList.get(j).getPic());
                            }
                            CommonAdapter<ImageBean> adapter = new CommonAdapter<ImageBean>(mContext, R.layout.item_imaeg, imageList) {
                                @Override
                                public void convert(ViewHolder holder, ImageBean o) {
                                    ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.image);

                                    Glide.with(mContext).load(o.getPic()).into(imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toBigImageActivity(holder.getPosition() + 1, photo);
                                        }
                                    });
                                }
                            };
                            xrv_list.setAdapter(adapter);
                        }

                        tv_time.setText(TimeHelper.getTimeZi(data.getConsultlist().get(i).getConsultDetail().getCreatedate()) + " 提问");
                        tv_contect.setText(data.getConsultlist().get(i).getConsultDetail().getContent());
                        question = data.getConsultlist().get(i).getConsultDetail().getContent();
                        // A tap resets any icon still marked as playing, makes this row's icon the
                        // current one, starts the play_left animation and plays the url. The
                        // completion listener restores the static icon and clears viewanim.
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (viewanim != null && viewanim.isSelected()) {
                                    viewanim.setBackgroundResource(R.mipmap.chat_receiver_audio_playing_full);
                                    viewanim.setSelected(false);
                                    viewanim = null;
                                }
                                viewanim = imageVoice;
                                viewanim.setSelected(true);
                                viewanim.setBackgroundResource(R.drawable.play_left);
                                AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
                                drawable.start();

                                MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        viewanim.setBackgroundResource(R.mipmap.chat_receiver_audio_playing_full);
                                        viewanim.setSelected(false);
                                        viewanim = null;
                                    }
                                });
                            }
                        });
                        chat_detil.addView(view);
                    } else if (data.getConsultlist().get(i).getConsultDetail().getType() == 2) {
                        View view = LayoutInflater.from(this)
                                .inflate(R.layout.item_chat_detail_answer, null);
                        LinearLayout llGit = (LinearLayout) view.findViewById(R.id.item_git);
                        llGit.setVisibility(View.GONE);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_contect = (TextView) view.findViewById(R.id.tv_contect);
                        tv_time.setText(TimeHelper.getTimeZi(data.getConsultlist().get(i).getConsultDetail().getCreatedate()) + " 回复");
                        tv_contect.setText(data.getConsultlist().get(i).getConsultDetail().getContent());
                        chat_detil.addView(view);
                    }
                } else if (data.getConsultlist().get(i).getGiveGiftDetail() != null
                        && data.getConsultlist().get(i).getEntity_type() == 2) {
                    // A gift row shows the give time, the message, and the gift name and price
                    // formatted through the git_name and git_price resources. Its message also
                    // becomes question.
                    GiftEntity giveGiftDetail = data.getConsultlist().get(i).getGiveGiftDetail();
                    View view = LayoutInflater.from(this)
                            .inflate(R.layout.item_chat_detail_git, null);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time_chat_git);
                    TextView tv_contect = (TextView) view.findViewById(R.id.tv_content_chat_git);
                    TextView tv_git_name = (TextView) view.findViewById(R.id.tv_git_name_from_chat);
                    TextView tv_money_count = (TextView) view.findViewById(R.id.tv_count_money_chat_git);
                    ImageView iv_iamge_git = (ImageView) view.findViewById(R.id.iv_git_chat);
                    tv_time.setText(TimeHelper.getTimeNew(giveGiftDetail.getGive_time()));
                    tv_contect.setText(giveGiftDetail.getGive_content());
                    question = giveGiftDetail.getGive_content();
                    tv_git_name.setText(String.format(mContext.getResources().getString(R.string.git_name), giveGiftDetail.getGift_name()));
                    tv_money_count.setText(String.format(mContext.getResources().getString(R.string.git_price), giveGiftDetail.getPrice()));

                    ImageUtils.loadImageGuide(mContext, giveGiftDetail.getGift_img(), iv_iamge_git);
                    chat_detil.addView(view);
                }
            }

            if (!StringUtils.isEmpty(question)) {
                chatDetilManagerPersenter.getRobotAnswer(question);//调用获取机器人接口
            }
        }
    }

    /**
     * Runs gettime(url) inside the Observable passed to Http and writes the text to yuying.
     * onError is empty, so a failure leaves the label unchanged.
     */
    private void setTime(final TextView yuying, final String url) {
        Http(Observable.just(url).map(unused -> gettime(url)), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                yuying.setText(s);
            }
        });
    }


    /**
     * Passes the whole url list with the chosen position and KEY_ISLOCAL set to false, and sets
     * FLAG_ACTIVITY_NEW_TASK because it starts through mContext.
     */
    private void toBigImageActivity(int position, ArrayList<String> picList) {
        Intent intent = new Intent(mContext, BigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
        intent.putExtra(BigImageActivity.KEY_URL, picList);
        intent.putExtra(BigImageActivity.KEY_POSITION, position);
        mContext.startActivity(intent);
    }

    /**
     * Appends an answer row for content, stamped with the current time, with the save-as-phrase
     * link visible.
     */
    public void addView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_chat_detail_answer, null);
        LinearLayout llGit = (LinearLayout) view.findViewById(R.id.item_git);
        llGit.setVisibility(View.GONE);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_contect = (TextView) view.findViewById(R.id.tv_contect);
        final TextView save_duanyu = (TextView) view.findViewById(R.id.save_duanyu);
        save_duanyu.setVisibility(View.VISIBLE);
        tv_time.setText(Time.getNowYMDHMSDate(new Date()) + " 回复");
        tv_contect.setText(content);
        // The text is captured when the row is created, so later changes to content do not change
        // what this row saves.
        final String phrase = content;
        /**
         * 设为快速回复短语
         */

        save_duanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This endpoint receives the doctor id DES-encrypted, and two empty strings are
                // sent between the id and the phrase.
                final String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");
                String time = Time.getNowtime();
                RetrofitSingleton.getInstance();
                Http(RetrofitSingleton.getApiService().setPhrase("APP_ID_PLACEHOLDER", VKey.getVkey(time),
                        time, Constants.VERSION, drid, "", "", phrase), new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mContext, "保存失败，请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===", "设置快速回复短语---" + s);

                        try {

                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            // Code "0" shows the success dialog and hides the link, so the row
                            // cannot be saved again. Other codes show the server message, and
                            // unparsable JSON only prints a trace.
                            if (code.equals("0")) {//保存成功

                                DialogUtils.addSuccessDialog(mContext);
                                save_duanyu.setVisibility(View.GONE);
                            } else {//保存失败，提示返回信息
                                ToastUtil.showShort(mContext, jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        chat_detil.addView(view);

        mHandler.removeCallbacks(runnable);
        // The scroll is posted 200 ms later; a newer post replaces it.
        mHandler.postDelayed(runnable, 200);
    }


    public void addAloneView(RobotReplayBean robotReplayBean) {
        // getRobot_answer must return a list, not null, because addTishiView reads its size right
        // away.
        data = robotReplayBean.getRobot_answer();

        addTishiView();
    }

    HighlightManager highlightManager;

    /**
     * 添加智能回复提示列表
     */
    public void addTishiView() {
        if (data.size() != 0) {

            View view1 = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_chat_detail_tishi, null);
            MyListView xrvList = (MyListView) view1.findViewById(R.id.xrv_list);

            /**
             * 智能回复部分
             */
            final RobotReplayAdapter robotReplayAdapter = new RobotReplayAdapter(mContext, R.layout.item_zhinenghuifui, data);
            xrvList.setAdapter(robotReplayAdapter);

            // The stored flag is cleared as the list is registered, so the suggestion highlight
            // appears only the first time suggestions are shown.
            if (data.size() > 0 && SP_AppStatus.getBoolean("ChatDetailManagerActivityxrvList", true)) {
                SP_AppStatus.setBoolean("ChatDetailManagerActivityxrvList", false);
                highlightManager.addView(xrvList).setType(10);
            }

            chat_detil.addView(view1);
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 200);

            xrvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // A tap opens EditAndSendRepalyActivity. It passes an AlwaysRepalyBean built
                    // from the suggestion's id turned into a string and its text, plus the patient
                    // and consult ids and type "1". For example, id 42 becomes "42".
                    Intent i = new Intent(mContext, EditAndSendRepalyActivity.class);
                    Bundle b = new Bundle();

                    AlwaysRepalyBean alwaysRepalyBean = new AlwaysRepalyBean("" + data.get(position).getId(), data.get(position).getContent());


                    b.putSerializable("alwaysRepalyBean", alwaysRepalyBean);
                    b.putString("patient_id", patient_id);
                    b.putString("consult_id", consult_id);
                    b.putString("type", "1");// 1：智能回复
                    i.putExtras(b);
                    startActivity(i);
                }
            });
        }

    }

    public static final String KEY_PATIENT_ENTITY = "patient_entity";

    /**
     * EventBus handler for the ADDVIWE tag; the received text becomes content and is appended as a
     * reply row.
     */
    @org.simple.eventbus.Subscriber(tag = "ADDVIWE")
    public void add(String s) {
        content = s;
        addView();
    }

    /**
     * Prepares a MediaPlayer on the url synchronously to read the clip length, then formats whole
     * seconds rounded up followed by two apostrophes. For example, 4300 ms gives "5''" and exactly
     * 3000 ms gives "3''". If setting the source or preparing fails, it releases the player and
     * returns "0" without apostrophes.
     */
    private String gettime(String string) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(string);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return "0";
        }
        double size = player.getDuration();
        String s = (int) Math.ceil(size / 1000) + "''";
        player.stop();
        player.release();
        return s;
    }

    /**
     * Loads the patient record using the DES-encrypted doctor id. The parameter shadows the field
     * of the same name. On code 0 it maps the detail into a new mPatientEntity; a non-zero code
     * shows the server message. onError is empty, so a network failure leaves mPatientEntity as it
     * was.
     */
    private void getPatinetInfoById(String patient_id) {
        final String dr_id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER");

        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService().getPatientDetail("APP_ID_PLACEHOLDER", VKey.getVkey(nowtime),
                nowtime, Constants.VERSION, dr_id, patient_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        PatientDetailBean patientDetailBean = gson.fromJson(s, PatientDetailBean.class);

                        PatientDetailBean.DataBean.DetailBean detail = patientDetailBean.getData().getDetail();
                        mPatientEntity = new PatientEntity();
                        mPatientEntity.setPatientId(detail.getPatient_id());
                        mPatientEntity.setHeadImg(detail.getHeadimg());
                        mPatientEntity.setPatientName(detail.getName());
                        // sex and star must arrive as integer strings such as "1", because
                        // Integer.parseInt accepts nothing else.
                        mPatientEntity.setSex(Integer.parseInt(detail.getSex()));
                        mPatientEntity.setBirthday(detail.getBirthday());
                        mPatientEntity.setLocation(detail.getLocation());
                        ArrayList<UserDiseaseEntity> mUserDiseaseList = new ArrayList<>();
                        // Each simple disease entry is copied field by field into a
                        // UserDiseaseEntity, keeping the server's order.
                        for (int i = 0; i < detail.getDisease_simple_list().size(); i++) {
                            UserDiseaseEntity userDiseaseEntity = new UserDiseaseEntity();
                            PatientDetailBean.DataBean.DetailBean.UserDiseaseEntity2 userDiseaseEntity2 = detail.getDisease_simple_list().get(i);
                            userDiseaseEntity.setDisease_id(userDiseaseEntity2.getDisease_id());
                            userDiseaseEntity.setDisease_name(userDiseaseEntity2.getDisease_name());
                            userDiseaseEntity.setDisease_type(userDiseaseEntity2.getDisease_type());
                            userDiseaseEntity.setOther_disease_name(userDiseaseEntity2.getOther_disease_name());
                            mUserDiseaseList.add(userDiseaseEntity);
                        }
                        mPatientEntity.setDisease_simple_list(mUserDiseaseList);
                        mPatientEntity.setDisease_course(detail.getDisease_course());
                        mPatientEntity.setStar(Integer.parseInt(detail.getStar()));
                    } else {
                        ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
