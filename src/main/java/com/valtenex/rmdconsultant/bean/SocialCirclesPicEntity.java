package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * 社交圈图片: one picture of a post, its address in path.
 */
public class SocialCirclesPicEntity implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
