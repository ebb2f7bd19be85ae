package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * A page of what the doctor sent to one patient: messages (consultDetail) and the gifts the
 * patient gave (giveGiftDetail), newest last, with a paging key per row.
 */
public class PatientCareListAddGitEntity {
    private List<PatientCareListBean> patient_care_list;

    public List<PatientCareListBean> getPatient_care_list() {
        return patient_care_list;
    }

    /** One row: either a message or a gift. */
    public static class PatientCareListBean {
        private String last_sort_id;
        private ConsultDetailBean consultDetail;
        private GiveGiftDetailBean giveGiftDetail;

        public String getLast_sort_id() {
            return last_sort_id;
        }

        public ConsultDetailBean getConsultDetail() {
            return consultDetail;
        }

        public GiveGiftDetailBean getGiveGiftDetail() {
            return giveGiftDetail;
        }
    }

    /** A message the doctor sent: its text and when. */
    public static class ConsultDetailBean {
        private String send_time;
        private String send_content;

        public String getSend_time() {
            return send_time;
        }

        public String getSend_content() {
            return send_content;
        }
    }

    /** A gift the patient gave: when, the words with it, the gift's name, price and picture. */
    public static class GiveGiftDetailBean {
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
}
