/*
 * Lists the referral requests the doctor has agreed to, with DealListZhuanAdapter in an
 * XRecyclerView. ListZhuanPresenter's getReferralApplicationList fetches pages with the first
 * argument 2 and a cursor. The cursor is "0" on resume, on refresh and on the "yes" event, and
 * last_sort_id_doctor on load-more, which the "ReferalListDeal" event sets. The presenter reaches
 * the views through the ListZhuanView getters; only the referral adapter getter returns a value.
 * Unlike the consultation screen, this one leaves the empty-state label text unchanged.
 */
package com.valtenex.rmdconsultant.fragment;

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
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ReferalListBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.ListZhuanPresenter;
import com.valtenex.rmdconsultant.view.ListZhuanView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.SharedPreferenceUtil;

/**
 * 已同意转诊
 */

public class AgreedZhuanFragment extends BaseFragment implements ListZhuanView {

    /**
     * Not private, because ButterKnife's generated binding assigns these fields directly.
     */
    @BindView(R.id.recyclerview_agreed)
    XRecyclerView mRecyclerView;


    @BindView(R.id.tv_no_data_tag)
    TextView tv_no_data_tag;
    private LinearLayoutManager mLayoutManager;
	private DealListZhuanAdapter dealListZhuanAdapter;
	private List<ReferalListBean.DataBean.ReferralListBean> list;
	private ListZhuanPresenter listZhuanPresenter;
	/**
	 * Next-page cursor. While it is null, load-more only ends the spinner.
	 */
	private String last_sort_id_doctor;
	@Override
	protected void onInitView(View rootView) {

        mRecyclerView.setHasFixedSize(true);
        // 设置布局管理器
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// Passed to SpaceItemDecoration as raw pixels, not density-scaled.
		int spacingInPixels = 20;
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

		list = new ArrayList<>();

		dealListZhuanAdapter = new DealListZhuanAdapter(mContext,list);

		mRecyclerView.setAdapter(dealListZhuanAdapter);

		listZhuanPresenter = new ListZhuanPresenter(this);
		
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
		    @Override
		    public void onRefresh() {
		    	// Clears _isVisible for reloads the user starts; onResume sets it back to true.
		    	_isVisible = false;
		    	listZhuanPresenter.getReferralApplicationList(2,"0");
		    }
		
		    @Override
		    public void onLoadMore() {
		        if (last_sort_id_doctor != null){
		        	_isVisible = false;
			    	listZhuanPresenter.getReferralApplicationList(2,last_sort_id_doctor);
		        }else {
		            mRecyclerView.loadMoreComplete();
		        }
		    }
		});

		dealListZhuanAdapter.setBtnItemListener(new DealListZhuanAdapter.BtnItemListener() {
			@Override
			public void ItemListener(int position, ReferalListBean.DataBean.ReferralListBean referralListBean, int status) {
				// Only status 3 opens a conversation.
				if (status == 3){
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("name",referralListBean.getFrom_doctor_name());
						// Prefixing "" stores a null picture as the string "null" instead of
						// leaving out the key.
						jsonObject.put("image",""+referralListBean.getFrom_doctor_headpic());
						jsonObject.put("sex",referralListBean.getFrom_doctor_sex());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Saved under "rd" + doctor id + "bean" in the current user's preferences, the
					// same key format the consultation screen uses.
					SharedPreferenceUtil.getInstance(mContext, SP_AppStatus.getUserId()).putString("rd"+ referralListBean.getFrom_doctor_id()+"bean",jsonObject.toString());
					doingTalk(referralListBean.getFrom_doctor_id());
				}

			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_agreed_zhuan;
	}

	@Override
	protected void onInitData() {

	}
	@Override
	public void onResume(){
		super.onResume();
		_isVisible = true;

		// Reloads the first page on every resume.
		listZhuanPresenter.getReferralApplicationList(2,"0");
	}

	@Override
	public ListZhuanAdapter getListZhuanAdapter() {
		return null;
	}

	@Override
	public ListConsultationAdapter getListConsultationAdapter() {
		return null;
	}

	@Override
	public DealListZhuanAdapter getDealListZhuanAdapter() {
		return dealListZhuanAdapter;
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

	@Override
	public void addHint() {

	}

	/**
	 * The event bus calls this on the posting thread. It keeps only the sort id, which becomes the
	 * next load-more cursor.
	 */
	@Subscriber(mode = ThreadMode.POST, tag = "ReferalListDeal")
	private void uplistWithMode(ReferalListBean.DataBean.ReferralListBean referralListBean) {
		last_sort_id_doctor = referralListBean.getLast_sort_id();
	}

	@Subscriber(mode = ThreadMode.POST, tag = "yes")
	private void yesWithMode(String yes) {
		listZhuanPresenter.getReferralApplicationList(2,"0");
	}
}
