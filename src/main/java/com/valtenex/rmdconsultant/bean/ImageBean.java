package com.valtenex.rmdconsultant.bean;

/**
 * One picture of a patient's question: its address in pic.
 */
public class ImageBean {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
