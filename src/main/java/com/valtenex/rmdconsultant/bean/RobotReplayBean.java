/*
 * The candidate replies sit directly under robot_answer, with no data wrapper as in PhraseBean.
 * Their id is an int, so an absent id reads as 0.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 智能辅助回复：按患者的问题给出的候选回复（标题与内容）
 */
public class RobotReplayBean {

    private List<RobotAnswerBean> robot_answer;

    public List<RobotAnswerBean> getRobot_answer() {
        return robot_answer;
    }

    public static class RobotAnswerBean {

        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
