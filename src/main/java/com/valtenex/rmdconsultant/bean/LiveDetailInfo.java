package com.valtenex.rmdconsultant.bean;

/**
 * The reply that carries the detail of a live activity under "data".
 */
public class LiveDetailInfo extends BaseBean<LiveDetailInfo.DataBean> {

    /** The "data" of the reply. */
    public static class DataBean {
        private LiveActivityEntity detail;

        public LiveActivityEntity getDetail() {
            return detail;
        }
    }
}
