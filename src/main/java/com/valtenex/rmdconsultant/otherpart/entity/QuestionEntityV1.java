/*
 * Holds one survey question: an id, its text, a type code and its answer list, reachable either
 * through the public fields or through the matching getters and setters. The full constructor
 * calls the no-argument one first and then fills every field, and the class is Serializable so a
 * built question can travel as one object.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionEntityV1 implements Serializable{
	/**
	 * DAS28问卷调查实体
	 */
	private static final long serialVersionUID = 9141916095490825641L;
	/**
	 * The type codes run from 1 to 11 with no gaps, and nothing in this class checks item_type
	 * against them, so a new question type needs a number not used here.
	 */
	public static final int QTYPE_PIC_DAS28=1;
	public static final int QTYPE_NUM_SLIDE=2;
	public static final int QTYPE_NUM_SEEKBAR=3;
	public static final int QTYPE_SELECT_SINGLE=4;
	public static final int QTYPE_NUM_FILL=5;
	public static final int QTYPE_SELECT_PECIAL=6;
	public static final int QTYPE_SELECT_MULTI=7;
	
	public static final int QTYPE_INTRO=8;
	
	public static final int QTYPE_SELECT_PECIAL_TWO=9;
	public static final int QTYPE_SELECT_PECIAL_THREE=10;
	public static final int QTYPE_TEXT_FILL=11;
	
	public int item_id;
	public String item_content;
	public int item_type;
	public ArrayList<AnswerEntityV1> answer_list;
	public int getItemId() {
		return item_id;
	}
	public void setItemId(int item_id) {
		this.item_id = item_id;
	}
	public String getItemContent() {
		return item_content;
	}
	public void setItemContent(String item_content) {
		this.item_content = item_content;
	}
	public int getItemType() {
		return item_type;
	}

	public void setItemType(int item_type) {
		this.item_type = item_type;
	}

	
	public ArrayList<AnswerEntityV1> getAnswerList() {
		return answer_list;
	}
	public void setAnswerList(ArrayList<AnswerEntityV1> answer_list) {
		this.answer_list = answer_list;
	}

	public QuestionEntityV1() {
		super();
	}
	public QuestionEntityV1(int item_id, String item_content, int item_type,
			ArrayList<AnswerEntityV1> answer_list) {
		// The answer list is stored as given, not copied, so later changes the caller makes to it
		// show up in this question.
		this();
		this.item_id = item_id;
		this.item_content = item_content;
		this.item_type = item_type;
		this.answer_list = answer_list;
	}
}
