/*
 * Holds the login component that ChannelFactory creates for type TYPE_LOGIN and forwards each
 * IUser call to it. init is called from ChannelProxy.initInActivityCreate, and calling it again
 * replaces the component. Without a component, every method still logs first and then falls back:
 * void methods do nothing, isAntiAddictAvailable gives false, protocolContent gives an empty
 * string and postMessage gives null.
 */
package com.dalvevo.channel;

import com.dalvevo.channel.api.IUser;
import com.dalvevo.channel.bean.RoleParams;
import com.dalvevo.util.LogUtil;

import java.util.Map;

/**
 * user channel class：1.init component object 2.invoke component's method
 */
public class ChannelUser implements IUser {

    private static ChannelUser instance;
    private IUser userComponent;

    private ChannelUser() {
    }

    /**
     * initial user component
     */
    public void init() {
        userComponent = (IUser) ChannelFactory.getInstance().initComponent(ChannelProxy.TYPE_LOGIN);
    }

    /**
     * judge if user component exist
     *
     * @return true exist
     */
    public boolean isAvailable() {
        return userComponent != null;
    }

    public static ChannelUser getInstance() {
        if (instance == null) {
            instance = new ChannelUser();
        }
        return instance;
    }

    @Override
    public void login() {
        LogUtil.i("ChannelUser", "Channel user login");
        if (userComponent == null) {
            return;
        }
        userComponent.login();
    }

    @Override
    public void logout() {
        LogUtil.i("ChannelUser", "Channel user logout");
        if (userComponent == null) {
            return;
        }
        userComponent.logout();
    }

    @Override
    public void updateRoleInfo(int type, RoleParams data) {
        LogUtil.i("ChannelUser", "Channel user update info : data=" + data + " stat=" + type);
        if (userComponent == null) {
            return;
        }

        userComponent.updateRoleInfo(type, data);
    }

    @Override
    public void exitGame() {
        LogUtil.i("ChannelUser", "Channel user exit game");
        if (userComponent == null) {
            return;
        }

        userComponent.exitGame();
    }

    @Override
    public boolean isAntiAddictAvailable() {
        LogUtil.i("ChannelUser", "Channel user check anti addiction");
        if (userComponent == null) {
            return false;
        }
        return userComponent.isAntiAddictAvailable();
    }

    @Override
    public String protocolContent() {
        LogUtil.i("ChannelUser", "Channel user protocol content");
        if (userComponent == null) {
            return "";
        }
        return userComponent.protocolContent();
    }

    /**
     * Returns the component's map as is; ChannelProxy.postMessage merges it first and skips a null
     * result.
     */
    @Override
    public Map<String, String> postMessage(Map<String, String> msgs) {
        LogUtil.i("ChannelUser", "Channel user post message: " + msgs.toString());
        if (userComponent == null) {
            return null;
        }
        return userComponent.postMessage(msgs);
    }
}
