/*
 * Passes the injected object's name and class straight to InjectedChromeClient, adding no behavior
 * of its own.
 */
package com.valtenex.rmdconsultant.js;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

/**
 * 本地网页的 WebChromeClient：把 injectedCls 的静态方法以 injectedName（"HostApp"）注入网页，
 * 网页脚本通过它调用原生功能（取数据、跳转界面、提示）。
 */
public class CustomChromeClient extends InjectedChromeClient {

    public CustomChromeClient(String injectedName, Class injectedCls) {
        super(injectedName, injectedCls);
    }
}
