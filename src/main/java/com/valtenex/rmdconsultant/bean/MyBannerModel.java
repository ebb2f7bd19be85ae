package com.valtenex.rmdconsultant.bean;

import com.bannerlayout.model.BannerModel;

/**
 * A banner page of the home tab and the guide: the doctor activity behind it (id), the page it
 * opens (url) and the link that sharing sends (shareUrl). Serializable through BannerModel, so it
 * travels to BannerWebActivity as the "shareEntity" extra.
 */
public class MyBannerModel extends BannerModel {

    private String id;
    private String url;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
