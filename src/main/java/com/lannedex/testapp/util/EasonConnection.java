package com.lannedex.testapp.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lannedex.testapp.IEasonService;

/**
 * The connection to the test app's service; keeps its remote interface while bound.
 */
public class EasonConnection implements ServiceConnection {
    private IEasonService mEason;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("testapp", "service connected: " + name);
        mEason = IEasonService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("testapp", "service disconnected: " + name);
        mEason = null;
    }

    /** Null until the service is connected. */
    public IEasonService getmEason() {
        return mEason;
    }
}
