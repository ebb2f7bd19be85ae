/*
 * Requests paged price entries for one medicine and one spec on a doctor's behalf. It runs an
 * inner callback through doAsyncTask that maps the five positional params onto named request keys
 * and returns the result of DataAccessRemote.getData as it is.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.GetMedicinePriceListBase;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.HashMap;

public class MedicineController extends BaseController{

    public void getMedicinePrice(final CommonUpdateViewAsyncCallback<GetMedicinePriceListBase> updateViewAsyncCallback,
                                 final String dr_id,final String medicine_id,final String medicine_spec_id,final String last_sort_id,final String pagesize){
        // Paging here uses last_sort_id rather than lastid, so the key sent is last_sort_id. Index
        // 3 of params must stay in step with the fourth string passed after the callback.
        doAsyncTask("get_medicine_price", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetMedicinePriceListBase>() {
            @Override
            public GetMedicinePriceListBase doAsyncTask(String... params) throws IException {
                DataAccessRemote<GetMedicinePriceListBase> dataAccess = new DataAccessRemote<>(new GetMedicinePriceListBase());
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("dr_id", params[0]);
                paramsMap.put("medicine_id", params[1]);
                paramsMap.put("medicine_spec_id", params[2]);
                paramsMap.put("last_sort_id", params[3]);
                paramsMap.put("pagesize",params[4]);
                return dataAccess.getData(paramsMap,false);
            }
        },dr_id,medicine_id,medicine_spec_id,last_sort_id,pagesize);
    }

}
