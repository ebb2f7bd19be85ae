/*
 * Schema of the local SQLite cache: one table where each url and params pair keeps one saved JSON
 * reply.
 */
package com.valtenex.rmdconsultant.otherpart.dao;

/**
 * 本地数据库：json_cache 表按 url 和参数保存接口返回的数据（资源字典等），供离线读取
 */
public class DBConstants {

	public static final int DATABASE_VERSION = 1;

	public static final String TABLE_JSON_CACHE = "json_cache";

	/**
	 * The composite primary key on url and params is what lets a replace overwrite the earlier row
	 * for that request.
	 */
	public static final String[] DB_CREATE_SQL = {
			"CREATE TABLE IF NOT EXISTS " + TABLE_JSON_CACHE
					+ " (url TEXT NOT NULL, params TEXT NOT NULL, json TEXT, save_time INTEGER,"
					+ " PRIMARY KEY (url, params))"};
}
