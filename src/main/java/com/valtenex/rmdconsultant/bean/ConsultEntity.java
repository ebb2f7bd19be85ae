package com.valtenex.rmdconsultant.bean;

/**
 * One patient question in the doctor's consultation list: who asked (name, sex, avatar), when
 * (create_datetime, yyyyMMddHHmmss), the consult_id that opens its conversation and the
 * last_sort_id the next page starts after.
 */
public class ConsultEntity {

    private String consult_id;
    private String user_name;
    private String sex;
    private String user_head_path;
    private String create_datetime;
    private String last_sort_id;

    public String getConsult_id() {
        return consult_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_head_path() {
        return user_head_path;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }
}
