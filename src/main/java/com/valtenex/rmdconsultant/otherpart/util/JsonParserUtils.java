package com.valtenex.rmdconsultant.otherpart.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result: the result JSON holds words ("ws"), each with its
 * candidates ("cw"); the first candidate's word ("w") of each is kept, in order.
 */
public class JsonParserUtils {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
