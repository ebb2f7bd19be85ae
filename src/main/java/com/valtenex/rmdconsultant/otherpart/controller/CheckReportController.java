/*
 * Fetches a patient's uploaded check reports on a doctor's behalf, either as a paged list or as
 * the detail of one report. Each public method hands doAsyncTask a label, the caller's view
 * callback, an inner callback that fills a string map and calls DataAccessRemote.getData, and then
 * the request strings. The inner callback reads those strings back by position from params, so the
 * order of the arguments and the indexes used must agree.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientCheckReportList;
import com.valtenex.rmdconsultant.otherpart.entity.GetlCheckReportDetail;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

public class CheckReportController extends BaseController{

    /** 获取某个病人上传的检查报告列表 */
    public void getPatientCheckReportList(final CommonUpdateViewAsyncCallback<GetPatientCheckReportList> updateViewAsyncCallback,
                                          final String dr_id,final String patient_id,final String lastid,final String pagesize){
        // The four strings after the inner callback arrive as params 0 to 3 in the order dr_id,
        // patient_id, lastid, pagesize. The paging values lastid and pagesize are forwarded as
        // strings with no parsing here.
        doAsyncTask("get_patient_check_report_list", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetPatientCheckReportList>() {
            @Override
            public GetPatientCheckReportList doAsyncTask(String... params) throws IException {
                DataAccessRemote<GetPatientCheckReportList> dataAccess = new DataAccessRemote<>(new GetPatientCheckReportList());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                paramsMap.put("lastid", params[2]);
                paramsMap.put("pagesize", params[3]);
                return dataAccess.getData(paramsMap,false);
            }
        }, dr_id,patient_id,lastid,pagesize);
    }

    /** 获取某个病人上传的检查报告的详细信息 */
    public void getCheckReportDetail(final CommonUpdateViewAsyncCallback<UserCheckReportEntity> updateViewAsyncCallback,
                                          final String dr_id,final String patient_id,final String usercheckreport_id){
        doAsyncTask("get_check_report_detail", updateViewAsyncCallback, new DoAsyncTaskCallback<String, UserCheckReportEntity>() {
            @Override
            public UserCheckReportEntity doAsyncTask(String... params) throws IException {
                // The response is parsed into the GetlCheckReportDetail wrapper, but the caller's
                // callback is typed for UserCheckReportEntity, so only the inner report taken by
                // getUsercheckreport is returned.
                DataAccessRemote<GetlCheckReportDetail> dataAccess = new DataAccessRemote<>(new GetlCheckReportDetail());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("patient_id", params[1]);
                paramsMap.put("usercheckreport_id", params[2]);
                GetlCheckReportDetail detail = dataAccess.getData(paramsMap,false);
                return detail.getUsercheckreport();
            }
        }, dr_id,patient_id,usercheckreport_id);
    }

}
