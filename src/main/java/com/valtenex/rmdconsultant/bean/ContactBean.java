package com.valtenex.rmdconsultant.bean;

import android.net.Uri;

import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * One contact of the phone's address book: name, number, photo, and whether a friend of the
 * doctor has that number.
 */
public class ContactBean {

    private String name;
    private String number;
    private Long photoid;
    private Uri photo;
    private boolean friend;
    private String friendName;
    private String firstLetter;

    public ContactBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Long getPhotoid() {
        return photoid;
    }

    public void setPhotoid(Long photoid) {
        this.photoid = photoid;
    }

    public Uri getPhoto() {
        return photo;
    }

    public void setPhoto(Uri photo) {
        this.photo = photo;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    /** The upper-case initial (pinyin initial of a Chinese name) the list sorts and groups by, or "#". */
    public String getFirstLetter() {
        if (firstLetter == null) {
            firstLetter = EaseCommonUtils.setUserInitialLetter(name, null);
        }
        return firstLetter;
    }
}
