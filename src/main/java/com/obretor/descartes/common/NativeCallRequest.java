/*
 * Carries one native call request parsed from JSON text. fromJSON first lifts the "finishdatalist"
 * and "rechargelist" arrays out of the raw text into jsondir and strips them. It then parses the
 * remainder into the public fields and keeps that parsed object in json. A handler fills
 * getRval(), and markDone writes rval and "done": true back into json and returns it as text.
 */
package com.obretor.descartes.common;

import java.util.Dictionary;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCallRequest {

    /**
     * The numeric fields default to 0. fromJSON also yields 0 when a key is missing, since optInt
     * does.
     */
    public int id = 0;

    /** (string) 模块*/
    public String module = "";

    /** (string) (可选)类名 */
    public String className = "";

    /** (string) 方法名 */
    public String methodName = "";

    public int context = 0;

    public int timeoutSec = 0;

    /** (string) */
    public String callArgsJSON = "";

    /**
     * Set only by fromJSON and amended by markDone. A request built directly has json null, so
     * markDone returns "".
     */
    public JSONObject json = null;
    public JSONObject args = null;
    public JSONObject rval = null;
    /**
     * Keys are processed in this order. Each search runs on the text already stripped of the
     * earlier keys.
     */
    private static final String jsonKey[] = {"finishdatalist", "rechargelist"};

    /** 该调用完成 */
    public String markDone() {
        // Errors are logged and turned into "", the same result as having no json.
        try {
            if (json == null)
                return "";
            if (rval != null) json.put("rval", rval);
            json.put("done", true);
            return json.toString();
        } catch (Exception e){
            Util.LogError(e.toString());
            return "";
        }
    }

    /** 需要在回调中给rval赋值 */
    public JSONObject getRval() {
        // Created lazily so a handler can put values straight into it. markDone later writes this
        // same object under "rval".
        if (rval == null)
            rval = new JSONObject();
        return rval;
    }

    public static String toJSON(NativeCallRequest nvReq){
        // Built from the fields, not from json, so it omits "done" and the arrays in jsondir. args
        // and rval appear only when non-null. After an exception the object built so far is still
        // returned.
        JSONObject json = new JSONObject();
        try {
            json.put("id", nvReq.id);
            json.put("module", nvReq.module);
            json.put("className", nvReq.className);
            json.put("methodName", nvReq.methodName);
            json.put("context", nvReq.context);
            json.put("timeoutSec", nvReq.timeoutSec);
            json.put("callArgsJSON", nvReq.callArgsJSON);
            if (nvReq.args != null)
                json.put("args", nvReq.args);
            if (nvReq.rval != null)
                json.put("rval", nvReq.rval);
        } catch (Exception e){
            Util.LogError(e.toString());
        }
        return json.toString();
    }

    /**
     * Holds only the keys whose array was found and parsed. It stays null until fromJSON runs.
     */
    public  Dictionary<String, JSONArray> jsondir = null;

    /** 把jsonKey对应的数组取出放入jsondir，并从字符串中移除 */
    private static String  GetJsonlist(NativeCallRequest nvReq, String callArgsJSON){
         // This is a text search, not a JSON parse. indexOf finds the key's first occurrence
         // anywhere in the string, and the array runs from the first '[' after it to the first ']'
         // after it.
         nvReq.jsondir = new Hashtable<String, JSONArray>();
         String str = callArgsJSON;
        for (String key :jsonKey) {
            int keyIndex = str.indexOf(key);
            if (keyIndex != -1){
                int jsonFrist = str.indexOf('[',keyIndex);
                int jsonLast = str.indexOf(']',keyIndex);

                if (jsonFrist != -1 ){
                    try {
                        // If the array fails to parse, the stack trace is printed and the key is
                        // left out of jsondir, but its text is still removed below.
                        nvReq.jsondir.put(key, new JSONArray(str.substring(jsonFrist, jsonLast+1)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Drops the quote before the key through the ']' and the comma after it,
                    // e.g. {"a":1,"rechargelist":[1,2],"b":2} becomes {"a":1,"b":2}. As the last
                    // member it takes the comma before it instead, if any: {"a":1,"rechargelist":[1]}
                    // becomes {"a":1}.
                    if (str.charAt(jsonLast+1) == ',') {
                        str = str.substring(0,keyIndex-1) + str.substring(jsonLast+2,str.length());
                    } else {
                        int from = str.charAt(keyIndex-2) == ',' ? keyIndex-2 : keyIndex-1;
                        str = str.substring(0,from) + str.substring(jsonLast+1,str.length());
                    }
                }
            }
        }
        return str;
    }


    public static NativeCallRequest fromJSON(String callArgsJSON) {
        try {
            NativeCallRequest nvReq = new NativeCallRequest();
            // Only the stripped text is parsed. The original text, arrays included, is kept in
            // callArgsJSON.
            JSONObject  json = new JSONObject(GetJsonlist(nvReq,callArgsJSON));

            nvReq.callArgsJSON = callArgsJSON;

            nvReq.id = json.optInt("id");
            nvReq.module = json.optString("module");
            nvReq.className = json.optString("className");
            nvReq.methodName = json.optString("methodName");
            nvReq.context = json.optInt("context");
            nvReq.timeoutSec = json.optInt("timeoutSec");
            // args is null when "args" is absent or not an object.
            nvReq.args = json.optJSONObject("args");
            nvReq.rval = null;
            nvReq.json = json;
            return nvReq;
        } catch (JSONException e) {
            // Returns null after logging, so callers must check before using the request.
            Util.LogError(e.toString());
            return null;
        }
    }
}
