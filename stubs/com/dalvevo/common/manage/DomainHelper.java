package com.dalvevo.common.manage;

import android.content.Context;
import android.util.Log;

import com.dalvevo.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's domain manager (its domain server is not here): a domain is the app's
 * string setting of that name, which points at this machine, unless a test sets another.
 */
public class DomainHelper {
    /** Domains only a test sets. */
    public static final Map<String, String> domains = new HashMap<>();

    public static String getDomain(Context context, String key) {
        String domain = domains.containsKey(key) ? domains.get(key) : ResourceUtil.getStringByName(context, key);
        Log.i("DomainHelper", "getDomain " + key + " = " + domain);
        return domain;
    }
}
