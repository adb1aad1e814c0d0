package com.talnora.sdk.entrance.entity;

/** Stand-in for the game SDK (not to be had here): what the SDK's floating platform is shown with. */
public class EfunPlatformEntity {
    public final String userId;
    public final String serverCode;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String remark;

    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
                              String remark) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
    }
}
