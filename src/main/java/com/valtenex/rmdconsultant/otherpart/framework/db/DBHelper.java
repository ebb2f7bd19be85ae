/*
 * Wraps an SQLiteOpenHelper built on the application Context. The database opens lazily, so the
 * first getWritableDatabase or getReadableDatabase call is what triggers creation or upgrade.
 */
package com.valtenex.rmdconsultant.otherpart.framework.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;

/**
 * 数据库帮助类：首次创建时执行建表语句并调用 InitDB，版本升级时调用 UpgradeDB
 */
public abstract class DBHelper {

	private final SQLiteOpenHelper helper;

	/**
	 * BaseApplication.onCreate must already have run, and version must be at least 1. The
	 * createSql statements run in array order, all before InitDB, so seeding code may rely on the
	 * tables existing.
	 */
	public DBHelper(String dbName, int version, final String[] createSql) {
		helper = new SQLiteOpenHelper(BaseApplication.getContext(), dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String sql : createSql) {
					db.execSQL(sql);
				}
				InitDB(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				UpgradeDB(db, oldVersion, newVersion);
			}
		};
	}

	public SQLiteDatabase getWritableDatabase() {
		return helper.getWritableDatabase();
	}

	public SQLiteDatabase getReadableDatabase() {
		return helper.getReadableDatabase();
	}

	protected abstract void UpgradeDB(SQLiteDatabase db, int oldVersion, int newVersion);

	protected abstract void InitDB(SQLiteDatabase db);
}
