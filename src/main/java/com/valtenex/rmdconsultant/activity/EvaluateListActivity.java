/*
 * Shows a paged, pull-to-refresh list of one patient's evaluation reports and opens the matching
 * detail screen when a row is tapped. onCreate resolves the patient and doctor ids, initView wires
 * the views and listeners, and setRefreshing starts the first load, which goes through getData to
 * the controller. The async callback EvaluateListUpdateView merges each page into the shared
 * evaluateresultlist, moves the lastid cursor and switches the pull modes. MyListAdapter draws
 * rows straight from that same list, so every change to it must be followed by
 * notifyDataSetChanged, which update4success and update4fail do.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.EvaluateReportController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.util.GoutTwoResultCalculator;
import com.valtenex.rmdconsultant.util.ScoreFormatter;
import com.valtenex.rmdconsultant.entity.AnswerScoreEntity;
import com.valtenex.rmdconsultant.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.entity.GetPatientValuateResultList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BasePatientActivity {
	/**
	 * Intent extra keys shared with the detail activities, which read the report id and patient
	 * under these names.
	 */
	public static String KEY_EVA_ID = "key_eva_id";
	public static String KEY_PATIENT_ENTITY = "key_patient_entity";

	PullToRefreshListView list_evaluate_record;
	private MyListAdapter mMyListAdapter;
	private ImageButton title_back;
	private String dr_id = "";
	private String patient_id = "";
	/**
	 * Backing list for the adapter; cleared on a fresh load and appended to on each later page.
	 */
	List<EvaluateResultEntity> evaluateresultlist;
	private EvaluateReportController mEvaluateReportController;
	private LinearLayout ll_no_data;
	private Button btn_refresh;
	TextView txt_no_data_content;
	private PatientEntity patientEntity;
	/**
	 * Paging cursor: 0 means load from the start, otherwise it holds the evaluateresult_id of the
	 * last loaded item, which is sent so the server returns the next page.
	 */
	int lastid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluatelist);
		setTitle("评估报告");
		// A saved state takes priority over the launching intent, so a recreated activity keeps
		// its patient; both use the "patient_entity" key that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			patientEntity = (PatientEntity) savedInstanceState.getSerializable("patient_entity");
		} else {
			patientEntity = (PatientEntity) getIntent().getSerializableExtra("patient_entity");// 传入的患者信息
		}
		// An empty PatientEntity keeps later calls like getPatientId from failing on null when no
		// patient was passed.
		if (null == patientEntity) {
			patientEntity = new PatientEntity();
		}
		setPatientInfo(patientEntity);// 设置患者信息到公共控件

		dr_id = SessionManager.getInstance().getDoctorLoginInfo().getId();
		patient_id = patientEntity.getPatientId();

		btn_new_reservation.setVisibility(View.GONE);

		initView();
		// Nothing else loads data at startup; this refreshing state is what leads to the first
		// getData call through the pull-down listener.
		setRefreshing();// 初始化为正在刷新。
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending list requests so no callback touches the views after the activity is
		// gone.
		mEvaluateReportController.cancelRequests();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("patient_entity", patientEntity);
	}

	/** 跳转到评估报告详细界面 */
	final void goDetail(EvaluateResultEntity evaluateresult) {
		if (evaluateresult.evaluate_type == 1) {// 跳转到das28类型评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateDAS28DetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 4) {// 跳转到haq类型评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateHAQDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 3) {// 跳转到asdas类型评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateASDASDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 2) {// 跳转到gout类型评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateGOUTDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 5) {// 跳转到SLE评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateSLEDAIDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 6) {// 跳转到LN评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateLNDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 7) {// 跳转到EGFR评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateEGFRDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 8) {// 跳转到UPR评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateUPRDetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else if (evaluateresult.evaluate_type == 10) {// 跳转到GOUT TWO评估报告详情页面
			Intent intent = new Intent(EvaluateListActivity.this, EvaluateGOUTTWODetailActivity.class);
			intent.putExtra(KEY_EVA_ID, evaluateresult.evaluateresult_id + "");
			intent.putExtra(KEY_PATIENT_ENTITY, patientEntity);
			EvaluateListActivity.this.startActivity(intent);
		} else {
			showMsgToast("暂时不支持查看该类报告详情");
		}
	}

	/** 初始化控件 */
	private void initView() {
		// The list and controller are created before the adapter is set, because getCount reads
		// evaluateresultlist as soon as the list view asks for rows.
		evaluateresultlist = new ArrayList<EvaluateResultEntity>();
		mEvaluateReportController = new EvaluateReportController();
		list_evaluate_record = (PullToRefreshListView) findViewById(R.id.list_evaluate_record);
		mMyListAdapter = new MyListAdapter(this);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		list_evaluate_record.setAdapter(mMyListAdapter);
		txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
		txt_no_data_content.setText(getResources().getString(R.string.eva_no_data));

		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refresh button restarts from the first page; resetting lastid first is what
				// lets setRefreshing enter the refreshing state.
				lastid = 0;
				setRefreshing();// 设置成正在加载数据状态。
			}
		});

		list_evaluate_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下啦刷新列表
				// Pull-down discards the cursor so the next response replaces the list instead of
				// appending.
				lastid = 0;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉刷新列表
				// Pull-up keeps lastid, so the request continues after the last loaded report.
				getData();
			}

		});
	}

	/**
	 * 设置为正在刷新状态
	 */
	final void setRefreshing() {
		ll_no_data.setVisibility(View.GONE);
		list_evaluate_record.setVisibility(View.VISIBLE);
		// Only a from-the-start load shows the spinner; with a nonzero cursor this just makes the
		// list visible again without starting a request.
		if (lastid == 0) {
			// Mode is forced to PULL_FROM_START so that entering the refreshing state runs the
			// pull-down handler, which loads page one.
			list_evaluate_record.setMode(Mode.PULL_FROM_START);
			list_evaluate_record.setRefreshing();// 有的情况需要进入界面就显示在加载状态。
		}
	}

	/**
	 * 从服务器端获取数据
	 */
	final void getData() {
		// Sends the doctor, patient and current cursor; the response comes back to a new
		// EvaluateListUpdateView instance.
		mEvaluateReportController.getEvaluateResultList(new EvaluateListUpdateView(), dr_id, patient_id, lastid, Integer.valueOf("10"));
	}

	/**
	 * 评估报告
	 */
	class EvaluateListUpdateView extends CommonUpdateViewAsyncCallback<GetPatientValuateResultList> {
		@Override
		public void onException(IException exception) {
			exception.printStackTrace();
			showErrorToast(exception);
			// The spinner is stopped here in every error case; update4fail below does it again
			// only when the list is empty.
			list_evaluate_record.onRefreshComplete();// 设置完成后刷新
			// When reports are already shown, an error leaves them on screen and only the toast
			// tells the user; the empty view is used only when nothing was loaded.
			if (evaluateresultlist.isEmpty()) {// 第一次扑获时候就发生异常
				update4fail();
				if (exception instanceof NoNetworkException) {// 无网络
					txt_no_data_content.setText("您尚未连接网络，请连接后查看评估记录");
				} else {// 其他异常
					txt_no_data_content.setText(getResources().getString(R.string.eva_no_data));
				}
			}
		}

		@Override
		public void onPostExecute(GetPatientValuateResultList object) {
			// lastid is still 0 here only for a from-the-start load, so the old rows are dropped
			// just then and pages are appended otherwise.
			if (lastid == 0) {
				evaluateresultlist.clear();// 从头刷新时清空列表
			}

			if (object != null && (object.getEvaluateresultlist() != null && !object.getEvaluateresultlist().isEmpty())) {
				evaluateresultlist.addAll(object.getEvaluateresultlist());
				// The cursor moves to the id of the last row. Example: a first page of 10 reports
				// ending with id 57 sets lastid to 57, and the next pull-up asks for reports after
				// 57.
				lastid = evaluateresultlist.get(evaluateresultlist.size() - 1).evaluateresult_id;
				update4success();// 查询数据成功
				list_evaluate_record.setMode(Mode.BOTH);
				// getCount is the server's total. Example: total 25; after pages of 10 and 10 the
				// list holds 20, so BOTH stays and pull-up is allowed; after the third page of 5
				// it holds 25, and pull-up is turned off.
				if (evaluateresultlist.size() >= object.getCount()) {// 当前获取的数量已经大于总的数量，此时无需上拉刷新
					list_evaluate_record.setMode(Mode.PULL_FROM_START);
				}
			} else {
				// An empty or null page means there are no more items: with nothing loaded the
				// empty view is shown, otherwise the rows stay and pull-up is disabled.
				if (evaluateresultlist.isEmpty()) {// 没有任何数据
					update4fail();
				} else {
					update4success();// 查询数据成功,此时无需上拉刷新
					list_evaluate_record.setMode(Mode.PULL_FROM_START);
				}
			}
		}
	}

	/**
	 * 数据更新失败操作
	 */
	final void update4fail() {
		ll_no_data.setVisibility(View.VISIBLE);
		list_evaluate_record.setVisibility(View.GONE);
		mMyListAdapter.notifyDataSetChanged();
		list_evaluate_record.onRefreshComplete();
	}

	/**
	 * 数据更新成功操作
	 */
	final void update4success() {
		ll_no_data.setVisibility(View.GONE);
		list_evaluate_record.setVisibility(View.VISIBLE);
		mMyListAdapter.notifyDataSetChanged();
		list_evaluate_record.onRefreshComplete();
	}

	/**
	 * 评估记录列表
	 */
	class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return evaluateresultlist.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluateresultlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, not the report id.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// Recycled rows reuse the ViewHolder stored in the tag, so each child view is looked
			// up only once per inflated row.
			if (convertView != null) {
				mHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.eval_record_item, null);
				mHolder = new ViewHolder();
				mHolder.txt_datetime = (TextView) convertView.findViewById(R.id.txt_datetime);
				mHolder.txt_des = (TextView) convertView.findViewById(R.id.txt_des);
				mHolder.txt_goto_detail = (TextView) convertView.findViewById(R.id.txt_goto_detail);
				mHolder.txt_value1 = (TextView) convertView.findViewById(R.id.txt_value1);
				mHolder.txt_value2 = (TextView) convertView.findViewById(R.id.txt_value2);
				mHolder.lay_all = (RelativeLayout) convertView.findViewById(R.id.lay_all);
				convertView.setTag(mHolder);
			}
			// createdate is reformatted from a yyyyMMddHHmmss string to yyyy-MM-dd HH:mm, e.g.
			// "20230105143000" becomes "2023-01-05 14:30".
			mHolder.txt_datetime.setText(DateUtils.formatDate(evaluateresultlist.get(position).createdate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
			// The value fields are reset first because a recycled row may still show text or
			// visibility from another report.
			mHolder.txt_value1.setText("");
			mHolder.txt_value1.setVisibility(View.VISIBLE);
			mHolder.txt_value2.setVisibility(View.GONE);
			// A null score list is treated as empty, so only the reset state and the type switch
			// below apply. Each score whose type fits the report's evaluate_type writes a field;
			// when several scores match, the last one in the list wins.
			for (AnswerScoreEntity answerscoreEntity:evaluateresultlist.get(position).answerscore != null ? evaluateresultlist.get(position).answerscore : new ArrayList<AnswerScoreEntity>()) {
				if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_DAS28) {//das28评分类型
					if(evaluateresultlist.get(position).evaluate_type == 1) {//das28评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_das28_title) + ": " + ScoreFormatter.format(answerscoreEntity.getScore()));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_HAQ) {//haq评分类型
					// A DAS28 report also carries a HAQ score; it is shown as the second value,
					// while a HAQ-only report puts it in the first.
					if(evaluateresultlist.get(position).evaluate_type == 1) {
						mHolder.txt_value2.setText(mContext.getResources().getString(R.string.eva_haq_title)  + ": " + ScoreFormatter.format(answerscoreEntity.getScore()));
						mHolder.txt_value2.setVisibility(View.VISIBLE);
					}
					if(evaluateresultlist.get(position).evaluate_type == 4) {//haq评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_haq_title)  + ": " + ScoreFormatter.format(answerscoreEntity.getScore()));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_ASDAS) {//asdas评分类型
					if(evaluateresultlist.get(position).evaluate_type == 3) {//asdas评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_asdas_title) + ": " + ScoreFormatter.format(answerscoreEntity.getScore()));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_SLE) {//sledai评分类型
					if(evaluateresultlist.get(position).evaluate_type == 5) {//sledai评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_sledai_title) + ": " + ScoreFormatter.format(answerscoreEntity.getScore()));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT) {//gout评分类型
					if(evaluateresultlist.get(position).evaluate_type == 2) {//gout评测
						// The score is bucketed into ranges of width 2 from 1 up to 9, each with
						// its own string resource; e.g. a score of 4 falls in [3, 5) and shows
						// eva_gout_high_risk. Scores below 1 or from 9 up show the fixed text
						// instead.
						if (answerscoreEntity.getScore() >= 1 && (answerscoreEntity.getScore() < 3)) {// 计算规则。
							mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_have_risk));
						} else if (answerscoreEntity.getScore() >= 3 && (answerscoreEntity.getScore() < 5)) {
							mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_high_risk));
						} else if (answerscoreEntity.getScore() >= 5 && (answerscoreEntity.getScore() < 7)) {
							mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_low_risk));
						} else if (answerscoreEntity.getScore() >= 7 && (answerscoreEntity.getScore() < 9)) {
							mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_have_risk));
						} else {
							mHolder.txt_value1.setText("暂无痛风数据");
						}
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_LN) {//ln评分类型
					if(evaluateresultlist.get(position).evaluate_type == 6) {//ln评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_ln));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_EGFR
						|| answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_CEGFR
						|| answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_CCR) {//egfr评分类型
					if(evaluateresultlist.get(position).evaluate_type == 7) {//egfr评测
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_egfr));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if(answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {//upr评分类型
					if(evaluateresultlist.get(position).evaluate_type == 8) {//upr评测
						// The UPR value is shown with a mg/24h unit appended to the formatted
						// score.
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_upr_title) + ": " + ScoreFormatter.format(answerscoreEntity.getScore()) + "mg/24h");
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				} else if (answerscoreEntity.getType() == EvaluateAnswerType.ANSWER_TYPE_EVAGOUT_TWO) {
					// This writes a conclusion into the report entity itself, not only into the
					// row; for type 10 the block after the loop runs next and reassigns
					// gouttworesult, so its value is the one that stays.
					if (evaluateresultlist.get(position).evaluate_type == 10) {
						if (answerscoreEntity.getScore() < 8) {
							evaluateresultlist.get(position).gouttworesult = "您已确诊患有痛风。";
						} else {
							evaluateresultlist.get(position).gouttworesult = "您尚无法确诊患有痛风。";
						}
						mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_two));
						mHolder.txt_value2.setVisibility(View.GONE);
					}
				}
			}
			// The description is chosen from evaluate_type on its own, after the scores loop, so a
			// report without matching scores still gets its label.
			if(evaluateresultlist.get(position).evaluate_type == 1) {//das28类型
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_das28));
			} else if(evaluateresultlist.get(position).evaluate_type == 4) {//haq
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_haq));
			} else if(evaluateresultlist.get(position).evaluate_type == 3) {//asdas
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_asdas));
			} else if(evaluateresultlist.get(position).evaluate_type == 2) {//gout
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_gout));
			} else if(evaluateresultlist.get(position).evaluate_type == 5) {//sledai
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_sledai));
			} else if(evaluateresultlist.get(position).evaluate_type == 6) {//ln
				mHolder.txt_des.setText("");
			} else if(evaluateresultlist.get(position).evaluate_type == 7) {//egfr
				mHolder.txt_des.setText("");
			} else if(evaluateresultlist.get(position).evaluate_type == 8) {//upr
				mHolder.txt_des.setText(mContext.getResources().getString(R.string.eva_upr));
			} else if (evaluateresultlist.get(position).evaluate_type == 10) {
				mHolder.txt_des.setText("");
				mHolder.txt_value1.setText(mContext.getResources().getString(R.string.eva_gout_two));
				if (evaluateresultlist.get(position).answerscore != null && evaluateresultlist.get(position).answerscore.size() > 0) {
					if (evaluateresultlist.get(position).answerscore.get(0).getScore() < 8) {
						evaluateresultlist.get(position).gouttworesult = "您尚无法确诊患有痛风。";
					} else {
						evaluateresultlist.get(position).gouttworesult = "您已确诊患有痛风。";
					}
				} else {// 没有得分时另行计算结论
					GoutTwoResultCalculator.calculate(evaluateresultlist.get(position));
				}
			} else {
				// Unknown types hide both values with INVISIBLE, which keeps the row height, and
				// their detail tap only shows a toast.
				mHolder.txt_des.setText("");
				mHolder.txt_value1.setVisibility(View.INVISIBLE);
				mHolder.txt_value2.setVisibility(View.INVISIBLE);
			}
			// Listeners are set again on every bind so a recycled row opens the report now at this
			// position rather than the one it first showed.
			mHolder.txt_goto_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goDetail(evaluateresultlist.get(position));
				}
			});
			mHolder.lay_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goDetail(evaluateresultlist.get(position));
				}
			});
			return convertView;
		}

		/**
		 * Holds the row's child views so getView does not search the layout again when a row is
		 * reused.
		 */
		class ViewHolder {
			TextView txt_datetime;// 评估日期时间
			TextView txt_des;// 评估项目描述
			TextView txt_goto_detail;// 跳转详情
			TextView txt_value1;// 主要评估值（如das28评分，asdas评分等）
			TextView txt_value2;// 附属评估值（如haq分数）
			RelativeLayout lay_all;
		}
	}

}
