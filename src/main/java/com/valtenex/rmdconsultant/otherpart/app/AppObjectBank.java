/*
 * Wraps a shared ObjectBank so that the logged-in doctor and the resource dictionary list can be
 * stored and read back under fixed keys. getInstances builds one instance lazily from the
 * application context. Each getter casts what ObjectBank returns and yields null if the lookup or
 * the cast throws.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import android.content.Context;

import com.valtenex.rmdconsultant.bean.DictionaryEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;
import com.valtenex.rmdconsultant.otherpart.framework.util.ObjectBank;

import java.util.ArrayList;

/**
 * APPLcation缓存
 */

public class AppObjectBank
{
	
	// 登录医生信息缓存
	private static final String OBJ_KEY_DOCTOR_ENTITY = "OBJ_KEY_DOCTOR_ENTITY";
	// 域名字典表
	private static final String OBJ_KEY_RESOURCE_DICTIONARY = "OBJ_KEY_RESOURCE_DICTIONARY";

	// 缓存对象实例
	private ObjectBank objectBank;
	private static AppObjectBank appObjectBank;
	
	public DoctorEntity getDoctorEntity()
	{
		Object obj = null;
		DoctorEntity entity = null;

		try
		{
			obj = objectBank.getObject(OBJ_KEY_DOCTOR_ENTITY);
			// A stored value of another type makes this cast throw, and the empty catch then
			// leaves entity null, so a null result means nothing usable was read.
			entity = (DoctorEntity) obj;
		} catch (Exception e)
		{

		}
		return entity;
	}

	/**
	 * 用户登陆成功后设置用户实体对象
	 */
	public void setDoctorEntity(DoctorEntity entity)
	{
		objectBank.saveObject(entity, OBJ_KEY_DOCTOR_ENTITY);
	}

	/**
	 * 获取域名字典表
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<DictionaryEntity> getDictionaryEntityList()
	{
		Object obj = null;
		ArrayList<DictionaryEntity> entity = null;

		try
		{
			obj = objectBank.getObject(OBJ_KEY_RESOURCE_DICTIONARY);
			// Because of erasure, this cast checks only that the value is an ArrayList; element
			// types are checked only when elements are used.
			entity = (ArrayList<DictionaryEntity>) obj;
		} catch (Exception e)
		{

		}
		return entity;
	}

	public void setDictionaryEntityList(ArrayList<DictionaryEntity> entity)
	{
		objectBank.saveObject(entity, OBJ_KEY_RESOURCE_DICTIONARY);
	}

	/**
	 * 缓存对象实例
	 */
	private AppObjectBank(Context context)
	{
		objectBank = ObjectBank.getInstance(context);
	}

	public static AppObjectBank getInstances()
	{
		// Built on the first call, so BaseApplication.getContext must already return a context by
		// then.
		if (appObjectBank == null)
		{
			appObjectBank = new AppObjectBank(BaseApplication.getContext());
		}
		return appObjectBank;
	}
	
}
