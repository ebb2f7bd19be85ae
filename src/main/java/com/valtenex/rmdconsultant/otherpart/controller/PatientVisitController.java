/*
 * Sends visit requests for a patient: a paged, time-filtered visit list, and recording a new visit
 * with start and end times. Both methods call the inherited doAsyncTask with a task name, the
 * caller's callback, an anonymous callback that fills a HashMap from params by position, and the
 * trailing string arguments. The map goes to a new DataAccessRemote, and its getData result is the
 * task result.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.AddPatientVisit;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientVisitList;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

/**
 * The class has no fields; each method is one doAsyncTask call that builds its own map.
 */
public class PatientVisitController extends BaseController {

    /**
     * 访视列表
     *
     * @param updateViewAsyncCallback
     * @param dr_id
     * @param patient_id
     * @param search_time_start
     * @param search_time_end
     */
    public void getPatientVisitList(
            UpdateViewAsyncCallback<GetPatientVisitList> updateViewAsyncCallback,
            String dr_id, String patient_id, String search_time_start, String search_time_end, int lastid, int pagesize) {

        // lastid and pagesize arrive as int, but the trailing arguments are strings, so
        // String.valueOf converts them first. For example, lastid 0 and pagesize 20 become "0" and
        // "20" at params[4] and params[5].
        doAsyncTask("getPatientVisitList",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, GetPatientVisitList>() {

                    @Override
                    public GetPatientVisitList doAsyncTask(String... params)
                            throws IException {
                        DataAccessRemote<GetPatientVisitList> dataAccess = new DataAccessRemote<>(new GetPatientVisitList());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("search_time_start", params[2]);
                        paramsMap.put("search_time_end", params[3]);
                        paramsMap.put("lastid", params[4]);
                        paramsMap.put("pagesize", params[5]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, dr_id, patient_id, search_time_start, search_time_end, String.valueOf(lastid), String.valueOf(pagesize));
    }


    /**
     * 增加一次患者访视
     *
     * @param updateViewAsyncCallback
     * @param dr_id
     * @param patient_id
     * @param visit_time_start
     * @param visit_time_end
     */

    public void addPatientVisit(
            UpdateViewAsyncCallback<AddPatientVisit> updateViewAsyncCallback,
            String dr_id, String patient_id, String visit_time_start, String visit_time_end) {

        // All four keys are always put, so the visit window from visit_time_start to
        // visit_time_end is forwarded exactly as the caller formatted it, with no check that the
        // start precedes the end.
        doAsyncTask("addPatientVisit",
                updateViewAsyncCallback,
                new DoAsyncTaskCallback<String, AddPatientVisit>() {

                    @Override
                    public AddPatientVisit doAsyncTask(String... params)
                            throws IException {
                        DataAccessRemote<AddPatientVisit> dataAccess = new DataAccessRemote<>(new AddPatientVisit());
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("dr_id", params[0]);
                        paramsMap.put("patient_id", params[1]);
                        paramsMap.put("visit_time_start", params[2]);
                        paramsMap.put("visit_time_end", params[3]);
                        return dataAccess.getData(paramsMap,
                                false);
                    }

                }, dr_id, patient_id, visit_time_start, visit_time_end);
    }
}
