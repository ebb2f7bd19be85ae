/*
 * Serializable wrapper around a list of DictionaryEntity items. The setter stores the reference it
 * is given and the getter returns that same reference, so the list is null until it is set.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

public class DictionaryResourceBean implements Serializable {
    private static final long serialVersionUID = -1216592316303280321L;

    private List<DictionaryEntity> dictionarylist;

    public List<DictionaryEntity> getDictionarylist() {
        return dictionarylist;
    }

    public void setDictionarylist(List<DictionaryEntity> dictionarylist) {
        this.dictionarylist = dictionarylist;
    }
}
