package com.dalvevo.channel.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * A channel's application component (type "0"), told of ChannelApplication's lifecycle.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChange(Configuration newConfig);
}
