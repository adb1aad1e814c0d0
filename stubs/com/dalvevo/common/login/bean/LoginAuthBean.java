package com.dalvevo.common.login.bean;

/** Stand-in for the SDK's common module: the sign-in data handed back to a region. */
public class LoginAuthBean {
    private String userId;
    private String timestamp;
    private String expired;
    private String sign;
    private String accessToken;
    private String event;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "LoginAuthBean{userId=" + userId + ", timestamp=" + timestamp + ", expired=" + expired + ", sign=" + sign
                + ", accessToken=" + accessToken + ", event=" + event + "}";
    }
}
