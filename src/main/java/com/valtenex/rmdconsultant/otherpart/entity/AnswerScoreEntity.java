/*
 * Pairs an integer type code with a double score, and turns a list of such pairs into a JSON array
 * string of objects keyed type and score. The TYPE_ constants name the codes; most of their values
 * match AnswerEntityV1's ANSWER_TYPE_ codes, though a few are named differently or exist in only
 * one of the two classes.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerScoreEntity implements Serializable
{
    /**
     * 得分信息
     */
    private static final long serialVersionUID = 1L;
    /**
     * A plain int; nothing here limits it to the TYPE_ values below.
     */
    private int type;// 类型
    private double score;// 得分
    
    /**
     * 将得分的集合转换为json字符串
     * 
     * @param arrayAnswerScoreInfo
     */
    public static String transferAnswerScoreInfoListToJsonString(List<AnswerScoreEntity> arrayAnswerScoreInfo)
    {
        JSONArray jsonarrayAnswerList = new JSONArray();
        // An empty list gives "[]"; entries are written in list order.
        for(AnswerScoreEntity answerScoreInfo : arrayAnswerScoreInfo)
        {
            JSONObject jsonRequestAnswer = new JSONObject();
            try
            {
                jsonRequestAnswer.putOpt("type", answerScoreInfo.getType());
                // org.json rejects NaN and infinite numbers with a JSONException, which the catch
                // below swallows, so a score of Double.NaN drops that entry and the array ends up
                // one element shorter than the list.
                jsonRequestAnswer.putOpt("score", answerScoreInfo.getScore());
                jsonarrayAnswerList.put(jsonRequestAnswer);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        
        return jsonarrayAnswerList.toString();
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return type;
    }
    
    public void setScore(double score)
    {
        this.score = score;
    }
    
    public double getScore()
    {
        return score;
    }
    
    /**
     * Between 1 and 80, codes 35, 45 to 53, 56 to 60, 62 to 66, 68 to 74 and 76 have no constant
     * here.
     */
    public static final int TYPE_DAS28 = 1;// DAS28
    public static final int TYPE_HAQ = 2;// HAQ
    public static final int TYPE_ACR = 3;// ACR
    public static final int TYPE_EULAR = 4;// EULAR
    public static final int TYPE_DIAGOUT = 5;// DIAGOUT
    public static final int TYPE_EVAGOUT = 6;// EVAGOUT
    public static final int TYPE_NYCSTANDARD = 7;// NYCSTANDARD
    public static final int TYPE_ESSG = 8;// ESSG
    public static final int TYPE_ASAS = 9;// ASAS
    public static final int TYPE_ASDAS = 10;// ASDAS
    public static final int TYPE_MS = 11;// MS
    public static final int TYPE_SLE = 12;// sle
    public static final int TYPE_LN = 13;// LN
    public static final int TYPE_DIASLE = 14;// DIASLE
    public static final int TYPE_EGFR = 15;// egfr
    public static final int TYPE_CEGFR = 16;// cegfr
    public static final int TYPE_CCR = 17;// ccr
    public static final int TYPE_UPR = 18;// UPR
    public static final int TYPE_DIAIGA = 19;// DIAIGA
    public static final int TYPE_EVAIGA = 20;// EVAIGA
    public static final int TYPE_EVAGOUT_TWO = 21;// EVAGOUT二次评估
    public static final int TYPE_EPI = 22;// EPI
    public static final int TYPE_SF36_PF = 23;// SF36_PF
    public static final int TYPE_SF36_RP = 24;// SF36_RP
    public static final int TYPE_SF36_RE = 25;// SF36_RE
    public static final int TYPE_SF36_VT = 26;// SF36_VT
    public static final int TYPE_SF36_MH = 27;// SF36_MH
    public static final int TYPE_SF36_SF = 28;// SF36_SF
    public static final int TYPE_SF36_BP = 29;// SF36_BP
    public static final int TYPE_SF36_GH = 30;// SF36_GH
    public static final int TYPE_SF36_HT = 31;// SF36_HT
    public static final int TYPE_SF36_MHT = 32;// SF36_MHT
    public static final int TYPE_SF36_PHT = 33;// SF36_PHT
    public static final int TYPE_SF36_TOTAL = 34;// SF36_TOTAL
    public static final int TYPE_HADS_ANX = 36;// HADS_ANX
    public static final int TYPE_HADS_DEP = 37;// HADS_DEP
    public static final int TYPE_EVABD_BDCAF = 38;// EVABD_BDCAF
    public static final int TYPE_EVABD_EMRAI = 39;// EVABD_EMRAI
    public static final int TYPE_DIABD = 40;// DIABD
    public static final int TYPE_DIAOA_CC = 41;// DIAOA_CC
    /**
     * Declared before 42; value 43 is named TYPE_DIABD_CRC here but ANSWER_TYPE_DIAOA_CRC in
     * AnswerEntityV1.
     */
    public static final int TYPE_DIABD_CRC = 43;// DIABD_CRC
    public static final int TYPE_EVAOA = 42;// EVAOA
    public static final int TYPE_WOMAC = 44;// WOMAC
    public static final int TYPE_EVAPSA_PASI = 61;// 区域严重度指数PASI
    public static final int TYPE_SDAI = 54;// SDAI
    public static final int TYPE_CDAI = 55;// CDAI
    
    /**
     * 79 and 80 have no ANSWER_TYPE_ counterpart in AnswerEntityV1.
     */
    public static final int TYPE_ASS_IGG4_RESULT = 79;
    public static final int TYPE_DIS_IGG4_RESULT = 80;
    
    public static final int TYPE_EVAPSA_BSA = 67;// BSA体表面积受累
    
    /**
     * 77, 78 and 75 reuse the values that AnswerEntityV1 gives to ANSWER_TYPE_ASS_BASDAI_RESULT,
     * ANSWER_TYPE_ASS_BASFI_RESULT and ANSWER_TYPE_ASS_ESSPRI, under different names here.
     */
    public static final int TYPE_EVAPSA_BASDAI = 77;// BASDAI
    
    public static final int TYPE_EVAPSA_BASFI = 78;// BASFI
    
    public static final int TYPE_EVAPSA_PSS = 75;// PSS
    
}
