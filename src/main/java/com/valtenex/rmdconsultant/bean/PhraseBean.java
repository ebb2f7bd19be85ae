/*
 * Wraps a page of common replies under data.phrase_list. Callers reach it through
 * getData().getPhrase_list(), and either step returns null when the reply lacks it.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the doctor's common replies (phrases), as the server sends it.
 */
public class PhraseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PhraseListBean> phrase_list;

        public List<PhraseListBean> getPhrase_list() {
            return phrase_list;
        }

        public static class PhraseListBean {
            private String id;
            private String title;
            private String content;
            /**
             * Each phrase carries its own cursor string, kept as text like the phrase's own id.
             */
            private String last_sort_id;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
