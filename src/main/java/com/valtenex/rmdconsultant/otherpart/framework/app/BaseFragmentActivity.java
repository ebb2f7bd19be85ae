package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 承载 Fragment 的界面基类；BaseActivity_v3 已是 FragmentActivity，功能与 BaseActivity 相同
 */
public abstract class BaseFragmentActivity extends BaseActivity_v3 {

	/** Requests of this screen still under way; they are dropped when it is destroyed. */
	private final CompositeSubscription mRequests = new CompositeSubscription();

	/**
	 * Runs a server request off the main thread and hands its events to the subscriber on the main
	 * thread, as long as the screen lives.
	 */
	public <T> void Http(Observable<T> request, Subscriber<T> subscriber) {
		mRequests.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber));
	}

	@Override
	protected void onDestroy() {
		mRequests.unsubscribe();
		super.onDestroy();
	}

	/** dp 转 px（四舍五入） */
	public int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
