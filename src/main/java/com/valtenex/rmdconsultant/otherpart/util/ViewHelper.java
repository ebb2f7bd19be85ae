/*
 * Maps the app's IException types to a user-facing message and error code, and shows messages as
 * short Toasts. A ViewHelper keeps the Context given to its constructor and uses it both to load
 * string resources and to create each Toast. getErrorInfo does the mapping, and showErrorToast
 * displays only the message half of that result.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.content.Context;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.JsonServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.ServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.TimeoutException;

/**
 * Some view help util methods.
 */
public class ViewHelper {

	private Context mContext = null;

	public ViewHelper(Context c){
		mContext = c;
	}
	public String[] getErrorInfo(IException e){
		String errMsg = null;
		String errCode = null;
		// All three resource strings are loaded on every call, even before the null check and
		// whether or not they are used.
		String timeoutExceptionMsg = mContext.getString(R.string.err_request_timeout);
		String networkExceptionMsg = mContext.getString(R.string.err_server_error);
		String noNetworkExceptionMsg = mContext.getString(R.string.comm_no_internet);
		if(e == null)
			return null;
		// The first matching instanceof test wins. A TimeoutException leaves the code null, and a
		// type that matches no branch yields {null, null}.
		if(e instanceof NoNetworkException){
			errMsg = noNetworkExceptionMsg;
			errCode = "";
		}else if(e instanceof JsonServerException){
			errMsg = ((JsonServerException) e).getMessage();
			errCode = "";
		}else if(e instanceof ServerException){
			errCode = ((ServerException) e).getErrorCode();
			errMsg = ((ServerException) e).getMessage();
		}else if(e instanceof TimeoutException){
			errMsg = timeoutExceptionMsg;
		}else if(e instanceof ServerException){
			errCode = ((ServerException) e).getErrorCode();
			errMsg = e.getMessage();
		}else if(e instanceof NetworkException){
			errCode = ((NetworkException) e).getErrorCode();
			errMsg = networkExceptionMsg;
		}

		// Index 0 holds the message and index 1 the error code.
		return new String[]{errMsg, errCode};
	}
	public void showErrorToast(IException e){
		String tip = getErrorInfo(e)[0];
		// No Toast is shown when the mapped message is null, for example when the exception type
		// matched no branch.
		if(tip != null)
			Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
	}
	public void showMsgToast(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
