package com.talnora.sdk.entrance.entity;

/** Stand-in for the game SDK (not to be had here): the game server's sign-in data handed back to the SDK. */
public class EfunLoginAuthEntity {
    public final String userId;
    public final String timestamp;
    public final String expiredTime;
    public final String sign;
    public final String accessToken;
    public final String loginType;

    public EfunLoginAuthEntity(String userId, String timestamp, String expiredTime, String sign, String accessToken,
                               String loginType) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.expiredTime = expiredTime;
        this.sign = sign;
        this.accessToken = accessToken;
        this.loginType = loginType;
    }
}
