/*
 * Binds one entity's url to two sources. getData passes the network fetch to DataAccessRemote,
 * while getDataFromLocal and setDataToLocal read and write json_cache through one shared, lazily
 * made DBHelperImpl. The cache key is the entity url plus the sorted params text, so a read finds
 * a write only when both were given the same params. Runtime database errors are rethrown as
 * DBException.
 */
package com.valtenex.rmdconsultant.otherpart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.rmdconsultant.otherpart.entity.BaseJsonEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.DBException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.util.GsonUtil;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 数据代理：从服务器取数据，并可把数据按 url 和参数保存到本地数据库、再从本地读出
 */
public class DataAccessProxy<T extends BaseJsonEntity<T>> {

	private static DBHelperImpl dbHelper;

	private final T entity;

	public DataAccessProxy(T entity) {
		this.entity = entity;
	}

	/**
	 * Synchronized so two threads cannot each create a helper; the static helper is shared by
	 * every proxy instance.
	 */
	private static synchronized SQLiteDatabase db() {
		if (dbHelper == null) {
			dbHelper = new DBHelperImpl();
		}
		return dbHelper.getWritableDatabase();
	}

	/** 参数按 key 排序后作为缓存键的一部分 */
	private static String paramsKey(HashMap<String, String> params) {
		// TreeMap sorts by key, so {b=2, a=1} and {a=1, b=2} both give "{a=1, b=2}" and hit the
		// same row.
		return new TreeMap<String, String>(params).toString();
	}

	/** 从服务器取数据 */
	public T getData(HashMap<String, String> params, boolean https) throws IException {
		return new DataAccessRemote<T>(entity).getData(params, https);
	}

	/** 读取本地保存的数据，没有时返回 null */
	@SuppressWarnings("unchecked")
	public T getDataFromLocal(HashMap<String, String> params) throws DBException {
		Cursor cursor = null;
		try {
			cursor = db().query(DBConstants.TABLE_JSON_CACHE, new String[]{"json"},
					"url = ? AND params = ?", new String[]{entity.getUrl(), paramsKey(params)},
					null, null, null);
			if (cursor.moveToFirst()) {
				// The stored JSON is parsed back into the entity's own class; the key allows at
				// most one row, so only the first is read.
				return (T) GsonUtil.jsonToBean(cursor.getString(0), entity.getClass());
			}
			return null;
		} catch (RuntimeException e) {
			throw new DBException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** 保存到本地，同一 url 和参数只保留最新一份；data 为 null 时不保存 */
	public void setDataToLocal(T data, HashMap<String, String> params) throws DBException {
		if (data == null) {
			return;
		}
		try {
			ContentValues values = new ContentValues();
			values.put("url", entity.getUrl());
			values.put("params", paramsKey(params));
			values.put("json", GsonUtil.beanToJson(data));
			values.put("save_time", System.currentTimeMillis());
			// replace deletes any row with the same url and params before inserting, so only the
			// newest copy is kept.
			db().replace(DBConstants.TABLE_JSON_CACHE, null, values);
		} catch (RuntimeException e) {
			throw new DBException(e);
		}
	}
}
