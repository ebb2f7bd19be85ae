package com.valtenex.rmdconsultant.otherpart.app;

/**
 * Api 上所有的Url 接口
 */
public class UrlConst 
{
	/**
	 * 默认url缓存时间为 不缓存
	 */
	public final static int CACHE_TIME_NO_CACHE =0;
	
	/**
	 *获取不良反应列表  
	 */
	public final static String GET_PATIENT_UNTOWAR_DEFFECT_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientuntowardeffectlist?";
	
	/**
	 *获取不良反应详细信息 
	 */
	public final static String GET_PATIENT_UNTOWAR_DEFFECT_BY_ID = AppConfig.URL_DOMAIN 
			+ "getpatientuntowardeffectbyid?";
	
	/**
	 * 获取评估记录列表
	 */
	public final static String GET_EVALUATE_RESULT_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientevaluateresultlist?";
	
	/**
	 * 获取评估记录详细信息
	 */
	public final static String GET_EVALUATE_RESULT_BY_ID = AppConfig.URL_DOMAIN 
			+ "getpatientevaluateresultbyid?";
	
	/**
	 * 获取提问咨询列表
	 */
	public final static String GET_PATIENT_CONSULT_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientconsultlist?";
	
	/**
	 * 回复提问咨询
	 */
	public final static String REPLY_PATIENT_CONSULT = AppConfig.URL_DOMAIN 
			+ "replypatientconsult?";
	
	/**
	 * 获取评估记录趋势列表
	 */
	public final static String GET_EVALUATE_TREND = AppConfig.URL_DOMAIN 
			+ "getevaluatetrend?";
	
	/**
	 * 电话随访单列表
	 */
	public final static String GET_PATIENT_VISIT_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientvisitlist?";
	
	/**
	 * 保存电话随访单
	 */
	public final static String ADD_PATITENT_VISIT = AppConfig.URL_DOMAIN 
			+ "addpatientvisit?";
	
	/**
	 * 医生登录
	 */
	public final static String DOCTOR_LOGIN = AppConfig.URL_DOMAIN 
			+ "doctorlogin?";
	
	
	/**
	 * 发送验证码
	 */
	public final static String SEND_VERIFY_CODE = AppConfig.URL_DOMAIN 
			+ "sendverifycode?";
	
	/**
	 * 重置密码
	 */
	public final static String RESET_PASSWORD = AppConfig.URL_DOMAIN 
			+ "resetpassword?";
	
	/**
	 * 根据传过来的关键字搜索相关的用户列表
	 */
	public final static String GET_SEARCH_PATIENT = AppConfig.URL_DOMAIN 
			+ "searchPatient?";
	
	/**
	 * 获取未注册和注册的会员列表
	 */
	public final static String GET_PATIENT_LIST = AppConfig.URL_DOMAIN
			+ "getpatientlist?";
	
	/**
	 * 获取分组
	 */
	public final static String GET_PATIENT_TAG_LIST = AppConfig.URL_DOMAIN 
			+ "getPatientTagList?";
	
	/**
	 * 历史通知记录
	 */
	public final static String GET_PATIENT_NOTICE = AppConfig.URL_DOMAIN 
			+ "getpatientnotice?";
	
	/**
	 * 设置就医提醒
	 */
	public final static String SET_PATIENT_REMIND = AppConfig.URL_DOMAIN
			+ "setpatientremind?";
	
	/**
	 * 趋势明细
	 */
	public final static String PATIENT_NORM_TREND = AppConfig.URL_DOMAIN
			+ "patientnormtrend?";
	
	/**
	 * 根据资源名称添加  资源最后更新时间
	 */
	public final static String GET_RESOURCE_LAST_TIME = AppConfig.URL_DOMAIN 
			+ "getresourcelasttime?";
	
	/**
	 * 医嘱随访单资源
	 */
	public final static String GET_DISEASE_RESOURCE = AppConfig.URL_DOMAIN 
			+ "getdiseaseresource?";
	
	/**
	 * 医嘱随访单记录列表
	 */
	public final static String GET_PATIENT_APPLY_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientapplylist?";
	
	/**
	 * 不通过接口
	 */
	public final static String PATIENT_APPLY_REJECT = AppConfig.URL_DOMAIN 
			+ "patientapplyreject?";
	
	/**
	 * 通过接口
	 */
	public final static String PATIENT_APPLY_SUCCESS = AppConfig.URL_DOMAIN 
			+ "patientapplysuccess?";
	
	/**
	 * 体检报告列表
	 */
	public final static String GET_PATIENT_CHECK_REPORT_LIST = AppConfig.URL_DOMAIN 
			+ "getpatientcheckreportlist?";
	
	/**
	 * 体检报告详情
	 */
	public final static String GET_CHECK_REPORT_DETAIL = AppConfig.URL_DOMAIN
			+ "getpatientcheckreportbyid?";
	
	/**
	 * 获取体检分类
	 */
	public final static String GET_CHECK_CATEGORY_RESOURCE = AppConfig.URL_DOMAIN
			+ "getcheckcategoryresource?";
	
	/**
	 * 获取体检正常值
	 */
	public final static String GET_CHECK_NORM_RESOURCE = AppConfig.URL_DOMAIN
			+ "getchecknormresource?";
	
	/**
	 * 更新患者问卷
	 */
	public final static String MODIFY_PATIENT_QUESTIONNAIRE = AppConfig.URL_DOMAIN
			+ "modifypatientquestionnaire?";
	
	/**
	 * 获取病人用药时间轴
	 */
	public final static String GET_USER_MEDICINE_TIMELINE = AppConfig.URL_DOMAIN
			+ "getusermedicinetimeline?";
	
	/**
	 * 患者收到的评价信息
	 */
	public final static String GET_USER_EVALUATE_SCORE_LIST = AppConfig.URL_DOMAIN
			+ "getuserevaluatescorelist?";
	
	/**
	 * 患者药品修改记录
	 */
	public final static String GET_USER_MEDICINE_MODIFY_LIST = AppConfig.URL_DOMAIN 
			+ "getusermedicinemodifylist?";
	
	/**
	 * 获取APP的版本号  数据字典表
	 */
	public final static String GET_APP_INFO = AppConfig.URL_DOMAIN
			+ "getappinfo?";
	
	/**
	 * 获取版本号
	 */
	public final static String GET_VERSION = AppConfig.URL_DOMAIN
			+ "getversion?";
	
	/**
	 * 获取患者最后一条用药记录
	 */
	public final static String GET_PATIENT_MEDICINE_LAST = AppConfig.URL_DOMAIN
			+ "getpatientmedicinelist?";
	
	/**
	 * 医生修改密码
	 */
	public final static String MODIFY_PASSWORD = AppConfig.URL_DOMAIN 
			+ "modifypassword?";
	
	/**
	 * 医生退出登录
	 */
	public final static String DOCTOR_LOGOUT = AppConfig.URL_DOMAIN 
			+ "doctorlogout?";
	
	/**
	 * 获取医嘱订单信息
	 */
	public final static String GET_PATIENT_ORDER_INFO = AppConfig.URL_DOMAIN 
			+ "getpatientorderinfo?";
	
	/**
	 * 获取药品价格
	 */
	public final static String GET_MEDICINE_PRICE = AppConfig.URL_DOMAIN
			+ "getMedicinePrice?";
	
	/**
	 * 获取药品静态资源
	 */
	public final static String GET_MEDICINE_CATEGORY_RESOURCE = AppConfig.URL_DOMAIN
			+ "getmedicineresource?";
	
}
