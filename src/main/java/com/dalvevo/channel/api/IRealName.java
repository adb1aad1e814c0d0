/*
 * Real-name calls: query the status, register, report whether registering is available, and handle
 * JSON real-name info together with a LoginResult.
 */
package com.dalvevo.channel.api;

import com.dalvevo.channel.bean.LoginResult;

import org.json.JSONObject;

/**
 * A channel's real-name component (type "4").
 */
public interface IRealName {
    void queryRealNameStatus();

    void registerRealName();

    boolean isRegisterAvailable();

    void handleRealNameInfo(JSONObject jsonObject, LoginResult loginResultData);
}
