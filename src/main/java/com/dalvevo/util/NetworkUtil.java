package com.dalvevo.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's network.
 */
public class NetworkUtil {

    /**
     * The SIM's operator code (MCC and MNC), or "" without one.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }
}
