package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 筛选页（page/filter.html）选中的条件：页面把 {"condition_list":[...]} 交回，界面经 Intent 传给
 * 患者列表，再把 condition_list 转成 JSON 作为查询参数发给服务器，回到筛选页时又原样交还给页面。
 * 每个条件按页面给出的键原样保存，一个也不丢。
 */
public class ConditionBean implements Serializable {

    private List<Map<String, Object>> condition_list;

    public List<Map<String, Object>> getCondition_list() {
        return condition_list;
    }
}
