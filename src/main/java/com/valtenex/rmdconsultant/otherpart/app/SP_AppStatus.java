/*
 * Wraps the private app_status SharedPreferences with static getters and setters; each call
 * fetches the preferences through BaseApplication's context, so that context must exist before any
 * call. Typed accessors fix the keys and defaults, while the generic getString, setString,
 * getBoolean and setBoolean accept any key, such as the identification key that
 * DefinitionIdentification reads. The module list is stored as one JSON string and read back as
 * DoctorModuleShowEntity objects.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtenex.rmdconsultant.bean.DoctorModuleShowEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * App 状态，保存在 SharedPreferences 中，应用重启后仍然有效：登录医生 id、当前选择的病种
 * （id、名称、日期）、新版本提示日期、是否正在下载新版本、医生可见模块，以及各界面的引导开关。
 */
public class SP_AppStatus {

	private static final String SP_NAME = "app_status";

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_DIS_ID = "dis_id";
	private static final String KEY_DIS_NAME = "dis_name";
	private static final String KEY_DIS_DATA = "dis_data";
	private static final String KEY_NEW_VERSION_DATE = "new_version_date";
	private static final String KEY_DOWNLOADING = "downloading";
	private static final String KEY_MODULE_SHOW_LIST = "doctor_module_show_list";

	/** 未选择病种时为全部患者 */
	private static final String ALL_DISEASE_ID = "0";
	/**
	 * Default name shown while no disease has been chosen, paired with ALL_DISEASE_ID.
	 */
	private static final String ALL_DISEASE_NAME = "全部患者";

	private static SharedPreferences sp() {
		// Android caches preferences per file name, so fetching them on each call returns the same
		// instance.
		return BaseApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return sp().getString(key, defValue);
	}

	public static void setString(String key, String value) {
		// apply changes the in-memory value at once, so a following get sees it, and writes to
		// disk in the background.
		sp().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return sp().getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}

	public static String getUserId() {
		return getString(KEY_USER_ID, "");
	}

	public static void setUserId(String userId) {
		setString(KEY_USER_ID, userId);
	}

	public static String getDisId() {
		return getString(KEY_DIS_ID, ALL_DISEASE_ID);
	}

	public static void setDisId(String disId) {
		setString(KEY_DIS_ID, disId);
	}

	public static String getDisName() {
		return getString(KEY_DIS_NAME, ALL_DISEASE_NAME);
	}

	public static void setDisName(String disName) {
		setString(KEY_DIS_NAME, disName);
	}

	public static String getDisData() {
		return getString(KEY_DIS_DATA, "");
	}

	public static void setDisData(String disData) {
		setString(KEY_DIS_DATA, disData);
	}

	public static String getNewVersionDate() {
		return getString(KEY_NEW_VERSION_DATE, "");
	}

	public static void setNewVersionDate(String date) {
		setString(KEY_NEW_VERSION_DATE, date);
	}

	public static boolean isDownloading() {
		return getBoolean(KEY_DOWNLOADING, false);
	}

	public static void setDownloading(boolean downloading) {
		setBoolean(KEY_DOWNLOADING, downloading);
	}

	/** 医生可见模块，以 JSON 保存 */
	public static void setDoctorModuleShowList(ArrayList<?> list) {
		// Gson serializes the list by its elements' runtime types.
		setString(KEY_MODULE_SHOW_LIST, new Gson().toJson(list));
	}

	/** 登录时保存的医生可见模块，没有时为空列表 */
	public static List<DoctorModuleShowEntity> getDoctorModuleShowList() {
		// A missing key reads as an empty JSON array; Gson returns null for empty stored text,
		// which the null check turns into an empty list.
		List<DoctorModuleShowEntity> list = new Gson().fromJson(getString(KEY_MODULE_SHOW_LIST, "[]"),
				new TypeToken<List<DoctorModuleShowEntity>>() {}.getType());
		return list == null ? new ArrayList<DoctorModuleShowEntity>() : list;
	}
}
