/*
 * Declares the client side of a form-posting HTTP API for an account identified by dr_id or
 * doctor_id. It covers login and registration, client records, consultations and referrals,
 * friends and group chats, live rooms, statistics, points, payouts and file upload. Retrofit turns
 * each abstract method into one POST to a path relative to the base URL, and each annotated
 * parameter becomes one form field or multipart part. The raw response body comes back as a String
 * inside an RxJava 1 Observable. Most calls carry the leading fields actid, vkey and ts. Version
 * is also among them, and the caller supplies it on every call. Nothing here holds state, so
 * parsing the String and choosing when to subscribe are left to the caller.
 */
package wss.www.ycode.cn.rxandroidlib.networks;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiInterface {
	/**
	 * The value ends in a slash, and every endpoint path here has no leading slash. When the paths
	 * are resolved against this value, they are appended after its last segment, so "getversion"
	 * becomes this value followed by getversion. If the trailing slash were dropped, the final
	 * path segment of this value would be replaced by the endpoint name instead. Interface fields
	 * are implicitly public, static and final, so this constant can be read as ApiInterface.HOST.
	 */
	String HOST = "https://interface.example/ConsultDrAndroidAPI100/V11/";

	// 1 获取在线服务配置
	@FormUrlEncoded
	@POST("getversion")
	Observable<String> getversion(@Field("actid") String actid,
								  @Field("vkey") String vkey,
								  @Field("ts") String ts,
								  @Field("version") String version
	);

	// 2 获取在线升级信息
	@FormUrlEncoded
	@POST("getappinfo")
	Observable<String> getappinfo(@Field("actid") String actid,
								  @Field("vkey") String vkey,
								  @Field("ts") String ts,
								  @Field("version") String version,
								  @Field("type") String type
	);

	// 3 获取验证码
	@FormUrlEncoded
	@POST("sendverifycode")
	Observable<String> sendverifycode(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("mpno") String mpno,
									  @Field("type") String type
	);

	// 4 达人登录
	@FormUrlEncoded
	@POST("doctorlogin")
	Observable<String> doctorlogin(@Field("actid") String actid,
								   @Field("vkey") String vkey,
								   @Field("ts") String ts,
								   @Field("version") String version,
								   @Field("dr_account") String dr_account,
								   @Field("password") String password,
								   @Field("device_type") String device_type,
								   @Field("device_code") String device_code
	);

	// 达人退出登录
	@FormUrlEncoded
	@POST("doctorlogout")
	Observable<String> doctorlogout(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("dr_id") String dr_id,
									@Field("device_type") String device_type,
									@Field("device_code") String device_code
	);

	// 达人注册
	@FormUrlEncoded
	@POST("doctorRegister")
	Observable<String> doctorRegister(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("mpno") String mpno,
									  @Field("password") String password,
									  @Field("verifycode") String verifycode,
									  @Field("dr_name") String dr_name,
									  @Field("hospital_name") String hospital_name,
									  @Field("department_name") String department_name,
									  @Field("qualifications") String qualifications,
									  @Field("image_list") String image_list,
									  @Field("device_type") String device_type,
									  @Field("device_code") String device_code
	);

	// 达人快速注册
	@FormUrlEncoded
	@POST("doctorFastRegister")
	Observable<String> doctorFastRegister(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("mpno") String mpno,
										  @Field("password") String password,
										  @Field("verifycode") String verifycode,
										  @Field("dr_name") String dr_name,
										  @Field("hospital_name") String hospital_name,
										  @Field("department_name") String department_name,
										  @Field("device_type") String device_type,
										  @Field("device_code") String device_code
	);

	// 提交达人认证
	@FormUrlEncoded
	@POST("doctorIdentification")
	Observable<String> doctorIdentification(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("dr_id") String dr_id,
											@Field("mpno") String mpno,
											@Field("name") String name,
											@Field("hospital_name") String hospital_name,
											@Field("department_name") String department_name,
											@Field("qualifications") String qualifications,
											@Field("image_list") String image_list
	);

	// 5 达人修改密码
	@FormUrlEncoded
	@POST("modifypassword")
	Observable<String> modifypassword(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("dr_id") String dr_id,
									  @Field("old_password") String old_password,
									  @Field("password") String password
	);

	// 6 获取技能问题列表
	@FormUrlEncoded
	@POST("getuserslegestationresource")
	Observable<String> getQuestionList(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("dr_id") String dr_id
	);

	// 7 分页获取达人客户列表
	@FormUrlEncoded
	@POST("getpatientlist")
	Observable<String> getPatientList(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("dr_id") String dr_id,
									  @Field("lastid") int last_sort_id,
									  @Field("pagesize") int pagesize
	);

	// 按条件分页获取达人客户列表
	@FormUrlEncoded
	@POST("getpatientlist")
	Observable<String> getpatientlist(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("dr_id") String dr_id,
									  @Field("patient_name_like") String patient_name_like,
									  @Field("patient_disease") String patient_disease,
									  @Field("patient_consumption_status") String patient_consumption_status,
									  @Field("patient_tag_list") String patient_tag_list,
									  @Field("lastid") String lastid,
									  @Field("pagesize") String pagesize
	);

	// 搜索客户
	@FormUrlEncoded
	@POST("searchPatientWithAuth")
	Observable<String> searchPatient(@Field("actid") String actid,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("vkey") String vkey,
									 @Field("doctor_id") String doctor_id,
									 @Field("search_key") String search_key,
									 @Field("condition_list") String condition_list,
									 @Field("type") int type,
									 @Field("last_sort_id") String last_sort_id,
									 @Field("pagesize") int pagesize
	);

	// 获取客户详情
	@FormUrlEncoded
	@POST("getPatientDetail")
	Observable<String> getPatientDetail(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("patient_id") String patient_id
	);

	// 8 获取达人某客户技能检测进度
	@FormUrlEncoded
	@POST("getuserslegestationperfect")
	Observable<String> getSleProcess(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("dr_id") String dr_id,
									 @Field("user_id") String user_id
	);

	// 9 获取达人下客户的某份技能检测报告列表
	@FormUrlEncoded
	@POST("getuserslegestation")
	Observable<String> getSleResult(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("dr_id") String dr_id,
									@Field("user_id") String user_id,
									@Field("type") String type,
									@Field("page_index") String page_index,
									@Field("page_size") String page_size
	);

	// 10 获取达人下客户的某份技能检测报告的详情结构化数据
	@FormUrlEncoded
	@POST("getuserslepregnancydetail")
	Observable<String> getSleReportDetail(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("dr_id") String dr_id,
										  @Field("user_id") String user_id,
										  @Field("pregnancy_id") String pregnancy_id
	);

	// 11 获取达人下某客户的技能检测报告列表
	@FormUrlEncoded
	@POST("getuserslepregnancylist")
	Observable<String> getSleReportList(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("dr_id") String dr_id,
										@Field("user_id") String user_id,
										@Field("page_index") int page_index,
										@Field("page_size") int page_size
	);

	// 12 获取达人下可疑中毒的客户列表
	@FormUrlEncoded
	@POST("getuserslegestationrecord")
	Observable<String> getSleStopRenShenList(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("dr_id") String dr_id,
											 @Field("user_id") String user_id
	);

	// 13 获取问答列表
	@FormUrlEncoded
	@POST("getpatientconsultlist")
	Observable<String> getpatientconsultlist(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("dr_id") String dr_id,
											 @Field("user_name") String user_name,
											 @Field("search_list") String search_list,
											 @Field("type") String type,
											 @Field("lastid") String lastid,
											 @Field("pagesize") String pagesize
	);

	// 14 获取问答详情
	@FormUrlEncoded
	@POST("getpatientconsultdetail")
	Observable<String> getpatientconsultdetail(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("dr_id") String dr_id,
											   @Field("consult_id") String consult_id
	);

	// 15 回复患者请询
	@FormUrlEncoded
	@POST("replypatientconsult")
	Observable<String> replyPatientConsult(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("dr_id") String dr_id,
										   @Field("patient_id") String patient_id,
										   @Field("consult_id") String consult_id,
										   @Field("content") String content,
										   @Field("type") String type,
										   @Field("type_id") String type_id
	);

	// 16 根据专长获取用药信息（用药图谱）
	@FormUrlEncoded
	@POST("getMedicineMapCategory")
	Observable<String> getMedicineMapCategory(@Field("actid") String actid,
											  @Field("version") String version,
											  @Field("ts") String ts,
											  @Field("vkey") String vkey,
											  @Field("dr_id") String dr_id,
											  @Field("disease_id") String disease_id,
											  @Field("date") String date
	);

	// 17 根据数据所属时间，数据所属专长，药物分类，获取药物的统一名词对应关系
	@FormUrlEncoded
	@POST("getMedicineMapCommon")
	Observable<String> getMedicineMapCommon(@Field("actid") String actid,
											@Field("version") String version,
											@Field("ts") String ts,
											@Field("vkey") String vkey,
											@Field("dr_id") String dr_id,
											@Field("category_id") String category_id,
											@Field("disease_id") String disease_id,
											@Field("date") String date
	);

	// 18 根据数据所属时间，数据所属专长，统一名词，获取相应的药物信息
	@FormUrlEncoded
	@POST("getMedicineMapDetail")
	Observable<String> getMedicineMapDetail(@Field("actid") String actid,
											@Field("version") String version,
											@Field("ts") String ts,
											@Field("vkey") String vkey,
											@Field("dr_id") String dr_id,
											@Field("common_id") String common_id,
											@Field("disease_id") String disease_id,
											@Field("date") String date
	);

	// 19 提交用药申请
	@FormUrlEncoded
	@POST("setUserPrescriptionByConsult")
	Observable<String> setUserPrescriptionByConsult(@Field("actid") String actid,
													@Field("vkey") String vkey,
													@Field("ts") String ts,
													@Field("version") String version,
													@Field("dr_id") String dr_id,
													@Field("patient_id") String patient_id,
													@Field("consult_id") String consult_id,
													@Field("remark") String remark,
													@Field("userprescriptionlist") String userprescriptionlist
	);

	// 根据药物创建用药方案
	@FormUrlEncoded
	@POST("createUserPrescriptionByMedicine")
	Observable<String> createUserPrescriptionByMedicine(@Field("actid") String actid,
														@Field("vkey") String vkey,
														@Field("ts") String ts,
														@Field("version") String version,
														@Field("dr_id") String dr_id,
														@Field("patient_id") String patient_id,
														@Field("consult_id") String consult_id
	);

	// 20 获取用药申请列表
	@FormUrlEncoded
	@POST("getuserapplymedicinelist")
	Observable<String> getuserapplymedicinelist(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("dr_id") String dr_id,
												@Field("review_stauts") String review_stauts,
												@Field("pagesize") String pagesize,
												@Field("last_sort_id") String lastid
	);

	// 21 审核用药申请
	@FormUrlEncoded
	@POST("reviewuserapplymedicine")
	Observable<String> reviewuserapplymedicine(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("dr_id") String dr_id,
											   @Field("user_medicine_apply_id") String user_medicine_apply_id,
											   @Field("review_status") String review_status,
											   @Field("doctor_remark") String doctor_remark,
											   @Field("userprescriptionlist") String userprescriptionlist
	);

	// 22 审核用药申请消息已读
	@FormUrlEncoded
	@POST("readprescriptionapplymessage")
	Observable<String> readprescriptionapplymessage(@Field("actid") String actid,
													@Field("vkey") String vkey,
													@Field("ts") String ts,
													@Field("version") String version,
													@Field("dr_id") String dr_id,
													@Field("apply_id") String apply_id
	);

	// 23 获取患者用药史
	@FormUrlEncoded
	@POST("getusermedicalhistory")
	Observable<String> getusermedicalhistory(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("user_id") String user_id,
											 @Field("dr_id") String dr_id
	);

	// 24 获取患者当前用药列表
	@FormUrlEncoded
	@POST("getUserCurrentMedicineList")
	Observable<String> getUserCurrentMedicineList(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("dr_id") String dr_id,
												  @Field("patient_id") String patient_id,
												  @Field("consult_id") String consult_id
	);

	// 25 获取用药列表
	@FormUrlEncoded
	@POST("getUserPrescriptionListByMedicine")
	Observable<String> getUserPrescriptionListByMedicine(@Field("actid") String actid,
														 @Field("vkey") String vkey,
														 @Field("ts") String ts,
														 @Field("version") String version,
														 @Field("dr_id") String dr_id,
														 @Field("patient_id") String patient_id
	);

	// 26 获取用药调整评估统计
	@FormUrlEncoded
	@POST("getQuestionnaireGeneral")
	Observable<String> getQuestionnaireGeneral(@Field("actid") String actid,
											   @Field("version") String version,
											   @Field("ts") String ts,
											   @Field("vkey") String vkey,
											   @Field("dr_id") String dr_id,
											   @Field("disease_id") String disease_id
	);

	// 27 获取问卷专长评估
	@FormUrlEncoded
	@POST("getQuestionnaireDiseaseEvaluate")
	Observable<String> getQuestionnaireDiseaseEvaluate(@Field("actid") String actid,
													   @Field("version") String version,
													   @Field("ts") String ts,
													   @Field("vkey") String vkey,
													   @Field("dr_id") String dr_id,
													   @Field("questionnaire_id") String questionnaire_id
	);

	// 获取客户评估分数列表
	@FormUrlEncoded
	@POST("getuserevaluatescorelist")
	Observable<String> getuserevaluatescorelist(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("petient_id") String petient_id,
												@Field("questionnaire_id_list") String questionnaire_id_list,
												@Field("begindate") String begindate,
												@Field("enddate") String enddate
	);

	// 获取客户问卷id列表
	@FormUrlEncoded
	@POST("getPatientQuestionnaireIdList")
	Observable<String> getPatientQuestionnaireIdList(@Field("actid") String actid,
													 @Field("vkey") String vkey,
													 @Field("ts") String ts,
													 @Field("version") String version,
													 @Field("doctor_id") String doctor_id,
													 @Field("patient_id") String patient_id
	);

	// 28 获取用药统计
	@FormUrlEncoded
	@POST("getMedicineStatistics")
	Observable<String> getMedicineStatistics(@Field("actid") String actid,
											 @Field("version") String version,
											 @Field("ts") String ts,
											 @Field("vkey") String vkey,
											 @Field("dr_id") String dr_id,
											 @Field("disease_id") String disease_id,
											 @Field("date") String date
	);

	// 获取用药概况
	@FormUrlEncoded
	@POST("getMedicineGeneral")
	Observable<String> getMedicineGeneral(@Field("actid") String actid,
										  @Field("version") String version,
										  @Field("ts") String ts,
										  @Field("vkey") String vkey,
										  @Field("dr_id") String dr_id,
										  @Field("disease_id") String disease_id
	);

	// 29 获取用药方案
	@FormUrlEncoded
	@POST("getMedicinePlan")
	Observable<String> getMedicinePlan(@Field("actid") String actid,
									   @Field("version") String version,
									   @Field("ts") String ts,
									   @Field("vkey") String vkey,
									   @Field("dr_id") String dr_id,
									   @Field("disease_id") String disease_id,
									   @Field("date") String date
	);

	// 30 获取药物不良反应统计
	@FormUrlEncoded
	@POST("getMedicineUntowardeffect")
	Observable<String> getMedicineUntowardeffect(@Field("actid") String actid,
												 @Field("version") String version,
												 @Field("ts") String ts,
												 @Field("vkey") String vkey,
												 @Field("dr_id") String dr_id,
												 @Field("disease_id") String disease_id,
												 @Field("date") String date
	);

	// 31 提交达人病例
	@FormUrlEncoded
	@POST("doctorCaseSubmit")
	Observable<String> doctorCaseSubmit(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("title") String title,
										@Field("content") String content,
										@Field("read_auth") String read_auth,
										@Field("patient_id_list") String patient_id_list,
										@Field("save_pic_list") String save_pic_list
	);

	// 32 达人客户关怀数据获取
	@FormUrlEncoded
	@POST("getPatientCareList")
	Observable<String> getPatientCareList(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("doctor_id") String doctor_id,
										  @Field("patient_id") String patient_id,
										  @Field("last_sort_id") String last_id,
										  @Field("page_size") String pagesize
	);

	// 33 达人客户关怀数据填写
	@FormUrlEncoded
	@POST("patientCare")
	Observable<String> patientCare(@Field("actid") String actid,
								   @Field("vkey") String vkey,
								   @Field("ts") String ts,
								   @Field("version") String version,
								   @Field("doctor_id") String doctor_id,
								   @Field("patient_id") String patient_id,
								   @Field("content") String content
	);

	// 34 批量达人关怀历史记录
	@FormUrlEncoded
	@POST("patientListCareHistoryRecord")
	Observable<String> patientListCareHistoryRecord(@Field("actid") String actid,
													@Field("vkey") String vkey,
													@Field("ts") String ts,
													@Field("version") String version,
													@Field("doctor_id") String doctor_id,
													@Field("last_sort_id") String last_id,
													@Field("page_size") String pagesize
	);

	// 35 批量达人关怀
	@FormUrlEncoded
	@POST("patientListCare")
	Observable<String> patientListCare(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("patient_name_like") String patient_name_like,
									   @Field("patient_disease") String patient_disease,
									   @Field("patient_consumption_status") String patient_consumption_status,
									   @Field("patient_tag_list") String patient_tag_list,
									   @Field("patient_id_list") String patient_id_list,
									   @Field("content") String content
	);

	// 36 获取达人客户模板关联关系
	@FormUrlEncoded
	@POST("getDoctorMessageTemplateRelation")
	Observable<String> getDoctorMessageTemplateRelation(@Field("actid") String actid,
														@Field("vkey") String vkey,
														@Field("ts") String ts,
														@Field("version") String version,
														@Field("doctor_id") String doctor_id,
														@Field("patient_name_like") String patient_name_like,
														@Field("patient_disease") String patient_disease,
														@Field("patient_consumption_status") String patient_consumption_status,
														@Field("patient_tag_list") String patient_tag_list
	);

	// 37 选择达人客户模板关联
	@FormUrlEncoded
	@POST("selectDoctorMessageTemplate")
	Observable<String> selectDoctorMessageTemplate(@Field("actid") String actid,
												   @Field("vkey") String vkey,
												   @Field("ts") String ts,
												   @Field("version") String version,
												   @Field("dr_id") String dr_id,
												   @Field("message_template_id") String message_template_id
	);

	// 38 设置达人客户标签
	@FormUrlEncoded
	@POST("setPatientTag")
	Observable<String> setPatientTag(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("patient_id") String patient_id,
									 @Field("tag_list") String tag_list
	);

	// 39 获取达人客户标签列表
	@FormUrlEncoded
	@POST("getPatientTagList")
	Observable<String> getPatientTagList(@Field("actid") String actid,
										 @Field("vkey") String vkey,
										 @Field("ts") String ts,
										 @Field("version") String version,
										 @Field("doctor_id") String doctor_id
	);

	// 获取客户专长列表
	@FormUrlEncoded
	@POST("getPatientDiseaseList")
	Observable<String> getPatientDiseaseList(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("doctor_id") String doctor_id
	);

	// 获取用于统计的客户专长列表
	@FormUrlEncoded
	@POST("getPatientDiseaseListForStatistics")
	Observable<String> getPatientDiseaseListForStatistics(@Field("actid") String actid,
														  @Field("version") String version,
														  @Field("ts") String ts,
														  @Field("vkey") String vkey,
														  @Field("doctor_id") String doctor_id
	);

	// 40 设置达人加好友权限
	@FormUrlEncoded
	@POST("setAddFriendAuth")
	Observable<String> setAddFriendAuth(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("value") String value
	);

	// 41 达人搜索达人
	@FormUrlEncoded
	@POST("searchDoctor")
	Observable<String> searchDoctor(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("doctor_id") String doctor_id,
									@Field("search_key") String search_key,
									@Field("last_sort_id") String last_sort_id,
									@Field("page_size") String page_size
	);

	// 42 达人主动添加好友
	@FormUrlEncoded
	@POST("addFriend")
	Observable<String> addFriend(@Field("actid") String actid,
								 @Field("vkey") String vkey,
								 @Field("ts") String ts,
								 @Field("version") String version,
								 @Field("from_doctor_id") String from_doctor_id,
								 @Field("to_doctor_id") String to_doctor_id,
								 @Field("remark") String remark,
								 @Field("tag") String tag
	);

	// 删除好友
	@FormUrlEncoded
	@POST("deleteFriend")
	Observable<String> deleteFriend(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("doctor_id") String doctor_id,
									@Field("friend_doctor_id") String friend_doctor_id
	);

	// 43 好友申请列表
	@FormUrlEncoded
	@POST("getFriendApplicationList")
	Observable<String> getFriendApplicationList(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("type") String type,
												@Field("last_sort_id") String last_sort_id,
												@Field("page_size") String pagesize
	);

	// 44 处理好友申请
	@FormUrlEncoded
	@POST("processingFriendApplication")
	Observable<String> processingFriendApplication(@Field("actid") String actid,
												   @Field("vkey") String vkey,
												   @Field("ts") String ts,
												   @Field("version") String version,
												   @Field("doctor_id") String doctor_id,
												   @Field("friend_application_id") String friend_application_id,
												   @Field("result") String result,
												   @Field("refuse_content") String refuse_content,
												   @Field("remark") String remark,
												   @Field("tag") String tag
	);

	// 45 获取达人好友列表
	@FormUrlEncoded
	@POST("getFriendList")
	Observable<String> getFriendList(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("search_key") String search_key,
									 @Field("pre_date") String pre_date,
									 @Field("pre_src_date") String pre_src_date,
									 @Field("page_size") String page_size
	);

	// 47 设置好友信息
	@FormUrlEncoded
	@POST("setFriendInfo")
	Observable<String> setFriendInfo(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("friend_doctor_id") String friend_doctor_id,
									 @Field("remark") String remark,
									 @Field("tag_list") String tag_list
	);

	// 48 设置好友标签
	@FormUrlEncoded
	@POST("setFriendTag")
	Observable<String> setFriendTag(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("doctor_id") String doctor_id,
									@Field("friend_doctor_id_list") String friend_doctor_id_list,
									@Field("tag") String tag,
									@Field("old_tag") String old_tag
	);

	// 49 获取达人好友标签列表
	@FormUrlEncoded
	@POST("getFriendTagList")
	Observable<String> getFriendTagList(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("friend_doctor_id") String friend_doctor_id,
										@Field("last_sort_id") String last_sort_id,
										@Field("page_size") String page_size
	);

	// 50 删除好友标签
	@FormUrlEncoded
	@POST("deleteFriendTag")
	Observable<String> deleteFriendTag(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("tag") String tag
	);

	// 按标签获取达人列表
	@FormUrlEncoded
	@POST("getDoctorListByTag")
	Observable<String> getDoctorListByTag(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("doctor_id") String doctor_id,
										  @Field("last_sort_id") String last_sort_id,
										  @Field("page_size") String page_size,
										  @Field("tag") String tag
	);

	// 52 获取某达人信息
	@FormUrlEncoded
	@POST("getDoctorInfoById")
	Observable<String> getDoctorInfoById(@Field("actid") String actid,
										 @Field("vkey") String vkey,
										 @Field("ts") String ts,
										 @Field("version") String version,
										 @Field("doctor_id") String doctor_id
	);

	// 52 获取资料库链接
	@FormUrlEncoded
	@POST("getLibraryUrl")
	Observable<String> getLibraryUrl(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id
	);

	// 53 创建群聊
	@FormUrlEncoded
	@POST("createGroup")
	Observable<String> createGroup(@Field("actid") String actid,
								   @Field("vkey") String vkey,
								   @Field("ts") String ts,
								   @Field("version") String version,
								   @Field("doctor_id") String doctor_id,
								   @Field("target_id_list") String target_id_list
	);

	// 54 获取群会话信息
	@FormUrlEncoded
	@POST("getDoctorChatGroupDetail")
	Observable<String> getDoctorChatGroupDetail(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("chat_group_id") String chat_group_id,
												@Field("third_id") String third_id
	);

	// 55 设置群聊名称
	@FormUrlEncoded
	@POST("setChatGroupName")
	Observable<String> setChatGroupName(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("name") String name,
										@Field("chat_group_id") String chat_group_id,
										@Field("third_id") String third_id
	);

	// 56 群会话添加达人
	@FormUrlEncoded
	@POST("addDoctorToChatGroup")
	Observable<String> addDoctorToChatGroup(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("doctor_id") String doctor_id,
											@Field("target_id_list") String target_id_list,
											@Field("chat_group_id") String chat_group_id,
											@Field("third_id") String third_id
	);

	// 57 群主删除群成员
	@FormUrlEncoded
	@POST("groupMasterDeleteMember")
	Observable<String> groupMasterDeleteMember(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("doctor_id") String doctor_id,
											   @Field("target_id") String target_id,
											   @Field("chat_group_id") String chat_group_id,
											   @Field("third_id") String third_id
	);

	// 58 退出群会话
	@FormUrlEncoded
	@POST("exitChatGroup")
	Observable<String> exitChatGroup(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("chat_group_id") String chat_group_id,
									 @Field("third_id") String third_id
	);

	// 59 解散群会话
	@FormUrlEncoded
	@POST("deleteChatGroup")
	Observable<String> deleteChatGroup(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("chat_group_id") String chat_group_id,
									   @Field("third_id") String third_id
	);

	// 62 获取问答列表
	@FormUrlEncoded
	@POST("getConsultationList")
	Observable<String> getConsultationList(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("doctor_id") String doctor_id,
										   @Field("status") int status,
										   @Field("last_sort_id") String last_sort_id
	);

	// 63 获取问答未读申请条数
	@FormUrlEncoded
	@POST("getConsultationApplicationCount")
	Observable<String> getConsultationApplicationCount(@Field("actid") String actid,
													   @Field("vkey") String vkey,
													   @Field("ts") String ts,
													   @Field("version") String version,
													   @Field("doctor_id") String doctor_id
	);

	// 64 操作问答申请
	@FormUrlEncoded
	@POST("consultationManage")
	Observable<String> consultationManage(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("doctor_id") String doctor_id,
										  @Field("consultation_id") int consultation_id,
										  @Field("result") int result
	);

	// 65 获取引诊申请列表
	@FormUrlEncoded
	@POST("getConsultationApplicationList")
	Observable<String> getConsultationApplicationList(@Field("actid") String actid,
													  @Field("vkey") String vkey,
													  @Field("ts") String ts,
													  @Field("version") String version,
													  @Field("doctor_id") String doctor_id,
													  @Field("status") int status,
													  @Field("last_sort_id") String last_sort_id
	);

	// 66 提交引诊申请
	@FormUrlEncoded
	@POST("consultationSubmit")
	Observable<String> consultationSubmit(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("from_doctor_id") String from_doctor_id,
										  @Field("to_doctor_id") String to_doctor_id,
										  @Field("patient_id") String patient_id,
										  @Field("description") String description,
										  @Field("keep_record") int keep_record,
										  @Field("options") String options,
										  @Field("save_pic_list") String save_pic_list
	);

	// 搜索可引诊达人
	@FormUrlEncoded
	@POST("searchConsultationDoctor")
	Observable<String> searchConsultationDoctor(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("search_key") String search_key,
												@Field("city_code") String city_code,
												@Field("hospital_id") String hospital_id,
												@Field("last_sort_id") int last_sort_id
	);

	// 67 获取会诊列表
	@FormUrlEncoded
	@POST("getReferralList")
	Observable<String> getReferralList(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("status") int status,
									   @Field("last_sort_id") String last_sort_id
	);

	// 68 拒绝或同意会诊
	@FormUrlEncoded
	@POST("referralMange")
	Observable<String> referralMange(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("referral_id") int referral_id,
									 @Field("result") int result
	);

	// 69 获取会诊未读申请条数
	@FormUrlEncoded
	@POST("getReferralApplicationCount")
	Observable<String> getReferralApplicationCount(@Field("actid") String actid,
												   @Field("vkey") String vkey,
												   @Field("ts") String ts,
												   @Field("version") String version,
												   @Field("doctor_id") String doctor_id
	);

	// 70 获取会诊申请列表
	@FormUrlEncoded
	@POST("getReferralApplicationList")
	Observable<String> getReferralApplicationList(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("doctor_id") String doctor_id,
												  @Field("status") int status,
												  @Field("last_sort_id") String last_sort_id
	);

	// 71 提交会诊申请
	@FormUrlEncoded
	@POST("referralSubmit")
	Observable<String> referralSubmit(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("from_doctor_id") String from_doctor_id,
									  @Field("to_doctor_id") String to_doctor_id,
									  @Field("patient_id") String patient_id,
									  @Field("description") String description,
									  @Field("keep_record") int keep_record,
									  @Field("options") String options,
									  @Field("save_pic_list") String save_pic_list
	);

	// 搜索可会诊达人
	@FormUrlEncoded
	@POST("searchReferralDoctor")
	Observable<String> searchReferralDoctor(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("doctor_id") String doctor_id,
											@Field("search_key") String search_key,
											@Field("city_code") String city_code,
											@Field("hospital_id") String hospital_id,
											@Field("last_sort_id") int last_sort_id
	);

	// 72 取消引诊
	@FormUrlEncoded
	@POST("doctorCancelConsultation")
	Observable<String> doctorCancelConsultation(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("consultation_id") String consultation_id
	);

	// 73 取消会诊
	@FormUrlEncoded
	@POST("doctorCancelReferral")
	Observable<String> doctorCancelReferral(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("doctor_id") String doctor_id,
											@Field("referral_id") String referral_id
	);

	// 获取达人直播聊天列表
	@FormUrlEncoded
	@POST("getDoctorLiveChatList")
	Observable<String> getDoctorLiveChatList(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("doctor_id") String doctor_id,
											 @Field("type") String type,
											 @Field("page_size") String page_size,
											 @Field("last_sort_id") String last_sort_id
	);

	// 设置会诊权限
	@FormUrlEncoded
	@POST("setReferralAuth")
	Observable<String> setReferralAuth(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("value") int value
	);

	/**
	 * Overloads the setReferralAuth method above, which takes an int; this one takes value as a
	 * String. Both post to the same path with the same field names. Form encoding turns the int
	 * into its decimal text, so passing 1 to either overload produces value=1 in the body. The
	 * difference is that only this String form can send a non-numeric value. Only this form can
	 * also leave the field out, by passing null. Java picks the overload from the static type of
	 * the argument, so a literal 1 selects the int version.
	 */
	@FormUrlEncoded
	@POST("setReferralAuth")
	Observable<String> setReferralAuth(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id,
									   @Field("value") String value
	);

	// 设置引诊权限
	@FormUrlEncoded
	@POST("setConsultationAuth")
	Observable<String> setConsultationAuth(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("doctor_id") String doctor_id,
										   @Field("value") String value
	);

	// 75 按类型设置推送
	@FormUrlEncoded
	@POST("setDoctorPush")
	Observable<String> setDoctorPush(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("type") String type,
									 @Field("value") String value
	);

	// 获取提醒设置状态
	@FormUrlEncoded
	@POST("getRemindStatus")
	Observable<String> getRemindStatus(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("doctor_id") String doctor_id
	);

	// 76 获取消息模板
	@FormUrlEncoded
	@POST("getDoctorMessageTemplate")
	Observable<String> getDoctorMessageTemplate(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("third_type") String type,
												@Field("third_id") String third_id
	);

	// 77 获取某一类型消息列表
	@FormUrlEncoded
	@POST("getDoctorMessageListByType")
	Observable<String> getDoctorMessageListByType(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("doctor_id") String doctor_id,
												  @Field("third_type") int type,
												  @Field("last_sort_id") String last_sort_id
	);

	// 78 清除某一类型消息数
	@FormUrlEncoded
	@POST("clearDoctorMessageCountByType")
	Observable<String> clearDoctorMessageCountByType(@Field("actid") String actid,
													 @Field("vkey") String vkey,
													 @Field("ts") String ts,
													 @Field("version") String version,
													 @Field("doctor_id") String doctor_id,
													 @Field("third_type") int third_type
	);

	// 79 获取消息类型列表
	@FormUrlEncoded
	@POST("getDoctorMessageTypeList")
	Observable<String> getDoctorMessageTypeList(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id
	);

	// 80 获取达人剩余积分
	@FormUrlEncoded
	@POST("getDoctorIntegral")
	Observable<String> getDoctorIntegral(@Field("actid") String actid,
										 @Field("vkey") String vkey,
										 @Field("ts") String ts,
										 @Field("version") String version,
										 @Field("doctor_id") String doctor_id
	);

	// 81 获取达人积分变动记录
	@FormUrlEncoded
	@POST("getDoctorIntegralHistory")
	Observable<String> getDoctorIntegralHistory(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id,
												@Field("last_sort_id") String last_sort_id,
												@Field("page_size") String pagesize
	);

	// 达人签到
	@FormUrlEncoded
	@POST("doctorSign")
	Observable<String> doctorSign(@Field("actid") String actid,
								  @Field("vkey") String vkey,
								  @Field("ts") String ts,
								  @Field("version") String version,
								  @Field("doctor_id") String doctor_id
	);

	// 获取积分商城自动登录地址
	@FormUrlEncoded
	@POST("getDoctorDuibaAutoLoginUrl")
	Observable<String> getDoctorDuibaAutoLoginUrl(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("doctor_id") String doctor_id
	);

	// 获取首页轮播活动
	@FormUrlEncoded
	@POST("getDoctorActivityList")
	Observable<String> getBannerData(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id
	);

	// 82 根据手机号列表获取达人信息
	@FormUrlEncoded
	@POST("getDoctorListByMobileList")
	Observable<String> getDoctorListByMobileList(@Field("actid") String actid,
												 @Field("vkey") String vkey,
												 @Field("ts") String ts,
												 @Field("version") String version,
												 @Field("doctor_id") String doctor_id,
												 @Field("mpno_list") String mpno_list
	);

	// 获取直播详情
	@FormUrlEncoded
	@POST("getLiveActivityDetail")
	Observable<String> getLiveActivityDetail(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("doctor_id") String doctor_id,
											 @Field("live_activity_id") String live_activity_id
	);

	// 加入直播聊天室
	@FormUrlEncoded
	@POST("joinLiveChatRoom")
	Observable<String> joinLiveChatRoom(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("live_activity_id") String live_activity_id
	);

	// 退出直播聊天室
	@FormUrlEncoded
	@POST("exitChatRoom")
	Observable<String> exitChatRoom(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("doctor_id") String doctor_id,
									@Field("live_activity_id") String live_activity_id
	);

	// 83 发送直播间消息
	// 路径末尾的空格与服务端接口名保持一致
	@FormUrlEncoded
	@POST("sendLiveChatRoomMessage ")
	Observable<String> sendLiveChatRoomMessage(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("doctor_id") String doctor_id,
											   @Field("live_activity_id") String live_activity_id,
											   @Field("message_type") String message_type,
											   @Field("content") String content
	);

	// 86 请求直播间消息
	@FormUrlEncoded
	@POST("getLiveActivityChatMessage")
	Observable<String> getLiveActivityChatMessage(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("doctor_id") String doctor_id,
												  @Field("live_activity_id") String live_activity_id,
												  @Field("last_sort_id") String last_sort_id,
												  @Field("pagesize") String pagesize
	);

	// 88 获取直播问题列表
	@FormUrlEncoded
	@POST("getLiveChatQuestionList")
	Observable<String> getLiveChatQuestionList(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("doctor_id") String doctor_id,
											   @Field("live_activity_id") String live_activity_id
	);

	// 设置直播当前问题
	@FormUrlEncoded
	@POST("setCurrentLiveQuestion")
	Observable<String> setCurrentLiveQuestion(@Field("actid") String actid,
											  @Field("vkey") String vkey,
											  @Field("ts") String ts,
											  @Field("version") String version,
											  @Field("doctor_id") String doctor_id,
											  @Field("live_activity_id") String live_activity_id,
											  @Field("question_id") String question_id
	);

	// 获取直播中患者最近的指标列表
	@FormUrlEncoded
	@POST("getLivePatientLastCheckNormList")
	Observable<String> getLivePatientLastCheckNormList(@Field("actid") String actid,
													   @Field("vkey") String vkey,
													   @Field("ts") String ts,
													   @Field("version") String version,
													   @Field("doctor_id") String doctor_id,
													   @Field("patient_id") String patient_id
	);

	// 获取机器人回答
	@FormUrlEncoded
	@POST("getRobotAnswer")
	Observable<String> getRobotAnswer(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("doctor_id") String doctor_id,
									  @Field("question") String question
	);

	// 89 删除常用语
	@FormUrlEncoded
	@POST("deletePhrase")
	Observable<String> deletePhrase(@Field("actid") String actid,
									@Field("vkey") String vkey,
									@Field("ts") String ts,
									@Field("version") String version,
									@Field("doctor_id") String doctor_id,
									@Field("phrase_id") String phrase_id
	);

	// 90 编辑常用语
	@FormUrlEncoded
	@POST("setPhrase")
	Observable<String> setPhrase(@Field("actid") String actid,
								 @Field("vkey") String vkey,
								 @Field("ts") String ts,
								 @Field("version") String version,
								 @Field("doctor_id") String doctor_id,
								 @Field("phrase_id") String phrase_id,
								 @Field("title") String title,
								 @Field("content") String content
	);

	// 91 获取常用语列表
	@FormUrlEncoded
	@POST("getPhraseList")
	Observable<String> getPhraseList(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("last_sort_id") String last_sort_id,
									 @Field("page_size") String page_size
	);

	// 92 设置达人信息
	@FormUrlEncoded
	@POST("setDoctorInfo")
	Observable<String> setDoctorInfo(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("skill") String skill,
									 @Field("qmd") String qmd
	);

	// 设置达人头像
	@FormUrlEncoded
	@POST("setDoctorHeadImg")
	Observable<String> setDoctorHeadImg(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("head_img") String head_img
	);

	// 获取达人排班
	@FormUrlEncoded
	@POST("getDoctorScheduling")
	Observable<String> getDoctorScheduling(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("doctor_id") String doctor_id
	);

	// 设置达人排班
	@FormUrlEncoded
	@POST("setDoctorScheduling")
	Observable<String> setDoctorScheduling(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("doctor_id") String doctor_id,
										   @Field("doctor_scheduling") String doctor_scheduling
	);

	// 93 获取达人认证信息
	@FormUrlEncoded
	@POST("getDoctorIdentification")
	Observable<String> getDoctorIdentification(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("dr_id") String dr_id
	);

	// 94 获取字典资源
	@FormUrlEncoded
	@POST("getdictionaryresource")
	Observable<String> getDictionaryResource(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version
	);

	// 95 获取全部专业标签
	@FormUrlEncoded
	@POST("getDoctorAllTagList")
	Observable<String> getDoctorAllTagList(@Field("actid") String actid,
										   @Field("vkey") String vkey,
										   @Field("ts") String ts,
										   @Field("version") String version,
										   @Field("doctor_id") String doctor_id
	);

	// 获取带数量的标签列表
	@FormUrlEncoded
	@POST("getDoctorTagListWithCount")
	Observable<String> getDoctorTagListWithCount(@Field("actid") String actid,
												 @Field("vkey") String vkey,
												 @Field("ts") String ts,
												 @Field("version") String version,
												 @Field("doctor_id") String doctor_id
	);

	// 96 获取达人列表
	@FormUrlEncoded
	@POST("getDoctorInfo")
	Observable<String> getDoctorInfo(@Field("actid") String actid,
									 @Field("vkey") String vkey,
									 @Field("ts") String ts,
									 @Field("version") String version,
									 @Field("doctor_id") String doctor_id,
									 @Field("hospital_id") String hospital_id,
									 @Field("district_code") String district_code,
									 @Field("last_sort_id") String last_sort_id
	);

	// 98 获取城市集合
	@FormUrlEncoded
	@POST("getDoctorCityList")
	Observable<String> getDoctorCityList(@Field("actid") String actid,
										 @Field("vkey") String vkey,
										 @Field("ts") String ts,
										 @Field("version") String version,
										 @Field("doctor_id") String doctor_id
	);

	// 获取医院列表
	@FormUrlEncoded
	@POST("getHospitalList")
	Observable<String> getHospitalList(@Field("actid") String actid,
									   @Field("vkey") String vkey,
									   @Field("ts") String ts,
									   @Field("version") String version,
									   @Field("district_code") String district_code,
									   @Field("last_sort_id") String last_sort_id
	);

	// 99 获取统计数据最后更新时间
	@FormUrlEncoded
	@POST("getStatisticsLastDate")
	Observable<String> getUpdateTime(@Field("actid") String actid,
									 @Field("version") String version,
									 @Field("ts") String ts,
									 @Field("vkey") String vkey,
									 @Field("dr_id") String dr_id
	);

	// 100 获取专长概况
	@FormUrlEncoded
	@POST("getGeneralDiseaseDetail")
	Observable<String> getGeneralDiseaseDetail(@Field("actid") String actid,
											   @Field("version") String version,
											   @Field("ts") String ts,
											   @Field("vkey") String vkey,
											   @Field("dr_id") String dr_id
	);

	// 获取专长分布
	@FormUrlEncoded
	@POST("getGeneralDiseaseMap")
	Observable<String> getGeneralDiseaseMap(@Field("actid") String actid,
											@Field("version") String version,
											@Field("ts") String ts,
											@Field("vkey") String vkey,
											@Field("dr_id") String dr_id
	);

	// 101 获取指标概况
	@FormUrlEncoded
	@POST("getCheckNormGeneral")
	Observable<String> getCheckNormGeneral(@Field("actid") String actid,
										   @Field("version") String version,
										   @Field("ts") String ts,
										   @Field("vkey") String vkey,
										   @Field("dr_id") String dr_id,
										   @Field("disease_id") String disease_id
	);

	// 102 获取慢病客户统计
	@FormUrlEncoded
	@POST("getGeneralPatientData")
	Observable<String> getGeneralPatientData(@Field("actid") String actid,
											 @Field("version") String version,
											 @Field("ts") String ts,
											 @Field("vkey") String vkey,
											 @Field("dr_id") String dr_id,
											 @Field("disease_id") String disease_id
	);

	// 103 获取指标显示配置
	@FormUrlEncoded
	@POST("getCheckNormShowStatus")
	Observable<String> getCheckNormShowStatus(@Field("actid") String actid,
											  @Field("vkey") String vkey,
											  @Field("ts") String ts,
											  @Field("version") String version,
											  @Field("doctor_id") String dr_id,
											  @Field("patient_id") String patient_ids
	);

	// 104 设置指标显示配置
	@FormUrlEncoded
	@POST("setCheckNormShowStatus")
	Observable<String> setCheckNormShowStatus(@Field("actid") String actid,
											  @Field("vkey") String vkey,
											  @Field("ts") String ts,
											  @Field("version") String version,
											  @Field("doctor_id") String dr_id,
											  @Field("patient_id") String patient_id,
											  @Field("norm_id_list") String norm_id_list
	);

	// 获取指标图统计
	@FormUrlEncoded
	@POST("getCheckNormStatistics")
	Observable<String> getCheckNormStatistics(@Field("actid") String actid,
											  @Field("version") String version,
											  @Field("ts") String ts,
											  @Field("vkey") String vkey,
											  @Field("dr_id") String dr_id,
											  @Field("disease_id") String disease_id
	);

	// 获取指标图统计详情
	@FormUrlEncoded
	@POST("getCheckNormStatisticsDetail")
	Observable<String> getCheckNormStatisticsDetail(@Field("actid") String actid,
													@Field("version") String version,
													@Field("ts") String ts,
													@Field("vkey") String vkey,
													@Field("dr_id") String dr_id,
													@Field("disease_id") String disease_id
	);

	// 获取圈子列表
	@FormUrlEncoded
	@POST("getCommunityLifeList")
	Observable<String> getCommunityLifeList(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("doctor_id") String doctor_id,
											@Field("last_sort_id") String last_sort_id
	);

	// 获取圈子详情
	@FormUrlEncoded
	@POST("getCommunityLifeDetail")
	Observable<String> getCommunityLifeDetail(@Field("actid") String actid,
											  @Field("vkey") String vkey,
											  @Field("ts") String ts,
											  @Field("version") String version,
											  @Field("doctor_id") String doctor_id,
											  @Field("social_circles_id") String social_circles_id
	);

	// 获取圈子新消息数
	@FormUrlEncoded
	@POST("getCommunityLifeNewCount")
	Observable<String> getCommunityLifeNewCount(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id
	);

	// 获取圈子新消息列表
	@FormUrlEncoded
	@POST("getCommunityLifeNewMessageList")
	Observable<String> getCommunityLifeNewMessageList(@Field("actid") String actid,
													  @Field("vkey") String vkey,
													  @Field("ts") String ts,
													  @Field("version") String version,
													  @Field("doctor_id") String doctor_id,
													  @Field("last_sort_id") String last_sort_id
	);

	// 发布圈子
	@FormUrlEncoded
	@POST("communityLifeRelease")
	Observable<String> communityLifeRelease(@Field("actid") String actid,
											@Field("vkey") String vkey,
											@Field("ts") String ts,
											@Field("version") String version,
											@Field("doctor_id") String doctor_id,
											@Field("share_entity") String share_entity,
											@Field("content") String content,
											@Field("save_pic_list") String save_pic_list
	);

	// 圈子点赞
	@FormUrlEncoded
	@POST("communityLifeLike")
	Observable<String> communityLifeLike(@Field("actid") String actid,
										 @Field("vkey") String vkey,
										 @Field("ts") String ts,
										 @Field("version") String version,
										 @Field("doctor_id") String doctor_id,
										 @Field("social_circles_id") String social_circles_id,
										 @Field("type") int type
	);

	// 圈子回复
	@FormUrlEncoded
	@POST("communityLifeReply")
	Observable<String> communityLifeReply(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("doctor_id") String doctor_id,
										  @Field("social_circles_id") String social_circles_id,
										  @Field("to_doctor_id") String to_doctor_id,
										  @Field("content") String content
	);

	// 圈子分享
	@FormUrlEncoded
	@POST("communityLifeShare")
	Observable<String> communityLifeShare(@Field("actid") String actid,
										  @Field("vkey") String vkey,
										  @Field("ts") String ts,
										  @Field("version") String version,
										  @Field("doctor_id") String doctor_id,
										  @Field("from_type") String from_type,
										  @Field("from_id") String from_id,
										  @Field("to_type") String to_type
	);

	// 删除圈子
	@FormUrlEncoded
	@POST("delcommunityLife")
	Observable<String> delcommunityLife(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id,
										@Field("social_circles_id") int social_circles_id
	);

	// 删除圈子回复
	@FormUrlEncoded
	@POST("delcommunityLifeReply")
	Observable<String> delcommunityLifeReply(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("doctor_id") String doctor_id,
											 @Field("social_circles_id") String social_circles_id,
											 @Field("reply_id") String reply_id
	);

	// 上传图片
	@Multipart
	@POST("uploadfile")
	Observable<String> uploadImage(@Part("fileName") String fileName,
								   @Part("file\"; filename=\"image.png\"") RequestBody image);

	@FormUrlEncoded
	@POST("uploadfile")
	Observable<String> uploadfile(@Field("actid") String actid,
								  @Field("vkey") String vkey,
								  @Field("ts") String ts,
								  @Field("version") String version,
								  @Field("file_content") String file_content,
								  @Field("file_type") String file_type,
								  @Field("file_suffix") String file_suffix
	);

	// 获取专长资源
	@FormUrlEncoded
	@POST("getdiseaseresource")
	Observable<String> getDiseaseResource(@Field("actid") String actid,
										  @Field("version") String version,
										  @Field("ts") String ts,
										  @Field("vkey") String vkey,
										  @Field("dr_id") String dr_id
	);

	// 102 获取收益统计
	@FormUrlEncoded
	@POST("getDoctorAccount")
	Observable<String> getDoctorAccount(@Field("actid") String actid,
										@Field("vkey") String vkey,
										@Field("ts") String ts,
										@Field("version") String version,
										@Field("doctor_id") String doctor_id
	);

	// 103 收益明细
	@FormUrlEncoded
	@POST("getDoctorAccountDetailList")
	Observable<String> getDoctorAccountDetailList(@Field("actid") String actid,
												  @Field("vkey") String vkey,
												  @Field("ts") String ts,
												  @Field("version") String version,
												  @Field("doctor_id") String doctor_id,
												  @Field("pagesize") String pagesize,
												  @Field("last_sort_id") String lastid,
												  @Field("mode") String mode
	);

	// 104 获取支持提现的银行列表
	@FormUrlEncoded
	@POST("getBankList")
	Observable<String> getBankList(@Field("actid") String actid,
								   @Field("vkey") String vkey,
								   @Field("ts") String ts,
								   @Field("version") String version,
								   @Field("doctor_id") String doctor_id,
								   @Field("pagesize") String pagesize,
								   @Field("last_sort_id") String lastid
	);

	// 105 提现申请
	@FormUrlEncoded
	@POST("doctorTakeCash")
	Observable<String> doctorTakeCash(@Field("actid") String actid,
									  @Field("vkey") String vkey,
									  @Field("ts") String ts,
									  @Field("version") String version,
									  @Field("doctor_id") String doctor_id,
									  @Field("money") String money,
									  @Field("bank_id") String bank_id,
									  @Field("card_no") String card_no,
									  @Field("take_channel") String take_channel,
									  @Field("content") String content,
									  @Field("id_card_no") String id_card_no
	);

	// 106 提现历史
	@FormUrlEncoded
	@POST("getdoctortakecashhistroy")
	Observable<String> getdoctortakecashhistroy(@Field("actid") String actid,
												@Field("vkey") String vkey,
												@Field("ts") String ts,
												@Field("version") String version,
												@Field("doctor_id") String doctor_id
	);

	// 提现申请列表
	@FormUrlEncoded
	@POST("getDoctorTakeCashList")
	Observable<String> getDoctorTakeCashList(@Field("actid") String actid,
											 @Field("vkey") String vkey,
											 @Field("ts") String ts,
											 @Field("version") String version,
											 @Field("doctor_id") String doctor_id,
											 @Field("pagesize") String pagesize,
											 @Field("last_sort_id") String last_sort_id
	);

	// 获取提现状态
	@FormUrlEncoded
	@POST("getDoctorTakeCashStatus")
	Observable<String> getDoctorTakeCashStatus(@Field("actid") String actid,
											   @Field("vkey") String vkey,
											   @Field("ts") String ts,
											   @Field("version") String version,
											   @Field("doctor_id") String doctor_id
	);

	/**
	 * Posts to a path chosen at call time: web_url replaces {web_url} and is then resolved against
	 * the base URL, and Retrofit rejects a null web_url. The five fixed fields are written first,
	 * then each entry of mTap as another form field. For example, mTap of {"page":"2"} appends
	 * page=2 after doctor_id. If a map key repeats a fixed field name such as "actid", both pairs
	 * end up in the body. Retrofit throws on a null map, or on a null key or value inside it.
	 */
	@FormUrlEncoded
	@POST("{web_url}")
	Observable<String> webViewPost(@Path("web_url") String web_url,
								   @Field("actid") String actid,
								   @Field("vkey") String vkey,
								   @Field("ts") String ts,
								   @Field("version") String version,
								   @Field("doctor_id") String doctor_id,
								   @FieldMap Map<String, String> mTap
	);

}
