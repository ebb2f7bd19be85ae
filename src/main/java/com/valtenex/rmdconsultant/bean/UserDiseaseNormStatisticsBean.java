/*
 * Carries per-indicator check statistics for users as a list of CheckNormListBean rows. Each row
 * names an indicator by check_norm_id and check_norm. It reports patient and abnormal-patient
 * counts, higher and lower counts, a proportion and proportion_patient_count. Counts and
 * proportions are Strings, so values like the sample 80.00% arrive already formatted and nothing
 * here computes them.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * desc: 用户标本数据统计
 */

public class UserDiseaseNormStatisticsBean {

    /**
     * The field has no access modifier, so other classes in this package can reach it without the
     * accessors.
     */
    List<CheckNormListBean> user_check_norm_statistics;

    public List<CheckNormListBean> getUser_check_norm_statistics() {
        return user_check_norm_statistics;
    }

    public void setUser_check_norm_statistics(List<CheckNormListBean> user_check_norm_statistics) {
        this.user_check_norm_statistics = user_check_norm_statistics;
    }

   /**
    * The class is static nested, so rows exist without an outer instance and a JSON mapper can
    * build them on their own.
    */
   public static class CheckNormListBean{

       /**
        * check_norm_id : 10001
        * check_norm : 总数
        * patient_count : 5
        * abnormal_patient_count : 4
        * proportion :80.00%
        */

       private String type;

       /**
        * check_norm
        * 类型：
        ①	肾综总数
        ②	HE4=阳性
        ③	CA125=阳性
        ④	HE4=阳性 且 CA125=阳性
        ⑤	（HE4=阳性 且 CA125=正常） >6个月
        ⑥	（HE4=阳性 且 CA125=正常） ≤6个月
        ⑦	（HE4=阳性 且 CA125=阳性） >6个月
        ⑧	（HE4=阳性 且 CA125=阳性） ≤6个月
        ⑨	CA125升高幅度
        ⑩	HE4升高幅度
        */
       private String higher_count;
       /**
        * All count fields are Strings. To do arithmetic, such as checking that the sample's 4
        * abnormal of 5 patients matches its 80.00% proportion, callers must parse them and handle
        * null or non-numeric text.
        */
       private String lower_count;

       private String proportion;
       /**
        * check_norm_id is the one int field in the row. When absent it reads 0, while the String
        * fields read null.
        */
       private int check_norm_id;

       public String getType() {
           return type;
       }

       public void setType(String type) {
           this.type = type;
       }

       public String getHigher_count() {
           return higher_count;
       }

       public void setHigher_count(String higher_count) {
           this.higher_count = higher_count;
       }

       public String getLower_count() {
           return lower_count;
       }

       public void setLower_count(String lower_count) {
           this.lower_count = lower_count;
       }

       public String getProportion() {
           return proportion;
       }

       public void setProportion(String proportion) {
           this.proportion = proportion;
       }

       public int getCheck_norm_id() {
           return check_norm_id;
       }

       public void setCheck_norm_id(int check_norm_id) {
           this.check_norm_id = check_norm_id;
       }

       /**
        * These three fields come after the accessors above but are ordinary members of the row.
        * Declaration order has no effect on name-based mapping.
        */
       private String check_norm;
       private String patient_count;
       private String abnormal_patient_count;

       public String getCheck_norm() {
           return check_norm;
       }

       public void setCheck_norm(String check_norm) {
           this.check_norm = check_norm;
       }

       public String getPatient_count() {
           return patient_count;
       }

       public void setPatient_count(String patient_count) {
           this.patient_count = patient_count;
       }

       public String getAbnormal_patient_count() {
           return abnormal_patient_count;
       }

       public void setAbnormal_patient_count(String abnormal_patient_count) {
           this.abnormal_patient_count = abnormal_patient_count;
       }

       /**
        * proportion_patient_count
        * check_norm_id占abnormal_patient_count的比例
        */
        private String proportion_patient_count;

       public String getProportion_patient_count() {
           return proportion_patient_count;
       }

       public void setProportion_patient_count(String proportion_patient_count) {
           this.proportion_patient_count = proportion_patient_count;
       }
   }


}
