/*
 * Supplies the background work for BaseController.doAsyncTask, which catches its IException and
 * runtime failures.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 在后台线程执行的请求体，返回值交给 UpdateViewAsyncCallback.onPostExecute
 */
public interface DoAsyncTaskCallback<P, R> {

	R doAsyncTask(P... params) throws IException;
}
