package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地调查评估项实体类
 */
public class QuestionEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves answer_list null and item_type 0, and 0 matches none of the QTYPE constants below.
	 */
	public QuestionEntity(){
	}
	
	/**
	 * 生成存在自定义答案的问题
	 * @param item_id 问题id
	 * @param item_content 问题标题
	 * @param item_type 问题类型
	 * @param answer_list 答案列表
	 */
	public QuestionEntity(int item_id, String item_content, int item_type, ArrayList<LocalAnswerEntity> answer_list) {
		this();
		this.item_id = item_id;
		this.item_content = item_content;
		this.item_type = item_type;
		
		// The list is stored by reference, so later changes to the caller's list show up in this
		// question.
		this.answer_list = answer_list;
	}

	/** DAS-28 调查评估表 */
	public final static int QTYPE_PIC_DAS28 = 1;
	/** 滑动条选择调查评估项 */
	public final static int QTYPE_NUM_SLIDE = 2;
	/** 带文本框显示的滑动项选择调查评估项 */
	public final static int QTYPE_NUM_SEEKBAR = 3;
	/** 单选调查评估项 */
	public final static int QTYPE_SELECT_SINGLE = 4;
	/** 数值填写调查评估项 */
	public final static int QTYPE_NUM_FILL = 5;	
	/** 单选调查评估项(特殊项1（激烈运动）) */
	public final static int QTYPE_SELECT_PECIAL = 6;
	/** 多选调查评估项 */
	public final static int QTYPE_SELECT_MULTI = 7;
	/** 介绍项（仅作显示） */
	public final static int QTYPE_INTRO = 8;
	/** 单选调查评估项(特殊项3（高血压史、慢性阻塞性肺病）) */
	public final static int QTYPE_SELECT_PECIAL_TWO = 9;
	/** 单选调查评估项(特殊项3（高血压史、慢性阻塞性肺病、能否运动）) */
	public final static int QTYPE_SELECT_PECIAL_THREE = 10;
	/** 带文本填写项的单选调查项 */
	public final static int QTYPE_TEXT_FILL = 11;
	
	/* 属性 */
	
	/** 项目id*/
	public int item_id;
	/** 项目类型*/
	public int item_type;
	/** 项目标题*/
	public String item_content;
	
	/** 自定义答案列表*/
	public ArrayList<LocalAnswerEntity> answer_list;

	
	
	
	
}
