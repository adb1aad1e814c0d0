/*
 * getProgressDialog builds a new dialog on each call, not yet shown; the caller shows and
 * dismisses it.
 */
package com.dalvevo.util;

import android.app.Activity;

import com.dalvevo.util.dialog.EsdkProgressDialog;

/**
 * The SDK's dialogs.
 */
public class DialogUtil {

    public static EsdkProgressDialog getProgressDialog(Activity activity) {
        return new EsdkProgressDialog(activity);
    }
}
