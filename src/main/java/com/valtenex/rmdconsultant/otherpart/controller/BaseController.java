/*
 * Runs each request as an AsyncTask registered in a map under a caller-chosen key. doAsyncTask
 * first cancels any task under the same key, then registers and starts the new one; the background
 * step turns a thrown IException or RuntimeException into a returned IException, and the finishing
 * step routes it to onException and anything else to onPostExecute. A task leaves the map when it
 * finishes or is cancelled, and the map is locked on itself for every access.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;
import com.valtenex.rmdconsultant.otherpart.framework.app.ExceptionHelper;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.AsyncTask;

import java.util.HashMap;

/**
 * 控制器基类：按 key 管理异步请求。同一 key 再次请求时取消上一次；请求抛出的 IException 交给
 * onException，其它异常包成 IException；被取消的任务不再回调界面。
 */
public abstract class BaseController {

	private final HashMap<String, AsyncTask<?, ?, ?>> tasks = new HashMap<String, AsyncTask<?, ?, ?>>();

	@SafeVarargs
	protected final <P, R> void doAsyncTask(final String key, final UpdateViewAsyncCallback<R> callback,
			final DoAsyncTaskCallback<P, R> doAsyncTaskCallback, P... params) {
		cancel(key);
		AsyncTask<P, Void, Object> task = new AsyncTask<P, Void, Object>() {

			@Override
			protected void onPreExecute() {
				callback.onPreExecute();
			}

			@Override
			protected Object doInBackground(P... args) {
				try {
					return doAsyncTaskCallback.doAsyncTask(args);
				} catch (IException e) {
					return e;
				} catch (RuntimeException e) {
					return new IException(e);
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				// Removes the entry only if it is still this task, so a task replaced under the
				// same key cannot remove its successor.
				removeTask(key, this);
				// A result value that is itself an IException also goes to onException.
				if (result instanceof IException) {
					callback.onException((IException) result);
				} else {
					callback.onPostExecute((R) result);
				}
			}

			@Override
			protected void onCancelled() {
				removeTask(key, this);
				callback.onCancelled();
			}
		};
		synchronized (tasks) {
			tasks.put(key, task);
		}
		task.execute(params);
	}

	private void removeTask(String key, AsyncTask<?, ?, ?> task) {
		synchronized (tasks) {
			if (tasks.get(key) == task) {
				tasks.remove(key);
			}
		}
	}

	/** 取消 key 对应的请求 */
	public void cancel(String key) {
		AsyncTask<?, ?, ?> task;
		synchronized (tasks) {
			task = tasks.remove(key);
		}
		if (task != null) {
			task.cancel(true);
		}
	}

	/** 取消本控制器的全部请求（界面关闭或用户取消进度框时） */
	public void cancel() {
		cancelAllTasks();
	}

	/** 取消本控制器的全部请求，界面销毁时调用 */
	public void cancelAllTasks() {
		HashMap<String, AsyncTask<?, ?, ?>> copy;
		synchronized (tasks) {
			// Copied and cleared under the lock, then cancelled outside it; the later removeTask
			// calls find nothing to remove.
			copy = new HashMap<String, AsyncTask<?, ?, ?>>(tasks);
			tasks.clear();
		}
		for (AsyncTask<?, ?, ?> task : copy.values()) {
			task.cancel(true);
		}
	}

	/**
	 * 通用界面回调：出错时默认按异常类型提示（无网络、超时、服务器返回的消息）
	 */
	public static class CommonUpdateViewAsyncCallback<T> extends UpdateViewAsyncCallback<T> {

		@Override
		public void onPostExecute(T result) {
		}

		@Override
		public void onException(IException ie) {
			ie.printStackTrace();
			new ExceptionHelper(BaseApplication.getContext()).showErrorToast(ie);
		}
	}
}
