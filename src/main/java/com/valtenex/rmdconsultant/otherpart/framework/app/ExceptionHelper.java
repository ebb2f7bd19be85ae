/*
 * Turns an IException into a user-facing message and error code, and shows the message as a short
 * toast. getErrorInfo tests types from most to least specific. NoNetworkException,
 * JsonServerException and ServerException all extend NetworkException, and JsonServerException
 * also extends ServerException. Reordering the checks would send these types to a broader branch.
 */
package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.content.Context;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.JsonServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.ServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.TimeoutException;

public class ExceptionHelper{

	private Context mContext = null;

	public ExceptionHelper(Context context) {
		mContext = context;
	}

	/**
	 * Returns {message, code}, or null for a null exception; a type that no branch matches gives
	 * null for both entries, and TimeoutException leaves the code null.
	 */
	public String[] getErrorInfo(IException e) {
		String errorCode = null;

		// The resource strings are loaded before the null check, so mContext must be non-null even
		// when the argument is null.
		String timeoutExceptionMsg = mContext.getString(R.string.err_request_timeout);
		String networkExceptionMsg = mContext.getString(R.string.err_server_error);
		String noNetworkExceptionMsg = mContext.getString(R.string.comm_no_internet);

		String errorMsg = null;

		if (e == null) {
			return null;
		}

		if (e instanceof NoNetworkException) {
			errorMsg = noNetworkExceptionMsg;
			errorCode = "";
		} else if (e instanceof JsonServerException) {
			errorMsg = networkExceptionMsg;
			errorCode = "";
		} else if (e instanceof ServerException) {
			errorCode = ((ServerException) e).getErrorCode();
			errorMsg = ((ServerException) e).getMessage();
		} else if (e instanceof TimeoutException) {
			errorMsg = timeoutExceptionMsg;
		} else if (e instanceof NetworkException) {
			errorCode = ((NetworkException) e).getErrorCode();
			errorMsg = networkExceptionMsg;
		}
		return new String[]{errorMsg, errorCode};
	}

	public void showErrorToast(IException e) {
		String[] info = getErrorInfo(e);
		if (info == null) {
			return;
		}
		String msg = info[0];

		// A null message, as from an unmatched exception type, shows no toast.
		if (msg != null) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}

	}
}
