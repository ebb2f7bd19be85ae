package com.valtenex.rmdconsultant.bean;

import java.util.List;
/**
 * The reply that carries the question_list of a live activity under "data".
 */
public class LiveQuestionBean extends BaseBean<LiveQuestionBean.DataBean> {

    /** The "data" of the reply. */
    public static class DataBean {
        private List<LiveActivityQuestionEntiry> question_list;

        public List<LiveActivityQuestionEntiry> getQuestion_list() {
            return question_list;
        }
    }
}
