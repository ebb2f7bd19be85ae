// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// one banner page: the image to show and its title.
package com.bannerlayout.model;

import java.io.Serializable;

public class BannerModel implements Serializable {
    private Object image;
    private String title;

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
