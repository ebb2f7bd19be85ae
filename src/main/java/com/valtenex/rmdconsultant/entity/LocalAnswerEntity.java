/*
 * Holds one answer option of a questionnaire item: its score, a min and max number, the chosen
 * value, a type and an optional list of nested options of the same type.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 答案结构
 *
 */
public class LocalAnswerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int item_id;

    public String item_name = "";

    public double score;

    /**
     * 最大值
     */
    public int max_number;

    /**
     * 最小值
     */
    public int min_number;

    public double select_number;

    public ArrayList<LocalAnswerEntity> child_list;

    /**
     * 答案类型
     */
    public int select_type;

    public LocalAnswerEntity() {
    }

    /**
     * select_type is always set to 0 here; a null item_name passed in replaces the empty-string
     * default.
     */
    public LocalAnswerEntity(int item_id, String item_name, double score,
                             int max_number, int min_number, double select_number, ArrayList<LocalAnswerEntity> child_list) {
        this();
        this.item_id = item_id;
        this.item_name = item_name;
        this.score = score;
        this.max_number = max_number;
        this.min_number = min_number;
        this.select_number = select_number;
        this.child_list = child_list;
        this.select_type = 0;
    }

    /**
     * Returns false for null or any other type, and otherwise true exactly when item_id matches,
     * even if names, scores or child lists differ, so contains and indexOf on a list of answers
     * match by id.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null && o instanceof LocalAnswerEntity) {
            LocalAnswerEntity lo = (LocalAnswerEntity) o;
            if (this.item_id == lo.item_id) {
                ret = true;
            }
        }
        return ret;
    }
}
