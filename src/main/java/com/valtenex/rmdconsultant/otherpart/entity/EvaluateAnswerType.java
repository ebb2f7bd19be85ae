/*
 * Holds the integer codes that tag each kind of assessment answer, from standard scales such as
 * DAS28 and HAQ to kidney formulas, SF-36 subscales, HADS, BD, OA, TABP and psoriasis items. The
 * codes are plain static ints read by other code, and nothing in the class computes with them.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

// 评估答案类型
public class EvaluateAnswerType implements Serializable {
    private static final long serialVersionUID = 1L;

    // 系统标准评估量表
    public static int ANSWER_TYPE_DAS28 = 1;        // DAS评分
    /**
     * Like every code here, this field is static but not final, so an assignment anywhere changes
     * the value every reader sees.
     */
    public static int ANSWER_TYPE_HAQ = 2;        // HAQ评分
    public static int ANSWER_TYPE_ACR = 3;        // ACR评估
    public static int ANSWER_TYPE_EULAR = 4;    //  EULAR评估
    public static int ANSWER_TYPE_DIAGOUT = 5;    // （系统）痛风石检查
    public static int ANSWER_TYPE_EVAGOUT = 6;    //（系统）痛风评估
    public static int ANSWER_TYPE_NYCSTANDARD = 7;    //（系统）NY分级标准
    public static int ANSWER_TYPE_ESSG = 8;    //（系统）ESSG评估
    public static int ANSWER_TYPE_ASAS = 9;    //（系统）ASAS评估
    public static int ANSWER_TYPE_ASDAS = 10;    //（系统）ASDAS评估
    public static int ANSWER_TYPE_MS = 11;        // MS评估
    public static int ANSWER_TYPE_SLE = 12;        // SLE评估
    public static int ANSWER_TYPE_LN = 13;            // LN评估
    public static int ANSWER_TYPE_DIASLE = 14;        // 狼疮检查
    public static int ANSWER_TYPE_EGFR = 15;            // eGFR估算公式
    public static int ANSWER_TYPE_CEGFR = 16;        // 儿童肌酐粗略评估
    public static int ANSWER_TYPE_CCR = 17;            // 基本肌酐清除率
    public static int ANSWER_TYPE_UPR = 18;            // UPR评估
    public static int ANSWER_TYPE_DIAIGA = 19;        // IGA诊断测试
    public static int ANSWER_TYPE_EVAIGA = 20;        // IGA评分
    public static int ANSWER_TYPE_EVAGOUT_TWO = 21;    //（系统）最新痛风评估
    public static int ANSWER_TYPE_EPI = 22;            // EPI评估
    /**
     * The SF-36 entries 23 through 34 share one comment but are separate codes, one per subscale
     * suffix plus a total, so each must be matched on its own number.
     */
    public static int ANSWER_TYPE_SF36_PF = 23;        // SF-36评估
    public static int ANSWER_TYPE_SF36_RP = 24;        // SF-36评估
    public static int ANSWER_TYPE_SF36_RE = 25;        // SF-36评估
    public static int ANSWER_TYPE_SF36_VT = 26;        // SF-36评估
    public static int ANSWER_TYPE_SF36_MH = 27;        // SF-36评估
    public static int ANSWER_TYPE_SF36_SF = 28;        // SF-36评估
    public static int ANSWER_TYPE_SF36_BP = 29;        // SF-36评估
    public static int ANSWER_TYPE_SF36_GH = 30;        // SF-36评估
    public static int ANSWER_TYPE_SF36_HT = 31;        // SF-36评估
    public static int ANSWER_TYPE_SF36_MHT = 32;        // SF-36评估
    public static int ANSWER_TYPE_SF36_PHT = 33;        // SF-36评估
    public static int ANSWER_TYPE_SF36_TOTAL = 34;    // SF-36评估
    /**
     * Numbering skips 35, and the HADS anxiety and depression parts take 36 and 37.
     */
    public static int ANSWER_TYPE_HADS_ANX = 36;        // 焦虑
    public static int ANSWER_TYPE_HADS_DEP = 37;        // 抑郁
    public static int ANSWER_TYPE_EVABD_BDCAF = 38;  //  BD评估
    public static int ANSWER_TYPE_EVABD_EMRAI = 39;  //  BD评估
    public static int ANSWER_TYPE_DIABD = 40;        // BD诊断
    public static int ANSWER_TYPE_DIAOA_CC = 41;      // OA诊断
    public static int ANSWER_TYPE_EVAOA = 42;        // 骨关节退行性疾病评估
    public static int ANSWER_TYPE_DIABD_CRC = 43;        // BD做CRC诊断
    public static int ANSWER_TYPE_WOMAC = 44;        // womac
    /**
     * After 44 the codes jump to 54 and 55, so values 45 to 53 and 56 have no constant here.
     */
    public static int ANSWER_TYPE_SDAI = 54;        // SDAI
    public static int ANSWER_TYPE_CDAI = 55;        // CDAI

    /**
     * The four TABP codes 57 to 60 split one assessment into three parts and a total, matching the
     * four tabpresult and tabpscore pairs in EvaluateResultEntity.
     */
    public static int ANSWER_TYPE_TABP_L = 57;    // TABP评估
    public static int ANSWER_TYPE_TABP_TH = 58;    // TABP评估
    public static int ANSWER_TYPE_TABP_CH = 59;    // TABP评估
    public static int ANSWER_TYPE_TABP_TOTAL = 60;    // TABP评估

    /**
     * Codes 61 to 68 form the psoriasis group: 61, 67 and 68 carry the EVAPSA prefix and 62 to 66
     * the DIAPSA prefix.
     */
    public static int ANSWER_TYPE_EVAPSA_PASI = 61;
    public static int ANSWER_TYPE_DIAPSA_SURVEY = 62;
    public static int ANSWER_TYPE_DIAPSA_PASE = 63;
    public static int ANSWER_TYPE_DIAPSA_PASQ = 64;
    public static int ANSWER_TYPE_DIAPSA_PEST = 65;
    public static int ANSWER_TYPE_DIAPSA_EARP = 66;
    public static int ANSWER_TYPE_EVAPSA_BSA = 67;
    public static int ANSWER_TYPE_EVAPSA_TOTAL = 68;
}
