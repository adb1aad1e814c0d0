/*
 * User calls on the channel: login, logout, role updates by type, exit, anti-addiction and
 * protocol queries, and a string-map message exchange.
 */
package com.dalvevo.channel.api;

import com.dalvevo.channel.bean.RoleParams;

import java.util.Map;

/**
 * A channel's user component (type "1").
 */
public interface IUser {
    void login();

    void logout();

    void updateRoleInfo(int type, RoleParams data);

    void exitGame();

    boolean isAntiAddictAvailable();

    String protocolContent();

    Map<String, String> postMessage(Map<String, String> msgs);
}
