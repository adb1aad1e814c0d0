/*
 * Application class that enables MultiDex and passes the SDK singleton the base context, then the
 * Application itself once it is created.
 */
package com.talnora.zmzx;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.talnora.sdk.entrance.PriviNor;

public class EfunGATGameApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        PriviNor.getInstance().efunApplicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        PriviNor.getInstance().attachBaseContext(base);
    }
}
