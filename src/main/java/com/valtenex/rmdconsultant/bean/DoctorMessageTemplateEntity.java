/*
 * Pairs an int message template id with its text content. The id defaults to 0 when never set, so
 * a 0 does not show whether the id was missing or real.
 */
package com.valtenex.rmdconsultant.bean;

public class DoctorMessageTemplateEntity {

    private int message_template_id;
    private String message_template_content;

    public int getMessage_template_id() {
        return message_template_id;
    }

    public void setMessage_template_id(int message_template_id) {
        this.message_template_id = message_template_id;
    }

    public String getMessage_template_content() {
        return message_template_content;
    }

    public void setMessage_template_content(String message_template_content) {
        this.message_template_content = message_template_content;
    }
}
