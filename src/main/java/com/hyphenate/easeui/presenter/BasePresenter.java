/*
 * Gives every subclass a shared api field that it gets from RetrofitSingleton when it is
 * constructed.
 */
package com.hyphenate.easeui.presenter;

import wss.www.ycode.cn.rxandroidlib.networks.ApiInterface;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;

public abstract class BasePresenter {
    public ApiInterface api;

    public BasePresenter() {
        RetrofitSingleton.getInstance();
        api = RetrofitSingleton.getApiService();
    }
}
