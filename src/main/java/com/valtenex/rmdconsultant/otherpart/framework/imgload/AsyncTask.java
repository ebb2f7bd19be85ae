/*
 * Runs doInBackground on one shared cached thread pool and posts the outcome to the main looper
 * through one static Handler. onPreExecute runs on the caller's thread before the task is
 * submitted, and a volatile flag carries cancellation across threads.
 */
package com.valtenex.rmdconsultant.otherpart.framework.imgload;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 框架的异步任务：doInBackground 在线程池中执行，onPostExecute / onCancelled 回到主线程。
 * 图片加载和 BaseController 的请求都用它。
 */
public abstract class AsyncTask<Params, Progress, Result> {

	/**
	 * Idle threads are reused and new ones are created as needed, with no upper limit on
	 * concurrent tasks.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static Handler handler;

	private volatile boolean cancelled = false;

	private Future<?> future;

	/** 在主线程调用一次，创建把结果送回主线程的 Handler */
	public static synchronized void init() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		// True when nothing has been submitted yet; the flag alone then stops doInBackground from
		// running once execute is called.
		return future == null || future.cancel(mayInterruptIfRunning);
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		init();
		onPreExecute();
		// Guards future against a concurrent cancel, which locks the same object.
		synchronized (this) {
			future = EXECUTOR.submit(new Runnable() {
				@Override
				public void run() {
					Result result = null;
					if (!cancelled) {
						result = doInBackground(params);
					}
					final Result done = result;
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checked at delivery time, so a cancel that arrives after
							// doInBackground finished still yields onCancelled instead of
							// onPostExecute.
							if (cancelled) {
								onCancelled();
							} else {
								onPostExecute(done);
							}
						}
					});
				}
			});
		}
		return this;
	}
}
