/*
 * Shows one patient's replied consultations in a pull-to-refresh list, one page per request. The
 * patient comes from the arguments written by newInstance, or from saved state after recreation,
 * and onCreate builds the image fetcher that the rows use. Pull-down clears the list, resets both
 * paging IDs to "0" and requests the first page, while pull-up requests the page after
 * request_last_id. Results arrive in GetPatientConsultUpdateView, which updates the list, the IDs
 * and the pull mode. The adapter calls back into showPlayDialog to play voice messages.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.otherpart.controller.PatientConsultController;
import com.valtenex.rmdconsultant.otherpart.dialog.PlayAudioDialog;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

public class AlreadyReplyFragment extends BaseWithRefreshFragment {
	private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
	PullToRefreshListView list_view;
	ArrayList<ConsultEntity> mConsultEntityList;
	AlreadyReplyFragment$AlreadyReplyAdapter mAdapter;
	ImageFetcher imgFetcher = null;// 图片加载器
	private PatientEntity mPatientEntity;

	/**
	 * Paging cursors: request_last_id is the ID sent with the next request and last_id is the ID
	 * of the last loaded item; "0" means start from the first page.
	 */
	String request_last_id = "0";
	String last_id = "0";

	private PatientConsultController mPatientConsultController;

	private DoctorEntity mDoctorEntity;
	private PlayAudioDialog mPlayAudioDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reply_list, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onBaseResume() {
		// Resuming asks the list to start refreshing, which does nothing before init has found the
		// list view.
		refresh();
	}

	@Override
	public void onBasePause() {
	}

	/**
	 * Reads getView(), so it can only run once the view exists; onActivityCreated calls it after
	 * onCreateView has inflated the layout.
	 */
	private void init() {
		View view = getView();
		initRefresh(view);
		list_view = (PullToRefreshListView) view.findViewById(R.id.list_view);

		mConsultEntityList = new ArrayList<ConsultEntity>();
		mAdapter = new AlreadyReplyFragment$AlreadyReplyAdapter(this, getActivity(),
				mConsultEntityList);
		list_view.setAdapter(mAdapter);
		list_view.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts paging: the list is emptied and redrawn, both cursors are
				// reset, and pull-up stays off until the callback finds more data.
				mConsultEntityList.clear();
				mAdapter.notifyDataSetChanged();
				request_last_id = "0";
				last_id = "0";
				list_view.setMode(Mode.PULL_FROM_START);
				getPatientConsult(request_last_id);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getPatientConsult(request_last_id);
			}
		});
	}

	public static AlreadyReplyFragment newInstance(PatientEntity patient) {
		final AlreadyReplyFragment myFragment = new AlreadyReplyFragment();

		final Bundle args = new Bundle();
		args.putSerializable(ARGUMENTS_PATIENT_ENTITY, patient);
		myFragment.setArguments(args);

		return myFragment;
	}

	/** 初始化缓存图片目录、控制参数 */
	private void initImgCache() {
		final ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "consult");

		// Set memory cache to 10% of app memory
		cacheParams.setMemCacheSizePercent(getActivity(), 0.10f);

		imgFetcher = new ImageFetcher(getActivity(), 500);
		imgFetcher.addImageCache(cacheParams);
		imgFetcher.setImageFadeIn(false);
		imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the patient comes from the arguments bundle written by newInstance;
		// after recreation it comes from the state saved in onSaveInstanceState under the same
		// key.
		if (savedInstanceState == null) {
			mPatientEntity = (PatientEntity) getArguments().getSerializable(
					ARGUMENTS_PATIENT_ENTITY);
		} else {
			mPatientEntity = (PatientEntity) savedInstanceState
					.getSerializable(ARGUMENTS_PATIENT_ENTITY);
		}

		initImgCache();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
			mPlayAudioDialog.dismiss();
		}
		// onCreate always calls initImgCache, so imgFetcher is set by the time the fetcher's cache
		// is flushed and closed here.
		imgFetcher.flushCache();
		imgFetcher.closeCache();
	}

	/**
	 * The controller and the doctor are fetched lazily on first use and then reused. Each call
	 * creates a new callback bound to this fragment and asks for the page after requestLasId.
	 */
	final void getPatientConsult(String requestLasId) {
		if (mPatientConsultController == null) {
			mPatientConsultController = new PatientConsultController();
		}

		if (mDoctorEntity == null) {
			mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
		}

		mPatientConsultController.getPatientConsultList(
				new AlreadyReplyFragment$GetPatientConsultUpdateView(this), mDoctorEntity.getId(),
				mPatientEntity.getPatientId(), "1", requestLasId, "10");
	}

	@Override
	public void refresh() {
		if (list_view != null) {
			list_view.setRefreshing();
		}
	}

	@Override
	public boolean onLoading() {
		if (list_view != null) {
			list_view.setRefreshing();
			return true;
		}
		return false;
	}

	/**
	 * At most one player dialog is kept: a dialog that is still showing is dismissed before a new
	 * one replaces it, and onDestroy dismisses the last one.
	 */
	final void showPlayDialog(String voiceUrl) {
		if (mPlayAudioDialog != null && mPlayAudioDialog.isShowing()) {
			mPlayAudioDialog.dismiss();
		}

		mPlayAudioDialog = new PlayAudioDialog(getActivity());
		mPlayAudioDialog.setAudioUrl(voiceUrl);
		mPlayAudioDialog.show();
	}
}
