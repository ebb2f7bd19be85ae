/*
 * Public-field Serializable item holding an id, a display value and a selected flag for one row of
 * a dialog list.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * 虚拟Dialog Data Entity
 */
public class DialogDataListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String value;
    public boolean isSelected;

}
