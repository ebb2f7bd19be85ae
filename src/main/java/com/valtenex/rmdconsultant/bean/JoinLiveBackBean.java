package com.valtenex.rmdconsultant.bean;

/**
 * The reply that carries the live_detail of a live activity under "data".
 */
public class JoinLiveBackBean extends BaseBean<JoinLiveBackBean.DataBean> {

    /** The "data" of the reply. */
    public static class DataBean {
        private LiveActivityEntity live_detail;

        public LiveActivityEntity getLive_detail() {
            return live_detail;
        }
    }
}
