package com.dalvevo.common.login.bean;

/** Stand-in for the SDK's common module: a region's login result. */
public class LoginResultBean {
    private final String code;
    private final String message;
    private final String sessionToken;
    private final String status;
    private final String event;
    private final String loginType;
    private final String thirdPlateId;

    public LoginResultBean(String code, String message, String sessionToken, String status, String event,
                           String loginType, String thirdPlateId) {
        this.code = code;
        this.message = message;
        this.sessionToken = sessionToken;
        this.status = status;
        this.event = event;
        this.loginType = loginType;
        this.thirdPlateId = thirdPlateId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getStatus() {
        return status;
    }

    public String getEvent() {
        return event;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getThirdPlateId() {
        return thirdPlateId;
    }
}
