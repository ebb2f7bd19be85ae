/*
 * Holds the reply of getBannerData: a string code and message, and under data a list of doctor
 * activities. Each activity carries its id, name, target url, share url and two picture paths, one
 * for the home banner and one for the guide screen. Only getters exist, so all values come from
 * deserialisation by field name.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * Reply of getBannerData: the doctor activities shown as banners, each with a picture for the home
 * banner (main) and one for the guide screen (app).
 */
public class BannerBean {

    /**
     * The code is a string here, so a success check compares text rather than an int.
     */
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
        private List<DoctorActivityListBean> doctor_activity_list;

        public List<DoctorActivityListBean> getDoctor_activity_list() {
            return doctor_activity_list;
        }
    }

    public static class DoctorActivityListBean {
        private String id;
        private String activity_name;
        private String activity_url;
        /**
         * Picture for the home banner.
         */
        private String activity_main_img_path;
        /**
         * Picture for the guide screen.
         */
        private String activity_app_img_path;
        /**
         * Link used when the activity is shared, apart from activity_url.
         */
        private String share_url;

        public String getId() {
            return id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_url() {
            return activity_url;
        }

        public String getActivity_main_img_path() {
            return activity_main_img_path;
        }

        public String getActivity_app_img_path() {
            return activity_app_img_path;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
