/*
 * Turns dictionary data into DialogDataListEntity options: one method filters server dictionary
 * entries by type, keeping their order, and the other builds options from the local job-title
 * table, which exists only for type 2.
 */
package com.valtenex.rmdconsultant.globals;

import com.valtenex.rmdconsultant.bean.DialogDataListEntity;
import com.valtenex.rmdconsultant.bean.DictionaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典表中供选择框使用的选项：优先取服务器的字典（缓存），取不到时用本地的一份。
 * type 2：职称
 */
public class DefinitionDictionary {

    /** 本地职称表，编号与服务器字典一致 */
    private static final String[][] LOCAL_JOB = {
            {"1", "主任医师"},
            {"2", "副主任医师"},
            {"3", "主治医师"},
            {"4", "住院医师"},
    };

    /** 字典中类别为 type 的选项 */
    public static List<DialogDataListEntity> getDataJobListCache(List<DictionaryEntity> dictionaryList, int type) {
        List<DialogDataListEntity> list = new ArrayList<>();
        for (DictionaryEntity entity : dictionaryList) {
            // For type 2 this keeps only the entries whose type is 2, each becoming an option with
            // the entry's id and value.
            if (entity.getType() == type) {
                list.add(item(entity.getId(), entity.getValue()));
            }
        }
        return list;
    }

    /** 本地的类别为 type 的选项 */
    public static List<DialogDataListEntity> getDataJobListLocal(int type) {
        List<DialogDataListEntity> list = new ArrayList<>();
        // Any other type yields an empty list.
        if (type == 2) {
            for (String[] job : LOCAL_JOB) {
                list.add(item(job[0], job[1]));
            }
        }
        return list;
    }

    /**
     * Shared builder so both sources produce options the same way.
     */
    private static DialogDataListEntity item(String id, String value) {
        DialogDataListEntity entity = new DialogDataListEntity();
        entity.id = id;
        entity.value = value;
        return entity;
    }
}
