/*
 * Holds one questionnaire item: its id, its text, an int item_type named by the QTYPE_ constants 1
 * to 10, and its list of LocalAnswerEntity options.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问卷题目结构
 *
 */
public class QuestionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The type codes run from 1 to 10 without gaps; item_type is never checked against them, so
     * any other int passes through.
     */
    public static final int QTYPE_PIC_DAS28 = 1;
    /**
     * 类型  滑动
     */
    public static final int QTYPE_NUM_SLIDE = 2;
    /**
     * 类型  拖动
     */
    public static final int QTYPE_NUM_SEEKBAR = 3;
    /**
     * 类型  单选
     */
    public static final int QTYPE_SELECT_SINGLE = 4;
    /**
     * 类型  填空题
     */
    public static final int QTYPE_NUM_FILL = 5;
    /**
     * 类型  伪单选
     */
    public static final int QTYPE_SELECT_PECIAL = 6;
    /**
     * 类型  多选
     */
    public static final int QTYPE_SELECT_MULTI = 7;
    /**
     * 类型  上传照片
     */
    public static final int QTYPE_UPLOAD_IMG = 8;
    /**
     * 类型  伪单选
     */
    public static final int QTYPE_SELECT_PECIAL_TWO = 9;
    /**
     * 类型  伪单选
     */
    public static final int QTYPE_SELECT_PECIAL_THREE = 10;
    /**
     * 问题内容
     */
    public String item_content;
    /**
     * 答案列表
     */
    public ArrayList<LocalAnswerEntity> answer_list;

    /**
     * 题目序号
     */
    public int item_id;
    /**
     * 题目类型
     */
    public int item_type;

    public QuestionEntity() {
    }

    /**
     * The third argument lands in item_type despite being named select_type; the answer list is
     * stored by reference, not copied.
     */
    public QuestionEntity(int item_id, String item_content, int select_type,
                          ArrayList<LocalAnswerEntity> answer_list) {
        this();
        this.item_id = item_id;
        this.item_content = item_content;
        this.item_type = select_type;
        this.answer_list = answer_list;
    }
}
