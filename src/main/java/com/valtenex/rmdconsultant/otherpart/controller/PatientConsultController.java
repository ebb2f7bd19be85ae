/*
 * Handles patient messages for a doctor: listing a patient's consultations, replying to one with
 * an optional visit appointment, and listing visits within a time range. The list methods fetch
 * through DataAccessProxy, while the reply is sent through DataAccessRemote. In each, doAsyncTask
 * receives the request strings after the inner callback, and that callback reads them back as
 * params by index to fill a named HashMap.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessProxy;
import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientConsultList;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientVisitList;
import com.valtenex.rmdconsultant.otherpart.entity.ReplyPatientConsult;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

public class PatientConsultController extends BaseController {

    /** 获取用户的留言列表 */
    public void getPatientConsultList(final UpdateViewAsyncCallback<GetPatientConsultList> updateViewAsyncCallback,
                                      final String dr_id, final String patient_id, final String answer_status, final String last_id, final String page_size) {
        // The value answer_status filters the list and is forwarded untouched, while last_id and
        // page_size are renamed to the lastid and pagesize keys.
        doAsyncTask("get_patient_consult_list", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetPatientConsultList>() {
            @Override
            public GetPatientConsultList doAsyncTask(String... params) throws IException {
                DataAccessProxy<GetPatientConsultList> proxy = new DataAccessProxy<>(new GetPatientConsultList());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                paramsMap.put("answer_status", params[2]);
                paramsMap.put("lastid", params[3]);
                paramsMap.put("pagesize",params[4]);
                return proxy.getData(paramsMap,false);
            }
        },dr_id,patient_id,answer_status,last_id,page_size);
    }

    public void replyPatientConsult(final UpdateViewAsyncCallback<ReplyPatientConsult> updateViewAsyncCallback,
                                    final String dr_id,final String patient_id,final String consult_id,
                                    final String content,final String visit_flag,
                                    final String visit_time_start,final String visit_time_end){
        doAsyncTask("reply_patient_consult", updateViewAsyncCallback, new DoAsyncTaskCallback<String, ReplyPatientConsult>() {
            @Override
            public ReplyPatientConsult doAsyncTask(String... params) throws IException {
                DataAccessRemote<ReplyPatientConsult> remote = new DataAccessRemote<>(new ReplyPatientConsult());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                paramsMap.put("consult_id", params[2]);
                paramsMap.put("content", params[3]);

                // visit_flag is always sent, but the two visit times are added only when it equals
                // "1". Any other value, null included, leaves them out, so the caller's time
                // arguments are then ignored.
                String visit_flag = params[4];
                paramsMap.put("visit_flag", params[4]);
                if("1".equals(visit_flag)){
                    // Each time has every dash, space and colon removed, so a value shaped like
                    // YYYY-MM-DD HH:mm is sent as YYYYMMDDHHmm. A null time with the flag set to
                    // "1" throws NullPointerException on replace.
                    paramsMap.put("visit_time_start", params[5].replace("-","").replace(" ","").replace(":",""));
                    paramsMap.put("visit_time_end", params[6].replace("-","").replace(" ","").replace(":",""));
                }

                return remote.getData(paramsMap,false);
            }
        },dr_id,patient_id,consult_id,content,visit_flag,visit_time_start,visit_time_end);
    }

    /**
     * Unlike the reply, this method passes search_time_start and search_time_end through as given,
     * with no separators stripped, so their format is left entirely to the caller.
     */
    public void getPatientVisitList(final UpdateViewAsyncCallback<GetPatientVisitList> updateViewAsyncCallback,
                                    final String dr_id, final String patient_id, final String search_time_start,
                                    final String search_time_end, final String last_id, final String page_size){
        doAsyncTask("get_patient_visit_list", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetPatientVisitList>() {
            @Override
            public GetPatientVisitList doAsyncTask(String... params) throws IException {
                DataAccessProxy<GetPatientVisitList> proxy = new DataAccessProxy<>(new GetPatientVisitList());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                paramsMap.put("search_time_start", params[2]);
                paramsMap.put("search_time_end", params[3]);
                // Six strings arrive as params 0 to 5 in the order of the arguments passed after
                // the callback, which puts the paging values lastid and pagesize at indexes 4 and
                // 5.
                paramsMap.put("lastid", params[4]);
                paramsMap.put("pagesize",params[5]);
                return proxy.getData(paramsMap,false);
            }
        },dr_id,patient_id,search_time_start,search_time_end,last_id,page_size);
    }
}
