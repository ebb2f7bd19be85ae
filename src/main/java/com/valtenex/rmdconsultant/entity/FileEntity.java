/*
 * Carries one upload file's number, disk path, suffix and Base64 content, which are set through
 * the four-argument constructor or through the setters.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;

/**
 * 上传文件的entity
 */
public class FileEntity implements Serializable {

	private static final long serialVersionUID = -3686931372104106289L;

	public String file_no;// 文件编号

	public String file_url;// 文件在硬盘中的绝对路径

	public String file_suffix;// 文件后缀

	public String file_path; // 文件的base64字符串

	/**
	 * The arguments run number, disk path, Base64 data, suffix, which differs from the order the
	 * fields are declared in; all four are Strings, so swapping two of them still compiles.
	 */
	public FileEntity(String file_no, String file_url, String file_path, String file_suffix) {
		this();
		this.file_no = file_no;
		this.file_url = file_url;
		this.file_path = file_path;
		this.file_suffix = file_suffix;
	}

	public FileEntity() {
		super();
	}

	/**
	 * Both FileData accessors work on file_path, the Base64 content, and not on file_url.
	 */
	public String getFileData() {
		return file_path;
	}

	public String getFileNo() {
		return file_no;
	}

	public String getFileSuffix() {
		return file_suffix;
	}

	public String getFileUrl() {
		return file_url;
	}

	public void setFileData(String file_path) {
		this.file_path = file_path;
	}

	public void setFileNo(String file_no) {
		this.file_no = file_no;
	}

	public void setFileSuffix(String file_suffix) {
		this.file_suffix = file_suffix;
	}

	public void setFileUrl(String file_url) {
		this.file_url = file_url;
	}

}
