/*
 * Each category row gives an int id, a name and a patient count. No setters, so the values come
 * only from outside filling.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用药分布：按药品类别统计的用药人数。经 Intent 传给用药分布详情，所以可序列化。
 */
public class YongYaoFenBu implements Serializable {

    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    /**
     * This class must implement Serializable as well. Serializing the outer object writes every
     * element of category_list, and an element that is not serializable would throw
     * NotSerializableException.
     */
    public static class CategoryListBean implements Serializable {

        private int id;
        private String name;
        private int patient_count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPatient_count() {
            return patient_count;
        }
    }
}
