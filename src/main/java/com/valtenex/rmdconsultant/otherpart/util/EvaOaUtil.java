/*
 * Builds the eleven-question knee osteoarthritis questionnaire and scores a completed report
 * against it. getEvaOaQuestion returns the questions with their numbered options. setOaScore sums
 * points from the report's answer list, matched by the question id constants, and stores the total
 * in oascore. setOaResult calls setOaScore and maps that total onto one of six severity texts in
 * oaresult. The option numbers in the question list and the branches in setOaScore must agree,
 * because scoring reads only the option number stored as the answer string.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class EvaOaUtil {

	/**
	 * Consecutive question ids 260 to 270. Each is used both as the QuestionEntity id in
	 * getEvaOaQuestion and as a case label in setOaScore, so changing one value also moves that
	 * question's scoring.
	 */
	public final static int QUE_OA_QUESTION1_ID = 260;
	public final static int QUE_OA_QUESTION2_ID = 261;
	public final static int QUE_OA_QUESTION3_ID = 262;
	public final static int QUE_OA_QUESTION4_ID = 263;
	public final static int QUE_OA_QUESTION5_ID = 264;
	public final static int QUE_OA_QUESTION6_ID = 265;
	public final static int QUE_OA_QUESTION7_ID = 266;
	public final static int QUE_OA_QUESTION8_ID = 267;
	public final static int QUE_OA_QUESTION9_ID = 268;
	public final static int QUE_OA_QUESTION10_ID = 269;
	public final static int QUE_OA_QUESTION11_ID = 270;

	/**
	 * Builds a new list on every call, holding questions 1 to 11 in order, each with options
	 * numbered from 1. In each LocalAnswerEntity the third argument equals the points setOaScore
	 * adds when that option's number is the stored answer. For example, question 3 option 5
	 * carries 4.0 and scores +4.
	 */
	public static ArrayList<QuestionEntity> getEvaOaQuestion(){
		ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();
		// 1
		ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ1Answer.add(new LocalAnswerEntity(1, "无疼痛或不适", 0.0, 0, 0, 0.0, null));
		arrayQ1Answer.add(new LocalAnswerEntity(2, "活动或做某姿势时，会感到疼痛或不适", 1.0, 0, 0, 0.0, null));
		arrayQ1Answer.add(new LocalAnswerEntity(3, "不活动时，仍感到疼痛或不适", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION1_ID, "您在夜间卧床休息时，是否感到关节疼痛或不适？", 4, arrayQ1Answer));
		
		// 2
		ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ2Answer.add(new LocalAnswerEntity(1, "无疼痛或不适", 0.0, 0, 0, 0.0, null));
		arrayQ2Answer.add(new LocalAnswerEntity(2, "只在走一定距离后，才会感到疼痛或不适", 1.0, 0, 0, 0.0, null));
		arrayQ2Answer.add(new LocalAnswerEntity(3, "只要一开始走路，就立即感到疼痛，并且逐步加重", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION2_ID, "您在走路时，是否感到疼痛或不适？", 4, arrayQ2Answer));
		
		// 3
		ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ3Answer.add(new LocalAnswerEntity(1, "不受限制，想走多远走多远", 0.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(2, "最多能走1千米，再多就不行了", 1.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(3, "15分钟内，最多可以走1千米", 2.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(4, "500~900米", 3.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(5, "300~500米", 4.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(6, "100~200米", 5.0, 0, 0, 0.0, null));
		arrayQ3Answer.add(new LocalAnswerEntity(7, "小于100米", 6.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION3_ID, "您最大的步行距离是", 4, arrayQ3Answer));
		
		// 4
		ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ4Answer.add(new LocalAnswerEntity(1, "不到1分钟", 0.0, 0, 0, 0.0, null));
		arrayQ4Answer.add(new LocalAnswerEntity(2, "1至15分钟", 1.0, 0, 0, 0.0, null));
		arrayQ4Answer.add(new LocalAnswerEntity(3, "超过15分钟", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION4_ID, "您是否有晨僵或起床后疼痛，持续时间是", 4, arrayQ4Answer));
		
		// 5
		ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<LocalAnswerEntity>();
		// Here the first option carries the point, not the second. That is why setOaScore gives
		// questions 5 and 6 +1 for answer 1 instead of using the shared 2/3 branch.
		arrayQ5Answer.add(new LocalAnswerEntity(1, "是", 1.0, 0, 0, 0.0, null));
		arrayQ5Answer.add(new LocalAnswerEntity(2, "否", 0.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION5_ID, "站立30分钟后，您是否会感到疼痛或不适？", 4, arrayQ5Answer));
		
		// 6
		ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ6Answer.add(new LocalAnswerEntity(1, "是", 1.0, 0, 0, 0.0, null));
		arrayQ6Answer.add(new LocalAnswerEntity(2, "否", 0.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION6_ID, "您每次坐立起来时，是否需要用手帮忙？", 4, arrayQ6Answer));
		
		// 7
		ArrayList<LocalAnswerEntity> arrayQ7Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ7Answer.add(new LocalAnswerEntity(1, "不需要", 0.0, 0, 0, 0.0, null));
		arrayQ7Answer.add(new LocalAnswerEntity(2, "需用一根拐杖", 1.0, 0, 0, 0.0, null));
		arrayQ7Answer.add(new LocalAnswerEntity(3, "需用两根拐杖", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION7_ID, "您是否需要使用拐杖？", 4, arrayQ7Answer));
		
		// 8
		ArrayList<LocalAnswerEntity> arrayQ8Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ8Answer.add(new LocalAnswerEntity(1, "很容易", 0.0, 0, 0, 0.0, null));
		arrayQ8Answer.add(new LocalAnswerEntity(2, "有困难", 1.0, 0, 0, 0.0, null));
		arrayQ8Answer.add(new LocalAnswerEntity(3, "做不了", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION8_ID, "上一层楼梯，您感觉困难吗？", 4, arrayQ8Answer));
		
		// 9
		ArrayList<LocalAnswerEntity> arrayQ9Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ9Answer.add(new LocalAnswerEntity(1, "很容易", 0.0, 0, 0, 0.0, null));
		arrayQ9Answer.add(new LocalAnswerEntity(2, "有困难", 1.0, 0, 0, 0.0, null));
		arrayQ9Answer.add(new LocalAnswerEntity(3, "做不了", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION9_ID, "下一层楼梯，您感觉困难吗？", 4, arrayQ9Answer));
		
		// 10
		ArrayList<LocalAnswerEntity> arrayQ10Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ10Answer.add(new LocalAnswerEntity(1, "很容易", 0.0, 0, 0, 0.0, null));
		arrayQ10Answer.add(new LocalAnswerEntity(2, "有困难", 1.0, 0, 0, 0.0, null));
		arrayQ10Answer.add(new LocalAnswerEntity(3, "做不了", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION10_ID, "下蹲或下跪，您感觉困难吗？", 4, arrayQ10Answer));

		// 11
		ArrayList<LocalAnswerEntity> arrayQ11Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ11Answer.add(new LocalAnswerEntity(1, "很容易", 0.0, 0, 0, 0.0, null));
		arrayQ11Answer.add(new LocalAnswerEntity(2, "有困难", 1.0, 0, 0, 0.0, null));
		arrayQ11Answer.add(new LocalAnswerEntity(3, "做不了", 2.0, 0, 0, 0.0, null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_OA_QUESTION11_ID, "在不平的路上行走，您感觉困难吗？", 4, arrayQ11Answer));
		return arrayQuestionInfo;
	}

	/**
	 * Returns the total and also writes it to oascore. A null or empty answer list, or answers
	 * with empty text, add nothing, so the score stays 0.0. Question ids outside 260 to 270 fall
	 * to the default case and are ignored. Every entry counts, so two entries for the same
	 * question both add. The answer text must parse as an integer, or Integer.valueOf throws
	 * NumberFormatException. With one answer per question the highest total is 24: seven questions
	 * at 2, question 3 at 6, questions 5 and 6 at 1 each, and question 7 at 2.
	 */
	public static double setOaScore(EvaluateResultEntity userEvaluateReportInfo){
		double answerScore = 0.0;
		if (userEvaluateReportInfo.answerlist != null && userEvaluateReportInfo.answerlist.size() > 0) {
			for (AnswerEntity itemRequestAnswer : userEvaluateReportInfo.answerlist) {
				if (!TextUtils.isEmpty(itemRequestAnswer.getAnswer())) {
					int answerId = itemRequestAnswer.getQuestion_id();
					switch (answerId) {
					// For these three-option questions, option n scores n minus 1, so answer 2
					// gives 1 and answer 3 gives 2. Answer 1 or any other number gives 0.
					case QUE_OA_QUESTION1_ID:
					case QUE_OA_QUESTION2_ID:
					case QUE_OA_QUESTION4_ID:
					case QUE_OA_QUESTION8_ID:
					case QUE_OA_QUESTION9_ID:
					case QUE_OA_QUESTION10_ID:
					case QUE_OA_QUESTION11_ID:
						if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 2) {
							answerScore += 1.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 3) {
							answerScore += 2.0;
						} else {
							answerScore += 0.0;
						}
						break;
					// Seven options: option n scores n minus 1, up to 6 for option 7. Out-of-range
					// numbers score 0.
					case QUE_OA_QUESTION3_ID:
						if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 2) {
							answerScore += 1.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 3) {
							answerScore += 2.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 4) {
							answerScore += 3.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 5) {
							answerScore += 4.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 6) {
							answerScore += 5.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 7) {
							answerScore += 6.0;
						} else {
							answerScore += 0.0;
						}
						break;
					// Yes/no questions where option 1 scores 1 and option 2 scores 0, the reverse
					// of the order the other questions use.
					case QUE_OA_QUESTION5_ID:
					case QUE_OA_QUESTION6_ID:
						if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 1) {
							answerScore += 1.0;
						} else {
							answerScore += 0.0;
						}
						break;
					// Scored exactly like the three-option group above, but kept as its own case.
					case QUE_OA_QUESTION7_ID:
						if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 2) {
							answerScore += 1.0;
						} else if (Integer.valueOf(itemRequestAnswer.getAnswer()) == 3) {
							answerScore += 2.0;
						} else {
							answerScore += 0.0;
						}
						break;
					default:
						break;
					}
				}
			}
		}
		userEvaluateReportInfo.oascore = answerScore;
		return answerScore;
	}

	/**
	 * Needs no earlier call, because it computes the score itself, so both oascore and oaresult
	 * are set afterwards. The bands are half-open: [0,1) none, [1,5) mild, [5,8) moderate, [8,11)
	 * severe, [11,14) very severe, and 14 or more falls to the final else. Example: question 1
	 * answer 3 (+2), question 3 answer 4 (+3) and question 5 answer 1 (+1) give 6.0, which lands
	 * in the moderate band.
	 */
	public static void setOaResult(EvaluateResultEntity userEvaluateReportInfo){
		double answerScore = setOaScore(userEvaluateReportInfo);
		if (answerScore >= 0.0 && answerScore < 1.0) {
			userEvaluateReportInfo.oaresult = "您目前暂无出现膝骨关节炎。";
		} else if (answerScore >= 1.0 && answerScore < 5.0) {
			userEvaluateReportInfo.oaresult = "您的膝骨关节炎严重程度为轻度。";
		} else if (answerScore >= 5.0 && answerScore < 8.0) {
			userEvaluateReportInfo.oaresult = "您的膝骨关节炎严重程度为中度。";
		} else if (answerScore >= 8.0 && answerScore < 11.0) {
			userEvaluateReportInfo.oaresult = "严重，您可能需要人工关节置换，请与您的医生联系，制订合理规划。";
		} else if (answerScore >= 11.0 && answerScore < 14.0) {
			userEvaluateReportInfo.oaresult = "非常严重，您可能需要进行人工关节置换，请与您的医生沟通。";
		} else {
			userEvaluateReportInfo.oaresult = "极为严重，建议您前往医院就诊。";
		}
	}
}
