/*
 * Reads a patient's evaluation results for a doctor, page by page or one by id, and sends a
 * doctor's edited questionnaire answers. Each method passes doAsyncTask a label, the view callback
 * and an inner DoAsyncTaskCallback that copies positional params into a named HashMap before
 * calling DataAccessRemote.getData. The strings given after the inner callback fill params in the
 * same order, so adding a field means changing both the argument array and the indexes read.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.EvaluateResultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientValuateResultById;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientValuateResultList;
import com.valtenex.rmdconsultant.otherpart.entity.ModifyPatientQuestionnaire;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

public class EvaluateReportController extends BaseController {

    /**
     * Here lastid and pagesize come in as ints, unlike the string paging arguments of the other
     * list methods, and they become strings only when the argument array is built.
     */
    public void getPatientValuateResultList(final UpdateViewAsyncCallback<GetPatientValuateResultList> updateViewAsyncCallback,
                                            final String dr_id, final String patient_id, final int lastid, final int pagesize) {
        doAsyncTask("getPatientValuateResultList", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetPatientValuateResultList>() {
            @Override
            public GetPatientValuateResultList doAsyncTask(String... params) throws IException {
                DataAccessRemote<GetPatientValuateResultList> dataAccess = new DataAccessRemote<>(new GetPatientValuateResultList());
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                // params[2] and params[3] hold String.valueOf of the ints, so a caller passing
                // lastid 0 and pagesize 20 sends the strings "0" and "20".
                paramsMap.put("lastid", params[2]);
                paramsMap.put("pagesize", params[3]);

                return dataAccess.getData(paramsMap, false);
            }
        }, new String[]{dr_id, patient_id, String.valueOf(lastid), String.valueOf(pagesize)});
    }

    /**
     * Looks up one evaluation result by its id alone, with no dr_id or patient_id, and hands back
     * the EvaluateResultEntity unwrapped from the response object.
     */
    public void getPatientValuateResultById(final UpdateViewAsyncCallback<EvaluateResultEntity> updateViewAsyncCallback,
                                            final String evaluateresult_id){
        doAsyncTask("getPatientValuateResultById", updateViewAsyncCallback, new DoAsyncTaskCallback<String, EvaluateResultEntity> (){
            @Override
            public EvaluateResultEntity doAsyncTask(String... params) throws IException {
                DataAccessRemote<GetPatientValuateResultById> dataAccess = new DataAccessRemote<>(new GetPatientValuateResultById());
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("evaluateresult_id", params[0]);

                // getData returns the GetPatientValuateResultById wrapper, while the callback is
                // typed for the inner entity, hence the getEvaluateresult call on the next line.
                GetPatientValuateResultById result = dataAccess.getData(paramsMap, false);
                return result.getEvaluateresult();
            }
        },evaluateresult_id);
    }

    /**
     * 医生修改问卷信息
     */
    public void modifyPatientQuestionnaire(final UpdateViewAsyncCallback<ModifyPatientQuestionnaire> updateViewAsyncCallback,
                                           final String answer_owner,
                                           final String ower_evaluateresult_id,
                                           final String dr_id,
                                           final String patient_id,
                                           final String evaluate_type,
                                           final String answerlist,
                                           final String answerscore,
                                           final String answer_pic_list){
        // Eight strings are bundled in a String[] whose order, answer_owner first and
        // answer_pic_list last, fixes the params indexes 0 to 7 read below. The values answerlist,
        // answerscore and answer_pic_list are sent exactly as the caller formatted them.
        doAsyncTask("modifyPatientQuestionnaire", updateViewAsyncCallback, new DoAsyncTaskCallback<String, ModifyPatientQuestionnaire>() {
            @Override
            public ModifyPatientQuestionnaire doAsyncTask(String... params) throws IException {
                DataAccessRemote<ModifyPatientQuestionnaire> dataAccess = new DataAccessRemote<>(new ModifyPatientQuestionnaire());
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("answer_owner", params[0]);
                paramsMap.put("ower_evaluateresult_id", params[1]);
                paramsMap.put("dr_id", params[2]);
                paramsMap.put("patient_id", params[3]);
                paramsMap.put("evaluate_type", params[4]);
                paramsMap.put("answerlist", params[5]);
                paramsMap.put("answerscore", params[6]);
                paramsMap.put("answer_pic_list", params[7]);
                return dataAccess.getData(paramsMap, false);
            }
        }, new String[]{answer_owner, ower_evaluateresult_id, dr_id,patient_id,evaluate_type,answerlist,answerscore,answer_pic_list});
    }

}
