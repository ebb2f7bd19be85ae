// Server stand-in (stubs/server): builds the stand-in server's answers (the app's JSON envelope, pages, files).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer. The app's JSON envelope is {"code":0,"message":"...","data":...}: the Retrofit call
 * sites parse it into BaseBean (getCode() == 0, getMessage(), getData()) or read the keys code,
 * message and data with JSONObject; otherpart's BaseJsonEntity compares "code" with "0", reads
 * "message" and parses the whole body into its entity, so {@link #ok(Object)} also copies the
 * members of an object "data" to the top level.
 */
public class Reply {
    /** The code of a successful answer. */
    public static final int OK = 0;
    /** The code of a refused request (wrong input, not allowed, not found). */
    public static final int FAIL = 1;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with data (a row, a list, a map of fields, a value or null). */
    public static Reply ok(Object data) {
        return ok("成功", data);
    }

    /** Success with a message and data. */
    @SuppressWarnings("unchecked")
    public static Reply ok(String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) {
                out.put(e.getKey(), e.getValue());
            }
        }
        out.put("code", OK);
        out.put("message", message);
        out.put("data", data == null ? new LinkedHashMap<>() : data);
        return json(out);
    }

    /** Refusal: a code other than 0 and the message the app shows. */
    public static Reply fail(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        out.put("data", new LinkedHashMap<>());
        return json(out);
    }

    /** Refusal with code {@link #FAIL}. */
    public static Reply fail(String message) {
        return fail(FAIL, message);
    }

    /** Any JSON value as the body. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** An HTML page (for the app's WebViews). */
    public static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A small HTML page with a title and paragraphs, each escaped. */
    public static Reply page(String title, List<String> paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String p : paragraphs) {
            sb.append("<p>").append(escape(p)).append("</p>");
        }
        return html(sb.append("</body></html>").toString());
    }

    /** Raw bytes (an uploaded picture served back). */
    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    /** Not found (an unknown endpoint or file). */
    public static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** Copies rows so that an answer can add or drop keys without changing the store. */
    public static List<Map<String, Object>> copy(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(new LinkedHashMap<>(row));
        }
        return out;
    }

    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
