package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

public class FileEntity implements Serializable {
	private static final long serialVersionUID = -3686931372104106289L;

	public String file_no;
	public String file_url;
	public String file_path;
	public String file_suffix;

	public FileEntity() {

	}

	/**
	 * All four parameters are Strings, so swapped arguments still compile. The order is number,
	 * URL, path, suffix.
	 */
	public FileEntity(String file_no, String file_url, String file_path,
			String file_suffix) {
		this();
		this.file_no = file_no;
		this.file_url = file_url;
		this.file_path = file_path;
		this.file_suffix = file_suffix;
	}

	/**
	 * @return the file_no
	 */
	public String getFileNo() {
		return file_no;
	}

	/**
	 * @param file_no
	 *            the file_no to set
	 */
	public void setFileNo(String file_no) {
		this.file_no = file_no;
	}

	/**
	 * @return the file_url
	 */
	public String getFileUrl() {
		return file_url;
	}

	/**
	 * @param file_url
	 *            the file_url to set
	 */
	public void setFileUrl(String file_url) {
		this.file_url = file_url;
	}

	/**
	 * @return the file_path
	 */
	public String getFileData() {
		// getFileData and setFileData read and write file_path, despite their names. The fields
		// are also public.
		return file_path;
	}

	/**
	 * @param file_path
	 *            the file_path to set
	 */
	public void setFileData(String file_path) {
		this.file_path = file_path;
	}

	/**
	 * @return the file_suffix
	 */
	public String getFileSuffix() {
		return file_suffix;
	}

	/**
	 * @param file_suffix
	 *            the file_suffix to set
	 */
	public void setFileSuffix(String file_suffix) {
		this.file_suffix = file_suffix;
	}
}
