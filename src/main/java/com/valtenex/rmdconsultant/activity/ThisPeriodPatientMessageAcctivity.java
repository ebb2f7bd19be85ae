/*
 * Lists the patient questions for one live session and lets the user act on them. The session id
 * comes from the live_activity_id extra. The activity hands itself to the ThisPeriodPatientMessage
 * presenter as a PatientMessageView, whose getters expose the recycler view and adapter. The
 * presenter loads the list on start and on pull-to-refresh. The right title asks the presenter to
 * join the live chat room, and the success callback then opens the live speaking screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.LiveQuestionAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.valtenex.rmdconsultant.bean.LiveActivityQuestionEntiry;
import com.valtenex.rmdconsultant.presenter.ThisPeriodPatientMessage;
import com.valtenex.rmdconsultant.view.PatientMessageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ThisPeriodPatientMessageAcctivity extends BaseActivity implements PatientMessageView {

    @BindView(R.id.right_title)
    TextView tvRight;
    @BindView(R.id.recyclerview_patient_message)
    XRecyclerView mRecyclerView;
    @BindView(R.id.edit_send)
    EditText editSend;

    private LinearLayoutManager mLayoutManager;
    private String mLiveActivityId;
    private LiveQuestionAdapter mLiveQuestionAdapter;
    /**
     * Created empty in onInitView and passed to the adapter as its data.
     */
    private List<LiveActivityQuestionEntiry> list;

    private ThisPeriodPatientMessage thisPeriodPatientMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_this_period_patient_message;
    }

    @Override
    protected void onInitView() {

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4));//调间距

        list = new ArrayList<>();
        mLiveQuestionAdapter = new LiveQuestionAdapter(mContext, list);
        mRecyclerView.setAdapter(mLiveQuestionAdapter);

        // The adapter reports which part of an item was hit through tag. With 1, the patient's
        // detail screen opens with user_id as a string. With 2, the presenter is asked to make
        // this question current for the session. Any other tag does nothing.
        mLiveQuestionAdapter.setOnItemClickListener(new LiveQuestionAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(LiveActivityQuestionEntiry liveActivityQuestionEntiry, int tag, int position) {
                if (tag == 1) {
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", "" + liveActivityQuestionEntiry.getUser_id());
                    startActivity(intent);
                    // Plays dialog_enter for the incoming screen and no animation for this one.
                    overridePendingTransition(R.anim.dialog_enter, 0);
                } else if (tag == 2) {
                    thisPeriodPatientMessage.setCurrentLiveQuestion(mLiveActivityId, "" + liveActivityQuestionEntiry.getId());
                }
            }
        });

        // Only pull-to-refresh is used. It reloads the whole list for the session instead of
        // paging, so onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                             @Override
                                             public void onRefresh() {
                                                 // Reads mLiveActivityId and the presenter when the
                                                 // refresh fires; both are set in onInitData.
                                                 thisPeriodPatientMessage.getLiveChatQuestionList(mLiveActivityId);
                                             }

                                             @Override
                                             public void onLoadMore() {
                                             }
                                         }
        );

    }

    @Override
    protected void onInitData() {

        mLiveActivityId = getIntent().getStringExtra("live_activity_id");

        // The presenter gets this activity as its view, then the first load is requested for the
        // session id read just above.
        thisPeriodPatientMessage = new ThisPeriodPatientMessage(this);
        thisPeriodPatientMessage.getLiveChatQuestionList(mLiveActivityId);

    }

    @OnClick({R.id.img_this_period_speech, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // Asks the presenter to join this session's chat room; the result arrives through
                // success.
                thisPeriodPatientMessage.joinLiveChatRoom(mLiveActivityId);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(LiveActivityEntity live_detail, int tag) {
        Intent intent = new Intent(mContext, PatientSpeakLiveingActivity.class);
        intent.putExtra("mLiveActivityId", "" + live_detail.getId());
        intent.putExtra("live_detail", live_detail);
        intent.putExtra("mIndex", tag);
        startActivity(intent);
        finish();
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public LiveQuestionAdapter getLiveQuestionAdapter() {
        return mLiveQuestionAdapter;
    }

}
