/*
 * Plain mutable data holder for a circle list reply. Ceshi keeps a code, a message, a total count
 * and one DataBean. DataBean keeps a list of SocialCirclesBean entries. Each entry holds scalar
 * fields, one ShareEntityBean and lists of SocialCirclesPicListBean, ReplyListBean and untyped
 * like items. No type here does more than read and write its own fields: there is no validation or
 * copying, so every getter returns the stored reference and every setter replaces it.
 */
package com.valtenex.rmdconsultant.presenter;

import java.util.List;

/**
 * 圈列表协议
 */
public class Ceshi {

    /**
     * Result code as an int; it reads 0 until setCode is called.
     */
    private int code;
    private String message;
    /**
     * total_count is kept as a String rather than a number, so callers must parse it before any
     * arithmetic.
     */
    private String total_count;
    /**
     * Holds the payload; it is null until setData is called, and getData hands back that same
     * object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the list of circle entries.
     */
    public static class DataBean {
        /**
         * The getter returns the stored list itself, so changes made through it show up in this
         * bean; it is null until set.
         */
        private List<SocialCirclesBean> social_circles;

        public List<SocialCirclesBean> getSocial_circles() {
            return social_circles;
        }

        public void setSocial_circles(List<SocialCirclesBean> social_circles) {
            this.social_circles = social_circles;
        }

        /**
         * One circle entry: author name, picture, place and sex, text and creation time, like and
         * reply data, an optional share and a picture list.
         */
        public static class SocialCirclesBean {

            private String social_circles_id;
            private String content;
            private String create_datetime;
            /**
             * can_like and can_reply are ints that read 0 until set, the same as an explicit 0
             * from a setter.
             */
            private int can_like;
            private int can_reply;
            private String sex;
            private String doctor_name;
            private String doctor_pic;
            private String doctor_place;
            /**
             * like_count and like_flag are also plain ints with a default of 0.
             */
            private int like_count;
            private int like_flag;
            private ShareEntityBean share_entity;
            /**
             * last_sort_id is stored on each entry rather than once on DataBean, so each item
             * carries its own value.
             */
            private String last_sort_id;
            private List<SocialCirclesPicListBean> social_circles_pic_list;
            /**
             * The wildcard element type means readers get Object elements, and nothing but null
             * can be added through this reference.
             */
            private List<?> like_doctor_list;
            private List<ReplyListBean> reply_list;

            /**
             * Accessors for last_sort_id sit before the others but behave the same: a plain read
             * and write with no checks.
             */
            public String getLast_sort_id() {
                return last_sort_id;
            }

            public void setLast_sort_id(String last_sort_id) {
                this.last_sort_id = last_sort_id;
            }

            public String getSocial_circles_id() {
                return social_circles_id;
            }

            public void setSocial_circles_id(String social_circles_id) {
                this.social_circles_id = social_circles_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_datetime() {
                return create_datetime;
            }

            public void setCreate_datetime(String create_datetime) {
                this.create_datetime = create_datetime;
            }

            public int getCan_like() {
                return can_like;
            }

            public void setCan_like(int can_like) {
                this.can_like = can_like;
            }

            public int getCan_reply() {
                return can_reply;
            }

            public void setCan_reply(int can_reply) {
                this.can_reply = can_reply;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getDoctor_pic() {
                return doctor_pic;
            }

            public void setDoctor_pic(String doctor_pic) {
                this.doctor_pic = doctor_pic;
            }

            public String getDoctor_place() {
                return doctor_place;
            }

            public void setDoctor_place(String doctor_place) {
                this.doctor_place = doctor_place;
            }

            /**
             * Returns the nested share object or null; callers must check for null before reading
             * its fields.
             */
            public ShareEntityBean getShare_entity() {
                return share_entity;
            }

            public void setShare_entity(ShareEntityBean share_entity) {
                this.share_entity = share_entity;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getLike_flag() {
                return like_flag;
            }

            public void setLike_flag(int like_flag) {
                this.like_flag = like_flag;
            }

            public List<SocialCirclesPicListBean> getSocial_circles_pic_list() {
                return social_circles_pic_list;
            }

            public void setSocial_circles_pic_list(List<SocialCirclesPicListBean> social_circles_pic_list) {
                this.social_circles_pic_list = social_circles_pic_list;
            }

            /**
             * Returns the untyped list unchanged; callers must cast its elements themselves.
             */
            public List<?> getLike_doctor_list() {
                return like_doctor_list;
            }

            public void setLike_doctor_list(List<?> like_doctor_list) {
                this.like_doctor_list = like_doctor_list;
            }

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * Six string fields for a shared item: source type and id, target type, and title,
             * image URL and link. All are null until set.
             */
            public static class ShareEntityBean {

                private String from_type;
                private String from_id;
                private String to_type;
                private String share_title;
                private String share_img_url;
                private String share_url;

                public String getFrom_type() {
                    return from_type;
                }

                public void setFrom_type(String from_type) {
                    this.from_type = from_type;
                }

                public String getFrom_id() {
                    return from_id;
                }

                public void setFrom_id(String from_id) {
                    this.from_id = from_id;
                }

                public String getTo_type() {
                    return to_type;
                }

                public void setTo_type(String to_type) {
                    this.to_type = to_type;
                }

                public String getShare_title() {
                    return share_title;
                }

                public void setShare_title(String share_title) {
                    this.share_title = share_title;
                }

                public String getShare_img_url() {
                    return share_img_url;
                }

                public void setShare_img_url(String share_img_url) {
                    this.share_img_url = share_img_url;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
                }
            }

            /**
             * Holds a single path string for one element of social_circles_pic_list.
             */
            public static class SocialCirclesPicListBean {

                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }

            /**
             * One reply, with its id, its content and the ids and names of the sending and
             * receiving doctors, all kept as strings.
             */
            public static class ReplyListBean {

                private String reply_id;
                private String content;
                private String from_doctor_id;
                private String from_doctor_name;
                private String to_doctor_id;
                private String to_doctor_name;

                /**
                 * Doctor ids stay strings here, so any numeric use needs parsing by the caller.
                 */
                public String getFrom_doctor_id() {
                    return from_doctor_id;
                }

                public void setFrom_doctor_id(String from_doctor_id) {
                    this.from_doctor_id = from_doctor_id;
                }

                public String getFrom_doctor_name() {
                    return from_doctor_name;
                }

                public void setFrom_doctor_name(String from_doctor_name) {
                    this.from_doctor_name = from_doctor_name;
                }

                public String getTo_doctor_id() {
                    return to_doctor_id;
                }

                public void setTo_doctor_id(String to_doctor_id) {
                    this.to_doctor_id = to_doctor_id;
                }

                public String getTo_doctor_name() {
                    return to_doctor_name;
                }

                public void setTo_doctor_name(String to_doctor_name) {
                    this.to_doctor_name = to_doctor_name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getReply_id() {
                    return reply_id;
                }

                public void setReply_id(String reply_id) {
                    this.reply_id = reply_id;
                }
            }
        }
    }
}
