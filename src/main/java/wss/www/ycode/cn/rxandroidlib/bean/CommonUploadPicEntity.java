/*
 * Holds four strings describing one uploaded file: id, number, URL and full upload path. It is a
 * plain serializable bean, filled either by the all-argument constructor or by the no-argument
 * constructor followed by the setters; toString prints all four values.
 */
package wss.www.ycode.cn.rxandroidlib.bean;

import java.io.Serializable;

public class CommonUploadPicEntity implements Serializable {
    /**
     * A fixed value keeps instances serialized earlier readable after compatible changes to the
     * class; change it only to reject old serialized forms.
     */
    private static final long serialVersionUID = -1216592316303280318L;
    /**
     * 文件id
     */
    private String file_id;
    /**
     * 文件编号
     */
    private String file_no;
    /**
     * 关联url
     */
    private String file_url;
    /**
     * 上传路径
     */
    private String file_full_path;

    /**
     * All four fields stay null until a setter is called.
     */
    public CommonUploadPicEntity() {
    }

    public CommonUploadPicEntity(String file_id, String file_no, String file_url, String file_full_path) {
        this.file_id = file_id;
        this.file_no = file_no;
        this.file_url = file_url;
        this.file_full_path = file_full_path;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_full_path() {
        return file_full_path;
    }

    public void setFile_full_path(String file_full_path) {
        this.file_full_path = file_full_path;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. file_id='null'.
        return "CommonUploadPicEntity{" +
                "file_id='" + file_id + '\'' +
                ", file_no='" + file_no + '\'' +
                ", file_url='" + file_url + '\'' +
                ", file_full_path='" + file_full_path + '\'' +
                '}';
    }
}
