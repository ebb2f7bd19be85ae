/*
 * Shows the doctor's pending consultation requests in a pull-to-refresh list and lets them
 * approve, reject or open a chat for each one. ListZhuanPresenter fetches the list, and
 * CancleZhuanPresenter sends each approve or reject decision. Both presenters get this fragment as
 * their view, and it hands them its adapter, list widget, context and empty-state label through
 * the view getters. After every decision the list is fetched again from cursor "0". Load-more
 * depends on last_sort_id_doctor, which only the EventBus subscriber at the end sets. onInitView
 * must run before onInitData, because it creates the presenters that onInitData calls.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.valtenex.rmdconsultant.otherpart.activity.FurtherConsultationOrderActivity;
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
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ProcessConsultationFragment extends BaseFragment implements ListZhuanView, CancelZhuanView {

    @BindView(R.id.recyclerview_process)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private LinearLayoutManager mLayoutManager;
    private DealListConsultationAdapter dealListConsultationAdapter;
    /**
     * Backing list handed to the adapter; it is created once in onInitView and never replaced.
     */
    private List<ConsultationBean.DataBean.ConsultationListBean> list;
    private ListZhuanPresenter listZhuanPresenter;
    /**
     * Paging cursor for load-more. It stays null until a bean arrives on the
     * "ConsultationListBean" EventBus tag, and while it is null load-more sends no request.
     */
    private String last_sort_id_doctor;
    private CancleZhuanPresenter cancleZhuanPresenter;

    @Override
    protected void onInitView(View rootView) {
        // Empty-state text, meaning "no pending consultation requests"; the referral fragment in
        // this package keeps the layout's own text instead.
        tv_no_data_tag.setText("暂无待处理的会诊请求");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // The adapter keeps this same list instance, so the list must exist before the adapter is
        // built.
        list = new ArrayList<>();
        dealListConsultationAdapter = new DealListConsultationAdapter(mContext, list);
        mRecyclerView.setAdapter(dealListConsultationAdapter);

        // The presenters are created here rather than in onInitData so that onInitData and every
        // listener below can use them.
        listZhuanPresenter = new ListZhuanPresenter(this);
        cancleZhuanPresenter = new CancleZhuanPresenter(this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // _isVisible is cleared before every request started from this screen. Only
                // onInitData sets it to true, so the first load is the only request made with it
                // set.
                _isVisible = false;
                // Refresh starts again from cursor "0" instead of the saved last_sort_id_doctor.
                listZhuanPresenter.getConsultationApplicationList(1, "0");
            }

            @Override
            public void onLoadMore() {
                // With no cursor there is no next page to ask for, so the footer spinner is
                // stopped at once instead of waiting on a request.
                if (last_sort_id_doctor != null) {
                    _isVisible = false;
                    listZhuanPresenter.getConsultationApplicationList(1, last_sort_id_doctor);
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });

        //处理处理点击或者拒绝事件监听
        dealListConsultationAdapter.setBtnItemListener(new DealListConsultationAdapter.BtnItemListener() {
            @Override
            public void ItemListener(int position, final ConsultationBean.DataBean.ConsultationListBean consultationListBean, int status) {
                if (status == 1) {//同意
                    // Approval first asks whether to give the patient a one-time green-channel
                    // visit. Both answers send action 1, and they differ only in what happens
                    // afterwards.
                    DialogUtils.showDialog(mContext, "是否给患者一次就诊绿色通道？", "好的", "暂时不要", new DialogUtils.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            _isVisible = false;
                            // getId returns a String, so it is parsed here; a non-numeric id
                            // throws NumberFormatException before any request is sent.
                            cancleZhuanPresenter.consultationManage(Integer.parseInt(consultationListBean.getId()),
                                    1, new MyCallBack() {
                                        @Override
                                        public void callback() {
                                           _isVisible = false;
                                            ToastUtil.showShort(mContext, "已同意");
                                            // Broadcasts event "yes" on tag "yes", so subscribers
                                            // elsewhere learn that a request was approved.
                                            EventBus.getDefault().post("yes", "yes");
                                            // Unlike the decline path below, this uses the Lv
                                            // variant, whose callback opens
                                            // FurtherConsultationOrderActivity for this request's
                                            // patient.
                                            listZhuanPresenter.getConsultationApplicationListLv(1, "0", new MyCallBack() {
                                                @Override
                                                public void callback() {
                                                    Intent intent = new Intent(mContext,
                                                            FurtherConsultationOrderActivity.class);
                                                    intent.putExtra("patient_id", consultationListBean.getPatient_id());
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        public void noListener() {
                            _isVisible = false;
                            cancleZhuanPresenter.consultationManage(Integer.parseInt(consultationListBean.getId()),
                                    1, new MyCallBack() {
                                        @Override
                                        public void callback() {
                                          _isVisible = false;
                                            ToastUtil.showShort(mContext, "已同意");
                                            EventBus.getDefault().post("yes", "yes");
                                            listZhuanPresenter.getConsultationApplicationList(1, "0");
                                        }
                                    });
                        }
                    });

                } else if (status == 2) {
                    // Rejection needs confirmation; the cancel button does nothing, and the
                    // request stays as it was.
                    DialogUtils.showDialog(mContext, "确认拒绝会诊申请？", "确定", "取消", new DialogUtils.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            _isVisible = false;
                            // Action 2 is the reject decision, against 1 for approve.
                            cancleZhuanPresenter.consultationManage(Integer.parseInt(consultationListBean.getId()),
                                    2, new MyCallBack() {
                                        @Override
                                        public void callback() {
                                            ToastUtil.showShort(mContext, "已拒绝");
                                            // Same event string as approval, but posted on tag
                                            // "no".
                                            EventBus.getDefault().post("yes", "no");
                                           _isVisible = false;
                                            listZhuanPresenter.getConsultationApplicationList(1, "0");
                                        }
                                    });
                        }

                        @Override
                        public void noListener() {

                        }
                    });

                } else if (status == 3) {//跳转聊天界面
                    // Caches the requesting doctor's name, picture and sex as JSON before handing
                    // the doctor id to doingTalk.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", consultationListBean.getFrom_doctor_name());
                        // Joining with "" always stores a String; a null picture becomes the text
                        // "null".
                        jsonObject.put("image", "" + consultationListBean.getFrom_doctor_headpic());
                        jsonObject.put("sex", consultationListBean.getFrom_doctor_sex());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The preferences are scoped to the current user id, and the key holds the
                    // doctor id; for example, doctor id 42 gives "rd42bean".
                    SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).putString("rd" + consultationListBean.getFrom_doctor_id() + "bean", jsonObject.toString());
                    doingTalk(consultationListBean.getFrom_doctor_id());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Same layout as ProcessZhuanFragment; both bind recyclerview_process and tv_no_data_tag.
        return R.layout.fragment_process_zhuan;
    }

    @Override
    protected void onInitData() {
        // The first load runs with _isVisible set true and starts from cursor "0".
        _isVisible = true;
        listZhuanPresenter.getConsultationApplicationList(1, "0");
    }

    @Override
    public ListZhuanAdapter getListZhuanAdapter() {
        // Both fragments in this package implement this shared view interface. This one holds only
        // the consultation adapter, so the other adapter getters return null.
        return null;
    }

    @Override
    public ListConsultationAdapter getListConsultationAdapter() {
        return null;
    }

    @Override
    public DealListZhuanAdapter getDealListZhuanAdapter() {
        return null;
    }

    @Override
    public DealListConsultationAdapter getDealListConsultationAdapter() {
        // The only adapter getter in this fragment that returns a value.
        return dealListConsultationAdapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public Context getContent() {
        return mContext;
    }

    @Override
    public TextView getNoDataTag() {
        // Empty-state label whose text onInitView sets.
        return tv_no_data_tag;
    }

    @Override
    public void addHint() {

    }

    //更新上拉更多使用的最后一条数据的id;
    @Subscriber(mode = ThreadMode.POST, tag = "ConsultationListBean")
    private void uplistWithMode(ConsultationBean.DataBean.ConsultationListBean consultationListBean) {
        // Each bean posted on this tag overwrites the cursor, so the last one posted sets where
        // the next load-more starts. A null last_sort_id makes load-more stop at once.
        last_sort_id_doctor = consultationListBean.getLast_sort_id();
    }
}
