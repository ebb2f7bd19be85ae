/*
 * Shows a doctor's in-progress consultations in a pull-to-refresh list and lets the doctor cancel
 * one or open a chat with the receiving doctor. onInitView wires the recycler view, the adapter,
 * two presenters and the listeners, and onInitData starts the first load. After that, refresh,
 * load-more and a finished cancel each call ListZhuanPresenter.getConsultationList again, and that
 * presenter is handed this fragment as its ListZhuanView. The paging cursor last_sort_id_doctor is
 * written by uplistWithMode from events tagged "ConsultationBean" and read by the load-more
 * handler. The presenters are created before the listeners are attached, because every listener
 * calls into them.
 */
package com.valtenex.rmdconsultant.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.DealListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.DealListZhuanAdapter;
import com.valtenex.rmdconsultant.adapter.ListConsultationAdapter;
import com.valtenex.rmdconsultant.adapter.ListZhuanAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ConsultationBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.CancleZhuanPresenter;
import com.valtenex.rmdconsultant.presenter.ListZhuanPresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.view.CancelZhuanView;
import com.valtenex.rmdconsultant.view.ListZhuanView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.SharedPreferenceUtil;

/**
 * Implements both view interfaces, so the same instance is passed to the list presenter and to the
 * cancel presenter.
 */
public class DuringConsultationFragment extends BaseFragment implements ListZhuanView, CancelZhuanView {
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Sort id taken from the latest "ConsultationBean" event and passed as the cursor on
     * load-more; it stays null until the first such event.
     */
    private String last_sort_id_doctor;
    /**
     * Starts empty each time onInitView runs and is handed to the adapter when the adapter is
     * built.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private LinearLayoutManager mLayoutManager;
    private ListConsultationAdapter listConsultationAdapter;
    private AlertDialog dialog;
    private CancleZhuanPresenter cancleZhuanPresenter;
    @BindView(R.id.recyclerview_doing)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;

    @Override
    protected void onInitView(View rootView) {
        tv_no_data_tag.setText("暂无处理中的会诊记录");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        list = new ArrayList<>();
        listConsultationAdapter = new ListConsultationAdapter(mContext, list);
        mRecyclerView.setAdapter(listConsultationAdapter);
        listZhuanPresenter = new ListZhuanPresenter(this);
        cancleZhuanPresenter = new CancleZhuanPresenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                _isVisible = false;
                // Refresh always restarts from sort id "0"; the first argument is 1 in every list
                // request in this class.
                listZhuanPresenter.getConsultationList(1, "0");
            }

            @Override
            public void onLoadMore() {
                // Until an event on the "ConsultationBean" tag has delivered a sort id, load-more
                // only ends the loading state.
                if (last_sort_id_doctor != null) {
                    _isVisible = false;
                    listZhuanPresenter.getConsultationList(1, last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        listConsultationAdapter.setBtnItemListener(new ListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                // Status 1 asks for confirmation and then cancels the consultation; status 2 opens
                // a chat with the receiving doctor; any other status does nothing.
                if (status == 1) {
                    DialogUtils.showDialog(mContext
                            , "确认取消会诊？", "确定", "取消"
                            , new DialogUtils.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    _isVisible = false;
                                    // In the callback given to the presenter, the list is reloaded
                                    // from sort id "0" first and then a "cancle" string is posted
                                    // with tag "cancle" for other subscribers.
                                    cancleZhuanPresenter.doctorCancelConsultation(consultationListBean.getId(), new MyCallBack() {
                                        @Override
                                        public void callback() {
                                            _isVisible = false;
                                            listZhuanPresenter.getConsultationList(1, "0");
                                            EventBus.getDefault().post("cancle", "cancle");
                                        }
                                    });
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                } else if (status == 2) {
                    // Stores the peer doctor's name, picture and sex as JSON in the current user's
                    // preference file before doingTalk runs; for doctor id 42 the key is rd42bean.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", consultationListBean.getTo_doctor_name());
                        // Concatenating with "" turns a null picture into the text "null", so the
                        // image key is written even when there is no picture.
                        jsonObject.put("image", "" + consultationListBean.getTo_doctor_headpic());
                        jsonObject.put("sex", consultationListBean.getTo_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).
                            putString("rd" + consultationListBean.getTo_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(consultationListBean.getTo_doctor_id());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_during_zhuan;
    }

    @Override
    protected void onInitData() {
        // Only the initial load sets _isVisible to true; the refresh, load-more and cancel paths
        // set it to false before they make their request.
        _isVisible = true;
        listZhuanPresenter.getConsultationList(1, "0");
    }

    @Override
    public void addHint() {

    }

    /**
     * Only the consultation adapter is supplied here; the other three adapter getters return null
     * in this fragment.
     */
    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        return null;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
        return listConsultationAdapter;
    }

    @Override
    public DealListZhuanAdapter getDealListZhuanAdapter() {
        return null;
    }

    @Override
    public DealListConsultationAdapter getDealListConsultationAdapter() {
        return null;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getNoDataTag() {
        return tv_no_data_tag;
    }

    /**
     * Each event overwrites the cursor, so load-more always continues from the most recently
     * reported sort id; delivery runs on the posting thread.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        last_sort_id_doctor = consultationListBean.getLast_sort_id();
    }

    @Override
    public Context getContent() {
        return null;
    }

}
