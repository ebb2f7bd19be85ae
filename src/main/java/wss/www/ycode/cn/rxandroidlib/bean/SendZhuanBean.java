package wss.www.ycode.cn.rxandroidlib.bean;

/**
 * A doctor offered for a referral; SendHuanZhuanBean pairs it with its check mark.
 */
public class SendZhuanBean {
}
