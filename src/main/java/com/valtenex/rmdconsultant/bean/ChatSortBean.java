/*
 * Pairs a ChatBean friend record with a selection flag and a sort name that is computed lazily
 * from the remark or the friend's name.
 */
package com.valtenex.rmdconsultant.bean;

import com.hyphenate.easeui.bean.ChatBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class ChatSortBean {
    private boolean select;//是否被选中
    private String selectName;//转汉语拼音
    private ChatBean bean;//好友信息

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * On the first call with no name set, it builds the name from the remark, or from friend_name
     * when the remark is empty, and caches the result. The bean must be set first, and a later
     * setBean does not reset the cached value.
     */
    public String getSelectName() {
        if(selectName==null){//如果为空
            if(StringUtils.isEmpty(bean.getRemark())){//如果备注为空
                selectName= EaseCommonUtils.setUserInitialLetter(bean.getFriend_name(),null);
            }else{
                selectName= EaseCommonUtils.setUserInitialLetter(bean.getRemark(),null);
            }

        }
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public void setBean(ChatBean bean) {
        this.bean = bean;
    }

    public ChatBean getBean() {
        return bean;
    }
}
