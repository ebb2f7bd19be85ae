package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地调查评估项答案实体类
 */
public class LocalAnswerEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Gives item_name an empty string, so an answer built without a title never holds null there.
	 */
	public LocalAnswerEntity(){
		item_name = "";
	}
	
	/**项id*/
	public int item_id;
	
	/**类型*/
	public int select_type;
	/**项标题*/
	public String item_name;
	/**项分数*/
	public double score;
	/**最大值*/
	public int max_number;
	/**最小值*/
	public int min_number;
	/**选择数*/
	public double select_number;
	/**选择文本*/
	public String select_text;
	
	/**子答案列表*/
	public ArrayList<LocalAnswerEntity> child_list;
	
	/**
	 * 生成数值型调查评估项答案
	 * @param item_id 项id
	 * @param item_name 项标题
	 * @param score 项分数
	 * @param max_number 最大值（非数值型为0）
	 * @param min_number 最小值（非数值型为0）
	 * @param select_number 选择数
	 * @param child_list 选择项列表
	 */
	public LocalAnswerEntity(int item_id, String item_name, double score, int max_number, int min_number, double select_number, ArrayList<LocalAnswerEntity> child_list) {
		// Runs the no-arg constructor first. Its empty item_name is then overwritten, so passing
		// null still leaves null.
		this();
		this.item_id = item_id;
		this.item_name = item_name;
		this.score = score;
		this.max_number = max_number;
		this.min_number = min_number;
		this.select_number = select_number;
		this.child_list = child_list;
		select_type = 0;
	}
	
	/**
	 * 生成文本型调查评估项答案
	 * @param item_id 项id
	 * @param item_name 项标题
	 * @param score 项分数
	 * @param max_number 非文本型为0
	 * @param min_number 非文本型为0
	 * @param select_text 文本值；无文本时为“”
	 * @param child_list 选择项列表
	 */
	public LocalAnswerEntity(int item_id, String item_name, double score, int max_number, int min_number, String select_text, ArrayList<LocalAnswerEntity> child_list) {
		this();
		this.item_id = item_id;
		this.item_name = item_name;
		this.score = score;
		this.max_number = max_number;
		this.min_number = min_number;
		this.select_text = select_text;
		this.child_list = child_list;
		select_type = 0;
	}

	/**
	 * Two answers are equal when their item_id matches, whatever their score, text or children.
	 * Null and other types are never equal. ArrayList contains and remove rely on this.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null ? o instanceof LocalAnswerEntity ? item_id == ((LocalAnswerEntity) o).item_id : false : false) {
			return true;
		} else
			return false;
	}
	
	
	
	
}
