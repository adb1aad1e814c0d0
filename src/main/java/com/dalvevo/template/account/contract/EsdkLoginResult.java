/*
 * Plain mutable holder of seven string fields, each with a getter and a setter.
 * EsdkChangeAccountResult extends it, so a field added here also appears in change-account
 * results.
 */
package com.dalvevo.template.account.contract;

/**
 * A region's login result, copied into the template's own type.
 */
public class EsdkLoginResult {
    /**
     * code, message and status are kept as text; nothing here interprets them or checks them
     * against each other.
     */
    private String code;
    private String message;
    private String sessionToken;
    private String status;
    private String event;
    private String loginType;
    /**
     * Like every field, it stays null unless a caller sets it.
     */
    private String thirdPlateId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getThirdPlateId() {
        return thirdPlateId;
    }

    public void setThirdPlateId(String thirdPlateId) {
        this.thirdPlateId = thirdPlateId;
    }
}
