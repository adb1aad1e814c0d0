/*
 * Installs MultiDex, loads the channel config and creates the channel's application component,
 * then forwards attach, create and configuration-change events to it. attachBaseContext runs
 * before onCreate, so the listener is already set when onCreate forwards to it. When the config
 * names no app component, the listener stays null and every forward is skipped.
 */
package com.dalvevo.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.dalvevo.channel.api.IApplicationListener;
import com.dalvevo.util.LogUtil;

/**
 * efun application
 */
public class ChannelApplication extends Application {

    private IApplicationListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate(this);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        LogUtil.i("ChannelApplication", "Channel application attach base context!");
        super.attachBaseContext(base);
        // MultiDex is installed before the factory loads component classes by name, so classes in
        // secondary dex files can be found.
        MultiDex.install(this);
        listener = initProxyApplication();
        if (listener != null) {
            LogUtil.i("ChannelApplication", "Channel application listener class : " + listener.getClass().getSimpleName());
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChange(newConfig);
        }
    }

    private IApplicationListener initProxyApplication() {
        ChannelFactory.getInstance().init(this);
        return (IApplicationListener) ChannelFactory.getInstance().initComponent(ChannelProxy.TYPE_APP);
    }
}
