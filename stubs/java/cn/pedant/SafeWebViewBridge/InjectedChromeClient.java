// Stand-in for SafeWebViewBridge's InjectedChromeClient (cn.pedant.SafeWebViewBridge), written for
// this project from its callers: it puts an object named <injectedName> into each page whose
// functions are the public static methods of <injectedCls> (first parameter the WebView). A page
// call goes through prompt() as JSON {method, types, args}; the method with that name and those
// argument types runs and its return value comes back as {code, result}. A page function passed
// as an argument is kept by index and reaches Java as a JsCallback ("<injectedName>.callback").
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Its script is loaded again on every progress report of 25 or more, and the script's window check
 * leaves an already injected object alone. call tries methods in getMethods order and takes the
 * first static one with that name, a WebView first parameter, a matching argument count and
 * arguments that all convert. A number fits int, long, double, float or String; an object fits
 * JSONObject, JSONArray or String; a null fits only a non-primitive parameter. When the chosen
 * method throws, the text of its cause comes back with code 500.
 */
public class InjectedChromeClient extends WebChromeClient {
    private final String injectedName;
    private final Class<?> injectedCls;
    private final String js;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedCls = injectedCls;
        Set<String> names = new LinkedHashSet<>();
        for (Method m : injectedCls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) && p.length > 0 && p[0] == WebView.class) names.add(m.getName());
        }
        StringBuilder b = new StringBuilder("javascript:(function(){if(window.").append(injectedName).append(")return;")
                .append("var h={_f:[],callback:function(i){var f=h._f[i];if(f)f.apply(null,Array.prototype.slice.call(arguments,1));},")
                .append("_call:function(name,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i],k=typeof x;")
                .append("if(x===null||k==='undefined'){t.push('null');v.push(null);}")
                .append("else if(k==='function'){t.push('f');v.push(h._f.push(x)-1);}")
                .append("else if(k==='number'){t.push('n');v.push(x);}else if(k==='boolean'){t.push('b');v.push(x);}")
                .append("else if(k==='object'){t.push('o');v.push(x);}else{t.push('s');v.push(String(x));}}")
                .append("var r=JSON.parse(prompt(JSON.stringify({method:name,types:t,args:v})));return r.result;}};");
        for (String n : names) {
            b.append("h.").append(n).append("=function(){return h._call('").append(n).append("',arguments);};");
        }
        js = b.append("window.").append(injectedName).append("=h;})()").toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 25) view.loadUrl(js);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm(call(view, message));
        return true;
    }

    /** Runs one page call; the reply is JSON {code: 200 or 500, result}. */
    String call(WebView view, String message) {
        try {
            JSONObject call = new JSONObject(message);
            String name = call.getString("method");
            JSONArray types = call.getJSONArray("types"), args = call.getJSONArray("args");
            for (Method m : injectedCls.getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers()) || p.length != args.length() + 1
                        || p[0] != WebView.class) continue;
                Object[] values = new Object[p.length];
                values[0] = view;
                boolean fits = true;
                for (int i = 0; i < args.length() && fits; i++) {
                    values[i + 1] = convert(view, types.getString(i), args, i, p[i + 1]);
                    fits = values[i + 1] != NO_FIT;
                }
                if (!fits) continue;
                Object ret = m.invoke(null, values);
                return new JSONObject().put("code", 200).put("result", ret == null ? JSONObject.NULL : ret).toString();
            }
            return new JSONObject().put("code", 500).put("result", "no method " + name + " for these arguments").toString();
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return "{\"code\":500,\"result\":" + JSONObject.quote(String.valueOf(cause)) + "}";
        }
    }

    private static final Object NO_FIT = new Object();

    private Object convert(WebView view, String type, JSONArray args, int i, Class<?> to) throws Exception {
        switch (type) {
            case "s":
                return to == String.class ? args.getString(i) : NO_FIT;
            case "n":
                if (to == int.class || to == Integer.class) return args.getInt(i);
                if (to == long.class || to == Long.class) return args.getLong(i);
                if (to == double.class || to == Double.class) return args.getDouble(i);
                if (to == float.class || to == Float.class) return (float) args.getDouble(i);
                return to == String.class ? args.getString(i) : NO_FIT;
            case "b":
                return to == boolean.class || to == Boolean.class ? args.getBoolean(i) : NO_FIT;
            case "o":
                if (to == JSONObject.class) return args.getJSONObject(i);
                if (to == JSONArray.class) return args.getJSONArray(i);
                return to == String.class ? args.get(i).toString() : NO_FIT;
            case "f":
                return to == JsCallback.class ? new JsCallback(view, injectedName, args.getInt(i)) : NO_FIT;
            default:
                return to.isPrimitive() ? NO_FIT : null;
        }
    }
}
