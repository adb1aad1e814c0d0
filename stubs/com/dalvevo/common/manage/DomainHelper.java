package com.dalvevo.common.manage;

import android.content.Context;
import android.util.Log;

import com.dalvevo.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's domain manager (its domain server is not here): a domain is the app's
 * string setting of that name, which points at this machine, unless a test sets another. The
 * activation switch answers that a code is needed (neither "1000" nor "2000"), unless a test sets
 * another answer.
 */
public class DomainHelper {
    /** Domains only a test sets. */
    public static final Map<String, String> domains = new HashMap<>();
    /** The activation switch's answer. */
    public static String switchAnswer = "1001";

    public static String getDomain(Context context, String key) {
        String domain = domains.containsKey(key) ? domains.get(key) : ResourceUtil.getStringByName(context, key);
        Log.i("DomainHelper", "getDomain " + key + " = " + domain);
        return domain;
    }

    public static void qxdlSwitch(Context context, ConfigCallback callback) {
        Log.i("DomainHelper", "qxdlSwitch answers " + switchAnswer);
        callback.result(switchAnswer);
    }
}
