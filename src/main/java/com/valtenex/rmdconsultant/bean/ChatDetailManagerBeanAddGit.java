package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 咨询详情: the patient of a consultation and its rows (getpatientconsultdetail), oldest first.
 * A row is a question (type 1) or a reply (type 2) in consultDetail, or a gift the patient gave
 * (entity_type 2) in giveGiftDetail.
 */
public class ChatDetailManagerBeanAddGit {

    private String user_id;
    private String user_name;
    private String user_head_path;
    private List<ConsultlistBean> consultlist;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head_path() {
        return user_head_path;
    }

    public List<ConsultlistBean> getConsultlist() {
        return consultlist;
    }

    /** One row: a question or reply, or a gift. */
    public static class ConsultlistBean {
        private int entity_type;
        private ConsultDetailBean consultDetail;
        private GiftEntity giveGiftDetail;

        public int getEntity_type() {
            return entity_type;
        }

        public ConsultDetailBean getConsultDetail() {
            return consultDetail;
        }

        public GiftEntity getGiveGiftDetail() {
            return giveGiftDetail;
        }
    }

    /** A question (type 1: text, voice, pictures) or a reply (type 2: text). */
    public static class ConsultDetailBean {
        private int type;
        private String content;
        private String voice;
        private String createdate;
        private List<ImageBean> imageList;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getVoice() {
            return voice;
        }

        public String getCreatedate() {
            return createdate;
        }

        public List<ImageBean> getImageList() {
            return imageList;
        }
    }
}
