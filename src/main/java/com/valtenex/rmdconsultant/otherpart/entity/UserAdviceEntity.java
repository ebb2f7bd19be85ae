/*
 * Plain Serializable holder for one advice record: knowledge text, a doctor's note and name, an
 * attached action and a read status. Every field is private and is reached only through its getter
 * and setter. No value is checked or converted, so the int fields start at 0 and the String fields
 * at null until they are set.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

public class UserAdviceEntity implements Serializable {

	/**
	 * A fixed serialVersionUID of 1 lets Java deserialization accept earlier saved copies only
	 * while the field layout stays compatible, so change it if the fields change in an
	 * incompatible way.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String knowledge_title;
	private String knowledge_content;
	private String doctor_content;
	/**
	 * sourcetype, action_type and readstatus are raw ints whose meanings are not defined in this
	 * class, so callers must agree on the codes among themselves.
	 */
	private int sourcetype;
	private String doctor_name;
	private int action_id;
	private String action_title;
	private String action_content;
	private String action_path;
	private int action_cycle;
	private int action_type;
	private int readstatus;
	/**
	 * createdate stays a String, so any sorting or date arithmetic must parse it first.
	 */
	private String createdate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKnowledge_title() {
		return knowledge_title;
	}

	public void setKnowledge_title(String knowledge_title) {
		this.knowledge_title = knowledge_title;
	}

	public String getKnowledge_content() {
		return knowledge_content;
	}

	public void setKnowledge_content(String knowledge_content) {
		this.knowledge_content = knowledge_content;
	}

	public String getDoctor_content() {
		return doctor_content;
	}

	public void setDoctor_content(String doctor_content) {
		this.doctor_content = doctor_content;
	}

	public int getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(int sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public int getAction_id() {
		return action_id;
	}

	public void setAction_id(int action_id) {
		this.action_id = action_id;
	}

	public String getAction_title() {
		return action_title;
	}

	public void setAction_title(String action_title) {
		this.action_title = action_title;
	}

	public String getAction_content() {
		return action_content;
	}

	public void setAction_content(String action_content) {
		this.action_content = action_content;
	}

	public String getAction_path() {
		return action_path;
	}

	public void setAction_path(String action_path) {
		this.action_path = action_path;
	}

	public int getAction_cycle() {
		return action_cycle;
	}

	public void setAction_cycle(int action_cycle) {
		this.action_cycle = action_cycle;
	}

	public int getAction_type() {
		return action_type;
	}

	public void setAction_type(int action_type) {
		this.action_type = action_type;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getReadstatus() {
		return readstatus;
	}

	public void setReadstatus(int readstatus) {
		this.readstatus = readstatus;
	}
}
