/*
 * Reply of an image upload, read as a BaseBean whose payload type is DataBean. Callers go from
 * data to file to one of four string fields. Nothing here assigns any of them, so every getter
 * returns null until the fields are filled from outside.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 上传图片接口的返回：data.file 是服务器保存的文件（id、编号、地址）。
 */
public class UpImageBean extends BaseBean<UpImageBean.DataBean> {

    public static class DataBean {

        private FileBean file;

        public FileBean getFile() {
            return file;
        }

        public static class FileBean {

            private String file_id;
            private String file_no;
            private String file_url;
            private String file_full_path;

            public String getFile_id() {
                return file_id;
            }

            public String getFile_no() {
                return file_no;
            }

            public String getFile_url() {
                return file_url;
            }

            public String getFile_full_path() {
                return file_full_path;
            }
        }
    }
}
