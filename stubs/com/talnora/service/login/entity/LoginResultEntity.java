package com.talnora.service.login.entity;

/** Stand-in for the game SDK (not to be had here): a signed-in player. */
public class LoginResultEntity {
    private final String userId, sessionToken, loginType;

    public LoginResultEntity(String userId, String sessionToken, String loginType) {
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.loginType = loginType;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "LoginResultEntity{userId=" + userId + ", sessionToken=" + sessionToken + ", loginType=" + loginType + "}";
    }
}
