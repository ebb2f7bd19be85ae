/*
 * Builds the fixed 24-question WOMAC questionnaire and scores a completed report.
 * getEvaWomacQuestion returns a newly built list on each call, with question IDs 273 to 296 in
 * order. Each question carries exactly one LocalAnswerEntity, and those entities differ only in
 * their text label. setWomacScore adds up the numeric answer strings of an EvaluateResultEntity
 * and stores the total in its womacscore field. setWomacResult calls setWomacScore and then writes
 * a banded text verdict into womacresult, so one call to setWomacResult fills both fields.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.LocalAnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.QuestionEntity;

import java.util.ArrayList;

public class EvaWomacUtil {
	/**
	 * The IDs run consecutively from 273 to 296, one per question, in the order
	 * getEvaWomacQuestion adds them. Scoring never checks these IDs; it sums whatever answers the
	 * report holds.
	 */
	public static final int QUE_WOMAC_QUESTION1_ID = 273;
	public static final int QUE_WOMAC_QUESTION2_ID = 274;
	public static final int QUE_WOMAC_QUESTION3_ID = 275;
	public static final int QUE_WOMAC_QUESTION4_ID = 276;
	public static final int QUE_WOMAC_QUESTION5_ID = 277;
	public static final int QUE_WOMAC_QUESTION6_ID = 278;
	public static final int QUE_WOMAC_QUESTION7_ID = 279;
	public static final int QUE_WOMAC_QUESTION8_ID = 280;
	public static final int QUE_WOMAC_QUESTION9_ID = 281;
	public static final int QUE_WOMAC_QUESTION10_ID = 282;
	public static final int QUE_WOMAC_QUESTION11_ID = 283;
	public static final int QUE_WOMAC_QUESTION12_ID = 284;
	public static final int QUE_WOMAC_QUESTION13_ID = 285;
	public static final int QUE_WOMAC_QUESTION14_ID = 286;
	public static final int QUE_WOMAC_QUESTION15_ID = 287;
	public static final int QUE_WOMAC_QUESTION16_ID = 288;
	public static final int QUE_WOMAC_QUESTION17_ID = 289;
	public static final int QUE_WOMAC_QUESTION18_ID = 290;
	public static final int QUE_WOMAC_QUESTION19_ID = 291;
	public static final int QUE_WOMAC_QUESTION20_ID = 292;
	public static final int QUE_WOMAC_QUESTION21_ID = 293;
	public static final int QUE_WOMAC_QUESTION22_ID = 294;
	public static final int QUE_WOMAC_QUESTION23_ID = 295;
	public static final int QUE_WOMAC_QUESTION24_ID = 296;
	
	//Womac问卷赋值
	public static ArrayList<QuestionEntity> getEvaWomacQuestion(){
		// Questions are appended in numbering order, so index i holds question i + 1, and the
		// finished list has 24 entries.
		ArrayList<QuestionEntity> arrayQuestionInfo = new ArrayList<QuestionEntity>();
		//Womac问题1
		ArrayList<LocalAnswerEntity> arrayQ1Answer = new ArrayList<LocalAnswerEntity>();
		// Each question gets its own single-element answer list. All 24 pass the same numeric and
		// null arguments; only the label text changes, taking one value for questions 1–5, another
		// for 6–7 and a third for 8–24.
		arrayQ1Answer.add(new LocalAnswerEntity(1, "程度",0,10,0,0,null));
		// The same third argument, 3, is passed for every question in this method.
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION1_ID,
				"1、您在平坦的路上行走时，骨关节感觉疼痛的程度：", 3,arrayQ1Answer));
		
		//Womac问题2
		ArrayList<LocalAnswerEntity> arrayQ2Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ2Answer.add(new LocalAnswerEntity(1, "程度",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION2_ID,
				"2、您上下楼梯时，骨关节感觉疼痛的程度：", 3,arrayQ2Answer));
		//Womac问题3
		ArrayList<LocalAnswerEntity> arrayQ3Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ3Answer.add(new LocalAnswerEntity(1, "程度",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION3_ID,
				"3、您晚上在床上时，骨关节疼痛打扰您睡眠的程度：", 3,arrayQ3Answer));
		//Womac问题4
		ArrayList<LocalAnswerEntity> arrayQ4Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ4Answer.add(new LocalAnswerEntity(1, "程度",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION4_ID,
				"4、您坐着或躺着时，感觉骨关节疼痛的程度：", 3,arrayQ4Answer));
		//Womac问题5
		ArrayList<LocalAnswerEntity> arrayQ5Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ5Answer.add(new LocalAnswerEntity(1, "程度",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION5_ID,
				"5、您挺直身体站立时，感觉骨关节疼痛的程度：", 3,arrayQ5Answer));	
		//Womac问题6
		ArrayList<LocalAnswerEntity> arrayQ6Answer = new ArrayList<LocalAnswerEntity>();
		// The answer label switches here for questions 6 and 7, while every other argument stays
		// the same as in questions 1–5.
		arrayQ6Answer.add(new LocalAnswerEntity(1, "状况",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION6_ID,
				"6、您早晨刚醒来时，身体僵硬的状况：", 3,arrayQ6Answer));	
		//Womac问题7
		ArrayList<LocalAnswerEntity> arrayQ7Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ7Answer.add(new LocalAnswerEntity(1, "状况",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION7_ID,
				"7、您坐下、躺卧或休息一段时间后身体僵硬的状况：", 3,arrayQ7Answer));	
		//Womac问题8
		ArrayList<LocalAnswerEntity> arrayQ8Answer = new ArrayList<LocalAnswerEntity>();
		// From question 8 through question 24, every answer uses this third label.
		arrayQ8Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION8_ID,
				"8、下楼梯时，您感觉困难吗？", 3,arrayQ8Answer));	
		//Womac问题9
		ArrayList<LocalAnswerEntity> arrayQ9Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ9Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION9_ID,
				"9、上楼梯时，您感觉困难吗？", 3,arrayQ9Answer));
		//Womac问题10
		ArrayList<LocalAnswerEntity> arrayQ10Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ10Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION10_ID,
				"10、从坐着到站起来，您感觉困难吗？", 3,arrayQ10Answer));
		//Womac问题11
		ArrayList<LocalAnswerEntity> arrayQ11Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ11Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION11_ID,
				"11、保持站立一段时间，您感觉困难吗？", 3,arrayQ11Answer));
		//Womac问题12
		ArrayList<LocalAnswerEntity> arrayQ12Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ12Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION12_ID,
				"12、站着向地面弯腰，您感觉困难吗？", 3,arrayQ12Answer));
		//Womac问题13
		ArrayList<LocalAnswerEntity> arrayQ13Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ13Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION13_ID,
				"13、在平坦的地面上行走时，您感觉困难吗？", 3,arrayQ13Answer));
		//Womac问题14
		ArrayList<LocalAnswerEntity> arrayQ14Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ14Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION14_ID,
				"14、进出小轿车，或上下公交车时，您感觉困难吗？", 3,arrayQ14Answer));
		//Womac问题15
		ArrayList<LocalAnswerEntity> arrayQ15Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ15Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION15_ID,
				"15、购物提重物，您感觉困难吗？", 3,arrayQ15Answer));
		//Womac问题16
		ArrayList<LocalAnswerEntity> arrayQ16Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ16Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION16_ID,
				"16、穿短裤或长袜，您感觉困难吗？", 3,arrayQ16Answer));
		
		//Womac问题17
		ArrayList<LocalAnswerEntity> arrayQ17Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ17Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION17_ID,
				"17、从床上坐起，您感觉困难吗？", 3,arrayQ17Answer));
		//Womac问题18
		ArrayList<LocalAnswerEntity> arrayQ18Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ18Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION18_ID,
				"18、脱掉您的短裤或长袜，您感觉困难吗？", 3,arrayQ18Answer));
		//Womac问题19
		ArrayList<LocalAnswerEntity> arrayQ19Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ19Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION19_ID,
				"19、躺到床上，您感觉困难吗？", 3,arrayQ19Answer));	
		//Womac问题20
		ArrayList<LocalAnswerEntity> arrayQ20Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ20Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION20_ID,
				"20、进出浴缸，您感觉困难吗？", 3,arrayQ20Answer));	
		//Womac问题21
		ArrayList<LocalAnswerEntity> arrayQ21Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ21Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION21_ID,
				"21、坐在座位上，您感觉困难吗？", 3,arrayQ21Answer));	
		//Womac问题22
		ArrayList<LocalAnswerEntity> arrayQ22Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ22Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION22_ID,
				"22、坐到马桶上或从马桶上站起来时，您感觉困难吗？", 3,arrayQ22Answer));
		//Womac问题23
		ArrayList<LocalAnswerEntity> arrayQ23Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ23Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION23_ID,
				"23、做繁重的家务活时，您感觉困难吗？", 3,arrayQ23Answer));
		//Womac问题24
		ArrayList<LocalAnswerEntity> arrayQ24Answer = new ArrayList<LocalAnswerEntity>();
		arrayQ24Answer.add(new LocalAnswerEntity(1, "困难",0,10,0,0,null));
		arrayQuestionInfo.add(new QuestionEntity(QUE_WOMAC_QUESTION24_ID,
				"24、做轻松的家务活时，您感觉困难吗？", 3,arrayQ24Answer));
		// Every entity is constructed inside this call, so a caller can modify the returned list
		// without affecting any later call.
		return arrayQuestionInfo;
	}
	
	//计算WOMAC问卷评估总分
	public static double setWomacScore (EvaluateResultEntity userEvaluateReportInfo){
		// The sum is kept as a double to match the womacscore field and the band comparisons in
		// setWomacResult.
		double womacScore = 0; 
		
		// A null or empty answer list leaves the score at 0. That 0 is still stored below, and
		// setWomacResult places it in the lowest band.
		if(userEvaluateReportInfo.answerlist !=null && userEvaluateReportInfo.answerlist.size() > 0){
			for (AnswerEntity itemRequestAnswer : userEvaluateReportInfo.answerlist) {
				// Unanswered items, whether null or empty strings, add nothing rather than
				// counting as an error.
				if (TextUtils.isEmpty(itemRequestAnswer.getAnswer())) {
					continue;
				}
				// Integer.valueOf throws NumberFormatException for any non-empty answer that is
				// not a plain integer, such as "3.5" or " 4", and womacscore is then left
				// unwritten. Example: answers "5", "" and "7" give 5 + 7 = 12.
				womacScore = womacScore + Integer.valueOf(itemRequestAnswer.getAnswer());
			}
		}
		
		// The total is written back to the entity as well as returned, so callers can use either
		// one.
		userEvaluateReportInfo.womacscore = womacScore;
		return womacScore;
	}
	//WOMAC问卷评估结果
	public static void setWomacResult (EvaluateResultEntity userEvaluateReportInfo){
		// Recomputes the score from the answer list and overwrites womacscore before the verdict
		// is chosen.
		double womacScore = setWomacScore (userEvaluateReportInfo);
        // The bands are half-open: a total of 79 falls in this first band, while exactly 80 moves
        // to the second. With 24 answers of 4 each, the total is 96, which lands in the middle
        // band.
        if (0 <= womacScore && womacScore <80 ){
        	
        	userEvaluateReportInfo.womacresult = "骨关节炎活动程度较轻。请继续配合医生，坚持治疗。";
        	
        } else if (80 <= womacScore && womacScore < 120){
        	
        	userEvaluateReportInfo.womacresult = "骨关节炎活动程度为中度。建议您及时与医生取得联系，分析病情的原因，制定合理的治疗方案。";
        	
        } else {
        	
        	// This branch is reached for totals of 120 and above. A negative total also ends up
        	// here, because the first test requires at least 0.
        	userEvaluateReportInfo.womacresult = "骨关节炎活动程度较严重。建议您及时与医生取得联系，分析病情的原因，制定合理的治疗方案。";
        	
        }
	}
	
}
