/*
 * Serves the doctor's handling of patient binding applications: listing them by handle status,
 * then rejecting or accepting one by apply_id. Each method runs an inner callback through
 * doAsyncTask that maps positional params into a HashMap. The list goes through DataAccessProxy,
 * while the reject and accept requests go through DataAccessRemote. Each returns the typed result
 * of getData to the view callback.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessProxy;
import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientApplyList;
import com.valtenex.rmdconsultant.otherpart.entity.PatientApplyReject;
import com.valtenex.rmdconsultant.otherpart.entity.PatientApplySuccess;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

public class PatientApplyController extends BaseController {

    /** 获取用户申请医生绑定的患者列表 */
    public void getPatientApplyList(final UpdateViewAsyncCallback<GetPatientApplyList> updateViewAsyncCallback,
                                    final String dr_id, final String handle_status, final String last_id, final String page_size) {
        // The caller's last_id and page_size are sent under the keys lastid and pagesize, so
        // parameter names and request keys differ here. The value handle_status is forwarded as
        // given.
        doAsyncTask("get_patient_apply_list", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetPatientApplyList>() {
            @Override
            public GetPatientApplyList doAsyncTask(String... params) throws IException {
                DataAccessProxy<GetPatientApplyList> proxy = new DataAccessProxy<>(new GetPatientApplyList());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("handle_status", params[1]);
                paramsMap.put("lastid", params[2]);
                paramsMap.put("pagesize",params[3]);

                return proxy.getData(paramsMap,false);
            }
        },dr_id,handle_status,last_id,page_size);
    }

    /** 拒绝申请 */
    public void patientApplyReject(final UpdateViewAsyncCallback<PatientApplyReject> updateViewAsyncCallback,
                                   final String apply_id) {
        // Rejecting and accepting build the same single-entry map of apply_id. They differ in the
        // response type given to DataAccessRemote, and so in the entity returned to the callback.
        doAsyncTask("patient_apply_reject", updateViewAsyncCallback, new DoAsyncTaskCallback<String, PatientApplyReject>() {
            @Override
            public PatientApplyReject doAsyncTask(String... params) throws IException {
                DataAccessRemote<PatientApplyReject> remote = new DataAccessRemote<>(new PatientApplyReject());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("apply_id", params[0]);
                return remote.getData(paramsMap,false);
            }
        },apply_id);
    }

    /** 接受申请 */
    public void patientApplySuccess(final UpdateViewAsyncCallback<PatientApplySuccess> updateViewAsyncCallback,
                                    final String apply_id) {
        // Accepting passes one string, so params holds only index 0, and the result comes back as
        // a PatientApplySuccess.
        doAsyncTask("patient_apply_reject", updateViewAsyncCallback, new DoAsyncTaskCallback<String, PatientApplySuccess>() {
            @Override
            public PatientApplySuccess doAsyncTask(String... params) throws IException {
                DataAccessRemote<PatientApplySuccess> remote = new DataAccessRemote<>(new PatientApplySuccess());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("apply_id", params[0]);
                return remote.getData(paramsMap,false);
            }
        },apply_id);
    }
}
