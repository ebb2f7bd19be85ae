// Stand-in for SafeWebViewBridge's JsCallback (cn.pedant.SafeWebViewBridge), written for this
// project from its callers: a page function handed to Java, called back later with apply(args).
// It runs "<injectedName>.callback(<index>, <args as JSON>)" in the WebView; the bridge that
// injects <injectedName> into the page keeps the page's functions by index.
package cn.pedant.SafeWebViewBridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class JsCallback {
    private final WeakReference<WebView> webViewRef;
    private final String injectedName;
    private final int index;

    public JsCallback(WebView webView, String injectedName, int index) {
        this.webViewRef = new WeakReference<>(webView);
        this.injectedName = injectedName;
        this.index = index;
    }

    public void apply(Object... args) throws JsCallbackException {
        final WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("the WebView of this callback is gone");
        }
        StringBuilder js = new StringBuilder("javascript:").append(injectedName).append(".callback(").append(index);
        if (args != null) {
            for (Object arg : args) {
                js.append(',');
                if (arg == null) js.append("null");
                else if (arg instanceof Number || arg instanceof Boolean) js.append(arg);
                else js.append(JSONObject.quote(String.valueOf(arg)));
            }
        }
        js.append(");");
        final String url = js.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }
}
