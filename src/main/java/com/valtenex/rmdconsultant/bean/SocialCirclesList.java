/*
 * Wraps a single SocialCirclesEntity under the key social_circles, so one post can be read or
 * passed around as its own Serializable object.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

public class SocialCirclesList implements Serializable {

    private SocialCirclesEntity social_circles;

    public SocialCirclesEntity getSocial_circles() {
        return social_circles;
    }

    public void setSocial_circles(SocialCirclesEntity social_circles) {
        this.social_circles = social_circles;
    }



}
