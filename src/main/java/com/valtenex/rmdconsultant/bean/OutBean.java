package com.valtenex.rmdconsultant.bean;

/**
 * The address of an outside page (such as the health mall) that the server hands out.
 */
public class OutBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
