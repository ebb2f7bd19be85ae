/*
 * Fixed codes shared by requests and screens: page size, sex, disease type, record filters and
 * resource-type ids.
 */
package com.valtenex.rmdconsultant.otherpart.app;

public class Constants 
{
	
	 // 分页参数
	 public static final String PAGESIZE = "10";
	 
	 // 性别 1:男 2:女
	 public static final int SEX_MALE = 1;
	 public static final int SEX_FEMALE = 2;
	 
	// 病症类型 1:普通 
	 public static final int DISEASE_TYPE_NORMAL = 1;
	 public static final int DISEASE_TYPE_OTHER = 9;
	 
	 // 医嘱随访单:0：全部，1：未回复的，2：已回复的
	 public static final String APPLY_RECORD_ALL = "0"; 
	 /**
	  * In these filters "0" means all records, but in the consult codes below "0" means not
	  * replied, so the two sets must not be mixed.
	  */
	 public static final String APPLY_RECORD_NOT_REPLY = "1"; 
	 public static final String APPLY_RECORD_REPLY = "2";
	 
	 // 咨询服务 0：未回复，1：已回复
	 public static final String CONSULT_RECORD_NOT_REPLY = "0"; 
	 public static final String CONSULT_RECORD_REPLY = "1"; 
	 
	 
	 // 域名字典资源类型
	 public static final int RESOURCE_TYPE_MEDICINE = 1;						// 药品
	 public static final int RESOURCE_TYPE_UNTOWARDEFFECT = 2;				// 不良反应
	 public static final int RESOURCE_TYPE_CHECK_KPI = 3;					// 检验科目
	 public static final int RESOURCE_TYPE_DISEASE = 4;						// 病症
	 public static final int RESOURCE_TYPE_EVALUATE_RESULT = 5;				// 评估结论
	 public static final int RESOURCE_TYPE_ADVISE = 6;						// 医嘱
	 public static final int RESOURCE_TYPE_DATA_DICTIONARY = 7;				// 属性字典
	 public static final int RESOURCE_TYPE_CHECK_KPI_CATEGORY = 8;			// 检验科目分类
	 public static final int RESOURCE_TYPE_LOG= 9;								//日志
	 /**
	  * The resource-type ids run without gaps from 1 to 10, one for each kind of dictionary
	  * resource.
	  */
	 public static final int RESOURCE_TYPE_DISTRICLIST = 10;					//获取地区列表

}
