/*
 * Shows one stored evaluation result as an LN result text, a date and a grid of answer pictures,
 * and lets the user change the LN answer. onCreate takes the id and patient from the saved state
 * or the intent, initView makes the controller and the listeners, and getData fetches the result.
 * Its callback stores the result of EvaReportUtil.getEvaluateReport in mEvaluateResultEntity and
 * fills the screen. The change button sends that entity to EvaluateLNSelectLnActivity. The entity
 * that comes back replaces the field and is submitted with modifyPatientQuestionnaire, and the
 * success callback of that save recomputes lnresult and redraws. Tapping a picture opens
 * BigImageActivity with the URL list.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerPicEntity;
import com.valtenex.rmdconsultant.otherpart.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.ModifyPatientQuestionnaire;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.util.EvaLnUtil;
import com.valtenex.rmdconsultant.otherpart.util.EvaReportUtil;

import java.util.ArrayList;

public class EvaluateLNDetailActivity extends BasePatientActivity {
	private EvaluateReportController mEvaluateReportController;

	private String evaluateresult_id;
	
	private PatientEntity patientEntity;
	private TextView txt_datetime;
	private TextView txt_ln_result;
	private Button btn_ln_change;
	private EvaluateResultEntity mEvaluateResultEntity;
	private GridView grid_ln_pics;
	private ArrayList<String> mPicEntitys;
	private MyGridLnPicAdapter myAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
        	WindowManager.LayoutParams winParams = getWindow().getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
		setContentView(R.layout.activity_evaluate_ln_detail);
		setTitle("评估报告详情");
		
		// Same keys on both paths, matching what onSaveInstanceState writes.
		if(savedInstanceState != null) {
			evaluateresult_id = savedInstanceState.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);

		}else{
			evaluateresult_id = getIntent().getStringExtra(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}

		Log.e("id:", evaluateresult_id+"    --");
		// An empty PatientEntity keeps setPatientInfo and the later calls to
		// patientEntity.getPatientId() supplied with an object.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
        setPatientInfo(patientEntity);
		btn_new_reservation.setVisibility(View.GONE);
		initView();
		getData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only SELECT_LN_RESULT together with RESULT_CODE_BACK is handled. Any other result code
		// leaves both the local entity and the server data unchanged.
		switch (requestCode) {
		case SELECT_LN_RESULT:
			if(resultCode == EvaluateLNSelectLnActivity.RESULT_CODE_BACK){
				// The selector screen returns the whole entity under the key it was sent with. It
				// replaces the current entity before submission, so the save sends the edited
				// answers.
				mEvaluateResultEntity = (EvaluateResultEntity) data.getSerializableExtra("evaluateresultentity");
				modifyPatientQuestionnaire();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Request code shared by startActivityForResult in the button listener and by the switch in
	 * onActivityResult.
	 */
	private static final int SELECT_LN_RESULT = 1;
	private void initView(){
		mEvaluateReportController = new EvaluateReportController();
		mEvaluateResultEntity = new EvaluateResultEntity();
		txt_datetime = (TextView) findViewById(R.id.txt_datetime);
		txt_ln_result = (TextView)findViewById(R.id.txt_ln_result);
		btn_ln_change = (Button)findViewById(R.id.btn_ln_change);
		btn_ln_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the current entity, with all of its answers, to the selector screen.
				Intent intent = new Intent(EvaluateLNDetailActivity.this, EvaluateLNSelectLnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("evaluateresultentity", mEvaluateResultEntity);
                intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_LN_RESULT);
			}
		});
		grid_ln_pics = (GridView)findViewById(R.id.grid_pics);
		grid_ln_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are ignored until a picture list has been built. The position indexes
				// mPicEntitys, which holds one entry per answerpic item in grid order.
				if (mPicEntitys != null && mPicEntitys.size() > 0) {
					toBigImageActivity(position, mPicEntitys);
				}
			}
		});
	}
	private void getData(){
		showProgressDialog("数据加载中...");
		mEvaluateReportController.getPatientValuateResultById(new EvaluateResultUpdateView(), evaluateresult_id);
	}
	
	/**
	 * Submits the full answer set: owner, owner result id, logged-in user id, patient id, the
	 * literal 6, and the answer, score and picture lists each turned into a JSON string. The
	 * progress dialog is closed in either callback method.
	 */
	private void modifyPatientQuestionnaire() {
		showProgressDialog("数据提交中...");
		mEvaluateReportController.modifyPatientQuestionnaire(new ModifyPatientQuestionnairUpdateView(),
				String.valueOf(mEvaluateResultEntity.answer_owner),
				String.valueOf(mEvaluateResultEntity.ower_evaluateresult_id),
				String.valueOf(SP_AppStatus.getUserId()),
				patientEntity.getPatientId(),
				String.valueOf(6),
				AnswerEntity.transferAnswerInfoListToJsonString(mEvaluateResultEntity.answerlist),
				AnswerScoreEntity.transferAnswerScoreInfoListToJsonString(mEvaluateResultEntity.answerscore),
				AnswerPicEntity.transferAnswerPicInfoListToJsonString(mEvaluateResultEntity.answerpic));
	}
	private void toBigImageActivity(int position,ArrayList<String> picList){
		// Passes the whole URL list and the tapped position to BigImageActivity, with KEY_ISLOCAL
		// set to false.
		Intent intent = new Intent(this, BigImageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
		intent.putExtra(BigImageActivity.KEY_URL, picList);
		intent.putExtra(BigImageActivity.KEY_POSITION, position);
		startActivity(intent);
	}
	private void updateView4success(){
		txt_ln_result.setText(mEvaluateResultEntity.lnresult);
		// createdate is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd.
		txt_datetime.setText(DateUtils.dateConvert(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd"));
		
		// The picture data is rebuilt only when answerpic has items. With no pictures, the earlier
		// URL list and grid are left as they are.
		if (mEvaluateResultEntity.answerpic != null && mEvaluateResultEntity.answerpic.size() > 0) {
			if (mPicEntitys == null) {
				mPicEntitys = new ArrayList<String>();
			}
			mPicEntitys.clear();
			for (AnswerPicEntity itemAnswerPic : mEvaluateResultEntity.answerpic) {
				// Null picture items add a null URL, so each index still matches the answerpic
				// position shown in the grid.
				mPicEntitys.add(itemAnswerPic != null ? itemAnswerPic.getFileUrl() : null);
			}
			// The adapter is made on the first load that has pictures. Later loads only notify it,
			// because it reads answerpic directly.
			if (myAdapter == null) {
				myAdapter = new MyGridLnPicAdapter(this);
				grid_ln_pics.setAdapter(myAdapter);
			} else {
				myAdapter.refresh();
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the controller's tasks that are still running when the screen is destroyed.
		mEvaluateReportController.cancelAllTasks();
	}
	
	private class EvaluateResultUpdateView extends BaseController.CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity result) {
			dismissProgressDialog();
			// getEvaluateReport converts the fetched entity before it replaces the field and the
			// views are filled.
			mEvaluateResultEntity = EvaReportUtil.getEvaluateReport(result);
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}

	}
	private class ModifyPatientQuestionnairUpdateView extends
			BaseController.CommonUpdateViewAsyncCallback<ModifyPatientQuestionnaire> {
		@Override
		public void onPostExecute(ModifyPatientQuestionnaire result) {
			dismissProgressDialog();
			// After a successful save, the LN text is recomputed on the device from each non-empty
			// answer of type ANSWER_TYPE_LN through EvaLnUtil. If there are several, the last one
			// in the list sets lnresult. The screen is then redrawn.
			for(AnswerEntity itemAnswer : mEvaluateResultEntity.answerlist){
				if(itemAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_LN && !TextUtils.isEmpty(itemAnswer.getAnswer()) && itemAnswer.getAnswer().length() > 0){
					mEvaluateResultEntity.lnresult = EvaLnUtil.getLnReaultByAnswer(itemAnswer.getAnswer());
				}
			}
			updateView4success();
		}

		@Override
		public void onException(IException ie) {
			dismissProgressDialog();
			ie.printStackTrace();
			showErrorToast(ie);
		}

	}
	
	private class MyGridLnPicAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public MyGridLnPicAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public void refresh() {
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Counts the items in answerpic, which can include null entries, and gives 0 while
			// answerpic is null.
			return mEvaluateResultEntity.answerpic != null ? mEvaluateResultEntity.answerpic.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mEvaluateResultEntity.answerpic.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_ln_pic,null);
				holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// An entry that is null or has an empty URL makes its cell invisible but keeps its
			// slot, so grid positions stay aligned with the indexes of mPicEntitys.
			AnswerPicEntity answerPicInfo = mEvaluateResultEntity.answerpic.get(position);
			if (answerPicInfo == null) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				if (TextUtils.isEmpty(answerPicInfo.getFileUrl())) {
					convertView.setVisibility(View.INVISIBLE);
				} else {
					// The cell is made visible again explicitly, because a recycled cell may have
					// been hidden by an earlier entry. The image is then loaded from its URL with
					// the inherited imgFetcher.
					convertView.setVisibility(View.VISIBLE);
					imgFetcher.loadImage(answerPicInfo.getFileUrl(), holder.imgPic, true);
				}
			}
			return convertView;
		}

		class Holder {
			ImageView imgPic;
		}
	}
}
