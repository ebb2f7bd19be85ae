package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The doctors a referral or joint consultation can go to (searchReferralDoctor,
 * searchConsultationDoctor): {data: {doctor_list}}.
 */
public class DoctorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DoctorListBean> doctor_list;

        public List<DoctorListBean> getDoctor_list() {
            return doctor_list;
        }

        /**
         * One doctor; sex 1 is male, 2 female; is_friend 1 when the doctor is already a friend.
         * last_sort_id is the paging cursor of the next page.
         */
        public static class DoctorListBean implements Serializable {
            private String id;
            private String name;
            private int sex;
            private String qualifications;
            private String place_name;
            private String department_name;
            private String head_img_path;
            private int is_friend;
            private int last_sort_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getQualifications() {
                return qualifications;
            }

            public String getPlace_name() {
                return place_name;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public String getHead_img_path() {
                return head_img_path;
            }

            public int getIs_friend() {
                return is_friend;
            }

            public int getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
