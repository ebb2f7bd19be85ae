/*
 * Lists integer codes for six assessment kinds; each value equals the matching EVATYPE constant in
 * EvaluateResultEntity, for example GOUT is 2 in both.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

// 评估类型
public class EvaluateType implements Serializable {
    private static final long serialVersionUID = 1L;

    public static int EVA_TYPE_DAS_HAQ = 1;        // DAS评分
    public static int EVA_TYPE_GOUT = 2;            // 痛风
    public static int EVA_TYPE_ASDAS = 3;            // ASDAS
    public static int EVA_TYPE_HAQ = 4;            // HAQ
    public static int EVA_TYPE_SLEDAI = 5;        // SLE评估
    public static int EVA_TYPE_LN = 6;            // LN评估
}
