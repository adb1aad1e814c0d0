package com.dalvevo.channel.api;

import com.dalvevo.channel.bean.LoginResult;
import com.dalvevo.channel.bean.RealNameResult;

/**
 * The game's listener for what the channel reports.
 */
public interface ChannelListener {
    void onResult(int resultCode, String msg);

    void onLoginResult(LoginResult result);

    void onRealNameResult(RealNameResult result);
}
