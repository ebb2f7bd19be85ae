/*
 * Holds one evaluation record in two layers of public fields. The annotated fields are read from
 * the server's JSON keys: the record number, owner, creation time, evaluate_type (one of the
 * EVATYPE_* codes 1 to 10) and the answer, result, score and picture lists. The unannotated fields
 * carry computed scores, result text, joint counts, lab values and per-assessment parameter lists,
 * grouped by DAS28/HAQ, gout, ASDAS, SLEDAI, LN, EGFR and UPR. The lists and most result strings
 * start out empty, but gouttworesult and the four egfrresult strings start as null.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评估结果数据
 */
public class EvaluateResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * das28,haq评估类型
     */
    public static final int EVATYPE_DAS28HAQ = 1;
    /**
     * 痛风评估类型
     */
    public static final int EVATYPE_GOUT = 2;
    /**
     * asdas评估类型
     */
    public static final int EVATYPE_ASDAS = 3;
    /**
     * haq评估类型
     */
    public static final int EVATYPE_HAQ = 4;
    /**
     * sledai评估类型
     */
    public static final int EVATYPE_SLEDAI = 5;
    /**
     * 狼疮肾喊其他病评估类型
     */
    public static final int EVATYPE_LN = 6;
    /**
     * 肾移植评估类型-EGFR
     */
    public static final int EVATYPE_EGFR = 7;

    /**
     * 尿酸评估类型
     */
    public static final int EVATYPE_UPR = 8;

    /**
     * IgA评估类型
     */
    public static final int EVATYPE_IGA = 9;
    /**
     * 痛风--左右手为单指疼痛数，肿胀数
     **/
    public static final int EVATYPE_GOUT_TWO = 10;


    /***
     * 评估结果数据编号
     */
    @SerializedName("evaluateresult_id")
    public int evaluateresult_id;

    /***
     * 回答ID
     */
    @SerializedName("answer_owner")
    public String answer_owner;

    /**
     * 用户编号
     */
    @SerializedName("ower_evaluateresult_id")
    public String ower_evaluateresult_id;

    /**
     * 评估记录生成时间
     */
    @SerializedName("createdate")
    public String createdate;
    /**
     * 评估结果数据类型，取值见EVATYPE_*常量
     */
    @SerializedName("evaluate_type")
    public int evaluate_type;

    /**
     * 问题列表
     */
    @SerializedName("answerlist")
    public List<AnswerEntity> answerlist;

    /**
     * 结果列表
     */
    @SerializedName("answerresult")
    public List<AnswerResultEntity> answerresult;

    /**
     * 分值列表
     */
    @SerializedName("answerscore")
    public List<AnswerScoreEntity> answerscore;

    /**
     * 图片列表
     */
    @SerializedName("answerpic")
    public List<AnswerPicEntity> answerpic;


    // =============传递评估结果标记===begin========================================

    /**
     * 体图的视图entity集合
     */
    public List<EvaluateViewEntity> evaluateBodyViewList = new ArrayList<EvaluateViewEntity>();
    /**
     * 左手的视图entity集合
     */
    public List<EvaluateViewEntity> evaluateLeftHandViewList = new ArrayList<EvaluateViewEntity>();
    /**
     * 右手的视图entity集合
     */
    public List<EvaluateViewEntity> evaluateRightHandViewList = new ArrayList<EvaluateViewEntity>();
    /**
     * DAS28评估结果
     */
    public String das28result = "";
    /**
     * das28计算得分
     */
    public double das28score;
    /**
     * haq评估结果
     */
    public String haqresult = "";
    /**
     * haq计算得分
     */
    public double haqscore;
    /**
     * mss评估结果
     */
    public String mssresult = "";
    /**
     * 触痛关节数
     */
    public int tenderCount = 0;
    /**
     * 肿胀关节数
     */
    public int swellingCount = 0;
    /**
     * 红细胞沉降率
     */
    public double esrValue = 0.0;
    /**
     * C反应蛋白
     */
    public double crpVaule = 0.0;
    /**
     * 患者全球评分
     */
    public int hotScore = 0;

    //--------痛风------------
    /**
     * 痛风评估结果
     */
    public String goutresult = "";
    /**
     * 痛风尿酸值
     */
    public double goutUaValue;

    /*********** 痛风评分--左右手为单指疼痛数，肿胀数  ****************/
    /**
     * 痛风评分(EVATYPE_GOUT_TWO)
     */
    public String gouttworesult;
    /**
     * 痛风计算得分(EVATYPE_GOUT_TWO)
     */
    public double gouttwoscore;


    /**
     * haq评估参数
     */
    public List<EvaluateDataEntity> evaluateHaqDataList = new ArrayList<EvaluateDataEntity>();
    /**
     * 痛风评估参数
     */
    public List<EvaluateDataEntity> evaluateGoutDataList = new ArrayList<EvaluateDataEntity>();

    // =============传递评估结果标记===end========================================

    /**
     * ASDAS评估结果
     */
    public String asdasresult = "";
    /**
     * ASDAS计算得分
     */
    public double asdasscore;
    /**
     * 红细胞沉降率(ASDAS评估用)
     */
    public double asdasEsrValue = 0.0;
    /**
     * C反应蛋白(ASDAS评估用)
     */
    public double asdasCrpValue = 0.0;
    /**
     * ASDAS参数
     */
    public List<EvaluateDataEntity> evaluateAsdasDataList = new ArrayList<EvaluateDataEntity>();

    /**
     * SLEDAI评估结果
     */
    public String sledairesult = "";
    /**
     * SLEDAI计算得分
     */
    public double sledaiscore;
    /**
     * sledai参数
     */
    public List<EvaluateDataEntity> evaluateSleDataList = new ArrayList<EvaluateDataEntity>();

    /**
     * 狼疮肾评估结果
     */
    public String lnresult = "";
    /**
     * 狼疮肾计算得分
     */
    public double lnscore;
    /**
     * 狼疮肾评估参数
     */
    public List<EvaluateDataEntity> evaluateLnDataList = new ArrayList<EvaluateDataEntity>();

    /**
     * 肾移植EGFR评估结果
     */
    public String egfrresult_egfr;
    /**
     * 肾移植EGFR计算得分
     */
    public double egfrscore_egfr;

    /**
     * 肾移植EGFR趋势
     */
    public int egfrtrend_egfr;

    /**
     * 肾移植Cockcroft-Gault评估结果
     */
    public String egfrresult_cegfr;
    /**
     * 肾移植Cockcroft-Gault计算得分
     */
    public double egfrscore_cegfr;

    /**
     * 肾移植Cockcroft-Gault趋势
     */
    public int egfrtrend_cegfr;

    /**
     * 肾移植CCR评估结果
     */
    public String egfrresult_ccr;

    /**
     * 肾移植CCR计算得分
     */
    public double egfrscore_ccr;

    /**
     * 肾移植CCR趋势
     */
    public int egfrtrend_ccr;
    /**
     * 肾移植评估结果
     */
    public String egfrresult;
    /**
     * 肾移植计算得分
     */
    public double egfrscore;
    /**
     * 肾移植趋势
     */
    public int egfrtrend;
    /***
     * uprscore数据
     */
    public double uprscore;
    /***
     * upr评估结果
     */
    public String uprresult = "";
    /***
     * 痛风评估参数(EVATYPE_GOUT_TWO)
     */
    public List<EvaluateDataEntity> evaluateGoutTwoDataList = new ArrayList<EvaluateDataEntity>();
}
