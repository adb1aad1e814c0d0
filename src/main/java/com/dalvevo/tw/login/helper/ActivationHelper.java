/*
 * Keeps the activation state as one of three integer codes under a single preference key through
 * SpUtil, plus a process-wide string flag that chooses how an activation code is obtained.
 * isNeedActivation reports true only for the unverified code.
 */
package com.dalvevo.tw.login.helper;

import android.content.Context;

public class ActivationHelper {
    private static final String ACTIVATION_CODE = "ACTIVATION_CODE";
    private static final int ACTIVATION_UNKNOW = 0;
    private static final int ACTIVATION_VERIFIED = 1;
    private static final int ACTIVATION_UNVERIFIED = 2;

    public static boolean isNeedActivation(Context context) {
        int activation = SpUtil.getInteger(context, ACTIVATION_CODE);
        if (ACTIVATION_UNVERIFIED == activation) {
            LogUtils.i("需要预热码");
            return true;
        }
        LogUtils.i("不需要预热码");
        return false;
    }

    private static String newActivation;

    /**
     * Returns true for null or for any value other than exactly "false". For example, "False"
     * still returns true, because equals is case-sensitive.
     */
    public static boolean isRandomActivation(Context context) {
        return !"false".equals(newActivation);
    }

    public static void setNewActivation(Context context, String newActivation) {
        ActivationHelper.newActivation = newActivation;
    }

    public static void alreadyActivation(Context context) {
        SpUtil.saveInteger(context, ACTIVATION_CODE, ACTIVATION_VERIFIED);
    }

    static void setActivationUnknow(Context context) {
        SpUtil.saveInteger(context, ACTIVATION_CODE, ACTIVATION_UNKNOW);
    }

    static void setActivationUnverified(Context context) {
        SpUtil.saveInteger(context, ACTIVATION_CODE, ACTIVATION_UNVERIFIED);
    }

}
