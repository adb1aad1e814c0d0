package com.talnora.service.login.entity;

/** Stand-in for the game SDK (not to be had here): a signed-in player. */
public class LoginResultEntity {
    private final String sessionToken;
    private final String loginType;

    public LoginResultEntity(String sessionToken, String loginType) {
        this.sessionToken = sessionToken;
        this.loginType = loginType;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getLoginType() {
        return loginType;
    }
}
