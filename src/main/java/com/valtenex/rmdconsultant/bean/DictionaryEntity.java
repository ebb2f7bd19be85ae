/*
 * Holds one entry of the domain dictionary table: its category (type, 2 for professional titles),
 * the option id and the text shown. It is Serializable because the whole table is cached in
 * AppObjectBank in serialised form.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * 域名字典表的一项：type 是字典类别（2 为职称），id 与 value 是选项的编号和显示的文字。
 * 整张表缓存在 AppObjectBank 中（序列化保存）。
 */
public class DictionaryEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps a cached table readable after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private String value;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
