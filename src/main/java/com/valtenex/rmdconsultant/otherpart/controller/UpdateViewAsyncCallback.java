/*
 * Receives a request's lifecycle from BaseController: onPreExecute when started, then either the
 * result, the exception, or cancellation.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 界面回调：onPreExecute 在发起请求时、onPostExecute / onException 在请求结束后，都在主线程调用
 */
public abstract class UpdateViewAsyncCallback<T> {

	public void onPreExecute() {
	}

	public abstract void onPostExecute(T result);

	public abstract void onException(IException ie);

	/** 任务被取消时调用，此时不再回调 onPostExecute / onException */
	public void onCancelled() {
	}
}
