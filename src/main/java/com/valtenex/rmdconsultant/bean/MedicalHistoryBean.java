package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * A patient's medical history: groups of questions (a class name each) with the answers given.
 */
public class MedicalHistoryBean {
    private List<UserMedicalHistoryListBean> user_medical_history_list;

    public List<UserMedicalHistoryListBean> getUser_medical_history_list() {
        return user_medical_history_list;
    }

    /** One group of history questions. */
    public static class UserMedicalHistoryListBean {
        private String question_class;
        private List<QuestionListBean> question_list;

        public String getQuestion_class() {
            return question_class;
        }

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        /** One question and the option the patient chose. */
        public static class QuestionListBean {
            private String question_content;
            private String option_content;

            public String getQuestion_content() {
                return question_content;
            }

            public String getOption_content() {
                return option_content;
            }
        }
    }
}
