package com.valtenex.rmdconsultant.bean;

/**
 * A gift a patient gave the doctor in a consultation: when, the words with it, the gift's name,
 * price and picture.
 */
public class GiftEntity {

    private String give_time;
    private String give_content;
    private String gift_name;
    private String price;
    private String gift_img;

    public String getGive_time() {
        return give_time;
    }

    public String getGive_content() {
        return give_content;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getPrice() {
        return price;
    }

    public String getGift_img() {
        return gift_img;
    }
}
