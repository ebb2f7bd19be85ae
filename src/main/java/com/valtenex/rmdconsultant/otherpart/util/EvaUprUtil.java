/*
 * Copies the numeric UPR answer from a completed report into its uprscore field.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.entity.AnswerEntity;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateAnswerType;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;

public class EvaUprUtil {

	/**
	 * answerlist must be non-null. If several UPR-typed answers have text, the last one in list
	 * order wins. If none do, uprscore keeps its previous value.
	 */
	public static void setUprScore(EvaluateResultEntity userEvaluateReportInfo){
		for (AnswerEntity itemRequestAnswer : userEvaluateReportInfo.answerlist) {
			if (itemRequestAnswer.getType() == EvaluateAnswerType.ANSWER_TYPE_UPR) {
				if (!TextUtils.isEmpty(itemRequestAnswer.getAnswer())) {
					userEvaluateReportInfo.uprscore = Double.valueOf(itemRequestAnswer.getAnswer());//如果用户填写的不是数字，那么就会报错（一般正常情况是不可能的）
				}
			}
		}	
	}
}
