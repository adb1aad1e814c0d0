package com.lannedex.testapp.util;

import android.util.Log;

import com.lannedex.testapp.bean.DetailModel;

/**
 * Installed by its constructor: reports an uncaught exception to the test app, then hands it to
 * the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ConnectionUtil.saveReport(new DetailModel("crash in thread " + thread.getName(), Log.getStackTraceString(throwable)));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
