/*
 * Wraps the list of DoctorMessageTemplateRelationEntity items in the field list, stored by
 * reference and null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 医生消息模板关系列表
 */
public class DoctorMessageTemplateRelationBean {

    private List<DoctorMessageTemplateRelationEntity> list;

    public List<DoctorMessageTemplateRelationEntity> getList() {
        return list;
    }

    public void setList(List<DoctorMessageTemplateRelationEntity> list) {
        this.list = list;
    }
}
