/*
 * Carries the outcome of one assessment of any supported kind as a single flat record, with a
 * group of result strings, scores and answer lists for each kind. Most groups pair a result text
 * with a double score, and several add a list of EvaluateDataEntity items for the questions asked.
 * The fields at the end name their JSON keys for Gson, while the groups above rely on Gson's
 * default field-name mapping or are set by other code. Because Gson builds the object through its
 * no-argument constructor, the initialized lists and empty strings stay in place when a key is
 * absent.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.EvaluateViewEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // DAS28HAQ 1
    // 痛风 2
    // ASDAS 3
    // HAQ 4
    // SLEDAI 5
    // LN 6
    // EGFR 7
    // UPR 8
    // IGA 9
    // 最新痛风 10
    // SF-36 11
    // HADS 12

    public static final int EVATYPE_DAS28HAQ = 1;
    /**
     * Codes 1 to 6 equal the values of the matching EVA_TYPE fields in EvaluateType.
     */
    public static final int EVATYPE_GOUT =  2;
    public static final int EVATYPE_ASDAS = 3;
    /**
     * This numbering differs from EvaluateAnswerType: HAQ is 4 here but 2 there, and GOUT_TWO is
     * 10 here against 21 there.
     */
    public static final int EVATYPE_HAQ = 4;
    public static final int EVATYPE_SLEDAI = 5;
    public static final int EVATYPE_LN = 6;
    public static final int EVATYPE_EGFR = 7;
    public static final int EVATYPE_UPR = 8;
    public static final int EVATYPE_IGA = 9;
    public static final int EVATYPE_GOUT_TWO = 10;
    public static final int EVATYPE_SF36 = 11;
    public static final int EVATYPE_HADS = 12;
    public static final int EVATYPE_BD = 13;
    public static final int EVATYPE_OA = 14;
    public static final int EVATYPE_WOMAC = 15;
    /**
     * The list jumps from 15 to 18, so 16 and 17 have no constant here.
     */
    public static final int EVATYPE_TABP = 18;
    public static final int EVATYPE_PSA_PASI = 19;
    public static final int EVATYPE_PSA = 20;
    public static final int EVATYPE_PSS = 21;
    public static final int EVATYPE_AS = 22;
    public static final int EVATYPE_IGG4 = 23;

    // DAS28HAQ
    public List<EvaluateViewEntity> evaluateBodyViewList = new ArrayList<EvaluateViewEntity>();
    /**
     * The body, left hand and right hand lists of the DAS28HAQ group start empty and hold
     * EvaluateViewEntity items.
     */
    public List<EvaluateViewEntity> evaluateLeftHandViewList = new ArrayList<EvaluateViewEntity>();
    public List<EvaluateViewEntity> evaluateRightHandViewList = new ArrayList<EvaluateViewEntity>();
    public String das28result = "";
    public String haqresult = "";
    public String mssresult = "";
    public int tenderCount = 0;
    public int swellingCount = 0;
    public double esrValue = 0;
    public double crpVaule = 0;
    public int hotScore = 0;
    public int drEvaScore = 0;
    /**
     * das28score and haqscore have no initializer and start at 0.0, the same as the explicitly
     * zeroed fields above.
     */
    public double das28score;
    public double haqscore;
    public List<EvaluateDataEntity> evaluateHaqDataList = new ArrayList<EvaluateDataEntity>();

    // 痛风
    public String goutresult = "";
    /**
     * goutUaValue has no initializer, so it reads 0.0 until set.
     */
    public double goutUaValue;
    public List<EvaluateDataEntity> evaluateGoutDataList = new ArrayList<EvaluateDataEntity>();

    // ASDAS
    public String asdasresult = "";
    public double asdasscore;
    public double asdasEsrValue = 0;
    public double asdasCrpValue = 0;
    public List<EvaluateDataEntity> evaluateAsdasDataList = new ArrayList<EvaluateDataEntity>();

    // SLEDAI
    public String sledairesult = "";
    public double sledaiscore;
    public List<EvaluateDataEntity> evaluateSleDataList = new ArrayList<EvaluateDataEntity>();

    // LN
    public String lnresult = "";
    public double lnscore;
    public List<EvaluateDataEntity> evaluateLnDataList = new ArrayList<EvaluateDataEntity>();

    // EGFR
    // 成人
    // 第一种计算方法
    public String egfrresult_egfr;
    /**
     * Unlike most groups above, the eGFR result strings have no initializer and stay null until
     * set.
     */
    public double egfrscore_egfr;

    // 第二种计算方法
    public String egfrresult_epi;
    public double egfrscore_epi;

    // 第三种计算方法
    public String egfrresult_cegfr;
    public double egfrscore_cegfr;

    // 儿童
    public String egfrresult_ccr;
    public double egfrscore_ccr;

    // 总评
    public String egfrresult;
    public double egfrscore;
    /**
     * Only the overall and EPI eGFR figures carry a trend int; the other methods keep a result and
     * a score only.
     */
    public int egfrtrend;

    public int egfrtrend_epi;

    // UPR
    public String uprresult = "";
    public double uprscore;

    // 最新痛风
    public String gouttworesult;
    public double gouttwoscore;
    public List<EvaluateDataEntity> evaluateGoutTwoDataList = new ArrayList<EvaluateDataEntity>();

    // SF-36
    public String sf36result;

    /**
     * Each SF-36 subscale repeats the same triple of result text, score and trend int, keyed by a
     * suffix that matches an ANSWER_TYPE_SF36 code in EvaluateAnswerType; sf36result above stands
     * apart from these.
     */
    public String sf36result_pf;
    public double sf36score_pf;
    public int sf36trend_pf;

    public String sf36result_rp;
    public double sf36score_rp;
    public int sf36trend_rp;
    public String sf36result_re;
    public double sf36score_re;
    public int sf36trend_re;
    public String sf36result_vt;
    public double sf36score_vt;
    public int sf36trend_vt;
    public String sf36result_mh;
    public double sf36score_mh;
    public int sf36trend_mh;
    public String sf36result_sf;
    public double sf36score_sf;
    public int sf36trend_sf;
    public String sf36result_bp;
    public double sf36score_bp;
    public int sf36trend_bp;
    public String sf36result_gh;
    public double sf36score_gh;
    public int sf36trend_gh;
    public String sf36result_ht;
    public double sf36score_ht;
    public int sf36trend_ht;
    public String sf36result_mht;
    public double sf36score_mht;
    public int sf36trend_mht;
    public String sf36result_pht;
    public double sf36score_pht;
    public int sf36trend_pht;
    public String sf36result_total;
    public double sf36score_total;
    public int sf36trend_total;

    /**
     * One question list serves every SF-36 subscale.
     */
    public List<EvaluateDataEntity> evaluateSF36DataList = new ArrayList<EvaluateDataEntity>();

    // HADS
    public String hadsresult_anx;
    public double hadsscore_anx;

    public String hadsresult_dep;
    public double hadsscore_dep;

    public List<EvaluateDataEntity> evaluateHadsDataList = new ArrayList<EvaluateDataEntity>();

    // BD
    public String bdresult = "";
    public List<EvaluateDataEntity> evaluateBdDataList = new ArrayList<EvaluateDataEntity>();
    /**
     * The BD ESR and CRP values start at -1, unlike the 0 defaults of the DAS28 and ASDAS ones, so
     * a stored 0 can be told apart from a value never set.
     */
    public double bdEsrValue = -1;
    public double bdCrpValue = -1;
    public double bdscore_bdcaf;
    public double bdscore_emrai;

    // 骨关节退行性疾病评估
    public List<EvaluateDataEntity> evaluateOaDataList = new ArrayList<EvaluateDataEntity>();
    public String oaresult;
    public double oascore;

    // WOMAC骨关节指数查询
    public List<EvaluateDataEntity> evaluateWomacDataList = new ArrayList<EvaluateDataEntity>();
    public String womacresult;
    public double womacscore;

    // 银屑病严重程度检查
    public String psaresult = "";
    /**
     * The psoriasis group keeps one result text and one question list, with separate doubles below
     * for the PASI and BSA scores.
     */
    public List<EvaluateDataEntity> evaluatePsaDataList = new ArrayList<EvaluateDataEntity>();
    // 银屑病pasi评估
    public double psascore_pasi;
    // 银屑病bsa评估
    public double psascore_bsa;
    // IGA
    public String igaresult;
    public double igascore;
    /**
     * IGA adds a free-text igadetails string beside the usual result and score.
     */
    public String igadetails;

    // TABP
    public String tabpresult_l;
    public String tabpresult_th;
    public String tabpresult_ch;
    public String tabpresult_total;
    public String tabpresult;

    /**
     * TABP keeps four scores matching its four part result strings, while the overall tabpresult
     * has no score of its own.
     */
    public double tabpscore_l;
    public double tabpscore_th;
    public double tabpscore_ch;
    public double tabpscore_total;

    /**
     * From here on every JSON key equals its field name, so the annotation keeps the mapping
     * intact if a field is renamed.
     */
    @SerializedName("answerpic")
    public List<AnswerPicEntity> answerpic;
    @SerializedName("useradvicelist")
    public List<UserAdviceEntity> useradvicelist;
    @SerializedName("answerlist")
    public List<AnswerEntity> answerlist;
    /**
     * newanswerlist, answerlist and new_answer_list are bound to different keys, so a reply may
     * fill any of them independently.
     */
    @SerializedName("newanswerlist")
    public List<AnswerEntity> newanswerlist;
    @SerializedName("answerresult")
    public List<AnswerResultEntity> answerresult;

    @SerializedName("answerscore")
    public List<AnswerScoreEntity> answerscore;

    @SerializedName("createdate")
    public String createdate;
    /**
     * evaluateresult_id is an int while ower_evaluateresult_id is a String, so comparing the two
     * requires converting one.
     */
    @SerializedName("evaluateresult_id")
    public int evaluateresult_id;
    @SerializedName("evaluate_type")
    public int evaluate_type;
    @SerializedName("ower_evaluateresult_id")
    public String ower_evaluateresult_id;
    @SerializedName("answer_owner")
    public String answer_owner;
    @SerializedName("full_result")
    public String full_result;
    @SerializedName("new_answer_list")
    public List<AnswerEntity> new_answer_list;
}
