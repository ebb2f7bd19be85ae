/*
 * Numeric codes naming each evaluation or calculation type, numbered 1 to 21 without gaps.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;

public class EvaluateAnswerType implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Codes 1 to 18 equal the TYPE_ constants in AnswerScoreEntity; 19 to 21 have no counterpart
	 * there. The fields are static but not final, so they are not compile-time constants and
	 * cannot serve as switch case labels.
	 */
	public static int ANSWER_TYPE_DAS28 = 1;
	public static int ANSWER_TYPE_HAQ = 2;
	public static int ANSWER_TYPE_ACR = 3;
	public static int ANSWER_TYPE_EULAR = 4;
	public static int ANSWER_TYPE_DIAGOUT = 5;// 痛风 诊断指南
	public static int ANSWER_TYPE_EVAGOUT = 6;// 痛风，慢性 —> 药物疗效评价
	public static int ANSWER_TYPE_NYCSTANDARD = 7;
	public static int ANSWER_TYPE_ESSG = 8;// 干燥综合征 诊断标准
	public static int ANSWER_TYPE_ASAS = 9;
	public static int ANSWER_TYPE_ASDAS = 10;
	public static int ANSWER_TYPE_MS = 11;
	public static int ANSWER_TYPE_SLE = 12; // SLE.--> 评估 SLEDAI
	public static int ANSWER_TYPE_LN = 13; // 狼疮肾炎—Class, 活动指数 (AI) 和慢性指数 (CI)
	public static int ANSWER_TYPE_DIASLE = 14; // 红斑狼疮的诊断
	public static int ANSWER_TYPE_EGFR = 15; // 剩余肾功能计算
	public static int ANSWER_TYPE_CEGFR = 16; // 计算eGFR
	public static int ANSWER_TYPE_CCR = 17; // 计算Ccr
	public static int ANSWER_TYPE_UPR = 18;
	public static int ANSWER_TYPE_DIAIGA = 19;	//IgA血管炎
	public static int ANSWER_TYPE_EVAIGA = 20;	//IgA血管炎
	public static int ANSWER_TYPE_EVAGOUT_TWO = 21;

}
