/*
 * Shows one LN evaluation report, with its conclusion text and its report pictures, and lets the
 * user change the conclusion. onCreate restores the result id and the patient, initView builds the
 * views and the controller, and getData loads the result through EvaluateReportController. The
 * callback stores the mapped entity, and updateView4success fills in the text and the picture
 * grid. Tapping the change link sends the whole entity to EvaluateLNSelectLnActivity;
 * onActivityResult takes the returned entity and modifyPatientQuestionnaire submits it, after
 * which the conclusion is recomputed from its LN answers and the page is redrawn. Tapping a
 * picture opens BigImageActivity with the URL list built in updateView4success.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.util.EvaluateResultMapper;
import com.valtenex.rmdconsultant.util.LnResultParser;
import com.valtenex.rmdconsultant.entity.AnswerEntity;
import com.valtenex.rmdconsultant.entity.AnswerPicEntity;
import com.valtenex.rmdconsultant.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.ModifyPatientQuestionnaire;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.ArrayList;

/**
 * LN评估报告详情页
 */
public class EvaluateLNDetailActivity extends BasePatientActivity {

	/**
	 * Request code for the conclusion-selection screen. onActivityResult also requires the same
	 * value as the result code before it accepts the returned entity.
	 */
	private static final int SELECT_LN_RESULT = 0x0001;
	
	private TextView txt_datetime; // 评估日期
	private TextView txt_ln_result; // 报告单结论
	private TextView txt_ln_change; // 修改结论
	private GridView grid_ln_pics; // 报告单图片
	
	private ImageButton title_back;

	private String evaluateresult_id;
	
	private PatientEntity patientEntity;

	private EvaluateReportController mEvaluateReportController;
	
	// 评估结果数据实体
	EvaluateResultEntity mEvaluateResultEntity;
	
	// 图片列表
	ArrayList<String> mPicEntitys;
	
	/**
	 * Created on the first load that has pictures and only refreshed after that, so the grid keeps
	 * a single adapter.
	 */
	private MyGridLnPicAdapter myAdapter;

	class EvaluateResultUpdateView extends CommonUpdateViewAsyncCallback<EvaluateResultEntity> {

		@Override
		public void onPostExecute(EvaluateResultEntity modelObj) {
			dismissProgressDialog();
			mEvaluateResultEntity = EvaluateResultMapper.map(modelObj);
			updateView4success();
		}

		@Override
		public void onException(IException exception) {
			dismissProgressDialog();
			exception.printStackTrace();
			showErrorToast(exception);
		}

	}
	
	/**
	 * Handles the outcome of submitting the changed answers. The returned object is not read; the
	 * page is updated from the entity already held here.
	 */
	class ModifyPatientQuestionnairUpdateView extends CommonUpdateViewAsyncCallback<ModifyPatientQuestionnaire> {

		@Override
		public void onPostExecute(ModifyPatientQuestionnaire modelObj) {
			dismissProgressDialog();
			// Each answer of LN type with a non-empty answer is parsed into lnresult. If several
			// answers match, the last one in answerlist sets the conclusion that is shown.
			for (AnswerEntity entity : mEvaluateResultEntity.answerlist) {
				if(entity.getType() == EvaluateAnswerType.ANSWER_TYPE_LN){
					if(!TextUtils.isEmpty(entity.getAnswer()) && entity.getAnswer().length() > 0){
						mEvaluateResultEntity.lnresult = LnResultParser.parse(entity.getAnswer());
					}
				}
			}
			updateView4success();
		}

		@Override
		public void onException(IException exception) {
			dismissProgressDialog();
			exception.printStackTrace();
			showErrorToast(exception);
		}

	}
	
	// 刷新页面
	final void updateView4success() {
		txt_ln_result.setText(mEvaluateResultEntity.lnresult);
		txt_datetime.setText(DateUtils.convertDate(mEvaluateResultEntity.createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
		// Pictures are rebuilt only when the result has at least one. With none, mPicEntitys and
		// the grid keep whatever they already held.
		if(mEvaluateResultEntity.answerpic != null && mEvaluateResultEntity.answerpic.size() > 0){
			if(mPicEntitys == null){
				mPicEntitys = new ArrayList<String>();
			}else{
				mPicEntitys.clear();
			}
			for (AnswerPicEntity entity : mEvaluateResultEntity.answerpic) {
				// A null picture still adds a null URL, so list positions stay equal to grid
				// positions and a tap at position n opens the nth picture.
				mPicEntitys.add(entity == null ? null : entity.getFileUrl());
			}
			if(myAdapter == null){
				myAdapter = new MyGridLnPicAdapter(this);
				grid_ln_pics.setAdapter(myAdapter);
			}else{
				myAdapter.refresh();
			}
		}
	}

	/**
	 * 获取评估结果详情
	 */
	private void getData() {
		showProgressDialog("数据加载中...");
		mEvaluateReportController.loadEvaluateResult(new EvaluateResultUpdateView(), evaluateresult_id);
	}
	
	private void initView() {
		mEvaluateReportController = new EvaluateReportController();
		// Until the load completes, this empty entity is what the grid adapter reads and what the
		// change link would send.
		mEvaluateResultEntity = new EvaluateResultEntity();

		txt_datetime =(TextView) findViewById(R.id.txt_datetime);
		txt_ln_result =(TextView) findViewById(R.id.txt_ln_result);
		txt_ln_change =(TextView) findViewById(R.id.txt_ln_change);
		txt_ln_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EvaluateLNDetailActivity.this, EvaluateLNSelectLnActivity.class);
				Bundle bundle = new Bundle();
				// The full result, with its answers, scores and pictures, goes to the selection
				// screen under "evaluateresultentity". onActivityResult reads the same key back.
				bundle.putSerializable("evaluateresultentity", mEvaluateResultEntity);
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_LN_RESULT);
			}
		});
		grid_ln_pics =(GridView) findViewById(R.id.grid_pics);
		grid_ln_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap is ignored while no picture URLs have been collected. Otherwise the tapped
				// position becomes the picture shown first.
				if(mPicEntitys != null && mPicEntitys.size()>0){
					toBigImageActivity(position, mPicEntitys);
				}
			}
		});
		
		title_back =(ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 跳转图片放大页面
	 * 
	 * @param currentIndex
	 *            当前选择页面下标
	 */
	final void toBigImageActivity(int currentIndex, ArrayList<String> listUrls) {
		Intent intent = new Intent(EvaluateLNDetailActivity.this,
				BigImageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The whole URL list is passed with the tapped index as the starting position, and
		// KEY_ISLOCAL is set to false for these loaded file URLs.
		intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
		intent.putExtra(BigImageActivity.KEY_URL, listUrls);
		intent.putExtra(BigImageActivity.KEY_POSITION, currentIndex);
		startActivity(intent);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case SELECT_LN_RESULT:
			if(resultCode == SELECT_LN_RESULT){
				// The returned entity replaces the current one entirely, so the submission below
				// sends the answers as they were edited on the selection screen.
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
	 * 修改结论
	 */
	private void modifyPatientQuestionnaire() {
		showProgressDialog("数据提交中...");
		// Sends the answer owner, the owning result id, the user id from AppPrefs, the patient id
		// and the constant 6, followed by the answer list, the scores and the pictures, each
		// converted to a JSON string.
		mEvaluateReportController.submitQuestionnaire(new ModifyPatientQuestionnairUpdateView(), 
				String.valueOf(mEvaluateResultEntity.answer_owner), String.valueOf(mEvaluateResultEntity.ower_evaluateresult_id),
				String.valueOf(AppPrefs.getUserId()), patientEntity.getPatientId(), String.valueOf(6),
				AnswerEntity.transferAnswerInfoListToJsonString(mEvaluateResultEntity.answerlist),
				AnswerScoreEntity.transferAnswerScoreInfoListToJsonString(mEvaluateResultEntity.answerscore),
				AnswerPicEntity.transferAnswerPicInfoListToJsonString(mEvaluateResultEntity.answerpic));
	}
	
	
	class MyGridLnPicAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		public MyGridLnPicAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The grid reads answerpic directly, so whenever pictures exist its cells match the
			// mPicEntitys entries one to one.
			return (mEvaluateResultEntity.answerpic != null)? mEvaluateResultEntity.answerpic.size() : 0;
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
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_ln_pic, null);
				holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			// Null entries and entries without a URL are made INVISIBLE rather than removed, so
			// the cell keeps its place in the grid. Real pictures are set back to VISIBLE because
			// a recycled cell may have been hidden.
			AnswerPicEntity entity = mEvaluateResultEntity.answerpic.get(position);
			if (entity == null) {
				convertView.setVisibility(View.INVISIBLE); // 隐藏
			} else if (TextUtils.isEmpty(entity.getFileUrl())) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				imgFetcher.a(entity.getFileUrl(),holder.imgPic, true);
			}
			return convertView;
		}

		/**
		 * Called by updateView4success to redraw the grid after answerpic and mPicEntitys change.
		 */
		public void refresh() {
			notifyDataSetChanged();
		}

		class Holder {
			ImageView imgPic;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_ln_detail);
		setTitle("评估报告详情");
		
		// Saved state takes precedence over the intent extras, so a recreated page reloads the
		// same result for the same patient.
		if (savedInstanceState != null) {
			evaluateresult_id = savedInstanceState
					.getString(EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) savedInstanceState.getSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY);
		} else {
			evaluateresult_id = getIntent().getStringExtra(
					EvaluateListActivity.KEY_EVA_ID);
			patientEntity = (PatientEntity) getIntent().getSerializableExtra(EvaluateListActivity.KEY_PATIENT_ENTITY);
		}
		// A new PatientEntity is used when none was passed, so setPatientInfo never gets null.
		// modifyPatientQuestionnaire also reads its patient id.
		if(patientEntity == null){
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);
		
		btn_new_reservation.setVisibility(View.GONE);
		
		initView();
		
		getData();
	}
	
	@Override
	protected void onDestroy() {
		// The controller created in initView is destroyed together with the page.
		super.onDestroy();
		// 调用Destroy方法
		mEvaluateReportController.destroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the two keys that onCreate reads back on recreation.
		outState.putSerializable(EvaluateListActivity.KEY_PATIENT_ENTITY, patientEntity);
		outState.putString(EvaluateListActivity.KEY_EVA_ID, evaluateresult_id);
	}

}
