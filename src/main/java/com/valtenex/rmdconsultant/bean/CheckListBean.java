/*
 * Holds the reply of getCheckNormShowStatus: categories of check items, each with its norm_list.
 * Beside the server's fields, the category and each item carry screen state (show, is_need,
 * is_scale) that the server does not send; these start false after deserialisation and are changed
 * only through their setters. show_status also has a setter, so the screen can toggle an item's
 * display before sending it back.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 医生查看检测项显示状态列表（getCheckNormShowStatus 的回复）
 * data : {"category_list":[{"category_id":"分类id","category_name":"分类名称",
 *         "norm_list":[{"norm_id":"检查项目id","norm_name":"检查项目名称","sex":"0 不限/1 男/2 女","show_status":"1 显示/0 不显示"}]}]}
 * show、is_need、is_scale 是界面状态：分类是否展开，项目是否选中，项目是否列出。
 */
public class CheckListBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryListBean> category_list;

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public static class CategoryListBean {
            private String category_id;
            private String category_name;
            /**
             * Screen state, not in the server JSON: whether the category is expanded; false until
             * setShow is called, so every category starts collapsed.
             */
            private boolean show;
            private List<NormListBean> norm_list;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<NormListBean> getNorm_list() {
                return norm_list;
            }

            public static class NormListBean {
                private String norm_id;
                private String norm_name;
                /**
                 * String code: "0" any sex, "1" male, "2" female.
                 */
                private String sex;
                /**
                 * String code: "1" shown, "0" hidden; compare as text.
                 */
                private String show_status;
                /**
                 * Screen state: whether the item is selected; starts false.
                 */
                private boolean is_need;
                /**
                 * Screen state: whether the item is listed; starts false.
                 */
                private boolean is_scale;

                public String getNorm_id() {
                    return norm_id;
                }

                public String getNorm_name() {
                    return norm_name;
                }

                public String getSex() {
                    return sex;
                }

                public String getShow_status() {
                    return show_status;
                }

                public void setShow_status(String show_status) {
                    this.show_status = show_status;
                }

                public boolean is_need() {
                    return is_need;
                }

                public void setIs_need(boolean is_need) {
                    this.is_need = is_need;
                }

                public boolean is_scale() {
                    return is_scale;
                }

                public void setIs_scale(boolean is_scale) {
                    this.is_scale = is_scale;
                }
            }
        }
    }
}
