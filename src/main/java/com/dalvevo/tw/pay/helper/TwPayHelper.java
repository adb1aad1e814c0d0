package com.dalvevo.tw.pay.helper;

import android.content.Context;

import com.dalvevo.util.ResourceUtil;

/**
 * Resources of the TW pay module, looked up by name.
 */
public class TwPayHelper {

    public static String getString(Context context, String name) {
        return ResourceUtil.getStringByName(context, name);
    }
}
