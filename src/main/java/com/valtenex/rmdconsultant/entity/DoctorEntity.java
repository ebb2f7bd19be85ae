/*
 * Gson-mapped doctor profile: id, name, title, qmd, skill, place and department names, head image
 * path and wx_url, all kept as strings.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorEntity implements Serializable {

	/**
	 * Fixed serialVersionUID, so serialized copies stay readable across compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = -1216592316303280316L;

	/**
	 * id is a string, so comparing doctors needs equals rather than ==.
	 */
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("title")
	private String title;
	@SerializedName("qmd")
	private String qmd;
	@SerializedName("skill")
	private String skill;
	/**
	 * place_name and department_name are names only; no ids for them are kept here.
	 */
	@SerializedName("place_name")
	private String place_name;
	@SerializedName("department_name")
	private String department_name;
	/**
	 * head_img_path and wx_url hold whatever the server sends; nothing here checks them or
	 * completes them into full URLs.
	 */
	@SerializedName("head_img_path")
	private String head_img_path;
	@SerializedName("wx_url")
	private String wx_url;

	public String getDepartment_name() {
		return department_name;
	}

	public String getHead_img_path() {
		return head_img_path;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPlace_name() {
		return place_name;
	}

	public String getQmd() {
		return qmd;
	}

	public String getSkill() {
		return skill;
	}

	public String getTitle() {
		return title;
	}
	
	public String getWx_url() {
		return wx_url;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public void setHead_img_path(String head_img_path) {
		this.head_img_path = head_img_path;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}

	public void setQmd(String qmd) {
		this.qmd = qmd;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setWx_url(String wx_url) {
		this.wx_url = wx_url;
	}

}
