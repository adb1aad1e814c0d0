/*
 * Immutable carrier of six strings, set once in the constructor and only read afterward. Every
 * parameter is a String, so callers must keep the argument order, because a swap still compiles.
 */
package com.dalvevo.template.account.contract;

/**
 * The game server's sign-in data, handed back to the region after login.
 */
public class EsdkLoginAuthEntity {
    private final String userId;
    private final String timestamp;
    private final String expired;
    private final String sign;
    private final String accessToken;
    private final String event;

    /**
     * No value is checked or trimmed, so null or empty fields pass straight through.
     */
    public EsdkLoginAuthEntity(String userId, String timestamp, String expired, String sign, String accessToken,
                               String event) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.expired = expired;
        this.sign = sign;
        this.accessToken = accessToken;
        this.event = event;
    }

    public String getUserId() {
        return userId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getExpired() {
        return expired;
    }

    public String getSign() {
        return sign;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEvent() {
        return event;
    }
}
