/*
 * Fetches reference data (the resource last-update time, diseases, check categories, check norms
 * and medicine categories) from the server and keeps copies of it in local storage. Each
 * FromRemote method hands a named background task to the inherited doAsyncTask. That task calls
 * DataAccessRemote.getData and, for every set except the update time, at once writes the result
 * through DataAccessProxy.setDataToLocal. The matching FromLocal methods read back through
 * DataAccessProxy.getDataFromLocal with an empty parameter map. The update time is the exception:
 * it is fetched and stored in separate calls, so the caller must pass the fetched value to
 * setResourceLastUpdateTimeToLocal itself. Local DBExceptions are printed and swallowed rather
 * than passed to the caller.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessProxy;
import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetCheckCategoryResource;
import com.valtenex.rmdconsultant.otherpart.entity.GetCheckNormResource;
import com.valtenex.rmdconsultant.otherpart.entity.GetDiseaseResource;
import com.valtenex.rmdconsultant.otherpart.entity.GetMedicineCategoryResource;
import com.valtenex.rmdconsultant.otherpart.entity.GetResourceLastTime;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCategoryEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.DBException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceController extends BaseController {

	public void getResourceLastUpdateTimeFromRemote(
			CommonUpdateViewAsyncCallback<GetResourceLastTime> callback) {

		// The task name string is the first argument to doAsyncTask; the callback receives the
		// GetResourceLastTime the task returns.
		this.doAsyncTask("get_resource_last_update_time", callback,
				new DoAsyncTaskCallback<Void,GetResourceLastTime>() {

					@Override
					public GetResourceLastTime doAsyncTask(Void... params)
							throws IException {
						// A fresh entity instance is passed to the data-access object, typed the
						// same as the result getData returns.
						DataAccessRemote<GetResourceLastTime> dataAccess = new DataAccessRemote<GetResourceLastTime>(
								new GetResourceLastTime());
						// No request parameters are sent for this lookup; the map is left empty.
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						// Nothing is stored locally here, unlike the other remote fetches.
						return dataAccess.getData(
								paramsMap, false);
					}

				}, (Void[]) null);
	}

	/**
	 * Returns null when nothing comes back from local storage or when the read throws a
	 * DBException.
	 */
	public GetResourceLastTime getResourceLastUpdateTimeFromLocal() {
		GetResourceLastTime dataFromLocal = null;
		try {
			DataAccessProxy<GetResourceLastTime> dataproxy = new DataAccessProxy<GetResourceLastTime>(
					new GetResourceLastTime());
			dataFromLocal = dataproxy
					.getDataFromLocal(new HashMap<String, String>());
		} catch (DBException e) {
			e.printStackTrace();
		}
		return dataFromLocal;
	}

	public void setResourceLastUpdateTimeToLocal(GetResourceLastTime updatTime) {
		try {
			DataAccessProxy<GetResourceLastTime> dataproxy = new DataAccessProxy<GetResourceLastTime>(
					new GetResourceLastTime());
			// Writes with an empty parameter map, the same key map
			// getResourceLastUpdateTimeFromLocal reads with.
			dataproxy.setDataToLocal(updatTime, new HashMap<String, String>());
		} catch (DBException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback is typed Void because the task only refreshes local storage and returns null;
	 * read the data afterwards with getDiseaseResourceFromLocal.
	 */
	public void getDiseaseResourceFromRemote(
			CommonUpdateViewAsyncCallback<Void> callback) {
		this.doAsyncTask("get_disease_resource", callback,
				new DoAsyncTaskCallback<Void,Void>() {

					@Override
					public Void doAsyncTask(Void... params)
							throws IException {
						DataAccessRemote<GetDiseaseResource> dataAccess = new DataAccessRemote<GetDiseaseResource>(
								new GetDiseaseResource());
						DataAccessProxy<GetDiseaseResource> dataproxy = new DataAccessProxy<GetDiseaseResource>(
								new GetDiseaseResource());
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						// If getData throws an IException, the store below is skipped and the
						// local copy is left as it was.
						GetDiseaseResource result = dataAccess.getData(
								paramsMap, false);
						// Stores under the same empty map that getDiseaseResourceFromLocal passes
						// when it reads.
						dataproxy.setDataToLocal(result,paramsMap);
						return null;
					}

				}, (Void[]) null);
	}


	/**
	 * Unlike the other local getters, this one never returns null: an empty list comes back when
	 * nothing is stored or the read fails.
	 */
	public ArrayList<DiseaseEntity> getDiseaseResourceFromLocal(){
		ArrayList<DiseaseEntity> result=new ArrayList<DiseaseEntity>();
		// Starts empty so the loops below run zero times when no resource is stored.
		ArrayList<DiseaseEntity> tempResult=new ArrayList<DiseaseEntity>();
		try {
			DataAccessProxy<GetDiseaseResource> dataproxy = new DataAccessProxy<GetDiseaseResource>(
					new GetDiseaseResource());
			GetDiseaseResource diseaseResource=dataproxy.getDataFromLocal(new HashMap<String, String>());
			if(diseaseResource!=null){
				tempResult=diseaseResource.getDiseaselist();
			}
			
			// keep only diseases that are not the father of any other disease
			for (int i = 0; i < tempResult.size(); i++) {
				// Reset for each candidate disease i, then set if any entry j names i as its
				// father.
				boolean hasChild=false;
				// The inner loop also compares i with itself, so an entry whose father id equals
				// its own id counts as having a child and is dropped.
				for(int j=0;j<tempResult.size();j++){
					// For example, with A (no father), B (father A) and C (father A), A matches B
					// here and is excluded, while B and C find no child and are kept.
					if(tempResult.get(i).getDisease_id().equals(tempResult.get(j).getDisease_father_id())){
						hasChild=true;
					}
					// The decision is made only on the last inner pass, after every entry has been
					// checked, so each leaf is added exactly once.
					if(j==tempResult.size()-1&&hasChild==false){
						result.add(tempResult.get(i));
					}
				}
				
			}
		} catch (DBException e) {
			// A failed read still returns whatever was added to result before the exception.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same refresh pattern as the disease fetch: download, store under an empty map, return null
	 * to the callback.
	 */
	public void getCheckCategoryResourceFromRemote(
			CommonUpdateViewAsyncCallback<Void> callback) {
		this.doAsyncTask("get_check_category_resource", callback,
				new DoAsyncTaskCallback<Void,Void>() {

					@Override
					public Void doAsyncTask(Void... params)
							throws IException {
						DataAccessRemote<GetCheckCategoryResource> dataAccess = new DataAccessRemote<GetCheckCategoryResource>(
								new GetCheckCategoryResource());
						DataAccessProxy<GetCheckCategoryResource> dataproxy = new DataAccessProxy<GetCheckCategoryResource>(
								new GetCheckCategoryResource());
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						GetCheckCategoryResource result = dataAccess.getData(
								paramsMap, false);
						dataproxy.setDataToLocal(result,paramsMap);
						return null;
					}

				}, (Void[]) null);
	}

	
	/**
	 * Returns null when no check-category data is stored or the read throws.
	 */
	public ArrayList<CheckCategoryEntity> getCheckCategoryResourceFromLocal(){
		ArrayList<CheckCategoryEntity> result=null;
		try {
			DataAccessProxy<GetCheckCategoryResource> dataproxy = new DataAccessProxy<GetCheckCategoryResource>(
					new GetCheckCategoryResource());
			GetCheckCategoryResource diseaseResource=dataproxy.getDataFromLocal(new HashMap<String, String>());
			if(diseaseResource!=null){
				result=diseaseResource.getCheckcategorylist();
			}
		} catch (DBException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Refreshes the local check-norm data; the task returns null, so the callback gets no payload.
	 */
	public void getCheckNormFromRemote(
			CommonUpdateViewAsyncCallback<Void> callback) {
		this.doAsyncTask("get_check_norm_detail", callback,
				new DoAsyncTaskCallback<Void,Void>() {

					@Override
					public Void doAsyncTask(Void... params)
							throws IException {
						DataAccessRemote<GetCheckNormResource> dataAccess = new DataAccessRemote<GetCheckNormResource>(
								new GetCheckNormResource());
						DataAccessProxy<GetCheckNormResource> dataproxy = new DataAccessProxy<GetCheckNormResource>(
								new GetCheckNormResource());
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						GetCheckNormResource result = dataAccess.getData(
								paramsMap, false);
						dataproxy.setDataToLocal(result,paramsMap);
						return null;
					}

				}, (Void[]) null);
	}

	
	/**
	 * Returns null when no check-norm data is stored or the read throws.
	 */
	public ArrayList<CheckNormDetailEntity> getCheckNormFromLocal(){
		ArrayList<CheckNormDetailEntity> result=null;
		try {
			DataAccessProxy<GetCheckNormResource> dataproxy = new DataAccessProxy<GetCheckNormResource>(
					new GetCheckNormResource());
			GetCheckNormResource diseaseResource=dataproxy.getDataFromLocal(new HashMap<String, String>());
			if(diseaseResource!=null){
				result=diseaseResource.getChecknormlist();
			}
		} catch (DBException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Refreshes the local medicine categories without handing them to the callback.
	 */
	public void getMedicineResourceFromRemote(
			CommonUpdateViewAsyncCallback<Void> callback) {
		this.doAsyncTask("get_medicine_resource", callback,
				new DoAsyncTaskCallback<Void,Void>() {

					@Override
					public Void doAsyncTask(Void... params)
							throws IException {
						DataAccessRemote<GetMedicineCategoryResource> dataAccess = new DataAccessRemote<GetMedicineCategoryResource>(
								new GetMedicineCategoryResource());
						DataAccessProxy<GetMedicineCategoryResource> dataproxy = new DataAccessProxy<GetMedicineCategoryResource>(
								new GetMedicineCategoryResource());
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						GetMedicineCategoryResource result = dataAccess.getData(
								paramsMap, false);
						dataproxy.setDataToLocal(result,paramsMap);
						return null;
					}

				},  (Void[]) null);
	}
	
	
	/**
	 * Does the same download and store as getMedicineResourceFromRemote, but also passes the
	 * downloaded resource on to the callback.
	 */
	public void getMedicineResourceFromRemote2(
			CommonUpdateViewAsyncCallback<GetMedicineCategoryResource> updateViewAsyncCallback ) {
		// Uses the same task name, get_medicine_resource, as getMedicineResourceFromRemote.
		this.doAsyncTask("get_medicine_resource", updateViewAsyncCallback,
				new DoAsyncTaskCallback<Void,GetMedicineCategoryResource>() {

					@Override
					public GetMedicineCategoryResource doAsyncTask(Void... params)
							throws IException {
						DataAccessRemote<GetMedicineCategoryResource> dataAccess = new DataAccessRemote<GetMedicineCategoryResource>(
								new GetMedicineCategoryResource());
						DataAccessProxy<GetMedicineCategoryResource> dataproxy = new DataAccessProxy<GetMedicineCategoryResource>(
								new GetMedicineCategoryResource());
						HashMap<String, String> paramsMap = new HashMap<String, String>();
						GetMedicineCategoryResource result = dataAccess.getData(
								paramsMap, false);
						dataproxy.setDataToLocal(result,paramsMap);
						// Returned only after the local write succeeds; a DBException from the
						// write is thrown out of the task instead.
						return result;
					}

				},  (Void[]) null);
	}
	
	/**
	 * Returns null when no medicine data is stored or the read throws.
	 */
	public ArrayList<MedicineCategoryEntity> getMedicineResourceFromLocal(){
		ArrayList<MedicineCategoryEntity> result=null;
		try {
			DataAccessProxy<GetMedicineCategoryResource> dataproxy = new DataAccessProxy<GetMedicineCategoryResource>(
					new GetMedicineCategoryResource());
			GetMedicineCategoryResource resource=dataproxy.getDataFromLocal(new HashMap<String, String>());
			if(resource!=null){
				result=resource.getMedicineCategoryList();
			}
		} catch (DBException e) {
			e.printStackTrace();
		}
		return result;
	}
}
