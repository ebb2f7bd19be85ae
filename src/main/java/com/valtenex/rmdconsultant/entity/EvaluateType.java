/*
 * Defines assessment-type codes 1 to 6 as static ints. Each code matches the EVATYPE_* constant
 * with the same number in EvaluateResultEntity, which also defines codes 7 to 10.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;

public class EvaluateType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * das28评估(和haq评估公用一个工具书)
     */
    public static int EVA_TYPE_DAS_HAQ = 1;

    /**
     * 痛风评估
     */
    public static int EVA_TYPE_GOUT = 2;

    /**
     * asdas评估
     */
    public static int EVA_TYPE_ASDAS = 3;

    /**
     * haq评估
     */
    public static int EVA_TYPE_HAQ = 4;

    /**
     * sledai评估
     */
    public static int EVA_TYPE_SLEDAI = 5;

    /**
     * 狼疮性肾炎评估
     */
    public static int EVA_TYPE_LN = 6;

}
