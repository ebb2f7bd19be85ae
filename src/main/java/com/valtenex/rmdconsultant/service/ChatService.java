package com.valtenex.rmdconsultant.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.presenter.ChatServicePresenter;
import com.hyphenate.easeui.bean.ChatBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

/**
 * Keeps the stored friends (ChatDBManager) in step with the server: each start asks for the
 * friends changed since the newest one stored, page after page (ChatServicePresenter), when the
 * home screen opens and after a friend was added or deleted.
 */
public class ChatService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ChatServicePresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new ChatServicePresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ChatBean last = ChatDBManager.getInstance().getLastOne();
        String pre_date = last == null || last.getPre_date() == null ? null : Time.getNowYMDHMSDate(last.getPre_date());
        presenter.initDatas(pre_date, null);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /** The main-thread handler the presenter posts its next page on. */
    public Handler getHandler() {
        return handler;
    }

    /** Runs the request off the main thread and hands its results to the subscriber on it. */
    public <T> void Http(Observable request, Subscriber<T> subscriber) {
        subscriptions.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
