/*
 * Supplies the base database helper with the "rmdconsultant.db" file name, the schema version and
 * the create SQL from DBConstants, and overrides its upgrade and init hooks. Upgrades run inside a
 * single transaction on the given database.
 */
package com.valtenex.rmdconsultant.otherpart.dao;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.rmdconsultant.otherpart.framework.db.DBHelper;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;

public class DBHelperImpl extends DBHelper {

	public DBHelperImpl() {
		super("rmdconsultant.db", DBConstants.DATABASE_VERSION,
				DBConstants.DB_CREATE_SQL);
	}

	@Override
	protected void UpgradeDB(SQLiteDatabase db, int oldVersion, int newVersion) {
		Loger.d("================oldVersion" + oldVersion + ",newVersion"
				+ newVersion);
		if (db == null) {
			throw new IllegalArgumentException(getClass().getSimpleName()
					+ "\tonUpgrade()");
		}
		// The transaction is ended in finally, so it is closed even when a SQLException is caught.
		// Changes are committed only if setTransactionSuccessful was reached first.
		try {
			db.beginTransaction();

			if (oldVersion < Version.getVersionCode()) {

				if (oldVersion < 20200) {
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	protected void InitDB(SQLiteDatabase db) {

	}

}
