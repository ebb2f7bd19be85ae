/*
 * Sends a doctor's account requests to the server as named background tasks: login, logout,
 * sending a verification code, resetting or changing a password, and fetching app info or the
 * version. Each public method passes its string arguments as varargs to the inherited doAsyncTask.
 * The inner task reads them back by position to build a parameter map for
 * DataAccessRemote.getData. Which fields are DES-encrypted with EncryptUtil differs by request.
 * Every password value is encrypted, and so are the login account and the logout doctor id. The
 * phone number, the verification code and the modifyPassword doctor id are sent as they are.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.dao.DataAccessRemote;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorLogin;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorLogout;
import com.valtenex.rmdconsultant.otherpart.entity.GetAppInfo;
import com.valtenex.rmdconsultant.otherpart.entity.GetVersion;
import com.valtenex.rmdconsultant.otherpart.entity.ModifyPassword;
import com.valtenex.rmdconsultant.otherpart.entity.ResetPassword;
import com.valtenex.rmdconsultant.otherpart.entity.SendVerifyCode;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;

import java.util.HashMap;

/**
 * 
 * user management
 * 
 */
public class UserController extends BaseController {

	/**
	 * login
	 */
	public void login(UpdateViewAsyncCallback<DoctorEntity> updateViewAsyncCallback, String dr_account, String password) {

		// The task's String type parameter matches the dr_account and password varargs passed at
		// the end of this call.
		doAsyncTask("login", updateViewAsyncCallback, new DoAsyncTaskCallback<String, DoctorEntity>() {

			@Override
			public DoctorEntity doAsyncTask(String... params) throws IException {

				DataAccessRemote<DoctorLogin> dataAccess = new DataAccessRemote<DoctorLogin>(new DoctorLogin());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				// params[0] is dr_account and params[1] is password, in the order given to
				// doAsyncTask below.
				paramsMap.put("dr_account", EncryptUtil.encryptDES(params[0], "DES_KEY_PLACEHOLDER"));
				paramsMap.put("password", EncryptUtil.encryptDES(params[1], "DES_KEY_PLACEHOLDER"));
				// Sends a fixed device type of 2, the same value doctorlogout sends.
				paramsMap.put("device_type", "2");
				paramsMap.put("device_code", Version.getDeviceID());//设备唯一标识号
				DoctorLogin result = dataAccess.getData(paramsMap, false);
				// Only the doctor info inside the login response reaches the callback, not the
				// whole DoctorLogin.
				return result.getDoctor_info();
			}

		}, dr_account, password);
	}

	public void sendVerifyCode(UpdateViewAsyncCallback<SendVerifyCode> updateViewAsyncCallback, String mpno) {
		doAsyncTask("send_verify_code", updateViewAsyncCallback, new DoAsyncTaskCallback<String, SendVerifyCode>() {

			@Override
			public SendVerifyCode doAsyncTask(String... params) throws IException {

				DataAccessRemote<SendVerifyCode> dataAccess = new DataAccessRemote<SendVerifyCode>(new SendVerifyCode());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				// The phone number is sent unencrypted.
				paramsMap.put("mpno", params[0]);
				// A fixed type of 2 is sent with every verification-code request from this method.
				paramsMap.put("type", "2");
				return dataAccess.getData(paramsMap, false);
			}

		}, mpno);
	}

	public void resetPassword(UpdateViewAsyncCallback<ResetPassword> updateViewAsyncCallback, String mpno,
			String password, String verifycode) {
		doAsyncTask("reset_password", updateViewAsyncCallback, new DoAsyncTaskCallback<String, ResetPassword>() {

			@Override
			public ResetPassword doAsyncTask(String... params) throws IException {

				DataAccessRemote<ResetPassword> dataAccess = new DataAccessRemote<ResetPassword>(new ResetPassword());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("mpno", params[0]);
				// params[0], params[1] and params[2] follow the mpno, password, verifycode order
				// of the varargs; only the password is encrypted.
				paramsMap.put("password", EncryptUtil.encryptDES(params[1], "DES_KEY_PLACEHOLDER"));
				paramsMap.put("verifycode", params[2]);
				return dataAccess.getData(paramsMap, false);
			}

		}, mpno, password, verifycode);

	}

	/**
	 * No varargs are passed, so params is empty; the task reads none of it.
	 */
	public void aboutUs(UpdateViewAsyncCallback<GetAppInfo> updateViewAsyncCallback) {

		doAsyncTask("about_us", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetAppInfo>() {

			@Override
			public GetAppInfo doAsyncTask(String... params) throws IException {

				DataAccessRemote<GetAppInfo> dataAccess = new DataAccessRemote<GetAppInfo>(new GetAppInfo());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				// Requests app info with a fixed type of 1.
				paramsMap.put("type", "1");
				return dataAccess.getData(paramsMap, false);
			}

		});
	}

	/**
	 * Sends an empty parameter map; the callback receives the GetVersion response.
	 */
	public void getVersion(UpdateViewAsyncCallback<GetVersion> updateViewAsyncCallback) {

		doAsyncTask("get_version", updateViewAsyncCallback, new DoAsyncTaskCallback<String, GetVersion>() {

			@Override
			public GetVersion doAsyncTask(String... params) throws IException {

				DataAccessRemote<GetVersion> dataAccess = new DataAccessRemote<GetVersion>(new GetVersion());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				return dataAccess.getData(paramsMap, false);
			}
		});
	}

	/**
	 * Passes the same get_version task name that getVersion registers with doAsyncTask.
	 */
	public void cancelGetVersion() {
		cancel("get_version");
	}

	public void modifyPassword(UpdateViewAsyncCallback<ModifyPassword> updateViewAsyncCallback, String dr_id,
			String old_password, String password) {

		doAsyncTask("modify_password", updateViewAsyncCallback, new DoAsyncTaskCallback<String, ModifyPassword>() {

			@Override
			public ModifyPassword doAsyncTask(String... params) throws IException {

				DataAccessRemote<ModifyPassword> dataAccess = new DataAccessRemote<ModifyPassword>(new ModifyPassword());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("dr_id", params[0]);
				// Both the old and the new password are encrypted; dr_id in params[0] is sent
				// plain here, unlike in doctorlogout.
				paramsMap.put("old_password", EncryptUtil.encryptDES(params[1], "DES_KEY_PLACEHOLDER"));
				paramsMap.put("password", EncryptUtil.encryptDES(params[2], "DES_KEY_PLACEHOLDER"));
				return dataAccess.getData(paramsMap, false);
			}

		}, dr_id, old_password, password);
	}

	/**
	 * Sends the same device_type and device_code fields as login, with the doctor id encrypted.
	 */
	public void doctorlogout(UpdateViewAsyncCallback<DoctorLogout> updateViewAsyncCallback, String dr_id) {

		doAsyncTask("logout", updateViewAsyncCallback, new DoAsyncTaskCallback<String, DoctorLogout>() {

			@Override
			public DoctorLogout doAsyncTask(String... params) throws IException {

				DataAccessRemote<DoctorLogout> dataAccess = new DataAccessRemote<DoctorLogout>(new DoctorLogout());
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("dr_id", EncryptUtil.encryptDES(params[0], "DES_KEY_PLACEHOLDER"));
				paramsMap.put("device_type", "2");
				paramsMap.put("device_code", Version.getDeviceID());//设备唯一标识号
				return dataAccess.getData(paramsMap, false);
			}

		}, dr_id);
	}

}
