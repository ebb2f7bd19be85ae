package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The cities where doctors work (getDoctorCityList): {data: {doctorCityList}}.
 */
public class Citybean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DoctorCityListBean> doctorCityList;

        public List<DoctorCityListBean> getDoctorCityList() {
            return doctorCityList;
        }

        /**
         * One city; province_code is the district code the doctors are filtered by.
         */
        public static class DoctorCityListBean {
            private String name;
            private String province_code;

            public String getName() {
                return name;
            }

            public String getProvince_code() {
                return province_code;
            }
        }
    }
}
