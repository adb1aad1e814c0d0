package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunWebviewCallback;

/** Stand-in for the game SDK (not to be had here): a web page of the SDK's, with its callback. */
public class EfunWebPageEntity {
    public final String pageType;
    public final String roleId;
    public final String roleName;
    public final String serverCode;
    public final String roleLevel;
    public final EfunWebviewCallback callback;
    public String customizedKey;
    public String customizedValue;

    private EfunWebPageEntity(String pageType, String roleId, String roleName, String serverCode, String roleLevel,
                              EfunWebviewCallback callback) {
        this.pageType = pageType;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverCode = serverCode;
        this.roleLevel = roleLevel;
        this.callback = callback;
    }

    /** The page where a player comments on the app. */
    public static EfunWebPageEntity getAppCommentEntity(String roleId, String roleName, String serverCode,
                                                        String roleLevel, EfunWebviewCallback callback) {
        return new EfunWebPageEntity("appComment", roleId, roleName, serverCode, roleLevel, callback);
    }

    public void setCustomizedKey(String customizedKey) {
        this.customizedKey = customizedKey;
    }

    public void setCustomizedValue(String customizedValue) {
        this.customizedValue = customizedValue;
    }
}
