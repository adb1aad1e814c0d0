/*
 * Holds the real-name component that ChannelFactory creates for type TYPE_REALNAME and forwards
 * status queries, registration and new-info handling to it. init is called from
 * ChannelProxy.initInActivityCreate. Until then, or if the channel has no such class, the void
 * calls do nothing and isRegisterAvailable returns false.
 */
package com.dalvevo.channel;

import com.dalvevo.channel.api.IRealName;
import com.dalvevo.channel.bean.LoginResult;
import com.dalvevo.util.LogUtil;

import org.json.JSONObject;

/**
 * real name associate class : 1.init component class object 2.invoke component's method
 */
public class ChannelRealName implements IRealName {

    private static ChannelRealName instance;
    private IRealName realNameComponent;

    private ChannelRealName() {

    }

    /**
     * Initialize real name component
     */
    public void init() {
        // Replaces any earlier component, so calling init again creates a fresh instance.
        realNameComponent = (IRealName) ChannelFactory.getInstance().initComponent(ChannelProxy.TYPE_REALNAME);
    }

    /**
     * judge it if exists
     *
     * @return true exists
     */
    public boolean isAvailable() {
        return realNameComponent != null;
    }

    public static ChannelRealName getInstance() {
        if (instance == null) {
            instance = new ChannelRealName();
        }
        return instance;
    }

    @Override
    public void queryRealNameStatus() {
        if (realNameComponent == null) {
            return;
        }

        LogUtil.i("ChannelRealName", "Channel query real name ");
        realNameComponent.queryRealNameStatus();
    }

    @Override
    public void registerRealName() {
        if (realNameComponent == null) {
            return;
        }

        LogUtil.i("ChannelRealName", "Channel register real name ");
        realNameComponent.registerRealName();
    }

    @Override
    public boolean isRegisterAvailable() {
        if (realNameComponent == null) {
            return false;
        }

        boolean result = realNameComponent.isRegisterAvailable();
        LogUtil.i("ChannelRealName", "Channel support real name : " + result);
        return result;
    }

    @Override
    public void handleRealNameInfo(JSONObject jsonObject, LoginResult loginResultData) {
        if (realNameComponent == null) {
            return;
        }

        LogUtil.i("ChannelRealName", "Channel handle real name new info ");
        realNameComponent.handleRealNameInfo(jsonObject, loginResultData);
    }
}
