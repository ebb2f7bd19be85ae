/*
 * Builds and sends patient-related requests for one doctor: searching and listing patients,
 * unanswered-question counts, adverse-reaction lists and details, medication records, order
 * messages, evaluation and indicator trends, tag lists, and setting reminders. Each public method
 * makes one call to the inherited doAsyncTask, passing a task name, the caller's
 * UpdateViewAsyncCallback, an anonymous DoAsyncTaskCallback, and its own arguments as trailing
 * strings. Inside the callback those strings are read by position from params, copied into a new
 * HashMap under the request keys, and sent through a new DataAccessRemote. The getData result
 * becomes the task result. The methods share no state, and each call builds its own map and
 * data-access object.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.GetEvaluateTrend;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientList;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientNotice;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientOrderInfo;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientTagList;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientUntowarDeffectById;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientUntowarDeffectList;
import com.valtenex.rmdconsultant.otherpart.entity.GetSearchPatientList;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserEvaluateScoreList;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicationDeffectList;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicineModifyList;
import com.valtenex.rmdconsultant.otherpart.entity.GetUserMedicineTimeline;
import com.valtenex.rmdconsultant.otherpart.entity.PatientNormTrend;
import com.valtenex.rmdconsultant.otherpart.entity.SetPatientRemind;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.utils.EncryptUtil;

import java.util.HashMap;

/**
 * The class has no fields. To add a request, follow the same pattern: pick a task name and an
 * entity type, then fill keys from params in exactly the order of the trailing arguments.
 */
public class PatientController extends BaseController {

    /**
     * 根据姓名查询病人
     *
     * @param updateViewAsyncCallback
     * @param doctor_id
     * @param search_key
     * @param condition_list
     * @param last_sort_id
     * @param page_size
     */
    public void getSearchPatientList(
            UpdateViewAsyncCallback<GetSearchPatientList> updateViewAsyncCallback,
            String doctor_id, String search_key, String condition_list, String last_sort_id, String page_size) {

        // The callback reads params[1] to params[4] by index, so this trailing list must keep the
        // order doctor_id, search_key, condition_list, last_sort_id, page_size. If an argument is
        // moved without changing the indexes, values are sent under the wrong keys.
        doAsyncTask("searchPatient",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, GetSearchPatientList>() {

                    // params is the varargs array of the trailing arguments, so each index here
                    // corresponds to one position in the list after the anonymous class.
                    @Override
                    public GetSearchPatientList doAsyncTask(String... params)
                            throws IException {
                        // The DataAccessRemote is built around an empty GetSearchPatientList,
                        // which is also the type getData returns. Because a new one is made per
                        // call, concurrent searches never share a data-access object.
                        DataAccessRemote<GetSearchPatientList> dataAccess = new DataAccessRemote<>(new GetSearchPatientList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        // the current doctor's id is sent DES-encrypted instead of the passed doctor_id
                        paramsMap.put("doctor_id", EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER"));
                        // TextUtils.isEmpty is true for both null and "", so a blank filter drops
                        // the key instead of sending an empty value. For example, search_key ""
                        // with condition_list "1" sends only doctor_id, condition_list,
                        // last_sort_id and page_size.
                        if (!TextUtils.isEmpty(params[1])) {
                            paramsMap.put("search_key", params[1]);
                        }
                        if (!TextUtils.isEmpty(params[2])) {
                            paramsMap.put("condition_list", params[2]);
                        }
                        // The paging keys are put unconditionally, so a null last_sort_id or
                        // page_size enters the HashMap as a null value rather than being skipped.
                        paramsMap.put("last_sort_id", params[3]);
                        paramsMap.put("page_size", params[4]);
                        // There is no catch, so an IException from getData leaves the callback and
                        // goes back to doAsyncTask. Every request in this class passes false as
                        // the second getData argument.
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, doctor_id, search_key, condition_list, last_sort_id, page_size);
    }

    /**
     * 获取患者列表
     *
     * @param updateViewAsyncCallback
     * @param dr_id
     * @param patient_name_like
     * @param patient_disease
     * @param patient_tag_list
     * @param lastid
     * @param pagesize
     */
    public void getPatientList(
            UpdateViewAsyncCallback<GetPatientList> updateViewAsyncCallback,
            String dr_id, String patient_name_like, String patient_disease,
            String patient_tag_list, String patient_consumption_status, String lastid, String pagesize) {

        // Seven trailing strings map to params[0] through params[6] in declaration order:
        // patient_consumption_status is at index 4, lastid at 5 and pagesize at 6.
        doAsyncTask("get_patient_list",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, GetPatientList>() {

                    @Override
                    public GetPatientList doAsyncTask(String... params)
                            throws IException {
                        DataAccessRemote<GetPatientList> dataAccess = new DataAccessRemote<>(new GetPatientList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        // Only patient_name_like, patient_disease and patient_tag_list are dropped
                        // when null or empty. dr_id, patient_consumption_status, lastid and
                        // pagesize are always put, so an unfiltered first page still carries the
                        // status and paging keys.
                        if (!TextUtils.isEmpty(params[1])) {
                            paramsMap.put("patient_name_like", params[1]);
                        }
                        if (!TextUtils.isEmpty(params[2])) {
                            paramsMap.put("patient_disease", params[2]);
                        }
                        if (!TextUtils.isEmpty(params[3])) {
                            paramsMap.put("patient_tag_list", params[3]);
                        }
                        paramsMap.put("patient_consumption_status", params[4]);
                        paramsMap.put("lastid", params[5]);
                        paramsMap.put("pagesize", params[6]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, dr_id, patient_name_like, patient_disease, patient_tag_list, patient_consumption_status, lastid, pagesize);
    }

    /**
     * 获取病人未回答的问题数量
     *
     * @param updateViewAsyncCallback
     * @param dr_id
     * @param patient_id
     */
    public void getPatientNnanswerCount(
            final UpdateViewAsyncCallback<String> updateViewAsyncCallback,
            String dr_id, String patient_id) {
        // This is the only task here whose result type differs from its entity. The
        // GetPatientNotice response is fetched, but only the getUnanswer_status_count() string is
        // handed to the callback.
        doAsyncTask("get_patient_un_answer_count",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, String>() {

                    @Override
                    public String doAsyncTask(String... params)
                            throws IException {
                        // The data-access object is typed on GetPatientNotice even though the
                        // DoAsyncTaskCallback is declared with String. The conversion happens in
                        // the return statement below.
                        DataAccessRemote<GetPatientNotice> dataAccess = new DataAccessRemote<>(new GetPatientNotice());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        GetPatientNotice getPatientNotice = dataAccess.getData(
                                paramsMap, false);
                        return getPatientNotice.getUnanswer_status_count();
                    }

                }, dr_id, patient_id);
    }

    /**
     * 为患者设置提醒
     *
     * @param callback
     * @param dr_id
     * @param patient_id
     * @param type
     */
    public void setPatientRemind(
            UpdateViewAsyncCallback<Void> callback, String dr_id,
            String patient_id, String type) {
        // The getData result is discarded and the task returns null as its Void value. Success
        // therefore carries no data to the callback, and failure can only surface as an IException
        // thrown by getData.
        doAsyncTask("set_patient_remind",
                callback,
                new DoAsyncTaskCallback<String, Void>() {

                    @Override
                    public Void doAsyncTask(String... params)
                            throws IException {
                        DataAccessRemote<SetPatientRemind> dataAccess = new DataAccessRemote<>(new SetPatientRemind());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        // type is forwarded as given, with no check of its value here.
                        paramsMap.put("type", params[2]);
                        dataAccess.getData(paramsMap, false);
                        return null;
                    }

                }, dr_id, patient_id, type);
    }

    /**
     * 获取患者不良反应列表
     *
     * @param callback
     * @param dr_id
     * @param patient_id
     * @param lastid
     * @param pagesize
     */
    public void getPatientUntowarDeffectList(
            UpdateViewAsyncCallback<GetPatientUntowarDeffectList> callback,
            String dr_id, String patient_id, String lastid, String pagesize) {
        // Paged list: lastid and pagesize are forwarded as given, without defaults, so the caller
        // decides where the page starts and how many rows it holds.
        doAsyncTask("get_patient_untowar_deffect_list",
                callback,
                new DoAsyncTaskCallback<String, GetPatientUntowarDeffectList>() {

                    @Override
                    public GetPatientUntowarDeffectList doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetPatientUntowarDeffectList> dataAccess = new DataAccessRemote<>(new GetPatientUntowarDeffectList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("lastid", params[2]);
                        paramsMap.put("pagesize", params[3]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, dr_id, patient_id, lastid, pagesize);

    }

    /**
     * 获取不良反应详情
     *
     * @param callback
     * @param dr_id
     * @param patient_id
     * @param useruntowardeffect_id
     */
    public void getPatientUntowarDeffectById(
            UpdateViewAsyncCallback<GetPatientUntowarDeffectById> callback,
            String dr_id, String patient_id, String useruntowardeffect_id) {

        // Fetches the single record identified by useruntowardeffect_id. dr_id and patient_id are
        // sent alongside it, and all three keys are always put.
        doAsyncTask("get_patient_untowar_deffect_by_id",
                callback,
                new DoAsyncTaskCallback<String, GetPatientUntowarDeffectById>() {

                    @Override
                    public GetPatientUntowarDeffectById doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetPatientUntowarDeffectById> dataAccessRemote = new DataAccessRemote<>(new GetPatientUntowarDeffectById());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("useruntowardeffect_id", params[2]);
                        return dataAccessRemote.getData(paramsMap,
                                false);
                    }

                }, dr_id, patient_id, useruntowardeffect_id);
    }

    /**
     * @param callback
     * @param dr_id
     * @param patient_id
     * @param lastid
     * @param pagesize
     */
    public void getUserMedicationDeffectList(
            UpdateViewAsyncCallback<GetUserMedicationDeffectList> callback,
            String dr_id, String patient_id, String lastid, String pagesize) {

        // Uses the same four keys and paging as getPatientUntowarDeffectList (dr_id, patient_id,
        // lastid, pagesize), but with its own task name and the response type
        // GetUserMedicationDeffectList.
        doAsyncTask("get_user_medication_deffect_list",
                callback,
                new DoAsyncTaskCallback<String, GetUserMedicationDeffectList>() {

                    @Override
                    public GetUserMedicationDeffectList doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetUserMedicationDeffectList> dataAccess = new DataAccessRemote<>(new GetUserMedicationDeffectList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("lastid", params[2]);
                        paramsMap.put("pagesize", params[3]);
                        return dataAccess.getData(paramsMap, false);
                    }

                }, dr_id, patient_id, lastid, pagesize);

    }

    /**
     * 获取患者订单消息列表
     *
     * @param callback
     * @param dr_id
     * @param lastid
     * @param pagesize
     */
    public void getPatientOrderList(UpdateViewAsyncCallback<GetPatientOrderInfo> callback, String dr_id, String lastid,
                                    String pagesize) {
        // No patient_id is sent: the order list is scoped by dr_id alone and paged by lastid and
        // pagesize.
        doAsyncTask("get_patient_order_list", callback, new DoAsyncTaskCallback<String, GetPatientOrderInfo>() {

            @Override
            public GetPatientOrderInfo doAsyncTask(String... params) throws IException {

                DataAccessRemote<GetPatientOrderInfo> dataAccess = new DataAccessRemote<>(new GetPatientOrderInfo());
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("lastid", params[1]);
                paramsMap.put("pagesize", params[2]);

                return dataAccess.getData(paramsMap, false);
            }

        }, dr_id, lastid, pagesize);
    }

    /**
     * @param callback
     * @param dr_id
     * @param search_time_start
     * @param search_time_end
     */
    public void getEvaluateTrend(
            UpdateViewAsyncCallback<GetEvaluateTrend> callback, String dr_id,
            String patient_id, String search_time_start,
            String search_time_end) {
        // This overload builds the same request as the six-argument getEvaluateTrend without
        // questionnaire_type, and both use the task name "get_evaluate_trend". Here the
        // questionnaire_type key is absent from the map, not empty.
        doAsyncTask("get_evaluate_trend",
                callback,
                new DoAsyncTaskCallback<String, GetEvaluateTrend>() {

                    @Override
                    public GetEvaluateTrend doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetEvaluateTrend> dataAccess = new DataAccessRemote<>(new GetEvaluateTrend());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("search_time_start", params[2]);
                        paramsMap.put("search_time_end", params[3]);
                        return dataAccess.getData(paramsMap, false);
                    }

                }, dr_id, patient_id, search_time_start, search_time_end);
    }

    /**
     * 获取量表评估趋势图
     *
     * @param callback
     * @param dr_id
     * @param patient_id
     * @param search_time_start
     * @param search_time_end
     * @param questionnaire_type
     */
    public void getEvaluateTrend(
            UpdateViewAsyncCallback<GetEvaluateTrend> callback, String dr_id,
            String patient_id, String search_time_start,
            String search_time_end, String questionnaire_type) {

        // Five trailing strings map to params[0] through params[4], with questionnaire_type last
        // at index 4.
        doAsyncTask("get_evaluate_trend",
                callback,
                new DoAsyncTaskCallback<String, GetEvaluateTrend>() {

                    @Override
                    public GetEvaluateTrend doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetEvaluateTrend> dataAccess = new DataAccessRemote<>(new GetEvaluateTrend());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("search_time_start", params[2]);
                        paramsMap.put("search_time_end", params[3]);
                        // questionnaire_type is always put, even when null or empty, unlike in the
                        // four-key overload above.
                        paramsMap.put("questionnaire_type", params[4]);
                        return dataAccess.getData(paramsMap, false);
                    }

                }, dr_id, patient_id, search_time_start, search_time_end, questionnaire_type);

    }

    /**
     * Unlike every other request in this class, this one carries no doctor id. The map holds only
     * patient_id, norm_id and the window from begindate to enddate, in that parameter order.
     */
    public void patientNormTrend(
            UpdateViewAsyncCallback<PatientNormTrend> callback,
            String patient_id, String norm_id, String begindate, String enddate) {

        doAsyncTask("patient_norm_trend",
                callback,
                new DoAsyncTaskCallback<String, PatientNormTrend>() {

                    @Override
                    public PatientNormTrend doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<PatientNormTrend> dataAccess = new DataAccessRemote<>(new PatientNormTrend());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("patient_id", params[0]);
                        paramsMap.put("norm_id", params[1]);
                        paramsMap.put("begindate", params[2]);
                        paramsMap.put("enddate", params[3]);
                        return dataAccess.getData(paramsMap, false);
                    }

                }, patient_id, norm_id, begindate, enddate);
    }

    /**
     * 获取患者标签列表
     *
     * @param updateViewAsyncCallback
     * @param doctor_id               医生ID号
     */
    public void getPatientTagList(
            UpdateViewAsyncCallback<GetPatientTagList> updateViewAsyncCallback,
            String doctor_id) {

        // This is the only request in this class with a single argument. doctor_id is read back as
        // params[0], and the response is returned as a GetPatientTagList.
        doAsyncTask("getPatientTagList",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, GetPatientTagList>() {

                    @Override
                    public GetPatientTagList doAsyncTask(String... params)
                            throws IException {
                        DataAccessRemote<GetPatientTagList> dataAccess = new DataAccessRemote<>(new GetPatientTagList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("doctor_id", params[0]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, doctor_id);
    }

    /**
     * 用药时间轴--病人纬度
     *
     * @param callback
     * @param doctor_id
     * @param patient_id
     * @param begin_date
     * @param end_date
     */
    public void getUserMedicineTimeline(
            UpdateViewAsyncCallback<GetUserMedicineTimeline> callback,
            String doctor_id, String patient_id, String begin_date, String end_date) {

        // begin_date and end_date bound the timeline and are forwarded as strings with no parsing
        // or range check here, so their format and their order are left to the caller.
        doAsyncTask("getUserMedicineTimeline", callback,
                new DoAsyncTaskCallback<String, GetUserMedicineTimeline>() {

                    @Override
                    public GetUserMedicineTimeline doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetUserMedicineTimeline> dataAccess = new DataAccessRemote<GetUserMedicineTimeline>(
                                new GetUserMedicineTimeline());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("doctor_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("begin_date", params[2]);
                        paramsMap.put("end_date", params[3]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, doctor_id, patient_id, begin_date, end_date);

    }

    /**
     * 量表评估趋势图--量表
     *
     * @param callback
     * @param doctor_id
     * @param patient_id
     * @param questionnaire_id_list
     * @param begindate
     * @param enddate
     */
    public void getUserEvaluateScoreList(
            UpdateViewAsyncCallback<GetUserEvaluateScoreList> callback,
            String doctor_id, String patient_id, String questionnaire_id_list,
            String begindate, String enddate) {

        // questionnaire_id_list is passed as one string, so any joining of several ids into a list
        // must be done by the caller before this call.
        doAsyncTask("getUserEvaluateScoreList", callback,
                new DoAsyncTaskCallback<String, GetUserEvaluateScoreList>() {

                    @Override
                    public GetUserEvaluateScoreList doAsyncTask(
                            String... params) throws IException {
                        DataAccessRemote<GetUserEvaluateScoreList> dataAccess = new DataAccessRemote<GetUserEvaluateScoreList>(
                                new GetUserEvaluateScoreList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("doctor_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("questionnaire_id_list", params[2]);
                        paramsMap.put("begindate", params[3]);
                        paramsMap.put("enddate", params[4]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, doctor_id, patient_id, questionnaire_id_list, begindate, enddate);

    }

    /**
     * 用药修改历史查询
     *
     * @param callback
     * @param doctor_id
     * @param patient_id
     * @param medicine_id
     * @param medicinename_other
     * @param begin_date
     * @param end_date
     */
    public void getUserMedicineModifyList(
            UpdateViewAsyncCallback<GetUserMedicineModifyList> callback,
            String doctor_id, String patient_id, String medicine_id,
            String medicinename_other, String begin_date, String end_date) {

        // All six keys are always put, including both medicine_id and medicinename_other. A caller
        // filtering by only one of them still sends the other, as whatever value (possibly null or
        // empty) it passes.
        doAsyncTask("getUserMedicineModifyList", callback,
                new DoAsyncTaskCallback<String, GetUserMedicineModifyList>() {

                    @Override
                    public GetUserMedicineModifyList doAsyncTask(
                            String... params) throws IException {

                        DataAccessRemote<GetUserMedicineModifyList> dataAccess = new DataAccessRemote<GetUserMedicineModifyList>(
                                new GetUserMedicineModifyList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("doctor_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("medicine_id", params[2]);
                        paramsMap.put("medicinename_other", params[3]);
                        paramsMap.put("begin_date", params[4]);
                        paramsMap.put("end_date", params[5]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, doctor_id, patient_id, medicine_id, medicinename_other, begin_date, end_date);
    }


}
