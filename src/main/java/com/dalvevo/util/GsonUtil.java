package com.dalvevo.util;

import com.google.gson.Gson;

/**
 * JSON to objects, on Gson.
 */
public class GsonUtil {

    /**
     * Null when the text is not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtil.w("GsonUtil", "fromJson: " + e);
            return null;
        }
    }
}
