/*
 * Wraps the list of DoctorMessageTemplateEntity items in the field list, stored by reference and
 * null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 医生消息模板列表
 */
public class DoctorMessageTemplateBean {

    private List<DoctorMessageTemplateEntity> list;

    public List<DoctorMessageTemplateEntity> getList() {
        return list;
    }

    public void setList(List<DoctorMessageTemplateEntity> list) {
        this.list = list;
    }
}
